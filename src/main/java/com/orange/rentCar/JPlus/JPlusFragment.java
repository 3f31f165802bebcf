/*
 * Fragment for one tab of MainActivity, showing five icons that open news, the user's car, app
 * sharing, long-term rental and chat. onResume and onPause swap the host's third tab button
 * between its selected and normal drawables, so the tab is highlighted only while this fragment is
 * resumed. The my-car icon first asks the server whether the user has a car. If so, MyCar_Main
 * opens with the car's id and plate; if not, a dialog shows the server message and offers to open
 * applymycar. A result with request code 5 tells MainActivity to press home_tab_bt_1.
 */
package com.orange.rentCar.JPlus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orange.rentCar.R;
import com.orange.rentCar.activity.MainActivity;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.fragment.NewsFragment;
import com.orange.rentCar.http.DigestRequestHander;
import com.orange.rentCar.http.HttpDigestClient;
import com.orange.rentCar.mycar.MyCar_Main;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * J+
 */

public class JPlusFragment extends Fragment implements View.OnClickListener{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root gets no layout params from a parent
        // at this point.
        View view=inflater.inflate(R.layout.fragment_jplus,null);
        findView(view);
        return view;
    }
    private void findView(View view) {
        ImageView ivnews= (ImageView) view.findViewById(R.id.ivnews);
        ImageView ivmycar= (ImageView) view.findViewById(R.id.ivmycar);
        ImageView ivappshare= (ImageView) view.findViewById(R.id.ivappshare);
        ImageView ivlongrent= (ImageView) view.findViewById(R.id.ivlongrent);
        // Each of the five icons uses this fragment as its click listener, dispatched by view id
        // in onClick.
        ImageView ivchat= (ImageView) view.findViewById(R.id.ivchat);

        ivnews.setOnClickListener(this);
        ivmycar.setOnClickListener(this);
        ivappshare.setOnClickListener(this);
        ivlongrent.setOnClickListener(this);
        ivchat.setOnClickListener(this);
    }

    private void setView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its minimum size first. The cast requires the host to be MainActivity; any other host
        // throws ClassCastException.
        Drawable drawable=getResources().getDrawable(R.drawable.tab3_btn_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置宽和高
        ((MainActivity)getActivity()).homeTabBt3.setCompoundDrawables(drawable, null, null, null);//设置到控件中

    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the normal icon, so the selected state lasts only from onResume to onPause.
        Drawable drawable=getResources().getDrawable(R.drawable.tab3_btn_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置宽和高
        ((MainActivity)getActivity()).homeTabBt3.setCompoundDrawables(drawable, null, null, null);//设置到控件中
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 acts here; resultCode and data are ignored before the call to super.
        if(requestCode == 5) {
            ((MainActivity) getActivity()).setPressed("home_tab_bt_1");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()){
            // Unlike the other icons, my car does not open a screen directly; requestMycar decides
            // which screen to open after the server replies.
            case R.id.ivmycar:
                requestMycar();
                break;
            case R.id.ivlongrent:
                intent = new Intent(getActivity(), LongRent.class);
                startActivity(intent);
                break;
            case R.id.ivnews:
                Intent systemIntent = new Intent(getActivity(), NewsFragment.class);
                startActivity(systemIntent);
                break;
            case R.id.ivappshare:
                intent = new Intent(getActivity(), AppShare.class);
                startActivity(intent);
                break;
            case R.id.ivchat:
                // The chat screen's MainActivity is a different class from the imported host
                // MainActivity, so it is named in full.
                intent = new Intent(getActivity(), io.jchat.android.activity.MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void requestMycar(){
        // The lookup is keyed only by the logged-in user's id.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId",OrangeApp.getInstance().getLoginUserId()));
        // The request is sent with the "get" method and starts with execute(); only the success
        // callback is overridden, so a failed request opens nothing.
        new HttpDigestClient(getActivity(), "http://203.0.113.1:8021/Car/GetMyCar", params, "get", new DigestRequestHander() {

            @Override
            public void onSucess(String response) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(response);
                    // IsSuccess is compared as a string; "true" means the user has a car.
                    if (jo.getString("IsSuccess").equals("true")) {
                        Intent systemIntent = new Intent(getActivity(), MyCar_Main.class);
                        // Data must contain CarId as an int and CAR_CARD as a string. If either is
                        // missing, a JSONException skips startActivity.
                        systemIntent.putExtra("carid",jo.getJSONObject("Data").getInt("CarId"));
                        systemIntent.putExtra("carCard",jo.getJSONObject("Data").getString("CAR_CARD"));
                        startActivity(systemIntent);
                    }else{
                        // The dialog's message is the server's Msg text. Confirm opens applymycar;
                        // cancel passes a null listener, so the dialog just closes.
                        new AlertDialog.Builder(getActivity())
                                .setTitle("确认")
                                .setMessage(jo.getString("Msg"))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent applyMyCarIntent = new Intent(getActivity(), applymycar.class);
                                        startActivity(applyMyCarIntent);
                                    }
                                }).setNegativeButton("取消", null)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }).execute();
    }
}
