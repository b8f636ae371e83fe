/*
 * Collects the last step of the new-outlet survey and posts it to the server. onCreate reads the
 * step-one extras through handleIntent, then setVar builds the screen: store header, account line
 * via setupAccount, one brand row per namaBrand entry and up to three photo previews. KIRIM runs
 * sendData, which checks the rows, fills the answer lists and asks for confirmation before
 * InsertSurvey posts a multipart form off the UI thread. Subclasses change the survey through
 * handleIntent, getTipeSurvey and setupAccount, which must keep this order because setVar reads
 * what handleIntent set.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.utils.UploadUtils;
import com.eltatia.lotte.app.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * New-outlet survey, last step (SETUP SURVEY 2 of SurveyActivity1: one brand). Shows the store from
 * step 1 and asks, per brand, whether it is sold, its price and stock; KIRIM sends everything with
 * the store photos to InsertSurveyOutlet.php. SurveyActivity2 (two brands) extends it.
 */
public class SurveyActivity3 extends Activity {

    /**
     * Every field starts as "" and extra() turns missing extras into "", so the empty-path checks
     * and the form parts never see null.
     */
    protected String sKota = "", sProvinsi = "", sNamaToko = "", sAlamat = "", sNomer = "";
    protected String sNamaAccoint = "", sidAccoint = "", IMG = "", IMG2 = "", IMG3 = "", LAT = "", LOLAT = "";
    /**
     * Parallel lists: entry i is the brand of the i-th row in LLBrand, and its id is sent as the
     * i-th id_brand[] next to the i-th answers.
     */
    protected final List<String> idBrand = new ArrayList<String>();
    protected final List<String> namaBrand = new ArrayList<String>();

    protected SessionManager session;
    protected TextView tvAccount;
    protected Spinner spAccount;
    private LinearLayout LLBrand;
    private EditText etKeterangan;
    private ProgressDialog pDialog;

