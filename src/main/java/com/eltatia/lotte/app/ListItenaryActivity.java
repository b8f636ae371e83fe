/*
 * Shows one day's itinerary entries for a selected user, fetched from a server, and lets the user
 * change the date and edit or delete entries. onCreate sets the header to today's date and wires
 * the listeners. onResume either loads the user list with GetUser to fill an auto-complete picker
 * or, for login type "2", hides the picker and loads the session user's own entries. Picking a
 * user, picking a date or finishing a delete each runs GetData, which fills parallel arrays that
 * setDataInList turns into list rows. The three background tasks share pDialog and read
 * iduser_selected, dateNow and id_in_sel, which must be set before a task starts.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ListItenaryActivity extends Activity {

	/**
	 * Parallel arrays filled by GetData; index i across all five describes one entry, and that
	 * index matches the row's position in the list.
	 */
	private String[] id, users, goals, namaO, date;
	/**
	 * Static parallel arrays filled by GetUser: user[i] is the name shown in the picker and
	 * idLogin[i] is the id sent to GetData when that name is chosen.
	 */
	public static String[] user, idLogin;
	private ListView LV;

	private ArrayList<DataListItenary> myList = new ArrayList<DataListItenary>();

	private ProgressDialog pDialog;
	/**
	 * Request inputs read by the background tasks: the selected user id, the date filter, and the
	 * id of the entry to delete.
	 */
	private String iduser_selected = "", dateNow = "", id_in_sel = "";
	private SessionManager session;
	private TextView tv;
	/**
	 * Rebuilds the rows from the parallel arrays, clearing first so rows from an earlier date or
	 * user do not pile up. It relies on users, goals, namaO and date having the same length, which
	 * GetData guarantees by sizing them all from one JSON array.
	 */
	private void setDataInList() {
		
	    myList.clear();

		for (int i = 0; i < users.length; i++) {
			DataListItenary d = new DataListItenary();
			d.setUser(users[i]);
			d.setGoals(goals[i]);
			d.setNamaO(namaO[i]);
			d.setDate(date[i]);
			myList.add(d);

			LV.setAdapter(new Itenary_BaseAdapter(ListItenaryActivity.this,
					myList));

		}
	}

	/**
	 * Asks for confirmation before leaving; only YES finishes the activity, and NO just closes the
	 * dialog.
	 */
	public void onBackPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("EXIT THIS PAGE");
		builder.setMessage("Are you sure ?");
		builder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {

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

	private void setAdapter() {

		// Reads the static user array, so GetUser must have filled it first; GetUser calls this
		// method only on success.
		String[] product = this.user;

		ArrayList<String> contactListt = new ArrayList<String>();
		Collections.addAll(contactListt, product);
		AutoCompleteAdapter adapter = new AutoCompleteAdapter(this,
				android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
				contactListt);

		AutoCompleteTextView text = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		text.setHint("Pilih User");
		// Suggestions appear after a single typed character.
		text.setThreshold(1);
		text.setAdapter(adapter);
		text.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

				String value = (String) parent.getItemAtPosition(position);
		
				// Maps the chosen name back to its index in user to find the matching idLogin; if
				// two users share a name, indexOf returns the first. For example, with user =
				// {"A","B"}, choosing "B" gives pos 1 and sends idLogin[1].
				int pos = Arrays.asList(ListItenaryActivity.this.user).indexOf(value);
				iduser_selected = ListItenaryActivity.this.idLogin[pos];
				new GetData().execute();
				
			}
		});
	}

	protected void onResume() {
		super.onResume();

		// Login type "2" sees only its own entries, so the picker is hidden and the session user
		// id is used directly; any other type loads the pickable user list first. This runs on
		// every resume, so the list reloads after returning from the edit page.
		if (!session.getLogintype().equalsIgnoreCase("2")) {
			GetUser task = new GetUser();
			task.execute();
		} else {
			LinearLayout autoC = (LinearLayout) findViewById(R.id.autoC);
			autoC.setVisibility(View.GONE);
			this.iduser_selected = session.getIdUser();
			new GetData().execute();
		}

	}

	/**
	 * Opens a spinner-style date picker; Ok sets the new date filter, updates the header and
	 * reloads the list.
	 */
	private void ShowCalendar() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("TGL");

		final DatePicker input = new DatePicker(this, null,
				android.R.style.Theme_Holo_Dialog_NoActionBar);
		input.setCalendarViewShown(false);

		builder.setView(input);

		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						try {
							Calendar cal = Calendar.getInstance();
							cal.setTimeInMillis(System.currentTimeMillis());
							// DatePicker months are zero-based, hence the +1. Parts are not
							// zero-padded, so day 5 of month index 2 ends in "-3-5", whereas
							// onCreate's "yyyy-MM-dd" format gives "-03-05".
							String tgl = String.valueOf(input.getYear()) + "-"
									+ String.valueOf(input.getMonth() + 1)
									+ "-"
									+ String.valueOf(input.getDayOfMonth());

							dateNow = tgl;
							
							tv.setText("Daftar To-Do List ("+ dateNow+")");
							GetData t = new GetData();
							t.execute();
						} catch (Exception e) {
							Dialog alert = new Dialog(ListItenaryActivity.this);
							alert.setTitle("MUST INSERT NUMBER");
							alert.show();
						}

					}
				});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Canceled.
					}
				});
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_itenary);

		LV = (ListView) findViewById(R.id.listView1);
		tv = (TextView) findViewById(R.id.headerText);
		
		// Today's date in yyyy-MM-dd is the first filter sent to GetData.
		SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");

		Date CurrentDate = new Date();

		dateNow = yyyyMMdd.format(CurrentDate);
		// Appends the date to the header text from the layout; tapping the header opens the
		// calendar.
		tv.setText(tv.getText()+" ("+dateNow+")");
		
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowCalendar();
			}
		});
		
		// Must be created here because onResume, which follows onCreate, reads the login type from
		// it.
		session = new SessionManager(this);
		
		LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Only login types other than "2" get the edit/delete menu; for type "2", tapping
				// a row does nothing.
				if (!session.getLogintype().equalsIgnoreCase("2")) {
					final AlertDialog alert = new AlertDialog.Builder(
							ListItenaryActivity.this).create();
					ListView listview = new ListView(ListItenaryActivity.this);
					// Menu position 0 means edit; any other position means delete.
					String[] menus = { "Edit Data", "Delete Data" };
					ArrayList<String> menuz = new ArrayList<String>();
					menuz.addAll(Arrays.asList(menus));

					listview.setAdapter(new ArrayAdapter<String>(
							ListItenaryActivity.this,
							android.R.layout.simple_list_item_1, menuz));
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int which, long arg3) {

							alert.dismiss();

							if (which == 0) {
								// Opens the edit page for id[position], which is correct because
								// rows are built in the same order as the arrays. The URL also
								// carries the session's login type and principle id.
								Intent i = new Intent(ListItenaryActivity.this, WebViewActivity.class);
								i.putExtra(
										"url",
										getString(R.string.url_upload)
												+ "?q=edit_intenary&id="
												+ ListItenaryActivity.this.id[position]
												+ "&key=YOUR_API_KEY"+"&level="+session.getLogintype()+"&princ="+session.getIdPrinciple());
								startActivity(i);
							} else {
								// Stored in a field because DeleteIntenary takes no arguments and
								// reads it from there.
								id_in_sel = ListItenaryActivity.this.id[position];
								new DeleteIntenary().execute();
							}
						}
					});

					alert.setView(listview);
					alert.show();
				}
			}
		});
	}

	/**
	 * Fetches entries for iduser_selected on dateNow. PRODUCT passes the outcome to onPostExecute:
	 * "1" when entries were parsed, "-" when the server did not report success, and "ERR" when the
	 * request or parsing threw.
	 */
	public class GetData extends AsyncTask<String, String, String> {
		public String PRODUCT = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ListItenaryActivity.this);
			pDialog.setMessage("Get Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			try {
				Database di = new Database();

				String url = "http://" + getString(R.string.url) + "/"
						+ getString(R.string.folder) + "/GetItenaryList.php";

				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("bar_daf3545",
						ListItenaryActivity.this.iduser_selected));
				params.add(new BasicNameValuePair("date", ListItenaryActivity.this.dateNow));

				JSONObject json = di.makeHttpRequest(url, "GET", params);

				// The arrays are replaced only on success; on other outcomes the old arrays remain
				// but onPostExecute clears the list.
				if (json.getInt("success") == 1) {
					JSONArray arr = json.getJSONArray("data_intenary");

					users = new String[arr.length()];
					goals = new String[arr.length()];
					namaO = new String[arr.length()];
					id = new String[arr.length()];
					date = new String[arr.length()];

					for (int i = 0; i < arr.length(); i++) {
						JSONObject obj = arr.getJSONObject(i);
						id[i] = obj.getString("id").trim();
						users[i] = obj.getString("user").trim();
						goals[i] = obj.getString("goals").trim();
						namaO[i] = obj.getString("nama").trim();
						date[i] = obj.getString("date").trim();

						// Set inside the loop, so a success response with an empty array leaves
						// PRODUCT as "", and onPostExecute shows the not-found message.
						PRODUCT = "1";
					}
				} else {
					PRODUCT = "-";
				}

			} catch (Exception e) {
				PRODUCT = "ERR";
			}

			return null;

		}

		@Override
		protected void onPostExecute(String file_url) {

			// Guarded by null and isShowing because pDialog is shared with the other tasks.
			if(pDialog!=null)
				if (pDialog.isShowing())
					pDialog.dismiss();

			if (PRODUCT.equalsIgnoreCase("1")) {
				setDataInList();

			} else {
				// Removes the previous rows so entries from an earlier date or user are not left
				// on screen.
				LV.setAdapter(null);
				// "ERR" shows the load-failure message; any other outcome that is not "1" shows
				// the not-found message.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ListItenaryActivity.this,
								PRODUCT.equalsIgnoreCase("ERR") ? "Gagal memuat data, silahkan ulangi lagi.!" : "Data tidak ditemukan.!", Toast.LENGTH_LONG)
								.show();
					}
				});

			}

		}
	}

	/**
	 * Deletes the entry whose id is in id_in_sel. PRODUCT becomes "ERR" when the server does not
	 * return success 1 or when the request throws.
	 */
	public class DeleteIntenary extends AsyncTask<String, String, String> {
		public String PRODUCT = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ListItenaryActivity.this);
			pDialog.setMessage("Deleting ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			try {
				Database di = new Database();

				String url = "http://" + getString(R.string.url) + "/"
						+ getString(R.string.folder) + "/deleteintenary.php";

				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("bar_daf3545",
						ListItenaryActivity.this.id_in_sel));

				if (di.makeHttpRequest(url, "GET", params).getInt("success") != 1)
					PRODUCT = "ERR";

			} catch (Exception e) {
				PRODUCT = "ERR";
			}

			return null;

		}

		@Override
		protected void onPostExecute(String file_url) {

			if(pDialog!=null)
				if (pDialog.isShowing())
					pDialog.dismiss();
			if (PRODUCT.equalsIgnoreCase("ERR"))
				Toast.makeText(ListItenaryActivity.this,
						"Gagal menghapus data, silahkan ulangi lagi.!",
						Toast.LENGTH_LONG).show();
			// Reloads the list whether or not the delete succeeded, so the rows reflect the
			// server's current data.
			GetData g = new GetData();
			g.execute();

		}
	}

	/**
	 * Loads the users that can be picked. Login type "1" requests "all", and other types send the
	 * session's principle id. The province, login type and user id are also sent.
	 */
	public class GetUser extends AsyncTask<String, String, String> {
		public String PRODUCT = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ListItenaryActivity.this);
			pDialog.setMessage("Pleas Wait ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			try {
				Database di = new Database();
				
				String url = "http://" + getString(R.string.url) + "/"
						+ getString(R.string.folder) + "/GetUser_work.php";

				List<NameValuePair> params = new ArrayList<NameValuePair>();

				if (session.getLogintype().equalsIgnoreCase("1")) {
					params.add(new BasicNameValuePair("bar_daf3545", "all"));
				} else {
					params.add(new BasicNameValuePair("bar_daf3545", session
							.getIdPrinciple()));

				}
				
				String provinsi = "";

				// When StringUtils.isBlank reports the session province as blank, an empty string
				// is sent in its place.
				if (StringUtils.isBlank(session.getUserData().provinsi)) {
					provinsi = "";
				} else {
					provinsi = session.getUserData().provinsi;
				}
				
				params.add(new BasicNameValuePair("prov", provinsi));
				params.add(new BasicNameValuePair("lvl", session.getLogintype()));
				params.add(new BasicNameValuePair("id_user", session.getIdUser()));

				
				JSONObject json = di.makeHttpRequest(url, "GET", params);

				if (json.getInt("success") == 1) {
					JSONArray arr = json.getJSONArray("product");

					idLogin = new String[arr.length()];
					user = new String[arr.length()];
					

					for (int i = 0; i < arr.length(); i++) {
						JSONObject obj = arr.getJSONObject(i);
						idLogin[i] = obj.getString("idLogin").trim();
						user[i] = obj.getString("user").trim();
					}
					
					// Set only after both arrays are filled; an exception before this point leaves
					// PRODUCT as "", which onPostExecute treats as failure.
					PRODUCT = "1";
				} else {
					PRODUCT = "-";
				}

			} catch (Exception e) {

			}

			return null;

		}

		@Override
		protected void onPostExecute(String file_url) {

			// dismiss the dialog after getting the user list
			pDialog.dismiss();

			// Any outcome other than "1" shows the error toast and leaves the picker without a new
			// adapter.
			if (!PRODUCT.equalsIgnoreCase("1")) {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ListItenaryActivity.this,
								"Data User Bermasalah, silahkan ulangi lagi.!",
								Toast.LENGTH_LONG).show();
					}
				});

			} else {
				setAdapter();
			}
		}
	}
}
