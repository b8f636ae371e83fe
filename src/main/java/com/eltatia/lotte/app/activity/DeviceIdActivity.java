/*
 * Shows the device's Android ID on screen: onCreate sets the layout, binds deviceText through
 * ButterKnife, then reads the ID from secure settings and writes it into that view.
 */
package com.eltatia.lotte.app.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.R;

public class DeviceIdActivity extends AppCompatActivity {
	@BindView(R.id.device_text)
	TextView deviceText;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_device);
		// Binding has to follow setContentView, because the views it looks up come from that
		// layout.
		ButterKnife.bind(this);
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceText.setText(deviceId);
	}
	
}
