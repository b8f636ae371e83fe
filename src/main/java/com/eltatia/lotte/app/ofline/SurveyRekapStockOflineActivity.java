/*
 * Lists survey stock recap rows saved locally with LitePal, lets the user pick rows to delete, and
 * uploads the stored rows to the server. fetchData rebuilds the shared mStockProducts list from
 * the database, and the adapter reads that list, so each change to stored rows is followed by
 * fetchData and an adapter notify. Row selection lives in one MultiSelector shared by the holders,
 * the delete action mode and the saved instance state. Upload starts at the send button, passes a
 * confirm dialog, then sendData and sendToAPI call each other to send and delete one row per
 * request until none are left.
 */
package com.eltatia.lotte.app.ofline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.ConnectionDetector;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.request.SurveyRekapStockBody;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbSurveyRekapStock;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyRekapStockOflineActivity extends BaseActivity {

    /**
     * Key under which the selection state is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String TAG = "crimeListFragment";
    /**
     * Set by the members injector during onCreate; sendToAPI builds both the service and the error
     * converter from it.
     */
    @Inject
    Retrofit retrofit;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private boolean mSubtitleVisible;
    /**
     * Shared by every holder and by mDeleteMode, so the rows marked by tapping are the ones the
     * delete action checks.
     */
    private MultiSelector mMultiSelector = new MultiSelector();

    /**
     * Contextual action mode for deleting selected rows; it starts on a long press, and again in
     * onCreate when a restored selection is still selectable.
     */
    private ModalMultiSelectorCallback mDeleteMode = new ModalMultiSelectorCallback(mMultiSelector) {

        // This method is called once, the first time the action mode is created
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            super.onCreateActionMode(mode, menu);
            // Inflate a menu resource providing context menu items
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_selected, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Only the delete item is handled here; any other item returns false so it is not
            // consumed.
            if(item.getItemId()==R.id.menu_item_delete) {
                mode.finish();
                for (int i = mStockProducts.size(); i >= 0; i--) {
                    if (mMultiSelector.isSelected(i, 0)) {
                        // DataInfo keeps the row id as a string, filled from
                        // dbSurveyRekapStock.getId in fetchData, so it is parsed back to the long
                        // key LitePal deletes by.
                        DataSupport.delete(dbSurveyRekapStock.class, Long.parseLong(mStockProducts.get(i).id));
                        // mStockProducts is reloaded from the database after the delete so the
                        // adapter reads the remaining rows.
                        fetchData();
                        mRecyclerView.getAdapter().notifyItemRemoved(i);
                    }
                }
                // Selections are cleared once the loop ends so positions that now hold other rows
                // are not left marked.
                mMultiSelector.clearSelections();
                return true;
            }
            return false;
        }
    };

    /**
     * Replaces mStockProducts with one entry per stored row, in the order findAll returns them.
     * The outlet name is looked up by outlet id; if several outlets match, the last one's name is
     * kept, and if none match it stays empty. Only the list changes, so callers must notify the
     * adapter themselves.
     */
    private void fetchData() {
        // sendData also reads this list and takes its first element as the next row to upload.
        absenMDci = DataSupport.findAll(dbSurveyRekapStock.class);
        mStockProducts.clear();
        for (dbSurveyRekapStock data : absenMDci) {
            String name_outlet = "";

            List<dbOutlet> dbOutlets = DataSupport.where("idOUtlet = ?", data.getId_outlet()).find(dbOutlet.class);
            for (dbOutlet dbOutlet : dbOutlets){
                name_outlet = dbOutlet.getNama();
            }
            // Labels carry their prefixes here, so a contact value of 5 shows as "Contact : 5".
            DataInfo item = new DataInfo(data.getId(), name_outlet, "Contact : "+data.getContact(), "Redeem : "+data.getRedeem(), "Contact : "+data.getContact());
            mStockProducts.add(item);
        }
    }

    private List<dbSurveyRekapStock> absenMDci;
    /**
     * Row currently being uploaded; set in sendData just before sendToAPI is called.
     */
    private dbSurveyRekapStock tempData;

    @OnClick(R.id.button_kirim)
    public void onKirim(){
        // Connectivity is checked before the dialog, so without a connection the user only sees a
        // toast and nothing is sent.
        ConnectionDetector cd = new ConnectionDetector(this);
        if(!cd.isConnectingToInternet()){
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Anda yakin akan kirim data ke server ?");
        // Only a positive button is set; closing the dialog any other way sends nothing.
        builder.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendData();
            }
        });

        builder.show();

    }

    /**
     * Reloads from the database and sends the first stored row. After a successful upload
     * sendToAPI deletes that row and calls back here, so with three stored rows there are three
     * requests one after another, then this method finds none left and shows the empty toast. If a
     * request fails, the chain stops and unsent rows stay stored.
     */
    private void sendData(){
        fetchData();
        // Notified on each pass so rows already sent and deleted disappear from the list while the
        // chain runs.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        if(absenMDci.size() > 0) {
            tempData = absenMDci.get(0);
            if(tempData == null){
                Toast.makeText(this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
                return;
            }
            sendToAPI(tempData);
        }else{
            Toast.makeText(this, "Data kosong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends one row as a SurveyRekapStockBody; only a successful HTTP response deletes it locally
     * and continues with sendData. The progress dialog shown here is hidden at the start of both
     * callbacks.
     */
    private void sendToAPI(final dbSurveyRekapStock tempData) {
        // Argument order must match the SurveyRekapStockBody constructor; each value comes from
        // the stored row's matching getter.
        SurveyRekapStockBody surveyRekapStockBody = new SurveyRekapStockBody(
                tempData.getId_outlet()
                ,tempData.getId_user()
                ,tempData.getTgl()
                ,tempData.getContact()
                ,tempData.getRedeem()
                ,tempData.getId_product()
                ,tempData.getStock_qty()
                ,tempData.getRedeem_qty()
                ,tempData.getPintu_masuk()
                ,tempData.getPuntu_keluar()
                ,tempData.getPosm_drop_banner()
                ,tempData.getPosm_poster()
                ,tempData.getPosm_shelf_vision()
                ,tempData.getPosm_flyer()
                ,tempData.getPosm_stamp()
        );
        showDialog("Insert Data");
        retrofit.create(ServiceAPI.class)
                .insertSurveyRekap(surveyRekapStockBody)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                        hideDialog();
                        // The row is removed only after the server accepts it, so a rejected
                        // request leaves it for a later send.
                        if(response.isSuccessful()){
                            DataSupport.delete(dbSurveyRekapStock.class, Long.parseLong(tempData.getId()));
                            sendData();
                        }else{
                            // A non-success body is parsed into ErrorInfo with the Retrofit
                            // converter; if parsing throws IOException, error stays null and null
                            // is what handleErrorzResponse receives.
                            Converter<ResponseBody, ErrorInfo> converter = retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                            ErrorInfo error = null;
                            try{
                                error = converter.convert(response.errorBody());
                            }catch(IOException e){
                                e.printStackTrace();
                            }
                            handleErrorzResponse(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponses> call, Throwable t) {
                        hideDialog();
                        // Network or conversion failures end up here; nothing is deleted and the
                        // chain of sends stops.
                        handleFailureAPI(t);
                    }
                });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        // Binding must come before fetchData and the adapter setup, since it assigns
        // mRecyclerView.
        ButterKnife.bind(this);
        ((Application)getApplication()).obtain().inject(this);
        mSubtitleVisible = false;

        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }

        if (mMultiSelector != null) {
            // After rotation the selection saved under TAG is restored; on a fresh start nothing
            // is restored.
            if (savedInstanceState != null) {
                // Restore selections after rotation
                mMultiSelector.restoreSelectionStates(savedInstanceState.getBundle(TAG));
            }
            // If the restored selector is still selectable, the delete action mode is started
            // again, with clear-on-prepare off so starting it keeps the restored selection.
            if (mMultiSelector.isSelectable()) {
                if (mDeleteMode != null) {
                    mDeleteMode.setClearOnPrepare(false);
                    startSupportActionMode(mDeleteMode);
                }
            }
        }

        // The list is filled before the adapter is attached, so the first layout already shows the
        // stored rows.
        fetchData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());

    }
    
    /**
     * Backing list for CrimeAdapter, rebuilt in place by fetchData; its positions are the
     * positions the selector tracks.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under TAG, the same key onCreate reads.
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only redraws from the current in-memory list; the database is not re-read here.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_add, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Inflate the context menu
        MenuInflater menuInflater = getMenuInflater();
        // The context menu uses the same menu resource as the delete action mode.
        menuInflater.inflate(R.menu.menu_selected, menu);
    }

    /**
     * Row holder that shows one DataInfo and is tied to mMultiSelector so its look follows the
     * row's selected state.
     */
    private class CrimeHolder
            extends SwappingHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private final TextView nama_outlet, nama_product, keterangan;
        private DataInfo db;


        public CrimeHolder(View itemView) {
            super(itemView, mMultiSelector);
            nama_outlet = (TextView) itemView.findViewById(R.id.nama_outlet);
            nama_product = (TextView) itemView.findViewById(R.id.nama_product);
            keterangan = (TextView) itemView.findViewById(R.id.keterangan);
            itemView.setOnClickListener(this);
            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);
        }

        public void bindCrime(DataInfo crime) {
            // The bound item is kept so onClick can tell whether this holder has been bound yet.
            db = crime;
            nama_outlet.setText(crime.outlet);
            nama_product.setText(crime.product);
            keterangan.setText(crime.keterangan);
            keterangan.setVisibility(View.VISIBLE);
        }
        @Override
        public void onClick(View v) {
            if (db == null) {
                // No item bound to this holder
                return;
            }
            // The tap is handed to the shared selector, which decides whether it toggles this row.
            mMultiSelector.tapSelection(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Start the CAB using the ActionMode.Callback defined above

            startSupportActionMode(mDeleteMode);
            // The long-pressed row becomes the first one marked for delete; returning true
            // consumes the long press so no plain click follows.
            mMultiSelector.setSelected(this, true);
            return true;
        }

    }

    /**
     * Adapter with no list of its own: its count and rows follow mStockProducts, so they change
     * whenever fetchData rebuilds it.
     */
    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder> {

        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = layoutInflater.inflate(R.layout.list_item_ofline_product, parent, false);
            return new CrimeHolder(view);
        }

        @Override
        public void onBindViewHolder(CrimeHolder holder, int position) {
            DataInfo crime = mStockProducts.get(position);
            holder.bindCrime(crime);
        }

        @Override
        public int getItemCount() {
            return mStockProducts.size();
        }
    }
}
