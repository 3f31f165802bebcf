/*
 * Holds the app's service endpoint URLs as string constants and declares the request methods an
 * implementing client must provide. Each URL joins one of the base addresses with a path at
 * compile time, so a base decides which server a whole group of endpoints reaches. The request
 * methods take the URL as their first argument instead of fixing it, so each caller pairs a
 * constant with a method itself. Most methods accept form-style RequestParams, and a few accept a
 * prebuilt StringEntity body. The callback is either loopj's AsyncHttpResponseHandler or
 * HttpResultHandler.
 */
package com.orange.rentCar.http;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.entity.StringEntity;

/**
 * Fields in an interface are implicitly public static final, and methods are implicitly public
 * abstract. Every concrete implementing class must therefore supply all the request methods below,
 * and it can use each URL constant by its simple name.
 */
public interface OHttpRequestInterface {
    
	/**
	 * Base for the api/ payment paths: the Alipay, UnionPay, trade-number and cash-voucher
	 * constants below all start from it.
	 */
	public static final String AREA_ADDRESS_PAY = "http://203.0.113.4:8005/"; //支付地址
	
	/**
	 * Base for the older Interfaces/V1 and SM/S pages. The joined strings are compile-time
	 * constants that javac copies into each class using them, so a change here reaches other
	 * classes only after they are recompiled.
	 */
	public static final String AREA_ADDRESS = "http://203.0.113.4:8004/";
	/**
	 * Holds the same text as AREA_ADDRESS but is a separate constant, so it can change without
	 * moving the page endpoints.
	 */
	public static final String AREA_ADDRESS_IMG = "http://203.0.113.4:8004/";
	
	/**
	 * Base for the Controller/Action style paths such as Login/Login, Car/..., AirConditioning/...
	 * and Charge/..., which the newer login, registration and car-control constants use.
	 */
	public static final String AREA_ADDRESS_New = "http://203.0.113.4:8021/"; //新版云地址
	
	/**
	 * Local-network base of the same shape as AREA_ADDRESS_New. It ends in a slash, so a path
	 * without a leading slash joins cleanly.
	 */
	public static final String AREA_ADDRESS_New_Local = "http://192.168.1.189:10006/"; //新版本地地址

	//业务接口
	//获取支付宝接口	
	public static final String GET_ALIPAT_URL =  AREA_ADDRESS_PAY+"api/OrangePay";
	//银联获取接口 
	public static final String GET_UPP_URL = AREA_ADDRESS_PAY + "api/UnionPay";
	//银联订单号
	public static final String GET_UPP_TRADENO_URL =  AREA_ADDRESS_PAY+"api/GetTradeNo";
	//获取现金券
	public static final String GET_XIANJINQUAN_URL =  AREA_ADDRESS_PAY+"api/CashPay";//充值现金券接口
	//获取优惠码
	public static final String GET_CASHCODE_URL =  AREA_ADDRESS + "Interfaces/V1/BankManage.aspx";
	//获取微信订单号
	public static final String GET_TRADENO_URL =  AREA_ADDRESS_PAY+"api/GetTradeNo";//获取交易号接口

	//获取支持的虚拟币类型
	public static final String GET_CHARGE_XIANJINQUAN_URL =  AREA_ADDRESS + "Interfaces/V1/GetCashType.aspx";
	//版本更新
	public static final String UPDATE_URL = AREA_ADDRESS + "Interfaces/V1/Update.ashx";
	//用户登录
	public static final String LOGIN_URL = AREA_ADDRESS + "Interfaces/V1/Login.aspx";
	//新版本用户登录
	public static final String LOGIN_URL_NEW = AREA_ADDRESS_New + "Login/Login";
	//退出登录
	public static final String GET_LOGOUT = AREA_ADDRESS + "Interfaces/V1/Logout.aspx";
	
