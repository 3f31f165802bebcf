/*
 * Adds nothing to BaseBean; an answer read as this yields IsSuccess and Msg.
 */
package com.orange.rentCar.bean;

public class CheckQrBean extends BaseBean {
}
