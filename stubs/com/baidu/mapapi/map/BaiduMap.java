// Stand-in for the Baidu map SDK (not available here): the map of a MapView; keeps its status and overlays.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

	private static final float DEFAULT_ZOOM = 12f;

	private final MapView view;
	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private MapStatus status = new MapStatus(null, DEFAULT_ZOOM);

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
		view.postInvalidate();
	}

	/** No animation here: the change is made at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
		view.postInvalidate();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	/** The overlays added so far, oldest first. */
	public List<OverlayOptions> getOverlays() {
		return Collections.unmodifiableList(new ArrayList<OverlayOptions>(overlays));
	}
}
