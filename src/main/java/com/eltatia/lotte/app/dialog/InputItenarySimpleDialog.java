/*
 * Shows a dialog for creating, editing or deleting one itinerary entry (user, outlet, goals, date)
 * and sends it to a server script. newInstance stores a DataItenary as JSON in the arguments, and
 * onViewCreated reads it back. It then starts a chain of background loads: for login types other
 * than "2", GetUser fills the user list and then starts GetArea; type "2" takes the user from the
 * session and starts GetArea directly. Picking an area runs GetOutlet, which fills the outlet
 * suggestions. Save and delete go through insertData to InsertIntenary, which reads the selection
 * fields that the item-click listeners write; every task reuses the single pDialog field.
 */
package com.eltatia.lotte.app.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.model.DataItenary;
import com.eltatia.lotte.app.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InputItenarySimpleDialog extends DialogFragment {

    /**
     * Set in onAttach and used for toasts, progress dialogs, adapters and the SessionManager, so
     * it is null until the fragment is attached.
     */
    private Context context;
    /**
     * Argument key under which newInstance stores the Gson JSON of the itinerary.
     */
    public static final String EXTRA_OBJECT = "extra_object";
    /**
     * Parsed from the arguments in onViewCreated; a blank id means a new entry, which decides
     * between "input" and "edit" and keeps the delete button hidden.
     */
    private DataItenary data;
    private SessionManager session;
    /**
     * Set through setListener; InsertIntenary calls it only after a successful send, and if it is
     * null the dialog stays open after success.
     */
    Listener listener;
    @BindView(R.id.acUser)
    AutoCompleteTextView acUser;
    @BindView(R.id.acOutlet)
    AutoCompleteTextView acOutlet;
    @BindView(R.id.goals)
    EditText etGoals;
    @BindView(R.id.etTgl)
    EditText etTgl;
    @BindView(R.id.headerUser)
    TextView headerUser;
    @BindView(R.id.delete_data)
    Button deleteButton;

    @BindView(R.id.acArea)
    AutoCompleteTextView acArea;

    /**
     * Parallel arrays with matching indexes: IDAR and NAMAAR (area id and name) come from GetArea,
     * idLogin and user come from GetUser.
     */
    private String[] IDAR, NAMAAR,user,idLogin;
    /**
     * Being static, these outlive one dialog instance, so setAdapter can find outlet names that an
     * earlier instance loaded.
     */
    public static String[] idOutlet, namaO, kodeO;
    /**
     * A single field shared by every AsyncTask here; each onPreExecute replaces it with a new
     * dialog.
     */
    private ProgressDialog pDialog;
    /**
     * The type_* values are sent as the "type" parameter; the selection fields start empty so the
     * isBlank checks in insertData catch a missing pick.
     */
    private String
            type_input = "input",
            type_edit = "edit",
            type_delete = "delete",
            User_ID_Selected = "",
            id_outlet_selected = "",Area = "";
    /**
     * goals and tgl are copied from the views in insertData before the upload starts; namaOutlet
     * and namaUser come from the pickers, the session or the loaded entry.
     */
    String goals,tgl,namaOutlet,namaUser;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the activity as the Context for everything that is created later.
        this.context = activity;
    }

    public static InputItenarySimpleDialog newInstance(DataItenary itenary) {
        // The Gson round trip means the dialog works on its own copy of the itinerary, not on the
        // caller's object.
        Bundle b = new Bundle();
        b.putString(EXTRA_OBJECT, new Gson().toJson(itenary));
        InputItenarySimpleDialog addItenaryDialog = new InputItenarySimpleDialog();
        addItenaryDialog.setArguments(b);
        return addItenaryDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is set, so it is requested here
        // before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_simple_input_itenary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the @BindView fields; every view access below depends on this running first.
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        String string = bundle.getString(EXTRA_OBJECT);
        // data must be restored before the branches below read data.date and data.id.
        data = new Gson().fromJson(string, DataItenary.class);
        session = new SessionManager(context);
        // Login type "2" is pinned to the session's own user, so the user list is skipped; the
        // other types load users first and load areas only after that succeeds.
        if (!session.getLogintype().equalsIgnoreCase("2")){
            GetUser getOutlet = new GetUser();
            getOutlet.execute();
        }else{
            User_ID_Selected = session.getIdUser();
            namaUser = session.getNamaUser();
            GetArea getArea = new GetArea();
            getArea.execute();
        }
        // The date is filled in for new entries too, so a new entry starts with the date carried
        // in by the caller.
        etTgl.setText(data.date);
        // Hidden by default; it becomes visible only for an existing entry when the login type is
        // neither "2" nor "13".
        deleteButton.setVisibility(View.GONE);
        if (!StringUtils.isBlank(data.id)) {
            etGoals.setText(data.goals);
            acUser.setText(data.mNameUser);
            acOutlet.setText(data.mName);
            if (!session.getLogintype().equalsIgnoreCase("2")){
                if (!session.getLogintype().equalsIgnoreCase("13"))
                    deleteButton.setVisibility(View.VISIBLE);
            }
            // Preloads the saved ids and names so that an edit or delete without new picks sends
            // the same user and outlet; for type "2" this replaces the session user id set above.
            id_outlet_selected = data.idOutlet;
            User_ID_Selected = data.idUser;
            namaOutlet = data.mName;
            namaUser = data.mNameUser;
        }
    }


    @OnClick(R.id.btnSave)
    public void onSimpan() {
        // A blank id means nothing is stored yet, so the server gets "input"; otherwise it gets
        // "edit".
        if (StringUtils.isBlank(data.id))
            insertData(type_input);
        else
            insertData(type_edit);
    }


    @OnClick(R.id.etTgl)
    public void onTglClick(View v) {
        // The picker always opens on today's date, not on the date already in the field.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        EditText editText = (EditText) v;
                        // DatePicker months are zero-based, hence the +1, and no zero padding is
                        // added: month index 2 with day 5 gives "...-3-5".
                        editText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    @OnClick(R.id.delete_data)
    public void onDelete() {
        // Delete skips the validation in insertData and relies on the preloaded ids and data.id.
        insertData(type_delete);
    }

    private void insertData(String type) {
        // Only new entries are validated; edit and delete send the fields as they are, even with
        // empty goals.
        if (type.equalsIgnoreCase(type_input)) {
            if (StringUtils.isBlank(User_ID_Selected)) {
                Toast.makeText(context, "User harus dipilih terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }

            if (StringUtils.isBlank(id_outlet_selected)) {
                Toast.makeText(context, "Outlet harus dipilih terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }

            if (StringUtils.isBlank(etGoals.getText().toString())) {
                Toast.makeText(context, "Goals harus diisi terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The texts are read on the UI thread here, because doInBackground must not touch the
        // views.
        goals = etGoals.getText().toString();
        tgl = etTgl.getText().toString();
        InsertIntenary intenary = new InsertIntenary();
        intenary.execute(type);
    }

    /**
     * Posts the form to the server; doInBackground returns "1" on success and null for any
     * failure.
     */
    public class InsertIntenary extends AsyncTask<String, String, String > {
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
        protected String doInBackground(String... params) {
            try {
                Database database = new Database();
                String url = "http://" + getString(R.string.url) + "/"
                        + getString(R.string.folder) + "/InsertIntenaryNew.php";
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                // The keys are the names the server script expects; start and end time are always
                // sent empty, and id is blank for a new entry.
                params1.add(new BasicNameValuePair("idb_5436", User_ID_Selected));
                params1.add(new BasicNameValuePair("nama_654", id_outlet_selected));
                params1.add(new BasicNameValuePair("goals", goals));
                params1.add(new BasicNameValuePair("tgl", tgl));
                params1.add(new BasicNameValuePair("start_time", ""));
                params1.add(new BasicNameValuePair("end_time", ""));
                params1.add(new BasicNameValuePair("namaUser", namaUser));
                params1.add(new BasicNameValuePair("dayOfMonth", data.mDayOfMonth));
                params1.add(new BasicNameValuePair("namaOutlet", namaOutlet));
                params1.add(new BasicNameValuePair("id", data.id));
                // params[0] is the type string that insertData passes to execute.
                params1.add(new BasicNameValuePair("type", params[0]));
                final JSONObject json1 = database.makeHttpRequest(url, "POST", params1);
                try {
                    // Only success == 1 counts; a missing key, a null response or any exception
                    // falls through to the null return.
                    if (json1.getInt("success") == 1) {
                        return "1";
                    }
                } catch (JSONException e) {
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Checked for null because another task may already have dismissed and cleared the
            // shared dialog.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;

            }
            // Any result other than "1" shows the failure toast and keeps the dialog open, so the
            // user can press save again.
            if (!"1".equals(file_url)) {
                Toast.makeText(context, "Data gagal disimpan, silakan coba lagi.", Toast.LENGTH_LONG).show();
                return;
            }
            if (listener != null) {
                // The dialog is dismissed before the listener runs, so the caller can refresh its
                // own screen.
                dismiss();
                listener.onSuccess();
            }
        }
    }


    /**
     * Callback to the host, fired once after a successful input, edit or delete.
     */
    public interface Listener {
        void onSuccess();
    }

    /**
     * Builds the outlet suggestions when outlet names exist and sets up the user picker; it runs
     * after GetUser and after each GetOutlet, so the user adapter is rebuilt each time.
     */
    private void setAdapter() {

        if (namaO != null) {
            ArrayList<String> listData = new ArrayList<>();
            Collections.addAll(listData, namaO);

            AutoCompleteAdapter adapter = new AutoCompleteAdapter(context,
                    android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
                    listData);

            acOutlet.setHint("Search Outlet");
            acOutlet.setThreshold(1);
            acOutlet.setAdapter(adapter);
            acOutlet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String item = (String) parent.getItemAtPosition(position);
                    // The click position counts within the filtered suggestions, so the chosen
                    // text is looked up in the full name array to find the matching id; with
                    // duplicate names the first match wins.
                    int positions = Arrays.asList(namaO).indexOf(item);
                    id_outlet_selected = idOutlet[positions];
                    namaOutlet = namaO[positions];
                }
            });
            // Used only for its intrinsic width, which sizes the tap zone that clears the field.
            final Drawable xx = getResources().getDrawable(android.R.drawable.ic_delete);

            // Clears the text when the right-hand drawable area is tapped
            acOutlet.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Index 2 is the right-hand compound drawable; with none set, the touch is
                    // left alone.
                    if (acOutlet.getCompoundDrawables()[2] == null) {
                        return false;
                    }
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    // A tap counts when it lands within one drawable width of the inner right
                    // edge: width 400, right padding 10, drawable 36 clears the field for x above
                    // 354.
                    if (event.getX() > acOutlet.getWidth() - acOutlet.getPaddingRight() - xx.getIntrinsicWidth()) {
                        acOutlet.setText("");

                    }
                    // Returning false lets the field handle the touch as usual, so focus and the
                    // cursor still work.
                    return false;
                }
            });
        }
        // Type "2" has a fixed user, so the user picker and its header are hidden.
        if (session.getLogintype().equalsIgnoreCase("2")){
            acUser.setVisibility(View.GONE);
            headerUser.setVisibility(View.GONE);
        }

        acUser.setHint("Search User");
        acUser.setThreshold(1);
        // Only non-"2" types have a loaded user array; for type "2", user is never filled, so no
        // adapter is built.
        if (!session.getLogintype().equalsIgnoreCase("2")) {
            ArrayList<String> listData = new ArrayList<>();
            Collections.addAll(listData, user);
            AutoCompleteAdapter adapter = new AutoCompleteAdapter(context,
                    android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
                    listData);
            acUser.setAdapter(adapter);
        }
        acUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                // Same lookup as for outlets: the text is found in the full user array and its
                // index picks the login id.
                int positions = Arrays.asList(user).indexOf(item);
                User_ID_Selected = idLogin[positions];
                namaUser = user[positions];
            }
        });

        final Drawable x = getResources().getDrawable(android.R.drawable.ic_delete);
        acUser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (acUser.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getX() > acUser.getWidth() - acUser.getPaddingRight() - x.getIntrinsicWidth()) {
                    acUser.setText("");

                }
                return false;
            }
        });
    }


    /**
     * Loads the users the current login may assign; PRODUCT becomes "1" on success and "-" on any
     * failure.
     */
    public class GetUser extends AsyncTask<String, String, String> {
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
        protected String doInBackground(String... params) {
            try {
                Database database = new Database();
                String url = "http://" + getString(R.string.url) + "/"
                        + getString(R.string.folder) + "/GetUser_work.php";
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                // Login type "1" asks for every user; other types send their principal id.
                if (session.getLogintype().equalsIgnoreCase("1")){
                    params1.add(new BasicNameValuePair("bar_daf3545", "all"));
                }else {
                    params1.add(new BasicNameValuePair("bar_daf3545", session.getIdPrinciple()));
                }
                String provId = "";
                // The province is sent empty when the session has none.
                if (!StringUtils.isBlank(session.getUserData().provinsi))
                    provId = session.getUserData().provinsi;
                params1.add(new BasicNameValuePair("prov", provId));
                params1.add(new BasicNameValuePair("lvl", session.getLogintype()));
                params1.add(new BasicNameValuePair("id_user", session.getIdUser()));
                final JSONObject json1 = database.makeHttpRequest(url, "GET", params1);
                try {
                    int success1 = json1.getInt("success");
                    if (success1 == 1) {
                        JSONArray products1 = json1.getJSONArray("product");
                        // Both arrays are replaced with ones sized to the response, so their
                        // indexes line up.
                        idLogin = new String[products1.length()];
                        user = new String[products1.length()];
                        for (int i2 = 0; i2 < products1.length(); i2++) {
                            JSONObject c1 = products1.getJSONObject(i2);
                            idLogin[i2] = c1.getString("idLogin").trim();
                            user[i2] = c1.getString("user").trim();
                        }
                        PRODUCT = "1";
                    } else {
                        PRODUCT = "-";
                    }
                } catch (JSONException e) {
                    PRODUCT = "-";
                }
            } catch (Exception e) {
                PRODUCT = "-";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;

            }
            // On failure neither the adapter nor the area load runs, and no message is shown.
            if (!PRODUCT.equalsIgnoreCase("-")) {
                setAdapter();
                GetArea getArea = new GetArea();
                getArea.execute();
            }
        }
    }

    /**
     * Loads the outlets for the area id in Area, which the area picker sets just before starting
     * this task.
     */
    public class GetOutlet extends AsyncTask<String, String, String> {
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Database database = new Database();
                String url = "http://" + getString(R.string.url) + "/"
                        + getString(R.string.folder) + "/GetOutlet.php";
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                params1.add(new BasicNameValuePair("bar_daf3545", Area));
                final JSONObject json1 = database.makeHttpRequest(url, "GET", params1);
                try {
                    int success1 = json1.getInt("success");
                    if (success1 == 1) {
                        JSONArray products1 = json1.getJSONArray("product");
                        // Three parallel arrays keyed by the same index; namaO feeds the
                        // suggestions and idOutlet supplies the chosen id.
                        idOutlet = new String[products1.length()];
                        kodeO = new String[products1.length()];
                        namaO = new String[products1.length()];
                        for (int i2 = 0; i2 < products1.length(); i2++) {
                            JSONObject c1 = products1.getJSONObject(i2);
                            idOutlet[i2] = c1.getString("idOutlet").trim();
                            kodeO[i2] = c1.getString("kode").trim();
                            namaO[i2] = c1.getString("nama").trim();

                        }
                        PRODUCT = "1";
                    } else {
                        PRODUCT = "-";

                    }
                } catch (JSONException e) {
                    PRODUCT = "-";
                }
            } catch (Exception e) {
                PRODUCT = "-";
            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // On failure a toast asks the user to try again, and the suggestions built from any
            // earlier outlet list stay in place.
            if (PRODUCT.equalsIgnoreCase("-")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "Data Outlet Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                setAdapter();
            }
        }
    }

    /**
     * Loads the area list; errors are swallowed, so on failure NAMAAR keeps its previous value,
     * possibly null.
     */
    public class GetArea extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Database database = new Database();
                String url = "http://" + getString(R.string.url) + "/"
                        + getString(R.string.folder) + "/GetArea.php";
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                // The filter is always "-", so the request does not depend on the session.
                params1.add(new BasicNameValuePair("bar_daf3545", "-"));
                final JSONObject json1 = database.makeHttpRequest(url, "GET", params1);
                try {
                    int success1 = json1.getInt("success");
                    if (success1 == 1) {
                        // Areas arrive under the "barcode" key, not "product" as in the other
                        // responses.
                        JSONArray products1 = json1.getJSONArray("barcode");
                        NAMAAR = new String[products1.length()];
                        IDAR = new String[products1.length()];
                        for (int i2 = 0; i2 < products1.length(); i2++) {
                            JSONObject c1 = products1.getJSONObject(i2);
                            NAMAAR[i2] = c1.getString("nama").trim();
                            IDAR[i2] = c1.getString("idArea");
                        }
                    }
                } catch (JSONException e) {
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Runs whatever the outcome; setAdapter1 itself reports a missing area list.
            pDialog.dismiss();
            setAdapter1();
        }
    }

    /**
     * Must be called before the user saves, or a successful send will neither close the dialog nor
     * notify anyone.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * Builds the area picker; choosing an area starts GetOutlet, which leads to setAdapter.
     */
    private void setAdapter1() {

        // Repeated here because for type "2" this runs before setAdapter has ever run.
        if (session.getLogintype().equalsIgnoreCase("2")){
            acUser.setVisibility(View.GONE);
            headerUser.setVisibility(View.GONE);
        }

        if (NAMAAR != null) {
            ArrayList<String> listData = new ArrayList<>();
            Collections.addAll(listData, NAMAAR);

            AutoCompleteAdapter adapter = new AutoCompleteAdapter(context,
                    android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
                    listData);

            acArea.setThreshold(1);
            acArea.setAdapter(adapter);
            acArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String item = (String) parent.getItemAtPosition(position);
                    int positions = Arrays.asList(NAMAAR).indexOf(item);
                    // Each pick stores the area id that GetOutlet reads and starts a new outlet
                    // fetch.
                    Area = IDAR[positions];
                    GetOutlet getOutlet = new GetOutlet();
                    getOutlet.execute();
                }
            });
            final Drawable x = getResources().getDrawable(android.R.drawable.ic_delete);

            acArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (acArea.getCompoundDrawables()[2] == null) {
                        return false;
                    }
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    if (event.getX() > acArea.getWidth() - acArea.getPaddingRight() - x.getIntrinsicWidth()) {
                        acArea.setText("");

                    }
                    return false;
                }
            });
        }else {
            // Shown when no area list was ever loaded, which leaves the area picker without
            // suggestions.
            Toast.makeText(context, "Area tidak valid", Toast.LENGTH_LONG).show();
        }

    }
}
