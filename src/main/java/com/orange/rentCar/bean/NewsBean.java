package com.orange.rentCar.bean;

import java.util.List;

public class NewsBean extends BaseBean {
	private Data Data;

	public Data getData() {
		return Data;
	}

	public static class Data {
		public List<C_NewsManage> getL_Head() {
			return null;
		}

		public List<C_NewsManage> getL_Body() {
			return null;
		}
	}

	public static class C_NewsManage {
		public String getNew_Title() {
			return null;
		}

		public String getNew_DESC() {
			return null;
		}

		public String getNew_Date() {
			return null;
		}

		public String getNew_PicturePath() {
			return null;
		}

		public String getNew_detailPath() {
			return null;
		}
	}
}
