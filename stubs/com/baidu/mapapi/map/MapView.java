// Stand-in for the Baidu map SDK (not available here): a view holding a map; draws a plain placeholder with a dot per marker.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
		init();
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
		dotPaint.setColor(Color.rgb(0xE0, 0x40, 0x30));
	}

	public BaiduMap getMap() {
		return map;
	}

	/** There are no zoom controls in this placeholder, so there is nothing to show or hide. */
	public void showZoomControls(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		MapStatus status = map.getMapStatus();
		// pixels per degree at this zoom (256 px world tile at zoom 0)
		double scale = 256.0 * Math.pow(2, status.zoom) / 360.0;
		float radius = 6 * getResources().getDisplayMetrics().density;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		for (OverlayOptions overlay : map.getOverlays()) {
			if (!(overlay instanceof MarkerOptions)) {
				continue;
			}
			LatLng p = ((MarkerOptions) overlay).getPosition();
			if (p == null) {
				continue;
			}
			LatLng centre = status.target != null ? status.target : p;
			float x = (float) (cx + (p.longitude - centre.longitude) * scale);
			float y = (float) (cy - (p.latitude - centre.latitude) * scale);
			canvas.drawCircle(x, y, radius, dotPaint);
		}
	}
}
