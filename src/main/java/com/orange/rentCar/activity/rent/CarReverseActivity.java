package com.orange.rentCar.activity.rent;

import android.app.Activity;

public class CarReverseActivity extends Activity {
}
