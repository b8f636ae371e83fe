/*
 * Lets a user build a list of product rows for the current outlet, enter normal, discount and
 * combined prices and a note for each row, and send them either to the server or into one local
 * record. Rows come from the search box, a barcode scan, the show-all toggle, or the outlet's
 * saved open-ending entries, and each row is an inflated view inside LV. Sending copies every row
 * into parallel arrays, then chains InsertSF tasks, one row per task, counted by parInput up to
 * jumlahInput. After the last task it clears the outlet's open-ending entries, writes a log entry
 * and closes the screen.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.ItemProduct;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.ScannerActivity;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbOpenEnding;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbSurveyHarga;
import com.eltatia.lotte.app.recognize.CameraTextActivity;
import com.eltatia.lotte.app.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class SurveyHargaActivity extends AppCompatActivity
{
    private Context ctx;
    private LinearLayout LV;
    private LayoutInflater mInflater;
    private SessionManager session;
    /**
     * Parallel arrays filled by the send button, one slot per row in LV order; each InsertSF task
     * reads slot parInput - 1.
     */
    private String[] products,hargaNormal,hargaDiskon,hargaGabungan,keterangan;
    /**
     * Combined product lists built in fetchView; the same index in each array refers to the same
     * product, so a position found in GABUNGAN gives its code in KODE.
     */
    String [] GABUNGAN,KODE,NAME;

    private FloatingActionButton buttonSend;
    private ProgressDialog pDialog;
    /**
     * 1-based number of the row the current InsertSF task handles; jumlahInput is the row count,
     * and the task chain stops when the two are equal.
     */
    int parInput = 1;
    int jumlahInput = 0;

    private String tglKosong = "";

    private dbSurveyHarga db = new dbSurveyHarga();
    private boolean isOnline = false;
    /**
     * Set by any task whose row fails and reset only when the first task of a send starts, so one
     * failed row marks the whole send as failed.
     */
    private boolean sendFailed = false;

    /**
     * Rows gathered for an offline save; the five lists grow together, so each index describes one
     * product.
     */
    List<String> idProduct = new ArrayList<>();
    List<String> listHargaNormal = new ArrayList<>();
    List<String> listHargaDiskon = new ArrayList<>();
    List<String> listHargaGabungan = new ArrayList<>();
    List<String> listKeterangan = new ArrayList<>();

    private List<dbOpenEnding> openEndingList = new ArrayList<>();
    /**
     * Whether the show-all toggle last added every product; the next press removes all rows
     * instead.
     */
    private boolean isSelectAll = false;

    private String sku = "";
    private ArrayList<ItemProduct> item_product = new ArrayList<>();

    @OnClick(R.id.list_al)
    public void onViewAllProduct(){
        if(!isSelectAll){
            isSelectAll = true;
            int a = 0;
            for (String c : GABUNGAN) {
                setAdapter(c, KODE[a++], null);
            }

        } else {
            isSelectAll = false;
            ClearLL();
        }
    }

    private void ClearLL(){
        LV.removeAllViews();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set and ButterKnife bound before fetchView looks up its views and
        // before a list_al click can reach onViewAllProduct.
        setContentView(R.layout.search_so);
        ButterKnife.bind(this);


        fetchView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 0 comes from the barcode scanner opened by the search box icon; request 154
        // comes from text recognition opened by a row's camera icon.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                sku = intent.getStringExtra("SCAN_RESULT");

                scanProduct(sku);

            }
        } else if(requestCode == 154 && resultCode == RESULT_OK){

            // normalPrice and promoPrice point at the fields of the row whose camera icon was
            // tapped last; the type extra picks the field, and any value other than normal goes to
            // the discount field.
            String price = intent.getStringExtra("price");

            if(intent.getStringExtra("type").equalsIgnoreCase("normal"))
                normalPrice.setText(price);
            else
                promoPrice.setText(price);

        }
    }

    /**
     * Looks up the first local product whose sku matches the scanned code and adds it as a row, or
     * shows a toast when none matches.
     */
    private void scanProduct(String sku){
        dbProduct product = DataSupport.where("sku = ?", sku).findFirst(dbProduct.class);

        if(product == null)
            Toast.makeText(this, "Tidak terdapat produk dengan SKU tersebut", Toast.LENGTH_LONG).show();
        else
            setAdapter(product.getDisplayName(),product.getIdProduct(), "0");

    }

    /**
     * Fields of the row that last opened text recognition, set in that row's click handler and
     * written by onActivityResult.
     */
    EditText normalPrice, promoPrice;

    private void fetchView(){
        List<String> NAMELIST = new ArrayList<>();
        List<String> KODELIST = new ArrayList<>();
        List<String> GABLIST = new ArrayList<>();
        // The _COMP entries follow the main ones in each list, so positions stay aligned across
        // the three arrays as long as the matching DataManager arrays have equal lengths.
        NAMELIST.addAll(Arrays.asList(DataManager.NAME));
        NAMELIST.addAll(Arrays.asList(DataManager.NAME_COMP));
        KODELIST.addAll(Arrays.asList(DataManager.KODE));
        KODELIST.addAll(Arrays.asList(DataManager.KODE_COMP));
        GABLIST.addAll(Arrays.asList(DataManager.GABUNGAN));
        GABLIST.addAll(Arrays.asList(DataManager.GABUNGAN_COMP));

        GABUNGAN = new String[GABLIST.size()];
        KODE = new String[KODELIST.size()];
        NAME = new String[NAMELIST.size()];

        GABUNGAN = GABLIST.toArray(GABUNGAN);
        KODE = KODELIST.toArray(KODE);
        NAME = NAMELIST.toArray(NAME);


        // ctx and session are set here, and session must exist before the open-ending query below.
        ctx = this;

        session = new SessionManager(ctx);



        ArrayList<String> list = new ArrayList<String>();

        Collections.addAll(list, GABUNGAN);

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, list);

        final AutoCompleteTextView acTextView = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);

        acTextView.setHint("Cari Product");

        // LV and mInflater have to be set before any setAdapter call, since setAdapter inflates
        // each row into LV.
        LV = (LinearLayout) findViewById(R.id.listView1);

        mInflater = LayoutInflater.from(ctx);

        setAdapter(null, null, null);

        // Restores the outlet's saved open-ending entries as rows, each using its product name and
        // id.
        openEndingList = DataSupport.where("idOutlet = ?", session.getIDOutletPO()).find(dbOpenEnding.class);
        for(dbOpenEnding op : openEndingList){
            setAdapter(op.getNamaProduct(), op.getIdProduct(), op.getQlt());
        }

        // Suggestions appear after one typed character.
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);

        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> listView, View view, int itemIndex, long id) {

                String selectedItem = (String) listView.getItemAtPosition(itemIndex);

                // The adapter list is a copy of GABUNGAN, so the picked text is found there and
                // its position gives the code in KODE; the box is then emptied for the next
                // search.
                int index = Arrays.asList(GABUNGAN).indexOf(selectedItem);

                setAdapter(selectedItem, KODE[index], null);

                acTextView.setText("");
            }

        });


        final Drawable x = getResources().getDrawable(R.drawable.barcode);

        acTextView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; without it the touch
                // is ignored.
                if(acTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }

                if(event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // A release counts as a tap on the icon when it lands within the icon's width of
                // the right padding; with width 600, right padding 20 and a 48-pixel icon, any x
                // above 532 opens the scanner. Returning false lets the text box still handle the
                // touch.
                if(event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - x.getIntrinsicWidth()) {
                    startActivityForResult(new Intent(SurveyHargaActivity.this, ScannerActivity.class),0);
                }

                return false;
            }
        });

        buttonSend = (FloatingActionButton) findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(LV.getChildCount()<=0){
                    Toast.makeText(SurveyHargaActivity.this, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();
                }else{
                    // All five arrays are sized to the current row count and filled in LV order.
                    products = new String[LV.getChildCount()];
                    hargaNormal = new String[LV.getChildCount()];
                    hargaDiskon = new String[LV.getChildCount()];
                    hargaGabungan = new String[LV.getChildCount()];
                    keterangan = new String[LV.getChildCount()];

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    dateFormat.format(new Date());

                    for(int i=0;i<LV.getChildCount();i++)
                    {

                        EditText etNormal = (EditText) LV.getChildAt(i).findViewById(R.id.etHargaNormal);
                        EditText etDiskon = (EditText) LV.getChildAt(i).findViewById(R.id.etHargaDiskon);
                        EditText etGabungan = (EditText) LV.getChildAt(i).findViewById(R.id.etHargaGabungan);
                        EditText etNote = (EditText) LV.getChildAt(i).findViewById(R.id.etNote);

                        TextView code = (TextView) LV.getChildAt(i).findViewById(R.id.code);
                        TextView name = (TextView) LV.getChildAt(i).findViewById(R.id.textView1);

                        // The first row with an empty normal price stops the send with a toast and
                        // nothing is sent; the other price fields and the note may be empty.
                        if(etNormal.getText().toString().equalsIgnoreCase("")){
                            Toast.makeText(SurveyHargaActivity.this, "Mohon cek kembali, ada nilai yang belum diisi.", Toast.LENGTH_LONG).show();
                            return;
                        }

                        products[i]=code.getText().toString().trim();
                        hargaNormal[i]=etNormal.getText().toString().trim();
                        hargaDiskon[i]=etDiskon.getText().toString().trim();
                        hargaGabungan[i]=etGabungan.getText().toString().trim();
                        keterangan[i]=etNote.getText().toString().trim();

                    }

                    // Every send restarts at row 1, so its first task shows the progress dialog
                    // and resets sendFailed.
                    parInput = 1;
                    jumlahInput = LV.getChildCount();

                    AlertDialog.Builder alert = new AlertDialog.Builder(SurveyHargaActivity.this);
                    alert.setTitle("KIRIM DATA");
                    alert.setMessage("Kirim data mengunakan metode ?");
                    // Both buttons only set isOnline and start the first task; each finished task
                    // starts the next one.
                    alert.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog2, int whichButton)
                        {
                            isOnline = true;
                            // executeOnExecutor exists from API 11; the thread pool lets the task
                            // run without waiting behind other AsyncTasks on the serial executor.
                            if (Build.VERSION.SDK_INT >= 11) {
                                new InsertSF().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                new InsertSF().execute();
                            }
                        }
                    });
                    alert.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog2, int whichButton)
                        {
                            isOnline = false;
                            if (Build.VERSION.SDK_INT >= 11) {
                                new InsertSF().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                new InsertSF().execute();
                            }
                        }
                    });
                    alert.show();
                }


            }
        });
    }


    /**
     * Opens a date picker set to today and writes the chosen date into tView as year-month-day;
     * the month is raised by one because the picker counts months from 0, and no part is
     * zero-padded, so month index 2 and day 5 end in "-3-5".
     */
    public void initCalendar(final EditText tView){
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int years, int monthOfYear,
                                  int dayOfMonth) {

                tView.setText(years + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        },yy, mm, dd).show();
    }

    /**
     * Adds one product row to LV showing the name GAB and the code, and does nothing when either
     * is null. The row's camera icon opens text recognition for its price fields, and tapping the
     * name asks before removing the row.
     */
    private void setAdapter(String GAB,String productCode,String qlt){
        if(GAB!=null && productCode!= null){
            final View convertView = mInflater.inflate(R.layout.adapter_survey_harga, null);

            TextView textGab = (TextView) convertView.findViewById(R.id.textView1);
            TextView textCode = (TextView) convertView.findViewById(R.id.code);
            ImageView imageRecognize = (ImageView) convertView.findViewById(R.id.recognize_text);
            EditText etHargaNormal = (EditText) convertView.findViewById(R.id.etHargaNormal);
            EditText etHargaDiskon = (EditText) convertView.findViewById(R.id.etHargaDiskon);

            textGab.setText(GAB);
            textCode.setText(productCode);

            imageRecognize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Remembered so the result for request 154 lands in this row rather than in
                    // the last row added.
                    normalPrice = etHargaNormal;
                    promoPrice = etHargaDiskon;

                    startActivityForResult(new Intent(SurveyHargaActivity.this, CameraTextActivity.class), 154);
                }
            });

            textGab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
                    alert.setTitle("DELETE PRODUK");
                    alert.setMessage("Anda yakin akan delete produk "+GAB+" ?");
                    alert.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog2, int whichButton)
                        {
                            LV.removeView(convertView);
                        }
                    });
                    alert.setNegativeButton("NO", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog2, int whichButton)
                        {
                        }
                    });
                    alert.show();
                }
            });


            LV.addView(convertView);
        }

    }

    /**
     * Ends the activity once the data is saved.
     */
    private void openDialog()
    {
        finish();
    }


    /**
     * Handles one row per run: online it posts the row to the server, offline it appends the row
     * to the lists for a single local record. onPostExecute then either starts a new task for the
     * next row or, after the last row, finishes the send.
     */
    public class InsertSF extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // Only the first task in a chain resets sendFailed and creates the dialog; later tasks
            // reuse it.
            if(parInput==1)
            {
                sendFailed = false;
                pDialog = new ProgressDialog(ctx);
                pDialog.setMessage("Sending Data ...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... args)
        {
            try
            {

                if(isOnline){
                    Database db = new Database();

                    // Host and folder come from string resources; each row is a separate POST
                    // carrying the session's principle, outlet and user ids.
                    String URL = "http://"+ getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertSurveyHarga.php";

                    List<NameValuePair> par = new ArrayList<NameValuePair>();

                    par.add(new BasicNameValuePair("idb_5436", session.getIdPrinciple()));
                    par.add(new BasicNameValuePair("outlet", session.getIDOutletPO()));
                    par.add(new BasicNameValuePair("product",products[parInput-1]));
                    par.add(new BasicNameValuePair("tgl_kosong", tglKosong));
                    par.add(new BasicNameValuePair("id_user", session.getIdUser()));
                    par.add(new BasicNameValuePair("ket",keterangan[parInput-1]));
                    par.add(new BasicNameValuePair("harga_normal",hargaNormal[parInput-1]));
                    par.add(new BasicNameValuePair("harga_diskon",hargaDiskon[parInput-1]));
                    par.add(new BasicNameValuePair("harga_gab",hargaGabungan[parInput-1]));


                    // A reply whose success is not 1, or that has no success field, marks the send
                    // failed; any other exception, such as from a null reply, is caught below with
                    // the same effect.
                    JSONObject json = db.makeHttpRequest(URL, "POST", par);

                    try
                    {
                        if (json.getInt("success") != 1) sendFailed = true;
                    }
                    catch (JSONException e)
                    {
                        sendFailed = true;
                    }
                }else{

                    // Rows without a normal price are left out of the local record.
                    if(!hargaNormal[parInput-1].equalsIgnoreCase("")){
                        idProduct.add(products[parInput-1]);
                        listHargaNormal.add(hargaNormal[parInput-1]);
                        listHargaDiskon.add(hargaDiskon[parInput-1]);
                        listHargaGabungan.add(hargaGabungan[parInput-1]);
                        listKeterangan.add(keterangan[parInput-1]);
                    }

                }



            }
            catch (Exception e)
            {
                sendFailed = true;
            }

            return null;
        }
        @Override
        protected void onPostExecute(final String result)
        {
            // Runs on the UI thread after each row; only the last row's task ends the send, while
            // earlier ones advance parInput and start the next task, so with 3 rows tasks run for
            // 1, 2 and 3 and only the third reaches this branch.
            if(parInput==jumlahInput)
            {
                // On failure the rows stay on screen and the open-ending entries are kept, so the
                // user can send again.
                if(sendFailed){
                    pDialog.dismiss();
                    Toast.makeText(ctx, "Gagal mengirim data, silakan coba lagi.", Toast.LENGTH_LONG).show();
                    return;
                }

                // The outlet's open-ending entries are removed after an online send, or after an
                // offline send that stored at least one row.
                if(isOnline || idProduct.size() > 0)
                    DataSupport.deleteAll(dbOpenEnding.class, "idOutlet = ?", session.getIDOutletPO());

                if(!isOnline){
                    if(idProduct.size() > 0) {
                        // All gathered rows go into one dbSurveyHarga record together with the
                        // session ids and the date field.
                        db.setIdProduct(idProduct);
                        db.setIdPrinciple(session.getIdPrinciple());
                        db.setIdOutlet(session.getIDOutletPO());
                        db.setDate(tglKosong);
                        db.setIdUser(session.getIdUser());
                        db.setKeterangan(idProduct);
                        db.setHargaNormal(listHargaNormal);
                        db.setHargaPromo(listHargaDiskon);
                        db.setHargaGabungan(listHargaGabungan);
                        db.setKeterangan(listKeterangan);

                        db.save();
                    }
                }

                pDialog.dismiss();

                // The log uses the check-in outlet id from the session, while the survey uses the
                // PO outlet id.
                saveLog();

                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ctx, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();
                    }
                });

                // Rows are removed before the activity closes.
                ClearLL();

                openDialog();
            }
            else
            {
                parInput++;
                if (Build.VERSION.SDK_INT >= 11) {
                    new InsertSF().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new InsertSF().execute();
                }
            }

        }

    }

    /**
     * Saves a log entry named PM with the check-in outlet and today's date.
     */
    private void saveLog(){
        dbLog log = new dbLog();
        log.setLogName("PM");
        log.setLogOutlet(session.getIDOutletCI());
        log.setLogTgl(DateUtils.getDateNow());
        log.save();
    }

}
