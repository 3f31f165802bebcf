/*
 * requestPriceHandler stores this via setPriceBean; it carries only IsSuccess and Msg.
 */
package com.orange.rentCar.bean;

public class PriceBean extends BaseBean {
}
