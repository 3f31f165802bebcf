/*
 * requestReverseHandler parses into this; only the IsSuccess and Msg fields exist.
 */
package com.orange.rentCar.bean;

public class SubmitOrderBean extends BaseBean {
}
