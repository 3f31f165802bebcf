/*
 * Supplies the news carousel's pages, one image page per headline, with each image loaded by
 * ImageLoader. Tapping a page starts NewsWebActivity with that headline's detail path in the "url"
 * extra. instantiateItem adds each page view to the container and returns that view as the page
 * key, which isViewFromObject compares by identity and destroyItem removes. Every page gets the
 * same indicator icon.
 */
package com.orange.rentCar.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.rentCar.R;
import com.orange.rentCar.bean.NewsBean;
import com.orange.rentCar.widget.IconPagerAdapter;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter implements IconPagerAdapter{
	private Context context;
	private LayoutInflater inflater;
	private String firstUrl;
	List<NewsBean.C_NewsManage> news;
	
	public NewsPagerAdapter(Context context,List<NewsBean.C_NewsManage> news) {
		super();
		this.context = context;
		this.news=news;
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
		return news.size();
	}
	 @Override  
     public Object instantiateItem(ViewGroup container, final int position) {  
		 		View view_child=inflater.inflate(R.layout.news_vp_child, null);
		 		ImageView ivPicShow=(ImageView) view_child.findViewById(R.id.news_iv);
		 		ImageLoader.getInstance().displayImage(news.get(position).getNew_PicturePath(), ivPicShow);
                ivPicShow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent i=new Intent(context,NewsWebActivity.class);
						i.putExtra("url", news.get(position).getNew_detailPath());
						context.startActivity(i);
					}
				});
                container.addView(view_child);
                return view_child;                  
     }  
	 /**
	  * Bytes per row times row count. For example, a 100-pixel-wide ARGB_8888 bitmap has 400 row
	  * bytes, so a height of 50 gives 20000.
	  */
	 public long getSizeInBytes(Bitmap bitmap) {
	      return bitmap.getRowBytes() * bitmap.getHeight();
	   }
	@Override
	public boolean isViewFromObject(View v, Object arg1) {
		// instantiateItem returns the page view itself, so identity is the correct match.
		return v==arg1;
	}
	@Override
	public int getIconResId(int index) {
		return R.drawable.news_indicator_icon;
	}
}
