/*
 * Lists the vending-machine survey records stored locally through LitePal, lets the user mark rows
 * and delete them, and uploads the stored records to the server one at a time. fetchData reloads
 * every row into absenMDci and mirrors each one into mStockProducts, which the adapter reads by
 * position, so both lists must be refreshed before the adapter is notified. The send button asks
 * for confirmation when a connection is detected. Then sendData takes the first stored row and
 * sendToAPI posts it as a multipart request. After each accepted upload the row is deleted and
 * sendData runs again, until the table is empty or a request fails.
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
import com.eltatia.lotte.app.ConnectionDetector;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbSurveyVendingMechine;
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

public class SurveyVendingMechineOfflineActiivty extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate and null before that call, so nothing may touch it
     * earlier.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Filled when onCreate calls inject; sendToAPI and its error handling depend on it being set.
     */
    @Inject
    Retrofit retrofit;

    private boolean mSubtitleVisible;
    /**
     * Shared by every row holder and by the delete action mode to record which adapter positions
     * are marked.
     */
    private MultiSelector mMultiSelector = new MultiSelector();
    /**
     * Action mode shown while rows are marked; its delete item removes every marked row from the
     * database.
     */
    private ModalMultiSelectorCallback mDeleteMode = new ModalMultiSelectorCallback(mMultiSelector) {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            super.onCreateActionMode(actionMode, menu);
            // Puts the menu_selected items into the mode's bar; returning true lets the mode
            // start.
            getMenuInflater().inflate(R.menu.menu_selected, menu);
            return true;
        }


        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.menu_item_delete:
                    mode.finish();
                    // Walks positions from the end downward, so removing a row never shifts the
                    // lower positions still to be checked. For example, with rows 1 and 2 marked,
                    // row 2 is removed first and then row 1.
                    for (int i = mStockProducts.size(); i >= 0; i--)
                        if (mMultiSelector.isSelected(i, 0)) {

                            // The row id is parsed as a long, so a non-numeric id throws here.
                            // fetchData then rebuilds mStockProducts, and notifyItemRemoved
                            // animates only that one position away.
                            DataSupport.delete(dbSurveyVendingMechine.class, Long.parseLong(mStockProducts.get(i).id));
                            fetchData();
                            mRecyclerView.getAdapter().notifyItemRemoved(i);


                        }
                    // Drops all marks so the next selection starts empty.
                    mMultiSelector.clearSelections();
                    return true;
                default:
                    return false;
            }

        }
    };

    /**
     * Rows shown by the adapter, rebuilt by fetchData in the same order as absenMDci.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        ButterKnife.bind(this);
        ((com.eltatia.lotte.app.Application) getApplication()).obtain().inject(this);
        mSubtitleVisible = false;
        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }
        if (mMultiSelector != null) {
            // Restores the marks that onSaveInstanceState stored under the same key.
            if (savedInstanceState != null) {
                // recovering the instance state
                Bundle mRPDiscState = savedInstanceState.getBundle("crimeListFragment");
                mMultiSelector.restoreSelectionStates(mRPDiscState);
            }
            // If the restored state was still in selection mode, the delete mode is restarted.
            // setClearOnPrepare(false) keeps the restored marks when the mode prepares.
            if (mMultiSelector.isSelectable()) {
                if (mDeleteMode != null) {
                    mDeleteMode.setClearOnPrepare(false);
                    startSupportActionMode(mDeleteMode);
                }
            }
        }

        // Loads the rows before the adapter is attached, so the first layout already has data.
        fetchData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());

    }

    @OnClick(R.id.button_kirim)
    public void onKirim() {


        // The dialog appears only when the detector reports a connection; otherwise a toast is
        // shown and nothing is sent.
        if (new ConnectionDetector(this).isConnectingToInternet()) {

            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle("KIRIM DATA");
            ab.setMessage("Anda yakin akan kirim data ke server ?");

            // Only the positive button starts an upload; dismissing the dialog sends nothing.
            ab.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    sendData();


                }
            });
            ab.show();
        } else {
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Every stored record from the latest fetchData call; sendData always takes index 0.
     */
    private List<dbSurveyVendingMechine> absenMDci;

    /**
     * Record currently being uploaded, read again in the success callback to delete it.
     */
    private dbSurveyVendingMechine tempData;

    /**
     * Each call handles one record. It reloads and redraws the list, then uploads the first row;
     * it is called again after each accepted upload. With three stored rows this makes three
     * uploads, then shows the "Data kosong" toast.
     */
    private void sendData() {

        fetchData();

        mRecyclerView.getAdapter().notifyDataSetChanged();

        if (absenMDci.size() > 0) {
            tempData = absenMDci.get(0);

            // Guards against findAll returning a null element, which would otherwise fail inside
            // sendToAPI.
            if (tempData == null) {
                Toast.makeText(this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
                return;
            }

            sendToAPI(tempData);
        } else {
            Toast.makeText(this, "Data kosong", Toast.LENGTH_LONG).show();
        }
    }

    private void sendToAPI(final dbSurveyVendingMechine tempData) {

        // The image path becomes a file part under the name "photo[]". Each text field below
        // becomes a plain part.
        MultipartBody.Part data_foto = UploadUtils.prepareFilePart("photo[]", tempData.getImage());

        RequestBody id_user = UploadUtils.createPartFromString(tempData.getId_user());
        RequestBody id_outlet = UploadUtils.createPartFromString(tempData.getId_outlet());
        RequestBody nama_operator = UploadUtils.createPartFromString(tempData.getNama_operator());
        RequestBody jenis_mesin = UploadUtils.createPartFromString(tempData.getJenis_mesin());
        RequestBody branding_striker = UploadUtils.createPartFromString(tempData.getBranding_striker());
        RequestBody iklan = UploadUtils.createPartFromString(tempData.getIklan());
        RequestBody tipe_mesin = UploadUtils.createPartFromString(tempData.getTipe_mesin());
        RequestBody sistem_payment = UploadUtils.createPartFromString(tempData.getSistem_pembayaran());
        RequestBody tgl = UploadUtils.createPartFromString(tempData.getTgl());


        // The progress dialog stays up until one of the two callbacks hides it.
        showDialog("Send Data ...");
        retrofit.create(ServiceAPI.class)
                .surveyVendingMechine(data_foto,id_user,id_outlet,nama_operator,jenis_mesin,branding_striker,tipe_mesin,iklan,sistem_payment,tgl)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                        hideDialog();
                        if (response.isSuccessful()) {

                            // The local row is deleted only after the server accepts it, so a
                            // rejected or failed upload leaves it stored for the next send.
                            DataSupport.delete(dbSurveyVendingMechine.class, Long.parseLong(tempData.getId()));

                            sendData();

                        } else {

                            // For a non-2xx reply, the error body is parsed into ErrorInfo with
                            // Retrofit's own converter.
                            Converter<ResponseBody, ErrorInfo> errorConverter = retrofit.responseBodyConverter(ErrorInfo.class,
                                    new Annotation[0]);

                            ErrorInfo error = null;
                            try {
                                error = errorConverter.convert(response.errorBody());
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Runs in finally, so the handler is called even if parsing fails;
                                // in that case it receives null.
                                handleErrorzResponse(error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponses> call, Throwable t) {
                        hideDialog();
                        // On a network or conversion failure the row stays stored and the upload
                        // loop stops here.
                        handleFailureAPI(t);
                    }
                });

    }


    /**
     * Replaces absenMDci with all stored rows and rebuilds mStockProducts in the same order. It
     * never notifies the adapter; its callers do that.
     */
    private void fetchData() {

        absenMDci = DataSupport.findAll(dbSurveyVendingMechine.class);

        mStockProducts.clear();

        for (dbSurveyVendingMechine c : absenMDci) {

            String user = c.getNama_operator();
            DataInfo db = new DataInfo(
                    c.getId(),
                    user,
                    c.getBranding_striker(),
                    c.getJenis_mesin(),
                    c.getTipe_mesin()
            );
            mStockProducts.add(db);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving Multiselect State
        Bundle mRPDiscState = mMultiSelector.saveSelectionStates();
        // Read back under the same key in onCreate.
        outState.putBundle("crimeListFragment", mRPDiscState);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Redraws the list without reloading it from the database, so it shows mStockProducts as
        // it is.
        mRecyclerView.getAdapter().notifyDataSetChanged();

    }

    private static final String TAG = "crimeListFragment";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item of menu_add is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        // The context menu reuses the same items as the delete action mode.
        inflater.inflate(R.menu.menu_selected, menu);
    }

    /**
     * Reads mStockProducts directly by position, so any change to that list must come before a
     * notify call.
     */
    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder> {

        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.list_item_ofline_product, parent, false);
            return new CrimeHolder(view);
        }


        @Override
        public void onBindViewHolder(CrimeHolder holder, int position) {
            DataInfo data = mStockProducts.get(position);
            holder.bindCrime(data);
        }

        @Override
        public int getItemCount() {
            return mStockProducts.size();
        }


    }


    /**
     * Bound to mMultiSelector through SwappingHolder, so a row's look follows its mark. A tap
     * toggles the mark, and a long press opens delete mode.
     */
    private class CrimeHolder extends SwappingHolder
            implements View.OnClickListener, View.OnLongClickListener {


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
            itemView.setOnLongClickListener(CrimeHolder.this);

        }

        public void bindCrime(DataInfo db) {
            this.db = db;

            nama_outlet.setText(db.outlet);
            nama_product.setText(db.product);
            keterangan.setText(db.keterangan);
            // Made visible again on every bind, because holders are recycled between rows.
            keterangan.setVisibility(View.VISIBLE);

        }


        @Override
        public void onClick(View view) {
            // A tap is ignored until a row has been bound to this holder.
            if (db == null) return;

            // Passes the tap to the selector, which toggles this row's mark while selection mode
            // is active.
            mMultiSelector.tapSelection(this);


        }



        @Override
        public boolean onLongClick(View view) {

            // Starts delete mode before marking this row. Returning true consumes the long press,
            // so no click follows.
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(this, true);
            return true;
        }


    }
}
