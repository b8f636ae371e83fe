/*
 * Collects the header of a store survey and hands it to the next survey screen. On create, four
 * AsyncTasks run one after another (GetArea, GetPropinsi, GetBrand, GetAccount) behind one
 * progress dialog, and the last one fills the province and area spinners. MyLocationListener keeps
 * LAT and LOLAT and the red/green indicator in step with fixes that are accurate enough. Tapping
 * the first image opens the camera, and the next onResume launches a picker whose result fills up
 * to three photo paths. The next button validates every field, the fix, the mock-location setting
 * and the loaded data, then opens a setup dialog that starts SurveyActivity2 or SurveyActivity3
 * with everything collected.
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
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the item-selected listener for both spProvinsi and spKota; onItemSelected tells them
 * apart by view id.
 */
public class SurveyActivity1 extends Activity implements AdapterView.OnItemSelectedListener{

    /**
     * spAccount is bound in setVar but gets no adapter or listener; the setup dialogs build their
     * own account spinner instead.
     */
    private Spinner spKota,spProvinsi,spAccount;
    /**
     * Parallel arrays, each pair or triple index-aligned: arrProvinsi/arrIdProvinsi from
     * GetPropinsi, arrKota/idProvinsi from GetArea (idProvinsi[i] is the province id of
     * arrKota[i]), namaBrand/idBrand from GetBrand and NamaAccont/idAccount/StatusAccount from
     * GetAccount; all stay null until a load succeeds.
     */
    private String[] arrProvinsi,arrKota,arrIdProvinsi,idProvinsi,namaBrand,idBrand,NamaAccont,idAccount,StatusAccount;
    /**
     * These start as empty strings because setupselected treats "" as not filled in; IMG is
     * required, IMG2 and IMG3 are optional.
     */
    private String sKota = "",sProvinsi = "",sNamaToko = "",sAlamat = "",sNomerTelepon = "",IMG="",IMG2="",IMG3="";
    private Button bNext2,bRefresh;
    private EditText etNamaToko,etAlamat,etNomerTelepon;
    private CircleImageView ivImage,ivImage2,ivImage3;;
    private SessionManager session;
    /**
     * Set to 1 when the camera is opened from ivImage and read back to 0 in onResume, so the photo
     * picker launches once per camera visit.
     */
    private int NN = 0 ;
    /**
     * Latitude and longitude as strings; they stay "" until a fix meets the accuracy limit, and
     * onResume empties them again.
     */
    private String LAT = "",LOLAT ="";
    /**
     * Provider choice: text equal to "GPS BASE" ignoring case selects the GPS provider, any other
     * text selects the network provider; the radio group overwrites it with the checked button's
     * label.
     */
    protected String BASE_GPS = "GPS BASE";
    private TextView tvACC;
    private ImageView INDOKATOR;
    /**
     * Decoded once in onCreate; Merah shows while no accurate fix is held and Hijau once one is.
     */
    private Bitmap Hijau,Merah;
    private LocationManager locationManager;
    private MyLocationListener mlocListener;
    /**
     * Outlet type and brand choices from the setup dialogs; each sid* value is found by looking up
     * the chosen name in the full name arrays.
     */
    private String sNamaAccoint = "",sNamaBrand1 = "",sNamaBrand2 = "",sidAccoint = "",sidBrand1 = "",sidBrand2 = "";
    /**
     * Created and shown in GetArea.onPreExecute and dismissed only in GetAccount.onPostExecute, so
     * it spans all four loads.
     */
    private ProgressDialog pDialog = null;

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving; only YES finishes the activity, and NO just closes
        // the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EXIT THIS PAGE");
        builder.setMessage("Are you sure ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface arg0, final int arg1) {
                finish();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface arg0, final int arg1) {
            }
        });
        builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the listener gets no fixes while the activity
        // is paused.
        locationManager.removeUpdates(mlocListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey1);

        // Created before the load chain starts, because GetBrand and GetAccount read the principle
        // id from it.
        session = new SessionManager(SurveyActivity1.this);

        // The manager and listener must exist before setVar, since the refresh and radio handlers
        // registered there use both.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mlocListener = new MyLocationListener();


        // GET ICON INDIKATOR //
        Hijau = BitmapFactory.decodeResource(getResources(),R.drawable.green);
        Merah = BitmapFactory.decodeResource(getResources(),R.drawable.red);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Runs after setContentView so findViewById can find the views, and before GetArea so
        // setSpinner later has spinners to fill.
        setVar();

        // Starts the chain GetArea, GetPropinsi, GetBrand, GetAccount; each task starts the next
        // one from its onPostExecute.
        new GetArea().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume drops the previous fix and shows red, so a survey can only go on after a
        // fresh fix taken since the activity came back.
        tvACC.setText("");
        LOLAT = "";
        LAT = "";
        INDOKATOR.setImageBitmap(Merah);
        // The GPS provider must be on even when the network provider is selected; if it is off,
        // location settings open and no listener is registered, and coming back runs onResume
        // again.
        if( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
        {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }else{
            // Without fine or coarse location permission the method returns here, which also skips
            // the photo-picker step below and leaves NN at 1.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (BASE_GPS.equalsIgnoreCase("GPS BASE")) {
                // A minimum time and distance of 0 deliver every update the provider produces.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,mlocListener);

            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,mlocListener);
            }
        }
        // Reset before launching so the picker does not open again on the next resume; the intent
        // uses an action from string resources and carries code 3, the current date (yyyy-MM-dd),
        // the 24-hour time (HH:mm:ss) and the user id.
        if (NN == 1){
            NN = 0;
            String dt = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String tm = new SimpleDateFormat("HH:mm:ss").format(new Date());
            Intent intent = new Intent(getString(R.string.action_multi));;
            intent.putExtra("code",3);
            intent.putExtra("dt",dt);
            intent.putExtra("tm",tm);
            intent.putExtra("id_user",session.getIdUser());
            // Request code 200 is the only one onActivityResult handles.
            startActivityForResult(intent, 200);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 200 is read; the paths fill IMG, IMG2 and IMG3 in
        // order and preview each one. With two paths, IMG and IMG2 change and IMG3 keeps its old
        // value; paths after the third are ignored.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK){
                int J = 0;
                String[] stringList = data.getStringArrayExtra("all_path");
                for (String path : stringList) {
                    if (J == 0) {
                        IMG = path;
                        ivImage.setImageBitmap(BitmapFactory.decodeFile(IMG));
                    }else if (J == 1) {
                        IMG2 = path;
                        ivImage2.setImageBitmap(BitmapFactory.decodeFile(IMG2));
                    }else if (J == 2) {
                        IMG3 = path;
                        ivImage3.setImageBitmap(BitmapFactory.decodeFile(IMG3));
                    }
                    J++;
                }
            }
        }
    }

    /**
     * Reads the ALLOW_MOCK_LOCATION secure setting; any value other than "0" counts as on.
     */
    public static boolean isMockSettingsON(Context context) {
        // returns true if mock location enabled, false if not enabled.
        return !Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
    }

    /**
     * Binds the views and attaches the click, selection and radio handlers.
     */
    private void setVar() {
        bNext2 = (Button) findViewById(R.id.bNext2);
        spKota = (Spinner) findViewById(R.id.spKota);
        spProvinsi = (Spinner) findViewById(R.id.spProvinsi);
        spAccount = (Spinner) findViewById(R.id.spAccount);
        etNamaToko = (EditText) findViewById(R.id.etNamaToko);
        etAlamat = (EditText) findViewById(R.id.etAlamat);
        etNomerTelepon = (EditText) findViewById(R.id.etTelepon);

        ivImage = (CircleImageView) findViewById(R.id.imageView2);
        ivImage2 = (CircleImageView) findViewById(R.id.imageView3);
        ivImage3 = (CircleImageView) findViewById(R.id.imageView4);
        tvACC = (TextView) findViewById(R.id.tvACC);
        INDOKATOR = (ImageView) findViewById(R.id.IVindokator);
        bRefresh = (Button) findViewById(R.id.bRefershGPS);

        // Registers updates again with the current provider choice without clearing the held fix,
        // so a location already stored stays in place.
        bRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(SurveyActivity1.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SurveyActivity1.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (BASE_GPS.equalsIgnoreCase("GPS BASE")) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,mlocListener);
                } else {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,mlocListener);
                }
            }
        });


        // Only the first image view is clickable; the camera app is opened with startActivity, not
        // for a result, and the photo paths come back later through the onResume and
        // onActivityResult steps.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NN = 1;
                Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                startActivity(intent);
            }
        });

        bNext2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "s2", which leads setupselected to setUpSurvey2.
                setupselected("s2");
            }
        });

        // Both spinners report to this activity's onItemSelected.
        spKota.setOnItemSelectedListener(this);
        spProvinsi.setOnItemSelectedListener(this);

        RadioGroup radioDistActivityGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        RadioButton selectedRadioButton = (RadioButton) radioDistActivityGroup.findViewById(radioDistActivityGroup.getCheckedRadioButtonId());
        radioDistActivityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // BASE_GPS takes the trimmed label of the checked button, so the label text
                // decides the provider, and updates are registered with that provider straight
                // away.
                RadioButton selectedRadioButton = (RadioButton) group.findViewById(checkedId);
                if (selectedRadioButton.isChecked()) {
                    BASE_GPS = selectedRadioButton.getText().toString().trim();
                    if (ActivityCompat.checkSelfPermission(SurveyActivity1.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SurveyActivity1.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    if (BASE_GPS.equalsIgnoreCase("GPS BASE")) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,mlocListener);
                    } else {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,mlocListener);
                    }
                }
            }

        });
    }

    /**
     * Checks in a fixed order: required text fields and the first photo, then the held fix, then
     * the mock-location setting, then the loaded account and brand data; "s1" opens setUpSurvey1
     * and any other value opens setUpSurvey2.
     */
    private void setupselected(String tipe) {
        sNamaToko = etNamaToko.getText().toString();
        sAlamat = etAlamat.getText().toString();
        sNomerTelepon = etNomerTelepon.getText().toString();

        // equalsIgnoreCase("") only tests for emptiness, so text made of spaces passes; sKota and
        // sProvinsi come from the spinners rather than the text fields.
        if(sKota.equalsIgnoreCase("") || sProvinsi.equalsIgnoreCase("") || sNamaToko.equalsIgnoreCase("") || sAlamat.equalsIgnoreCase("") || IMG.equalsIgnoreCase("") || sNomerTelepon.equalsIgnoreCase("")){
            Toast.makeText(this,"Field tidak boleh ada yang kosong termasuk foto.!",Toast.LENGTH_SHORT).show();
        }else if(LAT.equalsIgnoreCase("") || LOLAT.equalsIgnoreCase("")){
            // The limit shown comes from session.getLOCKGPS(), the same value onLocationChanged
            // compares accuracy against.
            Toast.makeText(this,"Mohon Tunggu Lampu Indikator Berubah Menjadi Hijau dan Akurasi minimal "+String.valueOf(session.getLOCKGPS())+" Meter",Toast.LENGTH_SHORT).show();
        }else{
            if (isMockSettingsON(this) == true) {
                Toast.makeText(SurveyActivity1.this, "FAKE GPS Aktif, Mohon Non-akifkan terlebih dahulu dan Uninstall", Toast.LENGTH_SHORT).show();
            } else {
                // The arrays are null when their load failed or never returned success, and
                // StatusAccount has length 0 when the server sent an empty list.
                if (StatusAccount != null && namaBrand != null) {
                    if(StatusAccount.length>0){
                        if(tipe.equals("s1")){
                            setUpSurvey1();
                        }else{
                            setUpSurvey2();
                        }
                    }else{
                        Toast.makeText(SurveyActivity1.this,"Data Survey Principle Anda Kosong.!",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(SurveyActivity1.this,"Data Survey Principle Anda Kosong.!",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds a dialog with an outlet-type spinner over the accounts whose status is "survey1" or
     * "all", and two disabled brand spinners over every brand except "Minyak Angin Aromatic"; the
     * choices are stored in the s* fields as the defaults are set.
     */
    private void setUpSurvey1() {
        // PROSES //
        AlertDialog.Builder builder5 = new AlertDialog.Builder(SurveyActivity1.this);
        builder5.setTitle("SETUP SURVEY 1");
        LinearLayout layout5 = new LinearLayout(this);
        layout5.setOrientation(LinearLayout.VERTICAL);
        Spinner spAccount2 = new Spinner(SurveyActivity1.this);
        Spinner spBrand1 = new Spinner(SurveyActivity1.this);
        Spinner spBrand2 = new Spinner(SurveyActivity1.this);

        // ACCOUNT//
        List<String> listA = new ArrayList<String>();
        // Keeps the account names whose status matches, in server order.
        for (int h=0;h<StatusAccount.length;h++){
            if(StatusAccount[h].equalsIgnoreCase("survey1") || StatusAccount[h].equalsIgnoreCase("all")){
                listA.add(NamaAccont[h]);
            }
        }
        ArrayAdapter<String> adapterA = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,listA);
        adapterA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAccount2.setAdapter(adapterA);
        // Right after setAdapter, the selected item is the first entry. The id is found by the
        // name's first index in the full NamaAccont: with names A, B, C and statuses "survey2",
        // "all", "survey1", the list is B, C, the default is B and sidAccoint becomes
        // idAccount[1].
        sNamaAccoint = spAccount2.getSelectedItem().toString();
        int indexIDA = Arrays.asList(NamaAccont).indexOf(sNamaAccoint);
        sidAccoint = idAccount[indexIDA];
        // ACCOUNT//

        // BRAND //
        List<String> listB = new ArrayList<String>();
        for (int h=0;h<namaBrand.length;h++){
            if(!namaBrand[h].equalsIgnoreCase("Minyak Angin Aromatic")){
                listB.add(namaBrand[h]);
            }
        }
        ArrayAdapter<String> adapterB = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,listB);
        adapterB.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBrand1.setAdapter(adapterB);
        // Disabled, so brand 1 is always the first filtered brand.
        spBrand1.setEnabled(false);
        sNamaBrand1 = spBrand1.getSelectedItem().toString();
        int indexIDB = Arrays.asList(namaBrand).indexOf(sNamaBrand1);
        sidBrand1 = idBrand[indexIDB];
        // BRAND //

        // BRAND2 //
        List<String> listB2 = new ArrayList<String>();
        for (int h=0;h<namaBrand.length;h++){
            if(!namaBrand[h].equalsIgnoreCase("Minyak Angin Aromatic")){
                listB2.add(namaBrand[h]);
            }
        }
        ArrayAdapter<String> adapterB2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,listB2);
        adapterB2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBrand2.setAdapter(adapterB2);
        // Preselects position 1, so brand 2 is the second filtered brand; the spinner is then
        // disabled, fixing that choice.
        spBrand2.setSelection(1);
        spBrand2.setEnabled(false);
        sNamaBrand2 = spBrand2.getSelectedItem().toString();
        int indexIDB2 = Arrays.asList(namaBrand).indexOf(sNamaBrand2);
        sidBrand2 = idBrand[indexIDB2];
        // BRAND2 //

        spAccount2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2,
                                       final long arg3) {
                sNamaAccoint = spAccount2.getSelectedItem().toString();
                int indexA = Arrays.asList(NamaAccont).indexOf(sNamaAccoint);
                sidAccoint = idAccount[indexA];
            }
            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
            }
        });

        // Brand 1 cannot be changed by the user, so this only repeats the values set above.
        spBrand1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2,
                                       final long arg3) {
                sNamaBrand1 = spBrand1.getSelectedItem().toString();
                int indexB = Arrays.asList(namaBrand).indexOf(sNamaBrand1);
                sidBrand1 = idBrand[indexB];
            }
            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
            }
        });

        // Same for brand 2, which is disabled as well.
        spBrand2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2,
                                       final long arg3) {
                sNamaBrand2 = spBrand2.getSelectedItem().toString();
                int indexB = Arrays.asList(namaBrand).indexOf(sNamaBrand2);
                sidBrand2 = idBrand[indexB];
            }
            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
            }
        });

        TextView tlAcc = new TextView(SurveyActivity1.this);
        TextView tlBrand1 = new TextView(SurveyActivity1.this);
        TextView tlBrand2 = new TextView(SurveyActivity1.this);

        tlAcc.setText("Tipe Outlet :");
        tlBrand1.setText("Pilih Brand 1 :");
        tlBrand2.setText("Pilih Brand 2 :");

        layout5.addView(tlAcc);
        layout5.addView(spAccount2);
        layout5.addView(tlBrand1);
        layout5.addView(spBrand1);
        layout5.addView(tlBrand2);
        layout5.addView(spBrand2);
        builder5.setView(layout5);
        // Sends the store fields, the choices, the full account and brand arrays, the photo paths
        // and the fix to SurveyActivity2. It then clears the photos so the next survey needs new
        // ones; the text fields and the fix are kept.
        builder5.setPositiveButton("LANJUTKAN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface arg0, final int arg1) {

                Intent i = new Intent(SurveyActivity1.this, SurveyActivity2.class);
                i.putExtra("kota",sKota);
                i.putExtra("provinsi",sProvinsi);
                i.putExtra("namatoko",sNamaToko);
                i.putExtra("alamat",sAlamat);
                i.putExtra("nomer",sNomerTelepon);

                i.putExtra("sNamaBrand1",sNamaBrand1);
                i.putExtra("sidBrand1",sidBrand1);
                i.putExtra("sNamaBrand2",sNamaBrand2);
                i.putExtra("sidBrand2",sidBrand2);
                i.putExtra("sNamaAccoint",sNamaAccoint);
                i.putExtra("sidAccoint",sidAccoint);

                i.putExtra("NamaAccont",NamaAccont);
                i.putExtra("idAccount",idAccount);
                i.putExtra("StatusAccount",StatusAccount);
                i.putExtra("idBrand",idBrand);
                i.putExtra("namaBrand",namaBrand);

                i.putExtra("img",IMG);
                i.putExtra("img2",IMG2);
                i.putExtra("img3",IMG3);

                i.putExtra("lat",LAT);
                i.putExtra("lolat",LOLAT);

                startActivity(i);
                IMG = "";
                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.no_media));
                IMG2 = "";
                ivImage2.setImageDrawable(getResources().getDrawable(R.drawable.no_media));
                IMG3 = "";
                ivImage3.setImageDrawable(getResources().getDrawable(R.drawable.no_media));
            }
        });
        // Cancel only closes the dialog and keeps whatever the s* fields hold.
        builder5.setNegativeButton("BATAL", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface arg0, final int arg1) {
            }
        });
        builder5.show();
    }

    /**
     * Same dialog pattern as setUpSurvey1, but with accounts whose status is "survey2" or "all"
     * and only the brands named "Minyak Angin Aromatic" (ignoring case), in one user-changeable
     * brand spinner.
     */
    private void setUpSurvey2() {
        // PROSES //
        AlertDialog.Builder builder5 = new AlertDialog.Builder(SurveyActivity1.this);
        builder5.setTitle("SETUP SURVEY 2");
        LinearLayout layout5 = new LinearLayout(this);
        layout5.setOrientation(LinearLayout.VERTICAL);
        Spinner spAccount2 = new Spinner(SurveyActivity1.this);
        Spinner spBrand1 = new Spinner(SurveyActivity1.this);

        // ACCOUNT//
        List<String> listA = new ArrayList<String>();
        for (int h=0;h<StatusAccount.length;h++){
            if(StatusAccount[h].equalsIgnoreCase("survey2") || StatusAccount[h].equalsIgnoreCase("all")){
                listA.add(NamaAccont[h]);
            }
        }
        // An empty outlet list shows a toast and returns before any dialog or selection is made.
        if (listA.isEmpty()) {
            Toast.makeText(SurveyActivity1.this,"Data Tipe Outlet Kosong.!",Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayAdapter<String> adapterA = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,listA);
        adapterA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAccount2.setAdapter(adapterA);
        sNamaAccoint = spAccount2.getSelectedItem().toString();
        int indexIDA = Arrays.asList(NamaAccont).indexOf(sNamaAccoint);
        sidAccoint = idAccount[indexIDA];
        // ACCOUNT//

        // BRAND //
        List<String> listB = new ArrayList<String>();
        for (int h=0;h<namaBrand.length;h++){
            if(namaBrand[h].equalsIgnoreCase("Minyak Angin Aromatic")){
                listB.add(namaBrand[h]);
            }
        }
        // The same applies when no brand matches the name.
        if (listB.isEmpty()) {
            Toast.makeText(SurveyActivity1.this,"Data Brand Kosong.!",Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayAdapter<String> adapterB = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,listB);
        adapterB.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBrand1.setAdapter(adapterB);
        // Defaults to the first matching brand; the id is found by the first index of that name in
        // the full namaBrand.
        sNamaBrand1 = spBrand1.getSelectedItem().toString();
        int indexIDB = Arrays.asList(namaBrand).indexOf(sNamaBrand1);
        sidBrand1 = idBrand[indexIDB];
        // BRAND //

        spAccount2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2,
                                       final long arg3) {
                sNamaAccoint = spAccount2.getSelectedItem().toString();
                int indexA = Arrays.asList(NamaAccont).indexOf(sNamaAccoint);
                sidAccoint = idAccount[indexA];
            }
            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
            }
        });

        spBrand1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2,
                                       final long arg3) {
                sNamaBrand1 = spBrand1.getSelectedItem().toString();
                int indexB = Arrays.asList(namaBrand).indexOf(sNamaBrand1);
                sidBrand1 = idBrand[indexB];
            }
            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
            }
        });

        TextView tlAcc = new TextView(SurveyActivity1.this);
        TextView tlBrand1 = new TextView(SurveyActivity1.this);

        tlAcc.setText("Tipe Outlet :");
        tlBrand1.setText("Pilih Brand 1 :");

        layout5.addView(tlAcc);
        layout5.addView(spAccount2);
        layout5.addView(tlBrand1);
        layout5.addView(spBrand1);
        builder5.setView(layout5);
        // The target is SurveyActivity3, which gets no second brand and none of the full arrays.
        builder5.setPositiveButton("LANJUTKAN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface arg0, final int arg1) {

                Intent i = new Intent(SurveyActivity1.this, SurveyActivity3.class);
                i.putExtra("kota",sKota);
                i.putExtra("provinsi",sProvinsi);
                i.putExtra("namatoko",sNamaToko);
                i.putExtra("alamat",sAlamat);
                i.putExtra("nomer",sNomerTelepon);

                i.putExtra("sNamaBrand1",sNamaBrand1);
                i.putExtra("sidBrand1",sidBrand1);
                i.putExtra("sNamaAccoint",sNamaAccoint);
                i.putExtra("sidAccoint",sidAccoint);

                i.putExtra("img",IMG);
                i.putExtra("img2",IMG2);
                i.putExtra("img3",IMG3);

                i.putExtra("lat",LAT);
                i.putExtra("lolat",LOLAT);

                startActivity(i);
                // The photos are cleared as in setUpSurvey1.
                IMG = "";
                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.no_media));
                IMG2 = "";
                ivImage2.setImageDrawable(getResources().getDrawable(R.drawable.no_media));
                IMG3 = "";
                ivImage3.setImageDrawable(getResources().getDrawable(R.drawable.no_media));
            }
        });
        builder5.setNegativeButton("BATAL", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface arg0, final int arg1) {
            }
        });
        builder5.show();
    }

    /**
     * Lists the arrKota entries whose idProvinsi equals IDP (ignoring case). For example, with
     * idProvinsi = {"1","2","1"} and IDP "1", entries 0 and 2 are shown. sKota is updated only
     * when the filtered list is not empty; otherwise it keeps its earlier value.
     */
    private void setSpinnerArea(String IDP) {
        List<String> list = new ArrayList<String>();
        for (int s=0;s<arrKota.length;s++){
            if (idProvinsi[s].equalsIgnoreCase(IDP)){
                list.add(arrKota[s]);
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SurveyActivity1.this, android.R.layout.simple_spinner_item,list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spKota.setAdapter(dataAdapter);
        if(spKota.getSelectedItem() != null){
            sKota = spKota.getSelectedItem().toString();
        }
    }

    /**
     * Runs once the load chain has finished; if the provinces or the arrKota data failed to load
     * it shows a toast and returns, also skipping the location registration below.
     */
    private void setSpinner() {
        if (arrProvinsi == null || arrKota == null) {
            Toast.makeText(SurveyActivity1.this,"Data Area Gagal Dimuat.!",Toast.LENGTH_SHORT).show();
            return;
        }

        List<String> list = new ArrayList<String>();
        // The adapter gets a copy in the same order, so a spinner position is also an index into
        // arrProvinsi and arrIdProvinsi.
        list.addAll(Arrays.asList(arrProvinsi));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SurveyActivity1.this, android.R.layout.simple_spinner_item,list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvinsi.setAdapter(dataAdapter);
        // Sets the first province directly, because the spinner reports its selection only later,
        // and that report repeats the same values for position 0.
        sProvinsi = arrProvinsi[0];
        setSpinnerArea(arrIdProvinsi[0]);

        // Same provider check and registration as onResume, so updates also start once the data is
        // ready.
        if( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
        {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }else{
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (BASE_GPS.equalsIgnoreCase("GPS BASE")) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,mlocListener);

            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,mlocListener);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {


        // A province choice reloads the area spinner through setSpinnerArea, which also resets
        // sKota to the first area shown; an area choice just reads the selected text.
        switch (arg0.getId()) {
            case R.id.spProvinsi:
                sProvinsi = arrProvinsi[position];
                setSpinnerArea(arrIdProvinsi[position]);
                break;
            case R.id.spKota:
                if(spKota.getSelectedItem() != null){
                    sKota = spKota.getSelectedItem().toString();
                }
                break;
            default:
                break;
        }


    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * Loads the province list, then starts GetBrand.
     * */
    public class GetPropinsi extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs on a worker thread; it sends a GET to GetPropinsi.php under the host and folder
         * from string resources.
         */
        protected String doInBackground(String... args) {
            try {
                Database jParser = new Database();

                String URL_SURVEI,METODE;
                URL_SURVEI = "http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/GetPropinsi.php";
                METODE = "GET";

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("bar_daf3545","-"));
                JSONObject json = jParser.makeHttpRequest(URL_SURVEI, METODE,params);

                //Checking for SUCCESS TAG
                int success = json.getInt("success");


                // Any "success" value other than 1 leaves both arrays as they were, which is null
                // on the first run.
                if (success == 1){

                    JSONArray barcodeObj = json.getJSONArray("barcode");

                    arrProvinsi = new String[barcodeObj.length()];
                    arrIdProvinsi = new String[barcodeObj.length()];
                    for(int i = 0; i < barcodeObj.length();i++){
                        JSONObject obj = barcodeObj.getJSONObject(i);

                        arrProvinsi[i] = obj.getString("propinsi").trim();
                        arrIdProvinsi[i] = obj.getString("idPropinsi").trim();


                    }


                }

            } catch (Exception e) {
                // Any exception, including a missing key or a failed request, nulls both arrays so
                // setSpinner sees the failure.
                arrProvinsi = null;
                arrIdProvinsi = null;
            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Starts GetBrand whether or not this load worked, so the chain always reaches
            // GetAccount and the dialog dismissal.
            new GetBrand().execute();
        }

    }

    /**
     * Loads the brands of the principle, then starts GetAccount.
     * */
    public class GetBrand extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String... args) {
            try {
                Database jParser = new Database();

                String URL_SURVEI,METODE;
                URL_SURVEI = "http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/getBrandSurvey.php";
                METODE = "GET";

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The brand list is asked for using the principle id held by the session.
                params.add(new BasicNameValuePair("bar_daf3545",session.getIdPrinciple()));
                JSONObject json = jParser.makeHttpRequest(URL_SURVEI, METODE,params);

                //Checking for SUCCESS TAG
                int success = json.getInt("success");


                if (success == 1){

                    JSONArray barcodeObj = json.getJSONArray("data");

                    idBrand = new String[barcodeObj.length()];
                    namaBrand = new String[barcodeObj.length()];
                    for(int i = 0; i < barcodeObj.length();i++){
                        JSONObject obj = barcodeObj.getJSONObject(i);

                        idBrand[i] = obj.getString("idBrand").trim();
                        namaBrand[i] = obj.getString("nama").trim();


                    }


                }

            } catch (Exception e) {
                // A failed load leaves namaBrand null, which setupselected reports as missing
                // survey data.
                idBrand = null;
                namaBrand = null;
            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Continues the chain regardless of the result.
            new GetAccount().execute();
        }

    }

    /**
     * Loads the accounts of the principle, then fills the spinners.
     * */
    public class GetAccount extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String... args) {
            try {
                Database jParser = new Database();

                String URL_SURVEI,METODE;
                URL_SURVEI = "http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/getAccountSurvey.php";
                METODE = "GET";

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Accounts are fetched for the same principle id as the brands.
                params.add(new BasicNameValuePair("bar_daf3545",session.getIdPrinciple()));
                JSONObject json = jParser.makeHttpRequest(URL_SURVEI, METODE,params);

                //Checking for SUCCESS TAG
                int success = json.getInt("success");


                if (success == 1){

                    JSONArray barcodeObj = json.getJSONArray("data");

                    // All three arrays are sized from the same list, keeping name, id and status
                    // at the same index.
                    idAccount = new String[barcodeObj.length()];
                    NamaAccont = new String[barcodeObj.length()];
                    StatusAccount = new String[barcodeObj.length()];
                    for(int i = 0; i < barcodeObj.length();i++){
                        JSONObject obj = barcodeObj.getJSONObject(i);

                        idAccount[i] = obj.getString("idAccount").trim();
                        NamaAccont[i] = obj.getString("nama").trim();
                        StatusAccount[i] = obj.getString("status").trim();


                    }


                }

            } catch (Exception e) {

            }


            return null;
        }

        /**
         * Dismisses the progress dialog shown by GetArea and fills the spinners.
         * **/
        @Override
        protected void onPostExecute(String file_url) {

            // The progress dialog from GetArea is closed only here, at the end of the chain; it
            // cannot be cancelled, so the screen stays blocked until all four requests have run.
            pDialog.dismiss();
            setSpinner();

        }

    }

    /**
     * Shows the progress dialog and loads the city list, then starts GetPropinsi.
     * */
    public class GetArea extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created here, at the start of the chain, and kept in the pDialog field so GetAccount
            // can close it.
            pDialog = new ProgressDialog(SurveyActivity1.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                Database jParser = new Database();

                String URL_SURVEI,METODE;
                // Loads the arrKota names together with the province id of each.
                URL_SURVEI = "http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/GetArea.php";
                METODE = "GET";

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("bar_daf3545","-"));
                JSONObject json = jParser.makeHttpRequest(URL_SURVEI, METODE,params);

                //Checking for SUCCESS TAG
                int success = json.getInt("success");


                if (success == 1){

                    JSONArray barcodeObj = json.getJSONArray("barcode");

                    arrKota = new String[barcodeObj.length()];
                    idProvinsi = new String[barcodeObj.length()];
                    for(int i = 0; i < barcodeObj.length();i++){
                        JSONObject obj = barcodeObj.getJSONObject(i);

                        arrKota[i] = obj.getString("nama").trim();
                        idProvinsi[i] = obj.getString("idPropinsi").trim();


                    }


                }

            } catch (Exception e) {
                // An exception nulls both arrays, and setSpinner then shows the load-failure
                // toast.
                arrKota = null;
                idProvinsi = null;
            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            // Starts the province load; provinces and areas are read together only in setSpinner.
            new GetPropinsi().execute();
        }

    }

    /**
     * GPS Showing
     */

    public class MyLocationListener implements LocationListener {

        /**
         * Every fix updates the accuracy text, but only one with accuracy at or below
         * session.getLOCKGPS() is stored. With a limit of 20, a fix of 35 m leaves the indicator
         * red and a fix of 12 m stores the coordinates and turns it green. A later, worse fix
         * neither clears the stored values nor turns it red.
         */
        @Override
        public void onLocationChanged(Location loc) {

            tvACC.setText("Accuration : "+String.valueOf(loc.getAccuracy())+" m");

            if (loc.getAccuracy() <= session.getLOCKGPS()){
                LOLAT = String.valueOf(loc.getLongitude());
                LAT = String.valueOf(loc.getLatitude());

                INDOKATOR.setImageBitmap(Hijau);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Shown when the registered provider is switched off; the stored fix is kept.
            Toast.makeText(getApplicationContext(), "MOHON AKTIFKAN GPS.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Shown when the provider is switched back on.
            Toast.makeText(getApplicationContext(), "GPS TELAH AKTIF.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }
}
