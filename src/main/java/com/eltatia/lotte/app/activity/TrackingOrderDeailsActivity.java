/*
 * Lists the locally stored tracking-order products and lets the user build a list of rows, one per
 * chosen product, through an autocomplete search or a show-all toggle, each row taking an order
 * quantity or a survey reason. On send, every row is checked and copied into parallel arrays
 * indexed by row position, and the user picks server or local storage. InserOOS then handles one
 * row per execution and chains itself, using parInput as the 1-based cursor up to jumlahInput.
 * After each row succeeds, the remaining count of the matching dbTrackingOrders record is reduced.
 * After the last row, the rows are cleared and a menu dialog opens.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.ItemProduct;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbTrackingOrderDetail;
import com.eltatia.lotte.app.db.dbTrackingOrders;
import com.eltatia.lotte.app.dialog.MenuProductDialog;
import com.eltatia.lotte.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class TrackingOrderDeailsActivity extends AppCompatActivity {
    // Detail Tracking
    String[] productLabels;
    /**
     * KODE and SISA run parallel to productLabels, so the same index always refers to the same
     * dbTrackingOrders record loaded in onCreate.
     */
    String[] KODE;
    String[] SISA;
    /**
     * Holds one inflated row per chosen product, and the order of its children fixes the index
     * each row gets in the send arrays.
     */
    private LinearLayout productListLayout;
    private LayoutInflater mInflater;

    private Context ctx;
    private ProgressDialog pDialog;
    private SessionManager session;
    private FloatingActionButton buttonSend;
    //Insert data
    private String[] products, qlts, ket, survery_stat, survey_alasan,left;
    /**
     * parInput is the 1-based position of the row InserOOS is currently sending, so the arrays are
     * read at parInput - 1; jumlahInput is the number of rows captured when send was pressed.
     */
    int parInput = 1, jumlahInput = 0;
    /**
     * Never reassigned in this class, so every offline record gets this empty value as its date.
     */
    private String tglKosong = "";
    /**
     * Set by the send dialog's buttons and read in doInBackground to choose between the HTTP post
     * and the local save.
     */
    private boolean isOnline = false;

    @BindView(R.id.outlet_text)
    TextView outletText;

    /**
     * Tracks whether the show-all toggle last added every product or last cleared the list.
     */
    private boolean isSelectAll = false;
    private ArrayList<ItemProduct> item_product = new ArrayList<>();

    /**
     * Opens after the last row is stored; the open-menu and back-home choices both finish this
     * activity, while close only dismisses the dialog.
     */
    private void openDialog() {
        final MenuProductDialog dialog = new MenuProductDialog();
        dialog.setListener(new MenuProductDialog.Listener() {
            @Override
            public void onOpenMenu() {
                TrackingOrderDeailsActivity.this.finish();
            }

            @Override
            public void onBackHome() {
                TrackingOrderDeailsActivity.this.finish();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "MenuProductDialog");
    }

    private void ClearLL() {
        productListLayout.removeAllViews();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_to_details);
        ButterKnife.bind(this);
        session = new SessionManager(TrackingOrderDeailsActivity.this);

        //mengambil data list product tracking order
        int idx = 0;
        // Loads every dbTrackingOrders row, and the three arrays are sized to that count, so an
        // empty table gives empty arrays and an empty dropdown.
        List<dbTrackingOrders> dbTrackingOrderses = DataSupport.findAll(dbTrackingOrders.class);
        productLabels = new String[dbTrackingOrderses.size()];
        KODE = new String[dbTrackingOrderses.size()];
        SISA = new String[dbTrackingOrderses.size()];
        for (dbTrackingOrders orders : dbTrackingOrderses) {
            // Example: a product named "A" with jumlah 5 gives the label "A (Sisa : 5)", with "5"
            // stored in SISA at the same index.
            productLabels[idx] = orders.getNamaProduct() + " (Sisa : " + orders.getJumlah() + ")";
            KODE[idx] = orders.getIdProduct();
            SISA[idx] = String.valueOf(orders.getJumlah());
            idx++;
        }

        outletText.setText("Anda berada di outlet : " + session.getNamaOutletSPG());

        // Must run after the arrays are filled, because fetchView copies productLabels into the
        // autocomplete list.
        fetchView();
    }

    @OnClick(R.id.list_al)
    public void onViewAllProduct() {
        // The first tap appends a row for every product after any rows already present, and the
        // next tap removes all rows, including rows added through search.
        if (!isSelectAll) {
            int index = 0;
            isSelectAll = true;
            for (String label : productLabels) {
                setAdapter(label, KODE[index], SISA[index]);
                index++;
            }
        } else {
            isSelectAll = false;
            productListLayout.removeAllViews();
        }
    }

    private void fetchView() {
        ctx = this;
        session = new SessionManager(ctx);

        // The labels are copied into an ArrayList for the adapter, while productLabels itself
        // stays the lookup table for the selection handler.
        ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(list, productLabels);

        // Create a new AutoCompleteAdapter with a dropdown layout
        final AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1, list);

        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        productListLayout = (LinearLayout) findViewById(R.id.listView1);

        mInflater = LayoutInflater.from(ctx);

        // Suggestions appear as soon as one character is typed.
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);

        // adding up item selection listener

        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The chosen label is mapped back to its index by looking it up in productLabels;
                // indexOf returns the first match, so that index selects the code and remaining
                // count passed to setAdapter.
                String data = (String) parent.getItemAtPosition(position);
                List<String> listProductLabels = Arrays.asList(productLabels);

                int index = listProductLabels.indexOf(data);

                setAdapter(data, KODE[index], SISA[index]);

                // clear the search text
                acTextView.setText("");
            }
        });

        // Used only for its intrinsic width, which sizes the tap zone at the field's right edge.
        final Drawable x = getResources().getDrawable(
                android.R.drawable.ic_delete);

        // tapping the right-hand drawable clears the search text
        acTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; without one, touches
                // are ignored. Every path returns false, so normal text editing still receives the
                // event.
                if (acTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Example: width 400, right padding 10 and drawable width 40 give a clear zone for
                // taps with x greater than 350.
                if (event.getX() > acTextView.getWidth()
                        - acTextView.getPaddingRight() - x.getIntrinsicWidth()) {
                    acTextView.setText("");
                }
                return false;
            }
        });

        buttonSend = (FloatingActionButton) findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, only a toast is shown and nothing is sent.
                if (productListLayout.getChildCount() > 0) {
                    // The arrays are rebuilt on each press at the current row count, so index i
                    // always matches child i of the list.
                    products = new String[productListLayout.getChildCount()];
                    qlts = new String[productListLayout.getChildCount()];
                    ket = new String[productListLayout.getChildCount()];
                    survery_stat = new String[productListLayout.getChildCount()];
                    survey_alasan = new String[productListLayout.getChildCount()];
                    left = new String[productListLayout.getChildCount()];

                    for (int i = 0; i < productListLayout.getChildCount(); i++) {
                        TextView product_id = (TextView) productListLayout.getChildAt(i).findViewById(R.id.code);
                        TextView product_sisa = (TextView) productListLayout.getChildAt(i).findViewById(R.id.sisa_text);
                        EditText et = (EditText) productListLayout.getChildAt(i).findViewById(R.id.etQLT);
                        EditText alasan = (EditText) productListLayout.getChildAt(i).findViewById(R.id.etAlasan);
                        RadioButton rd = (RadioButton) productListLayout.getChildAt(i).findViewById(R.id.tidak_ambil_product);

                        // A checked tidak_ambil_product button marks the row "tidak" and requires
                        // a non-blank reason, with the quantity forced to "0"; otherwise the row
                        // is "ya" and the quantity comes from etQLT.
                        if (rd.isChecked()) {
                            if (!StringUtils.isBlank(alasan.getText().toString())) {
                                survery_stat[i] = "tidak";
                                survey_alasan[i] = alasan.getText().toString();
                                qlts[i] = "0";
                            } else {
                                Toast.makeText(TrackingOrderDeailsActivity.this, "Alasan tidak boleh kosong.!", Toast.LENGTH_LONG).show();
                                // Returning here aborts the whole send before the dialog, so no
                                // partly filled arrays ever reach InserOOS.
                                return;
                            }
                        } else {
                            survery_stat[i] = "ya";
                            survey_alasan[i] = "";
                            qlts[i] = et.getText().toString().trim();
                        }

                        // An empty quantity stops the send, and so does a quantity above the row's
                        // remaining count. Example: with remaining 5, an entry of 7 is rejected
                        // and 5 is accepted.
                        if (qlts[i].equalsIgnoreCase("")) {
                            Toast.makeText(TrackingOrderDeailsActivity.this, "Mohon cek kembali, ada nilai yang belum diisi.", Toast.LENGTH_LONG).show();
                            return;
                        }else if(Integer.parseInt(qlts[i])>Integer.parseInt(product_sisa.getText().toString())){
                            Toast.makeText(TrackingOrderDeailsActivity.this, "Jumlah order tidak boleh lebih besar dari quantity product." , Toast.LENGTH_LONG).show();
                            return;
                        }

                        products[i] = product_id.getText().toString().trim();
                        ket[i] = alasan.getText().toString().trim();
                        left[i] = product_sisa.getText().toString().trim();
                    }

                    // Resetting the cursor to 1 makes each send start from the first row,
                    // including a retry after a failure.
                    parInput = 1;
                    jumlahInput = productListLayout.getChildCount();

                    AlertDialog.Builder dialog = new AlertDialog.Builder(TrackingOrderDeailsActivity.this);

                    dialog.setTitle("KIRIM DATA");
                    dialog.setMessage("Kirim data mengunakan metode ?");
                    // Both buttons start the same task and differ only in the isOnline flag they
                    // set first.
                    dialog.setPositiveButton("ONLINE (SERVER)",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    isOnline = true;
                                    new InserOOS().execute();
                                }
                            });
                    dialog.setNegativeButton("OFFLINE (LOCAL)",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    isOnline = false;
                                    new InserOOS().execute();
                                }
                            });
                    dialog.show();

                } else {
                    Toast.makeText(TrackingOrderDeailsActivity.this, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Inflates one product row, fills in its label, code and remaining count, wires its listeners
     * and appends it to the list; nothing is added when the label or the code is null.
     */
    private void setAdapter(final String data, String KD, final String sisa) {
        if (data != null && KD != null) {
            final View convertView = mInflater.inflate(R.layout.adapter_to_details, null);
            TextView textView1 = (TextView) convertView.findViewById(R.id.textView1);
            final TextView textView2 = (TextView) convertView.findViewById(R.id.code);
            final EditText et = (EditText) convertView.findViewById(R.id.etQLT);
            final TextView product_sisa = (TextView) convertView.findViewById(R.id.sisa_text);
            final RadioGroup radioGroupSurvey = (RadioGroup) convertView.findViewById(R.id.radio_group_survey);
            final LinearLayout container_alasan = (LinearLayout) convertView.findViewById(R.id.container_alasan);

            textView1.setText(data);
            textView2.setText(KD);
            product_sisa.setText(sisa);

            // The reason container is shown only while tidak_ambil_product is the checked button,
            // and any other choice hides it.
            radioGroupSurvey.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    View radioButton = group.findViewById(checkedId);
                    boolean isChecked = ((RadioButton) radioButton).isChecked();

                    // If the radiobutton that has changed in check state is now
                    // checked...
                    if (isChecked) {
                        if (checkedId == R.id.tidak_ambil_product) {
                            container_alasan.setVisibility(View.VISIBLE);
                        } else {
                            container_alasan.setVisibility(View.GONE);
                        }
                    }
                }
            });

            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(et.getText().toString())) {
                        // Colours the field red with white text while the typed number exceeds
                        // this row's remaining count. Example: with sisa "3", typing 4 turns it
                        // red and typing 2 turns it back. Clearing the field skips the check and
                        // keeps the last colours.
                        if (Integer.parseInt(et.getText().toString()) > Integer.parseInt(sisa)) {
                            et.setBackgroundColor(Color.RED);
                            et.setTextColor(Color.WHITE);
                        } else {
                            et.setBackgroundColor(Color.WHITE);
                            et.setTextColor(Color.BLACK);
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Tapping the product label asks for confirmation and then removes only this row;
            // later rows shift up, so their send indexes follow the new order.
            textView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);

                    dialog.setTitle("DELETE PRODUK");
                    dialog.setMessage("Anda yakin akan delete produk "
                            + data + " ?");
                    dialog.setPositiveButton("YA, HAPUS",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        final DialogInterface dialog,
                                        final int which) {
                                    productListLayout.removeView(convertView);
                                }
                            });
                    dialog.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        final DialogInterface dialog,
                                        final int which) {
                                    // Choosing NO only closes the dialog and keeps the row.
                                    return;
                                }
                            });
                    dialog.show();
                }
            });
            productListLayout.addView(convertView);
        }
    }

    /**
     * Each instance stores the single row at parInput - 1, because an AsyncTask runs only once;
     * onPostExecute starts a new instance for the next row.
     */
    public class InserOOS extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created only for the first row, and later executions leave
            // that same dialog open until the chain ends in success or failure.
            if (parInput == 1) {
                pDialog = new ProgressDialog(ctx);
                pDialog.setMessage("Sending Data ...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                if (isOnline) {
                    Database jsonParser = new Database();
                    // The endpoint is built from the url and folder string resources.
                    String URL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertTrackingOrders.php";
                    List<NameValuePair> parmList = new ArrayList<NameValuePair>();
                    // Each row is posted as form fields taken from the session and from the row's
                    // entries in the arrays, with tgl_kosong sent empty and flag fixed to
                    // tracking_orders.
                    parmList.add(new BasicNameValuePair("idb_5436", session.getIdPrinciple()));
                    parmList.add(new BasicNameValuePair("outlet", session.getIDOutletPO()));
                    parmList.add(new BasicNameValuePair("product", products[parInput - 1]));
                    parmList.add(new BasicNameValuePair("tgl_kosong", ""));
                    parmList.add(new BasicNameValuePair("id_user", session.getIdUser()));
                    parmList.add(new BasicNameValuePair("alasan", survey_alasan[parInput - 1]));
                    parmList.add(new BasicNameValuePair("survey_stat", survery_stat[parInput - 1]));
                    parmList.add(new BasicNameValuePair("orders", qlts[parInput - 1]));
                    parmList.add(new BasicNameValuePair("sisa", left[parInput - 1]));
                    parmList.add(new BasicNameValuePair("flag", "tracking_orders"));

                    JSONObject json = jsonParser.makeHttpRequest(URL, "POST", parmList);
                    try {
                        // Only a response whose success field equals 1 counts as stored; any other
                        // value, or a missing field, returns "failed".
                        if (json.getInt("success") != 1) {
                            return "failed";
                        }
                    } catch (JSONException e) {
                        return "failed";
                    }
                } else {
                    // In offline mode the same row values go into a new dbTrackingOrderDetail
                    // record saved locally, with the sisa value stored through setJumlah.
                    dbTrackingOrderDetail dbTrackingOrderDetail = new dbTrackingOrderDetail();

                    dbTrackingOrderDetail.setIdProduct(products[parInput - 1]);
                    dbTrackingOrderDetail.setOrders(qlts[parInput - 1]);
                    dbTrackingOrderDetail.setIdPrinciple(session.getIdPrinciple());
                    dbTrackingOrderDetail.setIdOutlet(session.getIDOutletPO());
                    dbTrackingOrderDetail.setTgl(tglKosong);
                    dbTrackingOrderDetail.setIdUser(session.getIdUser());
                    dbTrackingOrderDetail.setStatusSurvey(survery_stat[parInput - 1]);
                    dbTrackingOrderDetail.setAlasanSurvey(survey_alasan[parInput - 1]);
                    dbTrackingOrderDetail.setJumlah(left[parInput - 1]);
                    dbTrackingOrderDetail.save();
                }
            } catch (Exception e) {
                // Any exception in either mode also ends the chain as "failed".
                return "failed";
            }
            // A null result means the row succeeded, and onPostExecute relies on that.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // On failure the dialog is dismissed and the chain stops. Rows sent before this one
            // stay stored and their counts stay reduced.
            if (result != null) {
                pDialog.dismiss();
                Toast.makeText(ctx, "Data gagal dikirim, silakan coba lagi.", Toast.LENGTH_LONG).show();
                return;
            }
            // The last row also finishes the whole send; every earlier row only updates its count
            // and starts the next execution.
            if (parInput == jumlahInput) {

                //update data tracking orders
                List<dbTrackingOrders> orders = DataSupport.where("idProduct = ?", products[parInput-1]).find(dbTrackingOrders.class);
                // Each record with this product id has its jumlah reduced by the sent quantity;
                // example: 10 minus 3 stores "7". A "tidak" row sends "0", so its count stays the
                // same. A fresh object carrying only the new jumlah is used to update the record
                // by id.
                for (dbTrackingOrders dbtrackingorders : orders) {
                    dbTrackingOrders dbTrackingOrders =  new dbTrackingOrders();
                    dbTrackingOrders.setJumlah(String.valueOf((Integer.parseInt(dbtrackingorders.getJumlah())-(Integer.parseInt(qlts[parInput-1])))));
                    dbTrackingOrders.update(dbtrackingorders.getId());
                }

                pDialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ctx, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();
                    }
                });

                // The rows are cleared before the menu dialog opens, so staying on the screen
                // starts from an empty list.
                ClearLL();
                openDialog();

            } else {
                //update data tracking orders
                List<dbTrackingOrders> orders = DataSupport.where("idProduct = ?", products[parInput-1]).find(dbTrackingOrders.class);
                for (dbTrackingOrders dbtrackingorders : orders) {
                    dbTrackingOrders dbTrackingOrders =  new dbTrackingOrders();
                    dbTrackingOrders.setJumlah(String.valueOf((Integer.parseInt(dbtrackingorders.getJumlah())-(Integer.parseInt(qlts[parInput-1])))));
                    dbTrackingOrders.update(dbtrackingorders.getId());
                }
                // The cursor moves forward before the next execution, so that execution reads the
                // following row.
                parInput = parInput + 1;
                new InserOOS().execute();
            }
        }
    }

}
