/*
 * Shared by the verification-code and registration requests; it holds only IsSuccess and Msg.
 */
package com.orange.rentCar.bean;

public class VerifyCodeBean extends BaseBean {
}
