/*
 * Builds the registration form, filling the fixed spinners at once while GetMaster loads
 * principles, provinces and areas over HTTP. On save readForm checks the fields and builds an
 * InsertUser, toParams turns its fields into request parameters, and SendUser posts them and
 * passes the server's code to onSent. isEdit, readForm, send, onSent and setMasterSpinners are
 * protected hooks whose edit-mode paths keep the session's principle, level and jabatan.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.eltatia.lotte.app.model.InsertUser;
import com.eltatia.lotte.app.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registration of a new user (from Login's btDaftar): the form holds the fields of model.InsertUser plus a
 * password, and is posted to InsertUser.php. Daftar_Old reuses the form to edit the logged-in user's profile.
 */
public class DaftarFirst extends Activity implements AdapterView.OnItemSelectedListener {

	/**
	 * Index-matched with LEVEL: the chosen jabatan's position picks its level.
	 */
	static final String[] JABATAN = { "SALES PROMOTION GIRL", "MERCHANDISE", "TEAM LEADER" };
	// login type (level) of each JABATAN entry
	static final String[] LEVEL = { "2", "4", "3" };
	static final String[] JK = { "LAKI-LAKI", "PEREMPUAN" };
	static final String[] AGAMA = { "ISLAM", "KRISTEN", "KATOLIK", "HINDU", "BUDDHA", "KONGHUCU" };
	static final String[] PENDIDIKAN = { "SD", "SMP", "SMA/SMK", "D3", "S1", "S2" };

