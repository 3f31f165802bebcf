/*
 * Lets a logged-in user share a link to WeChat, WeChat Moments, QQ or Sina Weibo through the Umeng
 * share SDK. Every onResume calls requestappsharepara, which either sends a logged-out user to
 * LoginActivity or fetches the share parameters for the current userId. The HTTP success callback
 * fills the text fields and builds the UMWeb in web, and onClick reads it. Until a response has
 * built web, every icon click only shows a toast, so the order is resume, then fetch, then click.
 * loginShown makes the login page open at most once; a second logged-out resume closes the
 * activity.
 */
package com.orange.rentCar.JPlus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.activity.memberCenter.LoginActivity;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.util.BaseTitle;
import com.orange.rentCar.widget.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * APP分享
 */
public class AppShare extends Activity implements View.OnClickListener {

    private TextView tvtext2;
    private BaseTitle bt;
    /**
     * These four fields are filled from the Data object of the server reply and are overwritten on
     * each successful fetch.
     */
    String ShareId;
    String Des;
    String Title;
    String url;
    /**
     * Stays null until the first successful fetch; onClick checks it before sharing.
     */
    UMWeb web;
    /**
     * Set once and never reset, so a second logged-out pass through requestappsharepara finishes
     * the activity instead of opening login again.
     */
    boolean loginShown;//已打开过登录页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        findView();
        bt = new BaseTitle(this);
        bt.setTitle(new BaseTitle.TitleSetting(){
            @Override
            public void setTitle(View left, TextView middle, TextView right) {
                middle.setText("APP分享");
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The back button always reports RESULT_OK, whatever has been shared.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the fetch in onResume rather than onCreate means that coming back from
        // LoginActivity or from a share app triggers the login check or a fresh fetch again.
        requestappsharepara();
    }

    private void findView() {
        tvtext2= (TextView) findViewById(R.id.tvtext2);
        // Html.fromHtml turns the font tag into a colour span, so only the number is drawn in a
        // different colour.
        String para="最高可得<font color='#FF0000'>20</font>元哦";
        tvtext2.setText(Html.fromHtml(para));

        ImageView ivwebchart= (ImageView) findViewById(R.id.ivwebchart);
        ImageView ivwebchartcircl= (ImageView) findViewById(R.id.ivwebchartcircl);
        ImageView ivqq=(ImageView)findViewById(R.id.ivqq);
        ImageView ivwb=(ImageView)findViewById(R.id.ivwb);

        // All four icons route to this activity's onClick, which picks the platform by view id.
        ivwebchart.setOnClickListener(this);
        ivwebchartcircl.setOnClickListener(this);
        ivqq.setOnClickListener(this);
        ivwb.setOnClickListener(this);
    }
    //分享监听
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.Toast(AppShare.this, t.getMessage());
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public void onClick(View v) {
        // Guards against sharing before the server reply has built web, which happens on a first
        // slow or failed request.
        if(web==null){
            MyToast.Toast(this,"暂未获取到分享内容，请稍后再试");
            return;
        }
        // Each case shares the same web object and differs only in the SHARE_MEDIA target; any
        // other view id does nothing.
        switch (v.getId()) {
            case R.id.ivwebchart:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case R.id.ivwebchartcircl:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case R.id.ivqq:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case R.id.ivwb:
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
        }
    }

    private OHttpRequestImpl oHttpRequestImpl;
    private void requestappsharepara(){
        if(!OrangeApp.getInstance().isLogin()){
            // Example: the first logged-out resume finds loginShown false, sets it and opens
            // login. If the user backs out still logged out, the next resume finds it true and
            // finishes.
            if(loginShown){//从登录页返回仍未登录，离开分享页
                finish();
                return;
            }
            loginShown=true;
            MyToast.Toast(this,"请先登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }else {
            // The only parameter sent is the logged-in user's id.
            RequestParams params = new RequestParams();
            params.put("userId", OrangeApp.getInstance().getLoginUserId());
            oHttpRequestImpl = new OHttpRequestImpl(this, true);
            oHttpRequestImpl.requestGetJMUserHandler("http://203.0.113.1:8021//Share/AppShare", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    try {
                        // The body bytes are decoded with the platform default charset.
                        JSONObject jo = new JSONObject(new String(arg2));
                        // IsSuccess is compared as the string "true"; a missing key throws a
                        // JSONException, which the catch below handles.
                        if(jo.getString("IsSuccess").equals("true")) {
                            JSONObject ja = jo.getJSONObject("Data");
                            if (ja != null) {
                                ShareId=ja.getString("ShareId");
                                Des=ja.getString("Des");
                                Title=ja.getString("Title");
                                url=ja.getString("url");
                                // The link is url and ShareId joined with no separator, e.g. url
                                // "a/" and ShareId "7" give "a/7".
                                web = new UMWeb(url + ShareId);
                                web.setTitle(Title);//标题
                                // The thumbnail is the app's icon drawable, compressed as PNG
                                // rather than from a downloaded image.
                                UMImage image = new UMImage(AppShare.this, R.drawable.icon);
                                image.compressFormat = Bitmap.CompressFormat.PNG;
                                web.setThumb(image);  //缩略图
                                web.setDescription(Des);//描述
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Failures are ignored; web keeps its previous value.
                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                }
            });
        }
    }
}