    /**
     * Filled by sendData, one entry per brand row in row order, and read by InsertSurvey in the
     * background.
     */
    private final List<String> tersedia = new ArrayList<String>();
    private final List<String> harga = new ArrayList<String>();
    private final List<String> stok = new ArrayList<String>();
    private String keterangan = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_brand);
        session = new SessionManager(this);

        handleIntent(getIntent());
        // setVar must come after handleIntent because it builds rows from namaBrand and previews
        // from the image paths.
        setVar();
    }

    /** Extras of SurveyActivity1 (setUpSurvey2). */
    protected void handleIntent(Intent i) {
        sKota = extra(i, "kota");
        sProvinsi = extra(i, "provinsi");
        sNamaToko = extra(i, "namatoko");
        sAlamat = extra(i, "alamat");
        sNomer = extra(i, "nomer");
        sNamaAccoint = extra(i, "sNamaAccoint");
        sidAccoint = extra(i, "sidAccoint");
        IMG = extra(i, "img");
        IMG2 = extra(i, "img2");
        IMG3 = extra(i, "img3");
        LAT = extra(i, "lat");
        LOLAT = extra(i, "lolat");
        idBrand.add(extra(i, "sidBrand1"));
        namaBrand.add(extra(i, "sNamaBrand1"));
    }

    /**
     * For example, with no "img3" extra IMG3 becomes "", so the third photo is skipped both in the
     * preview and in the upload.
     */
    protected static String extra(Intent i, String key) {
        String value = i.getStringExtra(key);
        return value == null ? "" : value;
    }

    /** The account status of this survey type, sent as tipe_survey. */
    protected String getTipeSurvey() {
        return "survey2";
    }

    /** The account is fixed here; SurveyActivity2 lets it be changed. */
    protected void setupAccount() {
        tvAccount.setText("Tipe Outlet : " + sNamaAccoint);
    }

    private void setVar() {
        ((TextView) findViewById(R.id.tvNamaToko)).setText(sNamaToko);
        ((TextView) findViewById(R.id.tvAlamat)).setText(sAlamat + ", " + sKota + ", " + sProvinsi + " - Telp : " + sNomer);
        tvAccount = (TextView) findViewById(R.id.tvAccount);
        spAccount = (Spinner) findViewById(R.id.spAccount);
        LLBrand = (LinearLayout) findViewById(R.id.LLBrand);
        etKeterangan = (EditText) findViewById(R.id.etKeterangan);
        setupAccount();

        LayoutInflater inflater = LayoutInflater.from(this);
        // One row per brand, in list order; sendData relies on row i belonging to namaBrand i.
        for (int i = 0; i < namaBrand.size(); i++) {
            View v = inflater.inflate(R.layout.adapter_survey_brand, LLBrand, false);
            ((TextView) v.findViewById(R.id.tvBrand)).setText("Brand : " + namaBrand.get(i));
            LLBrand.addView(v);
        }

        setImage(IMG, (ImageView) findViewById(R.id.ivFoto1));
        setImage(IMG2, (ImageView) findViewById(R.id.ivFoto2));
        setImage(IMG3, (ImageView) findViewById(R.id.ivFoto3));

        findViewById(R.id.bKirim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
    }

    private void setImage(String path, ImageView iv) {
        // An empty path means no photo was taken, so the view keeps its layout image; otherwise
        // Picasso loads the file and shows no_media until it is ready.
        if (!path.equalsIgnoreCase("")) {
            Picasso.with(this).load(new File(path)).placeholder(R.drawable.no_media).into(iv);
        }
    }

    private void sendData() {
        // Cleared first so a second KIRIM, after a failed send or BATAL, rebuilds the lists
        // instead of appending to them.
        tersedia.clear();
        harga.clear();
        stok.clear();
        for (int i = 0; i < LLBrand.getChildCount(); i++) {
            View v = LLBrand.getChildAt(i);
            // Only the rbTersedia button counts as sold; no selection returns -1 and is treated as
            // not sold.
            boolean ada = ((RadioGroup) v.findViewById(R.id.rgTersedia)).getCheckedRadioButtonId() == R.id.rbTersedia;
            String h = ((EditText) v.findViewById(R.id.etHarga)).getText().toString().trim();
            String s = ((EditText) v.findViewById(R.id.etStok)).getText().toString().trim();
            // Price and stock are required only for a sold brand. A brand marked sold with price
            // "5000" and empty stock stops the whole send with a toast, and nothing is posted.
            if (ada && (h.equalsIgnoreCase("") || s.equalsIgnoreCase(""))) {
                Toast.makeText(this, "Harga dan stok " + namaBrand.get(i) + " harus diisi.!", Toast.LENGTH_SHORT).show();
                return;
            }
            // A brand that is not sold is sent as "0" with price and stock "0", whatever was typed
            // into its fields.
            tersedia.add(ada ? "1" : "0");
            harga.add(ada ? h : "0");
            stok.add(ada ? s : "0");
        }
        // Read here on the UI thread so the background task only reads fields, not views.
        keterangan = etKeterangan.getText().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Kirim data survey toko " + sNamaToko + " ?");
        builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The post starts only on YA; BATAL just closes the dialog, and the next KIRIM
                // checks the rows again.
                new InsertSurvey().execute();
            }
        });
        builder.setNegativeButton("BATAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Multipart POST (text fields + photo[] files), answer {"success":1}.
     */
    public class InsertSurvey extends AsyncTask<String, String, String> {
        /**
         * Stays 0 unless the reply's "success" is read. Any exception, such as a network error, a
         * body that is not JSON or a missing key, is caught and leaves it 0.
         */
        int success = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SurveyActivity3.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String URL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertSurveyOutlet.php";
                // tgl joins the current date and time with a space.
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("id_user", session.getIdUser())
                        .addFormDataPart("id_principle", session.getIdPrinciple())
                        .addFormDataPart("tipe_survey", getTipeSurvey())
                        .addFormDataPart("nama_toko", sNamaToko)
                        .addFormDataPart("alamat", sAlamat)
                        .addFormDataPart("no_telp", sNomer)
                        .addFormDataPart("kota", sKota)
                        .addFormDataPart("provinsi", sProvinsi)
                        .addFormDataPart("id_account", sidAccoint)
                        .addFormDataPart("lat", LAT)
                        .addFormDataPart("lolat", LOLAT)
                        .addFormDataPart("tgl", DateUtils.getDateNow() + " " + DateUtils.getTimeNow())
                        .addFormDataPart("keterangan", keterangan);
                // tersedia has one entry per row, so index i pairs each brand id with its answers.
                // The repeated [] keys arrive at the server as arrays in the same order.
                for (int i = 0; i < tersedia.size(); i++) {
                    body.addFormDataPart("id_brand[]", idBrand.get(i));
                    body.addFormDataPart("tersedia[]", tersedia.get(i));
                    body.addFormDataPart("harga[]", harga.get(i));
                    body.addFormDataPart("stok[]", stok.get(i));
                }
                // Only non-empty paths become photo[] file parts, so between zero and three photos
                // are sent.
                for (String path : new String[]{IMG, IMG2, IMG3}) {
                    if (!path.equalsIgnoreCase("")) {
                        body.addPart(UploadUtils.prepareFilePart("photo[]", path));
                    }
                }
                Request request = new Request.Builder().url(URL).post(body.build()).build();
                Response response = new OkHttpClient().newCall(request).execute();
                // The finally closes the response even when the body cannot be parsed.
                try {
                    success = new JSONObject(response.body().string()).getInt("success");
                } finally {
                    response.close();
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // On success the screen closes. Otherwise it stays open with the entered data, so
            // KIRIM can be tried again.
            pDialog.dismiss();
            if (success == 1) {
                Toast.makeText(SurveyActivity3.this, "Data Berhasil di Kirim !.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(SurveyActivity3.this, "Data Survey tidak dapat diinput, silahkan ulangi kembali.!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
