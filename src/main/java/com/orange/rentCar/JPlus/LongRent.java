/*
 * Activity that lists long-term rental cars. onCreate sets the layout, binds the ListView, starts
 * the request and sets up the title bar. The success callback ignores the response body and builds
 * a LongRentAdapter from the list held by the OrangeDataManage singleton. So the rows shown are
 * whatever LongRentBean that store holds when the callback runs; a failed request leaves the list
 * empty.
 */
package com.orange.rentCar.JPlus;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.util.BaseTitle;

import org.apache.http.Header;

public class LongRent extends Activity {
    private BaseTitle bt;
    private OHttpRequestImpl oHttpRequestImpl;
    private ListView listview;
    private LongRentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longrent);
        findView();
        // The request is asynchronous, so setting up the title bar afterwards does not wait for
        // it.
        requestMycar();
        bt = new BaseTitle(this);
        bt.setTitle(new BaseTitle.TitleSetting(){
            @Override
            public void setTitle(View left, TextView middle, TextView right) {
                middle.setText("长期租车");
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The back button always reports RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });

    }

    private void findView() {
        listview= (ListView) findViewById(R.id.listview);
    }

    private void requestMycar(){
        oHttpRequestImpl=new OHttpRequestImpl(this,true);
        // No query parameters are sent.
        oHttpRequestImpl.requestGetLongRentCarHandler("http://203.0.113.1:8021//LongRent/GetLongRentCar",null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                Log.e("tag", "----------------");
                // Each success builds a new adapter over the store's current data instead of
                // updating an existing one.
                adapter = new LongRentAdapter(LongRent.this,
                        OrangeDataManage.getInstance().getLongRentBean().getData());
                listview.setAdapter(adapter);
            }

            // On failure nothing is shown and the ListView keeps no adapter.
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

            }
        });
    }
}
