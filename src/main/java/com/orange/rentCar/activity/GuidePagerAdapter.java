/*
 * Feeds the guide ViewPager one page per advertisement, each an inflated layout whose ImageView is
 * loaded by the ImageLoader singleton from a server prefix plus ADVER_PATH. It gives the
 * IconPageIndicator the same icon for every page.
 */
package com.orange.rentCar.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.rentCar.R;
import com.orange.rentCar.bean.AdvertisementBean;
import com.orange.rentCar.widget.IconPagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter implements IconPagerAdapter{

	private LayoutInflater inflater;
	private Context context;
	private String firstUrl;
	List<AdvertisementBean.Advertisement> adverts;
	
	public GuidePagerAdapter(Context context,List<AdvertisementBean.Advertisement> adverts) {
		this.context = context;
		this.adverts=adverts;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public int getCount() {
		// The page count is the size of the list given to the constructor; GuideActivity builds
		// this adapter only with a non-empty list.
		return adverts.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated without a parent, then added to the container and returned as the page key,
		// which isViewFromObject compares by identity.
		View view_child = inflater.inflate(R.layout.adverts_vp_child, null);
		ImageView ivPicShow = (ImageView) view_child.findViewById(R.id.adert_iv);
		ImageLoader.getInstance().displayImage("http://203.0.113.4:8004/"+adverts.get(position).getADVER_PATH(), ivPicShow);
		container.addView(view_child);
		return view_child;
	}
	
	/**
	 * Bytes held by a bitmap's pixels, computed as row bytes times height. For example, 1920-byte
	 * rows times 800 rows gives 1,536,000.
	 */
	public long getSizeInBytes(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public int getIconResId(int index) {
		return R.drawable.guide_indicator_icon;
	}
}
