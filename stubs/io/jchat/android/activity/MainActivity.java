// Stand-in for the chat app (not available here): a plain screen saying the chat service is not available.
package io.jchat.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("聊天服务在此不可用（替身）\nThe chat service is a stand-in here.");
		setContentView(text);
	}
}
