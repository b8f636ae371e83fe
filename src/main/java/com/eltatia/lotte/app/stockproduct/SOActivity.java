/*
 * Implements a stock-opname screen where the user builds a list of product rows, enters stock
 * figures for each, and submits them either to the server or to the local database. onCreate loads
 * the return-reason names, starts an asynchronous fetch of each product's last stock value, and
 * calls fetchView to wire up search, barcode scan and the send button. Rows are added through
 * setAdapter from search picks, scans, the check-all button and saved records for the current
 * outlet. On send, each row is validated and copied into parallel arrays and expiry lists. sendAPI
 * or senLocal then turns those into request bodies or database records.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.activity.ScannerActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.entity.StockLastInfo;
import com.eltatia.lotte.app.data.request.ExpiredBody;
import com.eltatia.lotte.app.data.request.OpenEndingBody;
import com.eltatia.lotte.app.data.response.StockLastResponse;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbOOSReason;
import com.eltatia.lotte.app.db.dbOpenEnding;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.fragment.HomeFragment;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.widget.FormInputSpinnerView;
import com.github.angads25.toggle.LabeledSwitch;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SOActivity extends BaseActivity {
    /**
     * Container holding one inflated row per chosen product; a row's child index is also its index
     * in every per-row array at send time.
     */
    private LinearLayout LV;
    private FloatingActionButton buttonSend;
    private Context ctx;
    private LayoutInflater mInflater;
    private SessionManager session;
    /**
     * The arrays from here to RETURN_REASON are parallel: each is reallocated to the row count on
     * every send press and filled at the same index i for the row at LV position i.
     */
    private String[] NamaP;
    private String[] products;
    private String[] QLTSF;
    private String[] QLTSA;
    private String[] QLTSO;
    private String[] QLTSI;
    private String[] SELVING;
    private String[] OOS;
    private String[] LISTING;
    private String[] RETURN;
    private String[] RETURN_REASON;
    /**
     * Injected in onCreate and used both to create ServiceAPI calls and to get the converter that
     * parses error bodies.
     */
    @Inject
    Retrofit service;

    @BindView(R.id.loading_view)
    LinearLayout loading_view;

    /**
     * Reset on each send press; parInput is set to 1 and jumlahInput to the number of rows being
     * sent.
     */
    int parInput = 1;
    int jumlahInput = 0;

    /**
     * Parallel expiry lists, one entry per expiry record rather than per row, so a product with
     * extra expiry entries appears several times; all four are cleared at the start of each send
     * press.
     */
    List<String> expired_id_product = new ArrayList<>();
    List<String> expired_qty = new ArrayList<>();
    List<String> expired_date = new ArrayList<>();
    List<String> expired_keterangan = new ArrayList<>();
    private List<dbOpenEnding> openEndingList = new ArrayList<>();
    /**
     * Names from dbOOSReason, filled in onCreate before any row exists because setAdapter hands
     * this list to each row's reason spinner.
     */
    List<String> REASON = new ArrayList<>();
    /**
     * Starts empty and is replaced only when the getStockLast response arrives, so rows built
     * before then see no last stock.
     */
    List<StockLastInfo> stockLastInfos = new ArrayList<>();


    private void ClearLL(){
        LV.removeAllViews();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_so);
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        ctx = this;
        session = new SessionManager(ctx);
        for(dbOOSReason reason : LitePal.findAll(dbOOSReason.class)){
            REASON.add(reason.getNama());
        }

        getStockLast();
        fetchView();
    }

    /**
     * Runs asynchronously; fetchView is called right after it returns, so rows made from saved
     * records are usually built while this request is still pending.
     */
    private void getStockLast(){
        loading_view.setVisibility(View.VISIBLE);
        service.create(ServiceAPI.class).getStockLast(session.getIDOutletPO(), session.getIdUser()).enqueue(new Callback<StockLastResponse>() {
            @Override
            public void onResponse(Call<StockLastResponse> call, Response<StockLastResponse> response) {
                loading_view.setVisibility(View.GONE);
                // On a non-successful response stockLastInfos keeps its previous contents, and the
                // loading view is still hidden.
                if(response.isSuccessful()){
                    StockLastResponse resp = response.body();
                    stockLastInfos = resp.value;
                }
            }

            @Override
            public void onFailure(Call<StockLastResponse> call, Throwable t) {
                loading_view.setVisibility(View.GONE);
                handleFailureAPI(t);
            }
        });
    }

    /**
     * Linear search comparing product ids without regard to case; returns the sf value of the
     * first match, or an empty string when the list is empty or has no match.
     */
    public String getLastStock(String id_product){
        String value = "";
        for(StockLastInfo info : stockLastInfos){
            if(info.id_product.equalsIgnoreCase(id_product)){
                value = info.sf;
                break;
            }
        }
        return value;
    }

    /**
     * Tracks the check-all toggle: false means the next press adds every product, true means the
     * next press removes all rows.
     */
    private boolean isSelectAll = false;
    private String sku = "";

    /**
     * Pairs each GABUNGAN entry with the KODE entry at the same index, so KODE must be at least as
     * long as GABUNGAN. The clearing branch removes every row, including rows added by search,
     * scan or saved records.
     */
    @OnClick(R.id.buttonCheckAll)
    public void onViewAllProduct() {
        if(!isSelectAll){
            isSelectAll = true;
            int i = 0;
            for (String string : DataManager.GABUNGAN) {
                setAdapter(string , DataManager.KODE[i] , null);
                i++;
            }
        } else {
            isSelectAll = false;
            ClearLL();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in the search field's touch
        // listener; the scanned text is read from the SCAN_RESULT extra.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            sku = data.getStringExtra("SCAN_RESULT");
            scanProduct(sku);
        }
    }

    /**
     * Looks up the first dbProduct whose sku column equals the scanned text and adds a row with
     * its display name and product id; with no match only a toast is shown.
     */
    private void scanProduct(String sku){
        dbProduct productData = DataSupport.where("sku = ?", sku).findFirst(dbProduct.class);
        if(productData == null){
            Toast.makeText(this,"Tidak terdapat produk dengan SKU tersebut",Toast.LENGTH_LONG).show();
        } else {
            setAdapter(productData.getDisplayName(), productData.getIdProduct(), "0");
        }
    }


    /**
     * Builds the search UI and restores saved rows. Must run before any other setAdapter call,
     * because LV and mInflater are first assigned here.
     */
    private void fetchView() {
        ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(list, DataManager.GABUNGAN);

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1, list);

        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        acTextView.setHint("Cari Product");
        LV = (LinearLayout) findViewById(R.id.listView1);
        mInflater = LayoutInflater.from(ctx);
        setAdapter(null, null, null);


        // Restores a row for every dbOpenEnding record saved for the current PO outlet.
        openEndingList = DataSupport
                .where("idOutlet = ?", session.getIDOutletPO())
                .find(dbOpenEnding.class);

        for (dbOpenEnding item:openEndingList){
            setAdapter(item.getNamaProduct(), item.getIdProduct(),item.getQlt());
        }


        // A threshold of 1 makes suggestions appear after the first typed character.
        acTextView.setThreshold(1);

        acTextView.setAdapter(adapter);


        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String selectedItem = (String) parent.getItemAtPosition(position);
                // The chosen text is mapped back to its code through its position in GABUNGAN;
                // indexOf returns the first match, so duplicate names always resolve to the first
                // code.
                int indexkode = Arrays.asList(DataManager.GABUNGAN).indexOf(selectedItem);
                setAdapter(selectedItem, DataManager.KODE[indexkode], null);
                // Clearing the field lets the user search for the next product right away.
                acTextView.setText("");
            }
        });

        final Drawable barcodeIcon = getResources().getDrawable(R.drawable.barcode);
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; without one there is
                // no scan icon to hit.
                if (acTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Treats a touch as a scan request when it lands within the icon's width from the
                // right padding edge. Example: width 600, right padding 16, icon 48 gives a
                // threshold of 536, so a release at x 550 opens the scanner.
                if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - barcodeIcon.getIntrinsicWidth()) {
                    Intent intent = new Intent(SOActivity.this, ScannerActivity.class);
                    startActivityForResult(intent, 0);
                }
                // Returning false in every case leaves normal text editing and focus handling to
                // the field itself.
                return false;
            }
        });

        buttonSend = (FloatingActionButton) findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no rows only a toast is shown; otherwise every row must pass validation
                // before the send-method dialog appears.
                if (LV.getChildCount()>0) {
                    products = new String[LV.getChildCount()];
                    QLTSF = new String[LV.getChildCount()];
                    QLTSA = new String[LV.getChildCount()];
                    QLTSO = new String[LV.getChildCount()];
                    QLTSA = new String[LV.getChildCount()];
                    QLTSO = new String[LV.getChildCount()];
                    QLTSI = new String[LV.getChildCount()];
                    NamaP = new String[LV.getChildCount()];
                    SELVING = new String[LV.getChildCount()];
                    RETURN = new String[LV.getChildCount()];
                    RETURN_REASON = new String[LV.getChildCount()];
                    OOS = new String[LV.getChildCount()];
                    LISTING = new String[LV.getChildCount()];
                    // Not used in this handler; sendAPI and senLocal each compute their own
                    // current date.
                    String currentDate = new SimpleDateFormat ("yyyy-MM-dd").format(new Date());

                    expired_id_product.clear();
                    expired_keterangan.clear();
                    expired_date.clear();
                    expired_qty.clear();

                    // Any failed check returns from the whole handler, so nothing is sent and no
                    // dialog appears until every row is valid. Rows already read keep their values
                    // in the arrays until the next press reallocates them.
                    for (int i = 0; i < LV.getChildCount(); i++) {

                        EditText etSF = (EditText) LV.getChildAt(i).findViewById(R.id.etSF);
                        EditText etSA = (EditText) LV.getChildAt(i).findViewById(R.id.etSA);
                        EditText etSO = (EditText) LV.getChildAt(i).findViewById(R.id.etSO);
                        EditText etSI = (EditText) LV.getChildAt(i).findViewById(R.id.etIn);
                        EditText etSELVING = (EditText) LV.getChildAt(i).findViewById(R.id.etSelving);
                        EditText et_return = LV.getChildAt(i).findViewById(R.id.et_return);

                        FormInputSpinnerView reason = LV.getChildAt(i).findViewById(R.id.reason);

                        LabeledSwitch LSOOS = (LabeledSwitch) LV.getChildAt(i).findViewById(R.id.oos);
                        RadioGroup rg = (RadioGroup) LV.getChildAt(i).findViewById(R.id.radio_group);

                        TextView tvProduk = (TextView) LV.getChildAt(i).findViewById(R.id.code);
                        TextView textView1 = (TextView) LV.getChildAt(i).findViewById(R.id.textView1);

                        CheckBox stock_return = (CheckBox) LV.getChildAt(i).findViewById(R.id.stock_return);
                        CheckBox stock_expired = (CheckBox) LV.getChildAt(i).findViewById(R.id.stock_expired);
                        EditText qty_expuired_vg = (EditText) LV.getChildAt(i).findViewById(R.id.qty_expuired);
                        TextView tanggal_expired = (TextView) LV.getChildAt(i).findViewById(R.id.tanggal_expired);
                        EditText ket_expuired_vg = (EditText) LV.getChildAt(i).findViewById(R.id.ket_expuired);
                        LinearLayout add_con_expired = (LinearLayout) LV.getChildAt(i).findViewById(R.id.add_con_expired);

                        // SF, SA, In and SO are all required; return and shelving may be left
                        // blank.
                        if (etSF.getText().toString()
                                .equalsIgnoreCase("") || etSA.getText().toString()
                                .equalsIgnoreCase("") || etSI.getText().toString()
                                .equalsIgnoreCase("") || etSO.getText().toString()
                                .equalsIgnoreCase("")) {


                            Toast.makeText(SOActivity.this,
                                    "Mohon cek kembali, ada nilai yang belum diisi.",
                                    Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // Rejects a row whose SO would be negative, using the same formula as
                            // the row's text watcher. Example: SF 10, In 5, return 2 allows SA up
                            // to 13, so SA 14 is refused.
                            if (Integer.parseInt(etSA.getText().toString()) > Integer.parseInt(etSF.getText().toString())
                                    + (StringUtils.isBlank(etSI.getText().toString()) ? 0 :Integer.parseInt(etSI.getText().toString()))
                                     - (et_return.getText().toString().equalsIgnoreCase("") ?
                                    0: Integer.parseInt(et_return.getText().toString()))
                                    ) {
                                Toast.makeText(SOActivity.this,
                                        "Mohon cek kembali, SO bernilai MINUS (-)",
                                        Toast.LENGTH_LONG).show();
                                return;

                            } else {
                                // Jika check stock return,tapi qty belum disi
                                if(stock_return.isChecked() && et_return.getText().toString().equalsIgnoreCase("")){
                                    Toast.makeText(SOActivity.this,"Mohon cek kembali QTY Stock Return belum diisi.",Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // jika check stock expired pada produk tersebut
                                if (stock_expired.isChecked()){
                                    if(qty_expuired_vg.getText().toString().equalsIgnoreCase("")){
                                        Toast.makeText(SOActivity.this,"Mohon cek kembali QTY Expired belum diisi.",Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // "Tanggal" is treated like an empty field, meaning no
                                        // date was picked for the entry.
                                        if(tanggal_expired.getText().toString().equalsIgnoreCase("") || tanggal_expired.getText().toString().equalsIgnoreCase("Tanggal")){
                                            Toast.makeText(SOActivity.this,"Mohon cek kembali Tanggal Expired belum diisi.",Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            // The row's main expiry entry is recorded first, then
                                            // each extra entry from add_con_expired in the order
                                            // shown, each tagged with the same product code.
                                            expired_id_product.add(tvProduk.getText().toString().trim());
                                            expired_qty.add(qty_expuired_vg.getText().toString().trim());
                                            expired_date.add(tanggal_expired.getText().toString().trim());
                                            expired_keterangan.add(ket_expuired_vg.getText().toString().trim());

                                            // Every extra entry must have a quantity and a date; a
                                            // missing value in any one stops the whole send.
                                            for (int p = 0; p < add_con_expired.getChildCount(); p++){
                                                EditText qty_expuired = (EditText) add_con_expired.getChildAt(p).findViewById(R.id.qty_expuired);
                                                TextView tanggal = (TextView) add_con_expired.getChildAt(p).findViewById(R.id.tanggal_expired);
                                                EditText ket_expuired = (EditText) add_con_expired.getChildAt(p).findViewById(R.id.ket_expuired);
                                                if(qty_expuired.getText().toString().equalsIgnoreCase("")){
                                                    Toast.makeText(SOActivity.this,"Mohon cek kembali QTY Expired belum diisi.",Toast.LENGTH_LONG).show();
                                                    return;
                                                } else {
                                                    if(tanggal.getText().toString().equalsIgnoreCase("") || tanggal.getText().toString().equalsIgnoreCase("Tanggal")){
                                                        Toast.makeText(SOActivity.this,"Mohon cek kembali Tanggal Expired belum diisi.",Toast.LENGTH_LONG).show();
                                                        return;
                                                    } else {
                                                        expired_id_product.add(tvProduk.getText().toString().trim());
                                                        expired_qty.add(qty_expuired.getText().toString().trim());
                                                        expired_date.add(tanggal.getText().toString().trim());
                                                        expired_keterangan.add(ket_expuired.getText().toString().trim());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                products[i] = tvProduk.getText().toString().trim();
                                QLTSF[i] = etSF.getText().toString().trim();
                                QLTSA[i] = etSA.getText().toString().trim();
                                QLTSO[i] = etSO.getText().toString().trim();
                                RETURN[i] = et_return.getText().toString().trim();
                                RETURN_REASON[i] = reason.getInputText();

                                // Defaults to "0" when In is blank, although the check above
                                // already requires In to be filled.
                                QLTSI[i] = "0";
                                if(!etSI.getText().toString().equalsIgnoreCase("")) {
                                    QLTSI[i] = etSI.getText().toString().trim();
                                }
                                NamaP[i] = textView1.getText().toString().trim();
                                SELVING[i] = etSELVING.getText().toString().trim();
                                // Jika OOS ON tulis 0
                                if (LSOOS.isOn())
                                    OOS[i] = "0";
                                else
                                    OOS[i] = "1";

                                // The listing value is the checked radio button's label text; when
                                // no button is checked LISTING[i] stays null.
                                if (rg.getCheckedRadioButtonId() != -1) {
                                    int idx = rg.indexOfChild(
                                            rg.findViewById(
                                                    rg.getCheckedRadioButtonId()));
                                    RadioButton r = (RadioButton) rg
                                            .getChildAt(idx);
                                    String selectedtext = r.getText().toString();
                                    LISTING[i] = selectedtext;

                                }

                            }
                        }
                    }

                    parInput = 1;
                    jumlahInput = LV.getChildCount();

                    // The positive button sends to the server, the negative button saves locally;
                    // both read the arrays and lists filled above.
                    AlertDialog.Builder adb = new AlertDialog.Builder(SOActivity.this);
                    adb.setTitle("KIRIM DATA");
                    adb.setMessage("Kirim data mengunakan metode ?");
                    adb.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            sendAPI();
                            dialog.dismiss();
                        }
                    });
                    adb.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            senLocal();
                            dialog.dismiss();
                        }
                    });
                    adb.show();
                } else {
                    Toast.makeText(SOActivity.this,
                            "Tidak ada product yang di pilih.",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Records a dbLog entry under TARGET_KEY[2] for the CI outlet id with today's date; it is
     * written after every successful stock send, online or offline.
     */
    private void saveLog(){
        dbLog log = new dbLog();
        log.setLogName(HomeFragment.TARGET_KEY[2]);
        log.setLogOutlet(session.getIDOutletCI());
        log.setLogTgl(DateUtils.getDateNow());
        log.save();
    }
    /**
     * Same as saveLog but under TARGET_KEY[1]; written only when expiry entries were saved or
     * sent.
     */
    private void saveLogExpired(){
        dbLog log = new dbLog();
        log.setLogName(HomeFragment.TARGET_KEY[1]);
        log.setLogOutlet(session.getIDOutletCI());
        log.setLogTgl(DateUtils.getDateNow());
        log.save();
    }

    /**
     * Builds one OpenEndingBody per entry in products, reading every other array at the same
     * index. It must only be called after the send handler has filled the arrays for the current
     * rows.
     */
    private void sendAPI() {

        String currentDate = new SimpleDateFormat ("yyyy-MM-dd").format(new Date());

        List<OpenEndingBody> openEnding = new ArrayList<>();
        int i = 0;
        for (String product : products) {
            openEnding.add(new OpenEndingBody(session.getIdPrinciple(),
                    session.getIDOutletPO(),
                    product,
                    QLTSF[i],
                    QLTSI[i],
                    QLTSA[i],
                    QLTSO[i],
                    "",
                    session.getIdUser(),
                    currentDate,
                    "1",
                    SELVING[i],
                    DateUtils.getDateNow(),
                    LISTING[i],
                    OOS[i],
                    RETURN[i],
                    RETURN_REASON[i]));
            i++;
        }

        showDialog("Sending Data");
        // Expiry data goes out only after this call succeeds, so a failed stock upload never sends
        // expiry entries.
        service.create(ServiceAPI.class).insertOpenEnding(openEnding).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();

                if(response.isSuccessful()){
                    SuccessResponses hasil = response.body();
                    // Falls back to "Success" when the body is null; otherwise the server's
                    // messages field is shown.
                    String pesan = "Success";
                    if (hasil != null) {
                        pesan = hasil.messages;
                    }
                    saveLog();
                    // When there are expiry entries, the toast and reset are left to sendAPIEX, so
                    // the user sees a single message at the end.
                    if (expired_id_product.size() > 0) {
                        sendAPIEX();
                    } else {
                        Toast.makeText(SOActivity.this, pesan, Toast.LENGTH_LONG).show();
                        finishActivty();
                    }

                } else {
                    // Parses the error body into ErrorInfo with the converter registered on the
                    // Retrofit instance; if parsing throws an IOException, null is passed on to
                    // handleErrorzResponse.
                    Converter<ResponseBody, ErrorInfo> errorConverter = service.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    ErrorInfo error;
                    try {
                        error = errorConverter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = null;
                    }
                    handleErrorzResponse(error);
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                hideDialog();
                handleFailureAPI(t);
            }

        });
    }

    /**
     * Builds one ExpiredBody per expiry entry from the four parallel lists, all indexed by the
     * same i, and ends the submission on success with saveLogExpired, a toast and finishActivty.
     */
    private void sendAPIEX() {

        List<ExpiredBody> expiredBodies = new ArrayList<>();
        int i = 0;
        for (String product : expired_id_product) {
            expiredBodies.add(new ExpiredBody(session.getIdPrinciple(),
                    session.getIDOutletPO(),
                    product,
                    expired_qty.get(i),
                    expired_keterangan.get(i),
                    session.getIdUser(),
                    expired_date.get(i),
                    DateUtils.getDateNow(),
                    "1"));
            i++;
        }

        showDialog("Sending Data");
        service.create(ServiceAPI.class).insertExpired(expiredBodies).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();

                if(response.isSuccessful()){
                    SuccessResponses hasil = response.body();
                    String pesan = "Success";
                    if (hasil != null) {
                        pesan = hasil.messages;
                    }
                    saveLogExpired();
                    Toast.makeText(SOActivity.this, pesan, Toast.LENGTH_LONG).show();
                    finishActivty();

                } else {
                    Converter<ResponseBody, ErrorInfo> errorConverter = service.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    ErrorInfo error;
                    try {
                        error = errorConverter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = null;
                    }
                    handleErrorzResponse(error);
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                hideDialog();
                handleFailureAPI(t);
            }

        });
    }

    /**
     * Removes every row so the form starts empty, then calls openDialog.
     */
    private void finishActivty(){
        ClearLL();
        openDialog();
    }


    /**
     * Stores all rows as a single dbStockProduct record with one list per column and flag "OE",
     * instead of one record per product. Arrays.asList wraps each array as a fixed-size list with
     * the same order.
     */
    private void senLocal() {

        String currentDate = new SimpleDateFormat ("yyyy-MM-dd").format(new Date());

        dbStockProduct dbStockProduct = new dbStockProduct();
        dbStockProduct.setIdProduct(Arrays.asList(products));
        dbStockProduct.setSF(Arrays.asList(QLTSF));
        dbStockProduct.setSI(Arrays.asList(QLTSI));
        dbStockProduct.setSA(Arrays.asList(QLTSA));
        dbStockProduct.setSO(Arrays.asList(QLTSO));
        dbStockProduct.setIdPrinciple(session.getIdPrinciple());
        dbStockProduct.setIdOutlet(session.getIDOutletPO());
        dbStockProduct.setDate(currentDate);
        dbStockProduct.setIdUser(session.getIdUser());
        dbStockProduct.setSelving(Arrays.asList(SELVING));
        dbStockProduct.setOos(Arrays.asList(OOS));
        dbStockProduct.setListKet(Arrays.asList(LISTING));
        dbStockProduct.setRETURN(Arrays.asList(RETURN));
        dbStockProduct.setRETURN_REASON(Arrays.asList(RETURN_REASON));
        dbStockProduct.setFlag("OE");
        dbStockProduct.save();

        // The expiry record and its log are written before the general log, mirroring the online
        // path where expiry data follows the stock data.
        if (expired_id_product.size() > 0) {
            saveDataLocalExpire();
            saveLogExpired();
        }
        saveLog();
        Toast.makeText(SOActivity.this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        finishActivty();
    }

    /**
     * Stores every expiry entry as one record flagged "expired"; unlike the "OE" record, its date
     * field holds DateUtils.getDateNow rather than the yyyy-MM-dd date.
     */
    private void saveDataLocalExpire() {
        dbStockProduct dbStockProduct = new dbStockProduct();
        dbStockProduct.setIdProduct(expired_id_product);
        dbStockProduct.setQlt(expired_qty);
        dbStockProduct.setListTgl(expired_date);
        dbStockProduct.setIdPrinciple(session.getIdPrinciple());
        dbStockProduct.setIdOutlet(session.getIDOutletPO());
        dbStockProduct.setDate(DateUtils.getDateNow());
        dbStockProduct.setIdUser(session.getIdUser());
        dbStockProduct.setKeterangan(expired_keterangan);
        dbStockProduct.setFlag("expired");
        dbStockProduct.save();
    }

    /**
     * Opens a date picker set to today and writes the chosen date into tView. The picker's month
     * is zero-based, hence the +1, and nothing is zero-padded, so month index 2 and day 5 give
     * "year-3-5".
     */
    public void initCalendar(final TextView tView) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                tView.setText(year + "-" + (month + 1) + "-" + day);
            }
        }, mYear, mMonth, mDay);
        dpd.show();
    }

    /**
     * Adds a row only when both name and code are given, so calls with null arguments do nothing.
     * The value argument is not read here. All listeners capture this row's own views, so rows
     * never affect each other.
     */
    private void setAdapter(String nama , String produk , String value) {
        if(nama != null && produk != null) {
            View view2 = mInflater.inflate(R.layout.adapter_open_ending, null);
            TextView tVnama = (TextView) view2.findViewById(R.id.textView1);
            TextView tVproduk = (TextView) view2.findViewById(R.id.code);
            tVnama.setText(nama);
            tVproduk.setText(produk);
            LabeledSwitch LSOOS = (LabeledSwitch) view2.findViewById(R.id.oos);
            EditText etSF = (EditText) view2.findViewById(R.id.etSF);
            EditText etSA = (EditText) view2.findViewById(R.id.etSA);
            EditText etSI = (EditText) view2.findViewById(R.id.etIn);
            EditText etSO = (EditText) view2.findViewById(R.id.etSO);
            EditText et_return = view2.findViewById(R.id.et_return);
            EditText openLast = view2.findViewById(R.id.openLast);
            CheckBox stock_return = view2.findViewById(R.id.stock_return);
            CheckBox stock_expired = view2.findViewById(R.id.stock_expired);
            LinearLayout cont_stock_expired = view2.findViewById(R.id.cont_stock_expired);
            LinearLayout con_stock_return = view2.findViewById(R.id.con_stock_return);
            TextView tanggal_expired = view2.findViewById(R.id.tanggal_expired);
            LinearLayout add_con_expired = view2.findViewById(R.id.add_con_expired);
            ImageView add_expired = view2.findViewById(R.id.add_expired);
            FormInputSpinnerView reason = view2.findViewById(R.id.reason);

            // Each press adds a removable extra expiry entry with its own date picker; the send
            // handler reads these entries from add_con_expired.
            add_expired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View view3 = getLayoutInflater().inflate(R.layout.add_expired_view,null);
                    final TextView tanggal_expired = (TextView) view3.findViewById(R.id.tanggal_expired);
                    ImageView remove = view3.findViewById(R.id.remove);
                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            add_con_expired.removeView(view3);
                        }
                    });

                    tanggal_expired.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initCalendar(tanggal_expired);
                        }
                    });

                    add_con_expired.addView(view3);
                }
            });


            // Runs before the text watcher is attached, so prefilling SF does not trigger an SO
            // calculation. SF stays editable only when no last stock is known, which includes rows
            // built before the getStockLast response arrives.
            String stockLast = getLastStock(produk);
            openLast.setText(stockLast);
            etSF.setText(stockLast);
            if(StringUtils.isBlank(stockLast)) {
                etSF.setEnabled(true);
            } else {
                etSF.setEnabled(false);
            }

            tanggal_expired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initCalendar(tanggal_expired);
                }
            });

            // Unchecking resets return to "0" and the reason to "TIDAK ADA", so values entered
            // earlier do not stay in the row's data once the section is hidden.
            stock_return.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(stock_return.isChecked()){
                        con_stock_return.setVisibility(View.VISIBLE);
                    } else {
                        et_return.setText("0");
                        reason.setInputText("TIDAK ADA");
                        con_stock_return.setVisibility(View.GONE);
                    }
                }
            });
            // Only toggles visibility; hidden expiry fields keep their text but are ignored at
            // send time unless the box is checked.
            stock_expired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(stock_expired.isChecked()){
                        cont_stock_expired.setVisibility(View.VISIBLE);
                    } else {
                        cont_stock_expired.setVisibility(View.GONE);
                    }
                }
            });

            reason.setAutoCompleteValue(REASON);
            // "TIDAK ADA" is the default reason, and it is also restored when the return box is
            // unchecked.
            reason.setInputText("TIDAK ADA");

            // SO = SF + In - SA - return, recalculated on every input change
            TextWatcher theTextWatcher = new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // Updates SO only when SA, SF and In are all non-empty; a blank return counts
                    // as 0. Example: SF 10, In 5, SA 3, return 2 gives SO 10. The watcher is not
                    // on etSO, so writing it does not retrigger the calculation.
                    if(!etSA.getText().toString().equalsIgnoreCase("") && !etSF.getText().toString().equalsIgnoreCase("") && !etSI.getText().toString().equalsIgnoreCase("")){
                        int hit = Integer.parseInt(etSF.getText().toString())
                                + Integer.parseInt(etSI.getText().toString())
                                - Integer.parseInt(etSA.getText().toString())
                                - ( et_return.getText().toString().equalsIgnoreCase("")? 0: Integer.parseInt(et_return.getText().toString()));
                        etSO.setText(String.valueOf(hit));
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            etSA.addTextChangedListener(theTextWatcher);
            etSI.addTextChangedListener(theTextWatcher);
            etSF.addTextChangedListener(theTextWatcher);
            et_return.addTextChangedListener(theTextWatcher);

            // Tapping the product name asks for confirmation and then removes this row; because
            // the arrays are rebuilt from LV on each send, later rows simply move up one index.
            tVnama.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder a_builder = new AlertDialog.Builder(ctx);
                    a_builder.setTitle("DELETE PRODUK");

                    a_builder.setMessage("Anda yakin akan delete produk " + nama + " ?");
                    a_builder.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            LV.removeView(view2);

                        }
                    });
                    a_builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {

                        }
                    });
                    a_builder.show();
                }
            });

            LV.addView(view2);
        }
    }


}