	//开关车门的新接口
	public static final String GET_CARDOORSTATE_URL = AREA_ADDRESS_New +"Car/GetDoorState";
	//车辆钥匙状态
	public static final String GET_CARACCSTATE_URL = AREA_ADDRESS_New +"Car/GetAccState";
	//用户注册
	public static final String REGIST_URL = AREA_ADDRESS + "Interfaces/V1/Register.aspx";
	//新版本用户注册
	public static final String REGIST_URL_NEW = AREA_ADDRESS_New + "User/NextStep";
	//完成注册
	public static final String REGIST_URL_FINISH = AREA_ADDRESS_New + "User/Finish";
	//修改邮箱
	public static final String GET_CHANGMAIL_URL =  AREA_ADDRESS + "Interfaces/V1/UpdateEmail.aspx";
	
	//开关空调的新接口
	public static final String GET_AirConditioningClose_URL =  AREA_ADDRESS_New + "AirConditioning/Close";
	// 开关空调的新接口
	public static final String GET_TurnCold_URL = AREA_ADDRESS_New + "AirConditioning/TurnCold";
	// 开关空调的新接口
	public static final String GET_TurnHot_URL = AREA_ADDRESS_New + "AirConditioning/TurnHot";
	// 开关空调的新接口
	public static final String GET_WindLevel_URL = AREA_ADDRESS_New + "AirConditioning/WindLevel";
	// 开关空调的新接口
	public static final String GET_OuterLoop_URL = AREA_ADDRESS_New + "AirConditioning/OuterLoop";
	// 开关空调的新接口
	public static final String GET_InnerLoop_URL = AREA_ADDRESS_New + "AirConditioning/InnerLoop";
	
	
	/**
	 * The location-lock state query and the lock-on and lock-off endpoints after it form one set
	 * under the Car path of the new base.
	 */
	public static final String GET_GetCarLocationLockState_URL = AREA_ADDRESS_New +"Car/GetCarLocationLockState";
	public static final String GET_CarLocationLockOn_URL = AREA_ADDRESS_New +"Car/CarLocationLockOn";
	
	public static final String GET_CarLocationLockOff_URL = AREA_ADDRESS_New +"Car/CarLocationLockOff";
	
	public static final String GET_GetCarLocation_URL = AREA_ADDRESS_New +"Car/GetCarLocation";
	
	/**
	 * Air-conditioning state sits beside the control endpoints under AirConditioning, while the
	 * overall car status comes from the Car path.
	 */
	public static final String GET_GetAirConditioningState_URL = AREA_ADDRESS_New + "AirConditioning/GetAirConditioningState";
	//获取车辆信息
	public static final String GET_GetCarStatus_URL = AREA_ADDRESS_New + "Car/GetCarStatus";
	

	//修改密码
	public static final String GET_CHANGPWD_URL =  AREA_ADDRESS + "Interfaces/V1/UpdatePwd.aspx";
	//修改头像
	public static final String GET_CHANGHEAD_URL =  AREA_ADDRESS + "Interfaces/V1/UpdateUserPhoto.aspx";
	//用户信息
	public static final String GET_GETUINFO_URL =  AREA_ADDRESS + "Interfaces/V1/GetUserInfo.aspx";


	//订单中选择车型
	public static final String GET_CAR_TYPE_URL =  AREA_ADDRESS + "Interfaces/V1/GetCarByTypeName.aspx";

	//代金券
	public static final String GET_GETCOUPON_URL =  AREA_ADDRESS + "Interfaces/V1/GetMyCoupon.aspx";

	//================================================================================//
	//获取全部的停车场地
	public static final String GET_STOP_HOME_URL =  AREA_ADDRESS + "Interfaces/V1/GetSite.aspx";
	//长租
	public static final String GET_LONG_CAR =  AREA_ADDRESS + "Interfaces/V1/LongCar.aspx";
	//优惠码的有效性
	public static final String GET_CHECKQRCODE_URL =  AREA_ADDRESS + "Interfaces/V1/CheckQRCode.aspx";
	//预约下单
	public static final String GET_REVERSE_URL =  AREA_ADDRESS + "Interfaces/V1/SubmitOrder.aspx";
	//保存cityid
	public static final String GET_CITYID_URL =  AREA_ADDRESS + "Interfaces/V1/GetCityId.aspx";
	//拉取一条订单
	public static final String GET_ORDLER_URL =  AREA_ADDRESS + "Interfaces/V1/GetMyOrder.aspx";



