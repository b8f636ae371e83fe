/*
 * Lets a user pick a recipient from a list fetched from the server and post a titled broadcast
 * message to that recipient. onCreate wires the views and starts getUserByPrinciple, which fills
 * the parallel arrays NAMAP and IDP. setAdapter then shows NAMAP in the spinner, and each
 * selection maps back to IDP through idUser. The send button reads the three text fields and
 * starts SendBroadcast only once idUser is set, so nothing is sent before the user list has
 * loaded. Both tasks share the single pDialog field.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class BrodcastByUser extends Activity implements AdapterView.OnItemSelectedListener {

	private Spinner spUser;
	private EditText etJudul, etMsg;
	private FloatingActionButton bKirim;
	private ProgressDialog pDialog;
	/**
	 * Display names from the user list; index i here matches index i in IDP.
	 */
	private String[] NAMAP;
	private String[] IDP;
	/**
	 * Id of the selected recipient; stays null until setAdapter finds at least one user, which
	 * keeps the send button from starting a request.
	 */
	private String idUser;
	private String Sjudul, sFrom, SMsg;
	private SessionManager session;
	@BindView(R.id.etFrom)
	EditText etFrom;

	/**
	 * Asks for confirmation before leaving; only YES finishes the activity, while NO just closes
	 * the dialog.
	 */
	@Override
	public void onBackPressed() {
		// show AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("EXIT THIS PAGE");
		builder.setMessage("Are you sure ?");

		builder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		builder.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brodcastactivity_by_user);
		// Binding must follow setContentView so that etFrom can be found in the inflated layout.
		ButterKnife.bind(this);

		session = new SessionManager(this);
		spUser = (Spinner) findViewById(R.id.etUser);
		spUser.setOnItemSelectedListener(this);
		etJudul = (EditText) findViewById(R.id.etJudul);
		etMsg = (EditText) findViewById(R.id.etMsg);
		bKirim = (FloatingActionButton) findViewById(R.id.bKirim);
		bKirim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Sjudul = etJudul.getText().toString();
				SMsg = etMsg.getText().toString();
				sFrom = etFrom.getText().toString();

				// All three text fields must be non-empty and a recipient must be chosen; an empty
				// title or a failed user load gives the toast instead of a request.
				if (!sFrom.equalsIgnoreCase("") && !Sjudul.equalsIgnoreCase("")
						&& !SMsg.equalsIgnoreCase("") && idUser != null) {
					new SendBroadcast().execute();
				} else {
					Toast.makeText(BrodcastByUser.this,
							"Harap Lengkapi Semua Field.", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// Loads the recipient list in the background; the spinner stays empty until this task's
		// onPostExecute calls setAdapter.
		new getUserByPrinciple().execute();

	}

	private void setAdapter() {
		// NAMAP is null when the request threw or the server did not report success 1, and it is
		// empty when no users came back; both cases leave idUser null.
		if (NAMAP == null || NAMAP.length == 0) {
			Toast.makeText(this, "User tidak tersedia", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		List<String> item = new ArrayList<String>();
		item.addAll(Arrays.asList(NAMAP));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spUser.setAdapter(adapter);
		// Preselects the first id to match the spinner's initial position, so a send works even
		// before onItemSelected fires.
		idUser = IDP[0];
	}

	public class SendBroadcast extends AsyncTask<String, String, String> {

		/**
		 * Stays 0 when the request or the JSON parsing throws, so onPostExecute reports that the
		 * same way as a server-side failure.
		 */
		int success = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Replaces the shared pDialog; onPostExecute dismisses whichever dialog this field
			// holds at that moment.
			pDialog = new ProgressDialog(BrodcastByUser.this);
			pDialog.setMessage("Sending Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			try {
				Database jParser  = new Database();
				String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/gcm/sendbuyser.php";
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("msg", SMsg));
				params.add(new BasicNameValuePair("judul", Sjudul));
				params.add(new BasicNameValuePair("from", sFrom));
				params.add(new BasicNameValuePair("idLogin", idUser));
				JSONObject json = jParser.makeHttpRequest(url, "POST", params);
				success = json.getInt("success");
			} catch (Exception e) {
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// Only 0 and 1 are handled; any other value dismisses the dialog and leaves the form
			// open with no message.
			if (success == 0) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(BrodcastByUser.this,
								"Server Bermasalah.", Toast.LENGTH_SHORT)
								.show();
					}
				});

			} else if (success == 1) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(BrodcastByUser.this,
								"Broadcast Berhasil Dikirim !.",
								Toast.LENGTH_SHORT).show();
					}
				});
				// Closes the page only after a successful send; a failure keeps the entered text
				// so the user can retry.
				finish();
			}
		}
	}

	public class getUserByPrinciple extends AsyncTask<String, String, String> {

		boolean failed = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(BrodcastByUser.this);
			pDialog.setMessage("Get Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			try {
				Database jParser = new Database();

				String url = "http://" + getString(R.string.url) + "/"
						+ getString(R.string.folder) + "/GetUser_work.php";
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				// Login type "1" asks the server for all users; any other type limits the list to
				// the session's principle id.
				if (session.getLogintype().equalsIgnoreCase("1")) {
					params.add(new BasicNameValuePair("bar_daf3545", "all"));
				} else {
					params.add(new BasicNameValuePair("bar_daf3545",
							session.getIdPrinciple()));
				}

                String pro = "";
                // A blank province is sent as an empty string rather than being left out.
                if (!StringUtils.isBlank(session.getUserData().provinsi)){
                    pro = session.getUserData().provinsi;
                }
				params.add(new BasicNameValuePair("prov", pro));
				params.add(new BasicNameValuePair("lvl", session.getLogintype()));
				params.add(new BasicNameValuePair("id_user", session.getIdUser()));

				JSONObject json = jParser.makeHttpRequest(url, "GET", params);
				int success = json.getInt("success");
				// With any other success value the arrays keep their previous contents, which are
				// null on the first load, so setAdapter reports that no users are available.
				if (success == 1) {
					JSONArray products = json.getJSONArray("product");
					NAMAP = new String[products.length()];
					IDP = new String[products.length()];
					for (int i = 0; i < products.length(); i++) {
						JSONObject c = products.getJSONObject(i);
						NAMAP[i] = c.getString("user").toString().trim();
						IDP[i] = c.getString("idLogin").toString().trim();
					}
				}
			} catch (Exception e) {
				// Clearing both arrays keeps them consistent with each other after a partial
				// parse.
				NAMAP = null;
				IDP = null;
				failed = true;
			}

			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (failed) {
				Toast.makeText(BrodcastByUser.this,
						"Server Bermasalah.", Toast.LENGTH_SHORT)
						.show();
			} else {
				setAdapter();
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.getId() == R.id.etUser) {
			// position indexes IDP because the adapter was built from NAMAP in the same order.
			idUser = IDP[position];
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
