/*
 * Lets the user build a list of products, each with a quantity and an optional note, and then
 * store that list either locally or by posting it to a server. Products enter the list from the
 * autocomplete field, from a barcode scan returned to onActivityResult, or from the show-all
 * button, and every one of these paths ends in setAdapter, which inflates one row into
 * selectedProductLayout. The send button reads each row's code, quantity and note into the
 * parallel arrays products, qlts and ket, and the dialog then hands those arrays to sendOfline or
 * sendToAPI. A successful save on either path writes a log entry and calls finishActivty, which
 * empties the list. fetchView must run in onCreate before any of this, because it sets ctx,
 * session, mInflater and the layout reference.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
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
import com.eltatia.lotte.app.activity.ScannerActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.request.AverageSalesBody;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.utils.DateUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AvarageSalsesActivity extends BaseActivity {

    private LinearLayout selectedProductLayout;
    private LayoutInflater mInflater;
    private FloatingActionButton buttonSend;
    int parInput = 1;
    int jumlahInput = 0;
    /**
     * products, qlts and ket are parallel arrays filled by the send button in row order, so index
     * i of each belongs to the same row. sendOfline and sendToAPI read them as they stood after
     * the last press.
     */
    private String[] products;
    private String[] qlts;
    private String[] ket;
    private Context ctx;
    private SessionManager session;
    /**
     * Makes the show-all button alternate between adding every product and clearing the list.
     */
    private boolean isSelectAll = false;
    private String sku = "";
    private ArrayList<ItemProduct> item_product = new ArrayList<>();
    /**
     * These hold the arrays that fetchView last produced by merging. A later fetchView sees that
     * DataManager already holds the merged array and does not append the competitor entries again.
     * For example, with 3 own and 2 competitor names, the first run leaves GABUNGAN with 5
     * entries; a second run finds GABUNGAN == mergedNames and keeps 5 rather than 7.
     */
    private static String[] mergedNames;
    private static String[] mergedCodes;

    /**
     * Set during onCreate by the application's injector. sendToAPI builds the service from it and
     * also uses it to convert error bodies.
     */
    @Inject
    Retrofit retrofit;

    /**
     * Removes every product row; finishActivty calls it after a save.
     */
    private void ClearLL(){
        selectedProductLayout.removeAllViews();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_oos);
        // Binding wires the list_al view to onViewAllProduct.
        ButterKnife.bind(this);
        ((com.eltatia.lotte.app.Application) getApplication()).obtain().inject(this);
        fetchView();
    }

    @OnClick(R.id.list_al)
    public void onViewAllProduct(){
        // The first press appends a row for every name in GABUNGAN and pairs each name with the
        // code at the same index in KODE. Rows already in the list are kept, so a product can
        // appear twice. The second press removes all rows, including those added by search or
        // scan.
        if (!isSelectAll){
            isSelectAll = true;
            int a=0;
            for(String str: DataManager.GABUNGAN){
                setAdapter(str, DataManager.KODE[a]);
                a++;
            }
        }else{
            isSelectAll = false;
            selectedProductLayout.removeAllViews();
        }
    }

    /**
     * Records a local log entry tagged AS, with the checked-in outlet and today's date. It is
     * called only after a save succeeds.
     */
    private void saveLog(){
        dbLog log = new dbLog();
        log.setLogName("AS");
        log.setLogOutlet(session.getIDOutletCI());
        log.setLogTgl(DateUtils.getDateNow());
        log.save();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one used when the scanner is started from the barcode icon. A scan
        // that does not return RESULT_OK leaves the list unchanged.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                sku = data.getStringExtra("SCAN_RESULT");
                scanProduct(sku);
            }
        }
    }

    /**
     * Looks up the first local product whose sku equals the scanned value. On a miss it shows a
     * toast and adds nothing; on a hit it adds a row with the product's display name and id.
     */
    private void scanProduct(String _sku){
        dbProduct product = DataSupport.where("sku = ?",_sku).findFirst(dbProduct.class);
        if (product == null) {
            Toast.makeText(this, "Tidak terdapat produk dengan SKU tersebut", Toast.LENGTH_LONG).show();
        }else{
            setAdapter(product.getDisplayName(), product.getIdProduct());
        }
    }

    private void fetchView() {

        // The merge runs only when DataManager's array is not the one this class last produced.
        // The check compares references, not contents.
        if (DataManager.GABUNGAN != mergedNames) {
            List<String> mergeNAME = new ArrayList<String>();
            mergeNAME.addAll(Arrays.asList(DataManager.GABUNGAN));
            mergeNAME.addAll(Arrays.asList(DataManager.GABUNGAN_COMP));
            DataManager.GABUNGAN = mergeNAME.toArray(new String[0]);
            mergedNames = DataManager.GABUNGAN;
        }

        if (DataManager.KODE != mergedCodes) {
            List<String> mergeKODE = new ArrayList<String>();
            mergeKODE.addAll(Arrays.asList(DataManager.KODE));
            mergeKODE.addAll(Arrays.asList(DataManager.KODE_COMP));
            DataManager.KODE = mergeKODE.toArray(new String[0]);
            mergedCodes = DataManager.KODE;
        }

        // ctx and session must be set before the click handlers below run, because the dialogs and
        // both save paths use them.
        ctx = this;
        session = new SessionManager(ctx);
        ArrayList<String> itemAll = new ArrayList<String>();
        // The adapter gets its own list copied from the merged names.
        Collections.addAll(itemAll, DataManager.GABUNGAN);

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, itemAll);
        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

        selectedProductLayout = (LinearLayout) findViewById(R.id.listView1);
        mInflater = LayoutInflater.from(ctx);

        // This call adds no row, because setAdapter ignores null arguments.
        setAdapter(null, null);

        // Suggestions appear after a single typed character.
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                // The click position refers to the filtered suggestions, not the full list. The
                // chosen name is therefore looked up again in GABUNGAN to find the index of its
                // code in KODE, which relies on both arrays having been merged in the same order
                // above.
                final String item = (String) arg0.getItemAtPosition(arg2);
                List<String> list = Arrays.asList(DataManager.GABUNGAN);
                int posisi=list.indexOf(item);
                setAdapter(item, DataManager.KODE[posisi]);
                // The field is cleared so the next search starts empty.
                acTextView.setText("");
            }
        });

        final Drawable x = getResources().getDrawable(R.drawable.barcode);
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand compound drawable. When the field has none, a touch is
                // never treated as a scan request.
                if(acTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if(event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // a tap on the barcode icon at the right edge opens the scanner
                if(event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - x.getIntrinsicWidth()) {
                    Intent intent = new Intent(AvarageSalsesActivity.this, ScannerActivity.class);
                    startActivityForResult(intent, 0);
                }
                // Returning false in every case keeps the field's normal touch handling, so the
                // tap still reaches the text field.
                return false;
            }
        });

        buttonSend = (FloatingActionButton) findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedProductLayout.getChildCount() <= 0){
                    Toast.makeText(AvarageSalsesActivity.this, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();
                }else{
                    // The arrays are recreated at the current row count on every press, so rows
                    // removed since the last press leave no stale entries.
                    products = new String[selectedProductLayout.getChildCount()];
                    qlts = new String[selectedProductLayout.getChildCount()];
                    ket = new String[selectedProductLayout.getChildCount()];

                    for (int i = 0; i < selectedProductLayout.getChildCount(); i++)
                    {
                        // Each row is read back through the ids that setAdapter's row layout
                        // provides. The code comes from the TextView where setAdapter stored it.
                        TextView code = (TextView) selectedProductLayout.getChildAt(i).findViewById(R.id.code);
                        EditText etQLT = (EditText) selectedProductLayout.getChildAt(i).findViewById(R.id.etQLT);
                        EditText etKeterangan = (EditText) selectedProductLayout.getChildAt(i).findViewById(R.id.etKeterangan);
                        products[i] = code.getText().toString().trim();
                        qlts[i] = etQLT.getText().toString().trim();
                        ket[i] = etKeterangan.getText().toString().trim();
                        // Only the quantity is required; the note may be empty. The check uses the
                        // trimmed text, so a quantity made only of spaces is treated as empty.
                        if (qlts[i].equalsIgnoreCase("")) {
                            Toast.makeText(AvarageSalsesActivity.this, "Mohon cek kembali, ada nilai yang belum diisi.", Toast.LENGTH_LONG).show();
                            // The first empty quantity stops the loop before the dialog is built,
                            // so nothing is sent.
                            return;
                        }
                    }
                    parInput = 1;
                    jumlahInput = selectedProductLayout.getChildCount();

                    AlertDialog.Builder builder = new AlertDialog.Builder(AvarageSalsesActivity.this);
                    builder.setTitle("KIRIM DATA");
                    builder.setMessage("Kirim data mengunakan metode ?");
                    // The positive button posts to the server, and the negative button saves
                    // locally.
                    builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            sendToAPI();
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            sendOfline();
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        });
    }

    /**
     * Saves all rows as a single dbStockProduct record whose product, quantity and note fields are
     * lists in row order. The record is flagged avarage_sales and takes the principle, outlet and
     * user from the session, with today's date.
     */
    private void sendOfline(){
        dbStockProduct stockProduct = new dbStockProduct();
        stockProduct.setIdProduct(Arrays.asList(products));
        stockProduct.setQlt(Arrays.asList(qlts));
        stockProduct.setIdPrinciple(session.getIdPrinciple());
        stockProduct.setIdOutlet(session.getIDOutletPO());
        stockProduct.setDate(DateUtils.getDateNow());
        stockProduct.setIdUser(session.getIdUser());
        stockProduct.setKeterangan(Arrays.asList(ket));
        stockProduct.setFlag("avarage_sales");
        stockProduct.save();

        saveLog();
        Toast.makeText(AvarageSalsesActivity.this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        finishActivty();
    }

    /**
     * Builds one request body per row by pairing products[a] with qlts[a] and ket[a]. All bodies
     * are sent together in one asynchronous call.
     */
    private void sendToAPI() {
        List<AverageSalesBody> bodies = new ArrayList<>();
        int a=0;
        for (String str : products) {
            bodies.add(new AverageSalesBody(session.getIdPrinciple(),
                    session.getIDOutletPO(),
                    str,
                    qlts[a],
                    ket[a],
                    session.getIdUser(),
                    DateUtils.getDateNow(),
                    "1"));
            a++;
        }
        final ServiceAPI serviceAPI = retrofit.create(ServiceAPI.class);

        // The progress dialog is shown before enqueueing and hidden first in both callbacks. It
        // therefore closes whether the call succeeds, returns an error status or fails.
        showDialog("Sending Data");
        Call<SuccessResponses> callServices = serviceAPI.insertAverageSales(bodies);
        callServices.enqueue(new retrofit2.Callback<SuccessResponses>() {
            @Override
            public void onResponse(retrofit2.Call<SuccessResponses> call,
                                   retrofit2.Response<SuccessResponses> response) {
                hideDialog();
                if (response.isSuccessful()) {
                    saveLog();
                    // A successful response with no body still shows the text Success.
                    String message = response.body() != null ? response.body().messages : "Success";
                    Toast.makeText(AvarageSalsesActivity.this, message, Toast.LENGTH_LONG).show();
                    finishActivty();
                } else {
                    // For an error status, the error body is parsed into ErrorInfo with this
                    // Retrofit's converters. If parsing throws, errorResponse stays null and is
                    // passed on as null.
                    Converter<ResponseBody, ErrorInfo> errorConverter =
                            retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    ErrorInfo errorResponse = null;
                    try {
                        errorResponse = errorConverter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    handleErrorzResponse(errorResponse);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SuccessResponses> call, Throwable t) {
                hideDialog();
                handleFailureAPI(t);
            }
        });
    }

    /**
     * Empties the product list, then calls the base activity's openDialog.
     */
    private void finishActivty(){
        ClearLL();
        openDialog();
    }

    /**
     * Add a selected product to the layout
     */
    private void setAdapter(final String name, final String code) {
        // Does nothing unless both name and code are non-null. The row shows the name and keeps
        // the code in a TextView for the send button to read. Tapping the name asks for
        // confirmation before removing that row. No duplicate check is made.
        if (name != null && code != null){
            final View convertView = mInflater.inflate(R.layout.adapter_avarage_sales, null);
            final TextView textView = (TextView) convertView.findViewById(R.id.textView1);
            final TextView textViewCode = (TextView) convertView.findViewById(R.id.code);
            final EditText etQLT = (EditText) convertView.findViewById(R.id.etQLT);
            textView.setText(name);
            textViewCode.setText(code);
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle("DELETE PRODUK");
                    builder.setMessage("Anda yakin akan delete produk "+name+" ?");
                    builder.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes exactly the row captured by this listener, whatever its
                            // current position in the list.
                            selectedProductLayout.removeView(convertView);
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            });

            selectedProductLayout.addView(convertView);
        }
    }
}
