/*
 * Gates an outlet visit on the device's location. It waits for a GPS fix whose accuracy is within
 * session.getLOCKGPS() and that does not come from a mock provider. It then loads nearby outlets
 * from the server, or from the LitePal cache when offline, and lets the user pick one from a list
 * or by scanning its barcode. The chosen outlet's data goes to SetResult or SurveyNewActivity,
 * depending on the "st" extra. The loaders fill DataManager's static parallel arrays, which
 * setViewOutlet and SelectingActivity read by index. Session values (the checked-in outlet,
 * tolerance distance) decide whether a chosen outlet may proceed.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.db.dbKategoriDisplay;
import com.eltatia.lotte.app.db.dbOutletCI;
import com.eltatia.lotte.app.dialog.ResetDialog;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.google.android.gms.location.DetectedActivity;
import com.google.gson.Gson;
import com.skyfishjy.library.RippleBackground;

import io.nlopez.smartlocation.OnActivityUpdatedListener;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.activity.config.ActivityParams;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Receives SmartLocation location and activity callbacks and clicks from the scan button. Location
 * updates arrive in onLocationUpdated once startLocation has run.
 */
public class CheckIn extends Activity implements View.OnClickListener, OnActivityUpdatedListener, OnLocationUpdatedListener {

    /**
     * Indicator images decoded once in onCreate from R.drawable.green and R.drawable.red. Merah is
     * shown on every resume and Hijau once an accurate fix is stored.
     */
    Bitmap Hijau, Merah;
    private static final int LOCATION_PERMISSION_ID = 1001;
    /**
     * LAT holds the latitude and LOLAT the longitude, both as strings. An empty string means no
     * accepted fix yet, and onClick and onAddOutletNew test exactly that. BARCODE is the outlet
     * id, from the scanner or the chosen list row.
     */
    private String LAT = "", LOLAT = "", BARCODE = "", namaOutlet = "", namaAccount = "", namaArea = "", namaProvinsi = "";
    /**
     * Set to "1" after a successful barcode lookup and to "-" after a failed one.
     * ProsesBarcode.onPostExecute branches on it.
     */
    private String PRODUCT = "-";
    private SessionManager session;
    private String namaUser = "";
    TextView USER;
    @BindView(R.id.IVindokator)
    FloatingActionButton INDOKATOR;
    @BindView(R.id.BScanner)
    FloatingActionButton SCAN;
    @BindView(R.id.add_outlet)
    Button addOutlet;
    @BindView(R.id.reset_cekin)
    Button reset_cekin;
    /**
     * Becomes 1 just before StartActivity launches the next screen, so the following onPause
     * finishes this activity.
     */
    private int SAT = 0;
    /**
     * SATcek comes from the "st" extra. In StartActivity "1" builds a "ci" DataCO, "2" a "co"
     * DataCO and "3" opens SurveyNewActivity. "3" also hides the reset button.
     */
    protected String IDUSER = "", SATcek = "";
    private ConnectionDetector cd;
    /**
     * STATBAR marks that the scanner was launched, so the next onResume keeps the stored fix. BR
     * is false while GetNearbyOutlet runs and true after it finishes, and the scan button works
     * only when it is true.
     */
    private boolean STATBAR = false, BR = false;
    /**
     * Shared by ProsesBarcode, GetNearbyOutlet and getNearbyOfline. Each replaces it with a new
     * dialog, and onPause dismisses whichever is current.
     */
    private ProgressDialog pDialog;
    protected String BASE_GPS = "GPS BASE LOCATION";
    @BindView(R.id.content)
    RippleBackground rippleBackground;
    @BindView(R.id.content2)
    RippleBackground rippleBackground2;
    /**
     * Filled from the outlet picked in SelectingActivity. dateN and timeN are also set by
     * ProsesBarcode from the server reply.
     */
    private String dateN = "", timeN = "", distanceG = "", namaG = "", idOutletG = "";
    private TextView tvJarak, tvNamaOutlet;
    TextView tvACC;
    private LinearLayout LL;
    /**
     * Makes the automatic outlet load run only on the first accepted fix of this activity
     * instance. It is never reset, so later loads need the panel tap.
     */
    private boolean FCHECK = false;
    /**
     * Kept so onActivityResult can forward non-scan results to it. Each startLocation call
     * replaces it.
     */
    private LocationGooglePlayServicesProvider provider;

