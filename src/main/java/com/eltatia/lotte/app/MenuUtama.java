package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Old main menu: profile header from the session, profile edit, the field user's check-in / check-out / outlet
 * survey entries (CheckIn with st 1/2/3, in container_sp, shown to field users only) and the new-outlet survey.
 */
public class MenuUtama extends Activity implements View.OnClickListener {

	@BindView(R.id.tvbrand)
	TextView tvBrand;
	@BindView(R.id.tvLevel)
	TextView tvLevel;
	@BindView(R.id.tvArea)
	TextView tvArea;
	@BindView(R.id.tvNama)
	TextView tvNama;
	@BindView(R.id.container_sp)
	LinearLayout containerSp;

	private SessionManager session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_utama);
		ButterKnife.bind(this);
		session = new SessionManager(this);

		((Button) findViewById(R.id.menu_checkin)).setOnClickListener(this);
		((Button) findViewById(R.id.menu_checkout)).setOnClickListener(this);
		((Button) findViewById(R.id.menu_survey_outlet)).setOnClickListener(this);

		// check-in / check-out belong to field users (SPG, MD)
		if (session.getLogintype().equalsIgnoreCase("2") || session.getLogintype().equalsIgnoreCase("4")) {
			containerSp.setVisibility(View.VISIBLE);
		} else {
			containerSp.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the profile may have been edited meanwhile
		tvNama.setText(session.getNamaUser());
		tvBrand.setText(session.getNamaPrinciple());
		tvLevel.setText(session.getJabatan());
		tvArea.setText(session.getArea());
	}

	@OnClick(R.id.edit_profile)
	public void editProfile() {
		Intent i = new Intent(this, Daftar_Old.class);
		i.putExtra("key", "edit");
		startActivity(i);
	}

	@OnClick(R.id.tvSurvery)
	public void onSurveyClick() {
		startActivity(new Intent(this, SurveyActivity1.class));
	}

	@Override
	public void onClick(View v) {
		String st;
		switch (v.getId()) {
			case R.id.menu_checkin:
				st = "1";
				break;
			case R.id.menu_checkout:
				st = "2";
				break;
			case R.id.menu_survey_outlet:
				st = "3";
				break;
			default:
				return;
		}
		Intent i = new Intent(this, CheckIn.class);
		i.putExtra("key", session.getNamaUser());
		i.putExtra("st", st);
		i.putExtra("id", session.getIdUser());
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("EXIT THIS PAGE");
		builder.setMessage("Are you sure ?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}
}
