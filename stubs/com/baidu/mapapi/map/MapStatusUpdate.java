// Stand-in for the Baidu map SDK (not available here): a change to the map status (new centre and/or zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	private final LatLng target;
	private final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/** Status after this change is made to the given one; parts not given are kept. */
	MapStatus applyTo(MapStatus current) {
		LatLng newTarget = target != null ? target : current.target;
		float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
		return new MapStatus(newTarget, newZoom);
	}
}
