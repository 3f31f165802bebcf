/*
 * Backs a news list whose row 0 is a headline carousel and whose other rows each show one news
 * item. For row 0, getView inflates the header and stores its pager, indicator and title views in
 * fields. It then calls setViewPager, which builds a NewsPagerAdapter from the shared headline
 * list in OrangeDataManage and keeps the title in step with the selected page. Every other row is
 * inflated anew and filled from newsBody at the same index, with the image loaded through
 * ImageLoader.
 */
package com.orange.rentCar.activity.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.NewsBean;
import com.orange.rentCar.widget.IconPageIndicator;

import java.util.List;

public class NewsAdapter extends BaseAdapter{
	private NewsPagerAdapter newsPagerAdapter;

	/**
	 * Holds one item row's views and is attached to that row as its tag.
	 */
	public static class ViewHolder{
		public TextView news_title;
		public TextView news_subtitle;
		public TextView news_time;
		public ImageView news_iv;
	}
	/**
	 * The row count equals this list's size, so element 0 sits in the header's slot and is never
	 * drawn as an item.
	 */
	private List<NewsBean.C_NewsManage> newsBody;
	private boolean showRank=false;
	/**
	 * The header fields below are assigned only while row 0 is built, and setViewPager reads them,
	 * so they are null until getView(0) has run.
	 */
	private ViewPager viewPager;
	private IconPageIndicator indicator;
	private TextView titleTv;
	private RelativeLayout headView;
	private Context context;
	private LayoutInflater inflater;
	private RelativeLayout vp_rl;
	public NewsAdapter(Context context,List<NewsBean.C_NewsManage> newsBody,boolean showRank) {
		super();
		this.context=context;
		this.newsBody=newsBody;
		this.showRank=showRank;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return newsBody.size();
	}

	@Override
	public NewsBean.C_NewsManage getItem(int position) {
		return newsBody.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Only swaps the reference, so the list redraws after the caller calls notifyDataSetChanged.
	 */
	public void setData(List<NewsBean.C_NewsManage> newsBody) {
		this.newsBody=newsBody;
	}
	private void setViewPager(List<NewsBean.C_NewsManage> list) {
		newsPagerAdapter = new NewsPagerAdapter(context, list);
        viewPager.setAdapter(newsPagerAdapter);
	 	// Shows headline 0 before any page change. It throws IndexOutOfBoundsException if the
	 	// headline list is empty.
	 	titleTv.setText(OrangeDataManage.getInstance().getNewsBean().getData().getL_Head().get(0).getNew_Title());
	     indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	    	 @Override
	    	 public void onPageSelected(int arg0) {
				String title="";
				// The pager was built from this same headline list, so the selected page index
				// arg0 points at the matching headline.
				if(OrangeDataManage.getInstance().getNewsBean().getData().getL_Head()!=null){
					title=OrangeDataManage.getInstance().getNewsBean().getData().getL_Head().get(arg0).getNew_Title();
				}
					titleTv.setText(title);
	    	 }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
		indicator.setViewPager(viewPager);
	}


     @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view=null;
		ViewHolder holder;
		// Position 0 is always the carousel header, whatever newsBody holds at index 0.
		if(position==0){
			view=inflater.inflate(R.layout.convertview_newsheader, null);
			viewPager=(ViewPager)view.findViewById(R.id.news_vp);
			indicator=(IconPageIndicator) view.findViewById(R.id.news_indicator);
			titleTv = (TextView) view.findViewById(R.id.title);
			List<NewsBean.C_NewsManage> l_head=OrangeDataManage.getInstance().getNewsBean().getData().getL_Head();
			setViewPager(l_head);
			indicator.setViewPager(viewPager);
		}else{
			view=inflater.inflate(R.layout.item_for_news, null);
			holder=new ViewHolder();
			holder.news_title=(TextView) view.findViewById(R.id.news_title);
			holder.news_subtitle=(TextView) view.findViewById(R.id.news_subtitle);
			holder.news_time=(TextView) view.findViewById(R.id.news_time);
			holder.news_iv=(ImageView) view.findViewById(R.id.news_iv);
			view.setTag(holder);
			// 赋值
			holder.news_title.setText(newsBody.get(position).getNew_Title());
			String sub=newsBody.get(position).getNew_DESC();
			// A 25-character description shows its first 20 characters plus "...", while one of 20
			// or fewer is shown whole.
			if(newsBody.get(position).getNew_DESC().toCharArray().length>20)
				sub=newsBody.get(position).getNew_DESC().substring(0, 20)+"...";
			holder.news_subtitle.setText(sub);
			holder.news_time.setText(newsBody.get(position).getNew_Date());
			// ImageLoader fills the view asynchronously, so the row returns before the picture
			// arrives.
			ImageLoader.getInstance().displayImage(newsBody.get(position).getNew_PicturePath(), holder.news_iv);
		}
		return view;
	}

}
