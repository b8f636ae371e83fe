/*
 * Runs a store-survey screen for one outlet. Outlet details come from the session and, when
 * present, from the launch extras. On start, three background tasks run in a fixed chain
 * (GetProduct, then GetPengambilan, then GetDisplay) to fill index-aligned name and id arrays, and
 * setAdapter then turns those arrays into two spinners and a checkbox list. sendData reads the
 * form and either posts it to the server through InsertData or saves it through a dbSurvey record.
 * Separately, the camera flow writes a photo to external storage, downscales it, stamps a caption
 * on it and shows it through Picasso.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.db.dbSurvey;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyNewActivity extends Activity {

    @BindView(R.id.tvNamaToko)
    TextView tvNamaToko;
    @BindView(R.id.tvTipeOutlet)
    TextView tvTipeOutlet;
    @BindView(R.id.tvAlamat)
    TextView tvAlamat;
    @BindView(R.id.tvProvinsi)
    TextView tvProvinsi;
    @BindView(R.id.tvKota)
    TextView tvKota;
    @BindView(R.id.spProdukDominan)
    Spinner spProdukDominan;
    @BindView(R.id.volume_order)
    EditText volumeOrder;
    @BindView(R.id.etStiker)
    EditText etStiker;
    @BindView(R.id.etCounterTop)
    EditText etCounterTop;
    @BindView(R.id.etShopblind)
    EditText etShopblind;
    @BindView(R.id.spPengambilan)
    Spinner spPengambilan;
    @BindView(R.id.LL3)
    LinearLayout LL3;
    @BindView(R.id.imageView1)
    ImageView imageView;
    /**
     * Request code passed to startActivityForResult in SetKamera and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_CAMERA = 145;

    private String LAT = "";
    private String LOLAT = "";
    private String IDoutlet = "";
    private String namaOutlet = "";
    private String namaAccount = "";
    private String namaArea = "";
    private String namaProvinsi = "";
    private String namaUser = "";
    private String dateNow = "";
    private String timeNow = "";

    /**
     * Form values copied from the views in sendData. InsertData reads them later on its background
     * thread, and the offline branch copies them into db.
     */
    private String idPengambilan = "";
    private String vOrder = "";
    private String GMR1 = "";
    private String idDisplay = "";
    private String stiker = "";
    private String shopblind = "";
    private String counterTop = "";
    /**
     * Index-aligned pairs: DISPLAY/IDDISPLAY are filled by GetDisplay, PENGAMBILAN/IDPENGAMBILAN
     * by GetPengambilan, and KODE/NAMA/GABUNGAN by GetProduct. Position i in a spinner or in LL3
     * maps to index i of the matching id array. All of them stay null until their task succeeds.
     */
    private String[] DISPLAY, IDDISPLAY, PENGAMBILAN, IDPENGAMBILAN, GABUNGAN, KODE, NAMA;
    /**
     * Stays null until setAdapter picks the first KODE entry, and stays null after that if the
     * product list is empty.
     */
    private String idProduct;

    /**
     * One dialog field is shared by every task. Each onPreExecute replaces it and each
     * onPostExecute dismisses it, which works because the tasks are started one after another
     * rather than together.
     */
    private ProgressDialog pDialog;
    private SessionManager session;
    /**
     * A single record is reused. The offline branch fills its fields and calls save, and the
     * activity then finishes.
     */
    private dbSurvey db = new dbSurvey();

    /**
     * Static, so the value is kept across instances of this activity in the same process, for
     * example if the activity is recreated while the camera app is in front.
     */
    static Uri capturedImageUri;
    File file = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // handleIntent must run before setVariable, because setVariable only copies the fields
        // that handleIntent fills. GetProduct starts the chain of loads that ends in setAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_new);

        ButterKnife.bind(this);
        session = new SessionManager(this);

        handleIntent();
        setVariable();
        new GetProduct().execute();
    }

    /**
     * The date and time are set only from the extras. Without the barcode extra, dateNow and
     * timeNow stay empty and the label shows just the prefix.
     */
    private void setVariable() {
        tvNamaToko.setText(namaOutlet);
        tvAlamat.setText("Area : " + namaArea);
        tvProvinsi.setText("Provinsi : " + namaProvinsi);
        tvKota.setText("Date Time : " + dateNow + " " + timeNow);
        tvTipeOutlet.setText("Tipe Outlet : " + namaAccount);
    }

    /**
     * Session values are loaded first, and the extras override them only when the "barcode" key is
     * present. In that branch, a missing key returns null, so a label would show "Area : null",
     * for example.
     */
    private void handleIntent() {
        Bundle extras = getIntent().getExtras();
        IDoutlet = session.getIDOutletPO();
        namaOutlet = session.getNamaOutletSPG();
        namaUser = session.getNamaUser();
        // CheckIn (survey) hands the outlet it found in the extras; the outlet picker sets the session only
        if (extras != null && extras.containsKey("barcode")) {
            IDoutlet = extras.getString("barcode");
            namaOutlet = extras.getString("namaPO");
            namaArea = extras.getString("namaPA");
            namaAccount = extras.getString("namaPAC");
            namaProvinsi = extras.getString("provinsi");
            dateNow = extras.getString("dt");
            timeNow = extras.getString("tm");
        }
    }

    @OnClick(R.id.imageView1)
    public void openCamera() {
        SetKamera();
    }

    @OnClick(R.id.button)
    public void sendData() {
        // Only volume is required. An empty field is rejected, but a field holding only spaces
        // passes, because nothing is trimmed.
        vOrder = volumeOrder.getText().toString();
        stiker = etStiker.getText().toString();
        shopblind = etShopblind.getText().toString();
        counterTop = etCounterTop.getText().toString();

        if (vOrder.equalsIgnoreCase("")) {
            Toast.makeText(this, "Volume Order tidak boleh kosong.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (stiker.equalsIgnoreCase("")) {
            stiker = "0";
        }
        if (shopblind.equalsIgnoreCase("")) {
            shopblind = "0";
        }
        if (counterTop.equalsIgnoreCase("")) {
            counterTop = "0";
        }

        // Builds a comma-separated id list with a trailing comma. For example, with IDDISPLAY
        // {"4","7","9"} and rows 0 and 2 checked, the result is "4,9,". Child i of LL3 must match
        // IDDISPLAY[i], which setAdapter guarantees by adding rows in array order. Before
        // GetDisplay succeeds, LL3 has no rows and idDisplay stays "".
        idDisplay = "";
        for (int i = 0; i < LL3.getChildCount(); i++) {
            CheckBox c = (CheckBox) LL3.getChildAt(i).findViewById(R.id.ck);
            if (c.isChecked()) {
                idDisplay = idDisplay + IDDISPLAY[i] + ",";
            }
        }

        // The online choice finishes the activity only after the server reports success. The
        // offline choice saves locally and finishes at once.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Kirim data mengunakan metode ?");
        builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new InsertData().execute();
            }
        });
        builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Copies the same fields, in the same order, that InsertData posts as request
                // parameters.
                db.setIdOutlet(IDoutlet);
                db.setIdUser(session.getIdUser());
                db.setIdProduct(idProduct);
                db.setPengambilan(idPengambilan);
                db.setVolume(vOrder);
                db.setStiker(stiker);
                db.setShopblind(shopblind);

                db.setCounter_top(counterTop);
                db.setId_display(idDisplay);

                db.save();

                Toast.makeText(SurveyNewActivity.this, "Data Berhasil di simpan", Toast.LENGTH_SHORT).show();
                finish();

            }
        });
        builder.show();
    }

    private void SetKamera() {
        file = null;
        capturedImageUri = null;
        Calendar cal = Calendar.getInstance();
        file = new File(Environment.getExternalStorageDirectory(), cal.getTimeInMillis() + ".jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        capturedImageUri = Uri.fromFile(file);
        if (FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA, getPackageManager())) {
            Intent i = new Intent();
            i.setPackage(ConstantVariable.PACKAGE_CAMERA);
            i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            //Pileh file sesuai path Uri
            startActivityForResult(i, REQUEST_CAMERA);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(ConstantVariable.NAME_CAMERA);
            builder.setMessage("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?");
            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        // Tries the market: scheme first. If no app handles it,
                        // ActivityNotFoundException is thrown and the browser page is opened
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), capturedImageUri);
                GMR1 = decodeFile(capturedImageUri.toString().substring(6));
            } catch (Exception e) {
            }
        }
        // Called for every request code, but it only acts once GMR1 holds a path.
        setImageView();
    }

    /**
     * An empty GMR1 means no photo has been processed yet, so the view keeps its layout image.
     */
    private void setImageView() {
        if (!GMR1.equalsIgnoreCase("")) {
            Picasso
                    .with(this)
                    .load(new File(GMR1))
                    .placeholder(R.drawable.no_media)
                    .into(imageView);
        }
    }

    /**
     * Decodes the photo into a bitmap no larger than 1000 by 1000. If either side is still over
     * 800, it rescales into 500 by 500, draws the caption and writes a JPEG at quality 100 to
     * LOTTE/<idUser>_<millis>.jpg, then returns that new path. Smaller images return the input
     * path unchanged. Any Throwable is swallowed, and the method returns the new path if it was
     * already set, otherwise the input path.
     */
    private String decodeFile(String imagePath) {
        Bitmap strippedBmp = null;
        FileOutputStream out = null;
        String hasil = null;
        try {
            Bitmap scaledBitmap = ScalingUtilities.decodeFile(imagePath, 1000, 1000,
                    ScalingUtilities.ScalingLogic.FIT);
            if (scaledBitmap.getWidth() > 800 || scaledBitmap.getHeight() > 800) {
                strippedBmp = ScalingUtilities.createScaledBitmap(scaledBitmap, 500, 500,
                        ScalingUtilities.ScalingLogic.FIT);
                // mkdir creates only the last folder, which is enough here because the external
                // storage root already exists.
                File folderBaru = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LOTTE");
                if (!folderBaru.exists()) {
                    folderBaru.mkdir();
                }
                Calendar cal = Calendar.getInstance();
                String namaFILE = session.getIdUser() + "_" + cal.getTimeInMillis() + ".jpg";

                File path = new File(folderBaru.getAbsolutePath(), namaFILE);
                hasil = path.getAbsolutePath();
                try {
                    out = new FileOutputStream(path);
                    Canvas canvas = new Canvas(strippedBmp);
                    Typeface tp = Typeface.createFromAsset(getAssets(), "font.ttf");
                    Paint paint = new Paint();
                    paint.setTypeface(tp);
                    paint.setColor(Color.RED);
                    paint.setStrokeWidth(20);
                    canvas.drawBitmap(strippedBmp, 0, 0, paint);
                    // The caption sits 10 px from the left edge and 20 px above the bottom edge.
                    // For a 500-px-high bitmap, the baseline is at y=480.
                    canvas.drawText(dateNow + " " + timeNow + " survey.example (" + namaOutlet + ")", 10f, strippedBmp.getHeight() - 20, paint);

                    strippedBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Frees the pixel memory once the JPEG has been written. The caller only needs the
                // path.
                strippedBmp.recycle();
            } else {
                scaledBitmap.recycle();
                return imagePath;
            }
        } catch (Throwable e) {
        }
        if (hasil == null) {
            return imagePath;
        } else {
            return hasil;
        }
    }

    /**
     * Runs on the UI thread after GetDisplay succeeds, at which point all three sets of arrays
     * have been filled by the chain. One checkbox row is inflated per display entry in array
     * order, which keeps LL3 child i aligned with IDDISPLAY[i] for sendData.
     */
    private void setAdapter() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < DISPLAY.length; i++) {
            View v = inflater.inflate(R.layout.adapter_survey2_1, null);
            CheckBox ck = (CheckBox) v.findViewById(R.id.ck);
            ck.setText(DISPLAY[i]);
            LL3.addView(v);
        }

        //setup spiner
        List<String> list = new ArrayList<String>();
        list.addAll(Arrays.asList(PENGAMBILAN));
        ArrayAdapter<String> morecurrentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        morecurrentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPengambilan.setAdapter(morecurrentAdapter);
        // Pre-selects the first id to match the first spinner item, and uses an empty value when
        // the list is empty. The listener below replaces it on each selection.
        idPengambilan = IDPENGAMBILAN.length > 0 ? IDPENGAMBILAN[0] : "";

        List<String> list2 = new ArrayList<String>();
        list2.addAll(Arrays.asList(GABUNGAN));
        ArrayAdapter<String> morecurrentAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list2);
        morecurrentAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProdukDominan.setAdapter(morecurrentAdapter2);
        // Stores the product id (idProduk) rather than the displayed kode, because KODE holds
        // idProduk values while GABUNGAN holds the labels.
        idProduct = KODE.length > 0 ? KODE[0] : null;


        spProdukDominan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Checks the view id so the handler only acts for its own spinner.
                switch (parent.getId()) {
                    case R.id.spProdukDominan:
                        idProduct = KODE[position];
                        break;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spPengambilan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (parent.getId()) {
                    case R.id.spPengambilan:
                        idPengambilan = IDPENGAMBILAN[position];
                        break;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Posts the survey to InsertSurvey.php. success becomes 1 only when the JSON reply has
     * "success" equal to 1. A network failure, a null reply or a missing key leaves it at 0, which
     * shows the retry toast and keeps the activity open.
     */
    public class InsertData extends AsyncTask<String, String, String> {
        int success = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SurveyNewActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
            success = 0;
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database json = new Database();
                // The host and folder come from string resources. The other tasks build their URLs
                // the same way and use the same scheme.
                String URL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertSurvey.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // These parameter keys are the names the server script reads, so they must stay
                // exactly as written.
                params.add(new BasicNameValuePair("idb_5436", IDoutlet));
                params.add(new BasicNameValuePair("iduser", session.getIdUser()));
                params.add(new BasicNameValuePair("idProduct", idProduct));
                params.add(new BasicNameValuePair("pengambilan", idPengambilan));
                params.add(new BasicNameValuePair("volume", vOrder));
                params.add(new BasicNameValuePair("stiker", stiker));
                params.add(new BasicNameValuePair("shopblind", shopblind));

                params.add(new BasicNameValuePair("counter_top", counterTop));
                params.add(new BasicNameValuePair("id_display", idDisplay));
                JSONObject obj = json.makeHttpRequest(URL, "POST", params);
                // A null reply makes obj.getInt throw a NullPointerException. That is not a
                // JSONException, so the outer catch handles it.
                try {
                    success = obj.getInt("success");


                } catch (JSONException e) {
                }
            } catch (Exception e) {
            }

            return null;
        }


        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // Finishes only on success, so the form stays filled in for another attempt.
            if (success == 1) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SurveyNewActivity.this, "Data Berhasil di Kirim !.", Toast.LENGTH_SHORT).show();
                    }
                });
                finish();

            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SurveyNewActivity.this, "Data Checkin tidak dapat diinput, silahkan ulangi kembali.!", Toast.LENGTH_SHORT).show();
                    }
                });

            }

        }
    }

    /**
     * Last task in the chain. It loads the display options for the session's principle into
     * DISPLAY and IDDISPLAY. DATA works as a flag: "1" means loaded and "-" means failed. On
     * failure, setAdapter is never called, so both spinners and the checkbox list stay empty and
     * idProduct stays null.
     */
    public class GetDisplay extends AsyncTask<String, String, String> {
        public String DATA = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SurveyNewActivity.this);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            String URL;
            try {

                Database json = new Database();
                URL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetSurveyDisplay.php";
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("bar_daf3545", session.getIdPrinciple()));


                JSONObject obj1 = json.makeHttpRequest(URL, "GET", param);
                // A reply without a "success" key, or a null reply, throws here and lands in the
                // catch as a failure.
                if (obj1.getInt("success") == 1) {
                    JSONArray dt = obj1.getJSONArray("product");
                    IDDISPLAY = new String[dt.length()];
                    DISPLAY = new String[dt.length()];
                    for (int i = 0; i < dt.length(); i++) {
                        JSONObject obj = dt.getJSONObject(i);

                        DISPLAY[i] = obj.getString("nama").trim();
                        IDDISPLAY[i] = obj.getString("id").trim();
                    }

                    DATA = "1";
                } else {
                    DATA = "-";
                }
            } catch (Exception e) {
                DATA = "-";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            pDialog.dismiss();
            if (DATA.equalsIgnoreCase("-")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SurveyNewActivity.this, "Data Display Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                setAdapter();
            }
        }

    }

    /**
     * Second task in the chain. It loads the pick-up options into PENGAMBILAN and IDPENGAMBILAN
     * and starts GetDisplay only on success. A failure ends the chain with a toast.
     */
    public class GetPengambilan extends AsyncTask<String, String, String> {
        public String DATA = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SurveyNewActivity.this);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            String URL;
            try {

                Database json = new Database();
                URL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetSurveyPengambilan.php";
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("bar_daf3545",session.getIdPrinciple()));

                JSONObject obj1 = json.makeHttpRequest(URL, "GET", param);
                if (obj1.getInt("success") == 1) {
                    JSONArray dt = obj1.getJSONArray("product");
                    PENGAMBILAN = new String[dt.length()];
                    IDPENGAMBILAN = new String[dt.length()];
                    for (int i = 0; i < dt.length(); i++) {
                        JSONObject obj = dt.getJSONObject(i);

                        PENGAMBILAN[i] = obj.getString("nama").trim();
                        IDPENGAMBILAN[i] = obj.getString("id").trim();
                    }

                    DATA = "1";
                } else {
                    DATA = "-";
                }
            } catch (Exception e) {
                DATA = "-";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            pDialog.dismiss();
            if (DATA.equalsIgnoreCase("-")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SurveyNewActivity.this, "Data Pengambilan Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                new GetDisplay().execute();
            }
        }

    }

    /**
     * First task in the chain. For each product it stores the id in KODE, the name in NAMA, and a
     * "kode - nama" label in GABUNGAN. For example, kode "A01" with nama "Choco" gives "A01 -
     * Choco".
     */
    public class GetProduct extends AsyncTask<String, String, String> {
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SurveyNewActivity.this);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            String URL;
            try {

                Database json = new Database();
                URL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetProduct.php";
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("bar_daf3545",session.getIdPrinciple()));

                JSONObject obj1 = json.makeHttpRequest(URL, "GET", param);
                if (obj1.getInt("success") == 1) {
                    JSONArray dt = obj1.getJSONArray("product");
                    KODE = new String[dt.length()];
                    NAMA = new String[dt.length()];
                    GABUNGAN = new String[dt.length()];
                    for (int i = 0; i < dt.length(); i++) {
                        JSONObject obj = dt.getJSONObject(i);
                        KODE[i] = obj.getString("idProduk").trim();
                        NAMA[i] = obj.getString("nama").trim();
                        GABUNGAN[i] = obj.getString("kode").trim() + " - " + obj.getString("nama").trim();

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

            pDialog.dismiss();
            if (PRODUCT.equalsIgnoreCase("-")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SurveyNewActivity.this, "Data Product Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // Starting the next task only from here keeps the loads in sequence, so the shared
                // pDialog belongs to one task at a time.
                new GetPengambilan().execute();
            }
        }

    }
}
