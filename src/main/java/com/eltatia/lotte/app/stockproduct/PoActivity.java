/*
 * Lets a user build a purchase-order list of products for the session's PO outlet and submit it to
 * a server or save it to the local LitePal database. onCreate starts two async loads: brands for a
 * brand filter, and products, which fill the static DataManager arrays and then build the screen
 * in fetchView. Each chosen product becomes one inflated row in LV through setAdapter, whether it
 * comes from the product autocomplete, a brand pick, the all-products toggle or a barcode scan.
 * The send button copies every row's fields into parallel arrays, and a dialog then runs either
 * sendToAPI (multipart upload) or sendOfline (one dbStockProduct record). Camera and date-picker
 * actions fill row fields, and onActivityResult routes results by request code: 0 for a scan and 6
 * for a photo.
 */
package com.eltatia.lotte.app.stockproduct;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.ConstantVariable;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.ItemProduct;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.activity.ScannerActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbBrand;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbProductByOutlet;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.UploadUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PoActivity extends BaseActivity {
    /**
     * Holds one child view per selected product, in display order; it is assigned only in
     * fetchView, so it stays null until the product query has finished.
     */
    private LinearLayout LV;
    private String[] NAMABRAND, IDBRAND, BRANDID, GABUNGAN, KODE, NAMA;
    /**
     * Parallel arrays filled by the send handler: index i always describes row i of LV at the
     * moment of sending.
     */
    private String[] ket, nama_toko, expired_po, no_po;
    @BindView(R.id.autoCompleteTextView2) AutoCompleteTextView autoCompleteTextView2;
    /**
     * Reset to 1 and to the current row count each time the send button is pressed with at least
     * one row.
     */
    int parInput = 1, jumlahInput = 0;
    /**
     * Same row-indexed parallel arrays as above; sendToAPI and sendOfline read them after the send
     * handler has sized and filled them.
     */
    private String[] products, qlts, sku, stock;
    private FloatingActionButton buttonSend;
    /**
     * The image view of the row whose photo icon was tapped last; the photo result for request
     * code 6 is applied to this view.
     */
    private View imageViewClick;
    private Context ctx;
    private boolean isSelectAll = false;
    File file = null;
    /**
     * Static, so the output URI set by SetKamera is still reachable when onActivityResult handles
     * request code 6.
     */
    static Uri capturedImageUri;
    private LayoutInflater mInflater;
    private SessionManager session;
    @Inject Retrofit retrofit;
    private ArrayList<ItemProduct> item_product = new ArrayList<ItemProduct>();

    /**
     * Drops every product row; it runs after a successful offline save or a successful server
     * response.
     */
    private void ClearLL() {
        LV.removeAllViews();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_po);
        // Views are bound before injection and loading, because both async callbacks use the bound
        // autocomplete field and the injected Retrofit instance.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        session = new SessionManager(this);
        // Both loads are asynchronous, so their callbacks can finish in either order.
        fetchBrand();
        fetchDataProduct();
    }

    private void fetchBrand() {
        // Loads all brands and wires the brand autocomplete; picking a brand adds rows for all of
        // that brand's products.
        LitePal.findAllAsync(dbBrand.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // Both arrays are sized from the result and filled in the same loop, so BRANDID[i]
                // is the id of the brand whose name is NAMABRAND[i].
                BRANDID = new String[t.size()];
                NAMABRAND = new String[t.size()];
                int i = 0;
                for(dbBrand objek: (List<dbBrand>) t){
                    BRANDID[i] = objek.getIdBrand();
                    NAMABRAND[i] = objek.getNama();
                    i++;
                }
                ArrayList<String> mLocationEntity = new ArrayList<String>();
                Collections.addAll(mLocationEntity, NAMABRAND);
                AutoCompleteAdapter adapter = new AutoCompleteAdapter(PoActivity.this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, mLocationEntity);
                // A threshold of 1 shows suggestions after the first typed character.
                autoCompleteTextView2.setThreshold(1);
                autoCompleteTextView2.setAdapter(adapter);
                autoCompleteTextView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                        String selected = (String) arg0.getItemAtPosition(pos);
                        // Maps the chosen name back to its array position; if two brands share a
                        // name, indexOf returns the first one.
                        int index = Arrays.asList(NAMABRAND).indexOf(selected);
                        String idBrand = BRANDID[index];
                        // Scans the product arrays filled by fetchDataProduct and adds one row for
                        // each product with the matching brand id, so a brand with three products
                        // adds three rows.
                        for(int i=0;i<DataManager.GABUNGAN.length;i++){
                            if(DataManager.IDBRAND[i].equalsIgnoreCase(idBrand)){
                                setAdapter(DataManager.GABUNGAN[i], DataManager.KODE[i]);
                                autoCompleteTextView2.setText("");
                            }
                        }
                    }
                });
            }
        });
    }

    private void fetchDataProduct() {
        // The dialog stays up until hideDialog runs inside the async callback.
        showDialog("Please Wait ..");
        // Synchronous query: when the PO outlet has any outlet-specific products, the async query
        // below reads that table; otherwise it falls back to the general product table.
        final List<dbProductByOutlet> tbpbolist = DataSupport.where("idOutlet = ?", session.getIDOutletPO()).find(dbProductByOutlet.class);
        Class<?> mClass = (tbpbolist.size()>0)?dbProductByOutlet.class:dbProduct.class;
        // Only records tagged "own" are requested from whichever table was chosen.
        DataSupport.where("tag = ?", "own").findAsync(mClass).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                List<String> kode = new ArrayList<>();
                List<String> name = new ArrayList<>();
                List<String> idBrand = new ArrayList<>();
                List<String> gabungan = new ArrayList<>();
                // An empty result leaves all four lists empty; the view is still built, just with
                // nothing to suggest.
                if(t.size()>0){
                    // The element type of the first result tells which table was queried.
                    if(t.get(0) instanceof dbProduct){
                        for(T objek:t){
                            if(objek instanceof dbProduct){
                                dbProduct obj = (dbProduct) objek;
                                kode.add(obj.getIdProduct());
                                name.add(obj.getNama());
                                idBrand.add(obj.getIdBrand());
                                gabungan.add(obj.getDisplayName());
                            }
                        }
                    }else{
                        // This branch takes its rows from the synchronous tbpbolist, not from t,
                        // and applies the "own" tag filter itself.
                        for(dbProductByOutlet objek:tbpbolist){
                            if(objek.getTag().equalsIgnoreCase("own")){
                                kode.add(objek.getIdProduct());
                                name.add(objek.getNama());
                                idBrand.add(objek.getIdBrand());
                                gabungan.add(objek.getDisplayName());
                            }
                        }
                    }
                }
                hideDialog();
                // These static arrays are index-aligned: KODE[i], NAME[i], GABUNGAN[i] and
                // IDBRAND[i] all describe one product, and every later lookup relies on that
                // shared index.
                DataManager.KODE = kode.toArray(new String[kode.size()]);
                DataManager.NAME = name.toArray(new String[name.size()]);
                // GABUNGAN is filled from the name list, so the autocomplete entries and row
                // titles show product names.
                DataManager.GABUNGAN = name.toArray(new String[name.size()]);
                DataManager.IDBRAND = idBrand.toArray(new String[idBrand.size()]);
                // fetchView runs only after the arrays are filled, because it builds the
                // autocomplete from GABUNGAN.
                fetchView();
            }
        });
    }

    /**
     * Writes a "POA" log entry; it uses the check-in outlet id, not the PO outlet id that the
     * submitted data uses.
     */
    private void saveLog() {
        dbLog mlog = new dbLog();
        mlog.setLogName("POA");
        mlog.setLogOutlet(session.getIDOutletCI());
        mlog.setLogTgl(DateUtils.getDateNow());
        mlog.save();
    }

    /**
     * Works as a toggle: the first click appends one row per product (five products add five rows,
     * on top of any existing rows), and the next click removes every row, manually added ones
     * included.
     */
    @OnClick(R.id.allProduct)
    public void onViewAllProduct(){
        if (!isSelectAll) {
            isSelectAll = true;
            int j = 0;
            for(String product_name:DataManager.GABUNGAN){
                setAdapter(product_name, DataManager.KODE[j]);
                j++;
            }
        } else {
            isSelectAll = false;
            LV.removeAllViews();
        }
    }

    /**
     * Looks up the scanned code by SKU in the general product table, whichever table fed the
     * autocomplete; findFirst takes the first match.
     */
    private void scanProduct(String searchValue){
        dbProduct product = DataSupport.where("sku = ?",searchValue).findFirst(dbProduct.class);
        if(product == null){
            Toast.makeText(this, "Tidak terdapat produk dengan SKU tersebut", Toast.LENGTH_LONG).show();
        }else{
            setAdapter(product.getDisplayName(), product.getIdProduct());
        }
    }

    /**
     * Builds the product autocomplete, the barcode-icon tap handling and the send button over the
     * loaded DataManager arrays.
     */
    private void fetchView(){
        ctx = this;
        ArrayList<String> mLocationEntity = new ArrayList<String>();
        Collections.addAll(mLocationEntity, DataManager.GABUNGAN);
        final AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, mLocationEntity);
        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        LV = (LinearLayout) findViewById(R.id.listView1);
        mInflater = LayoutInflater.from(ctx);
        // Passing nulls hits the null guard in setAdapter, so this adds no row.
        setAdapter(null, null);
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                String selected = (String) arg0.getItemAtPosition(pos);
                // The position in GABUNGAN gives the product code at the same index in KODE.
                int index = Arrays.asList(DataManager.GABUNGAN).indexOf(selected);
                setAdapter(selected, DataManager.KODE[index]);
                acTextView.setText("");
            }
        });
        // Only the icon's intrinsic width is used, to find the tap area at the right edge.
        final Drawable barcodeIcon = getResources().getDrawable(R.drawable.barcode);
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compound drawables come in the order left, top, right, bottom, so index 2 is the
                // right-hand icon.
                final int DRAWABLE_RIGHT = 2;
                if (acTextView.getCompoundDrawables()[DRAWABLE_RIGHT] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A tap counts as an icon tap when x is past width minus right padding minus icon
                // width; with width 600, padding 20 and an icon 48 wide, any x above 532 opens the
                // scanner.
                if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight()
                        - barcodeIcon.getIntrinsicWidth()) {
                    Intent mIntent = new Intent(PoActivity.this, ScannerActivity.class);
                    // Request code 0 is matched in onActivityResult, which reads the scan text.
                    startActivityForResult(mIntent, 0);
                }
                // Returning false even after launching the scanner lets the text field handle the
                // touch normally as well.
                return false;
            }
        });
        buttonSend = (FloatingActionButton) findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With no rows, a toast is shown and nothing is sent.
                if (LV.getChildCount() > 0) {
                    // Every array is sized to the current row count, so row i of LV fills index i
                    // of each array.
                    products = new String[LV.getChildCount()];
                    qlts = new String[LV.getChildCount()];
                    ket = new String[LV.getChildCount()];
                    nama_toko = new String[LV.getChildCount()];
                    expired_po = new String[LV.getChildCount()];
                    sku = new String[LV.getChildCount()];
                    no_po = new String[LV.getChildCount()];
                    stock = new String[LV.getChildCount()];
                    for (int i = 0; i < LV.getChildCount(); i++) {
                        View mviewdata = LV.getChildAt(i);
                        TextView code = (TextView) mviewdata.findViewById(R.id.code);
                        EditText qlt = (EditText) mviewdata.findViewById(R.id.etQLT);
                        EditText keterangan = (EditText) mviewdata.findViewById(R.id.etKeterangan);
                        EditText etStock = (EditText) mviewdata.findViewById(R.id.etStock);
                        ImageView iamgeView = (ImageView) mviewdata.findViewById(R.id.iamgeView);
                        TextView etExpiredPO = (TextView) mviewdata.findViewById(R.id.etExpiredPO);
                        EditText etSKU = (EditText) mviewdata.findViewById(R.id.etSKU);
                        EditText noPO = (EditText) mviewdata.findViewById(R.id.noPO);
                        products[i] = code.getText().toString().trim();
                        qlts[i] = qlt.getText().toString().trim();
                        ket[i] = keterangan.getText().toString().trim();
                        no_po[i] = noPO.getText().toString().trim();
                        // The image view's tag holds the path of the watermarked photo; rows
                        // without a photo get an empty string.
                        if(iamgeView.getTag()==null){
                            nama_toko[i] = "";
                        }else{
                            nama_toko[i] = iamgeView.getTag().toString();
                        }
                        // Unlike the other fields, the stock text is not trimmed.
                        stock[i] = etStock.getText().toString();
                        expired_po[i] = etExpiredPO.getText().toString().trim();
                        sku[i] = etSKU.getText().toString().trim();
                    }
                    parInput = 1;
                    jumlahInput = LV.getChildCount();
                    // The chosen button decides whether the arrays just filled are uploaded or
                    // stored locally.
                    AlertDialog.Builder builder = new AlertDialog.Builder(PoActivity.this);
                    builder.setTitle("KIRIM DATA");
                    builder.setMessage("Kirim data mengunakan metode ?");
                    builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendToAPI();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendOfline();
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    Toast.makeText(PoActivity.this, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Stores every row, including rows with empty quantity fields, as list fields of one
     * dbStockProduct flagged "po", then logs and clears the screen.
     */
    private void sendOfline(){
        dbStockProduct mStock = new dbStockProduct();
        mStock.setIdProduct(Arrays.asList(products));
        mStock.setQlt(Arrays.asList(qlts));
        mStock.setQlt2(Arrays.asList(stock));
        mStock.setIdPrinciple(session.getIdPrinciple());
        mStock.setIdOutlet(session.getIDOutletPO());
        mStock.setDate(DateUtils.getDateNow());
        mStock.setIdUser(session.getIdUser());
        mStock.setKeterangan(Arrays.asList(ket));
        mStock.setNama_toko(Arrays.asList(nama_toko));
        mStock.setExpired_po(Arrays.asList(expired_po));
        mStock.setSku(Arrays.asList(sku));
        mStock.setNo_po(Arrays.asList(no_po));
        mStock.setFlag("po");
        mStock.save();
        saveLog();
        Toast.makeText(this, "Data berhasil di simpan ofline",Toast.LENGTH_LONG).show();
        finishActivty();
    }

    /**
     * Clears all rows and then calls openDialog.
     */
    private void finishActivty() {
        ClearLL();
        openDialog();
    }

    /**
     * Builds parallel multipart lists from the row arrays and posts them in a single asynchronous
     * call.
     */
    private void sendToAPI(){
        List<MultipartBody.Part> foto = new ArrayList<>();

        List<RequestBody> mapX_idProduct = new ArrayList<>();
        List<RequestBody> sku = new ArrayList<>();
        List<RequestBody> no_po = new ArrayList<>();
        List<RequestBody> mapX_qlt = new ArrayList<>();
        List<RequestBody> mapX_qlt2 = new ArrayList<>();
        List<RequestBody> expired_po = new ArrayList<>();
        List<RequestBody> keterangan = new ArrayList<>();
        List<RequestBody> namaFotoToko = new ArrayList<>();

        // These values go once per request; the par part is always "1".
        RequestBody mapr_idPrinciple = UploadUtils.createPartFromString(session.getIdPrinciple());
        RequestBody mapr_idOutlet = UploadUtils.createPartFromString(session.getIDOutletPO());
        RequestBody mapr_idUser = UploadUtils.createPartFromString(session.getIdUser());
        RequestBody mapr_date = UploadUtils.createPartFromString(DateUtils.getDateNow());
        RequestBody mapr_par = UploadUtils.createPartFromString("1");

        int i = 0;
        for(String product:products){
            // A row is skipped only when both stock and quantity are empty; quantity "3" with
            // stock "" is still sent. A skipped row is left out of every list, so the lists stay
            // aligned with each other.
            if(!stock[i].equalsIgnoreCase("") || !qlts[i].equalsIgnoreCase("")){
                // Each sent row adds exactly one name entry, either empty or the photo's file
                // name, so namaFotoToko stays row-aligned even though foto holds only the rows
                // that have photos.
                if(StringUtils.isBlank(nama_toko[i])){
                    //Tidak melampirkan foto
                    namaFotoToko.add(UploadUtils.createPartFromString(nama_toko[i]));
                }else{
                    //Melampirkan foto
                    foto.add(UploadUtils.prepareFilePart("photo[]", nama_toko[i]));
                    // Only the base name is sent here; the file itself goes as a "photo[]" part.
                    namaFotoToko.add(UploadUtils.createPartFromString(new File(nama_toko[i]).getName()));
                }

                mapX_idProduct.add(UploadUtils.createPartFromString(product));
                // The local list named sku shadows the field, so this.sku reads the row array.
                sku.add(UploadUtils.createPartFromString(this.sku[i]));
                no_po.add(UploadUtils.createPartFromString(this.no_po[i]));
                mapX_qlt.add(UploadUtils.createPartFromString(qlts[i]));
                mapX_qlt2.add(UploadUtils.createPartFromString(stock[i]));
                expired_po.add(UploadUtils.createPartFromString(this.expired_po[i]));
                keterangan.add(UploadUtils.createPartFromString(ket[i]));
            }
            i++;
        }

        showDialog("Sending Data");
        ServiceAPI apiService = retrofit.create(ServiceAPI.class);
        // Arguments are passed by position and must match the parameter order of insertPo; here
        // expired_po comes before mapX_qlt2.
        Call<SuccessResponses> apiCall = apiService.insertPo(foto,
                mapr_idPrinciple,
                mapr_idOutlet,
                mapX_idProduct,
                sku,
                no_po,
                mapX_qlt,
                expired_po,
                mapX_qlt2,
                keterangan,
                mapr_idUser,
                mapr_date,
                mapr_par,
                namaFotoToko);
        // The call runs in the background; Retrofit delivers the callbacks on the Android main
        // thread, so updating the UI there is allowed.
        apiCall.enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                if(response.isSuccessful()){
                    saveLog();
                    // Falls back to "Success" when the response has no body.
                    String msg = (response.body()!=null)?response.body().messages:"Success";
                    Toast.makeText(PoActivity.this, msg, Toast.LENGTH_LONG).show();
                    finishActivty();
                }else{
                    // Non-2xx responses are parsed into ErrorInfo with the same Retrofit
                    // converters; if parsing throws, error stays null and is passed on as null.
                    Converter<ResponseBody, ErrorInfo> errorConverter = retrofit
                            .responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    ErrorInfo error = null;
                    try {
                        error = errorConverter.convert(response.errorBody());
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
     * Opens a date picker set to today and writes the chosen date into the given view as
     * year-month-day without zero padding; month index 2 and day 5 give year-3-5, since Calendar
     * months start at 0.
     */
    public void initCalendar(final TextView tView) {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mdp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                tView.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
            }
        }, mYear, mMonth, mDay);
        mdp.show();
    }

    /**
     * Inflates one product row for the given name and code and appends it to LV; if either
     * argument is null it does nothing. Principle id "24" selects the alternative row layout and
     * hides container_other.
     */
    @SuppressLint("InflateParams") private void setAdapter(final String name, final String code) {
        if (name != null && code != null) {
            View mView = mInflater.inflate(R.layout.adapter_po, null);
            if(session.getIdPrinciple().equalsIgnoreCase("24")){
                mView = mInflater.inflate(R.layout.adapter_po_wardah, null);
            }

            TextView tvTags = (TextView) mView.findViewById(R.id.textView1);
            TextView textView3 = (TextView) mView.findViewById(R.id.code);
            EditText etQLT = (EditText) mView.findViewById(R.id.etQLT);
            final TextView etExpiredPO = (TextView) mView.findViewById(R.id.etExpiredPO);
            ImageView iamgeView = (ImageView) mView.findViewById(R.id.iamgeView);

            LinearLayout container_other = (LinearLayout) mView.findViewById(R.id.container_other);

            tvTags.setText(name);
            textView3.setText(code);

            //ADMIN WARDAH
            if(session.getIdPrinciple().equalsIgnoreCase("24")){
                container_other.setVisibility(View.GONE);
            }else {
                container_other.setVisibility(View.VISIBLE);
            }

            // The tapped view is saved before the camera opens, so the photo result for request
            // code 6 is applied to the right row.
            iamgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageViewClick = v;
                    SetKamera(6);
                }
            });

            etExpiredPO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initCalendar(etExpiredPO);
                }
            });

            // A final copy of the row view is kept so the delete dialog removes this exact row.
            final View convertView = mView;
            // Tapping the product name asks for confirmation and then deletes the row.
            tvTags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle("DELETE PRODUK");
                    builder.setMessage("Anda yakin akan delete produk "+name+" ?");
                    builder.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Later rows move up one position, so the arrays built on send follow
                            // the current order.
                            LV.removeView(convertView);
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.show();
                }
            });

            LV.addView(mView);
        }
    }

    /**
     * Creates an empty, timestamp-named .jpg in the root of external storage, recreating it if
     * that name already exists, and passes its URI as the capture output. It opens only the
     * configured camera package; if that package is missing, it offers to open the package's store
     * page instead.
     */
    private void SetKamera(final int p) {
        file = null;
        capturedImageUri = null;
        Calendar cal = Calendar.getInstance();
        file = new File(Environment.getExternalStorageDirectory(),
                (cal.getTimeInMillis() + ".jpg"));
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
        // The URI is kept in the static field so onActivityResult can locate the captured file.
        capturedImageUri = Uri.fromFile(file);
        if(FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA,getPackageManager())){
            Intent mIntent = new Intent();
            mIntent.setPackage(ConstantVariable.PACKAGE_CAMERA);
            mIntent.setAction("android.media.action.IMAGE_CAPTURE");
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            startActivityForResult(mIntent, p);
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(ConstantVariable.NAME_CAMERA);
            builder.setMessage("App ini hanya bisa digunakan dengan menggunakan " + "OPEN CAMERA App ?");
            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Tries the market URI scheme first; if no activity handles it, the web
                        // store page is opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    } catch (android.content.ActivityNotFoundException anfe) {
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
    public void onActivityResult(final int requestCode, int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled photo leaves the row's previous
        // image and tag unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // The scanner returns its text under the "SCAN_RESULT" extra.
            String contents = data.getStringExtra("SCAN_RESULT");
            scanProduct(contents);
        }
        if (requestCode == 6) {
            try {
                // Drops the first six characters of the file URI string and passes the rest as the
                // path to the watermark routine.
                String fpath = capturedImageUri.toString().substring(6);
                // The current date and time are stamped into the watermark together with the user
                // id, the outlet name and the user name.
                String date = new SimpleDateFormat("dd MMM yyyy").format(new Date());
                String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
                String fnew = FIleUtils.decodeFileWithWatermark(getAssets(),
                        fpath,
                        session.getIdUser(),
                        date, time,
                        session.getNamaOutletSPG(),
                        session.getNamaUser(),
                        "",
                        "");
                // Any exception in this block is reported to the user. The image and its tag then
                // keep their previous values.
                ImageView imageView = ((ImageView)imageViewClick);
                imageView.setTag(fnew); // fnew = namafile dari foto yang di case
                // Shows the watermarked file in the tapped view, with a placeholder image while it
                // loads.
                Picasso.with(this).load(new File(fnew)).placeholder(R.drawable.no_media).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Foto gagal disimpan, silakan ambil ulang foto.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
