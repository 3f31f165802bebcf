/*
 * Shows a pull-to-refresh list of news items and opens a tapped item's detail page in
 * NewsWebActivity. onCreate wires up the XListView and calls onRefresh at once, which posts the
 * login user id and token to the news endpoint. On success setView reads the news list held by
 * OrangeDataManage and installs a new adapter. On success or failure the refresh header is
 * stopped. Pull-up loading is switched off, which is why onLoadMore is empty.
 */
package com.orange.rentCar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.activity.news.NewsAdapter;
import com.orange.rentCar.activity.news.NewsWebActivity;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.NewsBean;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.widget.MyToast;

import java.util.List;

import me.maxwin.view.XListView;

import org.apache.http.Header;

public class NewsFragment extends Activity implements View.OnClickListener,
                                                       XListView.IXListViewListener {
    private OHttpRequestImpl oHttpRequestImpl;
    private XListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_news);
        findView();
        onRefresh();
    }

    private void findView() {
        // Created once per activity instance and reused by each requestNews call.
        oHttpRequestImpl = new OHttpRequestImpl(this, true);
        listView = (XListView) findViewById(R.id.listview);
        listView.setXListViewListener(this);
        // Only pull-down refresh is enabled; pull-up loading stays off, to match the empty
        // onLoadMore.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
    }

    private void setView() {
        setList();
    }

    private void setList() {
        // The response bytes are not parsed here; the list comes from the shared OrangeDataManage
        // bean, read only after the request has succeeded.
        List<NewsBean.C_NewsManage> list = OrangeDataManage.getInstance()
                .getNewsBean().getData().getL_Body();
        // Inserts an empty C_NewsManage at the front of the returned list before the adapter is
        // built over it.
        list.add(0, new NewsBean.C_NewsManage());
        final NewsAdapter adapter = new NewsAdapter(this, list, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Position 0 is the XListView header row, so it is ignored and adapter indexes are
                // one less than list positions; tapping position 3 opens adapter item 2.
                if (position <= 0) {
                    return;
                }
                Intent i = new Intent(NewsFragment.this, NewsWebActivity.class);
                // The detail screen receives only the item's detail path, under the key "url".
                i.putExtra("url", adapter.getItem(position - 1)
                        .getNew_detailPath());
                startActivity(i);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void requestNews() {
        RequestParams params = new RequestParams();
        params.put("userId", OrangeApp.getInstance().getLoginUserId());
        params.put("token", OrangeApp.getInstance().getToken());
        oHttpRequestImpl.requestNewsHandler("http://203.0.113.4:8004/Interfaces/V1/NewsManage.aspx", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        setView();
                        // Stopped after the list is rebuilt; the failure path stops it as well, so
                        // a failed request does not leave the header spinning.
                        listView.stopRefresh();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1,
                            byte[] arg2, Throwable arg3) {
                        listView.stopRefresh();
                        MyToast.Toast(NewsFragment.this, getString(R.string.CannotReadNetworkData));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 is passed on to the Activity implementation; results for any other
        // code are dropped.
        switch (requestCode) {
            case 5:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_car:
                Log.e("CarkeyF2", "-------s");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Both the first load from onCreate and each later pull-down refresh come through here and
        // resend the same user id and token.
        requestNews();
    }

    @Override
    public void onLoadMore() {
    }
}