	//closedoor
	public static final String GET_CloseDoor_URL =  AREA_ADDRESS_New + "Car/CloseDoor";

	//opendoor
	public static final String GET_OpenDoor_URL =  AREA_ADDRESS_New + "Car/OpenDoor";
	/**
	 * FindCar sits with OpenDoor and CloseDoor under Car on the new base, while the older lock and
	 * unlock endpoints further down use Interfaces/V1 on AREA_ADDRESS.
	 */
	public static final String GET_FindCar_URL =  AREA_ADDRESS_New + "Car/FindCar";

	/**
	 * The news, advertisement, message and password-retrieval endpoints are all Interfaces/V1
	 * pages on AREA_ADDRESS.
	 */
	public static final String NEWS_URL =  AREA_ADDRESS + "Interfaces/V1/NewsManage.aspx";
	public static final String GET_ADVERTISEMENT_URL =  AREA_ADDRESS + "Interfaces/V1/GetAdvertisement.aspx";

	public static final String GET_MESSAGE_URL =  AREA_ADDRESS + "Interfaces/V1/GetMessage.aspx";
	public static final String GET_FIND_PWD =  AREA_ADDRESS + "Interfaces/V1/RetrievePWD.aspx";
	/**
	 * Joins the same base and path as REGIST_URL, so both names yield an identical string and
	 * reach the same page.
	 */
	public static final String VERIFY_CODE_URL =  AREA_ADDRESS + "Interfaces/V1/Register.aspx";

	//==================新规则================//
	//要求获取验证码的接口
	public static final String VERIFY_CODE_URL_NEW =  AREA_ADDRESS_New + "User/GetCode";
	//启动页广告
	public static final String GET_SPLASH_URL =  AREA_ADDRESS + "/Interfaces/V1/getAdStart.aspx";
	//提现
	public static final String GET_CASH_URL =  AREA_ADDRESS + "Interfaces/V1/TIXIAN.aspx";
	//mycar
	public static final String GET_MYCAR_URL =  AREA_ADDRESS_New + "Car/GetMyCar";
	/**
	 * Equal to GET_MYCAR_URL, so the two names are interchangeable wherever a URL is passed.
	 */
	public static final String GET_MYCAR_URL1 =  AREA_ADDRESS_New + "Car/GetMyCar";
	//提交企业认证信息
	public static final String MYCARAPPLY_URL =  AREA_ADDRESS_New + "/Car/MyCarApply";
		
	//在线客服的电话
	public static final String GET_TEL_URL =  AREA_ADDRESS + "Interfaces/V1/getTel.aspx";
	//在线客服的电话新
	public static final String GET_TEL_URL_NEW =  AREA_ADDRESS_New + "/Tel/GetServiceTel";
	
	
	//获取协议接口
	public static final String GET_AGREEMENT_URL =  AREA_ADDRESS + "SM/S/XyDetails.aspx";
	//关于我们
	public static final String ABOUT_URL =  AREA_ADDRESS + "SM/S/AboutUsDetail.aspx";
	
	//获取推送范围内的充电桩
	public static final String GET_SITECHARGE_URL = AREA_ADDRESS + "Interfaces/V1/GetSiteCharge.aspx";
	/**
	 * Newer charging-site lookup on the new base, next to the Interfaces/V1 version above it.
	 * Which one a request uses depends only on the URL the caller passes.
	 */
	public static final String GET_SITECHARGE_URL_NEW = AREA_ADDRESS_New + "Charge/GetChargeSite";
	//扫描充电桩二维码接口
	public static final String CHARGE_ADDRESS = AREA_ADDRESS_New + "Charge/ScanToCharge";
	
	
    //显示订单中车辆的价格
    public static final String GET_PRICE_URL =  AREA_ADDRESS + "Interfaces/V1/GetPrice.aspx";
    //获取取车地址
    public static final String GET_TACKCAR_URL =  AREA_ADDRESS + "Interfaces/V1/TakeCar.aspx";
    //获取最大时长
    public static final String GET_TIME_URL =  AREA_ADDRESS + "Interfaces/V1/GetMaxMinutes.aspx";
    
