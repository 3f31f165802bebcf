/*
 * Starts the camera or the gallery for a result, and reads or writes picture files. takePhoto
 * returns the target path because the camera writes the image into that file, so the caller keeps
 * the path and reads it back with compressImageFromFile once the result arrives.
 */
package com.orange.rentCar.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：拍照、从相册选择、压缩、保存
 */
public class PicsUtil {
	public static PicsUtil getInstance() {
		return new PicsUtil();
	}

	// 拍照存到新文件，返回文件路径
	public String takePhoto(Activity activity, int requestCode) {
		File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
		return file.getPath();
	}

	// 打开相册选择图片
	public void pickPhoto(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, requestCode);
	}

	// 按比例缩小到480x800以内读取图片，读不了返回null
	public Bitmap compressImageFromFile(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		// Doubles the sample size until both sides fit. For example, 2000x3000 gives 1000x1500,
		// then 500x750, then 250x375 at scale 8, because 500 is still over 480.
		while (options.outWidth / scale > 480 || options.outHeight / scale > 800) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}

	// 把图片写回文件
	public static void savePicToSdcard(Bitmap bitmap, String path) {
		if (bitmap == null || path == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			// A path ending in .png, in any letter case, is saved as PNG; anything else is saved
			// as JPEG at quality 90.
			bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
