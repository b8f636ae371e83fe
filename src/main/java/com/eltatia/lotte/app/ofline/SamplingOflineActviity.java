/*
 * Shows the dbSamplingKosument records kept in the local LitePal store, lets the user select and
 * delete them, and uploads them to a server one at a time. fetchData rebuilds the displayed list
 * from storage, and the adapter and the delete action both read that shared list. Upload starts
 * from the send button, after a connectivity check and a confirmation dialog. sendData posts the
 * first stored record through InserOOS; when a post succeeds, that record is deleted and sendData
 * runs again, until no records remain or a post fails. Selection goes through one MultiSelector
 * whose state is saved and restored with the instance state.
 */
package com.eltatia.lotte.app.ofline;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.eltatia.lotte.app.db.dbSamplingKosument;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class SamplingOflineActviity extends AppCompatActivity {
    /**
     * Key under which the selection bundle is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String TAG = "crimeListFragment";
    @BindView(R.id.recycler_view)RecyclerView mRecyclerView;
    /**
     * The holders, the delete action mode and the saved state all use this one selector instance.
     */
    private MultiSelector mMultiSelector = new MultiSelector();
    /**
     * Replaced with a new dialog on every sendData call, and onPostExecute dismisses whichever
     * dialog is current.
     */
    private ProgressDialog pDialog;
    private boolean mSubtitleVisible;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        ButterKnife.bind(this);

        mSubtitleVisible = false;
        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }
        // If the restored state was in selectable mode, the delete action mode is reopened without
        // clearing the restored selection.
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
        // Loads the rows before the adapter is attached, so the adapter's first item count already
        // includes them.
        fetchData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());
    }

    @OnClick(R.id.button_kirim)
    public void onKirim(){
        // Without a connection only a toast is shown and nothing is sent.
        if(!new ConnectionDetector(this).isConnectingToInternet()){
            Toast.makeText(this, "Tidak Ada Koneksi Internet",Toast.LENGTH_SHORT).show();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("KIRIM DATA");
            builder.setMessage("Anda yakin akan kirim data ke server ?");
            // Only a positive button is set, so dismissing the dialog sends nothing.
            builder.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendData();
                }
            });
            builder.show();
        }
    }

    private void sendData(){
        // Re-reads storage so that a record deleted after the previous successful post no longer
        // appears in docList.
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Data ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        // This branch also ends a fully successful chain: once the last record is deleted, the
        // next call finds the list empty and shows this toast.
        if (docList.size() > 0) {
            tempData = docList.get(0);
            if(tempData !=null) {
                // InserOOS reads these values by position; for example, index 10 is the record id
                // used for the delete after success, and index 9 is the previous product id.
                String[] prm = new String[]{tempData.getNama(), tempData.getAlamat(), tempData.getHp(),
                        tempData.getUmur(), tempData.getIdUser(),tempData.getIdOutlet(),
                        tempData.getIdProduct(), tempData.getQlt(), tempData.getKeterangan(),
                        tempData.getIdProductPrev(), tempData.getId(), tempData.getEmail()};
                // From API 11, the task runs on the thread pool executor rather than the default
                // executor.
                if (android.os.Build.VERSION.SDK_INT >= 11) {
                    new InserOOS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, prm);
                } else {
                    new InserOOS().execute(prm);
                }
            }else{
                pDialog.dismiss();
                Toast.makeText(this, "Data kosong (NULL)",Toast.LENGTH_LONG).show();
            }

        }else{
            pDialog.dismiss();
            Toast.makeText(this, "Data kosong",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Row view holder that the selector highlights when the row is selected.
     */
    private class CrimeHolder extends SwappingHolder
            implements View.OnClickListener, View.OnLongClickListener {
        private DataInfo db;
        private final TextView nama_outlet;
        private final TextView nama_product;
        private final TextView keterangan;

        public CrimeHolder(View itemView) {
            super(itemView, mMultiSelector);

            nama_outlet=(TextView)itemView.findViewById(R.id.nama_outlet);
            nama_product=(TextView)itemView.findViewById(R.id.nama_product);
            keterangan = (TextView)itemView.findViewById(R.id.keterangan);
            itemView.setOnClickListener(this);
            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);
        }

        /**
         * Keeps the bound row so that onClick can ignore taps on a holder that has not been bound
         * yet.
         */
        public void bindCrime(DataInfo db) {
            this.db = db;
            nama_outlet.setText(db.outlet);
            nama_product.setText(db.product);
            keterangan.setText(db.keterangan);
            keterangan.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (db == null){
                return;
            }else{
                mMultiSelector.tapSelection(this);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press opens the delete action mode and marks this row as selected.
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(this, true);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only redraws from the current list; storage is not read again.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder> {
        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.list_item_ofline_product, parent, false);
            return new CrimeHolder(view);
        }

        @Override
        public void onBindViewHolder(CrimeHolder crimeHolder, int position) {
            // The position indexes mStockProducts, the same list that fetchData rebuilds.
            DataInfo db = mStockProducts.get(position);
            crimeHolder.bindCrime(db);
        }

        @Override
        public int getItemCount() {
            return mStockProducts.size();
        }
    }

    /**
     * fetchData fills mStockProducts from docList in the same order, so a position refers to the
     * same record in both lists.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();
    private List<dbSamplingKosument> docList;
    /**
     * Holds the record that sendData is currently posting.
     */
    dbSamplingKosument tempData = null;

    private void fetchData() {
        // The list is cleared before it is refilled, so repeated calls never duplicate rows.
        // Example: hp "0812" and umur "25" give "No Hp : 0812, Umur : 25".
        docList = DataSupport.findAll(dbSamplingKosument.class);
        mStockProducts.clear();
        for (dbSamplingKosument doc : docList) {
            String ket = "No Hp : "+doc.getHp()+", Umur : "+doc.getUmur();
            DataInfo data = new DataInfo(doc.getId(), doc.getNama(),
                    "", doc.getAlamat(), ket);
            mStockProducts.add(data);
        }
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
     * Action-mode callback tied to mMultiSelector that shows the menu_selected items.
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
            if (menuItem.getItemId() == R.id.menu_item_delete){
                actionMode.finish();
                // Walk backwards so removals don't shift the positions still to be checked
                for (int i = mStockProducts.size(); i >= 0; i--) {
                    if (mMultiSelector.isSelected(i, 0)) {
                        // The row's string id is parsed to a long and the stored record is
                        // deleted. The list is then rebuilt from storage, and the adapter is told
                        // about the removed position.
                        DataSupport.delete(dbSamplingKosument.class,Long.parseLong(mStockProducts.get(i).id));
                        fetchData();
                        mRecyclerView.getAdapter().notifyItemRemoved(i);
                    }
                }
                // Empties the selection so the next action mode starts with nothing selected.
                mMultiSelector.clearSelections();
                return true;
            }else{
                // Returning false marks any other menu item as not handled here.
                return false;
            }
        }
    };


    /**
     * Stores the selection state under TAG so that onCreate can restore it.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    /**
     * Posts one record as form fields. Its parameter array comes from sendData in the order built
     * there.
     */
    public class InserOOS extends AsyncTask<String, String, String> {
        long id=0;
        /**
         * Stays false unless the reply's success field equals 1. Any exception, including a null
         * reply, leaves it false.
         */
        boolean sent = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            try{
                 Database mDatabase = new Database();
                 String url = "http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/InsertSampling.php";
                 List<NameValuePair> params = new ArrayList<NameValuePair>();
                 params.add(new BasicNameValuePair("idb_5436",param[0]));
                 params.add(new BasicNameValuePair("alamat",param[1]));
                 params.add(new BasicNameValuePair("hp",param[2]));
                 params.add(new BasicNameValuePair("umur",param[3]));
                 params.add(new BasicNameValuePair("sender", param[4]));
                 params.add(new BasicNameValuePair("outlet",param[5]));
                 params.add(new BasicNameValuePair("produk",param[6]));
                 params.add(new BasicNameValuePair("produk_prev",param[9]));
                 params.add(new BasicNameValuePair("qlt", param[7]));
                 params.add(new BasicNameValuePair("ket",param[8]));
                 params.add(new BasicNameValuePair("email",param[11]));
                 // The record id is kept for onPostExecute. If it cannot be parsed, the outer
                 // catch leaves sent false.
                 id = Long.parseLong(param[10]);

                JSONObject json = mDatabase.makeHttpRequest(url,"POST",params);
                try {
                    // Only a success value of exactly 1 counts as sent.
                    sent = json.getInt("success") == 1;
                } catch (JSONException e) {
                    // the response is not checked further
                }
            }catch(Exception e){
                // failures leave the record stored for a later attempt
            }
            return null;
        }

        protected void onPostExecute(String s)
        {
            // The dialog is dismissed first because sendData creates a new one for the next
            // record.
            pDialog.dismiss();
            if (!sent) {
                Toast.makeText(SamplingOflineActviity.this, "Gagal kirim data", Toast.LENGTH_LONG).show();
                return;
            }
            // The record is deleted only after a confirmed success, so a failed record stays
            // stored for a later send.
            DataSupport.delete(dbSamplingKosument.class,id);
            // continue with the next stored record
            sendData();
        }
    }

}
