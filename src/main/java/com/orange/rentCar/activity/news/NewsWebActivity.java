package com.orange.rentCar.activity.news;

import android.app.Activity;

public class NewsWebActivity extends Activity {
}
