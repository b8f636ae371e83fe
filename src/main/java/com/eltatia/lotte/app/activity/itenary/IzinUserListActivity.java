/*
 * Shows a list of records fetched from the server for the session user on one chosen date, and
 * opens a detail screen for a tapped row. The date starts as today in yyyy-MM-dd form and is held
 * both in the tanggal label and in dateSelected. Picking another date through the filter button
 * updates both and starts a new GetData. GetData also runs on every onResume, so the list reloads
 * on first display and on return from the detail screen. Results land in dataList, which
 * setDataInList hands to the adapter and reads again by position on taps.
 */
package com.eltatia.lotte.app.activity.itenary;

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
import com.eltatia.lotte.app.activity.IzinDetailActivity;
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

public class IzinUserListActivity extends AppCompatActivity {

    SessionManager session;
    private ProgressDialog pDialog;
    /**
     * Rows shown in the list. GetData replaces the whole list only when a fetch does not throw, so
     * a failed fetch leaves the previous rows on screen.
     */
    private List<DataIzin> dataList = new ArrayList<DataIzin>();
    /**
     * Value sent as the date parameter, always a yyyy-MM-dd string produced by getNameMonth.
     */
    String dateSelected;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.tanggal)
    TextView tanggal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_izin);
        ButterKnife.bind(this);
        session = new SessionManager(this);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); //pick the year
        // Calendar.MONTH is zero-based, so one is added here and getNameMonth subtracts it again.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        tanggal.setText(getNameMonth(day, month, year));
        dateSelected = tanggal.getText().toString();
    }


    /**
     * Takes a one-based month. Day 5 and month 3 set MONTH to 2 and print as yyyy-03-05. The time
     * of day from getInstance stays in the Calendar but is not formatted.
     */
    public String getNameMonth(int day, int month, int year) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, year);
        now.set(Calendar.MONTH, month - 1);
        now.set(Calendar.DAY_OF_MONTH, day);
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        return myFormat.format(now.getTime());
    }
    @OnClick(R.id.bfilter)
    public void onTglClick(View view) {
        createDialogWithoutDateField(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker reports a zero-based month, hence month + 1 before getNameMonth.
                tanggal.setText(getNameMonth(day, month + 1, year));
                dateSelected = tanggal.getText().toString();
                new GetData().execute();
            }
        }).show();
    }
    private DatePickerDialog createDialogWithoutDateField(DatePickerDialog.OnDateSetListener listner) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Opens on today's date rather than on the last chosen one, using the Holo dialog theme.
        DatePickerDialog dpd = new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog, listner, year, month, day);
        return dpd;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate has set dateSelected, so the first fetch already has a date.
        new GetData().execute();
    }

    public class GetData extends AsyncTask<String, String, String> {
        /**
         * Outcome flag read in onPostExecute. It is "1" when at least one row was parsed, "-" when
         * success is not 1, and "error" on any exception. It stays "" when success is 1 but the
         * array is empty.
         */
        public String PRODUCT = "";
        /**
         * Rows parsed by this run. Set to null on exception so onPostExecute keeps the previous
         * dataList.
         */
        private List<DataIzin> fetched = new ArrayList<DataIzin>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored in the activity field, so a later task replaces it.
            // onPostExecute checks that it is still showing before dismissing it.
            pDialog = new ProgressDialog(IzinUserListActivity.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                int success;
                Database api = new Database();
                // The address is built from the url and folder string resources, and the four
                // params are sent with method GET through Database.makeHttpRequest.
                String urlAdd = "http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/GetIzin.php";
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                params.add(new BasicNameValuePair("status", "a"));
                params.add(new BasicNameValuePair("date", dateSelected));
                JSONObject json = api.makeHttpRequest(urlAdd, "GET", params);
                // A missing success key, or a null json, throws here. Both cases land in the catch
                // and mark the run as "error".
                success = json.getInt("success");
                if (success == 1) {
                    JSONArray jArr = json.getJSONArray("value");
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject json1 = jArr.getJSONObject(i);
                        Gson gson = new Gson();
                        // Each array element is turned back into a JSON string and mapped onto
                        // DataIzin with Gson.
                        DataIzin response = gson.fromJson(json1.toString(), DataIzin.class);
                        fetched.add(response);
                        PRODUCT = "1";
                    }

                } else {
                    PRODUCT = "-";
                }
            } catch (Exception e) {
                PRODUCT = "error";
                fetched = null;
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (fetched != null) {
                dataList = fetched;
            }
            if (PRODUCT.equals("error")) {
                Toast.makeText(IzinUserListActivity.this, "Gagal mengambil data.!", Toast.LENGTH_LONG).show();
            } else if (!PRODUCT.equalsIgnoreCase("1")) {
                // onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable
                // at once.
                IzinUserListActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(IzinUserListActivity.this, "Data tidak ditemukan.!", Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Called on every outcome, so the list is rebuilt even after an error, then from the
            // unchanged dataList.
            setDataInList();
        }
    }
        private void setDataInList() {
            // A new adapter is created each time over dataList. The click listener reads dataList
            // at tap time, so it sees whichever list the last GetData stored.
            listView.setAdapter(new IzinAdapter(this, dataList));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
                    Intent intent = new Intent(IzinUserListActivity.this, IzinDetailActivity.class);
                    // The tapped row is sent to IzinDetailActivity as JSON under the extra_data
                    // key.
                    intent.putExtra("extra_data", new Gson().toJson(dataList.get(position)));
                    startActivity(intent);
                }
            });

        }

}
