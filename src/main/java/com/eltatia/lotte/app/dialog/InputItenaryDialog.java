/*
 * Dialog for creating, editing or deleting an itinerary entry. It receives a DataItenary
 * serialized as JSON in its arguments, fills the form from it, and posts the form to a server
 * script through an AsyncTask. Before the form is usable it loads choices: unless the session
 * login type is "2" it first fetches users over HTTP (GetUser), and then, if that succeeded or was
 * skipped, it loads outlets from the local LitePal table and attaches both lists to the
 * auto-complete fields in setAdapter. Picking a suggestion records its id, which InsertIntenary
 * sends with the typed goals, date and times. A shared ProgressDialog field blocks the screen
 * during each load.
 */
package com.eltatia.lotte.app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.model.DataItenary;
import com.eltatia.lotte.app.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class InputItenaryDialog extends DialogFragment {

    /**
     * Notified after a successful save. When it is null, a successful save neither dismisses the
     * dialog nor reports back.
     */
    Listener listener;
    /**
     * Shared by the outlet load, GetUser and InsertIntenary. The tasks null it after dismissing,
     * so getOutlet knows to create a fresh one.
     */
    private ProgressDialog pDialog;
    private Context context;
    private SessionManager session;
    private DataItenary data;
    @BindView(R.id.acUser)
    AutoCompleteTextView acUser;
    @BindView(R.id.acOutlet)
    AutoCompleteTextView acOutlet;
    @BindView(R.id.goals)
    EditText etGoals;
    @BindView(R.id.startTime)
    EditText etStartTime;
    @BindView(R.id.endTime)
    EditText etEndTime;
    @BindView(R.id.etTgl)
    EditText etTgl;
    @BindView(R.id.delete_data)
    Button deleteButton;
    @BindView(R.id.headerUser)
    TextView headerUser;

    /**
     * Parallel arrays filled by GetUser: user[i] is the name shown in acUser and idLogin[i] is the
     * id sent on save.
     */
    private String[] user;
    private String[] idLogin;
    /**
     * Parallel arrays filled from the local outlet table: namaO[i] is shown in acOutlet and
     * idOutlet[i] is the id sent on save.
     */
    private String[] namaO;
    private String[] idOutlet;
    /**
     * These stay empty until a suggestion is picked, the session user is taken, or an existing
     * record is loaded; input validation rejects them while blank.
     */
    private String User_ID_Selected = "", id_outlet_selected = "";
    String goals;
    String namaUser, namaOutlet, endTime, startTime, tgl;

    /**
     * Sent as the "type" parameter. onSimpan picks input or edit by whether data.id is blank, and
     * onDelete uses delete.
     */
    private String type_input = "input";
    private String type_edit = "edit";
    private String type_delete = "delete";

    public static final String EXTRA_OBJECT = "extra_object";

    /**
     * The item round-trips through Gson JSON in the arguments Bundle, so onViewCreated can rebuild
     * it when the fragment is recreated. Creating the dialog without this factory leaves no
     * arguments for onViewCreated to read.
     */
    public static InputItenaryDialog newInstance(DataItenary item) {
        Bundle b = new Bundle();
        String dataObject = new Gson().toJson(item);
        b.putString(EXTRA_OBJECT, dataObject);
        InputItenaryDialog f = new InputItenaryDialog();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the session, progress dialogs, time pickers and toasts built later, including
        // inside task callbacks.
        context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_input_itenary, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        String item = getArguments().getString(EXTRA_OBJECT);
        data = new Gson().fromJson(item, DataItenary.class);

        session = new SessionManager(context);
        // Login type "2" skips the user lookup: the logged-in user becomes the selection and only
        // outlets are loaded. Any other type fetches users first, and GetUser then chains into
        // getOutlet.
        if (!session.getLogintype().equalsIgnoreCase("2")) {
            new GetUser().execute();
        } else {
            User_ID_Selected = session.getIdUser();
            namaUser = session.getNamaUser();
            getOutlet();
        }
        etTgl.setText(data.date);
        etStartTime.setText(data.mStartTime);

        deleteButton.setVisibility(View.GONE);

        // End time defaults to the current clock time, so 9:05 becomes "09:05". For an existing
        // record it is overwritten just below.
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        String time = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
        etEndTime.setText(time);

        // A non-blank id means an existing record. Fields are pre-filled, delete is shown, and the
        // stored ids are pre-selected, so saving works without picking from the suggestions again.
        if (!StringUtils.isBlank(data.id)) {
            etGoals.setText(data.goals);
            etEndTime.setText(data.mEndTime);
            acUser.setText(data.mNameUser);
            acOutlet.setText(data.mName);
            deleteButton.setVisibility(View.VISIBLE);
            id_outlet_selected = data.idOutlet;
            User_ID_Selected = data.idUser;
            namaOutlet = data.mName;
            namaUser = data.mNameUser;
        }
    }

    /**
     * Creates a progress dialog only if none is held. When called after GetUser the field was
     * nulled, so a new one is shown.
     */
    private void getOutlet() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        // Reads every dbOutlet row asynchronously. onFinish fills the outlet arrays in row order,
        // hides the progress dialog and builds the adapters, so setAdapter runs only after the
        // outlet data exists.
        DataSupport.findAllAsync(dbOutlet.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                namaO = new String[t.size()];
                idOutlet = new String[t.size()];
                int a = 0;
                for (dbOutlet data : (List<dbOutlet>) t) {
                    String namaOutlet = data.getNama();
                    String id_outlet = data.getIdOUtlet();
                    namaO[a] = namaOutlet;
                    idOutlet[a] = id_outlet;
                    a++;
                }
                pDialog.dismiss();
                setAdapter();
            }
        });
    }

    @OnClick(R.id.simpan_data)
    public void onSimpan() {
        if (StringUtils.isBlank(data.id)) {
            insertData(type_input);
        } else {
            insertData(type_edit);
        }
    }

    /**
     * Shared by both time fields: the tapped view is the EditText that receives the picked time.
     * The picker opens at the current time in 24-hour mode.
     */
    @OnClick({R.id.endTime, R.id.startTime})
    public void onEndTimeClick(final View v) {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        // Zero-padded HH:mm, so 14 and 7 give "14:07", matching the default
                        // written in onViewCreated.
                        String time = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minuteOfHour);
                        ((EditText) v).setText(time);
                    }
                }, hour, minute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    @OnClick(R.id.delete_data)
    public void onDelete() {
        insertData(type_delete);
    }

    /**
     * Only a new entry is validated. User, outlet, end time and goals must be non-blank, and the
     * first missing one shows a toast and stops the save. Edit and delete go straight to sending.
     */
    private void insertData(String type) {
        if (type.equalsIgnoreCase(type_input)) {
            if (StringUtils.isBlank(User_ID_Selected)) {
                Toast.makeText(context, "User harus dipilih terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }
            if (StringUtils.isBlank(id_outlet_selected)) {
                Toast.makeText(context, "Outlet harus dipilih terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }
            if (StringUtils.isBlank(etEndTime.getText().toString())) {
                Toast.makeText(context, "End Time harus diisi terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }
            if (StringUtils.isBlank(etGoals.getText().toString())) {
                Toast.makeText(context, "Goals harus diisi terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Form text is copied into fields before the task starts because doInBackground reads
        // these fields rather than the views.
        goals = etGoals.getText().toString();
        endTime = etEndTime.getText().toString();
        startTime = etStartTime.getText().toString();
        tgl = etTgl.getText().toString();

        new InsertIntenary().execute(type);
    }

    private void setAdapter() {
        // Relies on namaO already being filled by the outlet load; the adapter receives the names
        // as a list.
        ArrayList<String> arrayLis = new ArrayList();
        Collections.addAll(arrayLis, namaO);

        AutoCompleteAdapter mAdapter = new AutoCompleteAdapter(context,
                android.R.layout.simple_dropdown_item_1line, android.R.id.text1, arrayLis);

        acOutlet.setHint("Search Outlet");
        acOutlet.setThreshold(1);
        acOutlet.setAdapter(mAdapter);
        acOutlet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                // The picked name is mapped back to its index in namaO to find the matching id.
                // With duplicate names, the first index wins.
                int pos = Arrays.asList(namaO).indexOf(selection);
                id_outlet_selected = idOutlet[pos];
                namaOutlet = namaO[pos];
            }
        });

        final Drawable clearIcon = getResources().getDrawable(android.R.drawable.ic_delete);
        acOutlet.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. With none set, the
                // touch is ignored here.
                if (acOutlet.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A release over the right-hand icon area clears the text; with width 400, right
                // padding 10 and icon width 48, any x above 342 clears. Returning false still lets
                // the field handle the touch.
                if (event.getX() > acOutlet.getWidth() - acOutlet.getPaddingRight()
                        - clearIcon.getIntrinsicWidth()) {
                    acOutlet.setText("");
                }
                return false;
            }
        });

        // For login type "2" the user picker is hidden, because the session user is already
        // selected. No user adapter is attached below, since the user arrays were never loaded.
        if (session.getLogintype().equalsIgnoreCase("2")) {
            acUser.setVisibility(View.GONE);
            headerUser.setVisibility(View.GONE);
        }

        acUser.setHint("Search User");
        acUser.setThreshold(1);

        if (!session.getLogintype().equalsIgnoreCase("2")) {
            ArrayList<String> arrayLis3 = new ArrayList();
            Collections.addAll(arrayLis3, user);
            AutoCompleteAdapter mAdapter3 = new AutoCompleteAdapter(context,
                    android.R.layout.simple_dropdown_item_1line, android.R.id.text1, arrayLis3);
            acUser.setAdapter(mAdapter3);
        }

        acUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                // Same lookup as for outlets, against the arrays filled by GetUser.
                int pos = Arrays.asList(user).indexOf(selection);
                User_ID_Selected = idLogin[pos];
                namaUser = user[pos];
            }
        });

        final Drawable clearUserIcon = getResources().getDrawable(android.R.drawable.ic_delete);
        acUser.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (acUser.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getX() > acUser.getWidth() - acUser.getPaddingRight()
                        - clearUserIcon.getIntrinsicWidth()) {
                    acUser.setText("");
                }
                return false;
            }
        });

    }

    /**
     * Posts the form to the server. Its single argument is the type string (input, edit or
     * delete), and its result is "1" on success or null otherwise.
     */
    public class InsertIntenary extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database jParser = new Database();
                String urldisplay = "http://" +
                        getString(R.string.url) + "/" +
                        getString(R.string.folder) + "/InsertIntenaryNew.php";

                // Sends the selected ids and names, the copied form values, the record's day of
                // month and id, and the operation type.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("idb_5436", User_ID_Selected));
                params.add(new BasicNameValuePair("nama_654", id_outlet_selected));
                params.add(new BasicNameValuePair("goals", goals));
                params.add(new BasicNameValuePair("tgl", tgl));
                params.add(new BasicNameValuePair("start_time", startTime));
                params.add(new BasicNameValuePair("end_time", endTime));
                params.add(new BasicNameValuePair("namaUser", namaUser));
                params.add(new BasicNameValuePair("dayOfMonth", data.mDayOfMonth));
                params.add(new BasicNameValuePair("namaOutlet", namaOutlet));
                params.add(new BasicNameValuePair("id", data.id));
                params.add(new BasicNameValuePair("type", args[0]));

                JSONObject json = jParser.makeHttpRequest(urldisplay, "POST", params);
                try {
                    // Only a JSON reply whose success equals 1 counts as saved. Any other value, a
                    // missing key or any exception during the request falls through to null.
                    if (json.getInt("success") == 1) {
                        return "1";
                    }
                } catch (JSONException e) {
                }

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;
            }
            // Any result other than "1" shows a failure toast and leaves the dialog open, so the
            // user can retry.
            if (!"1".equals(result)) {
                Toast.makeText(context, "Data gagal disimpan, silakan coba lagi.", Toast.LENGTH_LONG).show();
                return;
            }
            // Dismisses first, then notifies the listener.
            if (listener != null) {
                dismiss();
                listener.onSuccess();
            }
        }
    }

    /**
     * Fetches the selectable users with a GET request. Its outcome is kept in PRODUCT rather than
     * in the returned value, which is always null.
     */
    public class GetUser extends AsyncTask<String, String, String> {

        /**
         * Set to "1" after a successful load and to "-" after a non-success reply or any
         * exception; it starts empty.
         */
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database jParser = new Database();
                String urldisplay = "http://" +
                        getString(R.string.url) + "/" +
                        getString(R.string.folder) + "/GetUser_work.php";

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Login type "1" sends "all" for bar_daf3545. Any other type sends the value of
                // session.getIdPrinciple().
                if (session.getLogintype().equalsIgnoreCase("1")) {
                    params.add(new BasicNameValuePair("bar_daf3545", "all"));
                } else {
                    params.add(new BasicNameValuePair("bar_daf3545", session.getIdPrinciple()));
                }

                // Province falls back to an empty string when the user data has none.
                String provinsi = "";
                if (!StringUtils.isBlank(session.getUserData().provinsi)) {
                    provinsi = session.getUserData().provinsi;
                }
                params.add(new BasicNameValuePair("prov", provinsi));
                params.add(new BasicNameValuePair("lvl", session.getLogintype()));
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));

                JSONObject json = jParser.makeHttpRequest(urldisplay, "GET", params);
                int ok = json.getInt("success");
                if (ok == 1) {
                    JSONArray prod = json.getJSONArray("product");
                    idLogin = new String[prod.length()];
                    user = new String[prod.length()];

                    // Names and ids are trimmed and stored at the same index, so the selection
                    // lookup in setAdapter stays aligned.
                    for (int i = 0; i < prod.length(); i++) {
                        JSONObject c = prod.getJSONObject(i);
                        String id = c.getString("idLogin").trim();
                        String us = c.getString("user").trim();

                        idLogin[i] = id;
                        user[i] = us;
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

        @Override
        protected void onPostExecute(String result) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;
            }
            // Outlets are loaded only after the user list succeeds. On failure the progress dialog
            // closes and neither picker gets suggestions, because setAdapter never runs.
            if (!PRODUCT.equalsIgnoreCase("-")) {
                getOutlet();
            }
        }
    }

    /**
     * Must be set before a save completes for the dialog to close and report success.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSuccess();
    }

}
