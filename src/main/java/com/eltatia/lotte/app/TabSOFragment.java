/*
 * Lets the user pick products by name and enter a quantity for each. The rows are then either
 * posted one by one to the server or gathered and saved locally in one dbStockProduct. The send
 * button snapshots the rows through setValue, resets the counters and asks for the method; the
 * choice goes into isOnline, which every task in the chain reads. Each InserOOS task handles the
 * row at index parInput-1 and starts the next one from onPostExecute. At the last row, the offline
 * path saves the collected lists in a single save call.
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
import org.json.JSONObject;

public class TabSOFragment extends Fragment {
    /**
     * Parallel arrays filled by setValue, one product code and one quantity per row, in list
     * order.
     */
    private String[] products, QLTs;
    private Context ctx;
    private LinearLayout LV;
    private FloatingActionButton buttonSend;
    private SessionManager session;
    private LayoutInflater mInflater;
    private ProgressDialog pDialog;
    private View v;
    /**
     * The 1-based row the current task handles, and the row count fixed when sending started.
     */
    int parInput = 1, jumlahInput = 0;
    private String tglKosong = "";
    private dbStockProduct stockProduct = new dbStockProduct();
    /**
     * Chosen in the send dialog and read by every task of the chain; when false, nothing is sent
     * over the network.
     */
    private boolean isOnline = false;
    /**
     * Offline buffers: each task appends its row's code and quantity, and the final task hands
     * both lists to stockProduct.
     */
    List<String> idProduct = new ArrayList<String>();
    List<String> qlt = new ArrayList<String>();

    private ArrayList<ItemProduct> item_product = new ArrayList<ItemProduct>();

    public TabSOFragment() {

    }

    private void ClearLL() {
        LV.removeAllViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.search_so, container, false);
        ctx = container.getContext();
        session = new SessionManager(ctx);

        ArrayList<String> itemsAdapter = new ArrayList<String>();
        Collections.addAll(itemsAdapter, DataManager.GABUNGAN);

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, itemsAdapter);
        final AutoCompleteTextView acTextView = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTextView1);
        acTextView.setHint("Cari Product");
        LV = (LinearLayout) v.findViewById(R.id.listView1);
        mInflater = LayoutInflater.from(ctx);

        setAdapter(null, null);
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                String selection = (String) parent.getItemAtPosition(position);
                int pos = -1;
                // As in the SI/SO tab, the label's index in GABUNGAN selects the code at the same
                // index of KODE.
                List<String> itemsAdapter = Arrays.asList(DataManager.GABUNGAN);
                pos = itemsAdapter.indexOf(selection);
                setAdapter(selection, DataManager.KODE[pos]);
                acTextView.setText("");
            }
        });

        final Drawable x = getResources().getDrawable(android.R.drawable.ic_delete);
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (acTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Only a release within the delete icon's width of the right padding edge clears
                // the text; any other touch is passed on unchanged.
                if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - x.getIntrinsicWidth()) {
                    acTextView.setText("");
                }
                return false;
            }
        });

        buttonSend = (FloatingActionButton) v.findViewById(R.id.button1);

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The snapshot and the counter reset happen before the dialog opens, so rows
                // edited while it is open are sent with their earlier values.
                setValue();
                parInput = 1;
                jumlahInput = LV.getChildCount();
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setTitle("KIRIM DATA");
                alert.setMessage("Kirim data mengunakan metode ?");
                // Both buttons start the same chain and differ only in isOnline, which must be set
                // before execute because the tasks read it.
                alert.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isOnline = true;
                        new InserOOS().execute();
                    }
                });
                alert.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isOnline = false;
                        new InserOOS().execute();

                    }
                });
                alert.show();
            }
        });

        return v;
    }

    /**
     * Adds a row for one product with its label, its code and a quantity field; if either argument
     * is null, nothing is added.
     */
    private void setAdapter(final String GAB, final String kode) {
        if (GAB != null && kode != null) {
            View iL = mInflater.inflate(R.layout.adapter_sa_so, null);
            final TextView tGAB = (TextView) iL.findViewById(R.id.textView1);
            TextView code = (TextView) iL.findViewById(R.id.code);
            tGAB.setText(GAB);
            code.setText(kode);
            final View subView = iL;
            // Tapping the label asks for confirmation and then removes this row only.
            tGAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
                    alert.setTitle("DELETE PRODUK");
                    alert.setMessage("Anda yakin akan delete produk " + GAB + " ?");
                    alert.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            LV.removeView(subView);
                        }
                    });
                    alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alert.show();
                }
            });

            LV.addView(iL);
        }
    }


    /**
     * Copies codes and trimmed quantities from every row; unlike the SI/SO tab, an empty quantity
     * is kept as an empty string.
     */
    private void setValue() {
        products = new String[LV.getChildCount()];
        QLTs = new String[LV.getChildCount()];
        for (int i = 0; i < LV.getChildCount(); i++) {
            EditText setSA = (EditText) LV.getChildAt(i).findViewById(R.id.etQLT);
            TextView code = (TextView) LV.getChildAt(i).findViewById(R.id.code);
            products[i] = code.getText().toString().trim();
            QLTs[i] = setSA.getText().toString().trim();
        }

    }

    public class InserOOS extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The first task resets the offline buffers and the stockProduct object, so rows from
            // an earlier send are not saved again. It also opens the progress dialog that later
            // tasks reuse.
            if (parInput == 1) {
                idProduct.clear();
                qlt.clear();
                stockProduct = new dbStockProduct();
                pDialog = new ProgressDialog(ctx);
                pDialog.setMessage("Sending Data ...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... args) {

            // Building Parameters
            try {
                // Offline, a task only buffers its row. With no rows, products is empty, so
                // products[0] throws, is caught and the send reports failure.
                if (isOnline == false) {
                    idProduct.add(products[parInput - 1]);
                    qlt.add(QLTs[parInput - 1]);
                } else {

                    Database jParser = new Database();

                    String url_create_product = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertOOS.php";

                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    // Online, each row is posted on its own, with the user's name as ket and the
                    // flag SF.
                    params.add(new BasicNameValuePair("idb_5436", session.getIdPrinciple()));
                    params.add(new BasicNameValuePair("outlet", session.getIDOutletPO()));
                    params.add(new BasicNameValuePair("product", products[parInput - 1]));
                    params.add(new BasicNameValuePair("tgl_kosong", tglKosong));
                    params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                    params.add(new BasicNameValuePair("ket", session.getNamaUser()));
                    params.add(new BasicNameValuePair("qlt", QLTs[parInput - 1]));
                    params.add(new BasicNameValuePair("flag", "SF"));

                    // getting JSON Object
                    JSONObject json = jParser.makeHttpRequest(url_create_product, "POST", params);
                    // A refused or failed row stops the chain.
                    if (json.getInt("success") != 1) return "gagal";

                }
            } catch (Exception e) {
                return "gagal";
            }
            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            // On failure the chain stops and every row stays in the list, including rows already
            // posted.
            if (file_url != null) {
                pDialog.dismiss();
                Toast.makeText(ctx, "Gagal Kirim Data !.", Toast.LENGTH_SHORT).show();
                return;
            }
            // also ends when nothing was queued (jumlahInput == 0)
            if (parInput >= jumlahInput) {

                // Offline mode writes everything here in one step, after every row has been
                // buffered, so the local save happens only when the whole chain succeeded.
                if (isOnline == false) {
                    stockProduct.setIdProduct(idProduct);
                    stockProduct.setQlt(qlt);
                    stockProduct.setIdPrinciple(session.getIdPrinciple());
                    stockProduct.setIdOutlet(session.getIDOutletPO());
                    stockProduct.setDate(tglKosong);
                    stockProduct.setIdUser(session.getIdUser());
                    stockProduct.setKeterangan(idProduct);
                    stockProduct.setFlag("SF");
                    stockProduct.save();
                }
                pDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ctx, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();
                    }
                });
                // After success in either mode, the list is emptied.
                ClearLL();
            } else {
                // The chain moves to the next row; the new task skips the dialog and buffer reset
                // because parInput is above 1.
                parInput++;
                new InserOOS().execute();
            }

        }
    }

}