    /**
     * Asks for confirmation before leaving. "NO" only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EXIT THIS PAGE");
        builder.setMessage("Are you sure ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CheckIn.this.finish();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Reads the "mock_location" secure setting, and any value other than "0" counts as on. It is
     * checked before the scanner opens, before a manual reload and on the first accepted fix.
     */
    public static boolean isMockSettingsON(Context context) {
        if (!Settings.Secure.getString(context.getContentResolver(), "mock_location").equals("0")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.checkin_new);
        ButterKnife.bind(this);

        session = new SessionManager(this);
        cd = new ConnectionDetector(this);

        // Neither the extras bundle nor "st" is null-checked, so callers must supply "key", "st"
        // and "id".
        Bundle intent = getIntent().getExtras();
        namaUser = intent.getString("key");
        SATcek = intent.getString("st");
        IDUSER = intent.getString("id");

        // Must run after ButterKnife.bind because setVar touches the bound addOutlet button.
        setVar();
        if (SATcek.equalsIgnoreCase("3")) {
            reset_cekin.setVisibility(View.GONE);
        }

        SCAN.setOnClickListener(this);
        Hijau = BitmapFactory.decodeResource(getResources(), R.drawable.green);
        Merah = BitmapFactory.decodeResource(getResources(), R.drawable.red);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Without the permission this returns early and skips the offline load below. Location
        // then starts from onRequestPermissionsResult once the user grants it.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_ID);
            return;
        } else {
            startLocation();
        }

        // Offline, cached outlets are shown at once, without waiting for a fix.
        if (!cd.isConnectingToInternet()) {
            getNearbyOfline();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device clock set to manual mode closes this screen. The same check guards
        // StartActivity and list selection.
        if (FIleUtils.isManualSettingTime(this)) {
            Toast.makeText(this, "Pengaturan jam harus mode otomatis", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        tvACC.setText("");
        // Keep the last fix only when returning from the barcode scanner
        if (!STATBAR) {
            LOLAT = "";
            LAT = "";
        } else {
            STATBAR = false;
        }
        // The indicator goes back to Merah until onLocationUpdated accepts a new fix, even when a
        // kept fix from the scanner is still stored.
        INDOKATOR.setImageBitmap(Merah);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_ID);
            return;
        } else {
            rippleBackground.startRippleAnimation();
            startLocation();
        }
    }


    /**
     * If the GPS provider is off, this sends the user to the location settings screen instead of
     * starting updates. Otherwise it starts SmartLocation with the Play Services provider in
     * NAVIGATION mode, plus activity recognition in NORMAL mode. Both report back to this
     * activity's listener methods.
     */
    private void startLocation() {

        provider = new LocationGooglePlayServicesProvider();

        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps_enabled) {
            Toast.makeText(CheckIn.this, "Mohon Aktifkan GPS.!", Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            SmartLocation location = new SmartLocation.Builder(this).logging(false).build();
            location.location(provider).config(LocationParams.NAVIGATION).start(this);
            location.activity().config(ActivityParams.NORMAL).start(this);
        }
    }

