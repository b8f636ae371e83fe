/*
 * Lists survey records saved on the device and lets the user delete chosen ones or upload them to
 * the server. fetchData reloads every stored dbSurveyWeekend row, looks up its outlet name and
 * rebuilds mStockProducts, which CrimeAdapter reads for display. A long press starts a
 * MultiSelector action mode whose delete item removes the selected rows from the LitePal store.
 * The send button checks connectivity and asks for confirmation, then sendData posts the first
 * stored row through Retrofit. Each successful response deletes that row and calls sendData again,
 * so uploads run one after another until the table is empty or a request fails.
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
import com.eltatia.lotte.app.data.request.SurveyWeekEndBody;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbSurveyWeekend;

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

public class SurveyWeekEndOflineActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    Retrofit retrofit;

    /**
     * Display rows built by fetchData, one per stored record in the same order as absenMDci; the
     * adapter indexes into this list by position.
     */
    private List<DataInfo> mStockProducts;
    private MultiSelector mMultiSelector = new MultiSelector();
    private boolean mSubtitleVisible;
    /**
     * The record sendData last picked for upload.
     */
    private dbSurveyWeekend tempData;
    /**
     * Raw records from the last fetchData; sendData takes the first element as the next one to
     * upload.
     */
    private List<dbSurveyWeekend> absenMDci;


    /**
     * Contextual action mode tied to mMultiSelector; while it is active, taps on rows toggle their
     * selection and the menu offers delete.
     */
    private ModalMultiSelectorCallback mDeleteMode = new ModalMultiSelectorCallback(mMultiSelector) {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // The super call puts the selector into selectable mode before the menu is filled.
            super.onCreateActionMode(actionMode, menu);
            getMenuInflater().inflate(R.menu.menu_selected, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.menu_item_delete:
                    actionMode.finish();
                    // Walks from the highest position downward, so removing one row does not shift
                    // the positions still to be checked.
                    for (int i = mStockProducts.size(); i >= 0; i--) {
                        if (mMultiSelector.isSelected(i, 0)) {
                            // The display row keeps the record id as a string; it is parsed back
                            // to the long key LitePal deletes by.
                            long id = Long.parseLong(mStockProducts.get(i).id);
                            DataSupport.delete(dbSurveyWeekend.class, id);
                            // Reloads the display list after each delete so the adapter's count
                            // already matches when notifyItemRemoved runs.
                            fetchData();
                            mRecyclerView.getAdapter().notifyItemRemoved(i);
                        }
                    }
                    // Selections are cleared after all deletes so old positions do not carry over
                    // to the new set of rows.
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
        ButterKnife.bind(this);

        ((Application) getApplication()).obtain().inject(this);

        // The list must exist before fetchData, which clears and refills it.
        mStockProducts = new ArrayList<>();
        mSubtitleVisible = false;

        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }

        if (mMultiSelector != null) {
            // Restores which rows were selected, read from the same key onSaveInstanceState
            // writes.
            if (savedInstanceState != null) {
                // Restore freezable states.
                mMultiSelector.restoreSelectionStates(savedInstanceState.getBundle("crimeListFragment"));
            }

            // If selection was active before the activity was recreated, the action mode is
            // started again; setClearOnPrepare(false) keeps the restored selections from being
            // wiped when the mode prepares.
            if (mMultiSelector.isSelectable()) {
                if (mDeleteMode != null) {
                    mDeleteMode.setClearOnPrepare(false);
                    startSupportActionMode(mDeleteMode);
                }
            }
        }

        // Data is loaded before the adapter is attached so the first layout shows every stored
        // row.
        fetchData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());

    }

    @OnClick(R.id.button_kirim)
    public void onKirim() {
        ConnectionDetector cd = new ConnectionDetector(SurveyWeekEndOflineActivity.this);
        // Without a connection only a toast is shown and no dialog opens.
        if (cd.isConnectingToInternet()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    SurveyWeekEndOflineActivity.this);
            builder.setTitle("KIRIM DATA");
            builder.setMessage("Anda yakin akan kirim data ke server ?");

            String positiveText = ("KIRIM (SERVER)");
            // Only a positive button is set, so dismissing the dialog sends nothing.
            builder.setPositiveButton(positiveText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            sendData();
                        }
                    });

            builder.show();
        } else {
            Toast.makeText(SurveyWeekEndOflineActivity.this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Re-reads the table on every call, so a row deleted after a successful upload is never picked
     * again; an empty table shows a toast and ends the chain.
     */
    private void sendData() {
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Example: with three stored rows the first call sends row 0; on success it is deleted,
        // the next call sees two rows, and so on until the size is 0.
        if (absenMDci.size() > 0) {
            tempData = absenMDci.get(0);
            if (tempData == null) {
                Toast.makeText(SurveyWeekEndOflineActivity.this, "Data kosong (NULL)", Toast.LENGTH_LONG)
                        .show();
            } else {
                sendToAPI(tempData);
            }
        } else {
            Toast.makeText(SurveyWeekEndOflineActivity.this, "Data kosong", Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void sendToAPI(final dbSurveyWeekend tempData) {
        // Copies each field of the record into the request body in the order the SurveyWeekEndBody
        // constructor takes them.
        SurveyWeekEndBody surveyWeekEndBody = new SurveyWeekEndBody(tempData.getId_outlet(),
                tempData.getId_user(),
                tempData.getIdProduct(),
                tempData.getTgl(),
                tempData.getPrice(),
                tempData.getOff_take_qty(),
                tempData.getOff_take_value(),
                tempData.getPosm(),
                tempData.getVanue(),
                tempData.getPre_gimic(),
                tempData.getMed_gimic(),
                tempData.getGimic(),
                tempData.getSampling_liquid(),
                tempData.getSampling_koyo(),
                tempData.getSampling_other(),
                tempData.getBiaya_perizinan()
        );

        final ServiceAPI service = retrofit.create(ServiceAPI.class);
        // The progress dialog stays up until one of the two callbacks hides it.
        showDialog("Insert Data ..");
        service.insertWeekEnd(surveyWeekEndBody).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                if (response.isSuccessful()) {
                    // The row is deleted only after the server accepts it, then sendData moves on
                    // to the next; on any other outcome the row stays stored and the chain stops.
                    DataSupport.delete(dbSurveyWeekend.class, Long.parseLong(tempData.getId()));
                    sendData();
                } else {
                    // For an unsuccessful status the error body is parsed into ErrorInfo with the
                    // same Retrofit converters; if parsing throws, errorInfo stays null and is
                    // still passed to handleErrorzResponse.
                    Converter<ResponseBody, ErrorInfo> converter =
                            retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    ErrorInfo errorInfo = null;
                    try {
                        errorInfo = converter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    handleErrorzResponse(errorInfo);
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                hideDialog();
                // Network or conversion failure; the row stays stored and no further upload is
                // started.
                handleFailureAPI(t);
            }
        });
    }

    private void fetchData() {
        // Each call replaces absenMDci and refills mStockProducts in place, so the adapter keeps
        // the same list reference.
        absenMDci = DataSupport.findAll(dbSurveyWeekend.class);
        mStockProducts.clear();
        for (dbSurveyWeekend absen : absenMDci) {
            String nama = "";
            // If several outlets match, the last one's name is used; if none match, the name stays
            // empty.
            List<dbOutlet> absensi = DataSupport.where("idOUtlet = ?", absen.getId_outlet()).find(dbOutlet.class);
            for (dbOutlet bsd : absensi) {
                nama = bsd.getNama();
            }
            // Each labelled string is built from the record, so a record whose price is 5000 shows
            // "Price : 5000".
            DataInfo dbb = new DataInfo(absen.getId(),
                    nama,
                    "POSM Display : " + absen.getPosm(),
                    "Vanue Toko : " + absen.getVanue(),
                    "Price : " + absen.getPrice());
            mStockProducts.add(dbb);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the key that onCreate restores from.
        outState.putBundle("crimeListFragment", mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only redraws from the current list; it does not reload from the database.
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
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.menu_selected, menu);
    }


    /**
     * Row holder registered with mMultiSelector so the selector can track and show whether this
     * row is selected.
     */
    private class CrimeHolder extends SwappingHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private final TextView nama_outlet;
        private final TextView nama_product;
        private final TextView keterangan;
        private DataInfo db;

        public CrimeHolder(View v) {
            super(v, mMultiSelector);

            nama_outlet = (TextView) v.findViewById(R.id.nama_outlet);
            nama_product = (TextView) v.findViewById(R.id.nama_product);
            keterangan = (TextView) v.findViewById(R.id.keterangan);


            v.setOnClickListener(this);
            v.setLongClickable(true);
            v.setOnLongClickListener(this);
        }

        public void bindCrime(DataInfo crime) {
            db = crime;
            nama_outlet.setText(db.outlet);
            nama_product.setText(db.product);
            keterangan.setText(db.keterangan);
            keterangan.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps before a record has been bound to this holder.
            if (db == null) {
                return;
            }
            // Toggles this row's selection when the delete mode is active.
            mMultiSelector.tapSelection(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press enters delete mode and marks the pressed row as selected.
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(this, true);
            return true;
        }
    }


    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder> {

        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_ofline_product, parent, false);
            return new CrimeHolder(v);
        }

        @Override
        public void onBindViewHolder(CrimeHolder holder, int position) {
            // The adapter position is used directly as the index into mStockProducts.
            DataInfo dummChek = mStockProducts.get(position);
            holder.bindCrime(dummChek);
        }

        @Override
        public int getItemCount() {
            // The count follows mStockProducts, so it changes only after fetchData rebuilds the
            // list.
            return mStockProducts.size();
        }

    }
}
