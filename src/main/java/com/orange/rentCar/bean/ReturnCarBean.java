/*
 * Parsed from requestReturnCarHandler's answer; only IsSuccess and Msg are read.
 */
package com.orange.rentCar.bean;

public class ReturnCarBean extends BaseBean {
}
