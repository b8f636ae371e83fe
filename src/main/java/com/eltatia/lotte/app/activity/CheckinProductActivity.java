/*
 * An activity that only runs the default creation step; it sets no layout and binds no views.
 */
package com.eltatia.lotte.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class CheckinProductActivity extends Activity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
