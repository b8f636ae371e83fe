/*
 * Lists locally stored records tagged "co" and uploads them to the server one at a time. fetchData
 * reads those rows through LitePal into absenMDci and rebuilds mStockProducts, the list the
 * RecyclerView adapter draws, so both lists keep the same order. Sending starts at the Kirim
 * button: onKirim checks that no "ci" rows remain and that a connection exists, then asks for
 * confirmation. sendData then uploads the first row through sendToAPI, and the success callback
 * deletes that row and calls sendData again until no rows are left. A long press opens a
 * multi-select action mode whose delete item removes the selected rows from the database.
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
import com.eltatia.lotte.app.db.dbCI;
import com.eltatia.lotte.app.utils.StringUtils;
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

public class COActivity extends BaseActivity {
    /**
     * Also used as the Bundle key under which the selection state of mMultiSelector is saved and
     * restored when the activity is recreated.
     */
    private static final String TAG = "crimeListFragment";

    @BindView(R.id.recycler_view)    RecyclerView mRecyclerView;
    @Inject
    Retrofit retrofit;
    /**
     * Rows tagged "co" as last read by fetchData; sendData takes index 0 as the next record to
     * upload.
     */
    private List<dbCI> absenMDci;
    /**
     * Record whose upload is in flight; the success callback uses its id to delete the matching
     * database row.
     */
    private dbCI tempData;

    private boolean mSubtitleVisible;

    /**
     * Tracks which adapter positions are selected; the delete action mode and every CrimeHolder
     * share this one instance.
     */
    private MultiSelector mMultiSelector = new MultiSelector();

    private ModalMultiSelectorCallback mDeleteMode = new ModalMultiSelectorCallback(mMultiSelector) {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            super.onCreateActionMode(mode, menu);
            getMenuInflater().inflate(R.menu.menu_selected, menu);
            return true;
        }

        // Calling finish() on the ActionMode removes the action bar, exiting this mode.
        // Selected rows are then deleted from the local database.
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.menu_item_delete) {
                mode.finish();

                // For each selected position, the matching DataInfo id (the database row id) is
                // parsed to a long and that row is deleted, then the list is reloaded and the
                // adapter is told the row is gone.
                for (int i = mStockProducts.size(); i >= 0; i--) {
                    if (mMultiSelector.isSelected(i, 0)) {
                        DataSupport.delete(dbCI.class, Long.parseLong(mStockProducts.get(i).id));
                        fetchData();
                        mRecyclerView.getAdapter().notifyItemRemoved(i);
                    }
                }
                // Clearing here leaves the selector holding no positions from the list as it was
                // before deletion.
                mMultiSelector.clearSelections();

                return true;
            }
            return false;
        }

    };

    /**
     * Display rows built by fetchData, one per entry of absenMDci and in the same order; the
     * adapter indexes this list by position.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);

        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);

        mSubtitleVisible = false;
        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }

        // Restores the selection state saved in onSaveInstanceState; if the selector is still in
        // selectable mode, the delete action mode is restarted with clear-on-prepare off so the
        // restored selections survive it.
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

        // Rows are loaded before the adapter is attached, so the first layout pass already has
        // them to count.
        fetchData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());
    }

    @OnClick(R.id.button_kirim)
    public void onKirim() {
        // Check-in rows must be gone before check-out rows are sent, so any remaining row tagged
        // "ci" stops the send here with a toast.
        List<dbCI> data = DataSupport.where("tag = ?","ci").find(dbCI.class);

        if (data.size()>0){
            Toast.makeText(this, "Kirim Data Checkin terlebih dahulu.", Toast.LENGTH_SHORT).show();
            return;
        }

        ConnectionDetector cd = new ConnectionDetector(this);
        if(!cd.isConnectingToInternet()){
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
            return;
        }

        final AlertDialog.Builder popDialog = new AlertDialog.Builder(this);
        popDialog.setTitle("KIRIM DATA");
        popDialog.setMessage("Anda yakin akan kirim data ke server ?");
        // Only a positive button is set, so closing the dialog any other way sends nothing.
        popDialog.setPositiveButton("KIRIM (SERVER)",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendData();
                    }
                });
        popDialog.show();
    }

    /**
     * Runs once from the dialog and again after every successful upload, reloading the rows each
     * time and uploading whichever comes first; the chain stops when the list is empty, which
     * shows the empty-data toast, or when an upload fails.
     */
    private void sendData() {
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();

        if (absenMDci.size()>0){
            tempData = absenMDci.get(0);
        } else {
            Toast.makeText(this, "Data kosong", Toast.LENGTH_LONG).show();
            return;
        }

        if (tempData == null) {
            Toast.makeText(this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
            return;
        }

        sendToAPI(tempData.getPathImage(), tempData);
    }

    /**
     * Builds the multipart request for one record: each usable image path becomes a "photo[]" file
     * part with a matching description part, and the record's fields become text parts.
     */
    private void sendToAPI(List<String> imagePath, final dbCI tempData) {
        final List<MultipartBody.Part> bodypart = new ArrayList<>();
        List<RequestBody> description = new ArrayList<>();

        // i counts every path, skipped ones included, so getKetImage().get(i) reads the
        // description at the same index as its image; for paths ["a.jpg", "0", "b.jpg"] the
        // descriptions taken are those at indexes 0 and 2.
        int i = 0;
        for (String image : imagePath) {
            // Blank paths and the value "0" carry no image and are skipped.
            if (StringUtils.isBlank(image) || image.equalsIgnoreCase("0")) {}
            else {
                bodypart.add(UploadUtils.prepareFilePart("photo[]", image));
                description.add(UploadUtils.createPartFromString(tempData.getKetImage().get(i)));
            }

            i++;
        }

        RequestBody id_outlet = UploadUtils.createPartFromString(tempData.getIdOutlet());
        RequestBody latitude  = UploadUtils.createPartFromString(tempData.getLatitude());
        RequestBody longitude = UploadUtils.createPartFromString(tempData.getLongitude());
        RequestBody id_user   = UploadUtils.createPartFromString(tempData.getIdUser());
        RequestBody time      = UploadUtils.createPartFromString(tempData.getTime());
        RequestBody date      = UploadUtils.createPartFromString(tempData.getDate());
        RequestBody timestamp = UploadUtils.createPartFromString(String.valueOf(tempData.getTimeStamp()));
        RequestBody nama_outlet = UploadUtils.createPartFromString(tempData.getNamaOutlet());
        // A stored "ci" in any letter case is sent as "CI"; every other tag value is sent as "CO".
        RequestBody tag = tempData.getTag().equalsIgnoreCase("ci") ? UploadUtils.createPartFromString("CI") : UploadUtils.createPartFromString("CO");

        // This progress dialog is hidden first thing in both callbacks.
        showDialog("Sending Data");
        ServiceAPI api = retrofit.create(ServiceAPI.class);
        api.absen(bodypart,id_outlet,latitude,longitude,id_user,time,date,timestamp,nama_outlet,tag,description)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                        hideDialog();
                        // On success the uploaded row is deleted and sendData runs again, which
                        // reloads the list without that row and sends the next one.
                        if (response.isSuccessful()) {
                            DataSupport.delete(dbCI.class, Long.parseLong(tempData.getId()));
                            sendData();
                        } else {
                            // The error body is parsed into ErrorInfo with this Retrofit's
                            // converter; if parsing throws, error stays null and
                            // handleErrorzResponse receives null.
                            Converter<ResponseBody, ErrorInfo> converter =
                                    retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);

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
                        // A failed call deletes nothing, so the row stays in the database and the
                        // chain ends here.
                        hideDialog();
                        handleFailureAPI(t);
                    }
                });
    }

    /**
     * Reloads absenMDci from the database and rebuilds mStockProducts in place; the adapter is not
     * notified here, so callers must do that.
     */
    private void fetchData() {
        absenMDci = DataSupport.where("tag = ?","co").find(dbCI.class);

        mStockProducts.clear();

        for (dbCI data : absenMDci) {
            String keterangan = data.getNamaOutlet();
            // DataInfo takes (id, outlet, id_product, product, keterangan), so each row shows the
            // outlet name in nama_outlet, the date in nama_product and the time in keterangan,
            // with id_product left empty.
            mStockProducts.add(new DataInfo(data.getId(), keterangan, "", data.getDate(), data.getTime()));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saved under TAG so onCreate can restore the selections after recreation.
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only redraws from the current mStockProducts; the database is not reread here.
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
     * Row holder; as a SwappingHolder registered with mMultiSelector it reflects its row's
     * selection state, and it passes taps and long presses to the selector.
     */
    private class CrimeHolder extends SwappingHolder implements View.OnClickListener, View.OnLongClickListener {

        private final TextView nama_outlet;
        private final TextView nama_product;
        private final TextView keterangan;

        private DataInfo db;
        public CrimeHolder(View itemView){
            super(itemView, mMultiSelector);

            nama_outlet = (TextView)itemView.findViewById(R.id.nama_outlet);
            nama_product = (TextView)itemView.findViewById(R.id.nama_product);
            keterangan = (TextView)itemView.findViewById(R.id.keterangan);



            itemView.setOnClickListener(this);

            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);

        }

        /**
         * Called from onBindViewHolder on every bind; keeping db lets onClick tell a bound holder
         * from one that never received data.
         */
        public void bindCrime(DataInfo db){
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
            }

            // tapSelection toggles this row only while the selector is in selectable mode, so
            // outside the action mode a tap changes nothing.
            mMultiSelector.tapSelection(this);
        }

        // A long press starts the delete action mode and selects this row
        @Override
        public boolean onLongClick(View view) {
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(this, true);
            return true;
        }
    }

    /**
     * Adapter over mStockProducts; its count and every bind read that list directly, so each
     * change to the list must be followed by a notify call.
     */
    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder>{

        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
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