    //获取充值的接口
    public static final String Recharge_URL =  AREA_ADDRESS + "Interfaces/V1/RechargeCard.aspx";
    //车型根据城市id获取车辆的接口
    public static final String GET_CARS_URL =  AREA_ADDRESS + "Interfaces/V1/GetCar.aspx";
    //addTiXianCard
    public static final String GET_CARDRECODES_URL =  AREA_ADDRESS + "Interfaces/V1/GetTiXianState.aspx";
    //根据订单号获取车型
    public static final String GET_CARGRADEBYORDERCODE_URL =  AREA_ADDRESS + "Interfaces/V1/GetCarGradeByOrderCode.aspx";
    
    //获取车型
    public static final String GRAGE_URL =  AREA_ADDRESS + "Interfaces/V1/GetGrade.aspx";
    //还车操作
    public static final String GET_RETURNCAR_URL =  AREA_ADDRESS + "Interfaces/V1/TheCar.aspx";

    
    //车型根据城市id获取车辆的接口
    public static final String GET_CARS_BY_RANK_URL =  AREA_ADDRESS + "Interfaces/V1/GetCarType.aspx";
    
    //通过城市id获取车辆信息
    public static final String GET_CARDETAIL_URL =  AREA_ADDRESS + "Interfaces/V1/CarDetail.aspx";
    
    
    
    /**
     * Like most AREA_ADDRESS endpoints, this is a .aspx page under Interfaces/V1, whereas the
     * new-base endpoints use Controller/Action paths with no extension.
     */
    public static final String GET_SERVER_TIME_URL = AREA_ADDRESS +"Interfaces/V1/Global.aspx";//获取服务器时间
    
    //获取所有城市的接口
    public static final String GET_AREA_URL =  AREA_ADDRESS + "Interfaces/V1/GetCity.aspx";
    
    /**是否可以长租的接口，true/false*/
    public static final String GET_LONGRENTCARS_URL =  AREA_ADDRESS_New + "/LongRent/GetLongRentCar";
    /**
     * JMUser lookup on the new base. requestGetJMUserHandler is the method with the matching name.
     */
    public static final String GET_JMUSER_URL =  AREA_ADDRESS_New + "/JMUser/GetJMUser";
    
    /**锁车操作*/
    public static final String GET_LOCKCAR_URL =  AREA_ADDRESS + "Interfaces/V1/LockCar.aspx";
    /**
     * Unlock pairs with GET_LOCKCAR_URL on the old base, whereas door and engine control use the
     * new base.
     */
    public static final String GET_UNLOCKCAR_URL =  AREA_ADDRESS + "Interfaces/V1/UnLockCar.aspx";
    
    //分享的参数
    public static final String GET_APPSHAREPARA_URL =  AREA_ADDRESS_New + "/Share/AppShare";

    /**
     * Engine start and stop both sit under Car on the new base, next to GET_CARACCSTATE_URL, which
     * reads the key state.
     */
    public static final String GET_CARACCSTART_URL =  AREA_ADDRESS_New + "Car/StartCar";
    public static final String GET_CARACCSTOP_URL =  AREA_ADDRESS_New + "Car/StopCar";
    
    //查询车辆违章
    public static final String GET_CarIllegal_URL =  AREA_ADDRESS_New + "Car/GetMyCarIllegal";
    
    /**********************************************【网络请求公共方法】**********************************************/
    
