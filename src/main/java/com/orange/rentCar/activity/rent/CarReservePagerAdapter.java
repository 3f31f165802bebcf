/*
 * Supplies image pages for a car reservation carousel, one per string in drawables. Each string is
 * appended to a fixed server base address and the image is loaded with ImageLoader. Page views are
 * added in instantiateItem, returned as their own keys, matched by identity and removed in
 * destroyItem. Every page uses the same indicator icon.
 */
package com.orange.rentCar.activity.rent;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.rentCar.R;
import com.orange.rentCar.widget.IconPagerAdapter;

public class CarReservePagerAdapter extends PagerAdapter implements IconPagerAdapter{
	private Context context;
	String drawables[];
	private LayoutInflater inflater;
	private String firstUrl;
	
	public CarReservePagerAdapter(Context context,String[] drawables) {
		super();
		this.context = context;
		this.drawables=drawables;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	@Override
	public int getCount() {
		return drawables.length;
	}


	 @Override  
     public Object instantiateItem(ViewGroup container, int position) {  
		 		View view_child=inflater.inflate(R.layout.car_reverse_vp_child, null);
		 		ImageView ivPicShow=(ImageView) view_child.findViewById(R.id.car_reverse_iv);
		 		// The base already ends in "/", and each entry is joined with no separator added.
		 		// An entry that starts with "/" therefore yields a double slash.
		 		String url="http://203.0.113.4:8004/"+drawables[position];
		 		ImageLoader.getInstance().displayImage(url, ivPicShow);
                container.addView(view_child);
                return view_child;                  
     }  
	 /**
	  * Bytes per row times height. For example, 400 row bytes and a height of 50 give 20000.
	  */
	 public long getSizeInBytes(Bitmap bitmap) {
	      return bitmap.getRowBytes() * bitmap.getHeight();
	   }
	@Override
	public boolean isViewFromObject(View v, Object arg1) {
		// The key returned by instantiateItem is the view, so reference equality identifies the
		// page.
		return v==arg1;
	}
	@Override
	public int getIconResId(int index) {
		return R.drawable.home_indicator_icon;
	}
}
