/*
 * Holds the app's latest server responses and the user's location in one shared object, so screens
 * can hand data to each other without passing it along. getInstance creates the object on its
 * first call and returns that same object afterwards. Every field starts null and stays null until
 * its setter is called, so a getter called before the matching request has stored a result returns
 * null. Setters replace the stored reference outright, and every later caller of the matching
 * getter sees the replacement.
 */
package com.orange.rentCar.application;

import com.baidu.mapapi.model.LatLng;
import com.orange.rentCar.bean.AreaBean;
import com.orange.rentCar.bean.BillBean;
import com.orange.rentCar.bean.CarBean;
import com.orange.rentCar.bean.CarByRankBean;
import com.orange.rentCar.bean.CarDetailBean;
import com.orange.rentCar.bean.CarIllegalBean;
import com.orange.rentCar.bean.CheckQrBean;
import com.orange.rentCar.bean.CouponBean;
import com.orange.rentCar.bean.LongRentBean;
import com.orange.rentCar.bean.MycarBean;
import com.orange.rentCar.bean.NewsBean;
import com.orange.rentCar.bean.OrderStateBean;
import com.orange.rentCar.bean.PriceBean;
import com.orange.rentCar.bean.RankBean;
import com.orange.rentCar.bean.RentDetailBean;
import com.orange.rentCar.bean.ReturnCarBean;
import com.orange.rentCar.bean.SiteBean;
import com.orange.rentCar.bean.SubmitOrderBean;
import com.orange.rentCar.bean.TimeDelayBean;
import com.orange.rentCar.bean.UserBean;
import com.orange.rentCar.bean.VerifyCodeBean;

/**
 * 
 * Model
 *
 */
public class OrangeDataManage {
	/**
	 * Stays null until the first getInstance call; after that it refers to the same object for as
	 * long as the class is loaded.
	 */
	private static OrangeDataManage instance = null;
	
	private VerifyCodeBean verifyCodeBean;//获取注册验证码
	
	/**
	 * Has the same type as verifyCodeBean but is a separate slot, so storing the registration
	 * check result does not overwrite the code-request result.
	 */
	private VerifyCodeBean regitBean;//验证注册
	
	private AreaBean areaBean;//获取区域
	
	private CarBean carBean;//获取当前上车地点附近的车
	
	private CarByRankBean carByRankBean;//根据车型排序获取附近车辆

	private CarDetailBean carDetailBean;//获取车详情
	
	private TimeDelayBean timeDelayBean;//获取租车费用
	
	private SubmitOrderBean submitOrderBean;//提交订单
	
	private OrderStateBean orderStateBean;//查询订单
	
	private CheckQrBean checkQrBean;//扫码验证车辆
	
	private ReturnCarBean returnCarBean;//还车
	
	/**
	 * orderStateBean, orderList and orderCurrent all hold an OrderStateBean. They are kept apart
	 * so that loading the order list does not replace the single-order query or the in-progress
	 * order. A reader must use the getter that matches the request that filled the slot.
	 */
	private OrderStateBean orderList;//订单状态列表
	
	private OrderStateBean orderCurrent;//正在进行中的订单
	
	private CouponBean couponBean;//优惠券
	
	private BillBean billBean;//详细账单
	
	/**
	 * A Baidu map SDK coordinate. It is null until a location has been stored, so map code that
	 * reads it early must expect null.
	 */
	private LatLng latLng;//用户位置
	
	private UserBean userBean;//用户表
	
	private SiteBean siteBean;//租车点
	
	private RankBean rankBean;//车型表
	
	private PriceBean priceBean;//租车价格
	
	private RentDetailBean rentDetailBean;//租车详情
	
	private NewsBean newsBean;//消息中心
	
	private MycarBean mycarbean;//我的车辆
	
	private CarIllegalBean carillegalbean;//车辆违章信息
	
	private LongRentBean longRentBean;//长租
	
