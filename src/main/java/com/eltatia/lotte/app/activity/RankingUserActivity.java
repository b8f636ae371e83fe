/*
 * Lets a user pick a person and a date, then fetches and shows that person's rank, full name, area
 * and the two _prec_ values from the server. For login types "4" and "2" the person is fixed to
 * the session's own id and level, and the user field is hidden; for any other type, GetUser loads
 * the selectable users into three parallel arrays at start. Taps on the user and date fields fill
 * the user, level and tanggal strings. onFilter starts GetData only when user and tanggal are both
 * non-empty. GetData writes the result fields in the background, and its onPostExecute hands them
 * to setDataRanking to put on screen.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class RankingUserActivity extends AppCompatActivity {

    @BindView(R.id.user)
    TextView userText;
    @BindView(R.id.tanggal)
    TextView tanggalText;

    /**
     * Login id of the chosen person, sent as the "user" parameter; while it is empty onFilter
     * refuses to run.
     */
    private String user = "";
    /**
     * Date from the picker in year-month-day form with no zero padding, sent as the "tanggal"
     * parameter; while it is empty onFilter refuses to run.
     */
    private String tanggal = "";
    /**
     * Sent as "level" with the ranking request; it comes from the session for types 4 and 2,
     * otherwise from the LEVEL entry of the picked user.
     */
    private String level = "";

    @BindView(R.id.nama_user)
    TextView nama_user;
    @BindView(R.id.provinsi)
    TextView provinsi;
    @BindView(R.id.rangking)
    TextView rangking;
    @BindView(R.id.absen)
    TextView absen;
    @BindView(R.id.report)
    TextView report;

    /**
     * Written by GetData on its background thread and read by setDataRanking on the UI thread;
     * _prec_absen also acts as the "data found" flag because GetData clears it before each
     * request.
     */
    private String _rank = "";
    private String _fullname = "";
    private String _prec_absen = "";
    private String _prec_report = "";
    private String area = "";

    /**
     * Parallel arrays filled by GetUser, where index i of each describes the same user; they stay
     * null until a load with success 1, which onUserClick checks.
     */
    private String[] IDLOGIN;
    private String[] USER;
    private String[] LEVEL;

    /**
     * Shared by both tasks: each onPreExecute creates a new dialog and overwrites this reference.
     */
    private ProgressDialog pDialog2;

    private SessionManager session;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_user);
        ButterKnife.bind(this);
        session = new SessionManager(this);
        // These two login types use their own id and level directly, so no user list is loaded.
        if (session.getLogintype().equalsIgnoreCase("4") || session.getLogintype().equalsIgnoreCase("2")) {
            userText.setVisibility(View.GONE);
            user = session.getIdUser();
            level = session.getUserData().level;
        } else {
            new GetUser().execute();
        }
    }

    /**
     * PRODUCT records the outcome: "1" for success 1, "-" for any other success value, "error" for
     * any exception, including a missing JSON key; only "error" produces a toast.
     */
    public class GetUser extends AsyncTask<String, String, String> {

        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(RankingUserActivity.this);
            pDialog2.setMessage("Pleas Wait ...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... param) {

            try {
                Database db = new Database();
                String URL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetUser_work.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();

                // Login type "1" asks for "all"; every other type sends the session's principle id
                // under the same key.
                if (session.getLogintype().equalsIgnoreCase("1"))
                    params.add(new BasicNameValuePair("bar_daf3545", "all"));
                else
                    params.add(new BasicNameValuePair("bar_daf3545", session.getIdPrinciple()));

                // A blank province is sent as an empty string.
                String provinsi = StringUtils.isBlank(session.getUserData().provinsi) ? "" : session.getUserData().provinsi;

                params.add(new BasicNameValuePair("prov", provinsi));

                params.add(new BasicNameValuePair("lvl", session.getLogintype()));
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));

                JSONObject json = db.makeHttpRequest(URL, "GET", params);
                // getInt throws if "success" is missing, which lands in the catch and sets PRODUCT
                // to "error".
                int success = json.getInt("success");

                if (success == 1) {
                    JSONArray produc = json.getJSONArray("product");
                    // Sized from the response so the three arrays line up; an empty product array
                    // leaves them non-null but empty, so onUserClick opens a dialog with nothing
                    // to suggest.
                    IDLOGIN = new String[produc.length()];
                    USER = new String[produc.length()];
                    LEVEL = new String[produc.length()];

                    for (int i = 0; i < produc.length(); i++) {
                        JSONObject obj = produc.getJSONObject(i);
                        IDLOGIN[i] = obj.getString("idLogin").trim();
                        USER[i] = obj.getString("user").trim();
                        LEVEL[i] = obj.getString("level").trim();
                    }
                    PRODUCT = "1";
                } else
                    PRODUCT = "-";

            } catch (Exception e) {
                PRODUCT = "error";
            }
            // The result travels through PRODUCT and the arrays, not the return value.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog2.dismiss();
            if (PRODUCT.equals("error"))
                Toast.makeText(RankingUserActivity.this, "Gagal memuat daftar user, silakan coba lagi", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called only from GetData.onPostExecute. An empty _prec_absen means the last request produced
     * no data, because GetData clears it first and only success 1 refills it; in that case a toast
     * is shown and the previous text stays on screen.
     */
    private void setDataRanking() {
        if (_prec_absen.equalsIgnoreCase("")) {
            Toast.makeText(RankingUserActivity.this, "Tidak terdapat data pada tanggal tersebut", Toast.LENGTH_LONG).show();
            return;
        }

        nama_user.setText(_fullname);
        provinsi.setText(area);
        rangking.setText(_rank);
        absen.setText(_prec_absen);
        report.setText(_prec_report);
    }

    @OnClick(R.id.user)
    public void onUserClick() {
        // USER is null until GetUser succeeds.
        if (USER == null) {
            Toast.makeText(RankingUserActivity.this, "List user is empty", Toast.LENGTH_LONG).show();
            return;
        }

        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("PILIH USER");

        ArrayList<String> array = new ArrayList<>();
        Collections.addAll(array, USER);

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(this,
                android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
                array);
        final AutoCompleteTextView aacTextView = new AutoCompleteTextView(this);
        aacTextView.setHint("Pilih User");
        aacTextView.setDropDownHeight(250);
        // Suggestions appear after the first typed character.
        aacTextView.setThreshold(1);
        aacTextView.setAdapter(adapter);
        aacTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedItem = (String) adapterView.getItemAtPosition(position);
                // Maps the chosen name back to its position in the parallel arrays; when names
                // repeat, the first match wins.
                int index = Arrays.asList(USER).indexOf(selectedItem);

                // These are the values onFilter checks and GetData sends.
                user = IDLOGIN[index];
                level = LEVEL[index];
                userText.setText(USER[index]);
                alert.dismiss();
            }
        });
        alert.setView(aacTextView);
        alert.show();
    }

    @OnClick(R.id.tanggal)
    public void onTanggalClick() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("PILIH TGL");
        final DatePicker datePicker = (DatePicker) LayoutInflater.from(this)
                .inflate(R.layout.datepicker, null);
        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // getMonth is zero-based, hence the +1, and nothing is padded, so month index 0
                // and day 7 give "...-1-7".
                String tgl = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                tanggal = tgl;
                tanggalText.setText(tgl);
            }
        });
        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setView(datePicker);
        dialog.show();
    }

    @OnClick(R.id.filter)
    public void onFilter() {
        if (user.equalsIgnoreCase("") || tanggal.equalsIgnoreCase("")) {
            Toast.makeText(RankingUserActivity.this, "User atau Tanggal tidak boleh kosong", Toast.LENGTH_LONG).show();
            return;
        }
        // Each tap that passes the guard starts a new GetData.
        new GetData().execute();
    }

    /**
     * Only an exception sets PRODUCT to "error". A success other than 1 sets "-" and still reaches
     * setDataRanking, which then reports no data because _prec_absen was cleared.
     */
    public class GetData extends AsyncTask<String, String, String> {

        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(RankingUserActivity.this);
            pDialog2.setMessage("Get Data ...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... param) {

            // Cleared before the request so a failed or empty response cannot leave the previous
            // value looking like fresh data.
            _prec_absen = "";
            try {
                Database db = new Database();
                String URL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetUserRanking.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("user", user));
                params.add(new BasicNameValuePair("tanggal", tanggal));
                // The principle id always comes from the session, even when another user was
                // picked.
                params.add(new BasicNameValuePair("prin", session.getIdPrinciple()));
                params.add(new BasicNameValuePair("level", level));
                JSONObject json = db.makeHttpRequest(URL, "GET", params);
                int success = json.getInt("success");
                if (success == 1) {
                    _rank = json.getString("_rank");
                    _fullname = json.getString("_fullname");
                    _prec_absen = json.getString("_prec_absen");
                    _prec_report = json.getString("_prec_report");
                    area = json.getString("area");
                } else
                    PRODUCT = "-";
            } catch (Exception e) {
                PRODUCT = "error";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (pDialog2 != null && pDialog2.isShowing())
                pDialog2.dismiss();

            // Returning here keeps setDataRanking from adding its no-data toast on top of the
            // error toast.
            if (PRODUCT.equals("error")) {
                Toast.makeText(RankingUserActivity.this, "Gagal mengambil data, silakan coba lagi", Toast.LENGTH_LONG).show();
                return;
            }
            setDataRanking();
        }
    }
}
