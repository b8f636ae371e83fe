/*
 * Lists check-in records stored locally through LitePal (dbCI rows whose tag is "ci"), lets the
 * user multi-select and delete them, and uploads them to the server. fetchData rebuilds both
 * absenMDci, the raw rows, and mStockProducts, the DataInfo rows that CrimeAdapter shows by
 * position, so the two lists stay index-aligned. Pressing send checks connectivity and asks for
 * confirmation. sendData then passes the first stored row to sendToAPI, which posts it as
 * multipart. On success the row is deleted and sendData runs again, so records go one per round
 * trip until none remain. MultiSelector selection state survives recreation through the bundle key
 * TAG.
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

public class CIActivity extends BaseActivity{

    /**
     * Key under which MultiSelector selection state is saved in and restored from the
     * instance-state bundle.
     */
    private static final String TAG = "crimeListFragment";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MultiSelector mMultiSelector = new MultiSelector();
    private boolean mSubtitleVisible;

    /**
     * Raw rows from the last fetchData; position i matches mStockProducts.get(i).
     */
    private List<dbCI> absenMDci;
    /**
     * Row currently being uploaded, taken from absenMDci in sendData.
     */
    private dbCI tempData;

    /**
     * Action-mode callback used both on long press and when selection mode is restored in
     * onCreate; it shows menu_selected and handles its delete item.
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
            // Finishes the action mode, then for each selected position deletes the stored row by
            // its id parsed as a long, reloads both lists from the database and notifies the
            // adapter of the removal; selections are cleared at the end.
            if (menuItem.getItemId() == R.id.menu_item_delete) {
                actionMode.finish();
                for (int i = mStockProducts.size(); i >= 0; i--) {
                    if (mMultiSelector.isSelected(i, 0)) {
                        DataSupport.delete(dbCI.class, Long.parseLong(mStockProducts.get(i).id));
                        fetchData();
                        mRecyclerView.getAdapter().notifyItemRemoved(i);
                    }
                }
                mMultiSelector.clearSelections();
                return true;
            }
            return false;
        }
    };
    /**
     * Backing list for CrimeAdapter, one DataInfo per dbCI row in query order; every notify call
     * on the adapter must follow a change here.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();

    /**
     * Set by CIActivity_MembersInjector during onCreate; used to create ServiceAPI and to convert
     * error bodies.
     */
    @Inject
    Retrofit retrofit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        // Binding must come before any use of mRecyclerView, and injection before any upload,
        // because both fill fields used later in this class.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);

        mSubtitleVisible = false;

        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }

        // After recreation, restores the saved selections; if selection mode was on, it re-enters
        // the action mode with setClearOnPrepare(false) so the restored selections are kept.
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

        // Loads rows before the adapter is attached, so getItemCount sees the stored records on
        // first layout.
        fetchData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());
    }

    /**
     * Runs when button_kirim is clicked (see CIActivity_ViewBinding). Without internet it only
     * shows a toast; otherwise nothing is sent until the dialog's positive button is pressed.
     */
    @OnClick(R.id.button_kirim)
    public void onKirim() {
        ConnectionDetector cd = new ConnectionDetector(this);
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Anda yakin akan kirim data ke server ?");
        // Set up the buttons
        builder.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendData();
            }
        });
        builder.show();
    }

    /**
     * Re-queries the database and redraws the list each time, so a row deleted after a successful
     * upload drops from view. Only the first row is sent, and the next call comes from the success
     * callback. Example: with 3 stored rows, three requests go out in sequence; an HTTP error or
     * network failure stops the chain and leaves the unsent rows stored.
     */
    private void sendData() {
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        if (absenMDci.size() > 0) {
            tempData = absenMDci.get(0);
            if (tempData == null) {
                Toast.makeText(this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
                return;
            }
            sendToAPI(tempData.getPathImage(), tempData);
        } else {
            Toast.makeText(this, "Data kosong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one multipart request from a row. Blank photo paths and "0" are skipped, but index
     * still advances, so each kept photo is paired with the caption at its own position in
     * getKetImage(). Example: paths ["a.jpg","0","b.jpg"] send two photos with captions 0 and 2.
     */
    private void sendToAPI(List<String> absenM,final dbCI tempData) {
        int index = 0;
        List<MultipartBody.Part> photoParls = new ArrayList<>();
        List<RequestBody> ketParls = new ArrayList<>();
        for (String l : absenM) {
            if (!StringUtils.isBlank(l) && !l.equalsIgnoreCase("0")) {
                photoParls.add(UploadUtils.prepareFilePart("photo[]", l));
                ketParls.add(UploadUtils.createPartFromString(tempData.getKetImage().get(index)));
            }
            index++;
        }

        RequestBody idOutlet = UploadUtils.createPartFromString(tempData.getIdOutlet());
        RequestBody latitude = UploadUtils.createPartFromString(tempData.getLatitude());
        RequestBody longitude = UploadUtils.createPartFromString(tempData.getLongitude());

        RequestBody idUser = UploadUtils.createPartFromString(tempData.getIdUser());
        RequestBody time = UploadUtils.createPartFromString(tempData.getTime());
        RequestBody date = UploadUtils.createPartFromString(tempData.getDate());
        RequestBody timeSTamp = UploadUtils.createPartFromString(String.valueOf(tempData.getTimeStamp()));
        RequestBody namaOutlet = UploadUtils.createPartFromString(tempData.getNamaOutlet());
        RequestBody tag;
        // A tag equal to "ci" in any letter case is sent as "CI"; any other value is sent as "CO".
        if (tempData.getTag().equalsIgnoreCase("ci")) {
            tag = UploadUtils.createPartFromString("CI");
        } else {
            tag = UploadUtils.createPartFromString("CO");
        }

        // Both paths hide the progress dialog shown just before the request is queued.
        Callback callback = new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                if (response.isSuccessful()) {
                    // Deleting before calling sendData again keeps the next fetch from returning
                    // this same row.
                    DataSupport.delete(dbCI.class, Long.parseLong(tempData.getId()));
                    sendData();
                } else {
                    //handle response error
                    ErrorInfo error = null;
                    // Parses the HTTP error body into ErrorInfo; if conversion throws IOException,
                    // error stays null and is passed on as null.
                    Converter<ResponseBody, ErrorInfo> errorConverter = retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    try {
                        error = errorConverter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    handleErrorzResponse(error);
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                hideDialog();
                handleFailureAPI(t);
            }
        };

        showDialog("Sending Data");
        // Type "lembur" in any letter case goes to absenLembur, and every other type goes to
        // absen; both calls get the same parts.
        if (tempData.getType().equalsIgnoreCase("lembur")) {
            retrofit.create(ServiceAPI.class).
                    absenLembur(photoParls, idOutlet, latitude, longitude, idUser, time, date, timeSTamp, namaOutlet, tag, ketParls).
                    enqueue(callback);
        } else {
            retrofit.create(ServiceAPI.class).
                    absen(photoParls, idOutlet, latitude, longitude, idUser, time, date, timeSTamp, namaOutlet, tag, ketParls).
                    enqueue(callback);
        }
    }


    /**
     * Row view linked to mMultiSelector. A tap hands selection to the selector, and a long press
     * starts the delete action mode and selects this row.
     */
    private class CrimeHolder extends SwappingHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private DataInfo db;
        private final TextView nama_product;
        private final TextView nama_outlet;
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

        /**
         * Shows outlet, product and note text, and forces the note visible for every row.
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
            // Ignores taps on a holder that has not been bound yet.
            if (db == null)
                return;
            mMultiSelector.tapSelection(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Starts delete mode before marking this row, so the selection is made in selectable
            // mode.
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(this, true);
            return true;
        }
    }

    /**
     * Reads mStockProducts directly and keeps no copy; after fetchData changes the list, a notify
     * call is needed before the view reflects it.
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
            DataInfo crime = mStockProducts.get(position);
            holder.bindCrime(crime);
        }

        @Override
        public int getItemCount() {
            return mStockProducts.size();
        }
    }

    private void fetchData() {
        // Selects rows whose tag column equals "ci", replaces absenMDci, and rebuilds
        // mStockProducts in the same order, so list position i is absenMDci.get(i).
        absenMDci = DataSupport.where("tag = ?", "ci").find(dbCI.class);
        mStockProducts.clear();
        for (dbCI absenModel : absenMDci) {
            String nama = absenModel.getNamaOutlet();
            // Each entry gets the row id, outlet name, an empty string, date and time.
            DataInfo dataInfo = new DataInfo(absenModel.getId(), nama, "",
                    absenModel.getDate(), absenModel.getTime());
            mStockProducts.add(dataInfo);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves selection states under TAG so onCreate can restore them.
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only redraws from the current mStockProducts; it does not re-query the database.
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
}
