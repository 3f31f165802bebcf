/*
 * requestCarIllegalHandler parses into this; it keeps only BaseBean's IsSuccess and Msg.
 */
package com.orange.rentCar.bean;

public class CarIllegalBean extends BaseBean {
}