	/**
	 * A public field with no getter or setter. Callers read and assign it directly, and it is null
	 * until one of them does.
	 */
	public String jinE;
	
	
	public NewsBean getNewsBean() {
		return newsBean;
	}
	public void setNewsBean(NewsBean newsBean) {
		this.newsBean = newsBean;
	}
	public RentDetailBean getRentDetailBean() {
		return rentDetailBean;
	}
	public void setRentDetailBean(RentDetailBean rentDetailBean) {
		this.rentDetailBean = rentDetailBean;
	}
	public LatLng getLatLng() {
		return latLng;
	}
	public void setLatLng(LatLng latLng) {
		this.latLng = latLng;
	}
	public PriceBean getPriceBean() {
		return priceBean;
	}
	public void setPriceBean(PriceBean priceBean) {
		this.priceBean = priceBean;
	}
	public RankBean getRankBean() {
		return rankBean;
	}
	public void setRankBean(RankBean rankBean) {
		this.rankBean = rankBean;
	}
	public SiteBean getSiteBean() {
		return siteBean;
	}
	public void setSiteBean(SiteBean siteBean) {
		this.siteBean = siteBean;
	}
	public UserBean getUserBean() {
		return userBean;
	}
	public void setUserBean(UserBean userBean) {
		this.userBean = userBean;
	}
	/**
	 * Builds the object only when the field is still null. The first call sees null and creates
	 * it; the second sees it set and returns it unchanged, so all callers share one set of fields.
	 */
	public static OrangeDataManage getInstance() {
		if(instance == null){
			instance = new OrangeDataManage();
		}
		return instance;
	}
	public VerifyCodeBean getVerifyCodeBean() {
		return verifyCodeBean;
	}
	public void setVerifyCodeBean(VerifyCodeBean verifyCodeBean) {
		this.verifyCodeBean = verifyCodeBean;
	}
	public VerifyCodeBean getRegitBean() {
		return regitBean;
	}
	public void setRegitBean(VerifyCodeBean regitBean) {
		this.regitBean = regitBean;
	}
	public AreaBean getAreaBean() {
		return areaBean;
	}
	public void setAreaBean(AreaBean areaBean) {
		this.areaBean = areaBean;
	}
	public CarBean getCarBean() {
		return carBean;
	}
	public void setCarBean(CarBean carBean) {
		this.carBean = carBean;
	}
	public CarByRankBean getCarByRankBean() {
		return carByRankBean;
	}
	public void setCarByRankBean(CarByRankBean carByRankBean) {
		this.carByRankBean = carByRankBean;
	}
	public CarDetailBean getCarDetailBean() {
		return carDetailBean;
	}
	public void setCarDetailBean(CarDetailBean carDetailBean) {
		this.carDetailBean = carDetailBean;
	}
	public TimeDelayBean getTimeDelayBean() {
		return timeDelayBean;
	}
	public void setTimeDelayBean(TimeDelayBean timeDelayBean) {
		this.timeDelayBean = timeDelayBean;
	}
	public SubmitOrderBean getSubmitOrderBean() {
		return submitOrderBean;
	}
	public void setSubmitOrderBean(SubmitOrderBean submitOrderBean) {
		this.submitOrderBean = submitOrderBean;
	}
	public OrderStateBean getOrderStateBean() {
		return orderStateBean;
	}
	public void setOrderStateBean(OrderStateBean orderStateBean) {
		this.orderStateBean = orderStateBean;
	}
	public CheckQrBean getCheckQrBean() {
		return checkQrBean;
	}
	public void setCheckQrBean(CheckQrBean checkQrBean) {
		this.checkQrBean = checkQrBean;
	}
	public ReturnCarBean getReturnCarBean() {
		return returnCarBean;
	}
	public void setReturnCarBean(ReturnCarBean returnCarBean) {
		this.returnCarBean = returnCarBean;
	}
	public OrderStateBean getOrderList() {
		return orderList;
	}
	public void setOrderList(OrderStateBean orderList) {
		this.orderList = orderList;
	}
	public OrderStateBean getOrderCurrent() {
		return orderCurrent;
	}
	public void setOrderCurrent(OrderStateBean orderCurrent) {
		this.orderCurrent = orderCurrent;
	}
	public CouponBean getCouponBean() {
		return couponBean;
	}
	public void setCouponBean(CouponBean couponBean) {
		this.couponBean = couponBean;
	}
	public BillBean getBillBean() {
		return billBean;
	}
	public void setBillBean(BillBean billBean) {
		this.billBean = billBean;
	}
	/**
	 * Reads and writes the field mycarbean; the accessor's casing differs from the field name, and
	 * this pair is the only way to reach that field.
	 */
	public MycarBean getMycarBean() {
		return mycarbean;
	}
	public void setMycarBean(MycarBean mycarbean) {
		this.mycarbean = mycarbean;
	}
	public CarIllegalBean getCarIllegalBean() {
		return carillegalbean;
	}
	public void setCarIllegalBean(CarIllegalBean carillegalbean) {
		this.carillegalbean = carillegalbean;
	}
	public LongRentBean getLongRentBean() {
		return longRentBean;
	}
	/**
	 * Stores whatever the caller passes, null included, so passing null clears the slot.
	 */
	public void setLongRentBean(LongRentBean longRentBean) {
		this.longRentBean = longRentBean;
	}
	
	
	
}
