/*
 * Screen that lists dbActivationData rows stored locally with LitePal, lets the user select and
 * delete them, and uploads them to the server one at a time. fetchData reloads every stored row
 * into absenMDci, which sendData reads, and into mStockProducts, which the RecyclerView adapter
 * shows. After the user confirms the send dialog, sendData takes the first stored row and
 * sendToAPI posts it as a multipart request; a successful response deletes that row and calls
 * sendData again, so the loop stops when the table is empty or a request fails. Selections live in
 * mMultiSelector and survive recreation through onSaveInstanceState and onCreate.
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
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbActivationData;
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

public class ActivationOfActivity extends BaseActivity {

    /**
     * Set by the injector during onCreate; used to build the ServiceAPI client and to convert
     * error bodies.
     */
    @Inject
    Retrofit retrofit;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Row currently being uploaded; sendData reassigns it before each request.
     */
    private dbActivationData tempData;

    /**
     * Bundle key under which selection state is saved and later restored.
     */
    private static final String TAG = "crimeListFragment";

    private boolean mSubtitleVisible;
    /**
     * Declared before mDeleteMode because that field's initializer passes this selector to its
     * callback; with the order reversed the callback would receive null.
     */
    private MultiSelector mMultiSelector = new MultiSelector();
    /**
     * Rows from the latest fetchData; sendData uploads its first element.
     */
    private List<dbActivationData> absenMDci;

    /**
     * Action-mode callback that shows the selection menu and deletes the chosen rows from the
     * database.
     */
    private ModalMultiSelectorCallback mDeleteMode =
            new ModalMultiSelectorCallback(mMultiSelector) {

                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    super.onCreateActionMode(actionMode, menu);
                    // The base callback runs before the menu is inflated; returning true keeps the
                    // action mode open.
                    getMenuInflater().inflate(R.menu.menu_selected, menu);
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.menu_item_delete:
                            mode.finish();

                            // Walks positions from the end so that removing a row shifts only rows
                            // already visited; each selected row is deleted from LitePal by its
                            // parsed id, the lists are reloaded and the adapter is told that
                            // position is gone.
                            for (int i = mStockProducts.size(); i >= 0; i--) {
                                if (mMultiSelector.isSelected(i, 0)) {
                                    DataSupport.delete(dbActivationData.class, Long.parseLong(mStockProducts.get(i).id));
                                    fetchData();
                                    mRecyclerView.getAdapter().notifyItemRemoved(i);
                               }
                            }
                            // Selections are cleared only after every position is checked, so none
                            // carry over to the reloaded list.
                            mMultiSelector.clearSelections();


                            return true;
                        default:
                            return false;
                    }
                }
            };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        // Views are bound and retrofit is injected before anything below reads them.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);

        mSubtitleVisible = false;
        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }

        // Restores selections saved under TAG and, if the selector is still selectable, reopens
        // the delete mode with setClearOnPrepare(false) so the restored selections are kept.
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

        // mStockProducts is filled before the adapter is attached, so the first layout already
        // lists the stored rows.
        fetchData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());
    }

    @OnClick(R.id.bKirim)
    public void onKirim(){

        // Stops with a toast when ConnectionDetector reports no connection, before any dialog or
        // database read.
        boolean conn = new ConnectionDetector(this).isConnectingToInternet();

        if (!conn) {
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Anda yakin akan kirim data ke server ?");

        // Only a positive button is set; dismissing the dialog sends nothing.
        builder.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendData();

            }
        });

        builder.show();
    }

    private void sendData() {

        // Reloads from the database first, so the row chosen is the current first one even after
        // earlier uploads deleted rows; notifying the adapter keeps the list in step.
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();

        // An empty table ends the upload loop with the empty-data toast, which is also what the
        // user sees after the last row is sent.
        if (absenMDci.size() > 0) {

           tempData = absenMDci.get(0);

            if (tempData == null) {
                Toast.makeText(this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
                return;
            }

            sendToAPI(tempData);


        } else {
            Toast.makeText(this, "Data kosong", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds one multipart request for a single row; every list parameter gets exactly one
     * element, so the list-valued fields have length one. The parameter shadows the tempData
     * field, and the callback below uses the parameter.
     */
    private void sendToAPI(dbActivationData tempData) {
        List<MultipartBody.Part> photo;
        List<RequestBody> photoRequestBoady;
        List<RequestBody> programRequestBoady;
        List<RequestBody> periodeRequestBoady;
        List<RequestBody> classCategoryRequestBoady;
        List<RequestBody> channelRequestBoady;
        List<RequestBody> outletCustomerRequestBoady;
        List<RequestBody> weekRequestBoady;
        List<RequestBody> keteranganImageRequestBoady;
        RequestBody idUserRequestBoady;
        RequestBody idPrincipleRequestBoady;
        RequestBody idOutletRequestBoady;
        RequestBody tglRequestBoady;

        photo = new ArrayList<>();
        photoRequestBoady = new ArrayList<>();
        programRequestBoady = new ArrayList<>();
        periodeRequestBoady = new ArrayList<>();
        classCategoryRequestBoady = new ArrayList<>();
        channelRequestBoady = new ArrayList<>();
        outletCustomerRequestBoady = new ArrayList<>();
        weekRequestBoady = new ArrayList<>();
        keteranganImageRequestBoady = new ArrayList<>();

        // The photo value is sent twice: as a file part named photo[] and again as a plain text
        // part among the list fields.
        photo.add(UploadUtils.prepareFilePart("photo[]", tempData.getPhoto()));

        photoRequestBoady.add(UploadUtils.createPartFromString(tempData.getPhoto()));
        programRequestBoady.add(UploadUtils.createPartFromString(tempData.getProgram()));
        periodeRequestBoady.add(UploadUtils.createPartFromString(tempData.getPeriode()));
        classCategoryRequestBoady.add(UploadUtils.createPartFromString(tempData.getClass_category()));
        channelRequestBoady.add(UploadUtils.createPartFromString(tempData.getChannel()));
        outletCustomerRequestBoady.add(UploadUtils.createPartFromString(tempData.getOutlet_customer()));
        weekRequestBoady.add(UploadUtils.createPartFromString(tempData.getWeek()));
        keteranganImageRequestBoady.add(UploadUtils.createPartFromString(tempData.getKeterangan_image()));

        // The user, principle, outlet and tgl values go as single parts rather than lists.
        idUserRequestBoady = UploadUtils.createPartFromString(tempData.getId_user());
        idPrincipleRequestBoady = UploadUtils.createPartFromString(tempData.getId_principle());
        idOutletRequestBoady = UploadUtils.createPartFromString(tempData.getId_outlet());
        tglRequestBoady = UploadUtils.createPartFromString(tempData.getTgl());

        // The progress dialog opened here is closed first thing in both onResponse and onFailure.
        showDialog("Sending Data");

        // Argument order must follow the ServiceAPI.activation declaration; since the scalar parts
        // are all RequestBody, swapping two of them still compiles.
        retrofit.create(ServiceAPI.class)
                .activation(photo, idUserRequestBoady, idPrincipleRequestBoady, idOutletRequestBoady, tglRequestBoady, photoRequestBoady,
                        programRequestBoady, periodeRequestBoady, classCategoryRequestBoady, channelRequestBoady, outletCustomerRequestBoady, weekRequestBoady,
                        keteranganImageRequestBoady)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {

                        hideDialog();

                        if (response.isSuccessful()) {

                            // Only a confirmed upload removes its row; after a failure the row
                            // stays first and is retried on the next send.
                            DataSupport.delete(dbActivationData.class, Long.parseLong(tempData.getId()));

                            // continue with the next stored record
                            sendData();


                        } else {

                            // An HTTP error body is converted to ErrorInfo with Retrofit's
                            // registered converter; if conversion throws, error stays null and is
                            // still passed to handleErrorzResponse.
                            Converter<ResponseBody, ErrorInfo> converter =
                                    retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);

                            ErrorInfo error = null;

                            try {
                                error = converter.convert(response.errorBody());
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }

                            handleErrorzResponse(error);

                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponses> call, Throwable t) {

                        // A network failure also stops the loop, leaving the row stored for the
                        // next send.
                        hideDialog();

                        handleFailureAPI(t);
                    }
                });
    }

    private void fetchData() {
        // Both lists are rebuilt in the same order, so position i in mStockProducts and in
        // absenMDci refer to the same database row.
        absenMDci = DataSupport.findAll(dbActivationData.class);

        mStockProducts.clear();
        for (dbActivationData onpro : absenMDci) {
            String outlet = onpro.getNama_outlet();
            // Each row becomes display text: the outlet name plus labelled program, periode and
            // keterangan strings, keeping the row id for deletion.
            DataInfo db = new DataInfo(onpro.getId(), outlet, "Program : " + onpro.getProgram(), "Periode : " + onpro.getPeriode(), "Keterangan : " + onpro.getKeterangan_image());
            mStockProducts.add(db);
        }

    }

    /**
     * Recycler View
     */

    private class CrimeHolder extends SwappingHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private final TextView nama_outlet, nama_product, keterangan;
        private DataInfo db;

        /**
         * Passes the shared selector to SwappingHolder and registers this holder for both taps and
         * long presses.
         */
        public CrimeHolder(View view) {
            super(view, mMultiSelector);

            nama_outlet = (TextView) view.findViewById(R.id.nama_outlet);
            nama_product = (TextView) view.findViewById(R.id.nama_product);
            keterangan = (TextView) view.findViewById(R.id.keterangan);

            view.setOnClickListener(this);
            view.setLongClickable(true);
            view.setOnLongClickListener(this);
        }

        /**
         * Called on each bind; holders are reused across rows, so db always refers to the row
         * bound last.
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

            // Taps on a holder that has not been bound yet are ignored; otherwise the tap goes to
            // the shared selector.
            if (db == null) return;

            mMultiSelector.tapSelection(this);

        }

        @Override
        public boolean onLongClick(View v) {

            // A long press opens the delete mode and marks this row selected; returning true
            // consumes the event so no click follows.
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(this, true);

            return true;
        }
    }

    /**
     * Adapter's backing list, created with the activity so it exists before onCreate calls
     * fetchData.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();

    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder> {

        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Inflated with attachToRoot false because RecyclerView adds the view to the parent
            // itself.
            View v = layoutInflater.inflate(R.layout.list_item_ofline_product, parent, false);

            return new CrimeHolder(v);
        }

        @Override
        public void onBindViewHolder(CrimeHolder holder, int position) {
            DataInfo db = mStockProducts.get(position);
            holder.bindCrime(db);
        }

        @Override
        public int getItemCount() {
            return mStockProducts.size();
        }


    }

    /**
     * End Recycler View
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves selections under TAG so onCreate can restore them after recreation.
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result only redraws from mStockProducts; the database is not reloaded
        // here.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No items are handled here, so every selection, including those from menu_add, goes to
        // the base class.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The context menu reuses the same menu_selected resource as the action mode.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_selected, menu);
    }


}