	protected EditText etUser, etPassword, etFirstName, etLastName, etEmail, etNoHp, etNoInduk, etJamsostek, etNpwp,
			etIbuKandung, etTglLahir, etTglMasuk, etAlamat, etForgot;
	protected Spinner spPrinciple, spJabatan, spProvinsi, spArea, spJK, spAgama, spPendidikan;
	/**
	 * Parallel arrays filled by GetMaster: namaP[i] with idP[i], arrProvinsi[i] with
	 * arrIdProvinsi[i], and arrArea[i] with its province id arrAreaProv[i].
	 */
	protected String[] namaP = {}, idP = {}, arrProvinsi = {}, arrIdProvinsi = {}, arrArea = {}, arrAreaProv = {};
	protected SessionManager session;
	protected ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daftar);
		session = new SessionManager(this);

		etUser = (EditText) findViewById(R.id.etUser);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etFirstName = (EditText) findViewById(R.id.etFirstName);
		etLastName = (EditText) findViewById(R.id.etLastName);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etNoHp = (EditText) findViewById(R.id.etNoHp);
		etNoInduk = (EditText) findViewById(R.id.etNoInduk);
		etJamsostek = (EditText) findViewById(R.id.etJamsostek);
		etNpwp = (EditText) findViewById(R.id.etNpwp);
		etIbuKandung = (EditText) findViewById(R.id.etIbuKandung);
		etTglLahir = (EditText) findViewById(R.id.etTglLahir);
		etTglMasuk = (EditText) findViewById(R.id.etTglMasuk);
		etAlamat = (EditText) findViewById(R.id.etAlamat);
		etForgot = (EditText) findViewById(R.id.etForgot);
		spPrinciple = (Spinner) findViewById(R.id.spPrinciple);
		spJabatan = (Spinner) findViewById(R.id.spJabatan);
		spProvinsi = (Spinner) findViewById(R.id.spProvinsi);
		spArea = (Spinner) findViewById(R.id.spArea);
		spJK = (Spinner) findViewById(R.id.spJK);
		spAgama = (Spinner) findViewById(R.id.spAgama);
		spPendidikan = (Spinner) findViewById(R.id.spPendidikan);

		setList(spJabatan, JABATAN);
		setList(spJK, JK);
		setList(spAgama, AGAMA);
		setList(spPendidikan, PENDIDIKAN);
		spProvinsi.setOnItemSelectedListener(this);
		setDateField(etTglLahir);
		setDateField(etTglMasuk);

		Button bSimpan = (Button) findViewById(R.id.bSimpan);
		bSimpan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InsertUser user = readForm();
				if (user != null) {
					send(user);
				}
			}
		});

		new GetMaster().execute();
	}

	protected void setList(Spinner spinner, String[] items) {
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new ArrayList<String>(Arrays.asList(items)));
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
	}

	/** Selects the entry equal to value (ignoring case); leaves the spinner as it is when none matches. */
	protected void select(Spinner spinner, String value) {
		if (value == null || spinner.getAdapter() == null) return;
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (String.valueOf(spinner.getAdapter().getItem(i)).equalsIgnoreCase(value.trim())) {
				spinner.setSelection(i);
				return;
			}
		}
	}

	private void setDateField(final EditText field) {
		field.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				new DatePickerDialog(DaftarFirst.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						// DatePicker months start at 0, so 1 is added; picking March gives month
						// 2, written as 3. The value is stored as year-month-day text.
						field.setText(year + "-" + StringUtils.checkDigit(month + 1) + "-" + StringUtils.checkDigit(dayOfMonth));
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}

	/** Areas of the chosen province. */
	protected void setSpinnerArea(String idProvinsi) {
		List<String> list = new ArrayList<String>();
		// Only area names are collected; the area is later sent by its name, not an id.
		for (int i = 0; i < arrArea.length; i++) {
			if (arrAreaProv[i].equalsIgnoreCase(idProvinsi)) {
				list.add(arrArea[i]);
			}
		}
		setList(spArea, list.toArray(new String[0]));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.spProvinsi && position < arrIdProvinsi.length) {
			setSpinnerArea(arrIdProvinsi[position]);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	protected boolean isEdit() {
		return false;
	}

	private String text(EditText et) {
		return et.getText().toString().trim();
	}

	/** The form as an InsertUser, or null (with a toast) when a required field is empty or wrong. */
	protected InsertUser readForm() {
		// Province and area are sent by their displayed names; an empty spinner gives "" and fails
		// the check below.
		String provinsi = spProvinsi.getSelectedItem() == null ? "" : spProvinsi.getSelectedItem().toString();
		String area = spArea.getSelectedItem() == null ? "" : spArea.getSelectedItem().toString();
		int principle = spPrinciple.getSelectedItemPosition();
		if (text(etUser).isEmpty() || text(etFirstName).isEmpty() || text(etEmail).isEmpty() || text(etNoHp).isEmpty()
				|| provinsi.isEmpty() || area.isEmpty()
				|| (!isEdit() && (principle < 0 || principle >= idP.length || text(etPassword).isEmpty()))) {
			Toast.makeText(this, "Harap Lengkapi Semua Field.", Toast.LENGTH_SHORT).show();
			return null;
		}
		if (!StringUtils.isValidEmailAddress(text(etEmail))) {
			Toast.makeText(this, "Format email salah.", Toast.LENGTH_SHORT).show();
			return null;
		}
		// principle, level and jabatan of an existing user stay as the session has them
		String idPrinciple = isEdit() ? session.getIdPrinciple() : idP[principle];
		String level = isEdit() ? session.getLogintype() : LEVEL[spJabatan.getSelectedItemPosition()];
		String jabatan = isEdit() ? session.getJabatan() : spJabatan.getSelectedItem().toString();
		return new InsertUser(text(etUser), text(etFirstName), text(etLastName), text(etEmail), idPrinciple,
				text(etForgot), level, provinsi, area, jabatan, text(etNoInduk),
				text(etJamsostek), text(etNpwp), spJK.getSelectedItem().toString(), text(etIbuKandung),
				spAgama.getSelectedItem().toString(), spPendidikan.getSelectedItem().toString(), text(etTglMasuk),
				text(etTglLahir), text(etAlamat), text(etNoHp));
	}

	/** Request parameters: every InsertUser field under its own name, plus the password. */
	protected List<NameValuePair> toParams(InsertUser user) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Gson writes each InsertUser field to JSON and every key becomes a parameter; getString
		// turns non-string values into text, and fields Gson leaves out (null ones by default) are
		// not sent.
		JSONObject o = new JSONObject(new Gson().toJson(user));
		Iterator<String> keys = o.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			params.add(new BasicNameValuePair(key, o.getString(key)));
		}
		// The password is added separately because it is not part of InsertUser.
		params.add(new BasicNameValuePair("password", text(etPassword)));
		return params;
	}

	protected void send(InsertUser user) {
		try {
			new SendUser("/InsertUser.php", toParams(user), user).execute();
		} catch (Exception e) {
			Toast.makeText(this, "Server Bermasalah.", Toast.LENGTH_SHORT).show();
		}
	}

	/** Called with the server's success code after SendUser. */
	protected void onSent(int success, InsertUser user) {
		// 1 means stored and closes the form, 2 means the username exists, and anything else,
		// including the 0 SendUser uses for a failed request, is a server error.
		if (success == 1) {
			Toast.makeText(this, "Pendaftaran berhasil, silahkan login.", Toast.LENGTH_SHORT).show();
			finish();
		} else if (success == 2) {
			Toast.makeText(this, "Username sudah terdaftar.", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "Server Bermasalah.", Toast.LENGTH_SHORT).show();
		}
	}

	/** Fills the principle, province and area spinners once GetMaster is done. */
	protected void setMasterSpinners() {
		setList(spPrinciple, namaP);
		setList(spProvinsi, arrProvinsi);
		if (arrIdProvinsi.length > 0) {
			setSpinnerArea(arrIdProvinsi[0]);
		}
	}

	/**
	 * Loads principles (GetPrinciple.php), provinces (GetPropinsi.php) and areas (GetArea.php).
	 */
	public class GetMaster extends AsyncTask<String, String, String> {
		boolean ok = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DaftarFirst.this);
			pDialog.setMessage("Get Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		private JSONArray get(String file) throws Exception {
			Database jParser = new Database();
			String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + file;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("bar_daf3545", "-"));
			JSONObject json = jParser.makeHttpRequest(url, "GET", params);
			// A success other than 1 yields an empty array without marking the load as failed, so
			// the matching spinner simply stays empty.
			if (json.getInt("success") != 1) {
				return new JSONArray();
			}
			return json.getJSONArray("barcode");
		}

		@Override
		protected String doInBackground(String... args) {
			try {
				JSONArray a = get("/GetPrinciple.php");
				namaP = new String[a.length()];
				idP = new String[a.length()];
				for (int i = 0; i < a.length(); i++) {
					namaP[i] = a.getJSONObject(i).getString("nama").trim();
					idP[i] = a.getJSONObject(i).getString("idPrinciple").trim();
				}
				a = get("/GetPropinsi.php");
				arrProvinsi = new String[a.length()];
				arrIdProvinsi = new String[a.length()];
				for (int i = 0; i < a.length(); i++) {
					arrProvinsi[i] = a.getJSONObject(i).getString("propinsi").trim();
					arrIdProvinsi[i] = a.getJSONObject(i).getString("idPropinsi").trim();
				}
				a = get("/GetArea.php");
				arrArea = new String[a.length()];
				arrAreaProv = new String[a.length()];
				for (int i = 0; i < a.length(); i++) {
					arrArea[i] = a.getJSONObject(i).getString("nama").trim();
					arrAreaProv[i] = a.getJSONObject(i).getString("idPropinsi").trim();
				}
			} catch (Exception e) {
				ok = false;
				// All arrays are reset together so every pair keeps equal lengths and no partly
				// parsed list reaches the spinners.
				namaP = idP = arrProvinsi = arrIdProvinsi = arrArea = arrAreaProv = new String[0];
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			// The same pDialog field is shared with SendUser; each task creates its own dialog
			// before showing it.
			pDialog.dismiss();
			if (!ok) {
				Toast.makeText(DaftarFirst.this, "Data Master Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_SHORT).show();
			}
			setMasterSpinners();
		}
	}

	/** Posts the form to file (under the url folder) and hands the success code to onSent. */
	public class SendUser extends AsyncTask<String, String, String> {
		private final String file;
		private final List<NameValuePair> params;
		private final InsertUser user;
		/**
		 * Stays 0 unless the response carries a success value, so an exception or bad reply
		 * reaches onSent as 0.
		 */
		int success = 0;

		public SendUser(String file, List<NameValuePair> params, InsertUser user) {
			this.file = file;
			this.params = params;
			this.user = user;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DaftarFirst.this);
			pDialog.setMessage("Sending Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			try {
				Database db = new Database();
				String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + file;
				JSONObject json = db.makeHttpRequest(url, "POST", params);
				success = json.getInt("success");
			} catch (Exception e) {
				success = 0;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			pDialog.dismiss();
			onSent(success, user);
		}
	}
}
