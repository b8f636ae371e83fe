/*
 * Lists the survey rows kept in the local LitePal database, lets the user select rows to delete,
 * and uploads the rows to the server one at a time. fetchData reloads every row into absenMDci and
 * builds the display list mStockProducts, which the adapter reads directly. Uploading is a chain:
 * sendData reloads and picks the first row, sendToAPI posts it, and on success deletes that row
 * and calls sendData again. The chain ends when no rows remain or a request fails. Row selection
 * lives in one MultiSelector, which is shared by the holders, the delete action mode and the saved
 * instance state.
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
import com.eltatia.lotte.app.data.request.SurveyWeekDaysBody;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbSurveyWeekdays;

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

public class SurveyWeekDaysOflineActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private boolean mSubtitleVisible;

    /**
     * Used as the Bundle key for the saved selection states, not as a log tag.
     */
    private static final String TAG = "crimeListFragment";

    /**
     * Tracks the selected row positions for every CrimeHolder and for the delete action mode.
     */
    private MultiSelector mMultiSelector = new MultiSelector();

    /**
     * Rows from the last fetchData, in the same order as mStockProducts; sendData uploads entry 0.
     */
    private List<dbSurveyWeekdays> absenMDci;

    /**
     * The row currently being uploaded; it is replaced on each step of the send chain.
     */
    private dbSurveyWeekdays tempData;

    /**
     * Set by injection in onCreate, and used both to build ServiceAPI and to convert error bodies.
     */
    @Inject
    Retrofit retrofit;

    /**
     * Callbacks for the contextual action bar opened by a long click; only the delete item is
     * acted on.
     */
    private ModalMultiSelectorCallback mDeleteMode = new ModalMultiSelectorCallback(mMultiSelector) {

        // This is the ActionMode, not to be confused with the Activity's ActionBar.
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // Inflate our menu from a resource file
            super.onCreateActionMode(actionMode, menu);
            // Returning true keeps the action mode open with the menu_selected items shown.
            getMenuInflater().inflate(R.menu.menu_selected, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            // Any other item returns false, so default handling still applies.
            if (menuItem.getItemId() == R.id.menu_item_delete) {
                actionMode.finish(); // Action picked, so close the CAB
                // Walks positions from high to low; each selected row's id string is parsed as a
                // long (a non-numeric id throws NumberFormatException), its database record is
                // deleted, the lists are reloaded and the adapter is told that row is gone.
                for (int i = mStockProducts.size(); i >= 0; i--) {
                    if (mMultiSelector.isSelected(i, 0)) {
                        DataSupport.delete(dbSurveyWeekdays.class,Long.parseLong(mStockProducts.get(i).id));
                        fetchData();
                        mRecyclerView.getAdapter().notifyItemRemoved(i);
                    }

                }
                // Clears the selection after deleting, so positions of removed rows are not kept.
                mMultiSelector.clearSelections();
                return true;
            }
            return false;
        }


    };

    /**
     * The display rows; CrimeAdapter reads only this list, so it must be rebuilt by fetchData
     * before the adapter is notified.
     */
    private List<DataInfo> mStockProducts = new ArrayList<>();

    /**
     * The order matters: views are bound and Retrofit is injected first, then a saved selection is
     * restored, then data is loaded before the adapter is attached.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_list_product);
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);

        mSubtitleVisible = false;
        if (mSubtitleVisible) {
            getActionBar().setSubtitle("subtitle");
        }

        if (mMultiSelector != null) {
            // On recreation the saved selection is restored before any mode or data work.
            if (savedInstanceState != null) {
                // Restore saved before we try to do anything interesting
                mMultiSelector.restoreSelectionStates(savedInstanceState.getBundle(TAG));
            }

            // If the restored selector is still in selection mode, the delete action mode is
            // reopened; setClearOnPrepare(false) keeps the restored selections when the mode is
            // prepared.
            if (mMultiSelector.isSelectable()) {
                if (mDeleteMode != null) {
                    mDeleteMode.setClearOnPrepare(false);
                    startSupportActionMode(mDeleteMode);
                }
            }
        }

        // Loading before setAdapter lets the first layout show the stored rows.
        fetchData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CrimeAdapter());


    }

    /**
     * Bound to button_kirim. It checks the connection first and then asks for confirmation; only a
     * positive button is set, so dismissing the dialog sends nothing.
     */
    @OnClick(R.id.button_kirim)
    public void onKirim(){
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("KIRIM DATA");
            alert.setMessage("Anda yakin akan kirim data ke server ?");
            alert.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    sendData();
                }
            });
            alert.show();
        }
    }

    /**
     * One step of the upload chain. For example, with three stored rows it sends row 0; on success
     * that row is deleted and this runs again with two rows, then one, then zero. At zero it shows
     * the empty-data toast, so that toast also ends every successful upload.
     */
    private void sendData(){
        fetchData();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        if (absenMDci.size()>0) {
            tempData = absenMDci.get(0);
            if (tempData != null) {
                sendToAPI(tempData);
            } else {
                Toast.makeText(this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Data kosong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the row's fields into the request body in the argument order the SurveyWeekDaysBody
     * constructor takes, and shows a progress dialog until the response or failure arrives.
     */
    private void sendToAPI(final dbSurveyWeekdays tempData){
        SurveyWeekDaysBody body = new SurveyWeekDaysBody(
                tempData.getId_outlet(),tempData.getId_user(),tempData.getIdProduct(),
                tempData.getTgl(),tempData.getPrice(),tempData.getOff_take_qty(),tempData.getOff_take_value(),
                tempData.getReason(),tempData.getMetode_payment(),tempData.getPosm_terpasang(),
                tempData.getPosm_not_display(),tempData.getPre_gimic(),tempData.getMed_gimic(),
                tempData.getSampling_deo(),tempData.getSampling_soap(),tempData.getSampling_liquid(),
                tempData.getSampling_koyo(),tempData.getSampling_other());

        showDialog("Insert Data ..");
        retrofit.create(ServiceAPI.class).insertWeekDays(body).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();

                if (response.isSuccessful()) {
                    // The local row is deleted only after a successful response, so a failed row
                    // stays stored for a later send. Since sendData is called only here, the first
                    // error stops the chain.
                    DataSupport.delete(dbSurveyWeekdays.class,Long.parseLong(tempData.getId()));
                    sendData();

                } else {

                    // The error body is parsed with Retrofit's own converter into ErrorInfo; if
                    // parsing throws IOException, error stays null and is still passed on.
                    Converter<ResponseBody, ErrorInfo> converter = retrofit.responseBodyConverter(
                            ErrorInfo.class, new Annotation[0]);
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
                // On a transport failure the dialog is hidden and the chain stops, leaving all
                // remaining rows stored.
                hideDialog();
                handleFailureAPI(t);
            }
        });
    }


    /**
     * Rebuilds both lists from the database. For each row it looks up outlets whose idOUtlet
     * matches: if several match, the last name wins, and if none match the name is an empty
     * string.
     */
    private void fetchData(){
        absenMDci = DataSupport.findAll(dbSurveyWeekdays.class);
        mStockProducts.clear();
        for (dbSurveyWeekdays m :absenMDci){
            String mnamaOutlet = "";
            List<dbOutlet> items = DataSupport.where("idOUtlet = ?", m.getId_outlet()).find(dbOutlet.class);
            for (dbOutlet detail_item : items) {
                mnamaOutlet = detail_item.getNama();
            }
            // The three label strings are built with fixed prefixes around the POSM, payment and
            // reason fields.
            DataInfo ifnoBaru = new DataInfo(m.getId(),mnamaOutlet,"POSM Terpasang : "+m.getPosm_terpasang(),"Payment : "+m.getMetode_payment(),"Reason : "+ m.getReason());
            mStockProducts.add(ifnoBaru);
        }
    }

    /**
     * Stores the selection under TAG so that onCreate can restore it after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save the multi-selection state
        outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
        super.onSaveInstanceState(outState);

    }


    /**
     * Only redraws the list; it does not reload from the database.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * A row view tied to mMultiSelector, so that its selected look follows the selector's state
     * for its position.
     */
    private class CrimeHolder extends SwappingHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private final TextView nama_outlet;
        private final TextView nama_product;
        private final TextView keterangan;
        private DataInfo db;

        public CrimeHolder(View view) {
            super(view, mMultiSelector);

            nama_outlet = (TextView) view.findViewById(R.id.nama_outlet);
            nama_product = (TextView) view.findViewById(R.id.nama_product);
            keterangan = (TextView) view.findViewById(R.id.keterangan);

            view.setOnClickListener(this);
            view.setLongClickable(true);
            itemView.setOnLongClickListener(this);
        }

        public void bindCrime(final DataInfo db) {
            this.db = db;
            nama_outlet.setText(db.outlet);
            nama_product.setText(db.product);
            keterangan.setText(db.keterangan);
            keterangan.setVisibility(View.VISIBLE);
        }

        /**
         * Before any binding the click is ignored. In selection mode tapSelection toggles this row
         * and returns true; outside it, a click does nothing.
         */
        @Override
        public void onClick(View v) {
            // Nothing bound to this holder yet
            if (null == db) {
                return;
            }

            // When in multiple selection mode (can be entered
            // programmatically)
            if (mMultiSelector.tapSelection(this)) {
                return;
            }

        }

        /**
         * Opens the delete mode and selects this row. Returning true consumes the event, so
         * onClick does not also run.
         */
        @Override
        public boolean onLongClick(View view) {
            startSupportActionMode(mDeleteMode);
            mMultiSelector.setSelected(CrimeHolder.this, true);
            return true;

        }

    }

    /**
     * The item count follows mStockProducts.size(), so any change to that list needs a matching
     * notify call.
     */
    private class CrimeAdapter extends RecyclerView.Adapter<CrimeHolder> {

        public CrimeAdapter() {
        }

        @Override
        public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ofline_product,parent,false);
            return new CrimeHolder(view);
        }

        @Override
        public void onBindViewHolder(CrimeHolder holder, final int position) {
            holder.bindCrime(mStockProducts.get(position));
        }

        @Override
        public int getItemCount() {
            return mStockProducts.size();
        }

    }

    /**
     * The context menu reuses the same menu_selected resource as the delete mode.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.menu_selected, menu);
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

}
