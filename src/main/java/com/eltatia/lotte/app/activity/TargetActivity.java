/*
 * Shows target records for a chosen date and user. onCreate puts today's date in tanggal as
 * yyyy-MM-dd and starts GetUser, which fetches the users under the logged-in account into the
 * parallel arrays user and idLogin. Picking a date runs showUser, whose autocomplete maps a chosen
 * name to its idLogin. GetData then fetches targets for the session user, the selected date and
 * that id, and refills dataTargetList and the ListView. Tapping a row or the input button opens
 * InputTargetDialog, and a successful save runs GetData again.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.adapter.TargetAdapter;
import com.eltatia.lotte.app.dialog.InputTargetDialog;
import com.eltatia.lotte.app.model.DataTarget;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class TargetActivity extends AppCompatActivity {

    @BindView(R.id.list_view)
    ListView listView;

    /**
     * pDialog belongs to GetData and pDialog2 to GetUser, so each task shows and dismisses its own
     * progress dialog; each run replaces the previous instance.
     */
    private ProgressDialog pDialog, pDialog2;
    /**
     * This is the backing list handed to TargetAdapter. GetData refills it in place, and row taps
     * index into it, so row positions match the list's entries.
     */
    private List<DataTarget> dataTargetList = new ArrayList<>();

    @BindView(R.id.tanggal)
    TextView tanggal;

    /**
     * The date shown in tanggal (today until one is picked in the filter), sent by GetData.
     */
    String selectedDate;
    SessionManager session;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);
        ButterKnife.bind(this);

        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        // Calendar.MONTH is zero-based, so one is added to match the one-based month that
        // getNameMonth expects.
        int mMonth = c.get(Calendar.MONTH) + 1; // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // set current date into textview
        tanggal.setText(getNameMonth(mDay, mMonth, mYear));
        selectedDate = tanggal.getText().toString();

        session = new SessionManager(TargetActivity.this);

        // Loads user and idLogin. showUser reads them, and loads them again if this call failed.
        new GetUser().execute();
    }

    @OnClick(R.id.bfilter)
    public void onTglClick(View v) {
        // Picking a date does not fetch right away: it updates the shown date and then asks for a
        // user through showUser, and that choice starts GetData.
        createDialogWithoutDateField(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The picker's monthOfYear is zero-based, hence the +1 before getNameMonth
                // subtracts it again.
                tanggal.setText(getNameMonth(dayOfMonth, monthOfYear + 1, year));

                selectedDate = tanggal.getText().toString();

                showUser();

            }
        }).show();
    }

    /**
     * These parallel arrays are filled by GetUser: user[i] is the name shown in the picker and
     * idLogin[i] the id sent to the server. Both stay null until a fetch succeeds.
     */
    private String[] user;
    private String[] idLogin;

    private void showUser() {
        if (user == null) {
            new GetUser().execute();
            return;
        }
        final AlertDialog alert = new AlertDialog.Builder(TargetActivity.this).create();
        alert.setTitle("PILIH USER");

        ArrayList<String> arrayListExample = new ArrayList<>();
        // The adapter receives a new list holding the names, so its filtering works on that list
        // rather than on the user array.
        Collections.addAll(arrayListExample, user);

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(TargetActivity.this,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1,
                arrayListExample);

        final AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(TargetActivity.this);

        autoCompleteTextView.setHint("Pilih User");
        // The drop-down height is fixed at 250 pixels, and a threshold of 1 starts suggestions
        // after the first typed character.
        autoCompleteTextView.setDropDownHeight(250);
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(adapter);

        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String selection = (String) adapterView.getItemAtPosition(i);
                // The chosen name is mapped back to its id by its position in user; if two users
                // share a name, indexOf returns the first, so that user's id is sent.
                int pos = Arrays.asList(user).indexOf(selection);
                iduser_selected = idLogin[pos];
                // iduser_selected is set before GetData starts because the task reads it in the
                // background.
                new GetData().execute();
                alert.dismiss();
            }
        });

        alert.setView(autoCompleteTextView);
        alert.show();
    }

    /**
     * This stays empty until a user is picked, so a refresh after saving from the input dialog
     * before any pick sends an empty id_user.
     */
    private String iduser_selected = "";

    /**
     * The dialog shows a full date picker in the Holo dialog theme, preset to today. Calendar's
     * zero-based month is passed straight through, which is why onDateSet adds one.
     */
    private DatePickerDialog createDialogWithoutDateField(DatePickerDialog.OnDateSetListener onDateSetListener) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog, onDateSetListener, mYear, mMonth, mDay);

        return dpd;
    }

    // formats the given date as yyyy-MM-dd
    public String getNameMonth(int mDay, int mMonth, int mYear) {
        String tanggal = "";

        // The year, month and day are set on the current calendar and then formatted. For example,
        // month 3 becomes Calendar.MONTH 2 and prints as 03; Calendar's default leniency rolls a
        // day past the month's end into the next month.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, mYear);
        cal.set(Calendar.MONTH, mMonth - 1);
        cal.set(Calendar.DAY_OF_MONTH, mDay);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        tanggal = format1.format(cal.getTime());

        return tanggal;
    }

    @OnClick(R.id.input_data)
    public void onAdd() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH) + 1; // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Unlike getNameMonth, this joins the month and day without zero padding, so single-digit
        // values are written as one digit.
        String tgl = String.valueOf(mYear) + "-" + String.valueOf(mMonth) + "-" + mDay;
        // A record of zeros and nulls that carries only today's date stands for a new entry, so
        // the dialog gets the same type as a tapped row.
        DataTarget dataTarget = new DataTarget(0, 0, null, 0, null, 0, null, 0, 0, tgl, 0, 0L);
        openDialogInput(dataTarget);

    }

    private void openDialogInput(final DataTarget dataTarget) {
        InputTargetDialog dialog = InputTargetDialog.newInstance(dataTarget);
        dialog.setListener(new InputTargetDialog.Listener() {
            @Override
            public void onSuccess() {
                new GetData().execute();
            }
        });
        dialog.show(getFragmentManager(), "InputTargetDialog");
    }

    public class GetData extends AsyncTask<String, String, String> {

        /**
         * PRODUCT becomes "1" only when at least one record arrives, becomes "-" when the server
         * reports failure, and stays empty after an exception. Anything other than "1" shows the
         * not-found toast, so a successful but empty reply both shows the toast and empties the
         * list.
         */
        public String PRODUCT = "";
        private List<DataTarget> result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(TargetActivity.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database jsonParser = new Database();
                // Building Parameters
                String url_prov_prod = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetTarget.php";

                List<NameValuePair> params = new ArrayList<>();
                // id_user_tl is the logged-in user and id_user is the one picked in showUser.
                params.add(new BasicNameValuePair("id_user_tl", session.getIdUser()));
                params.add(new BasicNameValuePair("date", String.valueOf(selectedDate)));
                params.add(new BasicNameValuePair("id_user", iduser_selected));

                JSONObject job = jsonParser.makeHttpRequest(url_prov_prod, "GET", params);

                // getInt throws if success is missing; the catch below then leaves result null, so
                // the list keeps its old entries.
                int sukses = job.getInt("success");
                if (sukses == 1) {
                    JSONArray objArray = job.getJSONArray("value");
                    // The list is replaced only on success, in onPostExecute. On failure or an
                    // exception, the previous entries stay shown.
                    List<DataTarget> fetched = new ArrayList<>();

                    for (int i = 0; i < objArray.length(); i++) {
                        JSONObject json = objArray.getJSONObject(i);
                        DataTarget DataTarget = new Gson().fromJson(json.toString(), DataTarget.class);
                        fetched.add(DataTarget);
                        PRODUCT = "1";
                    }
                    result = fetched;
                } else {
                    PRODUCT = "-";
                }

            } catch (Exception e) {
                Log.e("TargetActivity", "GetData failed", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // The null and isShowing checks skip the dismiss when the dialog is already gone.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (!PRODUCT.equalsIgnoreCase("1")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TargetActivity.this, "Data tidak ditemukan.!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            if (result != null) {
                dataTargetList.clear();
                dataTargetList.addAll(result);
            }

            // This runs even when nothing changed, so each completed fetch rebinds a fresh adapter
            // and click listener.
            setDataInList();
        }
    }

    private void setDataInList() {
        // Each call builds a new adapter over dataTargetList. The click listener reads the same
        // list, so a tapped row's record opens in the input dialog for editing and saving
        // refreshes through GetData.
        listView.setAdapter(new TargetAdapter(TargetActivity.this, dataTargetList));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> tab, View view, int pos, long id) {
                openDialogInput(dataTargetList.get(pos));
            }
        });

    }

    public class GetUser extends AsyncTask<String, String, String> {

        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(TargetActivity.this);
            pDialog2.setMessage("Pleas Wait ...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database jsonParser = new Database();
                // Building Parameters
                String url_prov_prod = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetUserByTL.php";

                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                // Login type "1" sends bar_daf3545 as "all"; any other type sends the value of
                // getIdPrinciple.
                if (session.getLogintype().equalsIgnoreCase("1")) {
                    params.add(new BasicNameValuePair("bar_daf3545", "all"));
                } else {
                    params.add(new BasicNameValuePair("bar_daf3545", session.getIdPrinciple()));
                }
                JSONObject job = jsonParser.makeHttpRequest(url_prov_prod, "GET", params);

                int sukses = job.getInt("success");
                if (sukses == 1) {

                    JSONArray objArray = job.getJSONArray("product");

                    // Both arrays are replaced together with one slot per entry, which keeps the
                    // indexes aligned for showUser's lookup. Trimming keeps the match by name
                    // exact.
                    idLogin = new String[objArray.length()];
                    user = new String[objArray.length()];

                    for (int i = 0; i < objArray.length(); i++) {
                        JSONObject json = objArray.getJSONObject(i);

                        idLogin[i] = (json.getString("idLogin")).trim();
                        user[i] = (json.getString("user")).trim();
                    }
                    PRODUCT = "1";

                } else {
                    PRODUCT = "-";

                }

            } catch (Exception e) {
                Log.e("TargetActivity", "GetUser failed", e);
                // Setting "-" here as well makes onPostExecute show the retry toast after an
                // exception, not only after a server failure.
                PRODUCT = "-";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // pDialog2 is always created in onPreExecute, so this dismiss needs no null check.
            pDialog2.dismiss();

            // An explicit failure or an exception shows the toast.
            if (PRODUCT.equalsIgnoreCase("-")) {
                TargetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TargetActivity.this, "Data User Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
                    }
                });

            }

        }
    }
}
