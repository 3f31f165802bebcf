/*
 * requestCouponHandler parses into this and stores it; it holds only IsSuccess and Msg.
 */
package com.orange.rentCar.bean;

public class CouponBean extends BaseBean {
}
