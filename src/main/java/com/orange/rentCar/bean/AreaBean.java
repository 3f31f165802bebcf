/*
 * Area answer with no fields of its own, so only IsSuccess and Msg are read.
 */
package com.orange.rentCar.bean;

public class AreaBean extends BaseBean {
}
