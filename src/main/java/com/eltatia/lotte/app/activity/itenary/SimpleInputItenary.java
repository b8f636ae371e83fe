/*
 * Shows an agenda calendar of itinerary entries for one user and lets entries be added or edited
 * in a dialog. On create, the session user is the selection. For any login type other than "2",
 * the user name and filter button are shown and GetUser loads the pickable users, then chains into
 * GetData; type "2" goes straight to GetData. GetData refills dataItenaries, and initCalendar
 * turns them into events and re-initialises the view with DrawableEventRenderer. Day taps set the
 * years, month and days fields used by onAdd, and a successful dialog save starts GetData again.
 */
package com.eltatia.lotte.app.activity.itenary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.dialog.InputItenarySimpleDialog;
import com.eltatia.lotte.app.model.DataItenary;
import com.eltatia.lotte.app.utils.StringUtils;
import com.github.tibolte.agendacalendarview.AgendaCalendarView;
import com.github.tibolte.agendacalendarview.CalendarPickerController;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleInputItenary extends AppCompatActivity implements CalendarPickerController {

    @BindView(R.id.nama_user)
    TextView namaUser;
    @BindView(R.id.agenda_calendar_view)
    AgendaCalendarView mAgendaCalendarView;
    @BindView(R.id.bfilter)
    FloatingActionButton bfilter;

    /**
     * Events handed to the calendar, rebuilt from dataItenaries on each initCalendar.
     */
    List<CalendarEvent> eventList = new ArrayList<>();
    SessionManager sessionManager;
    private ProgressDialog pDialog, pDialog2;
    /**
     * Parallel arrays filled by GetUser: user[i] is a display name and idLogin[i] is the id at the
     * same index. Both stay null until a GetUser run gets success 1.
     */
    private String[] user, idLogin;
    /**
     * Date used for new entries, with a one-based month. Starts as today and changes on each
     * onDaySelected.
     */
    private int years, month, days;
    /**
     * iduser_selected decides whose entries GetData requests. It starts as the session user and
     * changes in onFilter.
     */
    private String  iduser_selected = "", nama_user_selected = "",dateNow;
    /**
     * Last fetched entries. onEventSelected looks tapped events up here by id.
     */
    private List<DataItenary> dataItenaries = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_itenary_simple);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);

        Calendar calendar = Calendar.getInstance();
        years = calendar.get(Calendar.YEAR); //pick the year
        month = calendar.get(Calendar.MONTH) + 1;
        days = calendar.get(Calendar.DAY_OF_MONTH);

        nama_user_selected = sessionManager.getNamaUser();
        iduser_selected = sessionManager.getIdUser();

        if (!sessionManager.getLogintype().equalsIgnoreCase("2")) {
            namaUser.setVisibility(View.VISIBLE);
            bfilter.setVisibility(View.VISIBLE);
            namaUser.setText(nama_user_selected);
            new GetUser().execute();
        } else {
            namaUser.setVisibility(View.GONE);
            bfilter.setVisibility(View.INVISIBLE);
            new GetData().execute();
        }
    }

    @OnClick(R.id.bfilter)
    public void onFilter() {
        final AlertDialog alert = new AlertDialog.Builder(SimpleInputItenary.this).create();
        alert.setTitle("PILIH USER");
        // user is null until GetUser succeeds, so the picker cannot be built before then.
        if (user == null) {
            Toast.makeText(this, "Data User Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<String> CityList = new ArrayList<>();
        Collections.addAll(CityList, user);
        AutoCompleteAdapter adapter = new
                AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
                CityList);
        final AutoCompleteTextView userInput = new AutoCompleteTextView(this);
        userInput.setHint("Pilih User");
        userInput.setDropDownHeight(250);
        // Suggestions appear after one typed character, in a dropdown fixed at 250 pixels high.
        userInput.setThreshold(1);
        userInput.setAdapter(adapter);
        userInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                // The chosen name is matched back to its index in user, and the id is read at the
                // same index in idLogin. With duplicate names the first match wins.
                int pos = -1;
                for (int i = 0; i < user.length; i++) {
                    if (user[i].equals(selection)) {
                        pos = i;
                        break;
                    }
                }
                iduser_selected = idLogin[pos];
                nama_user_selected = user[pos];
                namaUser.setText(nama_user_selected);
                // Reloads the calendar for the newly chosen user, then closes the picker.
                new GetData().execute();
                alert.dismiss();
            }
        });

        alert.setView(userInput);
        alert.show();
    }

    public class GetUser extends AsyncTask<String, String, String> {
        /**
         * "1" after a successful parse, and "-" for a non-1 success code or any exception. "-"
         * only adds a warning toast.
         */
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(SimpleInputItenary.this);
            pDialog2.setMessage("Pleas Wait ...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        protected String doInBackground(String... args) {
            try {
                int success;
                Database api = new Database();
                String urlAdd = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetUser_work.php";
                List<NameValuePair> params = new ArrayList<>();
                // Login type "1" sends "all" in the bar_daf3545 parameter. Any other type sends
                // the session's getIdPrinciple() value.
                if (sessionManager.getLogintype().equalsIgnoreCase("1")) {
                    params.add(new BasicNameValuePair("bar_daf3545", "all"));
                } else {
                    params.add(new BasicNameValuePair("bar_daf3545", sessionManager.getIdPrinciple()));
                }
                // The province falls back to an empty string when the session user's value is
                // blank.
                String provinsi = "";
                if (!StringUtils.isBlank(sessionManager.getUserData().provinsi)) {
                    provinsi = sessionManager.getUserData().provinsi;
                }

                params.add(new BasicNameValuePair("prov", provinsi));
                params.add(new BasicNameValuePair("lvl", sessionManager.getLogintype()));
                params.add(new BasicNameValuePair("id_user", sessionManager.getIdUser()));

                JSONObject json = api.makeHttpRequest(urlAdd, "GET", params);
                success = json.getInt("success");
                if (success == 1) {
                    JSONArray jArr = json.getJSONArray("product");
                    // Both arrays are replaced only when success is 1, sized to the returned
                    // array.
                    idLogin = new String[jArr.length()];
                    user = new String[jArr.length()];

                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject json1 = jArr.getJSONObject(i);
                        idLogin[i] = json1.getString("idLogin").trim();
                        user[i] = json1.getString("user").trim();
                    }
                    PRODUCT = "1";
                } else {
                    PRODUCT = "-";
                }
            } catch (Exception e) {
                PRODUCT = "-";
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog2.dismiss();
            if (PRODUCT.equalsIgnoreCase("-")) {
                SimpleInputItenary.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SimpleInputItenary.this, "Data User Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
                    }
                });
            }
            // GetData runs whether or not the user list loaded, so the calendar is filled for the
            // current selection in both cases.
            new GetData().execute();
        }
    }
    public class GetData extends AsyncTask<String, String, String> {
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SimpleInputItenary.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                int success;
                Database api = new Database();
                String urlAdd = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetItenaryNewList.php";
                List<NameValuePair> params = new ArrayList<>();
                // Entries are requested for iduser_selected, which is either the session user or
                // the one chosen in onFilter.
                params.add(new BasicNameValuePair("bar_daf3545", iduser_selected));
                params.add(new BasicNameValuePair("date", dateNow));
                JSONObject json = api.makeHttpRequest(urlAdd, "GET", params);
                success = json.getInt("success");
                if (success == 1) {
                    JSONArray jArr = json.getJSONArray("value");
                    List<DataItenary> fetched = new ArrayList<>();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject json1 = jArr.getJSONObject(i);
                        Gson gson = new Gson();
                        DataItenary response = gson.fromJson(json1.toString(), DataItenary.class);
                        fetched.add(response);
                    }
                    // The list is cleared and refilled only after the whole array has parsed. An
                    // exception or a non-1 success code therefore keeps the old entries.
                    dataItenaries.clear();
                    dataItenaries.addAll(fetched);
                    // An empty array leaves PRODUCT as "", which onPostExecute treats like "-".
                    if (!fetched.isEmpty()) {
                        PRODUCT = "1";
                    }
                } else {
                    PRODUCT = "-";
                }
            } catch (Exception e) {
                PRODUCT = "error";
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Any outcome but "1" gets a toast, with one text for "error" and another for empty or
            // non-1 results. initCalendar runs in every case, redrawing from whatever
            // dataItenaries holds.
            if (!PRODUCT.equalsIgnoreCase("1")) {
                SimpleInputItenary.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SimpleInputItenary.this, PRODUCT.equalsIgnoreCase("error") ? "Gagal mengambil data, silahkan ulangi lagi.!" : "Data tidak ditemukan.!", Toast.LENGTH_LONG).show();
                    }
                });
            }
            initCalendar();
        }
    }

    private void initCalendar() {
        eventList.clear();
        for (DataItenary response : dataItenaries) {
            // onEventSelected later matches these events back by comparing event ids with
            // Long.parseLong(response.id).
            eventList.add(response.toCalendarEven());
        }
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        // The range runs from day 1 of last month to the same day of next month. From the 15th of
        // month M, it spans day 1 of M-1 to the 15th of M+1.
        minDate.add(Calendar.MONTH, -1);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        maxDate.add(Calendar.MONTH, 1);

        // init is called again on every fetch with the full event list. This activity is passed as
        // the controller, so the view calls back onDaySelected, onEventSelected and
        // onScrollToDate.
        mAgendaCalendarView.init(eventList, minDate, maxDate, Locale.getDefault(), this);
        mAgendaCalendarView.addEventRenderer(new DrawableEventRenderer());
    }

    @Override
    public void onDaySelected(DayItem dayItem) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dayItem.getDate());
        years = cal.get(Calendar.YEAR); //pick the year
        // cal's month is zero-based and is stored plus one, as in onCreate.
        month = cal.get(Calendar.MONTH) + 1;
        days = cal.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onEventSelected(CalendarEvent event) {
        // Login type "2" cannot open entries. Other types open the dialog for the first entry
        // whose id matches the tapped event, then stop searching.
        if (!sessionManager.getLogintype().equalsIgnoreCase("2")) {
            for (DataItenary response : dataItenaries) {
                if (event.getId() == Long.parseLong(response.id)) {
                    if (!sessionManager.getLogintype().equalsIgnoreCase("2")) {
                        openDialogInput(response);
                    }
                    return;
                }
            }
        }
    }

    @OnClick(R.id.addTask)
    public void onAdd() {
        // The parts are not zero-padded, so month 3 and day 5 give years-3-5.
        String date = years + "-" + month + "-" + days;
        // Every field but the date is null, and the last argument is 0, before the dialog opens.
        DataItenary response = new DataItenary(null, null, null, null, null, null, null,
                date, null, null, null, 0);

        openDialogInput(response);
    }

    private void openDialogInput(DataItenary dataItenary) {
        // The same dialog serves new and existing entries, and its onSuccess refetches so the
        // calendar shows the change.
        InputItenarySimpleDialog dialog = InputItenarySimpleDialog.newInstance(dataItenary);
        dialog.setListener(new InputItenarySimpleDialog.Listener() {
            @Override
            public void onSuccess() {
                new GetData().execute();
            }
        });
        dialog.show(getFragmentManager(), "InputItenarySimpleDialog");
    }

    @Override
    public void onScrollToDate(Calendar calendar) {
        if (getSupportActionBar() != null) {
            // The action bar title follows the scrolled month, named in the default locale.
            getSupportActionBar().setTitle(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        }
    }
}
