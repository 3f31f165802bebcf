/*
 * Carries a list of car models decoded from JSON by Jackson, with each element's keys bound to
 * fields through @JsonProperty names such as TYPE_NAMES. Objects of this type are stored and read
 * back through OrangeDataManage's setCarByRankBean and getCarByRankBean. CarType.toString returns
 * the model name, which is what appears wherever an element is turned into text.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 车型排序
 * 
 * 
 *
 */
public class CarByRankBean extends BaseBean{

	/**
	 * Filled from the JSON key Data exactly as spelled. The list keeps the order of the JSON array
	 * and stays null if the key is absent.
	 */
	@JsonProperty("Data")
    private List<CarType> Data;

	public List<CarType> getData() {
		return Data;
	}

	public void setData(List<CarType> data) {
		Data = data;
	}

	/**
	 * Keys in an element that match no field are skipped instead of failing the whole parse.
	 * Serializable lets a CarType be written with Java serialization, and every field is a String
	 * or an int.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
    public static class CarType implements Serializable{
		@JsonProperty("TYPE_ISPHOTO")
		private String TYPE_ISPHOTO;//图片
		/**
		 * A primitive int, so an element without TYPE_ID decodes as 0 rather than null, and a
		 * missing id cannot be told apart from a real id of 0.
		 */
		@JsonProperty("TYPE_ID")
        private int TYPE_ID;
		@JsonProperty("TYPE_GRADE")
        private String TYPE_GRADE;//车的描述
		@JsonProperty("TYPE_FIELDS")
        private String TYPE_FIELDS;//类别
		@JsonProperty("TYPE_NAMES")
        private String TYPE_NAMES;//	车辆型号
		/**
		 * Also an int, so a missing seat count reads as 0.
		 */
		@JsonProperty("TYPE_SEATNUM")
        private int TYPE_SEATNUM;//乘坐人数
		/**
		 * Range, charge time, top speed and the per-100-km figures are kept as strings, so any
		 * arithmetic on them needs parsing first.
		 */
		@JsonProperty("TYPE_XHLC")
        private String TYPE_XHLC;//续航里程
		@JsonProperty("TYPE_CDSJ")
        private String TYPE_CDSJ;//充电时间
		@JsonProperty("TYPE_ZGSS")
        private String TYPE_ZGSS;//最高时速
		@JsonProperty("TYPE_BGLHD")
        private String TYPE_BGLHD;//百公里耗电
		@JsonProperty("TYPE_BGLJS")
        private String TYPE_BGLJS;//百公里加速
		@JsonProperty("TYPE_XFYJ")
        private String TYPE_XFYJ;
		@JsonProperty("TYPE_STATE")
        private String TYPE_STATE;//状态
		@JsonProperty("TYPE_STARTFEE")
		private String TYPE_STARTFEE;//起步价
		
		public String getTYPE_ISPHOTO() {
			return TYPE_ISPHOTO;
		}
		public void setTYPE_ISPHOTO(String tYPE_ISPHOTO) {
			TYPE_ISPHOTO = tYPE_ISPHOTO;
		}
		public int getTYPE_ID() {
			return TYPE_ID;
		}
		public void setTYPE_ID(int tYPE_ID) {
			TYPE_ID = tYPE_ID;
		}
		public String getTYPE_GRADE() {
			return TYPE_GRADE;
		}
		public void setTYPE_GRADE(String tYPE_GRADE) {
			TYPE_GRADE = tYPE_GRADE;
		}
		public String getTYPE_FIELDS() {
			return TYPE_FIELDS;
		}
		public void setTYPE_FIELDS(String tYPE_FIELDS) {
			TYPE_FIELDS = tYPE_FIELDS;
		}
		public String getTYPE_NAMES() {
			return TYPE_NAMES;
		}
		public void setTYPE_NAMES(String tYPE_NAMES) {
			TYPE_NAMES = tYPE_NAMES;
		}
		public int getTYPE_SEATNUM() {
			return TYPE_SEATNUM;
		}
		public void setTYPE_SEATNUM(int tYPE_SEATNUM) {
			TYPE_SEATNUM = tYPE_SEATNUM;
		}
		public String getTYPE_XHLC() {
			return TYPE_XHLC;
		}
		public void setTYPE_XHLC(String tYPE_XHLC) {
			TYPE_XHLC = tYPE_XHLC;
		}
		public String getTYPE_CDSJ() {
			return TYPE_CDSJ;
		}
		public void setTYPE_CDSJ(String tYPE_CDSJ) {
			TYPE_CDSJ = tYPE_CDSJ;
		}
		public String getTYPE_ZGSS() {
			return TYPE_ZGSS;
		}
		public void setTYPE_ZGSS(String tYPE_ZGSS) {
			TYPE_ZGSS = tYPE_ZGSS;
		}
		public String getTYPE_BGLHD() {
			return TYPE_BGLHD;
		}
		public void setTYPE_BGLHD(String tYPE_BGLHD) {
			TYPE_BGLHD = tYPE_BGLHD;
		}
		public String getTYPE_BGLJS() {
			return TYPE_BGLJS;
		}
		public void setTYPE_BGLJS(String tYPE_BGLJS) {
			TYPE_BGLJS = tYPE_BGLJS;
		}
		public String getTYPE_XFYJ() {
			return TYPE_XFYJ;
		}
		public void setTYPE_XFYJ(String tYPE_XFYJ) {
			TYPE_XFYJ = tYPE_XFYJ;
		}
		public String getTYPE_STATE() {
			return TYPE_STATE;
		}
		public void setTYPE_STATE(String tYPE_STATE) {
			TYPE_STATE = tYPE_STATE;
		}
		/**
		 * Returns only the model name, or null when TYPE_NAMES was absent from the JSON.
		 */
		@Override
		public  String toString(){
		return TYPE_NAMES;
		}
		
		
		
		
	}
}
