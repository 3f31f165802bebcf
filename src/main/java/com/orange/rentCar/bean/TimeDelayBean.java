/*
 * Answer of requestTimeHandler; it has no fields of its own beyond IsSuccess and Msg.
 */
package com.orange.rentCar.bean;

public class TimeDelayBean extends BaseBean {
}
