/*
 * Opens either the login screen or the account screen from the home tab, choosing by OrangeApp's
 * isLogin, which checks whether a user id is stored.
 */
package com.orange.rentCar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orange.rentCar.R;
import com.orange.rentCar.activity.memberCenter.LoginActivity;
import com.orange.rentCar.activity.memberCenter.MyCountActivity;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.widget.MyToast;

/**
 * Tab 1 of the main screen: log in, and my account (after login).
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		view.findViewById(R.id.home_login).setOnClickListener(this);
		view.findViewById(R.id.home_count).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// When a user is logged in and the account button was tapped, this opens the account
		// screen and stops.
		if (v.getId() == R.id.home_count && OrangeApp.getInstance().isLogin()) {
			startActivity(new Intent(getActivity(), MyCountActivity.class));
			return;
		}
		if (v.getId() == R.id.home_count) {
			MyToast.Toast(getActivity(), "请先登录");
		}
		// Reached by the login button in any state, and by the account button without a user id,
		// after the toast.
		startActivity(new Intent(getActivity(), LoginActivity.class));
	}
}
