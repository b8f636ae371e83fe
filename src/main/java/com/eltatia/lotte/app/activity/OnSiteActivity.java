/*
 * Loads the users on site for the date shown in tanggal and lists them, filtered live by the
 * search text. onCreate puts today's date in tanggal and starts GetData; picking a date in the
 * dialog rewrites tanggal and starts GetData again. GetData reads the date on the UI thread,
 * fetches GetOnSite.php in the background into dataList, and back on the UI thread rebuilds the
 * adapter through setDataInList. The adapter field stays null until the first load ends, and the
 * search watcher checks for that.
 */
package com.eltatia.lotte.app.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.adapter.OnsiteAdapter;
import com.eltatia.lotte.app.model.DataOnSite;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.DateUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Users on site (checked in at an outlet) on a date, for the users this login oversees. The search
 * field filters by province, area or name.
 */
public class OnSiteActivity extends AppCompatActivity {

    ListView listView;
    TextView tanggal;
    EditText search;

    private ProgressDialog pDialog;
    /**
     * Replaced as a whole by each successful GetData; a failed load leaves the previous list in
     * place.
     */
    private List<DataOnSite> dataList = new ArrayList<>();
    /**
     * Null until the first GetData finishes; setDataInList swaps in a new adapter on every load.
     */
    private OnsiteAdapter adapter;
    SessionManager session;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_site);
        session = new SessionManager(this);
        listView = (ListView) findViewById(R.id.list_view);
        tanggal = (TextView) findViewById(R.id.tanggal);
        search = (EditText) findViewById(R.id.search);

        tanggal.setText(DateUtils.getDateNow());

        findViewById(R.id.bfilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar today = Calendar.getInstance();
                // The picker always opens at today's date, not at the date already shown in
                // tanggal.
                new DatePickerDialog(OnSiteActivity.this, android.R.style.Theme_Holo_Dialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        Calendar cal = Calendar.getInstance();
                        // DatePicker months are zero-based like Calendar's, so month passes
                        // through unchanged; picking 5 March gives month 2.
                        cal.set(year, month, day);
                        tanggal.setText(DateUtils.convertDateToFormattedDate(cal.getTime()));
                        new GetData().execute();
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first load there is no adapter, so text typed then is applied later
                // by setDataInList.
                if (adapter != null) adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        new GetData().execute();
    }

    /**
     * Builds a fresh adapter over dataList; re-applying the search text keeps a new date's list
     * filtered while the field still holds a query.
     */
    private void setDataInList() {
        adapter = new OnsiteAdapter(this, dataList);
        listView.setAdapter(adapter);
        if (search.getText().length() > 0) adapter.getFilter().filter(search.getText());
    }

    public class GetData extends AsyncTask<String, String, String> {
        String date;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Read here on the UI thread so the background request uses the date shown when the
            // task started.
            date = tanggal.getText().toString();
            pDialog = new ProgressDialog(OnSiteActivity.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... arg0) {
            List<DataOnSite> result = new ArrayList<>();
            try {
                Database objDB = new Database();
                String strURL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetOnSite.php";
                // Empty string when there is no user data or its province is blank, so prov is
                // always sent.
                String provinsi = session.getUserData() == null || StringUtils.isBlank(session.getUserData().provinsi) ? "" : session.getUserData().provinsi;
                List<NameValuePair> params = new ArrayList<>();
                // same scope rule as GetUser_work.php: admins (login type 1) see every principle
                params.add(new BasicNameValuePair("bar_daf3545", session.getLogintype().equalsIgnoreCase("1") ? "all" : session.getIdPrinciple()));
                params.add(new BasicNameValuePair("prov", provinsi));
                params.add(new BasicNameValuePair("lvl", session.getLogintype()));
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                params.add(new BasicNameValuePair("date", date));
                JSONObject json = objDB.makeHttpRequest(strURL, "GET", params);

                // Any other success value yields an empty list, which onPostExecute reports as not
                // found; an exception, such as a missing success key, returns "error" instead.
                if (json.getInt("success") == 1) {
                    JSONArray value = json.getJSONArray("value");
                    for (int i = 0; i < value.length(); i++) {
                        result.add(new Gson().fromJson(value.getJSONObject(i).toString(), DataOnSite.class));
                    }
                }
            } catch (Exception e) {
                return "error";
            }
            // Assigned only after the whole response is parsed, so a failure partway never leaves
            // a half-filled list.
            dataList = result;
            return null;
        }

        protected void onPostExecute(String file_url) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // A non-null result means the request or parsing threw; the list is neither replaced
            // nor rebuilt.
            if (file_url != null) {
                Toast.makeText(OnSiteActivity.this, "Gagal memuat data.", Toast.LENGTH_LONG).show();
                return;
            }
            // An empty result still rebuilds the list, so the previous date's rows are cleared.
            if (dataList.isEmpty()) {
                Toast.makeText(OnSiteActivity.this, "Data tidak ditemukan.!", Toast.LENGTH_LONG).show();
            }
            setDataInList();
        }
    }
}
