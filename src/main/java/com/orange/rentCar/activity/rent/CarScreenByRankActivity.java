package com.orange.rentCar.activity.rent;

import android.app.Activity;

public class CarScreenByRankActivity extends Activity {
}
