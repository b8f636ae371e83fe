/*
 * Turns the registration form it extends into a profile editor. onCreate locks the fields that may
 * not change. setMasterSpinners first fills the form from the session's UsertData, then starts
 * GetProfile, whose reply fills it a second time. Because fill only writes non-blank values, the
 * server data refines the session data instead of clearing it. send adds the session user id, and
 * onSent copies the saved fields back into the session before closing.
 */
package com.eltatia.lotte.app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.eltatia.lotte.app.model.InsertUser;
import com.eltatia.lotte.app.model.UsertData;
import com.eltatia.lotte.app.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Profile screen on the registration form (every caller opens it with extra key="edit"): it edits the logged-in
 * user. The form is filled from the session and then from GetProfile.php, and saved with UpdateUser.php and into
 * the session (user data incl. provinsi, area, jabatan, email, no hp). Username, principle and jabatan are fixed
 * there; an empty password keeps the old one.
 */
public class Daftar_Old extends DaftarFirst {

	/**
	 * Area kept from the last profile given to fill, so setSpinnerArea can select it again each
	 * time it runs for a province.
	 */
	private String areaProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Edit Profile");
		etUser.setText(session.getNamaUser());
		etUser.setEnabled(false);
		spPrinciple.setEnabled(false);
		spJabatan.setEnabled(false);
		etPassword.setHint("Password baru (kosongkan jika tidak diganti)");
	}

	@Override
	protected boolean isEdit() {
		return true;
	}

	@Override
	protected void setMasterSpinners() {
		// The parent sets up the spinners first, so fill below has entries to select.
		super.setMasterSpinners();
		UsertData ud = session.getUserData();
		// Without stored session data the form waits for GetProfile alone.
		if (ud != null) {
			fill(new InsertUser(ud.user, "", "", ud.email, ud.idpriciple, "", ud.level, ud.provinsi, ud.area,
					ud.jabatan, "", "", "", "", "", "", "", "", "", "", ud.nohp));
		}
		// Started after the session prefill, so the server profile overrides it wherever its
		// values are not blank.
		new GetProfile().execute();
	}

	@Override
	protected void setSpinnerArea(String idProvinsi) {
		super.setSpinnerArea(idProvinsi);
		// Reached from fill after areaProfile is set; while no profile has given an area,
		// areaProfile is still null and is passed as is.
		select(spArea, areaProfile);
	}

	/** Puts a profile into the form; blank values leave a field as it is. */
	private void fill(InsertUser u) {
		setIfAny(etFirstName, u.firstname);
		setIfAny(etLastName, u.lastname);
		setIfAny(etEmail, u.email);
		setIfAny(etNoHp, u.nohp);
		setIfAny(etNoInduk, u.no_induk);
		setIfAny(etJamsostek, u.idjamsostek);
		setIfAny(etNpwp, u.npwp);
		setIfAny(etIbuKandung, u.ibukandung);
		setIfAny(etTglLahir, u.tgllahir);
		setIfAny(etTglMasuk, u.tglmasuk);
		setIfAny(etAlamat, u.alamat);
		setIfAny(etForgot, u.forgot);
		// Compares principle ids ignoring case, after trimming; a null id becomes "" and so
		// matches only an empty entry. If several entries match, the last one stays selected.
		for (int i = 0; i < idP.length; i++) {
			if (idP[i].equalsIgnoreCase(u.idpriciple == null ? "" : u.idpriciple.trim())) {
				spPrinciple.setSelection(i);
			}
		}
		select(spJabatan, u.jabatan);
		select(spJK, u.jk);
		select(spAgama, u.agama);
		select(spPendidikan, u.pendididkanterakhir);
		// A blank area keeps the previous areaProfile, so a server profile without an area does
		// not drop the one from the session.
		if (!StringUtils.isBlank(u.area)) {
			areaProfile = u.area;
		}
		// Each province whose name equals the profile's (ignoring case, trimmed) is selected and
		// passed to setSpinnerArea, which then selects areaProfile; that is why areaProfile is set
		// just above.
		for (int i = 0; i < arrProvinsi.length; i++) {
			if (u.provinsi != null && arrProvinsi[i].equalsIgnoreCase(u.provinsi.trim())) {
				spProvinsi.setSelection(i);
				setSpinnerArea(arrIdProvinsi[i]);
			}
		}
	}

	private void setIfAny(android.widget.EditText et, String value) {
		// Null or blank values leave the field untouched; other values are trimmed before they are
		// set.
		if (!StringUtils.isBlank(value)) {
			et.setText(value.trim());
		}
	}

	@Override
	protected void send(InsertUser user) {
		try {
			List<NameValuePair> params = toParams(user);
			// id_user of the session is added to the form fields, so the update targets the
			// logged-in account.
			params.add(new BasicNameValuePair("id_user", session.getIdUser()));
			new SendUser("/UpdateUser.php", params, user).execute();
		} catch (Exception e) {
			Toast.makeText(this, "Server Bermasalah.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onSent(int success, InsertUser user) {
		// Only success == 1 counts as saved; any other code keeps the screen open.
		if (success == 1) {
			UsertData ud = session.getUserData();
			// With no stored UsertData, a new one is built from the separate session values so the
			// update has a record to go into.
			if (ud == null) {
				ud = new UsertData();
				ud.idLogin = session.getIdUser();
				ud.user = session.getNamaUser();
				ud.idpriciple = session.getIdPrinciple();
				ud.level = session.getLogintype();
			}
			// Only these five fields are copied back; the rest of UsertData keeps its previous
			// values.
			ud.email = user.email;
			ud.nohp = user.nohp;
			ud.provinsi = user.provinsi;
			ud.area = user.area;
			ud.jabatan = user.jabatan;
			session.setUserData(ud);
			session.setEmail(user.email);
			session.setNoHp(user.nohp);
			session.setArea(user.area);
			session.setJabatan(user.jabatan);
			Toast.makeText(this, "Profile berhasil di simpan.", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, "Server Bermasalah.", Toast.LENGTH_SHORT).show();
		}
	}

	/** Loads the stored profile of the logged-in user (GetProfile.php, object "profile" with InsertUser keys). */
	public class GetProfile extends AsyncTask<String, String, String> {
		/**
		 * Set in the background only when the reply has success 1; otherwise it stays null.
		 */
		InsertUser profile;

		@Override
		protected String doInBackground(String... args) {
			try {
				Database db = new Database();
				String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetProfile.php";
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("bar_daf3545", session.getIdUser()));
				// A null reply from makeHttpRequest makes getInt throw; the catch then leaves
				// profile null, and the failure toast is shown.
				JSONObject json = db.makeHttpRequest(url, "GET", params);
				if (json.getInt("success") == 1) {
					profile = new Gson().fromJson(json.getJSONObject("profile").toString(), InsertUser.class);
				}
			} catch (Exception e) {
				profile = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			if (profile != null) {
				// Runs on the UI thread, so fill can touch the views here.
				fill(profile);
			} else {
				Toast.makeText(Daftar_Old.this, "Data profile tidak dapat diambil.", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
