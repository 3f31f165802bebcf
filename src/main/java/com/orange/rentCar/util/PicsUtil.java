package com.orange.rentCar.util;

import android.app.Activity;
import android.graphics.Bitmap;

public class PicsUtil {
	public static PicsUtil getInstance() {
		return new PicsUtil();
	}

	public String takePhoto(Activity activity, int requestCode) {
		return null;
	}

	public void pickPhoto(Activity activity, int requestCode) {
	}

	public Bitmap compressImageFromFile(String path) {
		return null;
	}

	public static void savePicToSdcard(Bitmap bitmap, String path) {
	}
}
