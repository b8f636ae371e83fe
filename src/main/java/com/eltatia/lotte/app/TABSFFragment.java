/*
 * Lets the user build a list of products from an autocomplete over DataManager.GABUNGAN, shown as
 * rows with a quantity field, then sends the list to a server or keeps it locally. Picking a name
 * adds a row with the matching DataManager.KODE, and tapping a row's name asks whether to remove
 * it. The send button copies codes and quantities into the products and QLTs arrays, resets the
 * counters and asks which mode to use. InserOOS then handles one row per run and starts the next
 * run from onPostExecute, using parInput as the shared 1-based cursor. Offline runs gather the
 * rows into lists that are saved once after the last row, while online runs POST each row.
 */
package com.eltatia.lotte.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.db.dbStockProduct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TABSFFragment extends Fragment {
    /**
     * 1-based index of the row the current InserOOS run handles; it is reset to 1 on each send and
     * advanced after each successful step.
     */
    int parInput = 1;
    /**
     * Number of rows captured at send time; the chain ends once parInput reaches it.
     */
    int jumlahInput = 0;
    private String tglKosong = "";
    private ProgressDialog pDialog;
    private LayoutInflater mInflater;
    private View v;
    private FloatingActionButton buttonSend;
    /**
     * Parallel arrays in which index i holds row i's code and quantity text, captured at send
     * time, so edits made to the rows during a send do not change what is sent.
     */
    private String[] products,QLTs;
    private SessionManager session;
    private dbStockProduct stockProduct = new dbStockProduct();
    /**
     * Set by the mode dialog and read by every step of the chain.
     */
    private boolean isOnline = false;
    /**
     * Offline accumulation lists, one entry per row in row order, filled in doInBackground and
     * handed to stockProduct after the last row.
     */
    List<String> idProduct = new ArrayList<String>();
    List<String> qlt = new ArrayList<String>();
    private ArrayList<ItemProduct> item_product = new ArrayList<ItemProduct>();

    private LinearLayout LV;
    private Context ctx;

    private void ClearLL(){
        LV.removeAllViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.search_so, container, false);
        ctx = container.getContext();
        session = new SessionManager(ctx);
        ArrayList<String> all_prod = new ArrayList<String>();
        // The adapter filters over this separate list, while lookups below use the GABUNGAN array
        // itself.
        Collections.addAll(all_prod, DataManager.GABUNGAN);
        // Create the adapter and set it to the AutoCompleteTextView
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1, all_prod);

        final AutoCompleteTextView acTextView = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTextView1);
        acTextView.setHint("Cari Product");
        LV = (LinearLayout) v.findViewById(R.id.listView1);
        mInflater = LayoutInflater.from(ctx);

        // With null arguments setAdapter adds nothing, so the list starts empty.
        setAdapter(null,null);
        // Set the number of characters the user must type before the drop
        // down list is shown
        acTextView.setThreshold(1);

        // Set the adapter
        acTextView.setAdapter(adapter);

        // OnItemClickListener untuk select dari autocomplete
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String itemAtPosition = (String) parent.getItemAtPosition(position);
                // The click position refers to the filtered dropdown, so the chosen text is looked
                // up in the full GABUNGAN array to index the parallel KODE array; for example, the
                // third name in GABUNGAN maps to KODE[2]. Picking the same product twice adds two
                // rows.
                int searchIndex = Arrays.asList(DataManager.GABUNGAN).indexOf(itemAtPosition);
                setAdapter(itemAtPosition, DataManager.KODE[searchIndex]);
                acTextView.setText("");
            }
        });

        final Drawable deleteIcon = getResources().getDrawable(
                android.R.drawable.ic_delete);
        acTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand compound drawable; without one, the touch is ignored
                // here.
                if (acTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // An ACTION_UP whose x falls in the right-hand strip clears the text; for example,
                // with width 500, right padding 10 and an icon 48 wide, any x above 442 clears it.
                // Returning false lets normal touch handling continue.
                if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - deleteIcon.getIntrinsicWidth()) {
                    acTextView.setText("");
                }
                return false;
            }
        });

        //Button send
        buttonSend = (FloatingActionButton) v.findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list is rejected before any dialog or task starts.
                if (LV.getChildCount() == 0) {
                    Toast.makeText(ctx, "Belum ada produk !.", Toast.LENGTH_SHORT).show();
                    return;
                }
                products = new String[LV.getChildCount()];
                QLTs = new String[LV.getChildCount()];

                for (int i=0;i<LV.getChildCount();i++){
                    EditText edq = (EditText) LV.getChildAt(i).findViewById(R.id.etQLT);
                    TextView tvc = (TextView) LV.getChildAt(i).findViewById(R.id.code);
                    products[i] = tvc.getText().toString().trim();
                    QLTs[i] = edq.getText().toString().trim();
                }

                // Resetting here makes each send start again at row 1 with fresh lists and a fresh
                // stockProduct, instead of adding to the previous batch.
                parInput = 1;
                jumlahInput = LV.getChildCount();
                idProduct = new ArrayList<String>();
                qlt = new ArrayList<String>();
                stockProduct = new dbStockProduct();

                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setTitle("KIRIM DATA");
                alert.setMessage("Kirim data mengunakan metode ?");
                alert.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isOnline = true;
                        // Both buttons start the same chain; only isOnline differs.
                        new TABSFFragment.InserOOS().execute();
                    }
                });
                alert.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isOnline = false;
                        new TABSFFragment.InserOOS().execute();
                    }
                });
                alert.show();
            }
        });
        return v;
    }

    private void setAdapter(final String GAB,String kode){
        // Only a non-null name and code add a row.
        if (GAB != null && kode != null){
            final View convertView = mInflater.inflate(R.layout.adapter_sa_so,null );
            final TextView tvGab = (TextView) convertView.findViewById(R.id.textView1);
            TextView code = (TextView) convertView.findViewById(R.id.code);
            tvGab.setText(GAB);
            code.setText(kode);

            tvGab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
                    alert.setTitle("DELETE PRODUK");
                    alert.setMessage("Anda yakin akan delete produk "+GAB+" ?");
                    alert.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removing the view takes the row out of LV, so the next send does not
                            // read it.
                            LV.removeView(convertView);
                        }
                    });
                    alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    alert.show();
                }
            });

            LV.addView(convertView);
        }
    }

    /**
     * One step of the send chain, covering row parInput. A null result means success and either
     * starts the next step or finishes the batch; any non-null result stops the chain.
     */
    public class InserOOS extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created only on the first step, and later steps rely on that
            // same pDialog staying open until the chain ends.
            if (parInput == 1){
                pDialog = new ProgressDialog(ctx);
                pDialog.setMessage("Sending Data ...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                // In offline mode this step only appends the row to the lists; nothing is written
                // until the last step.
                if (!isOnline){
                    idProduct.add(products[parInput-1]);
                    qlt.add(QLTs[parInput-1]);
                } else {
                    Database db = new Database();
                    String url = "http://" + getString(R.string.url) + "/"+
                            getString(R.string.folder) + "/InsertOOS.php";
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("idb_5436", session.getIdPrinciple()));
                    params.add(new BasicNameValuePair("outlet", session.getIDOutletPO()));
                    params.add(new BasicNameValuePair("product", products[parInput-1]));
                    params.add(new BasicNameValuePair("tgl_kosong", tglKosong));
                    params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                    params.add(new BasicNameValuePair("ket",  session.getNamaUser()));
                    params.add(new BasicNameValuePair("qlt",  QLTs[parInput-1]));
                    params.add(new BasicNameValuePair("flag", "SO"));
                    // The reply must be JSON whose success is 1; a null reply, another value or a
                    // missing key all return "error".
                    JSONObject json = db.makeHttpRequest(url, "POST", params);
                    if (json == null) {
                        return "error";
                    }
                    try {
                        if (json.getInt("success") != 1) {
                            return "error";
                        }
                    } catch (JSONException e) {
                        return "error";
                    }
                }
            } catch (Exception e) {
                return "error";
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String resultS) {
            // A failure stops at the current row: online rows posted earlier stay posted, and
            // offline rows gathered so far are not saved.
            if (resultS != null) {
                pDialog.dismiss();
                Toast.makeText(ctx, "Gagal Di Simpan !.", Toast.LENGTH_SHORT).show();
                return;
            }
            // With 3 rows, steps run with parInput 1, 2 and 3; after the third, 3 >= 3 ends the
            // batch.
            if (parInput >= jumlahInput){
                if (!isOnline){
                    stockProduct.setIdProduct(idProduct);
                    stockProduct.setQlt(qlt);
                    stockProduct.setIdPrinciple(session.getIdPrinciple());
                    stockProduct.setIdOutlet(session.getIDOutletPO());
                    stockProduct.setDate(tglKosong);
                    stockProduct.setIdUser(session.getIdUser());
                    stockProduct.setKeterangan(idProduct);
                    stockProduct.setFlag("SO");
                    // The whole offline batch is stored in this single save.
                    stockProduct.save();
                }
                pDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ctx, "Berhasil Di Simpan !." , Toast.LENGTH_SHORT).show();
                    }
                });
                // Rows are cleared only after success, so after a failure they remain for another
                // try.
                ClearLL();
            } else {
                // Starting the next step from onPostExecute sends the rows one at a time, in
                // order, each after the previous one has finished.
                parInput++;
                new TABSFFragment.InserOOS().execute();
            }
        }
    }
}
