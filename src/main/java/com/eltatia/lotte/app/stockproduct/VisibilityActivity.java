/*
 * Lets the user build a list of product rows, fill in visibility, stock and expiry figures for
 * each, and then send them either to a server or to the local database. Products come from the
 * auto-complete box, a barcode scan result or the select-all button, and each becomes an inflated
 * row inside the LinearLayout LV. Until the send button is pressed, that layout is the only place
 * the entered values live. Pressing send validates every row and copies its fields into parallel
 * arrays indexed by row position, plus four expired lists that grow together, one value each per
 * expiry entry. After the user picks online or offline, sendToAPI and sendAPIEX or sendOfline read
 * those arrays and lists, write a log entry, and clear the rows once everything succeeds.
 */
package com.eltatia.lotte.app.stockproduct;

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
import com.eltatia.lotte.app.data.request.ExpiredBody;
import com.eltatia.lotte.app.data.request.VisibilityBody;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbOOSReason;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.widget.FormInputSpinnerView;
import com.github.angads25.toggle.LabeledSwitch;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.DateFormat;
import java.text.DecimalFormat;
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

public class VisibilityActivity extends BaseActivity {
    /**
     * Parallel per-row arrays, reallocated on each send press to the current row count, where
     * index i in every array belongs to the i-th child of LV. OOS holds "0" or "1", and an entry
     * of LISTING stays null when that row has no radio button checked.
     */
    private String[] products, qlts, qlts2, ket,AVAIBILITY,OOS,LISTING,si,return_,so,reason;
    private Context ctx;
    private SessionManager session;
    private LinearLayout LV;
    private LayoutInflater mInflater;
    private FloatingActionButton buttonSend;
    @Inject
    Retrofit retrofit;

    /**
     * Expired-stock entries collected on send. The four lists always gain one element each
     * together, so equal indices describe the same entry, and one product row can contribute
     * several entries.
     */
    List<String>expired_id_product = new ArrayList<>();
    List<String>expired_qty = new ArrayList<>();
    List<String>expired_date= new ArrayList<>();
    List<String>expired_keterangan = new ArrayList<>();
    /**
     * Reason names loaded from the local dbOOSReason table in onCreate; each new row's reason
     * spinner gets this list as its choices.
     */
    List<String>REASON= new ArrayList<>();

    /**
     * Toggle state of the select-all button: true after it has added every product row, false
     * after it has cleared them.
     */
    private boolean isSelectAll=false;
    /**
     * Last barcode value returned by the scanner.
     */
    private String sku="";