    public void requestLoginHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    /**
     * A second requestSignHandler takes a StringEntity instead. Java picks the version from the
     * static type of the second argument, so a bare null there is ambiguous and will not compile
     * without a cast.
     */
    public void requestSignHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    /**
     * Like the other request methods, it receives the full URL from the caller. The code and
     * registration calls can therefore target old or new endpoints without changing this
     * signature.
     */
    public void requestGetVCodeHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    public void requestRegistHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    /**
     * Password retrieval, mail change and password change each get their own method although the
     * signatures match, so an implementation may treat each call differently.
     */
    public void requestFindPwdHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    public void requestChangeMailHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    public void requestChangePwdHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    public void requestCouponHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    public void requestRechargeCardHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    /**
     * The car-info, cars, get-car and cars-by-rank or by-type methods share one signature. None of
     * them is bound to a specific URL, so the endpoint choice lies entirely with the caller.
     */
    public void requestCarInfoHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    public void requestReverseHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    public void requestCarsHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    public void requestGetCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
    
    /**
     * RequestParams carries key-value pairs and files. loopj encodes them into the query string
     * for a get, and into a form or multipart body for a post, depending on which call the
     * implementation makes.
     */
    public void requestCarsByRankHandler(String url, RequestParams requestParams, AsyncHttpResponseHandler responseHandler);

	public void requestCarsByTypeHandler(String url, RequestParams requestParams,  AsyncHttpResponseHandler responseHandler);
	
	public void requestInfoSubmitHandler(String url, RequestParams requestParams,  AsyncHttpResponseHandler responseHandler);
	
	public void requestSiteByAreaHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestSiteByCityHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestOrderCurrentHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestOrderHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestLongRentHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestRentDetailHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestCancleRentHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestMyBillHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	/**
	 * The only method here without a Handler suffix in its name. Its signature is the same as its
	 * neighbours'.
	 */
	public void requestServerTime(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestAreaHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestOrderListHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	/**
	 * Unlock request. The matching constant is GET_UNLOCKCAR_URL on the old base.
	 */
	public void requestUnLockCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestGetLongRentCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestGetappshareparmHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestReturnCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestTimeHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestWithDrawCashHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	/**
	 * Violation lookup. The matching constant is GET_CarIllegal_URL on the new base, but the
	 * method accepts any URL.
	 */
	public void requestCarIllegalHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestLoginOutHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestMyCarApply(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestGetJMUserHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	/**
	 * requestGetMyCar1Handler and requestMycarHandler both exist, matching the two equal my-car
	 * URL constants.
	 */
	public void requestGetMyCar1Handler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestMycarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestNewsHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	public void requestPriceHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	//添加支付宝
	public void requestTradeHandler(String url, StringEntity requestParam,
			AsyncHttpResponseHandler responseHandler);
	
	/**
	 * Lock-car keeps the AsyncHttpResponseHandler callback, while several methods after it switch
	 * to HttpResultHandler, so an implementation has to match its response handling to each
	 * method.
	 */
	public void requestLockCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	
	//获取优惠码
	public void requestCashCodeHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//现金券充值
	public void requestXJQHandler(String url ,StringEntity stringEntity, AsyncHttpResponseHandler responseHandler);
	//获取消息
	public void requestMessageHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//得到现金券的接口
	public void requestCashMessageHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//获取车型
	public void requestRankHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	//获取现金券计费
	public void requestChargeXJQHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//获取订单号
	public void requestOrdercodeHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	/**
	 * A StringEntity is sent as the raw request body, unlike the key-value encoding of
	 * RequestParams. This signature carries no content type, so the type comes from the entity or
	 * the implementation.
	 */
	public void requestSignHandler(String url ,StringEntity stringEntity, AsyncHttpResponseHandler responseHandler);
	//扫码充电
	public void requestScanToGetCodeHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	//充电
	public void requestScanToChargeHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler);
	//获取客服电话
	public void requestTelHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//银行卡列表
	public void requestCardListHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//删除银行卡
	public void requestDeleteCardHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//更新
	public void requestUpdateHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//闪屏
	public void requestSplashHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//获取广告
	public void requestAdvertisementHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//获取协议
	public void requestAgreementHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//获取城市id
	public void requestCIdHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler);
	//上传头像
	public void requestUploadHeadHandler(String url, RequestParams requestParams, AsyncHttpResponseHandler responseHandler);
	//获取充电桩
	public void requestChargingSiteHandler(String url, RequestParams requestParams, HttpResultHandler responseHandler);
	
}
