/*
 * Shows locally stored price-survey records as a selectable list, lets the user delete selected
 * entries, and uploads every record to a server one product at a time. Each stored record holds
 * one outlet plus parallel lists of product ids, normal, promo and combined prices and notes, and
 * fetchData flattens these into one DataInfo row per product with outlet and product names looked
 * up. Sending takes the first stored record and posts its products in turn through
 * InsertSurveyHarga tasks. When all of a record's products are accepted, the record is deleted and
 * sending restarts, until the table is empty or a request fails. The fields tempData and nTemp
 * carry the upload position from one task to the next.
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
import com.eltatia.lotte.app.db.dbSurveyHarga;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class SurveyHargaActivity extends AppCompatActivity {

    /**
     * Bundle key for the saved selection states; onSaveInstanceState writes under the same
     * literal, so the two must stay equal or restored selections are lost.
     */
    private static final String TAG = "crimeListFragment";
    private boolean mSubtitleVisible;
    private MultiSelector mMultiSelector = new MultiSelector();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Contextual delete mode built on the same mMultiSelector as the row holders, so the rows
     * marked there are the ones removed here.
     */
    private ModalMultiSelectorCallback mDeleteMode = new ModalMultiSelectorCallback(mMultiSelector) {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            super.onCreateActionMode(mode, menu);
            getMenuInflater().inflate(R.menu.menu_selected, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_item_delete:
                    mode.finish(); // Action picked, so close the CAB
                    // Positions are checked from the highest down; each selected position maps to
                    // one product inside one stored record.
                    for (int i = mStockProducts.size(); i >= 0; i--) {
                        if (mMultiSelector.isSelected(i, 0)) {
                            DataInfo data = mStockProducts.get(i);
                            dbSurveyHarga db = DataSupport.find(dbSurveyHarga.class, Long.parseLong(data.id));
                            List<String> idProd = db.getIdProduct();
                            List<String> hargaNor = db.getHargaNormal();
                            List<String> hargaProm = db.getHargaPromo();
                            List<String> keter = db.getKeterangan();
                            List<String> hargaGab = db.getHargaGabungan();
                            // A record with several products loses only this product's entry,
                            // removed at the same index from all five parallel lists so they stay
                            // aligned; a record with a single product is deleted whole. Example:
                            // products [A,B,C] with B deleted removes index 1 everywhere, leaving
                            // [A,C].
                            if(db.getIdProduct().size() > 1){
                                int index = idProd.indexOf(data.id_product);
                                idProd.remove(index);
                                hargaNor.remove(index);
                                hargaProm.remove(index);
                                keter.remove(index);
                                hargaGab.remove(index);
                                db.setIdProduct(idProd);
                                db.setHargaNormal(hargaNor);
                                db.setHargaPromo(hargaProm);
                                db.setKeterangan(keter);
                                db.setHargaGabungan(hargaGab);
                                db.save();
                            }else{
                                DataSupport.delete(dbSurveyHarga.class, Long.parseLong(data.id));
                            }
                            // Rebuilds mStockProducts from the database so the adapter's backing
                            // list matches the removal it is told about.
                            fetchData();
                            mRecyclerView.getAdapter().notifyItemRemoved(i);
                        }
                    }
                    // Clears the marks so no holder keeps showing a selected state for rows that
                    // are gone.
                    mMultiSelector.clearSelections();
                    return true;
                default:
                    return false;
            }
        }

    };

    /**
     * Adapter's backing list, one row per product per record; rebuilt wholesale by fetchData.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();
    /**
     * Records as last loaded; sendData always uploads the first element.
     */
    private List<dbSurveyHarga> listSurveyHarga;
    private ProgressDialog pDialog;
    /**
     * Record being uploaded and the index of its current product in the parallel lists; advanced
     * by InsertSurveyHarga.onPostExecute.
     */
    private dbSurveyHarga tempData = null;
    private int nTemp = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        ButterKnife.bind(this);
        mSubtitleVisible = false;
        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }
        // Restores the selection saved under TAG; if the selector is still in selectable mode
        // afterwards, delete mode is restarted without clearing the restored marks.
        if (mMultiSelector != null) {
            if(savedInstanceState != null){
                mMultiSelector.restoreSelectionStates(savedInstanceState.getBundle(TAG));
            }
            if (mMultiSelector.isSelectable()) {
                if (mDeleteMode != null) {
                    mDeleteMode.setClearOnPrepare(false);
                    startSupportActionMode(mDeleteMode);
                }
            }
        }

        // The list is filled before the adapter is attached so the first layout already has its
        // rows.
        fetchData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());
    }

    /**
     * Upload starts only with a connection and after the user confirms; dismissing the dialog
     * sends nothing.
     */
    @OnClick(R.id.button_kirim)
    public void onKirim(){
        ConnectionDetector cd = new ConnectionDetector(SurveyHargaActivity.this);
        if (!cd.isConnectingToInternet()){
            Toast.makeText(SurveyHargaActivity.this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(SurveyHargaActivity.this);
            builder.setTitle("KIRIM DATA");
            builder.setMessage("Anda yakin akan kirim data ke server ?");
            builder.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendData();
                }
            });
            builder.show();
        }
    }

    /**
     * Reloads records so the upload works from the current database; it is also called again after
     * each record is fully sent and deleted, so the chain ends with the "Data kosong" message once
     * the table is empty. A new progress dialog is shown on every call.
     */
    private void sendData(){
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Data ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
        if(listSurveyHarga.size() > 0){
            tempData = listSurveyHarga.get(0);
            if(tempData != null){
                nTemp = 0;
                // Begins with product index 0 of the first record; later products are sent from
                // onPostExecute.
                sendDataByProduct(tempData.getIdProduct().get(nTemp), tempData, nTemp);
            }else{
                pDialog.dismiss();
                Toast.makeText(SurveyHargaActivity.this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
            }
        }else{
            pDialog.dismiss();
            Toast.makeText(SurveyHargaActivity.this, "Data kosong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gathers the fields for one product of a record, reading the price and note lists at index
     * temp, and passes eleven strings in the order doInBackground reads them. dtSize is the
     * record's product count, used to tell when the record is complete, and id is the record id
     * deleted afterwards; tgl_kosong is always sent empty.
     */
    private void sendDataByProduct(String id_product, dbSurveyHarga tempData, int temp) {
        String idb_5436, outlet, product, tgl_kosong, id_user, ket, harga_normal, harga_diskon, harga_gab, dtSize, id;
        idb_5436 = tempData.getIdPrinciple();
        outlet = tempData.getIdOutlet();
        product = id_product;
        tgl_kosong = "";
        id_user = tempData.getIdUser();
        ket = tempData.getKeterangan().get(temp);
        harga_normal = tempData.getHargaNormal().get(temp);
        harga_diskon = tempData.getHargaPromo().get(temp);
        harga_gab = tempData.getHargaGabungan().get(temp);
        dtSize = String.valueOf(tempData.getIdProduct().size());
        id = tempData.getId();

        // From API 11 on the task runs on the thread pool executor; older versions use execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new InsertSurveyHarga().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, idb_5436, outlet, product, tgl_kosong, id_user, ket, harga_normal, harga_diskon, harga_gab, dtSize, id);
        else
            new InsertSurveyHarga().execute(idb_5436, outlet, product, tgl_kosong, id_user, ket, harga_normal, harga_diskon, harga_gab, dtSize, id);
    }

    /**
     * For each record and each product id, temp tracks the product's position so the prices and
     * note at that index belong to it. If several outlet or product rows match, the last name
     * wins; with no match the name stays empty.
     */
    private void fetchData() {
        listSurveyHarga = DataSupport.findAll(dbSurveyHarga.class);
        mStockProducts.clear();
        int temp = 0;
        for (dbSurveyHarga data : listSurveyHarga) {
            temp = 0;
            for (String prod : data.getIdProduct()){
                List<dbOutlet> outlet = DataSupport.where("idOUtlet = ?", data.getIdOutlet()).find(dbOutlet.class);
                List<dbProduct> product = DataSupport.where("idProduct = ?", prod).find(dbProduct.class);
                String namaOutlet = "";
                String namaProduct = "";
                String keterangan = "";
                for(dbOutlet ds : outlet) namaOutlet = ds.getNama();
                for(dbProduct dp : product) namaProduct = dp.getNama();
                // Example: normal "10000", promo "9000", combined "8500" and note "ok" give "Harga
                // Normal : 10000, Harga Promo : 9000, Harga Gabungan : 8500, Keterangan : ok".
                keterangan = "Harga Normal : " +  data.getHargaNormal().get(temp) +
                        ", Harga Promo : " + data.getHargaPromo().get(temp) +
                        ", Harga Gabungan : " + data.getHargaGabungan().get(temp) +
                        ", Keterangan : " + data.getKeterangan().get(temp);
                DataInfo di = new DataInfo(data.getId(), namaOutlet, prod, namaProduct, keterangan);
                mStockProducts.add(di);
                temp += 1;
            }
        }
    }

    /**
     * Row holder tied to mMultiSelector, so it changes look when selected. A tap toggles
     * selection; a long press starts delete mode and marks this row.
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
        public void onClick(View v) {
            // Taps before any data is bound are ignored.
            if (db == null) return;
            mMultiSelector.tapSelection(this);
        }


        @Override
        public boolean onLongClick(View v) {
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(SurveyHargaActivity.CrimeHolder.this, true);
            return true;
        }
    }

    /**
     * Reads mStockProducts directly, so whoever changes that list must also notify the adapter.
     */
    private class CrimeAdapter extends RecyclerView.Adapter<SurveyHargaActivity.CrimeHolder> {
        @Override
        public SurveyHargaActivity.CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.list_item_ofline_product, parent, false);
            return new SurveyHargaActivity.CrimeHolder(view);
        }

        @Override
        public void onBindViewHolder(SurveyHargaActivity.CrimeHolder holder, int position) {
            holder.bindCrime(mStockProducts.get(position));
        }

        @Override
        public int getItemCount() {
            return mStockProducts.size();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Same key as TAG, read back in onCreate.
        outState.putBundle("crimeListFragment", mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only redraws the list; it does not reload records from the database.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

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
        getMenuInflater().inflate(R.menu.menu_selected, menu);
    }

    /**
     * Posts one product of one record. sizeOfObject and id carry the record's product count and id
     * from doInBackground to onPostExecute.
     */
    public class InsertSurveyHarga extends AsyncTask<String, String, String> {
        String sizeOfObject;
        long id = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Database sJsonParser = new Database();

                // Host and folder come from string resources.
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertSurveyHarga.php";

                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("idb_5436", args[0]));
                params.add(new BasicNameValuePair("outlet", args[1]));
                params.add(new BasicNameValuePair("product", args[2]));
                params.add(new BasicNameValuePair("tgl_kosong", args[3]));
                params.add(new BasicNameValuePair("id_user", args[4]));
                params.add(new BasicNameValuePair("ket", args[5]));
                params.add(new BasicNameValuePair("harga_normal", args[6]));
                params.add(new BasicNameValuePair("harga_diskon", args[7]));
                params.add(new BasicNameValuePair("harga_gab", args[8]));

                // The last two arguments are not posted; they are kept for onPostExecute.
                sizeOfObject = args[9];
                id = Long.parseLong(args[10]);

                // Yields "success" only when the response's success field is 1; any other value, a
                // missing field or an exception during the request leaves null, which
                // onPostExecute treats as failure.
                JSONObject json = sJsonParser.makeHttpRequest(url, "POST", params);
                try {
                    if (json.getInt("success") == 1) return "success";
                } catch (JSONException e) {
                }

            } catch (Exception e) {

            }
            return null;
        }

        // Sends the next product of the current record, or deletes the record and continues with the next one
        @Override
        protected void onPostExecute(String file_url) {
            // A failure stops the whole upload and the current record stays stored.
            if(file_url == null){
                pDialog.dismiss();
                Toast.makeText(SurveyHargaActivity.this, "Gagal kirim data ke server", Toast.LENGTH_LONG).show();
                return;
            }
            nTemp += 1;
            // Example: a record with 3 products; after the third success nTemp goes from 2 to 3,
            // equal to "3", so the record is deleted and sendData starts the next record at index
            // 0.
            if(nTemp == Integer.parseInt(sizeOfObject)){
                DataSupport.delete(dbSurveyHarga.class, id);
                pDialog.dismiss();
                sendData();
            }else{
                sendDataByProduct(tempData.getIdProduct().get(nTemp), tempData, nTemp);
            }
        }

    }
}
