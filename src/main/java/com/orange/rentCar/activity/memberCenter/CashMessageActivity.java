package com.orange.rentCar.activity.memberCenter;

import android.app.Activity;

public class CashMessageActivity extends Activity {
}
