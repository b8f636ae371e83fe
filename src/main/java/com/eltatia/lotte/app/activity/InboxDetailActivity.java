/*
 * Shows one inbox message. onCreate binds four text views and fills them from the InboxModel that
 * arrives as a parcelable intent extra under EXTRA_DATA.
 */
package com.eltatia.lotte.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.model.InboxModel;

public class InboxDetailActivity extends AppCompatActivity {

	/**
	 * The same key InboxActivity uses when it puts the tapped message into the intent.
	 */
	public static final String EXTRA_DATA = "data";

	@BindView(R.id.title_text)
	TextView titleText;
	@BindView(R.id.date_text)
	TextView dateText;
	@BindView(R.id.content_text)
	TextView contentText;

	@BindView(R.id.from_text)
	TextView from_text;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inbox_details);
		ButterKnife.bind(this);
		InboxModel inboxModel = getIntent().getParcelableExtra(EXTRA_DATA);

		titleText.setText(inboxModel.title);
		dateText.setText(inboxModel.datetime);
		contentText.setText(inboxModel.content);
		from_text.setText(inboxModel.from);
	}
}
