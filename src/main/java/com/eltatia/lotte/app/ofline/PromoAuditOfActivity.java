/*
 * Shows locally stored promo compliance records from the dbPromoCompliance table in a
 * RecyclerView, lets the user select rows and delete them through an action mode, and uploads the
 * records to the server one at a time. fetchData rebuilds both absenMDci (the entities) and
 * mStockProducts (the display rows) in the same order, so one adapter position indexes both lists.
 * Uploading runs as a chain: onKirim checks the connection and asks for confirmation, sendData
 * takes the first stored record, and sendToAPI posts it. A successful response deletes that record
 * and calls sendData again; an error or a failure stops the chain.
 */
package com.eltatia.lotte.app.ofline;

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
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbPromoCompliance;
import com.eltatia.lotte.app.utils.UploadUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PromoAuditOfActivity extends BaseActivity
{
    /**
     * Filled by the injection call in onCreate; sendToAPI uses it both to build ServiceAPI and to
     * convert error bodies, so it must be set before any upload starts.
     */
    @Inject
    Retrofit retrofit;


    /**
     * Display rows rebuilt by fetchData in the same order as absenMDci; the adapter reads only
     * this list.
     */
    private List<DataInfo> mStockProducts;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private boolean mSubtitleVisible;
    /**
     * Key under which onSaveInstanceState stores the selection states and onCreate reads them
     * back.
     */
    private static final String TAG = "crimeListFragment";

    /**
     * Entities from the most recent fetchData; sendData always uploads element 0.
     */
    private List<dbPromoCompliance> absenMDci;
    /**
     * Record picked by sendData; inside sendToAPI the parameter of the same name shadows this
     * field.
     */
    private dbPromoCompliance tempData;

    /**
     * Holds the selected adapter positions; the holders, the delete action mode and the saved
     * instance state all share this one instance.
     */
    private MultiSelector mMultiSelector = new MultiSelector();

    /**
     * Action mode used for deleting: it inflates menu_selected, and choosing menu_item_delete
     * removes each selected record from the database.
     */
    private ModalMultiSelectorCallback mDeleteMode =
            new ModalMultiSelectorCallback(mMultiSelector) {

                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    super.onCreateActionMode(actionMode, menu);
                    getMenuInflater().inflate(R.menu.menu_selected, menu);
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

                    if (menuItem.getItemId() == R.id.menu_item_delete) {
                        actionMode.finish();

                        // walk backwards so removals do not shift the positions still to check
                        for (int i = mStockProducts.size(); i >= 0; i--) {
                            if (mMultiSelector.isSelected(i, 0)) {
                                // The row id is parsed as a long to delete the matching
                                // dbPromoCompliance row by primary key; a non-numeric id throws
                                // NumberFormatException.
                                DataSupport.delete(dbPromoCompliance.class, Long.parseLong(mStockProducts.get(i).id));

                                // Reloads both lists from the database so the adapter count
                                // already matches when the removal is announced.
                                fetchData();
                                mRecyclerView.getAdapter().notifyItemRemoved(i);
                            }
                        }
                        mMultiSelector.clearSelections();
                        return true;
                    }
                    // Any other menu item returns false and is left unhandled here.
                    return false;
                }
            };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);

        // Binds mRecyclerView and the button click; the adapter setup below depends on
        // mRecyclerView being bound.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(PromoAuditOfActivity.this);

        mStockProducts = new ArrayList<>();
        mSubtitleVisible = false;

        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }

        if (mMultiSelector != null) {
            // Restores selections saved under TAG, so selected rows survive a configuration
            // change.
            if (savedInstanceState != null) {
                mMultiSelector.restoreSelectionStates(savedInstanceState
                        .getBundle(TAG));
            }

            // If the restored selector is still selectable, the delete mode is reopened without
            // clearing the restored selections when it prepares.
            if (mMultiSelector.isSelectable()) {
                if (mDeleteMode != null) {
                    mDeleteMode.setClearOnPrepare(false);
                    startSupportActionMode(mDeleteMode);
                }
            }
        }

        // Loads the rows before the adapter is attached, so its first layout sees the full list.
        fetchData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());
    }

    @OnClick(R.id.button_kirim)
    public void onKirim() {
        ConnectionDetector cd = new ConnectionDetector(this);
        // With no connection only a toast is shown and neither the dialog nor an upload starts.
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
            return;
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Anda yakin akan kirim data ke server ?");
        // Only a positive button is set; dismissing the dialog sends nothing.
        builder.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                sendData();
            }
        });

        builder.show();
    }

    // Uploads the first stored record; each successful upload deletes it and sends the next one.
    private void sendData()
    {
        // Re-reads the table on every round, so the record deleted after the previous successful
        // upload is gone and the list on screen shrinks with it.
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();

        if(absenMDci.size()>0) {

            // For example, with three stored records, three successful responses in a row upload
            // all of them, and the fourth call to sendData shows the empty toast.
            tempData = absenMDci.get(0);

            if (tempData == null) {
                Toast.makeText(this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
                return;
            }

            sendToAPI(tempData);
        }else{
            Toast.makeText(this, "Data kosong", Toast.LENGTH_LONG).show();
        }

    }

    private void sendToAPI(final dbPromoCompliance tempData) {

        // The image is sent as the file part "file_doc", built from the path string held by the
        // record; every other field goes as a text part.
        MultipartBody.Part file   = UploadUtils.prepareFilePart("file_doc", tempData.getImage().toString());

        RequestBody promo_id      = UploadUtils.createPartFromString(tempData.getId_promo());
        RequestBody user_id       = UploadUtils.createPartFromString(tempData.getId_user());
        RequestBody outlet_id     = UploadUtils.createPartFromString(tempData.getId_outlet());

        RequestBody date          = UploadUtils.createPartFromString(tempData.getTgl());
        RequestBody status_promo  = UploadUtils.createPartFromString(tempData.getStatus_promo());

        RequestBody pop_promo     = UploadUtils.createPartFromString(tempData.getPop_promo());

        RequestBody extra_display     = UploadUtils.createPartFromString(tempData.getExtra_diplay());
        RequestBody noted         = UploadUtils.createPartFromString(tempData.getNoted());

        RequestBody price_type    = UploadUtils.createPartFromString(tempData.getPrice_type());
        RequestBody price_other   = UploadUtils.createPartFromString(tempData.getPrice_other());

        // The progress dialog stays up until either callback hides it.
        showDialog("Sending Data");
        retrofit.create(ServiceAPI.class).insertPromoCompliance(file, promo_id, user_id, outlet_id, date, status_promo, pop_promo, extra_display, noted, price_type, price_other).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();

                if (response.isSuccessful())
                {
                    // Deleting by id before calling sendData is what moves the chain on; without
                    // it the same first record would be sent again.
                    DataSupport.delete(dbPromoCompliance.class, Long.parseLong(tempData.getId()));
                    sendData();
                }else{

                    // For a non-successful response the error body is converted to ErrorInfo with
                    // this Retrofit's converters; if conversion throws IOException, error stays
                    // null and null is handed on. The record is kept and the chain stops.
                    Converter<ResponseBody, ErrorInfo> converter = retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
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
                // A network failure also stops the chain and leaves the record stored for a later
                // send.
                handleFailureAPI(t);
            }
        });
    }

    private void fetchData()
    {
        // Replaces absenMDci with every row of the table, then rebuilds mStockProducts from it in
        // the same order.
        absenMDci = DataSupport.findAll(dbPromoCompliance.class);
        mStockProducts.clear();

        for (dbPromoCompliance absenMDc : absenMDci) {

            String nama_outlet= absenMDc.getNama_outlet();

            // The label prefixes are added here, so the holder only has to set text.
            DataInfo data = new DataInfo(absenMDc.getId(),nama_outlet, "Status Promo : "+absenMDc.getStatus_promo(),
                    "POP Promo : "+absenMDc.getPop_promo(), "Extra Display : "+absenMDc.getExtra_diplay());

            mStockProducts.add(data);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the selections under TAG for onCreate to restore.
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    /**
     * Row holder tied to mMultiSelector: a tap goes to the selector, and a long press starts the
     * delete mode.
     */
    private class CrimeHolder extends SwappingHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private DataInfo m;
        private final TextView nama_outlet;
        private final TextView nama_product;
        private final TextView keterangan;

        public CrimeHolder(View itemView) {
            super(itemView, mMultiSelector);

            nama_outlet       = (TextView) itemView.findViewById(R.id.nama_outlet);
            nama_product      = (TextView) itemView.findViewById(R.id.nama_product);
            keterangan        = (TextView) itemView.findViewById(R.id.keterangan);

            itemView.setOnClickListener(this);
            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);
        }

        public void bindCrime(DataInfo data) {
            m = data;

            nama_outlet.setText(m.outlet);
            nama_product.setText(m.product);
            keterangan.setText(m.keterangan);
            keterangan.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v)
        {
            // Taps on a holder that has not been bound yet are ignored.
            if(m == null) {
                return;
            }

            // Passes the tap to the shared selector, whose state onActionItemClicked reads when
            // deleting.
            mMultiSelector.tapSelection(this);
        }

        //LongClick
        @Override
        public boolean onLongClick(View v) {
            // A long press both enters delete mode and selects the pressed row; returning true
            // consumes the event, so onClick does not also run.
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
        public void onBindViewHolder(CrimeHolder CrimeHolder, int position) {
            // The position indexes mStockProducts, which fetchData keeps aligned with absenMDci.
            DataInfo crime = mStockProducts.get(position);
            CrimeHolder.bindCrime(crime);
        }

        @Override
        public int getItemCount() {
            return mStockProducts.size();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Redraws from the current mStockProducts without calling fetchData, so the table is not
        // re-read here.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds menu_add; onOptionsItemSelected handles no items itself and passes every item to
        // the superclass.
        getMenuInflater().inflate(R.menu.menu_add, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The context menu uses the same menu_selected layout as the delete action mode.
        getMenuInflater().inflate(R.menu.menu_selected, menu);
    }

}
