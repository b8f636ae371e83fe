/*
 * Builds a screen for reporting expired or out-of-stock products, where each product picked from
 * an autocomplete search (or all at once via the select-all toggle) becomes an inflated row with
 * quantity, reason and date fields inside a LinearLayout. The send button copies every row into
 * four parallel arrays (codes, quantities, dates, reasons), stopping on an empty list or on a row
 * with a blank quantity or date, then asks whether to submit to the server or store locally.
 * sendAPI posts one ExpiredBody per row through Retrofit, while senLocal saves the whole batch as
 * one dbStockProduct record flagged "expired" through LitePal. Both paths, on success, write a
 * dbLog entry and clear the rows through finishActivty. The arrays are shared state filled only by
 * the send button, so they must be filled before either submit method runs.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.ItemProduct;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.request.ExpiredBody;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbOOSReason;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.fragment.HomeFragment;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.widget.FormInputSpinnerView;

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

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EXActivity extends BaseActivity {

    /**
     * Set by EXActivity_MembersInjector when onCreate calls the application's injector; sendAPI
     * builds ServiceAPI from it and also uses it to convert error bodies.
     */
    @Inject
    Retrofit service;
    int parInput = 1;
    private Context ctx;
    private SessionManager session;
    private LinearLayout LV;
    private LayoutInflater mInflater;
    private FloatingActionButton buttonSend;
    /**
     * Parallel arrays with one slot per row of LV, in child order, so index i in products, QLTs,
     * tgl and ket all describe the same product.
     */
    private String[] products;
    private String[] QLTs;
    private String[] tgl;
    private String[] ket;
    /**
     * Set to the current row count each time the send button passes validation.
     */
    int jumlahInput = 0;
    private ArrayList<ItemProduct> item_product = new ArrayList<>();
    /**
     * Removes every product row; called when the select-all toggle is switched off and after each
     * successful submission.
     */
    private void ClearLL()
    {
        LV.removeAllViews();
    }

    /**
     * Reason names shared by every row's reason spinner; they are filled from dbOOSReason in
     * onCreate.
     */
    List<String> REASON = new ArrayList<String>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_expired);
        // Binding wires the list_al click to onViewAllProduct through EXActivity_ViewBinding.
        ButterKnife.bind(this);

        ((Application) getApplication()).obtain().inject(this);

        // Reasons are loaded before any row can exist, so each row created later receives the full
        // list.
        List<dbOOSReason> dbOOSReasons = LitePal.findAll(dbOOSReason.class);
        for (dbOOSReason reason : dbOOSReasons)
            REASON.add(reason.getNama());
        fetchView();

    }

    /**
     * Tracks whether the select-all button last added all products (true) or cleared them (false).
     */
    private boolean isSelectAll = false;
    @OnClick(R.id.list_al)
    public void onViewAllProduct(){
        // The first tap appends one row per GABUNGAN entry, paired with KODE at the same index,
        // and the next tap clears every row; rows added earlier through search are kept, so a
        // product can then appear in two rows.
        if (!isSelectAll) {
            isSelectAll = true;
            int x = 0;
            for (String gab : DataManager.GABUNGAN) {
                setAdapter(gab, DataManager.KODE[x]);
                x++;
            }
            return;
        }
        isSelectAll = false;
        ClearLL();
    }

    private void fetchView(){

        // ctx and session must be set before any row is built or any data is sent, because row
        // dialogs use ctx and both submit paths read ids from session.
        ctx = this;
        session = new SessionManager(ctx);



        List<String> list = new ArrayList<String>();
        Collections.addAll(list, DataManager.GABUNGAN);

        AutoCompleteAdapter ad = new AutoCompleteAdapter(ctx, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, list);

        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        acTextView.setHint("Cari Product (Expired)");


        LV = (LinearLayout) findViewById(R.id.listView1);


        mInflater = LayoutInflater.from(ctx);

        // With null arguments setAdapter returns at once, so no row is added here.
        setAdapter(null, null);

        // A threshold of 1 shows suggestions from the first typed character.
        acTextView.setThreshold(1);
        acTextView.setAdapter(ad);
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Get the value selected by the user
                String selection = (String) parent.getItemAtPosition(position);
                // The chosen label is mapped back to its code by its position in GABUNGAN, which
                // relies on KODE being aligned with GABUNGAN index for index.
                int x = Arrays.asList(DataManager.GABUNGAN).indexOf(selection);
                String b = DataManager.KODE[x];
                setAdapter(selection , b);
                // Clearing the text lets the next search start from an empty field.
                acTextView.setText("");
            }

        });


        // Only the icon's intrinsic width is used, as the width of the tap zone at the right edge.
        Drawable x = getResources().getDrawable(android.R.drawable.ic_delete);
        acTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; without one, touches
                // are ignored, and returning false in every case lets normal text handling
                // continue.
                if (acTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Example: width 500, right padding 10 and icon width 48 give a limit of 442, so a
                // tap released at x = 450 clears the text.
                if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - x.getIntrinsicWidth()) {
                    acTextView.setText("");
                }
                return false;
            }
        });

        buttonSend = (FloatingActionButton) findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is collected or sent when no product row exists.
                if(LV.getChildCount()<=0){
                    Toast.makeText(EXActivity.this, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();
                    return;
                };

                // Arrays are reallocated on every press so their length always equals the current
                // row count.
                products = new String[LV.getChildCount()];
                QLTs = new String[LV.getChildCount()];
                tgl = new String[LV.getChildCount()];
                ket = new String[LV.getChildCount()];
                for (int i = 0; i < LV.getChildCount(); i++) {
                    EditText etQ = (EditText) LV.getChildAt(i)
                            .findViewById(R.id.etQLT);
                    TextView tCode = (TextView) LV.getChildAt(i)
                            .findViewById(R.id.code);

                    EditText etTGL = (EditText) LV.getChildAt(i)
                            .findViewById(R.id.etTgl);

                    FormInputSpinnerView spi = (FormInputSpinnerView) LV.getChildAt(i)
                                .findViewById(R.id.reason);
;

                    products[i] = tCode.getText().toString().trim();
                    QLTs[i] = etQ.getText().toString().trim();
                    tgl[i] = etTGL.getText().toString().trim();
                    // The reason is stored as given and is not part of the blank check below.
                    ket[i] = spi.getInputText();

                    // A row whose reason is not EXPIRED carries "0000-00-00" in its hidden date
                    // field, so it passes this check; an early return leaves the arrays partly
                    // filled until the next press reallocates them.
                    if (etQ.getText().toString().equalsIgnoreCase("") || etTGL.getText().toString().equalsIgnoreCase("") ){
                        Toast.makeText(EXActivity.this, "Mohon cek kembali, ada nilai yang belum diisi.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                parInput = 1;
                jumlahInput = LV.getChildCount();



                // The positive button submits to the server and the negative button saves locally;
                // closing the dialog any other way does neither.
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(EXActivity.this);
                builder2.setTitle("KIRIM DATA");
                builder2.setMessage("Kirim data mengunakan metode ?");
                builder2.setPositiveButton("ONLINE (SERVER)",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                sendAPI();
                                dialog.dismiss();
                            }
                        });
                builder2.setNegativeButton("OFFLINE (LOCAL)",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                senLocal();
                                dialog.dismiss();
                            }
                        });
                builder2.show();


            }
        });
    }

    /**
     * The whole batch becomes one record holding each array as a list, with outlet id taken from
     * getIDOutletPO and the flag "expired".
     */
    private void senLocal() {
        dbStockProduct dbStockProduct = new dbStockProduct();
        dbStockProduct.setIdProduct(Arrays.asList(products));
        dbStockProduct.setQlt(Arrays.asList(QLTs));
        dbStockProduct.setListTgl(Arrays.asList(tgl));
        dbStockProduct.setIdPrinciple(session.getIdPrinciple());
        dbStockProduct.setIdOutlet(session.getIDOutletPO());
        dbStockProduct.setDate(DateUtils.getDateNow());
        dbStockProduct.setIdUser(session.getIdUser());
        dbStockProduct.setKeterangan(Arrays.asList(ket));
        dbStockProduct.setFlag("expired");
        dbStockProduct.save();

        saveLog();

        Toast.makeText(EXActivity.this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        finishActivty();
    }

    /**
     * Records that an expired submission happened, using TARGET_KEY index 1 as its name and the
     * outlet id from getIDOutletCI.
     */
    private void saveLog() {
        final dbLog dbStockOpname = new dbLog();
        dbStockOpname.setLogName(HomeFragment.TARGET_KEY[1]);
        dbStockOpname.setLogOutlet(session.getIDOutletCI());
        dbStockOpname.setLogTgl(DateUtils.getDateNow());
        dbStockOpname.save();
    }

    /**
     * Builds one ExpiredBody per product, with i walking the parallel arrays in step; the final
     * argument is always "1".
     */
    private void sendAPI() {
        List<ExpiredBody> Body = new ArrayList<>();
        int i = 0;
        for (String product : products) {
            Body.add(new ExpiredBody(session.getIdPrinciple(), session.getIDOutletPO(),product,QLTs[i],
                    ket[i],session.getIdUser(),tgl[i],DateUtils.getDateNow(),"1"));
            i++;
        }
        // The progress dialog is hidden in both callbacks before any other handling.
        showDialog("Sending Data");
        service.create(ServiceAPI.class).insertExpired(Body).enqueue(new retrofit2.Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                // On a 2xx status the toast shows the server's messages field, or "Success" when
                // the body is null, and only then are the log written and the rows cleared.
                if (response.isSuccessful()) {
                    String msg;
                    if (response.body() != null) {
                        msg = response.body().messages;
                    } else {
                        msg = "Success";
                    }
                    saveLog();
                    Toast.makeText(EXActivity.this, msg, Toast.LENGTH_LONG).show();
                    finishActivty();
                } else {
                    ErrorInfo error;
                    // For a non-2xx status the error body is parsed into ErrorInfo with this
                    // Retrofit's converter; if parsing throws IOException, null is passed on to
                    // handleErrorzResponse instead.
                    Converter<ResponseBody, ErrorInfo> converter = service.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    try {
                        error = converter.convert(response.errorBody());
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
                // Network or conversion failures go to handleFailureAPI, and the rows are kept.
                handleFailureAPI(t);
            }
        });

    }

    /**
     * Shared ending for both successful submit paths: the rows are removed before openDialog is
     * called.
     */
    private void finishActivty() {
        ClearLL();
        openDialog();
    }

    /**
     * Opens a date picker starting at today and writes the chosen date into tView without zero
     * padding, e.g. month index 0 and day 7 give "-1-7" after the year, because DatePicker months
     * start at 0.
     */
    public void initCalendar(final EditText tView) {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker datepicker,
                                          int selectedyear, int selectedmonth, int selectedday) {
                        tView.setText(selectedyear + "-"
                                + (selectedmonth + 1) + "-" + selectedday);
                    }
                }, mYear, mMonth, mDay);
        mDatePicker.show();
    }


    /**
     * Inflates one product row and appends it to LV; if either argument is null, nothing is added.
     */
    private void setAdapter(final String GAB, final String kode) {
        if (GAB == null || kode == null) return;
        final View convertView = mInflater.inflate(R.layout.adapter_expired, null);
        TextView tvName = (TextView) convertView.findViewById(R.id.textView1);
        final TextView tvCode = (TextView) convertView.findViewById(R.id.code);
        final TextView text_tgl = (TextView) convertView.findViewById(R.id.text_tgl);
        final EditText etTgl = (EditText) convertView.findViewById(R.id.etTgl);

        tvName.setText(GAB);
        tvCode.setText(kode);

        final FormInputSpinnerView s = (FormInputSpinnerView) convertView.findViewById(R.id.reason);
        // Every row's spinner gets the same REASON list loaded in onCreate.
        s.setAutoCompleteValue(REASON);

        s.setListener(new FormInputSpinnerView.SpinnerListener() {
            @Override
            public void onSpinnerSelected(String key) {
                    // Choosing EXPIRED (any case) shows the date field; any other reason hides it
                    // and sets the placeholder so the send button's blank check passes, and
                    // switching back to EXPIRED then shows the placeholder instead of today.
                    if (key.equalsIgnoreCase("EXPIRED")) {
                        text_tgl.setVisibility(View.VISIBLE);
                        etTgl.setVisibility(View.VISIBLE);
                    }else {
                        text_tgl.setVisibility(View.GONE);
                        etTgl.setVisibility(View.GONE);
                        etTgl.setText("0000-00-00");
                    }
            }
        });

        // New rows start with today's date in yyyy-MM-dd form, zero padded, unlike dates later
        // picked through initCalendar.
        etTgl.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        etTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCalendar(etTgl);
            }
        });




        // Tapping the product name asks for confirmation and then removes this row, so it is left
        // out of the next submission.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle("DELETE PRODUK");
                builder.setMessage("Anda yakin akan delete produk "+GAB+" ?");
                builder.setPositiveButton("YA, HAPUS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                LV.removeView(convertView);
                            }
                        });
                builder.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                builder.show();
            }
        });

        // Rows are appended at the end, so array order in the send button follows the order in
        // which products were added.
        LV.addView(convertView);
    }
}
