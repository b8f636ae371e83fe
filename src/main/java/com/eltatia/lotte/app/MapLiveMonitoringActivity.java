/*
 * Shows one user's recorded GPS track and their check-in and check-out points on a Google map for
 * a chosen date range. On create, GetUser loads the selectable users into static arrays, and only
 * on success is the map fragment asked for its map; onMapReady then sets up the map and centres it
 * on a fixed start view. The user picks a start and end date through showCalender, then the filter
 * button lists users in an autocomplete dialog. Choosing one stores its login id and runs
 * getIntenary, which fills the static tracking and check-in arrays before initilizePossition_after
 * draws them. Both background tasks share the pDialog field, and the refresh button reruns the
 * last query without moving the camera.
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
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MapLiveMonitoringActivity extends FragmentActivity implements OnMapReadyCallback {

	private ProgressDialog pDialog;
	private SessionManager session;
	private FloatingActionButton iv;

	private GoogleMap googleMap;
	private Button btgl1, btgl2;

	private double LAT = 0.0, LOLAT = 0.0;
	/**
	 * tgl1_selected and tgl2_selected hold "year-month-day" text with no zero padding, and an
	 * empty string means no date has been chosen yet; iduser_selected is only set from the
	 * autocomplete pick.
	 */
	private String name = "", tgl1_selected = "", tgl2_selected = "", iduser_selected;
	/**
	 * When true, initilizePossition_after redraws the data but leaves the camera where the user
	 * left it.
	 */
	private boolean Refresh = false;

	/**
	 * Parallel arrays that must stay index-aligned: idLogin/user come from GetUser,
	 * id_user/lat/lolat/datetime/status_gps from the "tracking" array, and the ci_*, lat_cekout
	 * and lolat_cekout arrays from "cico". Being static, they outlive any single instance of the
	 * activity.
	 */
	public static String[] id_user, lat, lolat, datetime, status_gps, idLogin, user, ci_nama, ci_lat, ci_lolat, lat_cekout, lolat_cekout, ci_tgl;

	@Override
	public void onBackPressed() {
		// Back is intercepted with a confirmation dialog, and only YES finishes the activity.
		AlertDialog.Builder goLogin = new AlertDialog.Builder(this);
		goLogin.setTitle("EXIT THIS PAGE");
		goLogin.setMessage("Are you sure ?");
		goLogin.setPositiveButton("YES", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				finish();

			}

		});

		goLogin.setNegativeButton("NO", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}

		});
		goLogin.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_live);

		session = new SessionManager(MapLiveMonitoringActivity.this);

		FloatingActionButton b = (FloatingActionButton) findViewById(R.id.bfilter);
		b.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Both dates must be set and GetUser must have filled user, because user stays
				// null until that task succeeds.
				if (tgl1_selected.equalsIgnoreCase("") || tgl2_selected.equalsIgnoreCase("")) {
					Toast.makeText(MapLiveMonitoringActivity.this, "Mohon Pilih Tanggal Terlebih Dahulu", Toast.LENGTH_SHORT).show();
				} else if (user == null) {
					Toast.makeText(MapLiveMonitoringActivity.this, "Data User Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
				} else {
					final AlertDialog alert = new AlertDialog.Builder(MapLiveMonitoringActivity.this).create();
					alert.setTitle("PILIH USER");

					List<String> list = new ArrayList<String>();
					Collections.addAll(list, user);

					// The adapter filters the user names as the user types, starting from the
					// first character because of setThreshold(1).
					final  AutoCompleteAdapter adapter = new AutoCompleteAdapter(MapLiveMonitoringActivity.this, android.R.layout.
							simple_dropdown_item_1line, android.R.id.text1, list);
					final AutoCompleteTextView ac = new AutoCompleteTextView(MapLiveMonitoringActivity.this);
					ac.setHint("Pilih User");
					ac.setDropDownHeight(250);
					ac.setThreshold(1);
					ac.setAdapter(adapter);
					ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {

							String itemSelected = (String) parent.getItemAtPosition(position);
							// The picked name is mapped back to its index with indexOf, which
							// returns the first match, so two users with the same name both
							// resolve to the first one's idLogin.
							int userIndex = Arrays.asList(user).indexOf(itemSelected);

							iduser_selected = idLogin[userIndex];
							// A fresh user query is not a refresh, so the camera will jump to the
							// new track's first point.
							Refresh = false;

							getIntenary db = new getIntenary();
							db.execute();

							alert.dismiss();

						}
					});

					alert.setView(ac);
					alert.show();
				}

			}
		});

		btgl1 = (Button) findViewById(R.id.btgl1);
		btgl2 = (Button) findViewById(R.id.btgl2);

		btgl1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Index 0 edits the start date and index 1 edits the end date; the filter button
				// checks both.
				showCalender(0);

			}
		});



		btgl2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCalender(1);

			}
		});

		iv = (FloatingActionButton) findViewById(R.id.ivList);
		// Hidden until a track has been drawn, because refreshing needs an existing user and date
		// selection; initilizePossition_after makes it visible.
		iv.setVisibility(View.GONE);
		iv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Reruns the same user and dates but keeps the current camera position.
				Refresh=true;
				getIntenary d = new getIntenary();
				d.execute();

			}
		});

		// Starts the loading chain: the map is only requested after the user list arrives.
		GetUser h = new GetUser();
		h.execute();

	}

	private void showCalender(final int index) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("PILIH TGL");

		LayoutInflater inflater = LayoutInflater.from(this);
		final DatePicker datePicker = (DatePicker) inflater.inflate(R.layout.datepicker, null);


		builder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

				  if(index==0){
				      // DatePicker months are zero-based, hence the +1; for example month index 2
				      // and day 5 give "...-3-5", with no leading zeros.
				      tgl1_selected=datePicker.getYear() + "-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth();
					  btgl1.setText(tgl1_selected);}
					  else {
					  tgl2_selected=datePicker.getYear() + "-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth();
					  btgl2.setText(tgl2_selected);
				  }
					}
					
				});
		
		// NO clears that date and restores the button label, so the filter button refuses to run
		// until a date is picked again.
		builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

				if(index==0){
					tgl1_selected="";
					btgl1.setText("Tgl Awal");}
				else
				{
					tgl2_selected="";
					btgl2.setText("Tgl Akhir");
				}
					}
				});
		builder.setView(datePicker);
		AlertDialog alertdialog = builder.create();

		alertdialog.show();
	}

	/**
	 * Runs from onMapReady. Any exception while configuring the map is printed and swallowed, so
	 * the start view may simply not appear.
	 */
	private void SetGoogleMap() {
		try {
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			// Enable / Disable zooming controls
			googleMap.getUiSettings().setZoomControlsEnabled(false);

			// Enable / Disable my location button
			googleMap.getUiSettings().setMyLocationButtonEnabled(true);

			// Enable / Disable Compass icon
			googleMap.getUiSettings().setCompassEnabled(true);

			// Enable / Disable Rotate gesture
			googleMap.getUiSettings().setRotateGesturesEnabled(true);

			// Enable / Disable zooming functionality
			googleMap.getUiSettings().setZoomGesturesEnabled(true);
			initilizePossition_f();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by the map fragment after getMapAsync in initilizeMap; the map reference is stored
	 * before any drawing uses it.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		SetGoogleMap();
	}

	private void initilizePossition_after() {

		// Clearing first removes the previous markers and polyline, so repeated queries do not
		// stack drawings.
		googleMap.clear();

		PolylineOptions options = new PolylineOptions();
		boolean status=false;
		// Points with an empty latitude or longitude are skipped. Non-numeric text would make
		// parseDouble throw out of onPostExecute.
		for (int i = 0; i < id_user.length; i++) {

			if (!lat[i].equalsIgnoreCase("") && !lolat[i].equalsIgnoreCase("")) {

				LatLng latLng = new LatLng(Double.parseDouble(lat[i]), Double.parseDouble(lolat[i]));
				MarkerOptions markerOptions = new MarkerOptions();
				// set the coordinates
				markerOptions.position(latLng);
				markerOptions.title("DETAILS");
				markerOptions.snippet("Date Time : " + datetime[i]);

				// only the first and the last point get a marker
			if (i == 0) {
						// Only indexes 0 and length-1 get icons. If either of those rows has empty
						// coordinates, that start or stop marker is not drawn, and a single-row
						// track gets only the start icon because i == 0 is tested first.
						markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.tracks));
						googleMap.addMarker(markerOptions);
			} else if (i == id_user.length - 1) {
						markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.stop));
						googleMap.addMarker(markerOptions);
			}

				// Every point with coordinates joins the polyline in the order the server returned
				// them.
				options.add(latLng);

				// The camera animates to the first valid point at zoom 15 once per draw, and not
				// at all during a refresh.
				if(!status&&!Refresh){
					CameraPosition cameraPosition = new CameraPosition.Builder()
							.target(latLng).zoom(15).build();
					googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
					status=true;
				}
			}

		}


		// All cico arrays were allocated with the same length as ci_nama, so indexing them by i is
		// in range.
		for (int i = 0; i < ci_nama.length; i++) {

			if (!ci_lat[i].equalsIgnoreCase("") && !ci_lolat[i].equalsIgnoreCase("")) {

				LatLng latLng = new LatLng(Double.parseDouble(ci_lat[i]), Double.parseDouble(ci_lolat[i]));
				MarkerOptions markerOptions = new MarkerOptions();
				// set the coordinates
				markerOptions.position(latLng);
				markerOptions.title("DETAILS CHEKIN");
				markerOptions.snippet("Tgl : " + ci_tgl[i]);

				// The check-in marker is the red drawable with the person's name painted on it by
				// writeTextOnDrawable.
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(R.drawable.map_red,ci_nama[i])));

				googleMap.addMarker(markerOptions);
			}

			// The check-out coordinates are tested independently of the check-in ones, so one row
			// can yield a check-in marker, a check-out marker, both or neither. Both use the same
			// ci_tgl date.
			if (!lat_cekout[i].equalsIgnoreCase("") && !lolat_cekout[i].equalsIgnoreCase("")) {

				LatLng latLng = new LatLng(Double.parseDouble(lat_cekout[i]), Double.parseDouble(lolat_cekout[i]));
				MarkerOptions markerOptions = new MarkerOptions();
				// set the coordinates
				markerOptions.position(latLng);
				markerOptions.title("DETAILS CHEKOUT");
				markerOptions.snippet("Tgl : " + ci_tgl[i]);

				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(R.drawable.map_green,ci_nama[i])));

				googleMap.addMarker(markerOptions);
			}
		}

		

		// The polyline is added even when it holds no points.
		options.width(10).color(Color.RED);
		googleMap.addPolyline(options);

		
		iv.setVisibility(View.VISIBLE);
	}

	/**
	 * The decoded resource is copied as a mutable ARGB_8888 bitmap because a Canvas can only draw
	 * into a mutable bitmap.
	 */
	private Bitmap writeTextOnDrawable(int drawableId, String text) {

		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				drawableId).copy(Bitmap.Config.ARGB_8888, true);	

		Typeface tf = Typeface.create("Helvetica", Typeface.BOLD);
		Paint.FontMetrics fm = new Paint.FontMetrics();

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		// The label starts at 11dp converted to pixels for this screen's density.
		paint.setTextSize(convertToPixels(this, 11));

		// The font metrics are taken at the 11dp size, and the background rectangle below uses
		// them even if the size is later reduced.
		paint.getFontMetrics(fm);

		Rect textRect = new Rect();
		// The bounds are measured at 11dp. If the text is at least as wide as the bitmap minus
		// 4px, the size drops to 7dp.
		paint.getTextBounds(text, 0, text.length(), textRect);

		Canvas canvas = new Canvas(bm);

		// If the text is bigger than the canvas , reduce the font size
		if (textRect.width() >= (canvas.getWidth() - 4))
			// the padding on either sides is considered as 4, so as to appropriately fit in the text
			paint.setTextSize(convertToPixels(this, 7)); // Scaling needs to be used for different dpi's

		// Calculate the positions
		int xPos = (canvas.getWidth() / 2) - 2;     // -2 is for regulating the x position offset

		// "- ((paint.descent() + paint.ascent()) / 2)" is the distance from the baseline to the center.
		int yPos = (int) ((canvas.getHeight() / 2)
				- ((paint.descent() + paint.ascent()) / 2));

		// white background
		canvas.drawRect(xPos - paint.measureText(text)
						+ (paint.measureText(text) / 2),
				yPos + fm.top + (float) 35 - (float) 5,
				xPos + paint.measureText(text) - (paint.measureText(text) / 2),
				yPos + fm.bottom + (float) 30 + (float) 5,
				paint);

		// The rectangle spans xPos plus or minus half the width measured at the current paint
		// size, drawn in white. The paint is then switched to black, bold and centred, and reset
		// to 11dp for the text itself.
		paint.setColor(Color.BLACK);
		paint.setTypeface(tf);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(convertToPixels(this, 11));

		// With centre alignment, x is the text's midpoint, and xPos + 2 cancels the -2 offset,
		// giving the bitmap's horizontal centre. The baseline sits 30px below the vertically
		// centred position.
		canvas.drawText(text, xPos + 2, yPos + 30, paint);

		return bm;
	}

	/**
	 * Converts dp to pixels by multiplying by the display density and rounding with +0.5 before
	 * truncation; for example 11dp at density 1.5 gives 16.5 + 0.5 = 17px.
	 */
	public static int convertToPixels (Context context, int nDP) {
		final float conversionScale = context.getResources().getDisplayMetrics()
				.density;
		return (int) ((nDP * conversionScale) + 0.5f);

	}

	private void initilizePossition_f() {

		// Fixed start view at zoom 3, shown before any track has been loaded.
		LatLng latLng = new LatLng(-1.91352,114.10161);

		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(latLng).zoom(3).build();
		googleMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));

	}

	/**
	 * Requests the map only if none is stored yet; getMapAsync then calls onMapReady later on the
	 * UI thread.
	 */
	private void initilizeMap() {
		if (googleMap == null) {
			SupportMapFragment mySupportMapFragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			mySupportMapFragment.getMapAsync(this);
		}
	}

	


	/**
	 * Loads the selectable users into idLogin and user, then opens the map on success.
	 */
	public class GetUser extends AsyncTask<String, String, String> {
		/**
		 * Result flag: "1" means the user arrays were filled, "-" means the request or parsing
		 * failed.
		 */
		public String PRODUCT = "";

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the shared pDialog field so that onPostExecute, and getIntenary
			// afterwards, can dismiss it.
			pDialog = new ProgressDialog(MapLiveMonitoringActivity.this);
			pDialog.setMessage("Pleas Wait ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting JSON
		 * */
		@Override
		protected String doInBackground(String... args) {

			try {

				Database db = new Database();
				String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder)
						+ "/GetUser_work.php";

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				
				// Login type "1" asks the server for all users; any other type sends the session's
				// principle id instead.
				if(session.getLogintype().equalsIgnoreCase("1")){
					params.add(new BasicNameValuePair("bar_daf3545", "all"));
				}
				else params.add(new BasicNameValuePair("bar_daf3545", session.getIdPrinciple()));
				
				// A blank province is sent as an empty string rather than omitted.
				String pro=(!StringUtils.isBlank(session.getUserData().provinsi)?session.getUserData().provinsi:"");
				
				params.add(new BasicNameValuePair("prov", pro));
				params.add(new BasicNameValuePair("lvl", session.getLogintype()));
				params.add(new BasicNameValuePair("id_user", session.getIdUser()));

				// Any failure here, such as a network error, a missing "success" key or a null
				// response, falls into the catch and sets "-".
				JSONObject json = db.makeHttpRequest(url, "GET", params);

				int jml = json.getInt("success");

				// Only success == 1 is treated as data, and the user arrays are replaced only on
				// this path.
				if (jml == 1) {

					JSONArray getData = json.getJSONArray("product");
					idLogin = new String[getData.length()];
					user = new String[getData.length()];

					for (int i = 0; i < getData.length(); i++) {
						JSONObject obj = getData.getJSONObject(i);

						idLogin[i] = obj.getString("idLogin").trim();
						user[i] = obj.getString("user").trim();

					}
					PRODUCT = "1";
				} else {
					PRODUCT = "-";
				}

			} catch (Exception e) {
				PRODUCT = "-";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();

			if (PRODUCT.equalsIgnoreCase("-")) {
				runOnUiThread(new Runnable() {
					public void run() {

						Toast.makeText(MapLiveMonitoringActivity.this,
								"Data User Bermasalah, silahkan ulangi lagi.!",
								Toast.LENGTH_LONG).show();

					}
				});

			} else {

				// The map is created only after the user list loads, so a failed load leaves the
				// default map unconfigured and the filter blocked.
				initilizeMap();
			}
		}
	}

	/**
	 * Fetches the selected user's tracking points and check-in/check-out rows for the chosen
	 * dates, then draws them.
	 */
	public class getIntenary extends AsyncTask<String, String, String> {
		public String PRODUCT = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MapLiveMonitoringActivity.this);
			pDialog.setMessage("Get Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting JSON
		 * */
		@Override
		protected String doInBackground(String... args) {

			try {
				Database db = new Database();
				String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder)
						+ "/GetTracking.php";
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// Sends the login id picked in the autocomplete dialog together with both date
				// strings as entered.
				params.add(new BasicNameValuePair("bar_daf3545", iduser_selected));
				params.add(new BasicNameValuePair("tgl1", tgl1_selected));
				params.add(new BasicNameValuePair("tgl2", tgl2_selected));
				JSONObject json = db.makeHttpRequest(url, "GET", params);

				int jml = json.getInt("success");
				if (jml == 1) {

					JSONArray getData = json.getJSONArray("tracking");
					// The static arrays are replaced before each row is parsed, so a failure
					// partway leaves them partly filled. In that case PRODUCT is "-", so nothing
					// is drawn from them.
					id_user = new String[getData.length()];
					lat = new String[getData.length()];
					lolat = new String[getData.length()];
					datetime = new String[getData.length()];
					status_gps = new String[getData.length()];
					

					for (int i = 0; i < getData.length(); i++) {
						JSONObject obj = getData.getJSONObject(i);
						id_user[i] = obj.getString("id_user").trim();
						lat[i] = obj.getString("lat").trim();
						lolat[i] = obj.getString("lolat").trim();
						datetime[i] = obj.getString("datetime").trim();
						status_gps[i] = obj.getString("status_gps").trim();
						

					}

					// "cico" is parsed after "tracking", and both keys must be present for the
					// result to count as success.
					JSONArray getData2 = json.getJSONArray("cico");
					ci_nama = new String[getData2.length()];
					ci_lat = new String[getData2.length()];
					ci_lolat = new String[getData2.length()];
					lat_cekout = new String[getData2.length()];
					lolat_cekout = new String[getData2.length()];
					ci_tgl = new String[getData2.length()];
					for (int i = 0; i < getData2.length(); i++) {
						JSONObject obj = getData2.getJSONObject(i);
						ci_nama[i] = obj.getString("nama").trim();
						ci_lat[i] = obj.getString("lat").trim();
						ci_lolat[i] = obj.getString("lolat").trim();
						lat_cekout[i] = obj.getString("lat_cekout").trim();
						lolat_cekout[i] = obj.getString("lolat_cekout").trim();
						ci_tgl[i] = obj.getString("tgl").trim();
					}



					PRODUCT = "1";
				} else {
					PRODUCT = "-";
				}
			} catch (Exception e) {
				PRODUCT = "-";
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// Checks that the dialog exists and is showing before dismissing it, so a missing or
			// already closed dialog is not dismissed again.
			if (pDialog != null) {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}

			if (PRODUCT.equalsIgnoreCase("-")) {
				runOnUiThread(new Runnable() {
					public void run() {

						Toast.makeText(MapLiveMonitoringActivity.this,
								"Data User Map Bermasalah, silahkan ulangi lagi.!",
								Toast.LENGTH_LONG).show();

					}
				});

			} else {
				// Drawing happens only when at least one tracking row came back; with no tracking
				// rows a toast is shown even if check-in rows exist.
				if (id_user.length > 0) {
					initilizePossition_after();

				} else {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(MapLiveMonitoringActivity.this,
									"Tidak ada data yang dapat ditampilkan.!",
									Toast.LENGTH_LONG).show();
						}
					});

				}

			}
		
	}


	}
}
