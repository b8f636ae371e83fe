/*
 * Shows itinerary entries for one selected account on a three-day WeekView calendar, and opens
 * InputItenaryDialog to add an entry on an empty slot or edit one on a long-pressed event. The
 * first onMonthChange call starts GetData, which fetches rows for iduser_selected and dateNow into
 * dataItenaries. setDataInList then turns those rows into events, and the calendar reads them back
 * through onMonthChange. When the session login type is not "2", GetUser loads parallel id and
 * name arrays so onFilter can switch accounts, which refetches, and a successful dialog save also
 * refetches.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.dialog.InputItenaryDialog;
import com.eltatia.lotte.app.model.DataItenary;
import com.eltatia.lotte.app.utils.StringUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewInputItenary extends AppCompatActivity implements
        WeekView.EventClickListener, MonthLoader.MonthChangeListener,
        WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener{

    /**
     * Year and month sent as the date parameter by GetData; only the first onMonthChange call sets
     * it, in "%02d-%02d" form.
     */
    private String dateNow;

    /**
     * Events handed to WeekView; setDataInList rebuilds them from dataItenaries and onMonthChange
     * filters them per month.
     */
    private List<WeekViewEvent> events = new ArrayList<>();
    /**
     * Rows parsed from the last successful GetData response; onEventLongPress looks up the row for
     * a pressed event here by id.
     */
    private List<DataItenary> dataItenaries = new ArrayList<>();
    /**
     * Set by the first onMonthChange, so later month changes, including the reload that
     * setDataInList triggers, do not start another fetch.
     */
    boolean calledNetwork = false;
    /**
     * Account whose itinerary is shown; it starts as the session account and changes when a name
     * is picked in onFilter.
     */
    private String iduser_selected = "", nama_user_selected = "";

    /**
     * pDialog belongs to GetData and pDialog2 to GetUser, so when both tasks run at once each
     * dismisses only its own dialog.
     */
    private ProgressDialog pDialog;
    private ProgressDialog pDialog2;


    SessionManager sessionManager;
    /**
     * Parallel arrays filled by GetUser, where idLogin[i] is the id for the name user[i]; user
     * stays null until GetUser succeeds, which onFilter checks.
     */
    private String[] idLogin;
    private String[] user;

    @BindView(R.id.weekView) WeekView mWeekView;
    @BindView(R.id.nama_user) TextView namaUser;
    @BindView(R.id.bfilter) FloatingActionButton bfilter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_itenary_new);
        ButterKnife.bind(this);

        //SESSION
        sessionManager = new SessionManager(NewInputItenary.this);

        mWeekView.setOnEventClickListener(this);
        mWeekView.setMonthChangeListener(this);
        mWeekView.setEventLongPressListener(this);
        mWeekView.setEmptyViewLongPressListener(this);
        setupDateTimeInterpreter(false);
        mWeekView.setNumberOfVisibleDays(3);
        // applyDimension converts 8 dp to pixels for the current screen, so at density 2 the gap
        // is 16 px; the text sizes below convert 12 sp the same way.
        mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        //LOAD DEFAULT
        if (!sessionManager.getLogintype().equalsIgnoreCase("2")) {
            nama_user_selected = sessionManager.getNamaUser();
            iduser_selected = sessionManager.getIdUser();

            namaUser.setVisibility(View.VISIBLE);
            bfilter.setVisibility(View.VISIBLE);
            namaUser.setText(nama_user_selected);

            new GetUser().execute();
        } else {
            iduser_selected = sessionManager.getIdUser();
            namaUser.setVisibility(View.GONE);
            bfilter.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.bfilter) public void onFilter(){
        // user is null until GetUser has finished with success, so the picker cannot open without
        // a list.
        if (user == null) {
            Toast.makeText(NewInputItenary.this, "Data User Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
            return;
        }
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("PILIH USER");

        final List<String> allItems = new ArrayList<String>();
        Collections.addAll(allItems, user);
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(NewInputItenary.this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, allItems);

        final AutoCompleteTextView atv = new AutoCompleteTextView(this);
        atv.setHint("Pilih User");
        atv.setDropDownHeight(250);
        // Threshold 1 shows suggestions after a single typed character.
        atv.setThreshold(1);

        atv.setAdapter(adapter);
        atv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item_selected = (String) (adapterView.getItemAtPosition(i));

                // indexOf returns the first match, so if two accounts share a name the first one's
                // id is used.
                int idx = Arrays.asList(user).indexOf(item_selected);
                iduser_selected = idLogin[idx];
                nama_user_selected = user[idx];

                namaUser.setText(nama_user_selected);
                // Reloads the calendar for the newly picked account, reusing the dateNow already
                // set.
                new GetData().execute();

                alert.dismiss();
            }
        });
        alert.setView(atv);

        alert.show();
    }

    /**
     * Labels the day columns and hour rows. With shortDate true only the first weekday letter is
     * kept; onCreate passes false, so a column shows the upper-cased weekday abbreviation, a space
     * and an unpadded day/month, and hour 9 reads "9:00".
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                String weekday = new SimpleDateFormat("EEE", Locale.getDefault()).format(date.getTime());
                SimpleDateFormat format = new SimpleDateFormat(" d/M", Locale.getDefault());

                return ((shortDate ? weekday.charAt(0) : weekday)+"").toUpperCase()+format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                return hour + ":00";
            }
        });
    }


    @Override
    public void onEmptyViewLongPress(Calendar time) {
        //VALUES DAY MONTH YEAR .. HOUR MINUTE
        String Date = (time.get(Calendar.YEAR)) + "-" + (time.get(Calendar.MONTH) + 1) + "-" + (time.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH counts from 0, hence the +1. The date part is not zero-padded but the
        // time is, so a press at 9:05 on the 7th of month index 2 gives a date ending "-3-7" and
        // the time "09:05".
        String hourMinute = String.format(Locale.getDefault(), "%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));

        // Only the day-of-month string, the date and the time are set; every other field is null
        // or 0.
        DataItenary dataItenary = new DataItenary(null, null, null, null, null,
                String.valueOf(time.get(Calendar.DAY_OF_MONTH)), null, Date, hourMinute,null, null, 0);


        openDialogInput(dataItenary);
    }

    /**
     * Shows the entry dialog for a new or existing row; on success it refetches so the calendar
     * reflects the saved change.
     */
    private void openDialogInput(DataItenary dataItenary){
        InputItenaryDialog inputItenaryDialog = InputItenaryDialog.newInstance(dataItenary);
        inputItenaryDialog.setListener(new InputItenaryDialog.Listener() {
            @Override
            public void onSuccess() {
                new GetData().execute();
            }
        });

        inputItenaryDialog.show(getFragmentManager(), "InputItenaryDialog");
    }

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {

        // Only the first call fetches, and dateNow comes from that month; WeekView's later calls,
        // such as scrolling to another month, only filter the events already loaded.
        if (!calledNetwork) {
            calledNetwork = true;

            // Both parts are zero-padded to two digits, so month 3 becomes "03".
            dateNow = String.format(Locale.getDefault(), "%02d-%02d", newYear, newMonth);
            new GetData().execute();
        }

        // newMonth counts from 1 while Calendar.MONTH counts from 0, so newMonth 3 is compared
        // with month field 2.
        List<WeekViewEvent> matchedEvents = new ArrayList<>();
        for (WeekViewEvent event : events) {
            if (eventMatches(event, newYear, newMonth - 1)) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    /**
     * An event counts for a month if either its start or its end falls in it, so one that crosses
     * a month boundary is returned for both months.
     */
    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month) || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month);
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        // Compares the event id with each row's id parsed as a long and opens the first match; if
        // nothing matches, the press does nothing.
        for (DataItenary dataItenary :dataItenaries) {
            if (event.getId() == Long.parseLong(dataItenary.id)) {
                openDialogInput(dataItenary);
                break;
            }
        }
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
    }

    /**
     * Replaces events with one WeekViewEvent per row, in dataItenaries order. notifyDatasetChanged
     * makes WeekView ask onMonthChange for events again, and calledNetwork keeps that from
     * starting a new fetch.
     */
    private void setDataInList() {
        events.clear();

        for (DataItenary dataItenary : dataItenaries) {
            events.add(dataItenary.toWeekViewEvent());
        }

        mWeekView.notifyDatasetChanged();
    }

    /**
     * Fetches the itinerary list for iduser_selected and dateNow off the main thread and replaces
     * dataItenaries on success; onPostExecute then redraws the calendar on the main thread.
     */
    public class GetData extends AsyncTask<String, String, String> {
        /**
         * Result flag: "1" once at least one row is parsed, "-" when the server reports failure,
         * and "" otherwise, including an empty list or an exception.
         */
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NewInputItenary.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                Database JParser = new Database();
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetItenaryNewList.php";

                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("bar_daf3545", iduser_selected));
                param.add(new BasicNameValuePair("date", dateNow));

                JSONObject jobj = JParser.makeHttpRequest(url, "GET", param);
                int success = jobj.getInt("success");
                // Only a success of 1 replaces the list; any other value, or an exception, leaves
                // dataItenaries as it was, and the old rows are drawn again.
                if (success == 1) {
                    JSONArray DaftarProduk = jobj.getJSONArray("value");
                    dataItenaries.clear();

                    for (int i = 0; i < DaftarProduk.length(); i++) {
                        JSONObject jo = DaftarProduk.getJSONObject(i);
                        DataItenary dataItenary = new Gson().fromJson(jo.toString(), DataItenary.class);
                        dataItenaries.add(dataItenary);
                        PRODUCT = "1";
                    }
                } else {
                    PRODUCT = "-";
                }
            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();


            // Any flag other than "1" shows the toast, but setDataInList still runs so the
            // calendar matches the current dataItenaries.
            if (!PRODUCT.equalsIgnoreCase("1")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(NewInputItenary.this, "Data tidak ditemukan.!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            setDataInList();
        }
    }


    /**
     * Loads the accounts offered by the filter picker into idLogin and user, and shows a toast if
     * the request fails.
     */
    public class GetUser extends AsyncTask<String, String, String> {
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(NewInputItenary.this);
            pDialog2.setMessage("Pleas Wait ...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Database JParser = new Database();
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetUser_work.php";

                List<NameValuePair> param = new ArrayList<>();
                // Login type "1" sends "all"; any other type sends the session's getIdPrinciple
                // value.
                if (sessionManager.getLogintype().equalsIgnoreCase("1"))
                    param.add(new BasicNameValuePair("bar_daf3545", "all"));
                else {
                    param.add(new BasicNameValuePair("bar_daf3545", sessionManager.getIdPrinciple()));
                }

                String prov = "";
                // A blank province is sent as an empty string.
                if (!StringUtils.isBlank(sessionManager.getUserData().provinsi))
                    prov = sessionManager.getUserData().provinsi;

                param.add(new BasicNameValuePair("prov", prov));
                param.add(new BasicNameValuePair("lvl", sessionManager.getLogintype()));

                param.add(new BasicNameValuePair("id_user", sessionManager.getIdUser()));

                JSONObject jobj = JParser.makeHttpRequest(url, "GET", param);
                int success = jobj.getInt("success");
                if (success == 1) {
                    JSONArray DaftarProduk = jobj.getJSONArray("product");
                    // Both arrays are sized from the same response, so index i pairs an id with
                    // its name; each value is trimmed.
                    idLogin = new String[DaftarProduk.length()];
                    user = new String[DaftarProduk.length()];

                    for (int i = 0; i < DaftarProduk.length(); i++) {
                        JSONObject jo = DaftarProduk.getJSONObject(i);
                        idLogin[i] = jo.getString("idLogin").trim();
                        user[i] = jo.getString("user").trim();
                    }
                    PRODUCT = "1";
                } else {
                    PRODUCT = "-";
                }
            } catch (Exception ex) {
                PRODUCT = "-";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog2.dismiss();

            // A server result other than 1 or an exception shows this toast.
            if (PRODUCT.equalsIgnoreCase("-")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(NewInputItenary.this, "Data User Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }



}