    /**
     * Removes every product row, which also discards all values typed into them.
     */
    private void ClearLL(){
        LV.removeAllViews();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_oos);
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        // The reason list is filled before fetchView, so it is ready before any row can be added.
        List<dbOOSReason> re = LitePal.findAll(dbOOSReason.class);
        for (dbOOSReason reason:re){
            REASON.add(reason.getNama());
        }
        fetchView();
    }
    /**
     * The first press adds a row for every name in DataManager.GABUNGAN, paired with the code at
     * the same index of DataManager.KODE. Rows already on screen are kept, so a product can end up
     * listed twice. The second press removes all rows, including those added by search or scan.
     */
    @OnClick(R.id.selectAll) public void onViewAllProduct(){
        if (!isSelectAll){
            isSelectAll=true;
            int d =0;
            for (String s :DataManager.GABUNGAN){
                setAdapter(s, DataManager.KODE[d]);
                d++;
            }
        }else {
            isSelectAll = false;
            ClearLL();
        }
    }

    /**
     * Wires up the search box, the scan shortcut and the send button; it is called once from
     * onCreate after injection.
     */
    private void fetchView(){
        ctx = this;
        session = new SessionManager(ctx);
        ArrayList<String> helperList = new ArrayList<>();
        Collections.addAll(helperList, DataManager.GABUNGAN);
        final AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, helperList);
        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById((R.id.autoCompleteTextView1));
        LV = (LinearLayout) findViewById(R.id.listView1);
        mInflater = LayoutInflater.from(ctx);
        // With null arguments setAdapter adds nothing, so the list starts empty.
        setAdapter(null, null);
        // Suggestions appear after a single typed character.
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String selected = (String) adapterView.getItemAtPosition(position);
                // The chosen display name is mapped back to its position in GABUNGAN, so the
                // matching code can be taken from KODE at that index; for example, the third name
                // pairs with KODE[2]. The box is then emptied for the next search.
                int index = Arrays.asList(DataManager.GABUNGAN).indexOf(selected);
                setAdapter(selected, DataManager.KODE[index]);
                acTextView.setText("");
            }
        });

        // Used only for its intrinsic width, to size the tap zone at the right edge of the search
        // box.
        final Drawable x = getResources().getDrawable(android.R.drawable.ic_delete);

        // Tapping the right-hand drawable opens the barcode scanner
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable[] drawables = acTextView.getCompoundDrawables();
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set there
                // is no scan zone.
                if (drawables[2] == null) {
                    return false;
                }
                // Only the finger lift counts, so one tap opens the scanner once rather than on
                // both down and up.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Taps past the width minus the right padding minus the icon width open the
                // scanner; with width 600, padding 16 and icon 48, that is any x above 536.
                // Request code 0 is matched in onActivityResult.
                if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - x.getIntrinsicWidth()){
                    Intent intent =  new Intent(VisibilityActivity.this,ScannerActivity.class);
                    startActivityForResult(intent,0);
                }

                // Returning false lets the text view still handle the touch itself, for example
                // placing the cursor.
                return false;
            }
        });

        buttonSend = (FloatingActionButton) findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is nothing to send when no rows exist.
                if (LV.getChildCount() <= 0) {
                    Toast.makeText(VisibilityActivity.this, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();
                }else {

                    // The arrays are rebuilt at the current row count on each press, so rows
                    // deleted since the last press leave no old entries behind.
                    products = new String[LV.getChildCount()];
                    qlts = new String[LV.getChildCount()];
                    qlts2 = new String[LV.getChildCount()];
                    ket = new String[LV.getChildCount()];
                    AVAIBILITY = new String[LV.getChildCount()];
                    OOS= new String[LV.getChildCount()];
                    LISTING = new String[LV.getChildCount()];
                    si= new String[LV.getChildCount()];
                    return_= new String[LV.getChildCount()];
                    so = new String[LV.getChildCount()];
                    reason = new String[LV.getChildCount()];
                    // Cleared on every press, so expiry entries from an earlier attempt that
                    // failed validation are not sent twice.
                    expired_id_product.clear();
                    expired_keterangan.clear();
                    expired_date.clear();
                    expired_qty.clear();
                    for (int i = 0; i < LV.getChildCount(); i++) {

                        // Every view is looked up inside the i-th row, so entries from different
                        // rows never mix.
                        TextView code = (TextView) LV.getChildAt(i).findViewById(R.id.code);
                        EditText QLT = (EditText) LV.getChildAt(i).findViewById(R.id.etQLT);
                        EditText QLT2 = (EditText) LV.getChildAt(i).findViewById(R.id.etQLT2);
                        EditText AVALAIBILITY = (EditText) LV.getChildAt(i).findViewById(R.id.etAvalaibility);
                        EditText KET = (EditText) LV.getChildAt(i).findViewById(R.id.etKeterangan);
                        LabeledSwitch OOS = (LabeledSwitch) LV.getChildAt(i).findViewById(R.id.oos);
                        RadioGroup LISTING = (RadioGroup) LV.getChildAt(i).findViewById(R.id.radio_group);
                        EditText SI =  (EditText) LV.getChildAt(i).findViewById(R.id.etSI);
                        EditText RETURN = (EditText) LV.getChildAt(i).findViewById(R.id.etReturn);
                        EditText SO = (EditText) LV.getChildAt(i).findViewById(R.id.etSellOut);
                        FormInputSpinnerView reason = (FormInputSpinnerView) LV.getChildAt(i).findViewById(R.id.reason);

                        CheckBox stock_return = (CheckBox) LV.getChildAt(i).findViewById(R.id.stock_return);
                        CheckBox stock_expired = (CheckBox) LV.getChildAt(i).findViewById(R.id.stock_expired);
                        EditText exp = (EditText) LV.getChildAt(i).findViewById(R.id.qty_expuired);
                        TextView  tglexp = (TextView) LV.getChildAt(i).findViewById(R.id.tanggal_expired);
                        EditText exp_ket = (EditText) LV.getChildAt(i).findViewById(R.id.ket_expuired);
                        LinearLayout exp_cont = (LinearLayout) LV.getChildAt(i).findViewById(R.id.add_con_expired);

                        // Checks run in order, and the first failing one shows its message and
                        // abandons the whole send; arrays filled for earlier rows are simply
                        // rebuilt on the next press. Return and expiry fields are only required
                        // when their checkbox is ticked.
                        if (QLT.getText().toString().equalsIgnoreCase("") ||
                            QLT2.getText().toString().equalsIgnoreCase("") ||
                            AVALAIBILITY.getText().toString().equalsIgnoreCase("") ||
                            SI.getText().toString().equalsIgnoreCase("") ||
                            SO.getText().toString().equalsIgnoreCase("") ){
                            Toast.makeText(VisibilityActivity.this, "Mohon cek kembali, ada nilai yang belum diisi.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if(Integer.parseInt(QLT.getText().toString()) > Integer.parseInt(QLT2.getText().toString())){
                            Toast.makeText(VisibilityActivity.this, "Visibility tidak boleh lebih besar dari stock on hand.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if (stock_return.isChecked() && RETURN.getText().toString().equalsIgnoreCase("") ){
                            Toast.makeText(VisibilityActivity.this, "Mohon cek kembali QTY Stock Return belum diisi.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if (stock_expired.isChecked() && exp.getText().toString().equalsIgnoreCase("")){
                            Toast.makeText(VisibilityActivity.this, "Mohon cek kembali QTY Expired belum diisi.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if (stock_expired.isChecked() && (tglexp.getText().toString().equalsIgnoreCase("") ||
                                tglexp.getText().toString().equalsIgnoreCase("Tanggal"))){
                            Toast.makeText(VisibilityActivity.this, "Mohon cek kembali Tanggal Expired belum diisi.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if (stock_expired.isChecked()){
                             expired_id_product.add(code.getText().toString().trim());
                             expired_qty.add(exp.getText().toString().trim());
                             expired_date.add(tglexp.getText().toString().trim());
                             expired_keterangan.add(exp_ket.getText().toString().trim());
                            // Extra entries are validated one by one while being added, so a
                            // failing extra row stops the send after earlier entries were already
                            // appended; the lists are cleared again on the next press.
                            for(int p =0; p<exp_cont.getChildCount(); p++){
                                EditText exp_p = (EditText) exp_cont.getChildAt(p).findViewById(R.id.qty_expuired);
                                TextView  tglexp_p = (TextView) exp_cont.getChildAt(p).findViewById(R.id.tanggal_expired);
                                EditText exp_ket_p = (EditText) exp_cont.getChildAt(p).findViewById(R.id.ket_expuired);
                                if (exp_p.getText().toString().equalsIgnoreCase("")){
                                    Toast.makeText(VisibilityActivity.this, "Mohon cek kembali QTY Expired belum diisi.", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                else if (tglexp_p.getText().toString().equalsIgnoreCase("") ||
                                          tglexp_p.getText().toString().equalsIgnoreCase("Tanggal")){
                                    Toast.makeText(VisibilityActivity.this, "Mohon cek kembali Tanggal Expired belum diisi.", Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    expired_id_product.add(code.getText().toString().trim());
                                    expired_qty.add(exp_p.getText().toString().trim());
                                    expired_date.add(tglexp_p.getText().toString().trim());
                                    expired_keterangan.add(exp_ket_p.getText().toString().trim());
                                }

                            }

                        }
                        // Reached only when the row passed validation. The return quantity is
                        // copied even when its checkbox is off, and unchecking that box sets it to
                        // "0".
                        products[i] = code.getText().toString().trim();
                        qlts[i] = QLT.getText().toString().trim();
                        qlts2[i] = QLT2.getText().toString().trim();
                        ket[i] = KET.getText().toString().trim();
                        AVAIBILITY[i] = AVALAIBILITY.getText().toString().trim();
                        si[i] = SI.getText().toString().trim();
                        return_[i] = RETURN.getText().toString().trim();
                        so[i] = SO.getText().toString().trim();
                        // The qualified name is needed to reach the array field, because the local
                        // FormInputSpinnerView named reason hides it.
                        VisibilityActivity.this.reason[i] = reason.getInputText();

                        // Switch on is stored as "0" and switch off as "1".
                        if (OOS.isOn()){
                            VisibilityActivity.this.OOS[i] ="0";
                        }else {
                            VisibilityActivity.this.OOS[i] ="1";
                        }

                        // The checked button's id is turned into its child index and back into the
                        // RadioButton to read its label, and that label text is what gets sent.
                        // With nothing checked, -1 is returned and this row's LISTING entry stays
                        // null.
                        if (LISTING.getCheckedRadioButtonId() != -1)
                        {
                            int radioId = LISTING.getCheckedRadioButtonId();
                            View radioButton = LISTING.findViewById(radioId);
                            int idx = LISTING.indexOfChild(radioButton);
                            RadioButton r = (RadioButton) LISTING.getChildAt(idx);
                            String selectedtext = r.getText().toString();
                            VisibilityActivity.this.LISTING[i] = selectedtext;
                        }
                    }
                    // Shown only when every row passed; the user picks the upload path, and both
                    // choices read the arrays just filled.
                    AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(VisibilityActivity.this);
                    alertDialog2.setTitle("KIRIM DATA");
                    alertDialog2.setMessage("Kirim data mengunakan metode ?");
                    alertDialog2.setPositiveButton("ONLINE (SERVER)",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    sendToAPI();
                                    dialog.dismiss();
                                }
                            });
                    alertDialog2.setNegativeButton("OFFLINE (LOCAL)",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    sendOfline();
                                    dialog.dismiss();
                                }
                            });
                    alertDialog2.show();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 0 is the scanner started from the search box's touch listener; a cancelled
        // scan returns another result code and changes nothing.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The scanner passes the barcode under the SCAN_RESULT extra.
                    sku = intent.getStringExtra("SCAN_RESULT");
                    scanProduct(sku);
                }

                break;
        }
    }

    /**
     * Looks up the first local product whose sku equals the scanned value and adds it as a row,
     * using its display name and its product id as the code.
     */
    private void scanProduct(String sku){
        dbProduct product = DataSupport.where("sku = ?",sku).findFirst(dbProduct.class);
        if (product == null){
            Toast.makeText(this, "Tidak terdapat produk dengan SKU tersebut", Toast.LENGTH_LONG).show();
        }else {
            setAdapter(product.getDisplayName(), product.getIdProduct() );
        }
    }

    /**
     * Called only after a save or upload fully succeeds; it empties the row list before openDialog
     * runs.
     */
    private void finishActivty(){
        ClearLL();
        openDialog();
    }
    /**
     * Stores one dbStockProduct holding every row's values as lists, flagged "visibility", and
     * then a second record for expiry entries if any exist. It must run after the send button has
     * filled the arrays.
     */
    private void sendOfline(){
        // Today's date from the device clock, in zero-padded year-month-day form.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String today = df.format(date);

        dbStockProduct stockProduct = new dbStockProduct();
        stockProduct.setIdProduct(Arrays.asList(products));
        stockProduct.setQlt(Arrays.asList(qlts));
        stockProduct.setQlt2(Arrays.asList(qlts2));
        stockProduct.setIdPrinciple(session.getIdPrinciple());
        stockProduct.setIdOutlet(session.getIDOutletPO());
        stockProduct.setDate(today);
        stockProduct.setIdUser(session.getIdUser());
        stockProduct.setKeterangan(Arrays.asList(ket));
        stockProduct.setSelving(Arrays.asList(AVAIBILITY));
        stockProduct.setListKet(Arrays.asList(LISTING));
        stockProduct.setOos(Arrays.asList(OOS));
        stockProduct.setRETURN(Arrays.asList(return_));
        stockProduct.setSI(Arrays.asList(si));
        stockProduct.setSO(Arrays.asList(so));
        stockProduct.setRETURN_REASON(Arrays.asList(reason));
        stockProduct.setFlag("visibility");
        stockProduct.save();

        // Expiry entries go into their own record, so a send without any expiry saves just one
        // record.
        if (expired_id_product.size()>0) {
            saveDataLocalExpire();
        }

        // A log entry is written for the offline save, just as for a successful upload.
        saveLog();
        Toast.makeText(this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        finishActivty();
    }
    /**
     * Builds one dbStockProduct flagged "expired" from the four expired lists plus the session's
     * principle, outlet and user ids.
     */
    private void saveDataLocalExpire(){
        dbStockProduct stockProduct = new dbStockProduct();
        // One entry per expired line in every list, as the upload reads them by the same index.
        stockProduct.setIdProduct(expired_id_product);
        stockProduct.setQlt(expired_qty);
        stockProduct.setListTgl(expired_date);
        stockProduct.setIdPrinciple(session.getIdPrinciple());
        stockProduct.setIdOutlet(session.getIDOutletPO());
        stockProduct.setDate(DateUtils.getDateNow());
        stockProduct.setIdUser(session.getIdUser());
        stockProduct.setKeterangan(expired_keterangan);
        stockProduct.setFlag("expired");
        stockProduct.save();
    }

    /**
     * Posts one VisibilityBody per row, built from the arrays at the same index, in a single
     * insertVisibility call. On success it chains the expiry upload when entries exist, and only
     * the last successful call clears the rows.
     */
    private void sendToAPI(){

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String today = df.format(date);
        List<VisibilityBody> visibilityBodies = new ArrayList<>();
        VisibilityBody visibilityBody;
        int i = 0 ;
        // i walks in step with products, so every array is read at the row's own index.
        for (String item : products) {

            visibilityBody = new VisibilityBody(
                    session.getIdPrinciple(),
                    session.getIDOutletPO(),
                    item,
                    qlts[i],
                    qlts2[i],
                    ket[i],
                    session.getIdUser(),
                    today,
                    "1",
                    AVAIBILITY[i],
                    OOS[i],
                    LISTING[i],
                    si[i],
                    return_[i],
                    so[i],
                    reason[i]
            );

            visibilityBodies.add(visibilityBody);
            i++;
        }

        // The progress dialog stays up until one of the callbacks hides it.
        showDialog("Sending Data");
        retrofit.create(ServiceAPI.class)
                .insertVisibility(visibilityBodies)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                        hideDialog();

                        // The log is saved as soon as the visibility upload succeeds, before the
                        // expiry upload, so a later expiry failure leaves that log entry in place.
                        if (response.isSuccessful()) {
                            saveLog();
                            // A successful response with no body falls back to the message
                            // "Success".
                            String message = response.body() != null ? response.body().messages : "Success";

                            // With expiry entries, the toast and the clearing wait for sendAPIEX;
                            // otherwise they happen here.
                            if (expired_id_product.size()>0) {
                                sendAPIEX();
                            }else {
                                Toast.makeText(VisibilityActivity.this, message, Toast.LENGTH_LONG).show();
                                finishActivty();
                            }
                        } else {
                            // For a non-2xx response, the error body is parsed into ErrorInfo by
                            // the Retrofit converter. If parsing throws, error stays null and is
                            // passed on as null. The rows stay on screen, so the user can send
                            // again.
                            Converter<ResponseBody, ErrorInfo> converter = retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                            ErrorInfo error= null;
                            try {
                                error = converter.convert(response.errorBody());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            handleErrorzResponse(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponses> call, Throwable t) {
                        // On a network or conversion failure the rows are kept, and the throwable
                        // goes to handleFailureAPI.
                        hideDialog();
                        handleFailureAPI(t);
                    }
                });
    }

    /**
     * Posts all expiry entries in one insertExpired call. d reads the other three lists at the
     * same index as the product id, which holds because the send button adds to all four together.
     * Today's date comes from DateUtils rather than the formatter used for visibility.
     */
    private void sendAPIEX(){

        List<ExpiredBody> exps = new ArrayList<>();
        ExpiredBody exp;
        int d =0;

        for (String i:expired_id_product){
            exp = new ExpiredBody(
                    session.getIdPrinciple(),
                    session.getIDOutletPO(),
                    i,
                    expired_qty.get(d),
                    expired_keterangan.get(d),
                    session.getIdUser(),
                    expired_date.get(d),
                    DateUtils.getDateNow(),
                    "1");
            exps.add(exp);
            d++;
        }

        showDialog("Sending Data");
        retrofit.create(ServiceAPI.class)
                .insertExpired(exps)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                        hideDialog();

                        // Only here, after both uploads succeed, are the rows cleared.
                        if (response.isSuccessful()) {

                            String message = response.body() != null ? response.body().messages : "Success";


                            Toast.makeText(VisibilityActivity.this, message, Toast.LENGTH_LONG).show();
                            finishActivty();


                        } else {
                            // Same error handling as the visibility upload: the rows stay and the
                            // parsed, possibly null, ErrorInfo is handed on.
                            Converter<ResponseBody, ErrorInfo> converter = retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                            ErrorInfo error= null;
                            try {
                                error = converter.convert(response.errorBody());
                            } catch (IOException e) {
                                e.printStackTrace();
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
     * Records one log row named "A" for the outlet id from getIDOutletCI, which is a different
     * getter from the getIDOutletPO used on the saved and uploaded data.
     */
    private void saveLog(){
        dbLog dbLog =  new dbLog();
        dbLog.setLogName("A");
        dbLog.setLogOutlet(session.getIDOutletCI());
        dbLog.setLogTgl(DateUtils.getDateNow());
        dbLog.save();
    }

    /**
     * Opens a date picker starting on today and writes the picked date into the given label, which
     * the send check then reads.
     */
    public void initCalendar(final TextView textView){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. Nothing is zero-padded, so the
                // fourth month and seventh day appear as 4 and 7.
                String date = year+"-"+(month+1)+"-"+dayOfMonth;
                textView.setText(date);
            }
        }, year, month, day);

        datePickerDialog.show();


    }
    /**
     * Inflates one product row, fills in the name and code, wires its inner listeners and appends
     * it to LV; a null argument adds nothing. Each listener captures this row's own views, so rows
     * act independently.
     */
    private void setAdapter(final String displayName, final String code){
        if (displayName != null && code!=null ) {
            // Inflated without a parent and attached to LV only as the last step.
            final View convertView = mInflater.inflate(R.layout.adapter_visibility, null);
            final TextView product_name = (TextView) convertView.findViewById(R.id.textView1);
            final TextView display_code = (TextView) convertView.findViewById(R.id.code);

            final EditText EQLT = (EditText) convertView.findViewById(R.id.etQLT);
            final EditText EQLT2 = (EditText) convertView.findViewById(R.id.etQLT2);
            final EditText ERETURN = (EditText) convertView.findViewById(R.id.etReturn);

            final TextView  presentaseText = (TextView) convertView.findViewById(R.id.presentase_text);
            final TextView AVALAIBILITY = (TextView) convertView.findViewById(R.id.etAvalaibility);
            final LabeledSwitch OOS = (LabeledSwitch) convertView.findViewById(R.id.oos);

            product_name.setText(displayName);
            display_code.setText(code);

            final FormInputSpinnerView reason = (FormInputSpinnerView) convertView.findViewById(R.id.reason);
            // Every row offers the same reason names and starts on "TIDAK ADA".
            reason.setAutoCompleteValue(REASON);
            reason.setInputText("TIDAK ADA");

            final CheckBox stock_return = (CheckBox) convertView.findViewById(R.id.stock_return);
            final CheckBox stock_expired = (CheckBox) convertView.findViewById(R.id.stock_expired);
            final LinearLayout cont_stock_expired = (LinearLayout) convertView.findViewById(R.id.cont_stock_expired);
            final LinearLayout con_stock_return = (LinearLayout) convertView.findViewById(R.id.con_stock_return);
            final TextView tanggal_expired = (TextView) convertView.findViewById(R.id.tanggal_expired);

            final LinearLayout add_con_expired = (LinearLayout) convertView.findViewById(R.id.add_con_expired);
            final ImageView add_expired = (ImageView) convertView.findViewById(R.id.add_expired);

            tanggal_expired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initCalendar(tanggal_expired);
                }
            });

            stock_return.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Unticking hides the return fields and resets the quantity to "0" and the
                    // reason to "TIDAK ADA", so a hidden section is sent with those values.
                    if (stock_return.isChecked()){
                        con_stock_return.setVisibility(View.VISIBLE);
                    }else {
                        ERETURN.setText("0");
                        reason.setInputText("TIDAK ADA");
                        con_stock_return.setVisibility(View.GONE);

                    }
                }
            });

            stock_expired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Unticking only hides the expiry section. Its values stay, but they are
                    // skipped at send time because collection requires the box to be ticked.
                    if (stock_expired.isChecked()){
                        cont_stock_expired.setVisibility(View.VISIBLE);
                    }else {
                        cont_stock_expired.setVisibility(View.GONE);
                    }
                }
            });

            // Adds another expired-stock entry row under this product
            add_expired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each added entry is a separate view under add_con_expired, read by position
                    // when sending, and its remove button takes out only that view.
                    final View viewss = getLayoutInflater().inflate(R.layout.add_expired_view, null);
                    final TextView tanggal_expiredss = (TextView) viewss.findViewById(R.id.tanggal_expired);

                    ImageView remove = (ImageView) viewss.findViewById(R.id.remove);

                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            add_con_expired.removeView(viewss);
                        }
                    });
                    tanggal_expiredss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initCalendar(tanggal_expiredss);
                        }
                    });
                    add_con_expired.addView(viewss);
                }
            });
            // Stock on hand = visibility + availability; shows the visibility share as a percentage
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recalculates only when both visibility and availability hold text, so
                    // editing either field updates stock on hand and the percentage. For
                    // visibility 3 and availability 1, stock on hand becomes 4 and the label shows
                    // 75%; for 1 and 2 it shows 33.33%.
                    if (!EQLT.getText().toString().equalsIgnoreCase("")
                            && !AVALAIBILITY.getText().toString().equalsIgnoreCase("")){
                        int d = (Integer.parseInt(EQLT.getText().toString())) + (Integer.parseInt(AVALAIBILITY.getText().toString()));
                        double dd = Double.valueOf(Integer.parseInt(EQLT.getText().toString())+ (Integer.parseInt(AVALAIBILITY.getText().toString())));
                        // Writing EQLT2 does not fire this watcher again, since only EQLT and
                        // AVALAIBILITY carry it. A value typed into EQLT2 by hand is overwritten
                        // on the next edit of either input.
                        EQLT2.setText( String.valueOf(d));

                        double x = Double.parseDouble(EQLT.getText().toString());
                        double y = dd;
                        DecimalFormat df = new DecimalFormat("##.##");
                        // When both inputs are 0 the sum is 0, and the guard shows 0% instead of
                        // dividing by zero.
                        double resSellOut = y == 0 ? 0 : x/y;
                        double psn = resSellOut * 100;
                        String b = df.format(psn);
                        presentaseText.setText("Persentase : "+b+"%");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            // One watcher sits on both inputs, so a change to either recomputes the totals.
            EQLT.addTextChangedListener(watcher);
            AVALAIBILITY.addTextChangedListener(watcher);
            product_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the product name asks for confirmation and then removes just this
                    // row.
                    AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(ctx);
                    alertDialog2.setTitle("DELETE PRODUK");
                    alertDialog2.setMessage("Anda yakin akan delete produk " + displayName + " ?");
                    alertDialog2.setPositiveButton("YA, HAPUS",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    LV.removeView(convertView);
                                }
                            });
                    alertDialog2.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    alertDialog2.show();
                }

            });
            // Rows are appended, so the order in LV, and with it each row's array index at send
            // time, is the order in which they were added.
            LV.addView(convertView);
        }
    }
}
