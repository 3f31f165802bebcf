/*
 * Runs a three-tab account screen: a bill list, a top-up panel paid by Alipay or UnionPay, and a
 * withdrawal panel that pays out to a bound bank card. Switching tabs in onCheckedChanged shows
 * one panel and starts that tab's request. A cash top-up runs requestTradeHandler, then
 * requestSignString, then pay. A voucher top-up runs requestXJQHandler, then pay. pay hands the
 * server's reply to aliPay, whose result returns through mHandler, or to the UnionPay plugin,
 * whose result returns in onActivityResult. The click handlers fill the shared fields type,
 * chargeType, ds and the card adapter's selection, and the confirm buttons read them.
 */
package com.orange.rentCar.activity.memberCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.activity.rent.PayResult;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.CardsListBean;
import com.orange.rentCar.bean.UserBean;
import com.orange.rentCar.bean.XJQBean;
import com.orange.rentCar.http.HttpResultHandler;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.util.BaseTitle;
import com.orange.rentCar.widget.GridViewInScrollView;
import com.orange.rentCar.widget.MyToast;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every button and icon, and as the listener for the tab group,
 * so onClick and onCheckedChanged route all user input.
 */
public class MyCountActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	public BaseTitle bt;
	private RelativeLayout chargeRl, getCashRl;
	private TextView xjyeTv, xnbTv, xjqTv;
	private ListView listview;
	private GridViewInScrollView xjqGv;
	private SwipeMenuListView cardList;
	private RadioGroup radioGroup;
	private TextView chargeConformBt;
	private TextView getCashConformBt, getCashJdrq, getCashDjyj, getCashCount;
	private EditText countEt, getCashCountEt;
	private LinearLayout addCardLl, messageLl;
	private ScrollView getCashScrv;
	private ImageView aliIv, uninIv, xjqSelectIv, chargeSelectIv;
	/**
	 * Payment method: 0 until the user taps the Alipay or UnionPay icon. It picks the endpoint in
	 * requestSignString and the SDK in pay, and requestXJQHandler sends it minus one.
	 */
	private int type = 0;
	public final static int CHARGE_TYPE_CASH = 1, CHARGE_TYPE_XJQ = 2;
	/**
	 * Top-up mode: 0 until chosen. Focusing the amount field sets CHARGE_TYPE_CASH; tapping the
	 * voucher grid or voucher icon sets CHARGE_TYPE_XJQ. With 0, the charge confirm button does
	 * nothing past the payment-method check.
	 */
	private int chargeType = 0;
	/**
	 * Voucher type picked in the grid. It is never cleared when the user switches to cash mode,
	 * and it is read only when chargeType is CHARGE_TYPE_XJQ.
	 */
	private XJQBean.XJQ.Ds ds;
	public final static int PAY_TYPE_ALI = 1, PAY_TYPE_UN = 2;
	/**
	 * Passed when starting AddCardActivity. onActivityResult ignores the request code and checks
	 * only resultCode.
	 */
	private int REQUESTCODE = 1;
	private BindCardAdapter bindCardAdapter;
	private XJQAdapter xJQAdapter;

	public static final String TAG = "MyCountActivity";
	/**
	 * Replaced by a new instance before most requests. delete reuses whichever instance was
	 * created last, which requestLogin in onResume always provides.
	 */
	private OHttpRequestImpl oHttpRequestImpl;
	// 支付宝支付
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					MyToast.Toast(MyCountActivity.this, "支付成功");
					((RadioButton) radioGroup.findViewById(R.id.tab_bt_1)).setChecked(true);
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						MyToast.Toast(MyCountActivity.this, "支付结果确认中");
					} else if (TextUtils.equals(resultStatus, "6001")) {
						MyToast.Toast(MyCountActivity.this, "取消支付");
					} else {
						MyToast.Toast(MyCountActivity.this, "支付失败");
					}
				}
				break;
			}
		}
	};

	/**
	 * Selecting a voucher cell puts the screen in voucher mode. It drops focus from the amount
	 * field, empties the amount, lights only the voucher icon and highlights the tapped cell.
	 */
	AdapterView.OnItemClickListener girdListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int postion, long id) {
			countEt.clearFocus();
			setChargeIv();
			countEt.setText("");
			xjqSelectIv.setImageResource(R.drawable.selectbox_btn_selected);
			chargeType = CHARGE_TYPE_XJQ;
			// Kept so the confirm button can send this voucher's ct_id as CashTypeID.
			ds = (XJQBean.XJQ.Ds) parent.getAdapter().getItem(postion);
			((XJQAdapter) parent.getAdapter()).setSelectItem(postion);
			((XJQAdapter) parent.getAdapter()).notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_count);
		findView();

		bt = new BaseTitle(this);
		bt.setTitle(new BaseTitle.TitleSetting() {

			@Override
			public void setTitle(View left, TextView middle, TextView right) {
				middle.setText("我的账户");
				left.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		requestLogin();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 2) {
			requestCardListHandler();
		}

		if (data != null) {
			// 支付控件返回字符串:success、fail和cancel 分别代表支付成功，支付失败，支付取消
			String str = data.getExtras().getString("pay_result");
			// For a pay_result other than success, fail or cancel, msg stays empty and an empty
			// toast is shown.
			String msg = "";
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功！";
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}
			MyToast.Toast(this, msg);
		}
	}

	/**
	 * Binds every view and wires its listeners. It also fills the withdrawal panel from the cached
	 * user bean, so a user bean must already be stored in OrangeDataManage.
	 */
	private void findView() {
		chargeRl = (RelativeLayout) findViewById(R.id.charge_rl);
		getCashRl = (RelativeLayout) findViewById(R.id.get_cash_rl);
		xjyeTv = (TextView) findViewById(R.id.xjye_tv);
		xnbTv = (TextView) findViewById(R.id.xnb_tv);
		xjqTv = (TextView) findViewById(R.id.xjq_tv);
		listview = (ListView) findViewById(R.id.listview);
		// Removes the bill list's divider lines.
		listview.setDivider(null);
		xjqGv = (GridViewInScrollView) findViewById(R.id.xjq_gv);
		cardList = (SwipeMenuListView) findViewById(R.id.card_list);
		getCashScrv = (ScrollView) findViewById(R.id.get_cash_scrv);

		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x6C, 0x6C)));
				// set item width
				openItem.setWidth(dp2px(85));
				// set item title
				openItem.setTitle("删除");
				// set item title fontsize
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};

		// set creator
		cardList.setMenuCreator(creator);

		// step 2. listener item click event
		cardList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// delete
					delete(bindCardAdapter.getItem(position));
					break;
				default:
					break;
				}
				return false;
			}
		});

		radioGroup = (RadioGroup) findViewById(R.id.bill_tab);
		chargeConformBt = (TextView) findViewById(R.id.charge_conform_bt);

		countEt = (EditText) findViewById(R.id.count_et);

		// Gaining focus is the only way cash mode is entered: the charge icon just requests focus
		// here. The voucher grid's highlight is cleared with -1, and the null check covers focus
		// arriving before the voucher list has loaded.
		countEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					setChargeIv();
					chargeSelectIv.setImageResource(R.drawable.selectbox_btn_selected);
					if (xJQAdapter != null) {
						xJQAdapter.setSelectItem(-1);
						xJQAdapter.notifyDataSetChanged();
					}
					chargeType = CHARGE_TYPE_CASH;
				}
			}
		});

		getCashCountEt = (EditText) findViewById(R.id.get_cash_count_et);
		getCashConformBt = (TextView) findViewById(R.id.get_cash_conform_bt);
		getCashJdrq = (TextView) findViewById(R.id.get_cash_jdrq);
		getCashDjyj = (TextView) findViewById(R.id.get_cash_djyj);
		getCashCount = (TextView) findViewById(R.id.get_cash_count);
		addCardLl = (LinearLayout) findViewById(R.id.add_card_ll);
		messageLl = (LinearLayout) findViewById(R.id.message_ll);

		// Filled once from the cached user bean. The thaw date is shown only when the frozen
		// amount is non-null and not "0". For example, a frozen amount of "0" leaves the date
		// field as the layout set it.
		UserBean ub = OrangeDataManage.getInstance().getUserBean();
		getCashCount.setText(ub.getData().getUSER_CASH() + "");
		getCashDjyj.setText(ub.getData().getUSER_FREEZECASH() + "");
		if (ub.getData().getUSER_FREEZECASH() != null && !ub.getData().getUSER_FREEZECASH().equals("0")) {
			getCashJdrq.setText(ub.getData().getUser_Fundthawdate());
		}

		uninIv = (ImageView) findViewById(R.id.unin_iv);
		aliIv = (ImageView) findViewById(R.id.ali_iv);
		xjqSelectIv = (ImageView) findViewById(R.id.xjq_select_iv);
		chargeSelectIv = (ImageView) findViewById(R.id.charge_select_iv);

		// All these views route to onClick, which tells them apart by view id.
		uninIv.setOnClickListener(this);
		aliIv.setOnClickListener(this);
		xjqSelectIv.setOnClickListener(this);
		chargeSelectIv.setOnClickListener(this);

		chargeConformBt.setOnClickListener(this);
		getCashConformBt.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		addCardLl.setOnClickListener(this);
		messageLl.setOnClickListener(this);
		xjqGv.setOnItemClickListener(girdListener);

		((RadioButton) radioGroup.findViewById(R.id.tab_bt_1)).setChecked(true);

	}

	/**
	 * Sends a DelBand request for the card id. When IsSuccess is "true", it first clears the
	 * adapter's selection if the deleted card was the one selected, so a withdrawal cannot use it.
	 * Then it reloads the list. A reply that is not JSON is only printed.
	 */
	private void delete(final CardsListBean.BindCard bindCard) {
		RequestParams params = new RequestParams();
		params.put("userId", OrangeApp.getInstance().getLoginUserId());
		params.put("token", OrangeApp.getInstance().getToken());
		params.put("type", "DelBand");
		params.put("bankid", bindCard.getId());
		oHttpRequestImpl.requestDeleteCardHandler("http://203.0.113.10:8004/Interfaces/V1/BankManage.aspx", params, new HttpResultHandler() {

			@Override
			public void success(Object result) {

				try {
					JSONObject jo = new JSONObject((String) result);
					if (jo.getString("IsSuccess").equals("true") && bindCardAdapter.getSelectCard() != null && (bindCard.getId() == bindCardAdapter.getSelectCard().getId())) {
						bindCardAdapter.setSelectCard(null);
					}
					if (jo.getString("IsSuccess").equals("true")) {
						requestCardListHandler();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Copies the cash, XLB and voucher balances from the cached user bean, which requestLogin has
	 * just refreshed.
	 */
	private void setView() {
		UserBean.Data data = OrangeDataManage.getInstance().getUserBean().getData();
		xjyeTv.setText(data.getUSER_CASH());
		xnbTv.setText(data.getUSER_XLB());
		xjqTv.setText(data.getUSER_XJQ());
	}

	/**
	 * Converts density-independent pixels to pixels for the current screen and truncates the
	 * result. For example, 85dp at density 2.0 gives 170px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/* 请求账单 */
	private void requestBill() {
		oHttpRequestImpl = new OHttpRequestImpl(this, true);
		RequestParams params = new RequestParams();
		params.put("type", "getUserConsume");
		params.put("userId", OrangeApp.getInstance().getLoginUserId());
		params.put("token", OrangeApp.getInstance().getToken());
		params.put("starttime", "2015-01-01 00:00:01");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		params.put("endtime", df.format(new Date()));
		oHttpRequestImpl.requestMyBillHandler("http://203.0.113.10:8004/Interfaces/V1/GetUserInfo.aspx", params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (OrangeDataManage.getInstance().getBillBean().getData() != null && OrangeDataManage.getInstance().getBillBean().getData().size() != 0) {
					BillAdapter billAdapter = new BillAdapter(MyCountActivity.this, OrangeDataManage.getInstance().getBillBean().getData());
					listview.setAdapter(billAdapter);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/* 请求现金券列表 */
	private void requestXJQCharge() {
		// Loads the voucher types with no parameters. The result arrives already parsed as an
		// XJQBean. The grid gets a new adapter only when IsSuccess is "true" and data is present.
		oHttpRequestImpl = new OHttpRequestImpl(this, true);
		oHttpRequestImpl.requestChargeXJQHandler("http://203.0.113.10:8004/Interfaces/V1/GetCashType.aspx", null, new HttpResultHandler() {

			@Override
			public void success(Object result) {
				XJQBean mXJQBean = (XJQBean) result;
				if (mXJQBean.getIsSuccess().equals("true")) {
					if (mXJQBean.getData() != null) {
						xJQAdapter = new XJQAdapter(MyCountActivity.this, mXJQBean.getData().getDs());
						xjqGv.setAdapter(xJQAdapter);
					}

				}
			}
		});
	}

	/* 验证金额是否为空 */
	private boolean isCountNotNull(EditText et) {
		// Rejects an empty field. After deleting every '.' and '0' it rejects what is left if it
		// is empty, so "0", "0.00" and "." fail while "0.5" leaves "5" and passes. Each rejection
		// shows its own toast.
		boolean ifn = false;
		if (et.getText().toString().equals("")) {
			MyToast.Toast(this, "请输入金额");
		} else if (et.getText().toString().replace(".", "").replace("0", "").equals("")) {
			MyToast.Toast(this, "请输入正确的金额");
		} else {
			ifn = true;
		}

		return ifn;
	}

	/* 验证现金券类型是否选择 */
	private String isCountGirdViewNotNull() {
		// Returns the chosen voucher's id as text, or "" after a toast when no voucher was picked.
		// Callers treat "" as "not selected".
		String id = "";
		if (ds != null) {
			id = ds.getCt_id() + "";
		} else {
			MyToast.Toast(this, "请选择现金券类型");
		}

		return id;
	}

	/***
	 * 请求支付金额和收银员
	 * **/
	private void requestTradeHandler(String money) {
		// First step of a cash top-up: posts userid and total_fee as a UTF-8 JSON body. If
		// building the body throws, entity stays null and the request is still sent.
		oHttpRequestImpl = new OHttpRequestImpl(this, true);
		JSONObject jo = new JSONObject();
		StringEntity entity = null;
		try {
			jo.put("userid", OrangeApp.getInstance().getLoginUserId());
			jo.put("total_fee", money);// "1.00"

			try {
				entity = new StringEntity(jo.toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String url = "http://203.0.113.10:8005/api/GetTradeNo";
		if (type == PAY_TYPE_UN) {
			url = "http://203.0.113.10:8005/api/GetTradeNo";
		}
		oHttpRequestImpl.requestTradeHandler(url, entity, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jo = new JSONObject(new String(responseBody));
					// IsSuccess "false" shows the server's Msg. Any other value passes the whole
					// reply on, because requestSignString reads the trade fields from it.
					if (jo.getString("IsSuccess").equals("false")) {
						MyToast.Toast(MyCountActivity.this, jo.getString("Msg"));
					} else {
						requestSignString(jo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/* 请求签名 */
	private void requestSignString(JSONObject trade) {
		// Second step: forwards TradeNo, TradeName, TradeNoDESC and total_fee from the trade
		// reply. The signing endpoint is chosen by type, so the reply matches the SDK that pay
		// will launch.
		oHttpRequestImpl = new OHttpRequestImpl(this, true);
		JSONObject jo = new JSONObject();
		StringEntity entity = null;
		try {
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

		String url = "http://203.0.113.10:8005/api/OrangePay";
		if (type == PAY_TYPE_UN) {
			url = "http://203.0.113.10:8005/api/UnionPay";
		}
		oHttpRequestImpl.requestSignHandler(url, entity, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Log.e("tag", "-----支付宝-----------");
				// The raw reply is used unchanged as the Alipay order string, or as the UnionPay
				// transaction number.
				pay(new String(responseBody));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/* 现金券支付 */
	private void requestXJQHandler(String id, int payType) {
		// Voucher top-up: sends the voucher type id and PayType as type minus one, so Alipay sends
		// "0" and UnionPay sends "1". The raw reply goes straight to pay, skipping the
		// trade-number step.
		oHttpRequestImpl = new OHttpRequestImpl(this, true);
		JSONObject jo = new JSONObject();
		StringEntity entity = null;
		try {
			jo.put("userid", OrangeApp.getInstance().getLoginUserId());
			jo.put("CashTypeID", id);
			jo.put("PayType", payType + "");

			try {
				entity = new StringEntity(jo.toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String url = "http://203.0.113.10:8005/api/CashPay";
		Log.i(TAG, "jsons "+jo.toString());
		oHttpRequestImpl.requestXJQHandler(url, entity, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				pay(new String(responseBody));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/* 请求提现 */
	private void requestCashHandler() {
		// Requests a withdrawal of the entered amount to the selected card's account name and
		// number. onClick calls it only after checking that a card is selected. The server's Msg
		// is always shown, and the screen closes only when IsSuccess is "true".
		oHttpRequestImpl = new OHttpRequestImpl(this, true);
		RequestParams params = new RequestParams();
		params.put("USERID", OrangeApp.getInstance().getLoginUserId());
		params.put("TOKEN", OrangeApp.getInstance().getToken());
		params.put("MONEY", getCashCountEt.getText().toString());
		params.put("NAME", bindCardAdapter.getSelectCard().getBANK_AccountName());

		params.put("CARDNUMBER", bindCardAdapter.getSelectCard().getBANK_BANKCARDNO());
		oHttpRequestImpl.requestWithDrawCashHandler("http://203.0.113.10:8004/Interfaces/V1/TIXIAN.aspx", params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jo = new JSONObject(new String(responseBody));
					MyToast.Toast(MyCountActivity.this, jo.getString("Msg"));
					if (jo.getString("IsSuccess").equals("true")) {
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/* 获取已绑定的银行卡列表 */
	private void requestCardListHandler() {
		// Reloads the bound cards and puts them in a new adapter. Both the delete action and the
		// withdrawal read the selected card from this adapter.
		oHttpRequestImpl = new OHttpRequestImpl(this, true);

		RequestParams params = new RequestParams();
		params.put("USERID", OrangeApp.getInstance().getLoginUserId());
		params.put("token", OrangeApp.getInstance().getToken());
		params.put("type", "GetBankList");
		oHttpRequestImpl.requestCardListHandler("http://203.0.113.10:8004/Interfaces/V1/BankManage.aspx", params, new HttpResultHandler() {

			@Override
			public void success(Object result) {
				CardsListBean clb = (CardsListBean) result;
				bindCardAdapter = new BindCardAdapter(MyCountActivity.this, clb.getData());
				cardList.setAdapter(bindCardAdapter);
			}
		});
	}

	/* 按所选支付方式调起支付 */
	private void pay(String payInfo) {
		switch (type) {
		case 0:
			break;
		case PAY_TYPE_ALI:// 支付宝支付
			aliPay(payInfo);
			break;
		case PAY_TYPE_UN:// 银联支付
			startUnionPayPlugin(payInfo);
			break;
		default:
			break;
		}

	}

	/* 支付宝支付 */
	private void aliPay(final String payInfo) {
		// PayTask.pay waits for the Alipay flow to finish, so it runs on a new thread. The result
		// comes back to the main thread as message 1 on mHandler.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(MyCountActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 调起银联支付SDK<br/>
	 * 
	 * @param tn 银联交易TN<br/>
	 *            mode 银联交易环境<br/>
	 *            1） "00" - 银联所处生产环境<br/>
	 *            2） "01" - 银联所处测试环境<br/>
	 * 
	 */
	private void startUnionPayPlugin(String tn) {
		// Passes the transaction number with mode "00" and no SDK package arguments. The plugin's
		// result comes back through onActivityResult.
		UPPayAssistEx.startPay(this, null, null, tn, "00");
	}

	/**
	 * Resets both payment-method icons so that only the one selected next appears checked.
	 */
	private void setIv() {
		aliIv.setImageResource(R.drawable.selectbox_btn_normal);
		uninIv.setImageResource(R.drawable.selectbox_btn_normal);
	}

	/**
	 * Resets both top-up mode icons so that only the mode selected next appears checked.
	 */
	private void setChargeIv() {
		chargeSelectIv.setImageResource(R.drawable.selectbox_btn_normal);
		xjqSelectIv.setImageResource(R.drawable.selectbox_btn_normal);
	}

	/**
	 * Fetches fresh user info. On IsSuccess "true" it stores the returned user id and token in
	 * OrangeApp for later requests, then redraws the balances. A failure is ignored.
	 */
	private void requestLogin() {
		oHttpRequestImpl = new OHttpRequestImpl(this, true);
		RequestParams requestParams = new RequestParams();
		requestParams.put("type", "getUserInfo");
		requestParams.put("userId", OrangeApp.getInstance().getLoginUserId());
		requestParams.put("token", OrangeApp.getInstance().getToken());
		oHttpRequestImpl.requestLoginHandler("http://203.0.113.10:8004/Interfaces/V1/GetUserInfo.aspx", requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (OrangeDataManage.getInstance().getUserBean().getIsSuccess().equals("true")) {

					OrangeApp.getInstance().setUserId(OrangeDataManage.getInstance().getUserBean().getData().getUSERID() + "");
					OrangeApp.getInstance().setToken(OrangeDataManage.getInstance().getUserBean().getData().getUSER_TOKENS() + "");

					setView();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.charge_conform_bt:
			if (type == 0) {
				MyToast.Toast(this, "请选择支付方式");
			} else {
				if (chargeType == CHARGE_TYPE_CASH) {
					if (isCountNotNull(countEt)) {
						if (type != 0) {
							requestTradeHandler(countEt.getText().toString());
						}
					}
				}
				if (chargeType == CHARGE_TYPE_XJQ) {
					if (!isCountGirdViewNotNull().equals("")) {
						if (type != 0) {
							requestXJQHandler(isCountGirdViewNotNull(), type - 1);
						}
					}

				}
			}

			break;
		case R.id.get_cash_conform_bt:
			// A withdrawal needs a valid amount and a card selected in the bound-card list.
			if (isCountNotNull(getCashCountEt)) {
				if (bindCardAdapter != null && bindCardAdapter.getSelectCard() != null) {
					requestCashHandler();
				} else {
					MyToast.Toast(this, "请选择提现卡号");
				}
			}
			break;
		case R.id.message_ll:
			startActivity(new Intent(this, CashMessageActivity.class));
			break;
		case R.id.add_card_ll:
			Intent addCardIntent = new Intent(MyCountActivity.this, AddCardActivity.class);
			// The add-card screen's result is handled in onActivityResult, which reloads the card
			// list on result code 2.
			startActivityForResult(addCardIntent, REQUESTCODE);
			break;
		case R.id.ali_iv:
			setIv();
			aliIv.setImageResource(R.drawable.selectbox_btn_selected);
			type = PAY_TYPE_ALI;
			break;
		case R.id.unin_iv:
			setIv();
			uninIv.setImageResource(R.drawable.selectbox_btn_selected);
			type = PAY_TYPE_UN;
			break;
		case R.id.charge_select_iv:
			// Only requests focus; the amount field's focus listener then does the switch to cash
			// mode.
			countEt.requestFocus();
			break;
		case R.id.xjq_select_iv:
			// Enters voucher mode without changing ds. Confirming then uses the voucher picked
			// earlier, or asks the user to pick one.
			countEt.clearFocus();
			setChargeIv();
			xjqSelectIv.setImageResource(R.drawable.selectbox_btn_selected);
			chargeType = CHARGE_TYPE_XJQ;
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/** 显示软键盘 */
	public static void showInputMethod(Context context, View view) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0); // 显示
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_bt_1:
			listview.setVisibility(View.VISIBLE);
			chargeRl.setVisibility(View.GONE);
			getCashScrv.setVisibility(View.GONE);
			getCashConformBt.setVisibility(View.INVISIBLE);
			requestBill();
			break;
		case R.id.tab_bt_2:
			listview.setVisibility(View.GONE);
			chargeRl.setVisibility(View.VISIBLE);

			chargeRl.setFocusable(true);
			chargeRl.setFocusableInTouchMode(true);

			countEt.setText("");
			getCashScrv.setVisibility(View.GONE);
			getCashConformBt.setVisibility(View.INVISIBLE);
			requestXJQCharge();
			break;
		case R.id.tab_bt_3:
			listview.setVisibility(View.GONE);
			chargeRl.setVisibility(View.GONE);
			getCashConformBt.setVisibility(View.VISIBLE);
			cardList.setVisibility(View.VISIBLE);

			getCashCountEt.setText("");
			requestCardListHandler();
			getCashScrv.setVisibility(View.VISIBLE);
			getCashRl.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

	}

}
