/*
 * requestRentDetailHandler's answer; it holds just BaseBean's IsSuccess and Msg fields.
 */
package com.orange.rentCar.bean;

public class RentDetailBean extends BaseBean {
}
