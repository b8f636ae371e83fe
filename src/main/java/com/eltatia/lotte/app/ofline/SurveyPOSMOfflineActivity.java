/*
 * Lists survey records stored locally with LitePal and uploads them to the server one at a time.
 * fetchData reloads every stored dbSurveyPOSM row into absenMDci and rebuilds the DataInfo rows
 * that CrimeAdapter shows, so both lists keep the same order. The send button checks connectivity,
 * asks for confirmation and then calls sendData. sendData passes the first record to sendToAPI,
 * and each successful response deletes that record and calls sendData again, so the queue drains
 * until it is empty or a request fails. Long-pressing a row starts an action mode backed by
 * MultiSelector whose delete item removes the selected records.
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
import com.eltatia.lotte.app.db.dbSurveyPOSM;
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

public class SurveyPOSMOfflineActivity extends BaseActivity {

    /**
     * Used only as the Bundle key under which the selector's selection states are saved and
     * restored.
     */
    private static final String TAG = "crimeListFragment";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Filled by the injection call in onCreate; sendToAPI needs it set before any upload.
     */
    @Inject
    Retrofit retrofit;

    /**
     * Records as loaded by the most recent fetchData; sendData always takes element 0 as the next
     * one to upload.
     */
    private List<dbSurveyPOSM> absenMDci;
    private dbSurveyPOSM tempData;

    private boolean mSubtitleVisible;

    /**
     * Display rows rebuilt by fetchData, index-aligned with absenMDci; adapter positions index
     * straight into this list.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();

    private MultiSelector mMultiSelector = new MultiSelector();
    /**
     * Action mode callback shared by long-press and by the restore path in onCreate; it reads
     * selections by adapter position.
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
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    if (item.getItemId() == R.id.menu_item_delete) {
                        mode.finish(); // Action picked, so close the CAB
                        // Positions are checked from the end downwards, so removing a row only
                        // shifts rows that have already been checked.
                        for (int i = mStockProducts.size(); i >= 0; i--) {
                            if (mMultiSelector.isSelected(i, 0)) {
                                // DataInfo keeps the record id as a string, so it is parsed back
                                // to a long for the LitePal delete.
                                DataSupport.delete(dbSurveyPOSM.class, Long.parseLong(mStockProducts.get(i).id));
                                fetchData();
                                mRecyclerView.getAdapter().notifyItemRemoved(i);
                            }
                        }
                        // Selections are cleared after deleting so stale positions do not carry
                        // over to the rebuilt list.
                        mMultiSelector.clearSelections();
                        return true;
                    }

                    // Any other menu item is left unhandled.
                    return false;
                }
            };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        // Views must be bound before mRecyclerView is used below, and injection supplies retrofit
        // for later uploads.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);

        mSubtitleVisible = false;

        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }

        // After a restart, restored selections reopen the action mode; setClearOnPrepare(false)
        // keeps them from being wiped when the mode prepares.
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

        // Data is loaded before the adapter is attached so the first getItemCount already sees the
        // stored rows.
        fetchData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());
    }

    // === ON CLICK ===
    @OnClick(R.id.button_kirim)
    public void onKirim() {
        ConnectionDetector cd = new ConnectionDetector(SurveyPOSMOfflineActivity.this);
        // Without a connection a toast is shown and no dialog appears.
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(SurveyPOSMOfflineActivity.this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("KIRIM DATA");
            alert.setMessage("Anda yakin akan kirim data ke server ?");
            // Only a positive button is set; dismissing the dialog sends nothing.
            alert.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    SurveyPOSMOfflineActivity.this.sendData();
                }
            });
            alert.show();
        }
    }

    // Sends the first stored record; after a successful upload it is deleted and the next one is sent.
    private void sendData() {
        // Reloading first makes the list drop a record deleted by the previous successful upload
        // before the next one is sent.
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();

        // An empty table ends the upload chain with a toast.
        if(absenMDci.size() > 0) {
            tempData  = absenMDci.get(0);
            if(tempData == null) {
                Toast.makeText(SurveyPOSMOfflineActivity.this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
                return;
            }

            sendToAPI(tempData);
        } else {
            Toast.makeText(SurveyPOSMOfflineActivity.this, "Data kosong", Toast.LENGTH_LONG).show();
        }
    }


    private void sendToAPI(final dbSurveyPOSM tempData) {
        // The stored image path becomes the single file part named "photo[]"; every other field
        // becomes a text part.
        MultipartBody.Part photo = UploadUtils.prepareFilePart("photo[]", tempData.getImage());
        RequestBody id_user = UploadUtils.createPartFromString(tempData.getId_user());
        RequestBody id_outlet = UploadUtils.createPartFromString(tempData.getId_outlet());
        RequestBody nama_pemilik = UploadUtils.createPartFromString(tempData.getNama_pemilik());
        RequestBody nomer_kontak = UploadUtils.createPartFromString(tempData.getNomer_kontak());
        RequestBody brand = UploadUtils.createPartFromString(tempData.getBrand());
        RequestBody biaya_sewa = UploadUtils.createPartFromString(tempData.getBiaya_sewa());
        RequestBody keterangan_lokasi = UploadUtils.createPartFromString(tempData.getKeterangan_lokasi());
        RequestBody flag_chain = UploadUtils.createPartFromString(tempData.getFlag_chain());
        RequestBody header = UploadUtils.createPartFromString(tempData.getHeader());
        RequestBody shopblind = UploadUtils.createPartFromString(tempData.getShopblind());
        RequestBody skirting = UploadUtils.createPartFromString(tempData.getSkirting());
        RequestBody tgl = UploadUtils.createPartFromString(tempData.getTgl());
        // Each entry of media_sudah_ada becomes its own text part, so an empty list sends none.
        List<RequestBody> media_sudah_ada = new ArrayList<RequestBody>();
        for (String l_image : tempData.getMedia_sudah_ada()) {
            media_sudah_ada.add(UploadUtils.createPartFromString(l_image));
        }

        // The progress dialog is hidden in both callbacks, whatever the outcome.
        showDialog("Send Data ...");

        retrofit.create(ServiceAPI.class).surveyPOSM(photo,
                id_user, id_outlet, nama_pemilik, nomer_kontak, keterangan_lokasi, brand, biaya_sewa, flag_chain, header, shopblind, skirting, tgl, media_sudah_ada)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                        hideDialog();
                        // On success the uploaded record is deleted and sendData recurses, so
                        // three stored records give three sequential requests.
                        if (response.isSuccessful()) {
                            DataSupport.delete(dbSurveyPOSM.class, Long.parseLong(tempData.getId()));
                            sendData();
                        } else {
                            // On an HTTP error the chain stops and the record stays stored; the
                            // error body is decoded as ErrorInfo using the same Retrofit
                            // converters.
                            Converter<ResponseBody, ErrorInfo> converter =
                                    retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                            ErrorInfo error;

                            try {
                                error = converter.convert(response.errorBody());
                            } catch (IOException e) {
                                e.printStackTrace();
                                // If decoding fails, handleErrorzResponse receives null.
                                error = null;
                            }

                            handleErrorzResponse(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponses> call, Throwable t) {
                        hideDialog();
                        handleFailureAPI(t);
                    }
                });
    }

    /**
     * Replaces both lists in place; callers must notify the adapter afterwards for the change to
     * show.
     */
    private void fetchData() {
        absenMDci = DataSupport.findAll(dbSurveyPOSM.class);
        mStockProducts.clear();
        for(dbSurveyPOSM list : absenMDci) {
            String nama_pemilik = list.getNama_pemilik();
            // Arguments are the record id, owner name, brand passed twice and the location
            // description.
            DataInfo db = new DataInfo(
                    list.getId(),
                    nama_pemilik,
                    list.getBrand(),
                    list.getBrand(),
                    list.getKeterangan_lokasi()
            );
            mStockProducts.add(db);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Selection states are saved under TAG so onCreate can restore them and reopen the action
        // mode.
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only redraws from mStockProducts; the database is not reloaded here.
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
        // Uses the same menu as the delete action mode.
        getMenuInflater().inflate(R.menu.menu_selected, menu);
    }

    // === ADAPTER ===
    private class CrimeHolder extends SwappingHolder
            implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Null until bindCrime runs; onClick ignores taps on an unbound holder.
         */
        private DataInfo db;
        private final TextView nama_outlet, nama_product, keterangan;

        public CrimeHolder(View itemView) {
            // Passing the shared selector lets it track this holder's selection by its adapter
            // position.
            super(itemView, mMultiSelector);

            nama_outlet = (TextView)itemView.findViewById(R.id.nama_outlet);
            nama_product = (TextView)itemView.findViewById(R.id.nama_product);
            keterangan = (TextView)itemView.findViewById(R.id.keterangan);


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
                if (db == null) {
                    return;
                }

                // The tap goes to the shared selector, whose state the delete action later reads
                // by position.
                mMultiSelector.tapSelection(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Long press opens the delete action mode and marks this row selected; returning true
            // consumes the event.
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(this, true);
            return true;
        }
    }

    /**
     * Reads mStockProducts directly, so it reflects whatever the last fetchData produced.
     */
    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder> {

        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_ofline_product, parent, false);
            return new CrimeHolder(view);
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
}
