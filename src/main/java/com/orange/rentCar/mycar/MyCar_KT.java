/*
 * Fragment that shows a car's air conditioner state and sends remote commands for it. Each time
 * the fragment becomes visible to the user, it fetches the current state from the server and sets
 * the heating, cooling, circulation, fan-level and power icons. Each tap sends one GET command. If
 * the JSON reply has IsSuccess "true", the reply handler updates the icons and the shared fields
 * windLevel and isHot; otherwise it toasts the server's Msg. The fan buttons step windLevel from
 * whatever value the last state fetch or heat/cold command left there.
 */
package com.orange.rentCar.mycar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.http.DigestRequestHander;
import com.orange.rentCar.http.HttpDigestClient;
import com.orange.rentCar.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCar_KT extends Fragment implements View.OnClickListener {

	/**
	 * The power view is made invisible whenever both heating and cooling are off, so it can only
	 * be tapped while a mode is on.
	 */
	private ImageView iv_kthot,// 温热
			iv_ktcold,// 制冷
			iv_ktoutter,// 外循环
			iv_ktinner,// 内循环
			iv_ktwindlevel,// 风量显示
			iv_ktwindsmall,// 风力减
			iv_windbig,// 风力加
			iv_ktpower;// 关闭电源

	/**
	 * Fan level as known locally. It is parsed from field 3 of the state reply and set to 1 by
	 * TurnCold and TurnHot. onClick only sends values from 1 to 4.
	 */
	private int windLevel = 0;// 风力

	/**
	 * 1 while heating, 0 otherwise. The fan-level handlers read it to choose warm or plain level
	 * icons, so it must be set before those icons are drawn.
	 */
	private int isHot;// 是否处在制暖

	/**
	 * Restored from the arguments in onCreate, so it survives the system re-creating the fragment.
	 */
	private int carId;//用户车辆的id

	// 系统重建页面时用无参构造，carId 从参数中取回
	public MyCar_KT() {
	}

	/**
	 * Also stores the id in the argument Bundle. Only arguments are restored on re-creation, and
	 * onCreate reads carId from there.
	 */
	public MyCar_KT(int carid) {
		this.carId=carid;
		Bundle args = new Bundle();
		args.putInt("carId", carid);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Precondition: the instance carries arguments holding "carId", as the int constructor
		// supplies. Otherwise getArguments() yields null and this line throws.
		carId = getArguments().getInt("carId");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View messageLayout = inflater.inflate(R.layout.mycar_kt, container,
				false);
		findView(messageLayout);
		return messageLayout;
	}

	/**
	 * The logged-in user id must be a decimal integer string, or Integer.parseInt throws. The same
	 * applies to every command sent from onClick.
	 */
	public void init() {
	//获取空调状态
		GetAirConditioningState(carId, Integer.parseInt(OrangeApp.getInstance().getLoginUserId()));
	}

	private void findView(View view) {
		iv_kthot = (ImageView) view.findViewById(R.id.iv_kthot);
		iv_ktcold = (ImageView) view.findViewById(R.id.iv_ktcold);
		iv_ktoutter = (ImageView) view.findViewById(R.id.iv_ktoutter);
		iv_ktinner = (ImageView) view.findViewById(R.id.iv_ktinner);
		iv_ktwindlevel = (ImageView) view.findViewById(R.id.iv_ktwindlevel);
		iv_ktwindsmall = (ImageView) view.findViewById(R.id.iv_ktwindsmall);
		iv_windbig = (ImageView) view.findViewById(R.id.iv_windbig);
		iv_ktpower = (ImageView) view.findViewById(R.id.iv_ktpower);

		iv_kthot.setOnClickListener(this);
		iv_ktcold.setOnClickListener(this);
		iv_ktoutter.setOnClickListener(this);
		iv_ktinner.setOnClickListener(this);
		iv_ktwindsmall.setOnClickListener(this);
		iv_windbig.setOnClickListener(this);
		iv_ktpower.setOnClickListener(this);
	}

	/**
	 * Refreshes the state each time the hint turns true, for example when a pager swipes to this
	 * page. It is not triggered when the page is hidden.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			init();
		}
	}

	/**
	 * 获取车辆空调状态
	 * 
	 * @param carId
	 */
	public void GetAirConditioningState(int carId, int userId) {
		// Both ids are sent as decimal strings in the query of a GET request. The reply arrives in
		// onSucess below.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));
		new HttpDigestClient(getActivity(),
				"http://203.0.113.4:8021/AirConditioning/GetAirConditioningState",
				params, "get", new DigestRequestHander() {

					@Override
					public void onSucess(String response) {
						try {
							JSONObject jo = new JSONObject(response);
							if (jo.getString("IsSuccess").equals("true")) {
								// Data holds semicolon-separated fields: [0] heating flag, [1]
								// cooling flag, [2] circulation ("0" inner, anything else outer),
								// [3] fan level. For example "1;0;0;2" means heating, inner
								// circulation and the warm level-2 icon.
								String[] states = jo.getString("Data").split(
										";");

								// Parsed before any icon is set, so later +/- taps step from the
								// server's value. A non-numeric field throws
								// NumberFormatException, which the JSONException catch does not
								// handle.
								windLevel = Integer.parseInt(states[3]);

								// 如果制暖和制冷都为0则空调关闭
								if (states[0].equals("0")
										&& states[1].equals("0")) {
									// Both flags "0" means the unit is off. Every icon is reset to
									// its idle look and the dependent controls stop reacting to
									// taps.
									iv_ktpower.setVisibility(View.INVISIBLE);

									iv_ktcold
											.setImageResource(R.drawable.tab4ecarcoldnormal2);
									iv_kthot.setImageResource(R.drawable.tab4ecarwarmnormal2);
									iv_ktwindsmall
											.setImageResource(R.drawable.tab4ecarlevelcoldsubt2);
									iv_windbig
											.setImageResource(R.drawable.tab4ecarlevelcoldadd2);
									iv_ktwindlevel
											.setImageResource(R.drawable.tab4ecarlevel0);
									iv_ktoutter
											.setImageResource(R.drawable.tab4ecaroutsidedeselect2);
									iv_ktinner
											.setImageResource(R.drawable.tab4ecarinsidedeselect2);

									// setOnClickListener made these views clickable. Clearing that
									// flag is what disables them while the unit is off.
									iv_ktwindsmall.setClickable(false);
									iv_windbig.setClickable(false);
									iv_ktwindlevel.setClickable(false);
									iv_ktoutter.setClickable(false);
									iv_ktinner.setClickable(false);
								} else {
									// Any mode on re-enables the controls disabled above.
									iv_ktwindsmall.setClickable(true);
									iv_windbig.setClickable(true);
									iv_ktwindlevel.setClickable(true);
									iv_ktoutter.setClickable(true);
									iv_ktinner.setClickable(true);
								}

								// 当前处在制暖
								if (states[0].equals("1")) {
									// Set here, before the fan-icon branch below, which reads it.
									isHot = 1;

									iv_kthot.setImageResource(R.drawable.tab4ecarwarm2);
									iv_ktwindsmall
											.setImageResource(R.drawable.tab4ecarlevelwarmsubt2);
									iv_windbig
											.setImageResource(R.drawable.tab4ecarlevelwarmadd2);
									// The power button is shown when either the heating flag or
									// the cooling flag is "1".
									iv_ktpower.setVisibility(View.VISIBLE);
								} else {
									isHot = 0;
									iv_kthot.setImageResource(R.drawable.tab4ecarwarmnormal2);
								}
								// 当前处在制冷
								if (states[1].equals("1")) {

									iv_ktcold
											.setImageResource(R.drawable.tab4ecarcold2);
									iv_ktpower.setVisibility(View.VISIBLE);
								} else {
									iv_ktcold
											.setImageResource(R.drawable.tab4ecarcoldnormal2);
								}

								// 内循环
								if (states[2].equals("0")) {
									// Field 2 equal to "0" selects inner circulation. Any other
									// value, including an unexpected one, shows outer.
									iv_ktoutter
											.setImageResource(R.drawable.tab4ecaroutsidedeselect2);
									iv_ktinner
											.setImageResource(R.drawable.tab4ecarinsideselect2);
								}
								// 外循环
								else {
									iv_ktoutter
											.setImageResource(R.drawable.tab4ecaroutsideselect2);
									iv_ktinner
											.setImageResource(R.drawable.tab4ecarinsidedeselect2);
								}

								// 显示风力大小
								if (states[3].equals("0")) {
									// Level 0 uses one icon in both modes. Levels 1 to 4 choose
									// warm or plain icons by isHot. Any other value leaves the
									// previous icon unchanged.
									iv_ktwindlevel
											.setImageResource(R.drawable.tab4ecarlevel0);
								} else if (states[3].equals("1")) {
									if (isHot == 1) {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevelwarm1);
									} else {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevel1);
									}
								} else if (states[3].equals("2")) {
									if (isHot == 1) {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevelwarm2);
									} else {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevel2);
									}
								} else if (states[3].equals("3")) {
									if (isHot == 1) {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevelwarm3);
									} else {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevel3);
									}
								} else if (states[3].equals("4")) {
									if (isHot == 1) {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevelwarm4);
									} else {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevel4);
									}
								}
							} else {
								// The server answered but refused. Its Msg text is shown as-is.
								MyToast.Toast(getActivity(),
										jo.getString("Msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A reply that is not valid JSON, or lacks IsSuccess or Data, shows a
							// generic error toast. The command handlers below only print the stack
							// trace.
							MyToast.Toast(getActivity(), "系统错误");
						}
					}
				}).execute();

	}

	// 制冷
	public void TurnCold(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));
		new HttpDigestClient(getActivity(),
				"http://203.0.113.4:8021/AirConditioning/TurnCold", params,
				"get", new DigestRequestHander() {
					@Override
					public void onSucess(String response) {
						try {
							JSONObject jo = new JSONObject(response);
							if (jo.getString("IsSuccess").equals("true")) {
								// Local state is reset to level 1, matching the plain level-1 icon
								// set below, so the next +/- tap steps from 1.
								isHot = 0;
								windLevel = 1;
								iv_kthot.setImageResource(R.drawable.tab4ecarwarmnormal2);
								iv_ktcold
										.setImageResource(R.drawable.tab4ecarcold2);
								iv_ktwindsmall
										.setImageResource(R.drawable.tab4ecarlevelcoldsubt2);
								iv_windbig
										.setImageResource(R.drawable.tab4ecarlevelcoldadd2);
								iv_ktwindlevel
										.setImageResource(R.drawable.tab4ecarlevel1);

								// Switching cooling on re-enables the controls disabled by Close
								// or by an off state.
								iv_ktwindsmall.setClickable(true);
								iv_windbig.setClickable(true);
								iv_ktwindlevel.setClickable(true);
								iv_ktoutter.setClickable(true);
								iv_ktinner.setClickable(true);
								iv_ktpower.setVisibility(View.VISIBLE);

							} else {
								MyToast.Toast(getActivity(),
										jo.getString("Msg"));

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}).execute();
	}

	// 制暖
	public void TurnHot(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));
		new HttpDigestClient(getActivity(),
				"http://203.0.113.4:8021/AirConditioning/TurnHot", params,
				"get", new DigestRequestHander() {
					@Override
					public void onSucess(String response) {
						try {
							JSONObject jo = new JSONObject(response);
							if (jo.getString("IsSuccess").equals("true")) {
								// Same as TurnCold, but with warm icons. isHot becomes 1, so later
								// fan-level icons use the warm set.
								isHot = 1;
								windLevel = 1;
								iv_kthot.setImageResource(R.drawable.tab4ecarwarm2);
								iv_ktcold
										.setImageResource(R.drawable.tab4ecarcoldnormal2);
								iv_ktwindsmall
										.setImageResource(R.drawable.tab4ecarlevelwarmsubt2);
								iv_windbig
										.setImageResource(R.drawable.tab4ecarlevelwarmadd2);
								iv_ktwindlevel
										.setImageResource(R.drawable.tab4ecarlevelwarm1);
								iv_ktwindsmall.setClickable(true);
								iv_windbig.setClickable(true);
								iv_ktwindlevel.setClickable(true);
								iv_ktoutter.setClickable(true);
								iv_ktinner.setClickable(true);
								iv_ktpower.setVisibility(View.VISIBLE);
							} else {
								MyToast.Toast(getActivity(),
										jo.getString("Msg"));

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}).execute();
	}

	// 内循环
	public void InnerLoop(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));
		new HttpDigestClient(getActivity(),
				"http://203.0.113.4:8021/AirConditioning/InnerLoop", params,
				"get", new DigestRequestHander() {
					@Override
					public void onSucess(String response) {
						try {
							JSONObject jo = new JSONObject(response);
							// Only the two circulation icons are swapped. isHot and windLevel are
							// untouched.
							if (jo.getString("IsSuccess").equals("true")) {
								iv_ktinner
										.setImageResource(R.drawable.tab4ecarinsideselect2);
								iv_ktoutter
										.setImageResource(R.drawable.tab4ecaroutsidedeselect2);
							} else {
								MyToast.Toast(getActivity(),
										jo.getString("Msg"));

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}).execute();
	}

	// 外循环
	public void OuterLoop(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));
		new HttpDigestClient(getActivity(),
				"http://203.0.113.4:8021/AirConditioning/OuterLoop", params,
				"get", new DigestRequestHander() {
					@Override
					public void onSucess(String response) {
						try {
							JSONObject jo = new JSONObject(response);
							// Mirror of InnerLoop: outer is selected and inner deselected.
							if (jo.getString("IsSuccess").equals("true")) {
								iv_ktinner
										.setImageResource(R.drawable.tab4ecarinsidedeselect2);
								iv_ktoutter
										.setImageResource(R.drawable.tab4ecaroutsideselect2);
							} else {
								MyToast.Toast(getActivity(),
										jo.getString("Msg"));

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}).execute();
	}

	/**
	 * 调节风速大小
	 * 
	 * @param carId
	 * @param userId
	 * @param windlevel
	 *            1到4
	 */

	public void WindLevel(int carId, int userId, int windlevel) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));
		// The level is the value onClick has already written into windLevel, in the range 1 to 4.
		params.add(new BasicNameValuePair("level", windlevel + ""));
		new HttpDigestClient(getActivity(),
				"http://203.0.113.4:8021/AirConditioning/WindLevel", params,
				"get", new DigestRequestHander() {

					@Override
					public void onSucess(String response) {
						try {
							JSONObject jo = new JSONObject(response);
							if (jo.getString("IsSuccess").equals("true")) {
								// The icon is chosen from the field windLevel, which onClick
								// changed before sending, combined with isHot. For example,
								// windLevel 3 while cooling shows the plain level-3 icon, and
								// while heating the warm one.
								if (windLevel == 1) {
									if (isHot == 1) {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevelwarm1);
									} else {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevel1);
									}
								} else if (windLevel == 2) {
									if (isHot == 1) {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevelwarm2);
									} else {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevel2);
									}
								} else if (windLevel == 3) {
									if (isHot == 1) {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevelwarm3);
									} else {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevel3);
									}
								} else if (windLevel == 4) {
									if (isHot == 1) {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevelwarm4);
									} else {
										iv_ktwindlevel
												.setImageResource(R.drawable.tab4ecarlevel4);
									}
								}
							} else {
								MyToast.Toast(getActivity(),
										jo.getString("Msg"));

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}).execute();
	}

	// 关闭空调
	public void Close(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));
		new HttpDigestClient(getActivity(),
				"http://203.0.113.4:8021/AirConditioning/Close", params,
				"get", new DigestRequestHander() {
					@Override
					public void onSucess(String response) {
						try {
							JSONObject jo = new JSONObject(response);
							// On success the view is put into the same idle look as the off branch
							// of the state fetch: idle icons, disabled controls and a hidden power
							// button.
							if (jo.getString("IsSuccess").equals("true")) {

								iv_ktcold
										.setImageResource(R.drawable.tab4ecarcoldnormal2);
								iv_kthot.setImageResource(R.drawable.tab4ecarwarmnormal2);
								iv_ktwindsmall
										.setImageResource(R.drawable.tab4ecarlevelcoldsubt2);
								iv_windbig
										.setImageResource(R.drawable.tab4ecarlevelcoldadd2);
								iv_ktwindlevel
										.setImageResource(R.drawable.tab4ecarlevel0);
								iv_ktoutter
										.setImageResource(R.drawable.tab4ecaroutsidedeselect2);
								iv_ktinner
										.setImageResource(R.drawable.tab4ecarinsidedeselect2);

								iv_ktwindsmall.setClickable(false);
								iv_windbig.setClickable(false);
								iv_ktwindlevel.setClickable(false);
								iv_ktoutter.setClickable(false);
								iv_ktinner.setClickable(false);

								iv_ktpower.setVisibility(View.INVISIBLE);
							} else {
								MyToast.Toast(getActivity(),
										jo.getString("Msg"));

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}).execute();
	}

	/**
	 * Dispatches each tap to one command. Every case re-reads and parses the logged-in user id at
	 * tap time.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_ktcold:
			TurnCold(carId, Integer.parseInt(OrangeApp
					.getInstance().getLoginUserId()));
			break;
		case R.id.iv_ktpower:
			Close(carId, Integer.parseInt(OrangeApp
					.getInstance().getLoginUserId()));
			break;
		case R.id.iv_kthot:
			TurnHot(carId, Integer.parseInt(OrangeApp
					.getInstance().getLoginUserId()));
			break;
		case R.id.iv_ktwindsmall:
			// Equivalent to windLevel <= 1, so 1 is the floor. With windLevel 1 a "minimum" toast
			// appears and nothing is sent; with windLevel 3 it becomes 2 and 2 is sent.
			if (0 >= windLevel - 1) {
				MyToast.Toast(getActivity(), "风量已最小");
			} else {
				// Decremented before the request, because the reply handler draws the icon from
				// the field rather than from its argument.
				windLevel--;
				WindLevel(carId, Integer.parseInt(OrangeApp
						.getInstance().getLoginUserId()), windLevel);
			}
			break;
		case R.id.iv_windbig:
			// Equivalent to windLevel >= 4, so 4 is the ceiling. With windLevel 4 a "maximum"
			// toast appears; with windLevel 2 it becomes 3 and 3 is sent.
			if (4 < windLevel + 1) {
				MyToast.Toast(getActivity(), "风量已最大");
			} else {
				windLevel++;
				WindLevel(carId, Integer.parseInt(OrangeApp
						.getInstance().getLoginUserId()), windLevel);
			}
			break;
		case R.id.iv_ktoutter:

			// Circulation taps send a command regardless of the current circulation mode. These
			// views only react while the unit is on.
			OuterLoop(carId, Integer.parseInt(OrangeApp
					.getInstance().getLoginUserId()));
			break;
		case R.id.iv_ktinner:
			InnerLoop(carId, Integer.parseInt(OrangeApp
					.getInstance().getLoginUserId()));
			break;
		}
	}

}
