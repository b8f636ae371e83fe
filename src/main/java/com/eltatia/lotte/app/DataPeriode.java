/*
 * Manages periods for a principle: it lists them from a server, lets the user add one with a name
 * and two dates, and lets the user edit or delete one from a tapped row. onResume starts a chain
 * of background tasks. GetPrinciple loads principle names and ids, then GetPeriode loads period
 * ids and names, and then the list and the principle picker are rebuilt on the UI thread.
 * InsertPeriode and DeletePeriode both end by running GetPeriode, so the list is reloaded after
 * each change. The tasks read and write the activity's fields, and each task replaces the shared
 * pDialog with its own progress dialog.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields rather than being passed to the tasks, so a task sends whatever the
 * fields hold when its doInBackground runs.
 */
public class DataPeriode extends Activity {
    /**
     * Parallel arrays filled by GetPrinciple: namaP[i] is the name whose id is idP[i]. They stay
     * null until a successful load.
     */
    private String[] idP;
    private String[] namaP;
    /**
     * Parallel arrays filled by GetPeriode: a row's position in the list indexes both NamaPeriode
     * and idPeriode, which is how a tap finds the period id.
     */
    private String[] NamaPeriode;
    private String[] idPeriode;
    private Button btgl1, bgtl2, binsert;
    private EditText etNamaPeriode;
    /**
     * An empty string means "not set". stgl1 and stgl2 hold picked dates, s_id_principle is sent
     * with an insert, and s_id_periode_selected holds the id that DeletePeriode sends.
     */
    private String stgl1 = "", stgl2 = "", sNamaPeriode = "" , s_id_principle = "" ,s_id_periode_selected = "";
    private ListView LV;
    /**
     * Backing list for the ListView adapter, cleared and refilled by setDataInList.
     */
    private ArrayList<Work_ListData> myList = new ArrayList<Work_ListData>();
    /**
     * Shared by all four tasks; each onPreExecute overwrites it, and each onPostExecute dismisses
     * whichever dialog the field holds at that moment.
     */
    private ProgressDialog pDialog;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_periode);
        // The session supplies the login type and principle id that decide picker visibility,
        // request parameters and the edit URL.
        session = new SessionManager(this);

        btgl1 = (Button) findViewById(R.id.btgl1);
        bgtl2 = (Button) findViewById(R.id.btgl2);
        binsert = (Button) findViewById(R.id.bInsert);

        btgl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showCalender(0);
            }
        });
        bgtl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showCalender(1);
            }
        });
        binsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The name is read at click time, so edits typed after the dates were picked are
                // included.
                sNamaPeriode = etNamaPeriode.getText().toString();
                // Insert runs only when both dates, the name and a principle id are non-empty;
                // otherwise a toast is shown and nothing is sent.
                if(stgl1.equalsIgnoreCase("") || stgl2.equalsIgnoreCase("") || sNamaPeriode.equalsIgnoreCase("") || s_id_principle.equalsIgnoreCase("")){
                    Toast.makeText(DataPeriode.this, "Field Harus Terisi Semua.!", Toast.LENGTH_SHORT).show();
                } else {
                    new InsertPeriode().execute();
                }
            }
        });

        etNamaPeriode = (EditText) findViewById(R.id.etNamaPeriode);
        LV = (ListView) findViewById(R.id.listView1);
        LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int myPosition, long id) {
                final AlertDialog alert = new AlertDialog.Builder(DataPeriode.this).create();
                final ListView listView = new ListView(DataPeriode.this);
                String[] OptionItems = {"Edit Data", "Delete Data" };
                ArrayList<String> listArray = new ArrayList<String>();
                listArray.addAll(Arrays.asList(OptionItems));
                listView.setAdapter(new ArrayAdapter(DataPeriode.this,
                        android.R.layout.simple_list_item_1, listArray));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The option dialog closes before either action starts.
                        alert.dismiss();
                        if(position == 0){
                            Intent myIntent = new Intent(DataPeriode.this, WebViewActivity.class);
                            // Edit opens a web view on a URL built from the upload base, the
                            // tapped period's id, the session's login type as level, and its
                            // principle id.
                            myIntent.putExtra("url", getString(R.string.url_upload)+ "?q=periode_edit&id=" + idPeriode[myPosition] + "&key=YOUR_API_KEY&level=" + session.getLogintype() + "&princ=" + session.getIdPrinciple());
                            startActivity(myIntent);
                        } else {
                            // The id is stored in a field before the task starts, because
                            // DeletePeriode reads it from there.
                            s_id_periode_selected = idPeriode[myPosition];
                            // Deleting the only row clears the list and nulls idPeriode, so
                            // setDataInList leaves the list empty unless the refetch supplies new
                            // arrays.
                            if(idPeriode.length == 1){
                                LV.setAdapter(null);
                                idPeriode = null;
                            }
                            new DeletePeriode().execute();
                        }
                    }
                });
                alert.setView(listView);
                alert.show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the edit web view closes, so the
        // list picks up changes made there.
        new GetPrinciple().execute();
    }

    private void setDataInList() {
        // Skipped while idPeriode is null, which leaves whatever adapter the ListView already has.
        if(idPeriode != null){
            myList.clear();
            for (int i = 0; i < idPeriode.length; i++) {
                Work_ListData work = new Work_ListData();
                // Only the period name is put into each item; the id stays in idPeriode at the
                // same index.
                work.setNamaO(NamaPeriode[i]);
                myList.add(work);
            }
            // A fresh adapter is set each time instead of notifying the old one.
            LV.setAdapter(new DataPeriode_BaseAdapter(DataPeriode.this, myList));
        }
    }
    private void setAdapterss(){
        final AutoCompleteTextView acTextView3 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        // Login type "1" picks any principle from a search box, and any other type is fixed to the
        // session's own principle.
        if(session.getLogintype().equalsIgnoreCase("1")){
            acTextView3.setHint("Cari Principle");
            //atur kapan autocomplete akan memunculkan suggestion
            acTextView3.setThreshold(1); //mulai tampil setelah 1 ketikan karakter

            //buat adapter untuk di-attach dengan autocompletetextview
            final ArrayList<String> list = new ArrayList<String>();
            if (namaP != null) {
                // namaP is null when GetPrinciple failed, and the suggestions are then empty.
                Collections.addAll(list, namaP);
            }
            AutoCompleteAdapter adapter = new AutoCompleteAdapter(DataPeriode.this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, list);
            acTextView3.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            acTextView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the chosen name back to its id by position. For example, with namaP
                    // {"A","B"} and idP {"7","9"}, picking "B" gives index 1 and id "9". With
                    // duplicate names, indexOf picks the first.
                    String word = (String) parent.getItemAtPosition(position);
                    List<String> asList = Arrays.asList(namaP);
                    int index = asList.indexOf(word);
                    s_id_principle = idP[index];
                }
            });
            final Drawable x3 = getResources().getDrawable(android.R.drawable.ic_delete); // clear-text icon

            // tapping the right-hand icon clears the text
            acTextView3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable; with none set,
                    // the touch is left alone.
                    if (acTextView3.getCompoundDrawables()[2] == null) {
                        return false;
                    }
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    // Clears only taps inside the icon area at the right edge. For example, with
                    // width 400, right padding 10 and a 48-wide icon, any x above 342 clears.
                    if (event.getX() > acTextView3.getWidth() - acTextView3.getPaddingRight() - x3.getIntrinsicWidth()) {
                        acTextView3.setText("");
                    }
                    // Returning false lets the view still handle the touch normally, such as
                    // placing the cursor.
                    return false;
                }
            });
        } else {
            acTextView3.setVisibility(View.GONE);
            // Users of other login types never see the picker; their own principle id is used for
            // inserts.
            s_id_principle = session.getIdPrinciple();
        }
    }

    private void showCalender(final int i) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle("PILIH TGL");
        // A new DatePicker is inflated for each dialog, so it opens on its default date rather
        // than on the last pick.
        final DatePicker datePicker = (DatePicker) LayoutInflater.from(this).inflate(R.layout.datepicker, null);

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // i selects the field: 0 is the start date and any other value is the end
                        // date.
                        if (i == 0) {
                            // DatePicker months are zero-based, so 1 is added, and no zero padding
                            // is applied. For example, month index 2 and day 5 give the year
                            // followed by "-3-5".
                            stgl1 = datePicker.getYear() + "-"
                                    + (datePicker.getMonth() + 1) + "-"
                                    + datePicker.getDayOfMonth();
                            btgl1.setText(stgl1);
                        } else {
                            stgl2 = datePicker.getYear() + "-"
                                    + (datePicker.getMonth() + 1) + "-"
                                    + datePicker.getDayOfMonth();
                            bgtl2.setText(stgl2);

                        }
                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (i == 0) {
                            // Choosing NO clears that date and restores the button's label, so the
                            // insert check sees it as unset.
                            stgl1 = "";
                            btgl1.setText("Tgl Awal");
                        } else {
                            stgl2 = "";
                            bgtl2.setText("Tgl Akhir");
                        }
                    }
                });
        // Setting CustomView to Dialog
        alertDialog.setView(datePicker);
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Sends a new period to insertPeriode.php and then reloads the list.
     */
    public class InsertPeriode extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DataPeriode.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Building Parameters
                Database jsonParser = new Database();
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/insertPeriode.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Parameter names are used as they stand: the period name goes under "idb_5436"
                // and the principle id under "nama_654".
                params.add(new BasicNameValuePair("idb_5436", sNamaPeriode));
                params.add(new BasicNameValuePair("nama_654", s_id_principle));
                params.add(new BasicNameValuePair("tgl1", stgl1));
                params.add(new BasicNameValuePair("tgl2", stgl2));
                JSONObject json = jsonParser.makeHttpRequest(url, "POST", params);
                try {
                    // Checking for SUCCESS TAG
                    if (json.getInt("success") == 1) {
                        return "1";
                    }
                } catch (JSONException e) {

                }
            } catch (Exception e) {

            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            if (file_url == null) {
                Toast.makeText(DataPeriode.this, "Gagal menyimpan data.!", Toast.LENGTH_SHORT).show();
            }
            // The list is reloaded whether or not the insert succeeded.
            new GetPeriode().execute();
        }
    }




    /**
     * Fetches periods into idPeriode and NamaPeriode, then rebuilds the list and the principle
     * picker.
     */
    public class GetPeriode extends AsyncTask<String, String, String> {
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DataPeriode.this);
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database jsonParser = new Database();
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/getPeriode.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Login type "1" asks for all periods, and other users ask only for their own
                // principle's periods.
                if(session.getLogintype().equalsIgnoreCase("1")){
                    params.add(new BasicNameValuePair("bar_daf3545", "all"));
                } else {
                    params.add(new BasicNameValuePair("bar_daf3545", session.getIdPrinciple()));
                }
                JSONObject json = jsonParser.makeHttpRequest(url, "GET", params);
                try {
                    // Checking for SUCCESS TAG
                    int success = json.getInt("success");
                    if (success == 1) {
                        JSONArray myArray = json.getJSONArray("periode");
                        // The arrays are replaced only when success is 1; otherwise they keep
                        // their previous contents.
                        idPeriode = new String[myArray.length()];
                        NamaPeriode = new String[myArray.length()];
                        for (int i = 0; i < myArray.length(); i++) {
                            JSONObject c = myArray.getJSONObject(i);
                            idPeriode[i] = c.getString("id").trim();
                            NamaPeriode[i] = c.getString("nama").trim();
                        }
                    }
                    // Reached whenever "success" could be read, whatever its value, so the failure
                    // toast appears only on an exception or a JSON error.
                    return "1";
                } catch (JSONException e) {

                }
            } catch (Exception e) {

            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            if (file_url == null) {
                Toast.makeText(DataPeriode.this, "Gagal memuat data.!", Toast.LENGTH_SHORT).show();
            }
            // The picker is rebuilt after every reload, so its adapter and listeners are replaced
            // each time.
            setDataInList();
            setAdapterss();
        }
    }


    /**
     * Loads principle names and ids for the picker, then chains into GetPeriode.
     */
    public class GetPrinciple extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DataPeriode.this);
            pDialog.setMessage("Get Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database jsonParser = new Database();
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetPrinciple.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // A fixed "-" is sent as the only parameter.
                params.add(new BasicNameValuePair("bar_daf3545", "-"));
                JSONObject json = jsonParser.makeHttpRequest(url, "GET", params);
                try {
                    // Checking for SUCCESS TAG
                    int success = json.getInt("success");
                    if (success == 1) {
                        JSONArray myArray = json.getJSONArray("barcode");
                        // Filled only on success; on failure namaP and idP keep whatever they held
                        // before.
                        namaP = new String[myArray.length()];
                        idP = new String[myArray.length()];

                        for (int i = 0; i < myArray.length(); i++) {
                            JSONObject c = myArray.getJSONObject(i);
                            namaP[i] = c.getString("nama").trim();
                            idP[i] = c.getString("idPrinciple").trim();
                        }
                    }
                } catch (JSONException e) {

                }
            } catch (Exception e) {

            }
            // Always returns null; onPostExecute ignores the result and shows no failure toast.
            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // Chaining here makes namaP and idP ready before GetPeriode's onPostExecute calls
            // setAdapterss.
            new GetPeriode().execute();
        }

    }


    public class DeletePeriode extends AsyncTask<String, String, String> {
        /**
         * "ERR" marks a failed delete; an empty string means success.
         */
        public String PRODUCT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DataPeriode.this);
            pDialog.setMessage("Deleting ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database jsonParser = new Database();
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/deletePeriode.php";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("bar_daf3545", s_id_periode_selected));
                // A success value other than 1, or any exception such as a null response, sets the
                // error flag.
                if (jsonParser.makeHttpRequest(url, "GET", params).getInt("success") != 1)
                    PRODUCT = "ERR";
            } catch (Exception e) {
                PRODUCT = "ERR";
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            // Checked before dismissing, so a dialog that is missing or already closed is skipped.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (PRODUCT.equalsIgnoreCase("ERR"))
                Toast.makeText(DataPeriode.this, "Gagal menghapus data, silahkan ulangi lagi.!", Toast.LENGTH_LONG).show();
            // The list is reloaded after both success and failure.
            new GetPeriode().execute();
        }
    }
}
