/*
 * Lists the locally stored tracking-order records (LitePal table dbTrackingOrderDetail), lets the
 * user select and delete them, and uploads them to the server one at a time. fetchData rebuilds
 * docList and the display list mStockProducts from the database, and the adapter reads only
 * mStockProducts. onKirim checks connectivity and asks for confirmation, then calls sendData.
 * sendData sends only the first record through InsertTO, whose onPostExecute deletes that record
 * on success and calls sendData again. The chain stops when the table is empty or a send fails,
 * and pDialog is shared by sendData and the task.
 */
package com.eltatia.lotte.app.ofline;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.eltatia.lotte.app.ConnectionDetector;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbTrackingOrderDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class ToActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private boolean mSubtitleVisible;

    /**
     * Used as the Bundle key for the saved selection states, written in onSaveInstanceState and
     * read in onCreate.
     */
    private static final String TAG = "crimeListFragment";
    /**
     * Snapshot of every record from the last fetchData; sendData reads its first element.
     */
    private List<dbTrackingOrderDetail> docList;

    /**
     * Tracks selected rows by adapter position and is shared by every holder and by the delete
     * action mode.
     */
    private MultiSelector mMultiSelector = new MultiSelector();
    /**
     * Action-mode callback tied to mMultiSelector that shows the menu_selected items while rows
     * are being selected.
     */
    private ModalMultiSelectorCallback mDeleteMode = new ModalMultiSelectorCallback(mMultiSelector) {


        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {


            super.onCreateActionMode(actionMode, menu);

            getMenuInflater().inflate(R.menu.menu_selected, menu);


            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

            switch (menuItem.getItemId()) {
                case R.id.menu_item_delete:

                    actionMode.finish();

                    // Walks positions from the end downward; each selected row's record is deleted
                    // by its DataInfo id parsed as a long, the lists are rebuilt and the removal
                    // is notified.
                    for (int i = mStockProducts.size(); i >= 0; i--) {
                        if (mMultiSelector.isSelected(i, 0)) {
                            DataSupport.delete(dbTrackingOrderDetail.class, Long.parseLong(mStockProducts.get(i).id));
                            fetchData();
                            mRecyclerView.getAdapter().notifyItemRemoved(i);
                        }
                    }

                    // Selections are cleared so that stored positions no longer point at removed
                    // rows.
                    mMultiSelector.clearSelections();
                    return true;

            }
            return false;
        }
    };
    /**
     * Display rows built by fetchData, one per record in docList and in the same order; this is
     * the adapter's data.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();
    /**
     * Record currently being sent, set by sendData.
     */
    dbTrackingOrderDetail tempData = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        ButterKnife.bind(this);
        mSubtitleVisible = false;

        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }

        // Restores selections from a saved state; if selection mode was on, the delete mode is
        // restarted, and setClearOnPrepare(false) keeps the restored selections when the mode
        // prepares.
        if (mMultiSelector != null) {
            if (savedInstanceState != null) {
                mMultiSelector.restoreSelectionStates(savedInstanceState.getBundle(TAG));
            }
            if (mMultiSelector.isSelectable()) {
                if (mDeleteMode != null) {
                    mDeleteMode.setClearOnPrepare(false);
                    startSupportActionMode(mDeleteMode);
                }
            }
        }
        // Data is loaded before the adapter is attached so getItemCount sees the rows.
        fetchData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CrimeAdapter adapter = new CrimeAdapter();
        mRecyclerView.setAdapter(adapter);

    }

    @OnClick(R.id.button_kirim)
    public void onKirim() {
        ConnectionDetector cd = new ConnectionDetector(this);
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("KIRIM DATA");
        alertDialogBuilder.setMessage("Anda yakin akan kirim data ke server ?");
        alertDialogBuilder.setPositiveButton("KIRIM (SERVER)",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendData();
                    }
                });
        alertDialogBuilder.show();
        return;
    }

    /**
     * Each call reloads the table and sends only its first record; InsertTO calls this again after
     * a successful send, so records go out one per request.
     */
    private void sendData() {
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        pDialog = new ProgressDialog(ToActivity.this);
        pDialog.setMessage("Sending Data ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        // The nine values are passed in this order; InsertTO reads them back by index args[0] to
        // args[8].
        String idPrinciple, idOutlet, idProduct, idUser, alasan, survey_stat, orders, sisa, id;

        if (docList.size() > 0) {
            tempData = docList.get(0);
            if (tempData != null) {
                idPrinciple = tempData.getIdPrinciple();
                idOutlet = tempData.getIdOutlet();
                idProduct = tempData.getIdProduct();
                idUser = tempData.getIdUser();
                alasan = tempData.getAlasanSurvey();
                survey_stat = tempData.getStatusSurvey();
                orders = tempData.getOrders();
                sisa = tempData.getJumlah();
                id = tempData.getId();

                // From API 11 the task runs on the thread-pool executor; older versions use plain
                // execute.
                if (Build.VERSION.SDK_INT >= 11) {
                    new InsertTO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, idPrinciple, idOutlet, idProduct, idUser, alasan, survey_stat, orders, sisa, id);
                } else {
                    new InsertTO().execute(idPrinciple, idOutlet, idProduct, idUser, alasan, survey_stat, orders, sisa, id);
                }
            } else {
                // No task is started on this path, so the dialog must be dismissed here or it
                // would stay up, being non-cancelable.
                pDialog.dismiss();
                Toast.makeText(ToActivity.this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
            }
        } else {
            pDialog.dismiss();
            Toast.makeText(ToActivity.this, "Data kosong", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Posts one record; id and sent carry the result from doInBackground to onPostExecute.
     */
    public class InsertTO extends AsyncTask<String, String, String> {
        long id;
        boolean sent = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Building Parameters
                Database db = new Database();

                // The endpoint is built from the url and folder string resources.
                String urlaku = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertTrackingOrders.php";

                List<NameValuePair> params = new ArrayList<>();

                // The server's parameter names; tgl_kosong is always sent empty and flag is fixed
                // to tracking_orders.
                params.add(new BasicNameValuePair("idb_5436", args[0]));
                params.add(new BasicNameValuePair("outlet", args[1]));
                params.add(new BasicNameValuePair("product", args[2]));
                params.add(new BasicNameValuePair("tgl_kosong", ""));
                params.add(new BasicNameValuePair("id_user", args[3]));
                params.add(new BasicNameValuePair("alasan", args[4]));
                params.add(new BasicNameValuePair("survey_stat", args[5]));
                params.add(new BasicNameValuePair("orders", args[6]));
                params.add(new BasicNameValuePair("sisa", args[7]));
                params.add(new BasicNameValuePair("flag", "tracking_orders"));

                // A non-numeric id throws here into the outer catch, so sent stays false and the
                // record is kept.
                id = Long.parseLong(args[8]);


                // send the tracking order to the server
                JSONObject json = db.makeHttpRequest(urlaku, "POST", params);

                try {
                    // Only a response whose success field equals 1 counts as sent; a null json
                    // would throw NullPointerException, caught by the outer handler.
                    sent = json.getInt("success") == 1;

                } catch (JSONException e) {
                    // an unreadable server response keeps the record
                }
            } catch (Exception e) {
                // the record is kept for a later send
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // On failure the chain stops with a toast and the record stays in the table for a
            // later Kirim.
            pDialog.dismiss();
            if (!sent) {
                Toast.makeText(ToActivity.this, "Gagal kirim data", Toast.LENGTH_LONG).show();
                return;
            }
            // remove the local record and continue with the next one
            DataSupport.delete(dbTrackingOrderDetail.class, id);
            sendData();
            return;
        }

    }

    /**
     * For each record, outlet and product names are looked up by id; if several rows match, the
     * last one's name wins, and if none match the name stays empty.
     */
    private void fetchData() {
        docList = DataSupport.findAll(dbTrackingOrderDetail.class);
        mStockProducts.clear();

        for (dbTrackingOrderDetail stock : docList) {


            String nm_outlet = "";
            List<dbOutlet> dbOutlet = DataSupport.where("idOUtlet = ?", stock.getIdOutlet())
                    .find(dbOutlet.class);
            for (dbOutlet cur_outlet : dbOutlet) {
                nm_outlet = cur_outlet.getNama();
            }


            String nm_product = "";
            List<dbProduct> dbProduct = DataSupport.where("idProduct = ?", stock.getIdProduct())
                    .find(dbProduct.class);
            for (dbProduct cur_product : dbProduct) {
                nm_product = cur_product.getNama();
            }
            // For jumlah "5", status "1" and alasan "tutup", this gives "Quantity : 5, Status
            // Survey : 1, Alasan : tutup".
            String keterangan = "Quantity : " + stock.getJumlah()
                    + ", Status Survey : " + stock.getStatusSurvey()
                    + ", Alasan : " + stock.getAlasanSurvey();
            DataInfo info = new DataInfo(
                    stock.getId(),
                    nm_outlet,
                    stock.getIdProduct(),
                    nm_product,
                    keterangan
            );
            mStockProducts.add(info);
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Selections are saved so a recreated activity can restore them in onCreate.
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the adapter is notified here; the lists are not reloaded from the database.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Row view whose selected look is switched by mMultiSelector; tap toggles selection and long
     * press starts delete mode.
     */
    private class CrimeHolder extends SwappingHolder implements View.OnClickListener, View.OnLongClickListener {
        private DataInfo db;
        private final TextView nama_outlet;
        private final TextView nama_product;
        private final TextView keterangan;

        public CrimeHolder(View itemView) {
            super(itemView, mMultiSelector);

            nama_outlet = (TextView) itemView.findViewById(R.id.nama_outlet);
            nama_product = (TextView) itemView.findViewById(R.id.nama_product);
            keterangan = (TextView) itemView.findViewById(R.id.keterangan);
            itemView.setOnClickListener(this);
            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);

        }

        public void bindCrime(DataInfo db) {

            this.db = db;
            nama_outlet.setText(db.outlet);
            nama_product.setText(db.product);

            keterangan.setText(db.keterangan);
            keterangan.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            // Taps before bindCrime has run are ignored.
            if (db == null) {
                return;
            }
            // Toggles this row only while selection mode is on; outside it the tap has no other
            // action.
            mMultiSelector.tapSelection(this);
        }

        @Override
        public boolean onLongClick(View view) {
            // Starting the mode makes the selector selectable before this row is marked, so the
            // long-pressed row becomes the first selection.
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(this, true);
            return true;
        }
    }

    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder> {

        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.list_item_ofline_product, parent, false);
            return new CrimeHolder(view);
        }

        @Override
        public void onBindViewHolder(CrimeHolder holder, int position) {

            // Adapter positions map directly to mStockProducts indexes.
            DataInfo db = mStockProducts.get(position);
            holder.bindCrime(db);
        }

        @Override
        public int getItemCount() {
            return mStockProducts.size();
        }

    }

    private ProgressDialog pDialog;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_add, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The context menu reuses the delete-mode menu.
        getMenuInflater().inflate(R.menu.menu_selected, menu);
    }


}
