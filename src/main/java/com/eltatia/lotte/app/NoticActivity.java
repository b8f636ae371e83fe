/*
 * Shows a notice screen with no title bar. Its two text views display DataManager.judul and
 * DataManager.msg, which are read from those static fields once, when the screen is created.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class NoticActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notif);
		TextView TV1 = (TextView) findViewById(R.id.textView1);
		TextView TV2 = (TextView) findViewById(R.id.textView2);
		TV1.setText(DataManager.judul);
		TV2.setText(DataManager.msg);
	}
}
