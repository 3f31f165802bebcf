// Stand-in for the Baidu map SDK (not available here): an image for a marker, kept as a drawable resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