    /**
     * Restarts location on demand, behind the same permission gate as onCreate and onResume.
     */
    @OnClick(R.id.BGpsReferesh)
    public void onRefreshLocaiton() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_ID);
            return;
        } else {
            startLocation();
        }
    }

    /**
     * Binds the views that are not bound by ButterKnife and hides the outlet panel and the add
     * button until outlets load. Tapping the panel reloads the list, online or from cache, unless
     * the mock-location setting is on.
     */
    private void setVar() {
        USER = (TextView) findViewById(R.id.TVUser);
        tvJarak = (TextView) findViewById(R.id.tvJarak);
        tvNamaOutlet = (TextView) findViewById(R.id.tvNamaOutet);
        tvACC = (TextView) findViewById(R.id.tvACC);
        LL = (LinearLayout) findViewById(R.id.vOUTLET);
        LL.setVisibility(View.GONE);

        addOutlet.setVisibility(View.GONE);
        LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMockSettingsON(CheckIn.this)) {
                    Toast.makeText(CheckIn.this, "FAKE GPS Aktif, Mohon Non-akifkan terlebih dahulu dan Uninstall", Toast.LENGTH_SHORT).show();

                } else {
                    if (cd.isConnectingToInternet()) {
                        new GetNearbyOutlet().execute();
                    } else {
                        getNearbyOfline();
                    }
                }
            }
        });

        USER.setText(Login.Nama);
    }

    /**
     * Only the scanner button is handled. It needs BR true (an online load has finished), a stored
     * fix and the mock setting off. STATBAR is set so the returning onResume keeps LAT and LOLAT.
     * Request code 0 is matched in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BScanner:
                if (BR) {
                    if (LAT.equalsIgnoreCase("") || LOLAT.equalsIgnoreCase("")) {
                        Toast.makeText(CheckIn.this, "Tunggu Lampu Indikator berubah menjadi hijau dan akurasi < " + session.getLOCKGPS() + " Meter.", Toast.LENGTH_LONG).show();
                    } else {
                        if (isMockSettingsON(CheckIn.this)) {
                            Toast.makeText(CheckIn.this, "FAKE GPS Aktif, Mohon Non-akifkan terlebih dahulu dan Uninstall", Toast.LENGTH_SHORT).show();
                        } else {
                            STATBAR = true;
                            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                            intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
                            startActivityForResult(intent, 0);
                        }
                    }

                }

                break;
        }
    }

    /**
     * Only a successful scan (code 0, RESULT_OK) starts the barcode lookup. Every other result,
     * including a cancelled scan, goes to the location provider.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            BARCODE = intent.getStringExtra("SCAN_RESULT");
            new ProsesBarcode().execute();
            return;
        }
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, intent);
        }

    }


    /**
     * Stops location updates here too. Activity recognition is stopped only in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmartLocation.with(this).location().stop();
    }

    /**
     * Only the first result is read because exactly one permission is ever requested. A denial
     * leaves location stopped until the next request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults){
        if (requestCode == LOCATION_PERMISSION_ID) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ){
                startLocation();
            }
        }
    }


    /**
     * isFromMockProvider exists from API 18, so on older devices isMock stays false. The accuracy
     * text is updated on every fix, even rejected ones.
     */
    @Override
    public void onLocationUpdated(Location location) {
        boolean isMock = false;
        if (Build.VERSION.SDK_INT >= 18) {
            isMock = location.isFromMockProvider();
        }

        if (isMock) {
            tvACC.setText("Anda Terdeteksi Fake GPS, Akan Kami Laporkan Dan Simpan Di Sistem.!!");
        } else {
            tvACC.setText("Accuration : " + String.valueOf(location.getAccuracy()) + " m (MINIMUM : " + session.getLOCKGPS() + " m)");
        }
        rippleBackground.stopRippleAnimation();
        rippleBackground2.startRippleAnimation();

        // A fix is stored only when accuracy is within the limit and not mocked. For example, with
        // a limit of 20, a reported accuracy of 12.5 stores LAT/LOLAT and turns the indicator
        // green. An accuracy of 35 only updates the text and keeps the previous values.
        if (location.getAccuracy() <= session.getLOCKGPS() && !isMock) {
            LOLAT = String.valueOf(location.getLongitude());
            LAT = String.valueOf(location.getLatitude());
            INDOKATOR.setImageBitmap(Hijau);
            // Load the nearby outlets only on the first accurate fix
            if (!FCHECK) {
                FCHECK = true;
                // No loader dialog or network task is started on an activity that is already
                // closing.
                if (!isFinishing()) {
                    if (!isMockSettingsON(this)) {
                        addOutlet.setVisibility(View.VISIBLE);

                        if (cd.isConnectingToInternet()) {
                            new GetNearbyOutlet().execute();
                        } else {
                            getNearbyOfline();
                        }

                    } else {
                        Toast.makeText(CheckIn.this, "Mock GPS Aktive.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Re-checks the clock, then picks the next screen from SATcek. For "1" it first stores the
     * current time in the session as the check-in timestamp. For "1" and "2" the DataCO is saved
     * in the session and also passed as Gson JSON next to the individual extras. For "3" only the
     * extras are sent. Any other SATcek value launches nothing and leaves SAT at 0.
     */
    private void StartActivity(String tm, String dt) {

        if (FIleUtils.isManualSettingTime(this)) {
            Toast.makeText(this, "Pengaturan jam harus mode otomatis", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        if (SATcek.equalsIgnoreCase("1")) {
            long timeStamp = System.currentTimeMillis();
            session.setTimeStampCI(timeStamp);

            DataCO dataCO = new DataCO("ci", BARCODE, namaOutlet, namaArea, namaAccount,
                    LAT, LOLAT, namaProvinsi, IDUSER, dt, tm, namaUser, "", "", "");

            session.setDataCO(dataCO);

            SAT = 1;
            Intent i = new Intent(CheckIn.this, SetResult.class);
            i.putExtra("barcode", BARCODE);
            i.putExtra("namaPO", namaOutlet);
            i.putExtra("namaPA", namaArea);
            i.putExtra("namaPAC", namaAccount);
            i.putExtra("provinsi", namaProvinsi);
            i.putExtra("LAT", LAT);
            i.putExtra("nu", namaUser);
            i.putExtra("LOLAT", LOLAT);
            i.putExtra("id", IDUSER);
            i.putExtra("dt", dt);
            i.putExtra("tm", tm);
            i.putExtra("extra_type", "ci");
            i.putExtra("data", new Gson().toJson(dataCO));
            startActivity(i);

        } else if (SATcek.equalsIgnoreCase("2")) {

            DataCO dataCO = new DataCO("co", BARCODE, namaOutlet, namaArea, namaAccount,
                    LAT, LOLAT, namaProvinsi, IDUSER, dt, tm, namaUser, "", "", "");

            session.setDataCO(dataCO);

            SAT = 1;
            Intent i = new Intent(CheckIn.this, SetResult.class);
            i.putExtra("barcode", BARCODE);
            i.putExtra("namaPO", namaOutlet);
            i.putExtra("namaPA", namaArea);
            i.putExtra("namaPAC", namaAccount);
            i.putExtra("provinsi", namaProvinsi);
            i.putExtra("LAT", LAT);
            i.putExtra("nu", namaUser);
            i.putExtra("LOLAT", LOLAT);
            i.putExtra("id", IDUSER);
            i.putExtra("dt", dt);
            i.putExtra("tm", tm);
            i.putExtra("extra_type", "co");
            i.putExtra("data", new Gson().toJson(dataCO));
            startActivity(i);

        } else if (SATcek.equalsIgnoreCase("3")) {
            SAT = 1;
            Intent i = new Intent(CheckIn.this, SurveyNewActivity.class);
            i.putExtra("barcode", BARCODE);
            i.putExtra("namaPO", namaOutlet);
            i.putExtra("namaPA", namaArea);
            i.putExtra("namaPAC", namaAccount);
            i.putExtra("provinsi", namaProvinsi);
            i.putExtra("LAT", LAT);
            i.putExtra("nu", namaUser);
            i.putExtra("LOLAT", LOLAT);
            i.putExtra("id", IDUSER);
            i.putExtra("dt", dt);
            i.putExtra("tm", tm);
            startActivity(i);
        }
    }

    /**
     * Updates are stopped on every pause and restarted by onResume. The dialog is dismissed so it
     * does not outlive the window when SAT has triggered finish.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (SAT == 1) {
            finish();
        }

        SmartLocation.with(CheckIn.this).location().stop();
        SmartLocation.with(CheckIn.this).activity().stop();
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }


    /**
     * Looks up the scanned BARCODE on the server under a non-cancelable progress dialog. It then
     * either rescans or moves on, depending on whether the outlet is known.
     */
    public class ProsesBarcode extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(CheckIn.this);
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {
            try {
                Database JSONParser = new Database();

                // The endpoint is built from the url and folder string resources over plain http.
                String newUrl = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetBarcode_new.php";

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("bar_daf3545", BARCODE));

                JSONObject jsonGET = JSONParser.makeHttpRequest(newUrl, "GET", params);
                int success = jsonGET.getInt("success");
                if (success == 1) {
                    JSONArray jsonArray = jsonGET.getJSONArray("barcode");

                    // Each row overwrites the same fields, so the last row wins. With success 1
                    // and an empty array, the fields keep their earlier values while PRODUCT still
                    // becomes "1".
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject json = jsonArray.getJSONObject(i);

                        namaOutlet = json.getString("namaPO");
                        namaArea = json.getString("namaPA");
                        namaAccount = json.getString("namaPAC");
                        namaProvinsi = json.getString("provinsi");
                        dateN = json.getString("date").toString().trim();
                        timeN = json.getString("time").toString().trim();
                    }
                    PRODUCT = "1";
                } else {
                    PRODUCT = "-";
                }


            } catch (Exception e) {
                // Any failure, whether network, missing key or non-JSON reply, is treated like an
                // unknown outlet.
                PRODUCT = "-";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            pDialog.dismiss();
            // An unknown outlet reopens the scanner directly. STATBAR is set again so the fix
            // survives the round trip.
            if (PRODUCT.equalsIgnoreCase("-")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CheckIn.this, "ID OUTLET TIDAK TERSEDIA SILAHKAN SCANNING ULANG.",
                                Toast.LENGTH_LONG).show();
                    }
                });
                STATBAR = true;
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
                startActivityForResult(intent, 0);
            } else {
                // A stored name of "0" means no outlet is checked in, and onReset writes that
                // value. Otherwise the scanned outlet must have the same name, ignoring case, or
                // only a toast is shown.
                if (!session.getNameOutlet().equalsIgnoreCase("0")) {
                    if (namaOutlet.equalsIgnoreCase(session.getNameOutlet())) {
                        StartActivity(timeN, dateN);
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                SessionManager session = new SessionManager(CheckIn.this);
                                Toast.makeText(CheckIn.this, "ANDA HARUS CHEKOUT TERLEBIH DAHULU DI OUTLET : "
                                        + session.getNameOutlet(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } else {
                    StartActivity(timeN, dateN);
                }
            }
        }
    }

    /**
     * Sends the stored fix and the session user id and reads a numeric success code. Code 1
     * carries nearby outlets and categories, which replace both LitePal tables and the DataManager
     * arrays. onPostExecute maps the other codes to messages.
     */
    public class GetNearbyOutlet extends AsyncTask<String, String, String> {
        int success = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(CheckIn.this);
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

            // Reset on each run, so an exception before the reply is parsed leaves 0, the
            // connection-error case.
            success = 0;
            // Blocks the scan button until this load finishes, whatever its outcome.
            BR = false;
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database JSONParser = new Database();
                String newUrl = "http://" + getString(R.string.url) + "/" + getString(R.string.folder)
                        + "/GetNearbyOutlet" + String.valueOf(3) + ".php";

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("bar_daf3545", String.valueOf(LAT)));
                params.add(new BasicNameValuePair("lolat", String.valueOf(LOLAT)));
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));

                JSONObject jsonGET = JSONParser.makeHttpRequest(newUrl, "GET", params);
                success = jsonGET.getInt("success");
                if (success == 1) {
                    JSONArray jsonArray = jsonGET.getJSONArray("nearby");
                    // All nine arrays share one length and index: entry i in each describes the
                    // same outlet. SelectingActivity relies on that.
                    DataManager.aBARCODE = new String[jsonArray.length()];
                    DataManager.adistanceG = new String[jsonArray.length()];
                    DataManager.adateN = new String[jsonArray.length()];
                    DataManager.atimeN = new String[jsonArray.length()];
                    DataManager.anamaOutlet = new String[jsonArray.length()];
                    DataManager.anamaArea = new String[jsonArray.length()];
                    DataManager.anamaAccount = new String[jsonArray.length()];
                    DataManager.anamaProvinsi = new String[jsonArray.length()];
                    DataManager.GAB = new String[jsonArray.length()];

                    // Cache the outlets locally for offline use
                    DataSupport.deleteAll(dbOutletCI.class);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject json = jsonArray.getJSONObject(i);

                        DataManager.aBARCODE[i] = json.getString("idOutlet").toString().trim();
                        DataManager.adistanceG[i] = json.getString("distance").toString().trim();
                        DataManager.adateN[i] = json.getString("date").toString().trim();
                        DataManager.atimeN[i] = json.getString("time").toString().trim();
                        DataManager.anamaOutlet[i] = json.getString("namaPO").toString().trim();
                        DataManager.anamaArea[i] = json.getString("namaPA").toString().trim();
                        DataManager.anamaAccount[i] = json.getString("namaPAC").toString().trim();
                        DataManager.anamaProvinsi[i] = json.getString("provinsi").toString().trim();
                        // Builds the list label. For name "A", address "B" and distance "40", the
                        // label is "A", a line break, then "B- (40 M)".
                        DataManager.GAB[i] = json.getString("namaPO").toString().trim() + "\n"
                                + json.getString("alamat").toString().trim() + "- ("
                                + json.getString("distance").toString().trim() + " M)";

                        dbOutletCI outletCI = new dbOutletCI();
                        outletCI.setIdOUtlet(DataManager.aBARCODE[i]);
                        outletCI.setDistance(DataManager.adistanceG[i]);
                        outletCI.setDate(DataManager.adateN[i]);
                        outletCI.setTime(DataManager.atimeN[i]);
                        outletCI.setNamaOutlet(DataManager.anamaOutlet[i]);
                        outletCI.setNamaArea(DataManager.anamaArea[i]);
                        outletCI.setNamaAccount(DataManager.anamaAccount[i]);
                        outletCI.setNamaProvinsi(DataManager.anamaProvinsi[i]);
                        outletCI.setGabungan(DataManager.GAB[i]);
                        outletCI.save();
                    }
                    String nama = "";

                    // Categories are replaced after the outlets are saved. If "kategori" is
                    // missing, the exception leaves the outlets cached and success still 1, so the
                    // list is still shown.
                    DataSupport.deleteAll(dbKategoriDisplay.class);
                    JSONArray jsonKategori = jsonGET.getJSONArray("kategori");
                    for(int z=0; z<jsonKategori.length(); z++){
                        JSONObject jsonObject = jsonKategori.getJSONObject(z);
                        nama = jsonObject.getString("nama").toString().trim();

                        dbKategoriDisplay dbKategoriDisplay = new dbKategoriDisplay();
                        dbKategoriDisplay.setNama(nama);
                        dbKategoriDisplay.save();
                    }

                }

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // BR is set true here even on failure codes, so the scanner becomes usable after any
            // completed attempt.
            pDialog.dismiss();
            BR = true;
            if (success == 0) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CheckIn.this, "TERJADI MASALAH PADA KONEKSI INTERNET ANDA. SILAHKAN ULANGI KEMBALI !!",
                                Toast.LENGTH_LONG).show();
                    }
                });
            } else if (success == 2) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CheckIn.this, "ANDA TIDAK MEMILIKI DAFTAR TO-DO-LIST HARI INI.",
                                Toast.LENGTH_LONG).show();
                    }
                });
            } else if (success == 3) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CheckIn.this, "Anda harus update aplikasi. Silahkan update aplikasi anda via playstore.",
                                Toast.LENGTH_LONG).show();
                    }
                });
            } else if (success == 4) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CheckIn.this, "Tidak terdapat store list di sekitar anda",
                                Toast.LENGTH_LONG).show();
                    }
                });
            } else if (success == 5) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CheckIn.this, "User Anda : "
                                        + session.getNamaUser() + " Terkena Suspend," +
                                        " Mohon Hubungi Admin Kami.",
                                Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // Reached for 1 and for any code other than 0 and 2 to 5. It shows the panel and
                // the picker from whatever the DataManager arrays hold.
                setViewOutlet();
                SelectingActivity();
            }
        }
    }


    /**
     * Rebuilds the DataManager arrays from the cached dbOutletCI rows, in the order LitePal
     * returns them, then shows the panel and picker. BR is not changed, so the scan button stays
     * as it was.
     */
    private void getNearbyOfline() {
        pDialog = new ProgressDialog(CheckIn.this);
        pDialog.setMessage("Please Wait ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        DataSupport.findAllAsync(dbOutletCI.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        DataManager.aBARCODE = new String[t.size()];
                        DataManager.adistanceG = new String[t.size()];
                        DataManager.adateN = new String[t.size()];
                        DataManager.atimeN = new String[t.size()];
                        DataManager.anamaOutlet = new String[t.size()];
                        DataManager.anamaArea = new String[t.size()];
                        DataManager.anamaAccount = new String[t.size()];
                        DataManager.anamaProvinsi = new String[t.size()];
                        DataManager.GAB = new String[t.size()];

                        int roawCount = 0;
                        // The callback is generic, so rows are cast back to dbOutletCI. roawCount
                        // keeps every array on the same index.
                        for (dbOutletCI outlet : (List<dbOutletCI>) t) {
                            DataManager.aBARCODE[roawCount] = outlet.getIdOUtlet();
                            DataManager.adistanceG[roawCount] = outlet.getDistance();
                            DataManager.adateN[roawCount] = outlet.getDate();
                            DataManager.atimeN[roawCount] = outlet.getTime();
                            DataManager.anamaOutlet[roawCount] = outlet.getNamaOutlet();
                            DataManager.anamaArea[roawCount] = outlet.getNamaArea();
                            DataManager.anamaAccount[roawCount] = outlet.getNamaAccount();
                            DataManager.anamaProvinsi[roawCount] = outlet.getNamaProvinsi();
                            DataManager.GAB[roawCount] = outlet.getGabungan();
                            roawCount++;
                        }

                        if (pDialog != null) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }

                        // An empty cache gives zero-length arrays and only a toast. setViewOutlet
                        // is skipped, since it reads index 0.
                        if (t.size() > 0) {
                            setViewOutlet();
                            SelectingActivity();
                        } else {
                            Toast.makeText(CheckIn.this, "Tidak Terdapat Data Outlet", Toast.LENGTH_LONG).show();
                        }


                    }
                });
    }


    /**
     * If the profile's provinsi is blank, this opens the profile editor instead of the list.
     * Otherwise a dialog lists the GAB labels, and the tapped position indexes the parallel
     * arrays.
     */
    private void SelectingActivity() {
        if (isFinishing()) return;

        if (StringUtils.isBlank(session.getUserData().provinsi)) {
            Toast.makeText(CheckIn.this, "Mohon lengkapi data profile anda.!", Toast.LENGTH_LONG).show();
            Intent i = new Intent(CheckIn.this, Daftar_Old.class);
            i.putExtra("key", "edit");
            startActivity(i);
        } else {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("STORE LISTING");

            ListView list = new ListView(this);

            final ArrayList<String> s = new ArrayList<String>();
            s.addAll(Arrays.asList(DataManager.GAB));

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, s);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (FIleUtils.isManualSettingTime(CheckIn.this)) {
                        Toast.makeText(CheckIn.this, "Pengaturan jam harus mode otomatis", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }

                    // The visit time is taken from the device clock at the moment of selection,
                    // replacing any server time. The date comes from the chosen row.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String currentDateandTime = sdf.format(new Date());
                    timeN = currentDateandTime;
                    BARCODE = DataManager.aBARCODE[position];
                    distanceG = DataManager.adistanceG[position];
                    dateN = DataManager.adateN[position];
                    namaOutlet = DataManager.anamaOutlet[position];
                    namaArea = DataManager.anamaArea[position];
                    namaAccount = DataManager.anamaAccount[position];
                    namaProvinsi = DataManager.anamaProvinsi[position];

                    // An outlet is still checked in; only that outlet may be chosen
                    if (!session.getNameOutlet().equalsIgnoreCase("0")) {
                        // Here the checked-in outlet is matched by id, while ProsesBarcode matches
                        // by name.
                        if (BARCODE.equalsIgnoreCase(session.getIDOutletCI())) {
                            // The distance must be within the session tolerance. With a tolerance
                            // of 100, a distance of "85" proceeds and "120" only shows the
                            // tolerance toast.
                            int jarak = Integer.parseInt(distanceG);
                            if (jarak <= session.getJRK_TOLERANSI()) {
                                StartActivity(timeN, dateN);
                            } else {
                                Toast.makeText(com.eltatia.lotte.app.CheckIn.this, "Jarakt Toleransi Untuk Bisa Chekin Secara Otomatis Adalah " + session.getJRK_TOLERANSI() + " Meter Dari Jarak Outlet.", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    SessionManager session = new SessionManager(com.eltatia.lotte.app.CheckIn.this);
                                    Toast.makeText(com.eltatia.lotte.app.CheckIn.this,
                                            "ANDA HARUS CHEKOUT TERLEBIH DAHULU DI OUTLET : "
                                                    + session.getNameOutlet(),
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } else {
                        // With no outlet checked in, any listed outlet within tolerance may
                        // proceed.
                        int jarak = Integer.parseInt(distanceG);
                        if (jarak <= session.getJRK_TOLERANSI()) {
                            StartActivity(timeN, dateN);
                        } else {
                            Toast.makeText(com.eltatia.lotte.app.CheckIn.this, "Jarakt Toleransi Untuk Bisa Chekin Secara Otomatis Adalah " + session.getJRK_TOLERANSI() + " Meter Dari Jarak Outlet.", Toast.LENGTH_LONG).show();
                        }
                    }

                    // The dialog closes after every tap, including rejected ones. The user reopens
                    // it by tapping the outlet panel.
                    alert.dismiss();
                }
            });

            alert.setView(list);
            alert.show();
        }
    }


    /**
     * Does nothing until an accepted fix is stored. The stored coordinates are handed to the
     * new-outlet screen.
     */
    @OnClick(R.id.add_outlet)
    public void onAddOutletNew() {
        if (!LAT.equalsIgnoreCase("") && !LOLAT.equalsIgnoreCase("")) {
            Intent i = new Intent(CheckIn.this, AddOutletNewAcitivty.class);
            i.putExtra("lat", LAT);
            i.putExtra("lolat", LOLAT);
            startActivity(i);
        }
    }

    /**
     * After the dialog confirms, this writes "0" to the checked-in name, id and code, which
     * ProsesBarcode and SelectingActivity test. It also sets isChekin true and zeroes the check-in
     * timestamp, then closes the screen.
     */
    @OnClick(R.id.reset_cekin)
    public void onReset() {
        ResetDialog resetDialog = new ResetDialog();
        resetDialog.setListener(new ResetDialog.Listener() {
            @Override
            public void onCompelteResetAbsen() {
                session.setNameOutlet("0");
                session.setIDOutletCI("0");
                session.setKodeOutlet("0");
                session.setIsChekin(true);
                session.setTimeStampCI(0);

                Toast.makeText(CheckIn.this, "Absen berhasil" + " di reset.", Toast.LENGTH_SHORT).show();

                finish();
            }
        });
        resetDialog.show(getFragmentManager(), "ResetDialog");
    }

    /**
     * Shows the panel and the add button, and labels the panel with entry 0 of the arrays, so the
     * first outlet in server or cache order is displayed.
     */
    private void setViewOutlet() {
        LL.setVisibility(View.VISIBLE);
        addOutlet.setVisibility(View.VISIBLE);
        if (distanceG == null) return;

        if (DataManager.anamaOutlet != null) {
            tvJarak.setText(" - " + DataManager.adistanceG[0] + " M");
            tvNamaOutlet.setText(DataManager.anamaOutlet[0]);

        }

    }

    /**
     * Activity recognition is started in startLocation, but its results are ignored.
     */
    @Override
    public void onActivityUpdated(DetectedActivity activity) {

    }
}
