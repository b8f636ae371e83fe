/*
 * Lets the user build a list of product rows, each with a quantity, a total, a date-range period
 * and an optional watermarked photo, and submit them either to the server as one multipart request
 * or as one local LitePal record. Rows come from the autocomplete search, a barcode scan or the
 * list_al button, and each row is an inflated child view of LV. The send button reads every row
 * into the parallel arrays products, QLT, TOTAL, DOC and periode, and sendAPI and senLocal consume
 * those arrays, so the arrays must be filled before either is called. The camera flow keeps the
 * tapped photo button in imageViewClick and the target file in capturedImageUri, and
 * onActivityResult reads both back for request code 132, while request code 0 brings back a
 * scanned SKU. After a successful send or local save, a log row is written and the list is
 * cleared.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.ConstantVariable;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.activity.ScannerActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbOOSReason;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.dialog.DateRangeDialog;
import com.eltatia.lotte.app.fragment.HomeFragment;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.FileUtilsNew;
import com.eltatia.lotte.app.utils.UploadUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SalesByPrintOutActivity extends BaseActivity {


    int parInput = 1;
    int jumlahInput = 0;
    /**
     * Set by SalesByPrintOutActivity_MembersInjector when onCreate calls inject; sendAPI builds
     * ServiceAPI from it and also uses it to convert error bodies.
     */
    @Inject
    Retrofit service;
    /**
     * Photo button of the row whose camera was opened last; onActivityResult tags this view with
     * the watermarked image path, so it must be set before SetKamera runs.
     */
    CircleImageView imageViewClick;
    /**
     * File Uri that the camera app writes into; set by SetKamera and read back when request code
     * 132 returns.
     */
    static Uri capturedImageUri;
    File file = null;
    /**
     * Holds the name of each dbOOSReason row, loaded once in onCreate.
     */
    List<String> REASON = new ArrayList<String>();
    private Context ctx;
    private LayoutInflater mInflater;
    /**
     * Parallel arrays where index i describes the i-th row of LV at send time: product code,
     * quantity, total, photo path ("" when the row has none) and period text. Each press of the
     * send button allocates them again.
     */
    private String[] products;
    private String[] QLT;
    private String[] DOC;
    private String[] TOTAL;
    private String[] periode;
    private SessionManager session;
    private LinearLayout LV;
    private FloatingActionButton buttonSend;
    /**
     * Toggle for the list_al button: false means the next press adds every product, true means the
     * next press clears the list.
     */
    private boolean isSelectAll = false;

    /**
     * Last code returned by ScannerActivity.
     */
    private String sku = "";


    /**
     * Removes every product row; runs only after a successful send or local save, so a failed send
     * keeps the rows for another try.
     */
    private void ClearLL(){

        LV.removeAllViews();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_spo);
        // ButterKnife binds onViewAllProduct to list_al; the injection that follows sets service,
        // which must be in place before any send.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        ctx = this;
        session = new SessionManager(ctx);
        // Reason names are loaded before fetchView builds the screen.
        for (dbOOSReason product : LitePal.findAll(dbOOSReason.class)) {
            REASON.add(product.getNama());
        }
        fetchView();
    }

    @OnClick(R.id.list_al)
    public void onViewAllProduct(){
        // Adds one row per entry of DataManager.GABUNGAN, pairing each name with the
        // DataManager.KODE entry at the same index. Rows already on screen stay, so a product
        // added earlier appears twice; the next press removes all rows, including ones added by
        // search or scan.
        if(!isSelectAll) {
            isSelectAll = true;
            int j = 0;
            for (String s : DataManager.GABUNGAN) {
                setAdapter(s, DataManager.KODE[j], null);
                j++;
            }
        }else {
            isSelectAll = false;
            LV.removeAllViews();
        }
    }

    private void scanProduct(String scan){
        // Looks up the first dbProduct whose sku equals the scanned text; a match adds a row with
        // its display name and id, otherwise a toast says no product has that SKU.
        dbProduct product = DataSupport.where("sku = ?", scan).findFirst(dbProduct.class);
        if(product == null ){
            Toast.makeText(this, "Tidak terdapat produk dengan SKU tersebut", Toast.LENGTH_LONG).show();
        }else {
            setAdapter(product.getDisplayName(), product.getIdProduct(), "0");
        }
    }


    private void fetchView(){
        // The names are copied into a list because the adapter takes a List, not the array.
        List<String> GABUNGAN = new ArrayList<String>();
        Collections.addAll(GABUNGAN, DataManager.GABUNGAN);

        AutoCompleteAdapter ap = new AutoCompleteAdapter(ctx,
                android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
                GABUNGAN);

        AutoCompleteTextView acTextView = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
        acTextView.setHint("Cari Product");

        LV = (LinearLayout) findViewById(R.id.listView1);
        mInflater = LayoutInflater.from(ctx);

        setAdapter(null, null, null);
        //AUTO COMPLETE
        acTextView.setThreshold(1);
        acTextView.setAdapter(ap);
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // The chosen text is mapped back to its index in DataManager.GABUNGAN so the
                // DataManager.KODE entry at the same index becomes the row code; for example a
                // selection equal to GABUNGAN[3] gets KODE[3]. Clearing the field afterwards lets
                // the next search start empty.
                String selection = (String)adapterView.getItemAtPosition(position);

                int pos = -1;

                for (int i = 0; i < DataManager.GABUNGAN.length; i++) {
                    if (DataManager.GABUNGAN[i].equals(selection)) {
                        pos = Arrays.asList(DataManager.GABUNGAN).indexOf(selection);
                        break;
                    }
                }
                setAdapter(selection, DataManager.KODE[pos], null);
                acTextView.setText("");
            }
        });

        // The barcode drawable is used only for its intrinsic width, which sizes the tap area at
        // the right edge of the field.
        final Drawable x = getResources().getDrawable(R.drawable.barcode);

        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift inside a right-hand strip as wide as the barcode drawable (field
                // width minus right padding minus drawable width), ScannerActivity opens with
                // request code 0. Every path returns false, so the text view still handles the
                // touch itself; with no right compound drawable the scanner is never opened.
                if (acTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - x.getIntrinsicWidth()) {
                    startActivityForResult(new Intent(ctx, ScannerActivity.class), 0);
                }
                return false;
            }
        });

        buttonSend = (FloatingActionButton)findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every row is validated before anything goes to the network or the database.
                if (LV.getChildCount() <= 0) {
                    Toast.makeText(ctx, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();
                } else {

                    // The arrays are sized to the current row count and filled by row index, which
                    // keeps the values of one row at the same position in each array.
                    products = new String[LV.getChildCount()];
                    QLT = new String[LV.getChildCount()];
                    TOTAL = new String[LV.getChildCount()];
                    DOC = new String[LV.getChildCount()];
                    periode = new String[LV.getChildCount()];

                    for (int i = 0; i < LV.getChildCount(); i++) {

                        EditText etQTY = (EditText) LV.getChildAt(i).findViewById(R.id.etQLT);
                        EditText etTotal = (EditText) LV.getChildAt(i).findViewById(R.id.etTOTAL);
                        CircleImageView docCircle = (CircleImageView) LV.getChildAt(i).findViewById(R.id.documentasi);
                        TextView posm_periode = (TextView) LV.getChildAt(i).findViewById(R.id.posm_periode);
                        TextView code = (TextView) LV.getChildAt(i).findViewById(R.id.code);


                        // One row with an empty quantity, total or period aborts the whole send
                        // with a toast; the arrays stay partly filled and nothing is sent.
                        if (etQTY.getText().toString().equalsIgnoreCase("")
                                || etTotal.getText().toString().equalsIgnoreCase("")
                                || posm_periode.getText().toString().equalsIgnoreCase("")) {

                            Toast.makeText(ctx, "Mohon cek kembali, ada nilai yang belum diisi.", Toast.LENGTH_LONG).show();
                            return;

                        } else {

                            products[i] = code.getText().toString().trim();
                            QLT[i] = etQTY.getText().toString().trim();
                            TOTAL[i] = etTotal.getText().toString().trim();
                            periode[i] = posm_periode.getText().toString().trim();

                            // The photo path comes from the tag set in onActivityResult; a row
                            // with no photo sends "".
                            if (docCircle.getTag() != null) {
                                String photo = docCircle.getTag().toString();
                                DOC[i] = photo;

                            } else {
                                DOC[i] = "";
                            }

                        }

                    }

                    parInput = 1;
                    jumlahInput = LV.getChildCount();
                    // The user chooses between sendAPI and senLocal, and both read the arrays
                    // filled just above.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle("KIRIM DATA");
                    builder.setMessage("Kirim data mengunakan metode ?");
                    builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            sendAPI();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            senLocal();
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }

            }
        });

    }

    /**
     * Records a dbLog entry named by HomeFragment.TARGET_KEY[14] for the check-in outlet
     * (getIDOutletCI, while the sends use getIDOutletPO) with today's date; written after either
     * kind of successful submit.
     */
    private void saveLog(){
        dbLog mlog = new dbLog();
        mlog.setLogName(HomeFragment.TARGET_KEY[14]);
        mlog.setLogOutlet(session.getIDOutletCI());
        mlog.setLogTgl(DateUtils.getDateNow());
        mlog.save();
    }


    private void sendAPI() {
        // Each row adds one photo part under "photo[]" and one string part to each per-row list,
        // in row order, so the server can only pair a product with its quantity, total, period and
        // photo by position. Principle, outlet, user and date go as single parts.
        List<MultipartBody.Part> multipartTypedOutput = new ArrayList<>();
        List<RequestBody> RBQlt = new ArrayList<>();
        List<RequestBody> RBTotal = new ArrayList<>();
        List<RequestBody> RBPRODUCT = new ArrayList<>();
        List<RequestBody> RBPeriode = new ArrayList<>();


        RequestBody RBPrinciple = UploadUtils.createPartFromString(session.getIdPrinciple());
        RequestBody RBOutlet = UploadUtils.createPartFromString(session.getIDOutletPO());
        RequestBody RBUser = UploadUtils.createPartFromString(session.getIdUser());
        RequestBody RBDATE = UploadUtils.createPartFromString(DateUtils.getDateNow());

        int i = 0;
        for (String p : products) {
            multipartTypedOutput.add(UploadUtils.prepareFilePart("photo[]", DOC[i]));
            RBQlt.add(UploadUtils.createPartFromString(QLT[i]));
            RBTotal.add(UploadUtils.createPartFromString(TOTAL[i]));
            RBPeriode.add(UploadUtils.createPartFromString(periode[i]));
            RBPRODUCT.add(UploadUtils.createPartFromString(p));
            i++;
        }
        // The progress dialog stays up until onResponse or onFailure hides it.
        showDialog("Sending Data");
        service.create(ServiceAPI.class)
                .insertSalesByPrintOut(multipartTypedOutput
                        , RBPrinciple
                        , RBOutlet
                        , RBPRODUCT
                        , RBQlt
                        , RBTotal
                        , RBPeriode
                        , RBUser
                        , RBDATE)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call,
                                           Response<SuccessResponses> response) {
                        hideDialog();
                        // On HTTP success the body's messages text replaces "Success" when a body
                        // is present, then the log is saved, rows are cleared and openDialog runs.
                        if (response.isSuccessful()) {
                            String message = "Success";
                            if (response.body() != null)
                                message = response.body().messages;
                            saveLog();
                            Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
                            finishActivty();
                        } else {
                            // The error body is parsed into ErrorInfo with the Retrofit converter;
                            // if parsing throws, error stays null and is still passed to
                            // handleErrorzResponse.
                            Converter<ResponseBody, ErrorInfo> converter =
                                    service.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                            ErrorInfo error = null;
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

    private void finishActivty(){
        // Rows are cleared only on this path, so nothing is lost if a send fails.
        ClearLL();
        openDialog();
    }

    private  void senLocal(){
        // Saves all rows as one dbStockProduct flagged "SPO" and dated as yyyy-MM-dd, storing each
        // parallel array as a list: totals go in qlt2 and photo paths in keterangan. Nothing is
        // uploaded here.
        String tglNow = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        dbStockProduct mStockOut = new dbStockProduct();
        mStockOut.setIdProduct(Arrays.asList(products));
        mStockOut.setIdPrinciple(session.getIdPrinciple());
        mStockOut.setIdOutlet(session.getIDOutletPO());
        mStockOut.setDate(tglNow);
        mStockOut.setIdUser(session.getIdUser());
        mStockOut.setQlt(Arrays.asList(QLT));
        mStockOut.setPERIODE(Arrays.asList(periode));
        mStockOut.setQlt2(Arrays.asList(TOTAL));
        mStockOut.setKeterangan(Arrays.asList(DOC));
        mStockOut.setFlag("SPO");
        mStockOut.save();
        saveLog();
        Toast.makeText(this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        finishActivty();
    }

    //SET KAMERA
    private void SetKamera(int index) {
        // Creates an empty file named by the current time in milliseconds plus ".jpg" in the
        // external storage root, deleting and recreating it if one of that name exists, and hands
        // its file Uri to the camera as EXTRA_OUTPUT. The index becomes the request code; rows
        // pass 132.
        file = null;
        capturedImageUri = null;
        final Calendar c = Calendar.getInstance();
        file = new File(Environment.getExternalStorageDirectory(), c.getTimeInMillis()+".jpg");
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

        boolean installed = FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA,getPackageManager());
        // The capture intent is bound to ConstantVariable.PACKAGE_CAMERA; when that package is
        // absent, a dialog offers its store page instead of opening any other camera.
        if (installed)
        {
            Intent intent = new Intent();
            intent.setPackage(ConstantVariable.PACKAGE_CAMERA);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            startActivityForResult(intent, index);
        }
        else
        {
            AlertDialog.Builder mBuild = new AlertDialog.Builder(this);
            mBuild.setTitle(ConstantVariable.NAME_CAMERA);
            mBuild.setMessage("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?");
            mBuild.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try
                    {
                        // The market scheme is tried first, and the web store address is used when
                        // no activity can handle it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    dialog.dismiss();
                }
            });

            mBuild.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            mBuild.show();

        }

    }



    @Override
    public void onActivityResult(int Index, int Result, Intent data) {
        super.onActivityResult(Index, Result, data);

        // Cancelled or failed results are ignored, so a row keeps its earlier photo tag and the
        // list is unchanged.
        if (Result != RESULT_OK)
            return;

        switch (Index) {

            // Watermarks the photo with user id, "dd MMM yyyy" date, "HH:mm:ss" time, outlet and
            // user name. A copy is saved to a folder named after the outlet, and the button's tag
            // becomes the watermarked path. Any exception leaves the button untagged and shows a
            // toast asking the user to take the photo again.
            case 132:

                try {
                    String path_pikcer = FileUtilsNew.getUriRealPath(SalesByPrintOutActivity.this, capturedImageUri);
                    String tgl3 = new SimpleDateFormat("dd MMM yyyy").format(new Date());
                    String time3 = new SimpleDateFormat("HH:mm:ss").format(new Date());

                    String mPath =  FIleUtils.decodeFileWithWatermark(getAssets(),path_pikcer,
                            session.getIdUser(),tgl3,time3,session.getNameOutlet(),session.getNamaUser(),"","");
                    FIleUtils.saveImageToFolder(mPath, session.getNameOutlet());

                    // The tag is what the send button later reads as this row's photo path.
                    CircleImageView b = this.imageViewClick;
                    b.setTag(mPath);
                    Picasso.with(this).load(new File(mPath)).placeholder(R.drawable.no_media).into(b);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Foto gagal diproses, silakan ambil foto kembali.", Toast.LENGTH_LONG).show();
                }

                break;



            case 0:
                // ScannerActivity returns the code under "SCAN_RESULT"; it is kept in sku and
                // looked up as a product.
                sku = data.getStringExtra("SCAN_RESULT");
                scanProduct(sku);
                break;

        }

    }

    private void setAdapter(String pName, String pKode, String pQTY) {
        // Builds a row only when both name and code are non-null. It fills the name and code,
        // wires the period picker, photo button and delete-on-tap of the name, then appends the
        // row to LV; the append order becomes the array order at send time.
        if (pName != null && pKode != null) {

            View convertView = mInflater.inflate(R.layout.adapter_sales_by_print_out, null);
            TextView product = (TextView) convertView.findViewById(R.id.textView1);
            TextView code = (TextView) convertView.findViewById(R.id.code);
            CircleImageView doc = (CircleImageView) convertView.findViewById(R.id.documentasi);
            TextView posm_periode = (TextView) convertView.findViewById(R.id.posm_periode);
            RelativeLayout posm_periode_con = (RelativeLayout)convertView.findViewById(R.id.posm_periode_con);



            posm_periode_con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateRangeDialog dialog = new DateRangeDialog();
                    dialog.setListener(new DateRangeDialog.Listener() {
                        @Override
                        public void onSelectDate(String startDate, String endDate) {
                            // The period is stored as "start - end"; a row whose period stays
                            // empty blocks sending.
                            posm_periode.setText(startDate + " - " + endDate);
                        }
                    });
                    dialog.show(getFragmentManager(), "DateRangeDialog");
                }
            });


            product.setText(pName);
            code.setText(pKode);

            doc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remembering this row's button before opening the camera is what routes the
                    // photo result to the right row.
                    imageViewClick = doc;
                    SetKamera(132);


                }
            });

            // Only the first three rows keep a visible photo button
            int count = 0;
            // Visible photo buttons among the existing rows are counted, and the new row's button
            // is hidden when three are already visible. Visibility is never recalculated, so
            // deleting a row frees a slot only for rows added afterwards.
            for (int i=0; i<LV.getChildCount(); i++) {
                CircleImageView ivData = (CircleImageView) LV.getChildAt(i).findViewById(R.id.documentasi);
                int l = ivData.getVisibility();
                if (l == View.VISIBLE) {
                    count = count + 1;
                }
            }

            if(count > 2){
                doc.setVisibility(View.GONE);
            }


            product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the product name asks for confirmation; YES removes this row's view
                    // and NO just closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle("DELETE PRODUK");
                    builder.setMessage("Anda yakin akan delete produk " + pName + " ?");
                    builder.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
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

            LV.addView(convertView);
        }

    }

}
