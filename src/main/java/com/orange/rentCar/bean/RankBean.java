/*
 * Filled by requestRankHandler; answer keys other than IsSuccess and Msg are skipped.
 */
package com.orange.rentCar.bean;

public class RankBean extends BaseBean {
}
