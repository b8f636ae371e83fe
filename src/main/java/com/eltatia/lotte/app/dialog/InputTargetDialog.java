/*
 * A dialog that creates, edits or deletes a sales target on a remote server. newInstance stores a
 * DataTarget as JSON in the arguments, and onViewCreated reads it back and prefills the form when
 * its id is nonzero. Loading then runs as a chain: local products, then local outlets, then a user
 * list fetched from the server, and finally setAdapter fills three autocomplete fields. Picking an
 * entry records its id and name, which InsertTarget later posts along with the typed values and an
 * action type. On a success reply the dialog closes and the registered Listener is called.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.model.DataTarget;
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
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class InputTargetDialog extends DialogFragment {
    @BindView(R.id.delete_data)
    Button deleteButton;
    @BindView(R.id.etTgl)
    EditText etTgl;
    @BindView(R.id.target)
    EditText etTarget;
    @BindView(R.id.target_penjualan)
    EditText etTargetPenjualan;
    @BindView(R.id.acUser)
    AutoCompleteTextView acUser;
    @BindView(R.id.acProdcut)
    AutoCompleteTextView acProduct;

    @BindView(R.id.acOutlet)
    AutoCompleteTextView acOutlet;

    /**
     * Set in onAttach and used for every progress dialog, toast, adapter and the session, so views
     * must not be created before attachment.
     */
    private Context context;

    public static final String EXTRA_OBJECT = "extra_object";
    /**
     * An id of 0 marks a new record. Any other id means an existing one, which decides the save
     * type and whether the delete button shows.
     */
    private DataTarget data;
    private ProgressDialog pDialog;
    private ProgressDialog pDialog2;
    private SessionManager session;
    /**
     * These are sent to the server as the type parameter. Only type_input is validated before
     * sending.
     */
    private String type_input = "input", type_edit = "edit", type_delete = "delete";
    /**
     * Parallel arrays: namaProduct[i] belongs to idProduct[i], namaO[i] to idOutlet[i], and
     * user[i] to idLogin[i]. The item click handlers depend on this alignment.
     */
    private String[] namaProduct, idProduct, namaO, idOutlet, user, idLogin;
    /**
     * An empty string means nothing has been picked. insertData treats a blank id as not selected.
     */
    private String id_product_selected = "", id_outlet_selected = "", id_user_selected = "";
    /**
     * Values copied from the form on the UI thread so the background task can post them without
     * touching views.
     */
    String namaOutlet, namaProductString, namaUserString, target, targetPenjualan, tgl;
    /**
     * When null, a successful save shows no toast, does not dismiss the dialog, and calls no one.
     */
    Listener listener;

    /**
     * The record travels in the arguments as a JSON string, and onViewCreated parses it back with
     * Gson.
     */
    public static InputTargetDialog newInstance(DataTarget data) {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        args.putString(EXTRA_OBJECT, json);

        InputTargetDialog fragment = new InputTargetDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog window gets its content, which is
        // why the request comes before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_input_target, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // The arguments must hold EXTRA_OBJECT, so the dialog is expected to be created through
        // newInstance.
        String data = getArguments().getString(EXTRA_OBJECT);
        Gson gson = new Gson();
        this.data = gson.fromJson(data, DataTarget.class);
        session = new SessionManager(context);

        // Loading is asynchronous, so the fields filled below are set before the autocomplete
        // lists exist.
        getProduct();

        // The date is shown for both new and existing records.
        etTgl.setText(this.data.date);
        deleteButton.setVisibility(View.GONE);
        // For an existing record, the stored ids are copied into the selection fields so saving
        // works without picking from the lists again. For example, a record with id_user 12 sends
        // "12" as the selected user.
        if (this.data.id != 0) {
            etTarget.setText(String.valueOf(this.data.target));
            etTargetPenjualan.setText(String.valueOf(this.data.so));
            acProduct.setText(this.data.nama_product);
            acOutlet.setText(this.data.nama_outlet);
            acUser.setText(this.data.nama_user);
            deleteButton.setVisibility(View.VISIBLE);

            id_outlet_selected = String.valueOf(this.data.id_outlet);
            id_product_selected = String.valueOf(this.data.id_product);
            id_user_selected = String.valueOf(this.data.id_user);
            namaOutlet = this.data.nama_outlet;
            namaProductString = this.data.nama_product;
            namaUserString = this.data.nama_user;
        }

    }

    /**
     * Queries products tagged "own" from the local database off the UI thread. In the callback it
     * fills the name and id arrays, dismisses the progress dialog and starts getOutlet. The
     * progress dialog is created only when none exists yet.
     */
    private void getProduct() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        DataSupport.where("tag = ?", "own").findAsync(dbProduct.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                // One counter indexes both arrays, so a list of three rows fills positions 0 to 2
                // in each.
                int i = 0;
                namaProduct = new String[list.size()];
                idProduct = new String[list.size()];

                for (dbProduct row : (List<dbProduct>) list) {
                    namaProduct[i] = row.getNama();
                    idProduct[i] = row.getIdProduct();
                    i += 1;
                }

                pDialog.dismiss();

                // Outlets load only after products are stored, which keeps the steps in order so
                // setAdapter finds every array filled.
                getOutlet();
            }
        });
    }

    /**
     * Loads every outlet row without a filter into the namaO and idOutlet arrays, then starts the
     * user fetch.
     */
    private void getOutlet() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        DataSupport.findAllAsync(dbOutlet.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                int i = 0;
                namaO = new String[list.size()];
                idOutlet = new String[list.size()];

                for (dbOutlet row : (List<dbOutlet>) list) {
                    namaO[i] = row.getNama();
                    idOutlet[i] = row.getIdOUtlet();
                    i += 1;
                }

                pDialog.dismiss();
                // Users come from the server rather than the local database, so they are fetched
                // in an AsyncTask.
                new GetUser().execute();
            }
        });
    }

    /**
     * Chooses edit or input from the record id: 0 inserts, anything else edits.
     */
    @OnClick(R.id.simpan_data)
    public void onSimpan() {
        if (data.id == 0) {
            insertData(type_input);
        } else {
            insertData(type_edit);
        }
    }

    /**
     * Opens a date picker and writes the chosen date into the clicked field as year-month-day.
     * Month indexes start at 0, so the value is shifted by one. Parts are not zero-padded, so
     * month index 2 and day 5 are written as "-3-5" after the year.
     */
    @OnClick(R.id.etTgl)
    public void onTglClick(final View view) {
        DatePickerDialog datePickerDialog =
                createDialogWithoutDateField(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month,
                                          int dayOfMonth) {
                        ((EditText) view).setText(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + dayOfMonth);
                    }
                });
        datePickerDialog.show();
    }

    /**
     * Builds a Holo-themed DatePickerDialog that starts at the current year, month and day.
     */
    private DatePickerDialog createDialogWithoutDateField(DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog newDialog = null;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month= calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        newDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Dialog, listener, year, month, day);
        return newDialog;
    }

    @OnClick(R.id.delete_data)
    public void onDelete() {
        insertData(type_delete);
    }

    /**
     * Blank checks run only for a new record, in this order: user, product, outlet, amount target,
     * sales target. The first missing value shows a toast and stops the save. Edit and delete skip
     * all checks and send whatever values are currently held.
     */
    private void insertData(String type) {
        if (type.equalsIgnoreCase(type_input)) {
            if (StringUtils.isBlank(id_user_selected)) {
                Toast.makeText(context, "User harus dipilih terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }

            if (StringUtils.isBlank(id_product_selected)) {
                Toast.makeText(context, "Product harus dipilih terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }

            if (StringUtils.isBlank(id_outlet_selected)) {
                Toast.makeText(context, "Outlet harus dipilih terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }

            if (StringUtils.isBlank(etTarget.getText().toString())) {
                Toast.makeText(context, "Target(Rp. ) harus diisi terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }

            if (StringUtils.isBlank(etTargetPenjualan.getText().toString())) {
                Toast.makeText(context, "Target(Penjualan) harus diisi terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Read here on the UI thread because doInBackground must not access the views.
        target = etTarget.getText().toString();
        targetPenjualan = etTargetPenjualan.getText().toString();
        tgl = etTgl.getText().toString();

        // The action type reaches doInBackground as args[0].
        new InsertTarget().execute(type);
    }

    public class InsertTarget extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // This replaces the shared pDialog field used by the loaders, and onPostExecute sets
            // it back to null.
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try{
                Database db = new Database();

                // The endpoint address is built from string resources.
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertTarget.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The request posts the logged-in user, the selected ids and names, the typed
                // targets, the date, the record id (0 for new) and the action type.
                params.add(new BasicNameValuePair("id_user_tl", session.getIdUser()));
                params.add(new BasicNameValuePair("idb_5436", id_user_selected));
                params.add(new BasicNameValuePair("nama_user", namaUserString));
                params.add(new BasicNameValuePair("nama_654", id_outlet_selected));
                params.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
                params.add(new BasicNameValuePair("id_product", id_product_selected));
                params.add(new BasicNameValuePair("date", tgl));
                params.add(new BasicNameValuePair("so", targetPenjualan));
                params.add(new BasicNameValuePair("target", target));
                params.add(new BasicNameValuePair("nama_outlet", namaOutlet));
                params.add(new BasicNameValuePair("nama_product", namaProductString));
                params.add(new BasicNameValuePair("id", String.valueOf(data.id)));
                params.add(new BasicNameValuePair("type", args[0]));

                // The task returns "1" only when the reply's success field equals 1. Any other
                // value, a JSON error or any exception leads to null.
                JSONObject json = db.makeHttpRequest(url, "POST", params);
                try {
                    int berhasil = json.getInt("success");
                    if (berhasil == 1) {
                        return "1";
                    }
                } catch (JSONException e) {

                }
            } catch (Exception ex) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;
            }

            // A null result means failure, so a toast is shown and the dialog stays open.
            if (file_url == null) {
                Toast.makeText(context, "Data gagal disimpan.", Toast.LENGTH_LONG).show();
                return;
            }

            if (listener != null) {
                // The dialog closes before the listener is told, so the listener sees it already
                // gone.
                dismiss();
                listener.onSuccess();
            }
        }
    }

    /**
     * Fetches, in the background, the users linked to the logged-in user and stores their trimmed
     * ids and names in idLogin and user. It always returns null, and onPostExecute calls
     * setAdapter whether or not the fetch worked.
     */
    public class GetUser extends AsyncTask<String, String, String> {
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog2 = new ProgressDialog(context);
            pDialog2.setMessage("Pleas Wait ...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        protected String doInBackground(String... args) {
            try{
                Database db = new Database();

                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetUserByTL.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));

                // Login type "1" asks for all principles. Any other type sends the session's
                // principle id.
                if (session.getLogintype().equalsIgnoreCase("1")){
                    params.add(new BasicNameValuePair("bar_daf3545", "all"));
                } else {
                    params.add(new BasicNameValuePair("bar_daf3545", session.getIdPrinciple()));
                }

                JSONObject json = db.makeHttpRequest(url, "GET", params);

                int berhasil = json.getInt("success");

                if (berhasil == 1) {
                    JSONArray product = json.getJSONArray("product");

                    // Both arrays are sized from the same JSON array, so their indexes stay
                    // matched.
                    idLogin = new String[product.length()];
                    user = new String[product.length()];

                    for (int i = 0; i < product.length(); i++) {
                        JSONObject data = product.getJSONObject(i);
                        idLogin[i] = data.getString("idLogin").trim();
                        user[i] = data.getString("user").trim();
                    }

                    PRODUCT = "1";
                } else {
                    PRODUCT = "-";
                }


            } catch (Exception ex) {

            }

            return null;
        }

        protected void onPostExecute(String file_url) {
            // The lists are built only once this task ends, which makes setAdapter the last step
            // of the loading chain.
            pDialog2.dismiss();

            setAdapter();
        }
    }

    /**
     * Fills the user, outlet and product autocomplete fields from the loaded arrays. Each field
     * gets a selection handler that maps the label back to its id, and a touch handler that clears
     * the text when the right-hand icon is tapped.
     */
    private void setAdapter() {
        // The system delete icon is used only for its intrinsic width, which sets the size of the
        // tap zone on the right.
        final Drawable x = getResources().getDrawable(android.R.drawable.ic_delete);

        acUser.setHint("Search User");
        // A threshold of 1 shows suggestions after the first typed character.
        acUser.setThreshold(1);

        ArrayList<String> words = new ArrayList<String>();
        // user is still null when the fetch failed or found no success flag, and the user list is
        // then empty.
        if (user != null) {
            Collections.addAll(words, user);
        }

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, words);
        acUser.setAdapter(adapter);

        acUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter position refers to the filtered list, so the label is looked up in
                // the full array instead. With user = {"A","B"} and idLogin = {"10","20"},
                // choosing "B" gives index 1 and id "20". For duplicate labels, indexOf picks the
                // first.
                String itemValue = (String) adapterView.getItemAtPosition(i);
                List<String> list = Arrays.asList(user);
                int index = list.indexOf(itemValue);
                id_user_selected = idLogin[index];
                namaUserString = user[index];
            }
        });

        // Tapping the right-hand drawable clears the field
        acUser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand one. Without it there is no
                // clear zone.
                if (acUser.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // With a width of 300, right padding of 10 and an icon 40 wide, a release at any x
                // above 250 clears the text. Returning false lets the field handle the touch as
                // usual.
                if (event.getX() > acUser.getWidth() - acUser.getPaddingRight() - x.getIntrinsicWidth()) {
                    acUser.setText("");
                }
                return false;
            }
        });

        // Outlets follow the same pattern, using namaO and idOutlet.
        words = new ArrayList<String>();
        Collections.addAll(words, namaO);

        adapter = new AutoCompleteAdapter(context, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, words);
        acOutlet.setHint("Search Outlet");
        acOutlet.setThreshold(1);
        acOutlet.setAdapter(adapter);

        acOutlet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String itemValue = (String) adapterView.getItemAtPosition(i);
                List<String> list = Arrays.asList(namaO);
                int index = list.indexOf(itemValue);
                id_outlet_selected = idOutlet[index];
                namaOutlet = namaO[index];
            }
        });

        acOutlet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (acOutlet.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getX() > acOutlet.getWidth() - acOutlet.getPaddingRight() - x.getIntrinsicWidth()) {
                    acOutlet.setText("");
                }
                return false;
            }
        });

        // Products follow the same pattern, using namaProduct and idProduct.
        acProduct.setHint("Search Product");
        acProduct.setThreshold(1);

        words = new ArrayList<String>();
        Collections.addAll(words, namaProduct);

        adapter = new AutoCompleteAdapter(context, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, words);
        acProduct.setAdapter(adapter);

        acProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String itemValue = (String) adapterView.getItemAtPosition(i);
                List<String> list = Arrays.asList(namaProduct);
                int index = list.indexOf(itemValue);
                id_product_selected = idProduct[index];
                namaProductString = namaProduct[index];
            }
        });

        acProduct.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (acProduct.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getX() > acProduct.getWidth() - acProduct.getPaddingRight() - x.getIntrinsicWidth()) {
                    acProduct.setText("");
                }
                return false;
            }
        });
    }

    /**
     * Callback for the host, called once after a successful save.
     */
    public interface Listener {
        void onSuccess();
    }

    /**
     * Must be set before a save finishes, because onPostExecute reads the field only then.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
