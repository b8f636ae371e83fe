/*
 * Lists DataIzin records with status n for the session's principle and user on a chosen date, and
 * opens one in IzinDetailActivity. onCreate shows today's date as yyyy-MM-dd in tanggal and copies
 * it to dateSelected. onResume and each date picked in the filter dialog run GetData, which sends
 * a GET to GetIzin.php with that date and parses each entry of value into a DataIzin.
 * onPostExecute replaces dataList with the fetched rows and rebinds the adapter. Tapping an item
 * passes that entry as JSON to the detail screen.
 */
package com.eltatia.lotte.app.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.adapter.IzinAdapter;
import com.eltatia.lotte.app.model.DataIzin;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class IzinApproveListActivity extends AppCompatActivity {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.tanggal)
    TextView tanggal;

    /**
     * The date sent to the server. Both places that set it copy tanggal's text, so the two always
     * match.
     */
    String dateSelected;
    private ProgressDialog pDialog;

    private List<DataIzin> dataList = new ArrayList<>();
    SessionManager session;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_izin);
        ButterKnife.bind(this);
        session = new SessionManager(this);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so +1 gives the one-based month that getNameMonth
        // expects. For example, March is read here as 2, passed on as 3, and set back to 2 inside
        // getNameMonth.
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        tanggal.setText(getNameMonth(day, month, year));
        dateSelected = tanggal.getText().toString();
    }

    /**
     * Sets day, one-based month and year on the current Calendar and formats the result as
     * yyyy-MM-dd. Day 5 with month 3 ends in -03-05. Because the default Calendar is lenient, an
     * impossible day rolls forward: day 31 with month 4 comes out as 05-01.
     */
    public String getNameMonth(int _day, int _month, int _year) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, _year);
        cal.set(Calendar.MONTH, _month - 1);
        cal.set(Calendar.DAY_OF_MONTH, _day);
        return new SimpleDateFormat(
                "yyyy-MM-dd").format(cal.getTime());

    }
    @OnClick(R.id.bfilter)
    public void onTglClick(View view) {
        DatePickerDialog dialog = createDialogWithoutDateField(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // The picker reports a zero-based month, hence month + 1 to match getNameMonth.
                tanggal.setText(getNameMonth(day, month + 1, year));
                dateSelected = tanggal.getText().toString();
                new GetData().execute();
            }
        });
        dialog.show();
    }

    /**
     * Returns a date picker in the Holo dialog theme, preset to today's date, with back_date as
     * its listener.
     */
    private DatePickerDialog createDialogWithoutDateField(DatePickerDialog.OnDateSetListener back_date) {
        Calendar today = null;
        today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dp = new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog, back_date, year, month, day);
        return dp;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the fetch here reloads the list when the screen first starts and each time it is
        // returned to, for example after IzinDetailActivity finishes.
        new GetData().execute();
    }

    private void setDataInList() {
        listView.setAdapter(new IzinAdapter(IzinApproveListActivity.this, dataList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IzinApproveListActivity.this, IzinDetailActivity.class);
                // The entry travels as a Gson JSON string, which IzinDetailActivity parses back
                // into a DataIzin.
                intent.putExtra(IzinDetailActivity.EXTRA_DATA, new Gson().toJson(dataList.get(position)));
                startActivity(intent);
            }
        });
    }

    public class GetData extends AsyncTask<String, String, String> {
        /**
         * Outcome flag read in onPostExecute. It becomes 1 once at least one entry is parsed, -
         * when success is not 1, and error on any exception. It stays empty when success is 1 but
         * value is empty, which onPostExecute reports as not found.
         */
        public String PRODUCT = "";
        /**
         * Rows collect here off the UI thread and move into dataList only in onPostExecute, so the
         * adapter's list is changed only on the UI thread.
         */
        private final List<DataIzin> fetched = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(IzinApproveListActivity.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... arg0) {

            try {
                Database objDB = new Database();
                String strURL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetIzin.php";
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                params.add(new BasicNameValuePair("status", "n"));
                params.add(new BasicNameValuePair("date", dateSelected));
                JSONObject json = objDB.makeHttpRequest(strURL, "GET", params);

                // check for success tag
                int success = json.getInt("success");
                if (success == 1) {
                    JSONArray value = json.getJSONArray("value");
                    for (int i = 0; i < value.length(); i++) {
                        JSONObject c = value.getJSONObject(i);
                        DataIzin val = new Gson().fromJson(c.toString(), DataIzin.class);
                        fetched.add(val);
                        PRODUCT = "1";
                    }
                } else {
                    PRODUCT = "-";
                }
            } catch (Exception e) {
                // Drops any rows parsed before the failure, so an error ends with an empty list
                // rather than a partial one.
                fetched.clear();
                PRODUCT = "error";
            }

            return null;
        }

        protected void onPostExecute(String file_url) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (PRODUCT.equals("error")) {
                Toast.makeText(IzinApproveListActivity.this,
                        "Gagal mengambil data.", Toast.LENGTH_LONG).show();
            } else if (!PRODUCT.equalsIgnoreCase("1")) {
                // onPostExecute already runs on the UI thread, where runOnUiThread runs the toast
                // immediately.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(IzinApproveListActivity.this,
                                "Data tidak ditemukan.!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            // The list and adapter are replaced even after an error or an empty result, so rows
            // from an earlier date do not linger.
            dataList.clear();
            dataList.addAll(fetched);
            setDataInList();
        }

    }

}
