/*
 * Shows a swipeable pager of advertisement images taken from SplashActivity.adb, then moves on to
 * MainActivity after a countdown, a tap on the skip label, or a leftward fling on the last page.
 * With no ads it moves on straight away. A Timer thread ticks once a second and hands the work to
 * mHandler, which updates the label or calls SkipTo. SkipTo forwards this activity's extras to
 * MainActivity and finishes.
 */
package com.orange.rentCar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.bean.AdvertisementBean;
import com.orange.rentCar.widget.IconPageIndicator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends Activity implements View.OnClickListener{
	private GestureDetector mGestureDetector;
	private TextView tv_skip;
	private ViewPager mViewPager;
	private GuidePagerAdapter mPagerAdapter;
	private IconPageIndicator mIndicator;
	private int mLengh;
	/**
	 * Cancelled by the skip tap, by the end of the countdown and by onStop.
	 */
	private Timer mTimer = new Timer();
	/**
	 * Seconds left: decremented on the Timer thread and shown on the main thread.
	 */
	private int second=5;
	private int mIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		findViews();
		// Ticks come at 1, 2, 3 and 4 s while second is still above 1, and each sends message 1.
		// The tick at 5 s sees 1 and sends message 2, so the screen moves on after about five
		// seconds.
		timerTask();
		requestAdervts();
		mGestureDetector = new GestureDetector(
				GuideActivity.this, mOnGestureListener);
	}
	
	private void findViews() {
		mViewPager = (ViewPager) findViewById(R.id.news_vp);
		mIndicator = (IconPageIndicator) findViewById(R.id.news_indicator);
		tv_skip = (TextView) findViewById(R.id.skip);
		tv_skip.setOnClickListener(this);
	}
	
	private void requestAdervts() {
		AdvertisementBean adb=SplashActivity.adb;
			// With a null bean, a null list or an empty list, it calls setFirst(true) and moves on
			// at once.
			if (adb!=null&&adb.getData()!=null&&adb.getData().size()!=0) {
				mLengh=adb.getData().size();
				setViewPager(adb.getData());
			}else{
				OrangeApp.getInstance().setFirst(true);
				SkipTo();
			}
	}

	private void setViewPager(List<AdvertisementBean.Advertisement> list) {
		mPagerAdapter = new GuidePagerAdapter(this,list);
		mViewPager.setAdapter(mPagerAdapter);
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				mIndex = arg0;
			}
		});
		mIndicator.setViewPager(mViewPager);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector consumes a gesture (the last-page fling), the event becomes a cancel,
		// so the pager does not also act on it.
		if (mGestureDetector.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	
	private GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
			 float velocityX, float velocityY) {
			 int minDistance = 100;
			// 在最后一页向左滑动时跳过引导页
			if (mIndex == mLengh - 1
					&& Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY()
							- e2.getY() )
					&& (e1.getX() - e2.getX() <= -minDistance | e1.getX()
							- e2.getX() >= minDistance) && e1.getX() - e2.getX() >= minDistance) {
				OrangeApp.getInstance().setFirst(true);
				SkipTo();
				return true;
			}
			return false;
		}
	};
	
	public void timerTask(){
		mTimer.schedule(new TimerTask() {
			@Override
			public void run(){
				if(second>1){
					mHandler.sendEmptyMessage(1);
				}else{
					mHandler.sendEmptyMessage(2);
				}
				second--;
			}
		}, 1000,1000);
	}

	public Handler mHandler=new Handler(){
	        // Message 1 refreshes the label with the current count; message 2 stops the timer and
	        // moves on.
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	            case 1:
	            	tv_skip.setText(second+"s跳过");
	                break;
	            case 2:
	            	mTimer.cancel();
	            	 SkipTo();
	                break;

	            default:
	                break;
	            }
	            super.handleMessage(msg);
	    };
	};
	protected void onStop() {

		mTimer.cancel();
		super.onStop();
	};
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.skip:
			mTimer.cancel();
			SkipTo();
			break;
		default:
			break;
		}
		
	}
	
	public void SkipTo(){
		Intent i=new Intent(this, MainActivity.class);
		// Extras are copied only when present, so MainActivity receives whatever this screen was
		// launched with.
		if (getIntent().getExtras()!=null) {
			i.putExtras(getIntent().getExtras());
		}
		startActivity(i);
		finish();
	}
}
