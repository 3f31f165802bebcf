/*
 * Lists rentable cars near the user and lets the user filter, sort and open a car for reservation.
 * Each filter or sort action builds a RequestParams with the user's location and an OrderType,
 * stores it in requestParams and calls onRefresh, so a later pull-down refresh repeats the latest
 * query; with no known location no query is built. requestCars sends that query and, on success,
 * fills the list from the car data held by OrangeDataManage. typeName and grade come back from the
 * filter screen, check tracks the third sort tab's direction, and tab3Click mutes the radio
 * listener while that tab clears the group. onResume and onPause switch the host MainActivity's
 * second tab icon between selected and normal.
 */
package com.orange.rentCar.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.activity.MainActivity;
import com.orange.rentCar.activity.map.CarInfoScreenAdapter;
import com.orange.rentCar.activity.rent.CarReverseActivity;
import com.orange.rentCar.activity.rent.CarScreenByRankActivity;
import com.orange.rentCar.activity.rent.SearchActivity;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.CarBean;
import com.orange.rentCar.bean.SiteBean;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.apache.http.Header;

public class RentFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, me.maxwin.view.XListView.IXListViewListener {

    private RadioGroup rg;
    private RadioButton click;
    private XListView rentLv;
    /**
     * Rebuilt on every successful response; the item click listener reads cars from it.
     */
    private CarInfoScreenAdapter adapter;
    private OHttpRequestImpl oHttpRequestImpl;
    ImageView screenByRankIv;
    private SiteBean.Site site;
    /**
     * Car type chosen on the filter screen; an empty string means no CAR_TYPE_NAME is sent. It
     * survives sort-tab changes, so later tab queries stay filtered by type.
     */
    private String typeName = "";
    /**
     * Grade from the filter screen; only the filter-result query sends it as CAR_GRADE, and tab
     * queries leave it out.
     */
    private String grade = "";
    /**
     * Third sort tab state: "1" means the tab is inactive, "2" means it last sent OrderType 3 and
     * "3" means it last sent OrderType 4.
     */
    private String check = "1";
    private TextView tabByRankBt3;
    /**
     * True only while the third tab is clearing the radio group, so onCheckedChanged does no work
     * for that change.
     */
    private boolean tab3Click = false;
    /**
     * Latest query; null until an action with a known location builds one, and while null
     * onRefresh only stops the spinner.
     */
    private RequestParams requestParams;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rent_car_search, null);
        initView(view);
        return view;
    }

    private void initView(View view) {

        screenByRankIv = (ImageView) view.findViewById(R.id.screen_by_rank_iv);
        screenByRankIv.setOnClickListener(this);

        tabByRankBt3 = (TextView) view.findViewById(R.id.tab_by_rank_bt_3);
        tabByRankBt3.setOnClickListener(this);

        RelativeLayout edit_rl = (RelativeLayout) view.findViewById(R.id.edit_rl);
        edit_rl.setOnClickListener(this);

        rg = (RadioGroup) view.findViewById(R.id.rent_car_search_rg);
        // The listener is attached before the first tab is checked, so setChecked runs
        // onCheckedChanged and builds the first OrderType 1 query when a location is already
        // known.
        rg.setOnCheckedChangeListener(this);
        click = (RadioButton) rg.findViewById(R.id.tab_by_rank_bt_1);
        click.setChecked(true);

        rentLv = (XListView) view.findViewById(R.id.rent_lv);
        rentLv.setXListViewListener(this);
        rentLv.setPullLoadEnable(false);
        rentLv.setPullRefreshEnable(true);
        rentLv.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Drawable drawable = getResources().getDrawable(R.drawable.tab2_btn_selected);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; every tab and arrow icon in this class follows the same pattern.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((MainActivity) getActivity()).homeTabBt2.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts the normal icon back when the fragment leaves the foreground.
        Drawable drawable = getResources().getDrawable(R.drawable.tab2_btn_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((MainActivity) getActivity()).homeTabBt2.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //筛选车结果
        if (resultCode == 2) {

            // Result code 2 comes from the filter screen; type is read with no default, while
            // grade falls back to an empty string.
            typeName = data.getExtras().getString("type");
            grade = data.getExtras().getString("grade", "");

            RequestParams params = new RequestParams();
            // Empty values leave their parameter out, so clearing a filter widens the search.
            if (!typeName.equals("")) {
                params.put("CAR_TYPE_NAME", typeName);
            }
            if (!grade.equals("")) {
                params.put("CAR_GRADE", grade);
            }

            // With no location the new filter values are kept but no query is stored or sent;
            // typeName still applies to later tab queries.
            if (OrangeDataManage.getInstance().getLatLng() != null) {
                params.put("USER_X", OrangeDataManage.getInstance().getLatLng().longitude);
                params.put("USER_Y", OrangeDataManage.getInstance().getLatLng().latitude);
                // Filter results use OrderType 1 and, unlike the first tab, send no CityId; check
                // is not reset, so the third tab keeps its arrow state.
                params.put("OrderType", 1);

                requestParams = params;
                onRefresh();
            }

        }

        // Result code 7 switches MainActivity to its first tab, whichever screen returned it.
        if (resultCode == 7) {
            ((MainActivity) getActivity()).setPressed("home_tab_bt_1");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //筛选
            case R.id.screen_by_rank_iv:
                Intent rank = new Intent(getActivity(), CarScreenByRankActivity.class);
                startActivityForResult(rank, 2);
                break;
            //搜索站点
            case R.id.edit_rl:
                Intent search = new Intent(getActivity(), SearchActivity.class);
                // Search results return with request code 3, but onActivityResult acts only on
                // result codes 2 and 7.
                startActivityForResult(search, 3);
                break;
            case R.id.tab_by_rank_bt_3:
                Log.e("tab_by_rank_bt_3 tab_bt_3", "aaa");
                // The flag is raised around clearCheck, whose listener call happens during that
                // call, so clearing the radio tabs builds no query of its own; the same listener
                // object is then set again.
                tab3Click = true;
                rg.clearFocus();
                rg.clearCheck();
                rg.setOnCheckedChangeListener(this);
                tab3Click = false;
                // The text is set grey first and turns blue again only when a location exists and
                // a new order is sent.
                tabByRankBt3.setTextColor(Color.parseColor("#434343"));
                Drawable drawable;
                // Each tap flips the sort direction: from "1" or "3" it sends OrderType 3 and
                // moves to "2", from "2" it sends OrderType 4 and moves to "3", so three taps in a
                // row send 3, 4, 3. With no location check stays as it was and nothing is sent.
                if (check.equals("1") || check.equals("3")) {
                    if (OrangeDataManage.getInstance().getLatLng() != null) {

                        check = "2";
                        Log.e("tab_bt_2", "check 2" + check);
                        drawable = getResources().getDrawable(R.drawable.arrow_sign_selected);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tabByRankBt3.setCompoundDrawables(null, null, drawable, null);
                        tabByRankBt3.setTextColor(Color.parseColor("#038ECF"));
                        //请求数据
                        RequestParams params2 = new RequestParams();
                        // The type filter is carried over, but grade and CityId are not sent for
                        // this sort.
                        if (!typeName.equals("")) {
                            params2.put("CAR_TYPE_NAME", typeName);
                        }
                        params2.put("USER_X", OrangeDataManage.getInstance().getLatLng().longitude);
                        params2.put("USER_Y", OrangeDataManage.getInstance().getLatLng().latitude);
                        params2.put("OrderType", 3);
                        requestParams = params2;
                        onRefresh();
                    }
                } else if (check.equals("2")) {
                    if (OrangeDataManage.getInstance().getLatLng() != null) {
                        check = "3";
                        Log.e("tab_bt_2", "check 3" + check);
                        drawable = getResources().getDrawable(R.drawable.arrow_up_selected);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tabByRankBt3.setCompoundDrawables(null, null, drawable, null);
                        tabByRankBt3.setTextColor(Color.parseColor("#038ECF"));
                        //请求数据
                        RequestParams params3 = new RequestParams();
                        if (!typeName.equals("")) {
                            params3.put("CAR_TYPE_NAME", typeName);
                        }
                        params3.put("USER_X", OrangeDataManage.getInstance().getLatLng().longitude);
                        params3.put("USER_Y", OrangeDataManage.getInstance().getLatLng().latitude);
                        params3.put("OrderType", 4);
                        requestParams = params3;
                        onRefresh();
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Drawable drawable;
        // Both radio tabs reset check to "1" and give the third tab its grey, unselected look
        // before querying; the -1 id that clearCheck passes matches neither case.
        switch (i) {
            case R.id.tab_by_rank_bt_1:
                if (!tab3Click) {
                    Log.e("tab_bt_2 bt1", "aaa");
                    check = "1";
                    click = (RadioButton) rg.findViewById(R.id.tab_by_rank_bt_1);
                    tabByRankBt3.setTextColor(Color.parseColor("#434343"));
                    drawable = getResources().getDrawable(R.drawable.arrow_sign_pressed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tabByRankBt3.setCompoundDrawables(null, null, drawable, null);
                    if (OrangeDataManage.getInstance().getLatLng() != null) {

                        RequestParams params = new RequestParams();
                        if (!typeName.equals("")) {
                            params.put("CAR_TYPE_NAME", typeName);
                        }
                        params.put("USER_X", OrangeDataManage.getInstance().getLatLng().longitude);
                        params.put("USER_Y", OrangeDataManage.getInstance().getLatLng().latitude);
                        // The first tab sends OrderType 1 and is the only query that adds CityId,
                        // taken from the app's city name.
                        params.put("OrderType", 1);
                        params.put("CityId", OrangeApp.getInstance().getCityName());
                        requestParams = params;
                        onRefresh();
                    }
                }

                break;
            case R.id.tab_by_rank_bt_2:

                Log.e("tab_bt_2 bt2", "aaa");
                if (!tab3Click) {

                    click = (RadioButton) rg.findViewById(R.id.tab_by_rank_bt_2);

                    check = "1";
                    tabByRankBt3.setTextColor(Color.parseColor("#434343"));
                    drawable = getResources().getDrawable(R.drawable.arrow_sign_pressed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tabByRankBt3.setCompoundDrawables(null, null, drawable, null);
                    if (OrangeDataManage.getInstance().getLatLng() != null) {

                        RequestParams params2 = new RequestParams();
                        if (!typeName.equals("")) {
                            params2.put("CAR_TYPE_NAME", typeName);
                        }
                        params2.put("USER_X", OrangeDataManage.getInstance().getLatLng().longitude);
                        params2.put("USER_Y", OrangeDataManage.getInstance().getLatLng().latitude);
                        // The second tab sorts with OrderType 6; like the first tab it keeps
                        // typeName and drops grade.
                        params2.put("OrderType", 6);
                        requestParams = params2;
                        onRefresh();
                    }
                }

                break;
        }
    }

    private void requestCars(RequestParams params) {
        // A new request object is made for each query; UserId is put into the params object passed
        // in, which is the stored requestParams, so the stored query keeps it for later refreshes.
        oHttpRequestImpl = new OHttpRequestImpl(getActivity(), true);
        params.put("UserId", OrangeApp.getInstance().getLoginUserId());
        oHttpRequestImpl.requestCarsHandler("http://203.0.113.4:8004/Interfaces/V1/GetCar.aspx", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        // Starts from an empty list, so a response with no car data replaces the
                        // old rows with an empty adapter.
                        List<CarBean.Car> cars = new ArrayList<CarBean.Car>();
                        if (OrangeDataManage.getInstance().getCarBean().getData() != null) {
                            cars = OrangeDataManage.getInstance().getCarBean().getData();
                        }
                        adapter = new CarInfoScreenAdapter(getActivity(), cars, false);
                        rentLv.setAdapter(adapter);
                        rentLv.stopRefresh();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1,
                                          byte[] arg2, Throwable arg3) {
                        rentLv.stopRefresh();
                        MyToast.Toast(getActivity(), getString(R.string.CannotReadNetworkData));
                    }
                });
    }

    @Override
    public void onRefresh() {
        // No query has been built yet (e.g. no location known)
        if (requestParams == null) {
            // Stopping here lets a pull-down with no stored query end at once.
            rentLv.stopRefresh();
            return;
        }
        requestCars(requestParams);
    }

    @Override
    public void onLoadMore() {

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position 0 is the list header, so position i maps to adapter item i - 1; tapping
            // position 1 opens the first car. The car goes into the intent under "car", and the
            // screen is started with request code 7.
            if (i > 0) {
                CarBean.Car car = adapter.getItem(i - 1);

                Intent intent = new Intent(getActivity(), CarReverseActivity.class);
                intent.putExtra("car", car);
                startActivityForResult(intent, 7);
            }
        }
    };
}
