/*
 * Parsed by requestMycarHandler; it has no fields beyond BaseBean's IsSuccess and Msg.
 */
package com.orange.rentCar.bean;

public class MycarBean extends BaseBean {
}
