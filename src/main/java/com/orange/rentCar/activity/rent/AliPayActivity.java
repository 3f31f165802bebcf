/*
 * Payment screen for a rental deposit: it shows the car grade's deposit, the user's balance and
 * the total fee taken from the intent, and lets the user pick Alipay or UnionPay. Tapping pay runs
 * two server requests in a row. requestTradeHandler posts the user id and total to get a trade
 * record, and its response feeds requestAliPayString, which posts that record to a signing
 * endpoint chosen by type. The signed body goes to pay. For Alipay, pay runs PayTask on a worker
 * thread and mHandler reports the result. For UnionPay it starts the plugin, whose result returns
 * through onActivityResult.
 */
package com.orange.rentCar.activity.rent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.CarDetailBean;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.util.BaseTitle;
import com.orange.rentCar.widget.MyToast;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AliPayActivity extends Activity implements View.OnClickListener{
	public BaseTitle bt;
	private CarDetailBean.CarDetail.Ds ds;
	private ImageView uninIv;
	private ImageView aliIv;
	private TextView carYajin;
	private TextView yajin;
	private TextView yue;
	private TextView total;
	/**
	 * Comes from the "price" extra. It is shown in total and later read back from that text, not
	 * from this field.
	 */
	private float fee;
	private TextView payTv;
	public static final int PAY_TYPE_ALI=1;
	public static final int PAY_TYPE_UN=2;
	/**
	 * Starts at 0, which matches neither constant. Until a method is tapped, pay falls to its
	 * default branch and nothing is launched.
	 */
	private int type;
	private OHttpRequestImpl oHttpRequestImpl;
	private String mMode = "01";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rent_pay);
		// Needs extras holding a serializable "ds" and a float "price". A missing "price" reads as
		// 0.
		ds = (CarDetailBean.CarDetail.Ds) getIntent().getExtras().getSerializable("ds");
		fee= getIntent().getExtras().getFloat("price");
		// findView writes ds and fee into views, so it must run after both are read.
		findView();
		bt = new BaseTitle(this);
		bt.setTitle(new BaseTitle.TitleSetting() {
			@Override
			public void setTitle(View left, TextView middle, TextView right) {
				middle.setText("支付");
				left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			}
		});
	}
	private void findView() {
		carYajin=(TextView) findViewById(R.id.car_yajin);
		uninIv=(ImageView)findViewById(R.id.unin_iv);
		uninIv.setOnClickListener(this);
		aliIv=(ImageView)findViewById(R.id.ali_iv);
		aliIv.setOnClickListener(this);
		payTv=(TextView) findViewById(R.id.pay_tv);
		payTv.setOnClickListener(this);
		yajin=(TextView) findViewById(R.id.yajin);
		yajin.setText(ds.getTYPE_XFYJ());
		yue=(TextView) findViewById(R.id.yue);
		yue.setText(OrangeDataManage.getInstance().getUserBean().getData().getUSER_CASH());
		carYajin.setText(ds.getCAR_GRADE()+"级车辆租车押金");
		
		total=(TextView) findViewById(R.id.total);
		// For example, a fee of 500.0 shows as "500.0元". requestTradeHandler strips "元" and parses
		// 500.0 back.
		total.setText(fee+"元");
	}
	private void requestTradeHandler() {
		oHttpRequestImpl = new OHttpRequestImpl(this, true);
		JSONObject jo = new JSONObject();
		StringEntity entity=null;
		try {
			// If building the JSON or encoding it fails, the exception is only printed and entity
			// stays null.
			jo.put("userid", OrangeApp.getInstance().getLoginUserId());
			jo.put("total_fee", Float.valueOf(total.getText().toString().replace("元", "")));
			try {
				entity = new StringEntity(jo.toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url="http://203.0.113.4:8005/api/GetTradeNo";
		if(type==PAY_TYPE_UN){
			url="http://203.0.113.4:8005/api/GetTradeNo";
		}
		oHttpRequestImpl.requestTradeHandler(url, entity, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				JSONObject jo;
				try {
					// The trade record must carry TradeNo, TradeName, TradeNoDESC and total_fee,
					// which requestAliPayString reads next. A body that is not JSON shows the
					// failure toast instead.
					jo = new JSONObject(new String(arg2));
					requestAliPayString(jo);
				} catch (JSONException e) {
					e.printStackTrace();
					MyToast.Toast(AliPayActivity.this, "支付失败");
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				MyToast.Toast(AliPayActivity.this, getString(R.string.CannotReadNetworkData));
			}
		});
	}
	 private void requestAliPayString(JSONObject trade){
		oHttpRequestImpl = new OHttpRequestImpl(this, true);
		JSONObject jo = new JSONObject();
		StringEntity entity=null;
		try {
			// getString throws JSONException when a key is absent, which leaves entity null.
			jo.put("TradeNo", trade.getString("TradeNo"));
			jo.put("TradeName", trade.getString("TradeName"));
			jo.put("TradeNoDESC", trade.getString("TradeNoDESC"));
			jo.put("total_fee", trade.getString("total_fee"));
			try {
				entity = new StringEntity(jo.toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The signing endpoint depends on type. The UnionPay endpoint is used only when type is
		// PAY_TYPE_UN, and every other value uses the default.
		String url="http://203.0.113.4:8005/api/OrangePay";
		if(type==PAY_TYPE_UN){
			url="http://203.0.113.4:8005/api/UnionPay";
		}
		oHttpRequestImpl.requestSignHandler(url, entity, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				Log.e("tag", "-----支付宝-----------");
				// The raw response body is passed on unchanged as the payment string.
				pay(new String(arg2));
 			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
			}
		});
	 }
	 protected void startUnionPayPlugin(String tn) {
		 // tn is the signed body from the server. The plugin reports back through
		 // onActivityResult.
		 UPPayAssistEx.startPay(this, null, null,  tn, "00");			
	}
	 private void pay(String payInfo){
		 switch (type) {
		case PAY_TYPE_ALI:
			aliPay(payInfo);
			break;
		case PAY_TYPE_UN:
			startUnionPayPlugin(payInfo);
			break;
		default:
			break;
		}
	 }

		private void aliPay(final String payInfo) { 
	      // PayTask.pay blocks until payment ends, so it runs off the main thread. The result is
	      // posted with what = 1 so the toasts run on the thread that owns mHandler.
	      Runnable payRunnable = new Runnable() {
	          public void run() {
	              PayTask alipay = new PayTask(AliPayActivity.this);   
	              String result = alipay.pay(payInfo);  
	              Message msg = new Message();
	              msg.what = 1;
	              msg.obj = result;
	              mHandler.sendMessage(msg);
	          }
	      };
	      Thread payThread = new Thread(payRunnable);
	      payThread.start();
		}  
	 /**
	  * Created as a field while the activity is constructed, so it is bound to the main thread's
	  * looper and handleMessage can touch views.
	  */
	 private Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
	             switch (msg.what) {
	                 case 1: {
	                     // Wraps the raw string PayTask returned. Only its status code decides the
	                     // toast.
	                     PayResult payResult = new PayResult((String) msg.obj);
	                     payResult.getResult();// 同步返回需要验证的信息

	                     String resultStatus = payResult.getResultStatus();
	                     // 判断resultStatus 为9000则代表支付成功
	                     if (TextUtils.equals(resultStatus, "9000")) {
	                     } else {
	                         // 判断resultStatus 为非9000则代表可能支付失败
	                         // “8000” 代表支付结果还在等待确认
							if (TextUtils.equals(resultStatus, "8000")) {
								MyToast.Toast(AliPayActivity.this, "支付结果确认中");
							} else if (TextUtils.equals(resultStatus, "6001")) {
								MyToast.Toast(AliPayActivity.this, "取消支付");
	                         } else {
	                             // 其他值就可以判断为支付失败，或者系统返回的错误
	                        	 MyToast.Toast(AliPayActivity.this, "支付失败");
	                         }
	                     }
	                     break;
	                 }
	                 default:
	                     break;
	             }
	         };
	     };
		/**
		 * Clears both options so that only the one onClick marks next appears selected.
		 */
		private void setIv(){
			aliIv.setImageResource(R.drawable.selectbox_btn_normal);
			uninIv.setImageResource(R.drawable.selectbox_btn_normal);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			String msg = "";
			// With no result data there is nothing to read, so no toast is shown.
			if (data == null) {
				return;
			}
			/**
			* 支付控件返回字符串:success、fail、cancel
			* 1.成功且验签通过:msg= success
			* 2.失败返回：msg= fail
			* 3.取消返回：msg= cancel
			*/
			 String str = data.getExtras().getString("pay_result");  
			 // An unrecognised value leaves msg empty, and an empty toast is still shown.
			 if( str.equalsIgnoreCase("success") ){
				 msg = "支付成功！";
			 }else if( str.equalsIgnoreCase("fail") ){
				 msg = "支付失败！";
			 }else if( str.equalsIgnoreCase("cancel") ){
				 msg = "用户取消了支付";
			 }
			 MyToast.Toast(AliPayActivity.this, msg);
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ali_iv:
				setIv();
				aliIv.setImageResource(R.drawable.selectbox_btn_selected);
				type=PAY_TYPE_ALI;
				break;
			case R.id.unin_iv:
				setIv();
				uninIv.setImageResource(R.drawable.selectbox_btn_selected);
				type=PAY_TYPE_UN;
				break;
			// Starts the trade request whatever type holds. The method choice only matters later,
			// in the signing and pay steps.
			case R.id.pay_tv:
				requestTradeHandler();
				break;	
			}
		}
}
