/*
 * Shows a list of work entries for one date, one work category and one user, fetched as JSON from
 * a server. On start it fills the category spinner and runs GetUser, which loads the parallel
 * user, idLogin and level arrays. The date button and its dialog set tgl1_selected, and a date
 * must be chosen before any fetch. The filter button then either uses the session's own user and
 * level or opens PilihUser to pick one. Both paths run GetData, whose onPostExecute copies the
 * parallel tgl, type, namaO and ket arrays into myList through setDataInList and shows the visit
 * total.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class WorkActivty extends Activity {

    private ListView LV;
    private Spinner etListJob;
    private ProgressDialog pDialog;
    private Button etTgl;
    /**
     * tgl, type, namaO and ket are parallel arrays, one row per index, replaced by GetData on a
     * background thread and read by setDataInList on the UI thread. tKunjungan holds the server's
     * "lama" value shown as the total under the list.
     */
    private String tgl[], type[], namaO[], ket[], tKunjungan = "";
    private TextView tvTotalJamKunjungan;
    private SessionManager session;
    /**
     * Holds the picked date as year-month-day, or empty when none is chosen; empty makes the
     * filter button refuse to fetch.
     */
    private String tgl1_selected = "";
    private FloatingActionButton bFileter;
    /**
     * Parallel arrays from GetUser, matched by index. They are static, so every instance of this
     * activity shares them. user is set to null when GetUser throws, which PilihUser reports
     * instead of opening an empty picker.
     */
    public static String user[], idLogin[], level[];

    private ArrayList<Work_ListData> myList = new ArrayList<Work_ListData>();

    /**
     * Spinner labels; the selected label itself is sent unchanged as the "work" parameter of
     * GetData.
     */
    String WORK_LIST[] = {
            "ALL"
            ,"ABSEN"
            ,"DOCUMENTATION"
            ,"OUT OF STOCK"
            ,"EXPIRED"
            ,"ENDING STOCK"
            ,"STOCK IN"
            ,"OPEN STOCK"
            ,"VISIBILITY"
            ,"FACE SHARE"
            ,"PROMO ACTIVITY"
            ,"ACTIVATION"
            ,"POSM"
            ,"PRICE MONITORING"
            ,"AVERAGE SALES"
            ,"PO ACTIVTY"
            ,"SAMPLING KOMSUMENT"
            ,"TRACKING ORDER"
    } ;

    /**
     * Used instead of WORK_LIST when the session principle id is "13". setAdapter and the
     * selection listener make the same check, so a spinner position always indexes the array that
     * was shown.
     */
    String WORK_LIST_MADEN[] ={
        "ABSEN"
        , "DOCUMENTATION"
    };
    /**
     * Stays "ALL" until the spinner reports a selection.
     */
    private String namaWork= "ALL";

    /**
     * Rebuilds myList from the four parallel arrays, which must each hold tgl.length entries. The
     * adapter keeps a reference to myList rather than a copy, so clearing it first keeps rows from
     * an earlier fetch out of the new list.
     */
    private void setDataInList() {
        myList.clear();
        for(int i=0;i<tgl.length;i++){
            Work_ListData pd = new Work_ListData();
            pd.setTgl(tgl[i]);
            pd.setType(type[i]);
            pd.setNamaO(namaO[i]);
            pd.setKet(ket[i]);
            myList.add(pd);
            LV.setAdapter(new Work_BaseAdapter(WorkActivty.this, myList));
        }
                // Shows the total from the latest successful fetch, set once after all rows are
                // added.
                tvTotalJamKunjungan.setText("Total Jam Visit  : " + tKunjungan);
    }

    @Override
    public void onBackPressed() {
        // Back press asks for confirmation; only YES closes the activity, while NO just dismisses
        // the dialog.
        AlertDialog.Builder alert=new AlertDialog.Builder(this);
        alert.setTitle("EXIT THIS PAGE");
        alert.setMessage("Are you sure ?");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);

        etListJob  = (Spinner) findViewById(R.id.etListJob);
        LV  = (ListView) findViewById(R.id.listView1);
        bFileter= (FloatingActionButton) findViewById(R.id.bfilter);
        etTgl   = (Button) findViewById(R.id.btgl1);
        tvTotalJamKunjungan = (TextView) findViewById(R.id.tvTotal);
        session = new SessionManager(this);
        etTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalender(0);
            }
        });

        bFileter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no date picked, tgl1_selected is "", so only the toast shows and no request
                // is made.
                if(!tgl1_selected.equalsIgnoreCase("")){
                    // Login types "2", "4" and "13", or principle id "13", fetch with the
                    // session's own user id and level. Every other login must pick a user, which
                    // needs GetUser to have loaded the list first.
                    if(session.getLogintype().equalsIgnoreCase("2") ||
                            session.getLogintype().equalsIgnoreCase("4") ||
                            session.getLogintype().equalsIgnoreCase("13") ||
                            session.getIdPrinciple().equalsIgnoreCase("13") ){

                        // these logins only see their own work
                        level_selected = session.getLogintype();
                        id_user_selected = session.getIdUser();
                        new GetData().execute();

                    }else{
                        PilihUser();
                    }
                }else{
                    Toast.makeText(WorkActivty.this,"Harap pilih tanggal terlebih dahulu",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The spinner is filled before GetUser starts, so a category can be chosen even if loading
        // users fails.
        setAdapter();
        new GetUser().execute();
    }

    private void setAdapter() {

       ArrayList<String> item = new ArrayList<>();
        if(session.getIdPrinciple().equalsIgnoreCase("13")){
            item.addAll(Arrays.asList(WORK_LIST_MADEN));
        }else{
            item.addAll(Arrays.asList(WORK_LIST));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etListJob.setAdapter(adapter);

        // Stores the chosen label in namaWork, which GetData reads when the filter runs.
        etListJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(session.getIdPrinciple().equalsIgnoreCase("13")){
                    namaWork = WORK_LIST_MADEN[position];
                }else{
                    namaWork = WORK_LIST[position];
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void showCalender(int i) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final DatePicker datePicker= (DatePicker) LayoutInflater.from(this).inflate(R.layout.datepicker, null);
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {

                // DatePicker months count from zero, hence the +1. Nothing is zero-padded: the
                // fourth month and ninth day give "-4-9" at the end of the string.
                tgl1_selected = datePicker.getYear()+"-"+(datePicker.getMonth()+1)+"-"+ datePicker.getDayOfMonth();
                etTgl.setText(tgl1_selected);

            }
        });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling clears the date, so the filter button refuses to fetch until a new
                // date is picked.
                tgl1_selected = "";
                etTgl.setText("Pilih Tanggal");
            }
        });
        alertDialogBuilder.setView(datePicker);
        alertDialogBuilder.show();
    }

    /**
     * Fetches entries from GetWork.php with the selected user id, date, level and category.
     * PRODUCT carries the outcome from the background thread to onPostExecute: "1" means rows were
     * parsed, "-" means the server did not report success, and "E" means the request or the
     * parsing threw.
     */
    public class GetData extends AsyncTask<String, String, String> {
        public String PRODUCT = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(WorkActivty.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting work entries of the selected user and date in background thread *
         */
        @Override
        protected String doInBackground(String... args) {
            try {
                Database httpJsonParser = new Database();
                String url_create = "http://" + getString(R.string.url) +"/"+getString(R.string.folder)+"/GetWork.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("bar_daf3545",id_user_selected));
                params.add(new BasicNameValuePair("tgl",tgl1_selected));
                params.add(new BasicNameValuePair("lvl",level_selected));
                params.add(new BasicNameValuePair("work", namaWork));
                JSONObject jsonObject = httpJsonParser.makeHttpRequest(url_create, "GET", params);
                // With success 1 but an empty data array the loop never runs and PRODUCT stays "".
                // onPostExecute then takes its last branch and shows an empty list with the
                // not-found toast.
                if (jsonObject.getInt("success") == 1) {
                    tKunjungan = jsonObject.getString("lama");
                    JSONArray
                            dataArrays = jsonObject.getJSONArray("data");
                    // The arrays are replaced, not appended to, and sized to this response.
                    tgl = new String[dataArrays.length()];
                    type = new String[dataArrays.length()];
                    namaO = new String[dataArrays.length()];
                    ket = new String[dataArrays.length()];
                    for (int i = 0; i < dataArrays.length(); i++) {
                        JSONObject products = dataArrays.getJSONObject(i);
                        // A row missing any of the four keys throws, and the catch sets "E".
                        // setDataInList is then not called, so the list keeps whatever it showed
                        // before.
                        tgl[i] = products.getString("tgl").trim();
                        type[i] = products.getString("type").trim();
                        namaO[i] = products.getString("namaO").trim();
                        ket[i] = products.getString("ket").trim();

                        PRODUCT = "1";
                    }

                } else {
                    PRODUCT = "-";
                }
            } catch (Exception e) {
                PRODUCT = "E";
            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * *
         */
        @Override
        protected void onPostExecute(String file_url) {
            // pDialog is also assigned by GetUser, so it is checked before being dismissed.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (PRODUCT.equalsIgnoreCase("1")) {
                setDataInList();
            }
            else if (PRODUCT.equalsIgnoreCase("E")) {
                Toast.makeText(WorkActivty.this, "Gagal mengambil data, periksa koneksi.", Toast.LENGTH_LONG).show();
            }
            else{
                // Both "-" and "" clear the list, so rows from an earlier date or user do not stay
                // visible.
                myList.clear();
                LV.setAdapter(new Work_BaseAdapter(WorkActivty.this, myList));
                WorkActivty.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(WorkActivty.this, "Data tidak ditemukan.!",
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * Set either from the session or from the user picked in PilihUser, and read by GetData on its
     * background thread.
     */
    private String id_user_selected = "";
    private String level_selected = "";

    /**
     * Loads the selectable users from GetUser_work.php once, when the activity is created. Login
     * type "1" sends "all", and any other type sends the session principle id. On success it fills
     * the three static parallel arrays, one entry per returned user.
     */
    public class GetUser extends AsyncTask<String, String, String> {
        public String PRODUCT = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(WorkActivty.this);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database httpJsonParser = new Database();
                String url_create = "http://" + getString(R.string.url) +"/"+getString(R.string.folder)+"/GetUser_work.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                if(session.getLogintype().equalsIgnoreCase("1")){
                    params.add(new BasicNameValuePair("bar_daf3545","all"));
                }else {
                    params.add(new BasicNameValuePair("bar_daf3545",session.getIdPrinciple()));
                }
                String prov = "";
                // The province is sent as an empty string when the session has none or it is
                // blank.
                if(!StringUtils.isBlank(session.getUserData().provinsi)){
                    prov = session.getUserData().provinsi  ;
                }
                params.add(new BasicNameValuePair("prov", prov));
                params.add(new BasicNameValuePair("lvl", session.getLogintype()));
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));

                JSONObject jsonObject = httpJsonParser.makeHttpRequest(url_create, "GET", params);
                if (jsonObject.getInt("success") == 1) {
                    JSONArray
                            dataArrays = jsonObject.getJSONArray("product");
                    idLogin  = new String[dataArrays.length()];
                    user     = new String[dataArrays.length()];
                    level    = new String[dataArrays.length()];
                    for (int i = 0; i < dataArrays.length(); i++) {
                        JSONObject products = dataArrays.getJSONObject(i);
                        idLogin[i] = products.getString("idLogin").trim();
                        user[i]    = products.getString("user").trim();
                        level[i]   = products.getString("level").trim();
                    }
                    PRODUCT = "1";
                }
                else{
                    PRODUCT = "-";
                }
            } catch (Exception e) {
                PRODUCT = "E";
                // A null user marks the failure for PilihUser.
                user = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            if (PRODUCT.equalsIgnoreCase("E")) {
                Toast.makeText(WorkActivty.this, "Gagal memuat daftar user, periksa koneksi.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows an autocomplete field of user names. Picking a name maps it back to its index in user
     * to take the matching idLogin and level, runs GetData and closes the dialog.
     */
    private void PilihUser() {
        if (user == null) {
            Toast.makeText(WorkActivty.this,"User Not Found",Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("PILIH USER");
        ArrayList<String> mStringList = new ArrayList<>();
        Collections.addAll(mStringList, user);

        final AlertDialog finalAlert = alert;
        final AutoCompleteAdapter adapter = new AutoCompleteAdapter(
                WorkActivty.this,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1,
                mStringList
        );

        AutoCompleteTextView editText = new AutoCompleteTextView(WorkActivty.this);
        editText.setHint("Pilih User");
        editText.setDropDownHeight(250);
        // With a threshold of 1, suggestions appear after the first typed character.
        editText.setThreshold(1);
        editText.setAdapter(adapter);
        editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> lv, View arg1, int position, long id) {
                String s = (String) lv.getItemAtPosition(position);
                List<String> inputAsList = Arrays.asList(user);
                // indexOf returns the first match, so two users with the same name both resolve to
                // the first one's id and level.
                int index = inputAsList.indexOf(s);
                id_user_selected = idLogin[index];
                level_selected = level[index];
                new GetData().execute();
                finalAlert.dismiss();

            }
        });
        alert.setView(editText);
        alert.show();
    }
}
