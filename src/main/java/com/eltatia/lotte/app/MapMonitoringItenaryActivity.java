/*
 * Shows a map of outlet visits for a chosen user, period and date range, loaded from a server as
 * JSON. On create, GetPeriode loads the periods and then GetUser loads the users; after that,
 * setAdapter fills the period search box and initilizeMap requests the map, whose onMapReady
 * callback styles it and zooms to a fixed start view. The filter button needs both dates and the
 * user list, lets the user pick a name, and starts getIntenary. That task fills the static arrays
 * that initilizePossition_after draws as markers and that showAller lists in a dialog. The tasks
 * share one pDialog field and the selection fields that getIntenary reads.
 */
package com.eltatia.lotte.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.utils.StringUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MapMonitoringItenaryActivity extends FragmentActivity implements OnMapReadyCallback {

	/**
	 * Stays null until onMapReady; initilizeMap and initilizePossition_after use null to decide
	 * whether the map must still be requested.
	 */
	private GoogleMap googleMap;
	/**
	 * Shared by all three tasks: each onPreExecute replaces it with a new dialog, and onDestroy
	 * dismisses whichever one is current.
	 */
	private ProgressDialog pDialog;
	/**
	 * Set in onDestroy and checked only by GetPeriode, so the GetUser step is not started after
	 * the activity is gone.
	 */
	private boolean destroyed = false;
	private SessionManager session;
	/**
	 * Static, so filled arrays outlive this instance. idLogin and user come from GetUser and are
	 * parallel by index; the others are filled by getIntenary, one entry per row of data_intenary.
	 */
	public static String[] idLogin, user, lat, lolat, nama, jmlh,
			goals, area, prov;
	/**
	 * The idLogin entry of the user picked in the filter dialog; getIntenary sends it as
	 * bar_daf3545.
	 */
	private String iduser_selected;

	/**
	 * idOutlet is parallel to the data_intenary arrays above; lat2, lolat2, nama2 and user2 are
	 * parallel by index over data_intenary2. idOutlet.length and user2.length bound the marker and
	 * list loops.
	 */
	public static String[] idOutlet, lat2, lolat2, nama2, user2;
	private Button btgl1, btgl2;
	/**
	 * An empty string means no date has been chosen; the filter button will not proceed while
	 * either one is empty.
	 */
	private String tgl1_selected = "", tgl2_selected = "";
	/**
	 * Hidden in onCreate and shown only by initilizePossition_after, so showAller can run only
	 * after getIntenary has filled the arrays it reads.
	 */
	private FloatingActionButton iv;
	
	/**
	 * Loads the period list into idPeriode and NamaPeriode, then always hands on to GetUser.
	 */
	public class GetPeriode extends AsyncTask<String, String, String> {
		// result flag: "1" on success, "-" on a failed response
		public String PRODUCT = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MapMonitoringItenaryActivity.this);
			pDialog.setMessage("Please Wait ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				Database db = new Database();

				String url = "http://"
						+ getString(R.string.url)
						+ "/"
						+ getString(R.string.folder)
						+ "/getPeriode.php";
				
				List<NameValuePair> pair = new ArrayList<NameValuePair>();
				
				// Login type 1 requests all records; any other type sends the session's principle
				// id instead.
				if(session.getLogintype().equalsIgnoreCase("1")){
					pair.add(new BasicNameValuePair("bar_daf3545", "all"));
				}else{
					pair.add(new BasicNameValuePair("bar_daf3545", session
							.getIdPrinciple()));
				}
				
				
				JSONObject json = db.makeHttpRequest(url, "GET",
						pair);

				// On success both arrays are rebuilt, parallel by index. Any other value, or an
				// exception caught below, leaves them as they were, so NamaPeriode can stay null
				// and setAdapter then skips the period box.
				if (json.getInt("success") == 1) {
					JSONArray jarr = json.getJSONArray("periode");
					idPeriode = new String[jarr.length()];
					NamaPeriode = new String[jarr.length()];

					for (int i = 0; i < jarr.length(); i++) {
						JSONObject jObj = jarr.getJSONObject(i);
						idPeriode[i] = jObj.getString("id")
								.trim();
						NamaPeriode[i] = jObj.getString("nama")
								.trim();
					}
					PRODUCT = "1";
				} else
					PRODUCT = "-";

			} catch (Exception d) {
			}

			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// Skips the next request if the activity was destroyed while this one ran.
			if (destroyed) {
				return;
			}
			// Both outcomes start GetUser, so a failed period load still lets the users be loaded.
			if (PRODUCT.equalsIgnoreCase("-")) {
				new GetUser().execute();
			} else {
				new GetUser().execute();
			}
		}
	}
	
	/**
	 * Fetches the users offered by the filter dialog and, unless the server reports failure, sets
	 * up the period box and the map.
	 */
	public class GetUser extends AsyncTask<String, String, String> {
		// result flag: "1" on success, "-" on a failed response
		public String PRODUCT = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MapMonitoringItenaryActivity.this);
			pDialog.setMessage("Pleas Wait ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				Database db = new Database();

				String url = "http://"
						+ getString(R.string.url)
						+ "/"
						+ getString(R.string.folder)
						+ "/GetUser_work.php";
				
				List<NameValuePair> pair = new ArrayList<NameValuePair>();
				
				if(session.getLogintype().equalsIgnoreCase("1")){
					pair.add(new BasicNameValuePair("bar_daf3545", "all"));
				}else{
					pair.add(new BasicNameValuePair("bar_daf3545", session
							.getIdPrinciple()));
				}
				
				// A blank province in the user data is sent as an empty prov value.
				String prov = StringUtils.isBlank(session.getUserData().provinsi) ? ""
						:session.getUserData().provinsi;
			    
				pair.add(new BasicNameValuePair("prov",prov));
				pair.add(new BasicNameValuePair("lvl", session.getLogintype()));
				pair.add(new BasicNameValuePair("id_user", session.getIdUser()));
				
				JSONObject json = db.makeHttpRequest(url, "GET",
						pair);

				// idLogin and user are parallel: the name at position i in the dialog maps back to
				// idLogin[i].
				if (json.getInt("success") == 1) {
					JSONArray jarr = json.getJSONArray("product");
					idLogin = new String[jarr.length()];
					user = new String[jarr.length()];

					for (int i = 0; i < jarr.length(); i++) {
						JSONObject jObj = jarr.getJSONObject(i);
						idLogin[i] = jObj.getString("idLogin")
								.trim();
						user[i] = jObj.getString("user")
								.trim();
					}
					PRODUCT = "1";
				} else
					PRODUCT = "-";

			} catch (Exception d) {
			}

			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// Only an explicit "-" counts as failure. An exception leaves PRODUCT empty, which
			// falls through to setting up the period box and the map.
			if (PRODUCT.equalsIgnoreCase("-")) {
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						Toast.makeText(MapMonitoringItenaryActivity.this,
								"Data User Bermasalah, silahkan ulangi lagi.!",
								Toast.LENGTH_LONG).show();
					}
				});
				
			} else {
				// setAdapter reads NamaPeriode, which GetPeriode filled before it started this
				// task.
				setAdapter();
				initilizeMap();
			}
		}
	}

	private String[] NamaPeriode, idPeriode;
	private double LAT = 0, LOLAT = 0;
	private String name = "";
	private String Periode_ID_Selected = "";

	/**
	 * Fetches visit data for the selected user, dates and period into the static arrays, then
	 * draws it.
	 */
	public class getIntenary extends AsyncTask<String, String, String> {
		// result flag: "1" on success, "-" on a failed response
		public String PRODUCT = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MapMonitoringItenaryActivity.this);
			pDialog.setMessage("Get Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				Database db = new Database();

				String url = "http://"
						+ getString(R.string.url)
						+ "/"
						+ getString(R.string.folder)
						+ "/GetIntenary.php";
				// Periode_ID_Selected stays empty when no period was picked from the search box,
				// and it is sent empty in that case.
				List<NameValuePair> pair = new ArrayList<NameValuePair>();
				pair.add(new BasicNameValuePair("bar_daf3545",
						iduser_selected));
				pair.add(new BasicNameValuePair("tgl1", tgl1_selected));
				pair.add(new BasicNameValuePair("tgl2", tgl2_selected));
				pair.add(new BasicNameValuePair("per", Periode_ID_Selected));

				JSONObject json = db.makeHttpRequest(url, "GET",
						pair);

				// Both response arrays are read in turn. If data_intenary2 is missing, the
				// exception is caught after the first set of arrays was already replaced, and
				// PRODUCT stays empty.
				if (json.getInt("success") == 1) {
					JSONArray jarr = json.getJSONArray("data_intenary");
					idOutlet = new String[jarr.length()];
					jmlh = new String[jarr.length()];
					lat = new String[jarr.length()];
					lolat = new String[jarr.length()];
					nama = new String[jarr.length()];
					goals = new String[jarr.length()];
					prov = new String[jarr.length()];
					area = new String[jarr.length()];

					for (int i = 0; i < jarr.length(); i++) {
						JSONObject jObj = jarr.getJSONObject(i);
						idOutlet[i] = jObj.getString("id_outlet")
								.trim();
						jmlh[i] = jObj.getString("jmlh").trim();
						lat[i] = jObj.getString("lat").trim();
						lolat[i] = jObj.getString("lolat").trim();
						nama[i] = jObj.getString("nama").trim();
						goals[i] = jObj.getString("goals").trim();
						prov[i] = jObj.getString("prov").trim();
						area[i] = jObj.getString("area").trim();
					}

					JSONArray jarr2 = json.getJSONArray("data_intenary2");
					user2 = new String[jarr2.length()];
					lat2 = new String[jarr2.length()];
					lolat2 = new String[jarr2.length()];
					nama2 = new String[jarr2.length()];

					for (int i = 0; i < jarr2.length(); i++) {
						JSONObject jObj = jarr2.getJSONObject(i);
						lat2[i] = jObj.getString("lat").trim();
						lolat2[i] = jObj.getString("lolat")
								.trim();
						nama2[i] = jObj.getString("nama").trim();
						user2[i] = jObj.getString("user").trim();
					}

					PRODUCT = "1";

				} else
					PRODUCT = "-";

			} catch (Exception d) {
			}

			return null;
		}

		protected void onPostExecute(String file_url) {

			// Guarded because onDestroy may already have dismissed the dialog.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// Three outcomes: "-" for a server failure, "1" for drawable data, and the initial
			// empty value after a caught exception, which is shown as no data.
			if (PRODUCT.equalsIgnoreCase("-")) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						Toast.makeText(
								MapMonitoringItenaryActivity.this,
								"Data Intenary Bermasalah, silahkan ulangi lagi.!",
								Toast.LENGTH_LONG).show();
					}
				});

			} else if (PRODUCT.equalsIgnoreCase("1")) {

				initilizePossition_after();

			} else {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								MapMonitoringItenaryActivity.this,
								"Tidak ada data yang dapat ditampilkan.!",
								Toast.LENGTH_LONG).show();
					}
				});
			}
		}
	}

	/**
	 * Called when the map requested by getMapAsync is ready. It only stores the map and applies
	 * the start view; markers come later from getIntenary.
	 */
	@Override
	public void onMapReady(GoogleMap map) {
		googleMap = map;
		SetGoogleMap();
	}

	/**
	 * Copies the drawable into a mutable ARGB_8888 bitmap and paints a coloured label box with
	 * white, bold, centred text for a marker icon. colorType 0 is red, 1 is green, and any other
	 * value is blue.
	 */
	private Bitmap writeTextOnDrawable(int drawableId,
			String text, int colorType) {

		Bitmap bm = BitmapFactory.decodeResource(getResources(), drawableId)
				.copy(Bitmap.Config.ARGB_8888, true);

		Typeface tf = Typeface.create("Helvetica", Typeface.BOLD);

		Paint paint = new Paint();
		FontMetrics fm = new FontMetrics();
		if (colorType == 0) {
			paint.setColor(Color.RED);
		} else if (colorType == 1) {
			paint.setColor(Color.GREEN);
		} else {
			paint.setColor(Color.BLUE);
		}

		// Font metrics are read at this 16dp size and are not refreshed if the size is reduced
		// below.
		paint.setTextSize(convertToPixels(MapMonitoringItenaryActivity.this, 16));


		paint.getFontMetrics(fm);

		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);

		Canvas canvas = new Canvas(bm);

		// Text that comes within 4px of the bitmap width switches the paint to 7dp, which narrows
		// the box drawn next; the text itself is drawn at 16dp again.
		if (bounds.width() >= (canvas.getWidth() - 4)) {
			paint.setTextSize(convertToPixels(MapMonitoringItenaryActivity.this, (7)));

		}

		int xPos = (canvas.getWidth() / 2) - 2;
		// Ascent is negative, so subtracting half of descent plus ascent places the baseline where
		// the text sits vertically centred on the bitmap.
		int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint
				.ascent()) / 2));

		// Left edge is centre minus width plus half width, i.e. centre minus half the measured
		// width; right edge is centre plus half. With a 100px bitmap the centre is 48, so text
		// 40px wide gives a box from 28 to 68. Vertically the box runs from yPos plus fm.top plus
		// 30 to yPos plus fm.bottom plus 35.
		canvas.drawRect(
				((canvas.getWidth() / 2) - 2) - paint.measureText(text)
						+ (paint.measureText(text) / 2), (yPos + fm.top) + 35
						- 5,
				((canvas.getWidth() / 2) - 2) + (paint.measureText(text))
						- (paint.measureText(text) / 2), (yPos + 30)
						+ fm.bottom + 5, paint);

		paint.setColor(Color.WHITE);

		paint.setTypeface(tf);
		paint.setTextAlign(Align.CENTER);

		paint.setTextSize(convertToPixels(MapMonitoringItenaryActivity.this, (16)));

		// xPos + 2 centres the text at exactly half the bitmap width, 2px right of the box centre.
		// The baseline sits 30px below yPos, as the box offsets assume.
		canvas.drawText(text, xPos + 2, yPos + 30, paint);

		return bm;
	}

	/**
	 * Rounds dp times screen density to the nearest pixel: 7dp at density 1.5 gives 10.5 + 0.5 =
	 * 11, and 16dp at 1.5 gives 24.5, truncated to 24.
	 */
	public static int convertToPixels(Context context, int nDP) {
		final float conversionScale = context.getResources()
				.getDisplayMetrics().density;

		return (int) ((nDP * conversionScale) + 0.5f);

	}

	/**
	 * Asks for confirmation; only YES finishes the activity, and NO just closes the dialog.
	 */
	@Override
	public void onBackPressed() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("EXIT THIS PAGE");
		dialog.setMessage("Are you sure ?");
		dialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {

						MapMonitoringItenaryActivity.this.finish();
					}
				});

		dialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
					}
				});

		dialog.show();
	}

	@Override
	protected void onDestroy() {
		// Set before dismissing so that a GetPeriode finishing later sees it.
		destroyed = true;
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.map_intenary);
		session = new SessionManager(this);

		// Starts a query. It requires the user list and both dates before offering the user
		// picker.
		FloatingActionButton bnn = (FloatingActionButton) this.findViewById(R.id.bfilter);
		bnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (user == null) {
					Toast.makeText(MapMonitoringItenaryActivity.this, "Data User Error",
							Toast.LENGTH_LONG).show();
				} else {

					if (tgl1_selected.equalsIgnoreCase("")
							|| tgl2_selected.equalsIgnoreCase("")) {

						Toast.makeText(MapMonitoringItenaryActivity.this,
								"Mohon Pilih Tanggal Terlebih Dahulu",
								Toast.LENGTH_SHORT).show();

					} else if (user == null) {
						Toast.makeText(MapMonitoringItenaryActivity.this,
								"Data User Bermasalah, silahkan ulangi lagi.!",
								Toast.LENGTH_LONG).show();
					} else {
						final AlertDialog dialog = new AlertDialog.Builder(
								MapMonitoringItenaryActivity.this).create();
						dialog.setTitle("PILIH USER");

						ArrayList<String> data = new ArrayList<String>();
						Collections.addAll(data, user);
						AutoCompleteAdapter adapter = new AutoCompleteAdapter(
								MapMonitoringItenaryActivity.this,
								android.R.layout.simple_dropdown_item_1line,
								android.R.id.text1, data);
						AutoCompleteTextView edittext = new AutoCompleteTextView(
								MapMonitoringItenaryActivity.this);
						edittext.setHint("Pilih User");
						edittext.setDropDownHeight(250);
						edittext.setThreshold(1);
						edittext.setAdapter(adapter);
						edittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								String selected = (String) parent
										.getItemAtPosition(position);
								// indexOf returns the first match, so with duplicate names the
								// first matching idLogin is used.
								int id_selected = Arrays.asList(user)
										.indexOf(selected);
								iduser_selected = idLogin[id_selected];

								// Run AsynTask

								new getIntenary().execute();

								// Dismisses the picker right after starting the fetch; the task
								// shows its own progress dialog.
								dialog.dismiss();
							}
						});

						dialog.setView(edittext);
						dialog.show();
					}
				}
			}
		});

		btgl1 = (Button) this.findViewById(R.id.btgl1);
		btgl2 = (Button) this.findViewById(R.id.btgl2);

		btgl1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCalender(0);
			}
		});

		btgl2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCalender(1);
			}
		});

		iv = (FloatingActionButton) this.findViewById(R.id.ivList);
		iv.setVisibility(View.GONE);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAller();
			}
		});

		// Starts the chain: GetPeriode, then GetUser, then map setup.
		new GetPeriode().execute();
	}

	/**
	 * Builds a dialog with one row per data_intenary entry followed by one row per data_intenary2
	 * entry, inflated straight into a LinearLayout.
	 */
	private void showAller() {

		AlertDialog.Builder builder;

		builder = new AlertDialog.Builder(this);

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View promptView = layoutInflater.inflate(R.layout.layout_intenary_list,
				null);

		LinearLayout ll = (LinearLayout) promptView
				.findViewById(R.id.listView1);

		for (int index = 0; index < idOutlet.length; index++) {

			View v = layoutInflater.inflate(R.layout.adapter_list_intenary, null);

			TextView no = (TextView) v.findViewById(R.id.tvNO);
			TextView jml = (TextView) v.findViewById(R.id.tvJMLH);
			TextView gol = (TextView) v.findViewById(R.id.tvGOALS);
			TextView aTv = (TextView) v.findViewById(R.id.areaText);
			TextView achivementTv = (TextView) v.findViewById(R.id.tvAchievement);


			no.setText(nama[index]);
			jml.setText(jmlh[index]);
			gol.setText(goals[index]);

			double jmlh_ = Double.parseDouble(jmlh[index]);
			double goals_ = Double.parseDouble(goals[index]);

			// Visits as a share of the target: 3 visits against a goal of 4 give 75.00%.
			double percent = ( jmlh_ / goals_ ) * 100.0;

			// Zero or negative visits print 0.0% without using the computed ratio.
			if(jmlh_ <= 0.0){
				achivementTv.setText("0.0%");
			}else{
				achivementTv.setText(String.format("%.2f", Double.valueOf(percent)) + "%");
			}
			
			aTv.setText(prov[index] + " - " + area[index]);

			// Met or exceeded targets get the primary colour and the rest get red, in line with
			// the green and red markers.
			if (Integer.parseInt(jmlh[index]) >= Integer.parseInt(goals[index])) {
				no.setBackgroundColor(getResources().getColor(
						R.color.ColorPrimary));
			} else {
				no.setBackgroundColor(Color.RED);
			}

			ll.addView(v);
		}

		// New-outlet rows from data_intenary2 show NOO in both count columns and a blue name cell,
		// like their blue map markers.
		for (int index = 0; index < user2.length; index++) {
			View v = layoutInflater.inflate(R.layout.adapter_list_intenary, null);

			TextView no = (TextView) v.findViewById(R.id.tvNO);
			TextView jml = (TextView) v.findViewById(R.id.tvJMLH);
			TextView gol = (TextView) v.findViewById(R.id.tvGOALS);
			
			no.setText(nama2[index]);
			jml.setText("NOO");
			gol.setText("NOO");
			
			no.setBackgroundColor(Color.BLUE);
			ll.addView(v);
		}

		builder.setPositiveButton("TUTUP", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setView(promptView);
		builder.show();
	}

	/**
	 * STATUS_ 0 edits the start date and its button; any other value edits the end date. YES
	 * stores the picker value, and NO clears it and restores the button label.
	 */
	private void showCalender(final int STATUS_) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(
				MapMonitoringItenaryActivity.this);
		dialog.setTitle("PILIH TGL");

		LayoutInflater inflate = LayoutInflater.from(this);
		final DatePicker dp = (DatePicker) inflate.inflate(
				R.layout.datepicker, null);

		dialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {

						if (STATUS_ == 0) {
							// DatePicker months are 0-based, hence the +1. Parts are not
							// zero-padded, so month index 2 and day 5 come out as "-3-5" after the
							// year.
							tgl1_selected = dp.getYear() + "-"
									+ (dp.getMonth() + 1) + "-"
									+ dp.getDayOfMonth();
							btgl1.setText(tgl1_selected);
						} else {
							tgl2_selected = dp.getYear() + "-"
									+ (dp.getMonth() + 1) + "-"
									+ dp.getDayOfMonth();
							btgl2.setText(tgl2_selected);
						}

					}
				});

		dialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {

						if (STATUS_ == 0) {
							tgl1_selected = "";
							btgl1.setText("Tgl Awal");
						} else {
							tgl2_selected = "";
							btgl2.setText("Tgl Akhir");
						}
					}
				});

		dialog.setView(dp);
		dialog.show();

	}

	/**
	 * Applies the UI settings and then the start view; any exception is printed and the method
	 * returns.
	 */
	private void SetGoogleMap() {
		try {

			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			googleMap.getUiSettings().setZoomControlsEnabled(false);
			googleMap.getUiSettings().setMyLocationButtonEnabled(true);
			googleMap.getUiSettings().setCompassEnabled(true);
			googleMap.getUiSettings().setRotateGesturesEnabled(true);
			googleMap.getUiSettings().setZoomGesturesEnabled(true);

			initilizePossition_f();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs its body only when GetPeriode filled NamaPeriode. Otherwise the period box gets no
	 * adapter and Periode_ID_Selected stays empty.
	 */
	private void setAdapter() {

		if (NamaPeriode != null) {
			final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
			acTextView.setHint("Cari Periode");
			acTextView.setThreshold(1);

			ArrayList<String> data = new ArrayList<String>();
			Collections.addAll(data, NamaPeriode);

			acTextView.setAdapter(new AutoCompleteAdapter(
					MapMonitoringItenaryActivity.this,
					android.R.layout.simple_dropdown_item_1line,
					android.R.id.text1, data));

			acTextView
					.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							String selected = (String) parent
									.getItemAtPosition(position);

							// Maps the chosen name back to its id through the parallel arrays;
							// duplicate names resolve to the first one.
							int id_selected = Arrays.asList(NamaPeriode)
									.indexOf(selected);

							Periode_ID_Selected = idPeriode[id_selected];

						}
					});

			// clears the text when the right-hand drawable area is tapped
			final Drawable x = getResources().getDrawable(
					android.R.drawable.ic_delete);
			acTextView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Index 2 of getCompoundDrawables is the right-hand drawable; when none is
					// set, touches pass through unchanged.
					if (acTextView.getCompoundDrawables()[2] == null) {
						return false;
					}

					if (event.getAction() != MotionEvent.ACTION_UP) {

						return false;
					}

					// Clears the text when the release lands in the icon strip at the right edge:
					// with width 400, right padding 10 and a 48px icon, taps past x = 342 clear
					// it. Returning false keeps the normal text-field handling.
					if (event.getX() > acTextView.getWidth()
							- acTextView.getPaddingRight()
							- x.getIntrinsicWidth()) {
						acTextView.setText("");
					}
					return false;
				}
			});

		} 
	}

	/**
	 * Redraws all markers from the static arrays. If the map is not ready yet, it only requests
	 * the map, and nothing is drawn on that call.
	 */
	private void initilizePossition_after() {

		if (googleMap == null) {
			initilizeMap();
			return;
		}

		// Clearing first keeps markers from an earlier query off the map.
		googleMap.clear();
		boolean a_ = false;

		for (int index = 0; index < idOutlet.length; index++) {

			// Rows with an empty coordinate are skipped, but the label still uses index + 1, so
			// label (n) matches row n of the showAller list.
			if (!lat[index].equalsIgnoreCase("")
					&& !lolat[index].equalsIgnoreCase("")) {

				LatLng latlng = new LatLng(Double.parseDouble(lat[index]),
						Double.parseDouble(lolat[index]));
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(latlng);
				markerOpt.title(nama[index]);
				markerOpt.snippet("Visit : " + jmlh[index]
						+ " - Target Visit : " + goals[index]);

				// Green when visits reach the target and red otherwise, using colorType 1 or 0 to
				// match.
				if (Integer.parseInt(jmlh[index]) >= Integer.parseInt(goals[index])) {
					markerOpt.icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(R.drawable.map_green, " ("+String.valueOf(index + 1)+") " , 1)));
				} else {
					markerOpt.icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(R.drawable.map_red, " ("+String.valueOf(index + 1)+") " , 0)));
				}

				googleMap.addMarker(markerOpt);

				// move the camera to the first placed marker only
				if (a_ == false) {
					CameraPosition camPosition = new CameraPosition.Builder()
							.target(latlng).zoom(10).build();
					googleMap
							.animateCamera(CameraUpdateFactory
									.newCameraPosition(camPosition));
					a_ = true;
				}

			}
		}

		// New-outlet entries get blue NOO markers and never move the camera.
		for (int b = 0; b < user2.length; b++) {

			if (!lat2[b].equalsIgnoreCase("")
					&& !lolat2[b].equalsIgnoreCase("")) {

				LatLng latlng2 = new LatLng(Double.parseDouble(lat2[b]),
						Double.parseDouble(lolat2[b]));
				MarkerOptions markerOpt2 = new MarkerOptions();
				markerOpt2.position(latlng2);
				markerOpt2.title("Nama Outlet : " + nama2[b]);
				markerOpt2.snippet("Keterangan : NOO");

				markerOpt2
				.icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(R.drawable.map_blue, "NOO", 2)));

				googleMap.addMarker(markerOpt2);
			}
		}

		// Enables the list button now that the arrays showAller reads are filled.
		iv.setVisibility(View.VISIBLE);
	}

	private void initilizePossition_f() {
		// Fixed start view at zoom 3, shown before any query.
		LatLng latlng = new LatLng(-1.91352, 114.10161);
		CameraPosition camPosition = new CameraPosition.Builder()
				.target(latlng).zoom(3).build();
		googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
	}

	private void initilizeMap() {
		// Requests the map only while googleMap is null; once onMapReady has set it, this call
		// does nothing.
		if (googleMap == null) {
			((SupportMapFragment) getSupportFragmentManager().findFragmentById(
					R.id.map)).getMapAsync(this);
		}
	}

}
