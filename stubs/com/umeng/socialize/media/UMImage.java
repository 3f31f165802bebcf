// Stand-in for the Umeng share SDK (not available here): an image to share, kept as a drawable resource id.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	public Bitmap.CompressFormat compressFormat;

	private final int resourceId;

	public UMImage(Context context, int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
