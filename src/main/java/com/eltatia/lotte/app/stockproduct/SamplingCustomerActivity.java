/*
 * Collects a sampled customer's details, plus the product bought now and the one bought before,
 * and saves them either to a local table or by POST to a server. onCreate binds the views and
 * calls fetchProduct, which fills two parallel name and code lists and wires both auto-complete
 * fields; picking a name stores its code in idProductSelected or idProductSelected_prev. onKirim
 * checks that name and email are filled, copies the form text into member strings and asks online
 * or offline; that choice sets isOnline just before InserOOS starts, and InserOOS reads those
 * shared fields on a background thread. On success a log row is saved, the form is cleared and the
 * activity closes.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbSamplingKosument;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simpan data Purchase by/Pembeli Produk
 * dan Kinerja pembelian Product Sebelumnya
 */
public class SamplingCustomerActivity extends AppCompatActivity {

    @BindView(R.id.etNama)
    EditText etNama;
    @BindView(R.id.etAlamat)
    EditText etAlamat;
    @BindView(R.id.etNoHp)
    EditText etNoHp;
    @BindView(R.id.etUmur)
    EditText etUmur;
    @BindView(R.id.etKeterangan)
    EditText etKeterangan;
    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.autoCompleteTextView1)
    AutoCompleteTextView autoCompleteTextView1;
    @BindView(R.id.autoCompleteTextView1_old)
    AutoCompleteTextView autoCompleteTextView1_old;

    @BindView(R.id.etQlt)
    EditText etQlt;

    /**
     * Set by the dialog button immediately before the task starts; doInBackground reads it to
     * choose between the local save and the HTTP POST.
     */
    private boolean isOnline = false;
    private SessionManager sessionManager;
    private ProgressDialog pDialog;

    /**
     * Stays "0" and is sent as such when no suggestion was picked from the matching field.
     */
    String idProductSelected = "0";
    String idProductSelected_prev = "0";

    /**
     * Parallel lists: the name at index i belongs to the code at index i, because both are filled
     * in the same order, main list first and then the COMP list; the pairing holds only while each
     * name array has the same length as its code array.
     */
    List<String> allNamaProduct = new ArrayList<>();
    List<String> allKodeProduct = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sampling_costumer);
        // Must run before fetchProduct, which uses the bound fields.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        fetchProduct();
    }


    private void fetchProduct() {

        // Clearing first keeps a repeated call from duplicating entries.
        allNamaProduct.clear();
        allKodeProduct.clear();

        allNamaProduct.addAll(Arrays.asList(DataManager.GABUNGAN));
        allNamaProduct.addAll(Arrays.asList(DataManager.GABUNGAN_COMP));

        allKodeProduct.addAll(Arrays.asList(DataManager.KODE));
        allKodeProduct.addAll(Arrays.asList(DataManager.KODE_COMP));


        // One adapter serves both fields, so both offer the same product names.
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, allNamaProduct);

        autoCompleteTextView1_old.setHint("Cari Product");
        // Suggestions appear after a single typed character.
        autoCompleteTextView1_old.setThreshold(1);
        autoCompleteTextView1_old.setAdapter(autoCompleteAdapter);
        autoCompleteTextView1_old.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the shown name back to its code through the parallel lists; if a name
                // occurs twice, indexOf returns the first match, so the first code wins.
                String item = (String) parent.getItemAtPosition(position);
                int index = allNamaProduct.indexOf(item);
                idProductSelected = allKodeProduct.get(index);
            }
        });

        // Only the icon's intrinsic width is used, to size the tap zone at the right edge.
        final Drawable deleteIconOld = getResources().getDrawable(android.R.drawable.ic_delete);

        // tap on the right-hand delete icon clears the text
        autoCompleteTextView1_old.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set the
                // touch is ignored.
                if (autoCompleteTextView1_old.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // Reacts only when the finger lifts, so one tap clears once.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Example: width 600, right padding 16 and icon width 48 give 536, so a lift at x
                // greater than 536 clears the text; returning false still lets the field handle
                // the touch itself.
                if (event.getX() > autoCompleteTextView1_old.getWidth() - autoCompleteTextView1_old.getPaddingRight() - deleteIconOld.getIntrinsicWidth()) {
                    autoCompleteTextView1_old.setText("");
                }
                return false;
            }
        });

        // Same setup as the field above, but this one's pick goes into idProductSelected_prev.
        autoCompleteTextView1.setHint("Cari Product Sebelumnya");
        autoCompleteTextView1.setThreshold(1);
        autoCompleteTextView1.setAdapter(autoCompleteAdapter);
        autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                int index = allNamaProduct.indexOf(item);
                idProductSelected_prev = allKodeProduct.get(index);
            }
        });

        final Drawable deleteIcon = getResources().getDrawable(android.R.drawable.ic_delete);

        autoCompleteTextView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (autoCompleteTextView1.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getX() > autoCompleteTextView1.getWidth() - autoCompleteTextView1.getPaddingRight() - deleteIcon.getIntrinsicWidth()) {
                    autoCompleteTextView1.setText("");
                }
                return false;
            }
        });


    }

    /**
     * Snapshot of the form taken in onKirim; InserOOS reads these values instead of the views, so
     * edits made after the tap are not sent.
     */
    private String nama,alamat,hp,umur,qlt,ket,email;

    @OnClick(R.id.kirim_data)
    public void onKirim() {
        // Only name and email are required; blank values for the other fields are sent as empty
        // strings.
        if (StringUtils.isBlank(etNama.getText().toString())) {
            Toast.makeText(SamplingCustomerActivity.this, "Nama Tidak Boleh Kosong", Toast.LENGTH_LONG).show();
        } else if (StringUtils.isBlank(etEmail.getText().toString())) {
            Toast.makeText(SamplingCustomerActivity.this, "Email Tidak Boleh Kosong", Toast.LENGTH_LONG).show();
        } else {

            // Copied on the UI thread because doInBackground runs on a worker thread.
            nama = etNama.getText().toString();
            alamat = etAlamat.getText().toString();
            hp = etNoHp.getText().toString();
            umur = etUmur.getText().toString();

            qlt = etQlt.getText().toString();

            ket = etKeterangan.getText().toString();
            email = etEmail.getText().toString();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("KIRIM DATA");
            builder.setMessage("Kirim data mengunakan metode ?");

            // Each button builds a new task because an AsyncTask instance can execute only once.
            builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    isOnline = true;
                    new InserOOS().execute();
                }
            });

            builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    isOnline = false;
                    new InserOOS().execute();
                }
            });

            builder.show();
        }

    }

    /**
     * Shows a blocking progress dialog, saves the record locally or on the server, then reports
     * the outcome and, on success, closes the screen.
     */
    public class InserOOS extends AsyncTask<String, String, String> {

        /**
         * 1 means saved; every failure path leaves it at 0.
         */
        int success = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SamplingCustomerActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the form cannot be sent again while a send is in progress.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                if (!isOnline) {
                    // Local path: the boolean returned by save becomes 1 or 0.
                    dbSamplingKosument kosument = new dbSamplingKosument();
                    kosument.setAlamat(alamat);
                    kosument.setNama(nama);
                    kosument.setHp(hp);
                    kosument.setUmur(umur);
                    kosument.setIdOutlet(sessionManager.getIDOutletPO());
                    kosument.setIdProduct(idProductSelected);
                    kosument.setIdProductPrev(idProductSelected_prev);
                    kosument.setEmail(email);
                    kosument.setQlt(qlt);
                    kosument.setKeterangan(ket);
                    kosument.setIdUser(sessionManager.getIdUser());
                    success = kosument.save() ? 1 : 0;
                } else {

                    Database database = new Database();

                    // Host and folder come from string resources, and the request goes over plain
                    // http.
                    String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertSampling.php";

                    // POST fields, using the key names as they stand; the reply is expected to be
                    // JSON with an integer "success".
                    List<NameValuePair> jsonMap = new ArrayList<>();
                    jsonMap.add(new BasicNameValuePair("idb_5436", nama));
                    jsonMap.add(new BasicNameValuePair("alamat", alamat));
                    jsonMap.add(new BasicNameValuePair("hp", hp));
                    jsonMap.add(new BasicNameValuePair("umur", umur));
                    jsonMap.add(new BasicNameValuePair("sender", sessionManager.getIdUser()));
                    jsonMap.add(new BasicNameValuePair("outlet", sessionManager.getIDOutletPO()));
                    jsonMap.add(new BasicNameValuePair("email", email));
                    jsonMap.add(new BasicNameValuePair("produk", idProductSelected));
                    jsonMap.add(new BasicNameValuePair("produk_prev", idProductSelected_prev));
                    jsonMap.add(new BasicNameValuePair("qlt", qlt));
                    jsonMap.add(new BasicNameValuePair("ket", ket));

                    JSONObject jsonObject = database.makeHttpRequest(url, "POST", jsonMap);

                    try {
                        // A missing or non-integer "success" raises JSONException and keeps 0; a
                        // null reply throws here and is caught by the outer catch.
                        success = jsonObject.getInt("success");
                    } catch (JSONException e) {
                        // malformed response: success stays 0
                    }

                }
            } catch (Exception e) {
                // any failure leaves success at 0
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the UI thread, so the dialog can be dismissed directly.
            pDialog.dismiss();
            if (success == 1) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SamplingCustomerActivity.this, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();
                    }
                });

                // Order matters: log, then clear the form, then finish, so the screen closes only
                // after a successful save.
                saveLog();
                resetData();

                finish();
            } else {
                Toast.makeText(SamplingCustomerActivity.this, "Gagal Di Simpan !.", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Writes a local log row named "SK" with the outlet id from getIDOutletCI and the current
     * date; its save result is not checked.
     */
    private void saveLog() {
        dbLog dbLog = new dbLog();
        dbLog.setLogName("SK");
        dbLog.setLogOutlet(sessionManager.getIDOutletCI());
        dbLog.setLogTgl(DateUtils.getDateNow());
        dbLog.save();
    }

    /**
     * Empties the text fields and both product searches and sets idProductSelected back to "0".
     */
    public void resetData(){
        etNama.getText().clear();
        etAlamat.getText().clear();
        etNoHp.getText().clear();
        etUmur.getText().clear();
        etQlt.getText().clear();
        etKeterangan.getText().clear();
        autoCompleteTextView1.setText("");
        autoCompleteTextView1_old.setText("");
        idProductSelected = "0";
    }


}
