// Stand-in for the Baidu map SDK (not available here): what the map shows (centre point and zoom level).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

	/** Centre of the map; null when none was given yet. */
	public final LatLng target;
	/** Zoom level; Float.NaN in a status built without a zoom (the map then keeps its own). */
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public static final class Builder {

		private LatLng target;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, Float.NaN);
		}
	}
}
