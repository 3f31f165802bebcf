package com.orange.rentCar.activity.memberCenter;

import android.app.Activity;

public class AddCardActivity extends Activity {
}
