/*
 * Shows the survey records stored locally through LitePal, lets the user select and delete them,
 * and uploads them to the server one at a time. fetchData reloads every dbSurveyTokped row into
 * absenMDci and rebuilds mStockProducts, which CrimeAdapter displays through CrimeHolder rows. The
 * send button checks connectivity and asks for confirmation, then sendData takes the first stored
 * row and sendToAPI posts it as a multipart request. Each successful response deletes that row and
 * calls sendData again, so the stored rows drain until none are left, while an error or failure
 * stops the chain. Selection state lives in mMultiSelector and is saved and restored across
 * recreation under TAG.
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
import com.eltatia.lotte.app.db.dbSurveyTokped;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.UploadUtils;

import java.io.File;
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

public class SurveyTokpedOflineActivity extends BaseActivity {
	/**
	 * Used only as the Bundle key for the saved multi-selection state.
	 */
	private static final String TAG = "crimeListFragment";
	/**
	 * Filled during onCreate through the application component; used both to create the ServiceAPI
	 * and to convert error bodies.
	 */
	@Inject
	Retrofit retrofit;

	private MultiSelector mMultiSelector = new MultiSelector();
	/**
	 * Contextual action bar callback for multi-select delete: it inflates menu_selected and
	 * handles that menu's delete item.
	 */
	private ModalMultiSelectorCallback mDeleteMode = new ModalMultiSelectorCallback(
			mMultiSelector) {

		@Override
		public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
			super.onCreateActionMode(actionMode, menu);
			getMenuInflater().inflate(R.menu.menu_selected, menu);
			return true;
		}

		@Override
		public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
			switch (item.getItemId()) {
			case R.id.menu_item_delete:
				actionMode.finish(); // Action picked, so close the CAB

				for (int i = mStockProducts.size(); i >= 0; i--) {
					// Each selected position's record is deleted from the database by the id held
					// in its DataInfo; the list is then reloaded and the adapter told that the row
					// was removed.
					if (mMultiSelector.isSelected(i, 0)) {
						DataSupport.delete(dbSurveyTokped.class,
								Long.parseLong(mStockProducts.get(i).id));
						fetchData();
						mRecyclerView.getAdapter().notifyItemRemoved(i);
					}
				}
				// Selections are cleared after deleting so that no old position stays marked
				// against the reloaded list.
				mMultiSelector.clearSelections();
				return true;
			default:
				return false;
			}
		}
	};
	/**
	 * Display rows built by fetchData from absenMDci, in the same order; the adapter reads
	 * positions and item count straight from this list.
	 */
	private List<DataInfo> mStockProducts = new ArrayList<>();
	private boolean mSubtitleVisible;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	/**
	 * Latest snapshot of all stored survey rows; sendData uploads element 0 of it.
	 */
	private List<dbSurveyTokped> absenMDci;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ofline_list_product);
		// Views must be bound before fetchData and the adapter setup touch mRecyclerView, and
		// injection must run before any upload needs retrofit.
		ButterKnife.bind(this);
		((Application) getApplication()).obtain().inject(this);

		mSubtitleVisible = false;

		if (mSubtitleVisible) {
			getActionBar().setSubtitle("subtitle");
		}

		// If the activity is recreated during selection, the saved selections are restored and the
		// action mode restarted; setClearOnPrepare(false) stops the restored selections being
		// cleared when the mode is prepared.
		if (mMultiSelector != null) {
			if (savedInstanceState != null) {
				// Restore saved multi-selection state
				mMultiSelector.restoreSelectionStates(savedInstanceState
						.getBundle(TAG));
			}

			if (mMultiSelector.isSelectable()) {
				if (mDeleteMode != null) {
					mDeleteMode.setClearOnPrepare(false);
					startSupportActionMode(mDeleteMode);
				}
			}
		}

		// Data is loaded before the adapter is set, so the first layout already has its items.
		fetchData();

		// Specify a linear layout manager.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(new CrimeAdapter());
	}

	@OnClick(R.id.button_kirim)
	public void onKirim() {
		// With no connection it only shows a toast; otherwise the upload starts only from the
		// dialog's positive button, and dismissing the dialog does nothing.
		ConnectionDetector cd = new ConnectionDetector(this);
		Boolean isInternetPresent = cd.isConnectingToInternet();
		if (!isInternetPresent) {
			Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
			return;
		}

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("KIRIM DATA");
		alertDialogBuilder.setMessage("Anda yakin akan kirim data ke server ?");
		alertDialogBuilder.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendData();
			}
		});

		alertDialogBuilder.show();
	}

	/**
	 * Record currently being uploaded.
	 */
	private dbSurveyTokped tempData;

	/**
	 * Reloads from the database on every call, so a row deleted after a successful upload is gone
	 * and the next call picks the following one. Example: with three stored rows and three
	 * successful responses, sendData runs four times and the last run shows "Data kosong".
	 */
	private void sendData() {
		fetchData();
		mRecyclerView.getAdapter().notifyDataSetChanged();

		if (absenMDci.size() > 0) {
			tempData = absenMDci.get(0);
			if (tempData == null) {
				Toast.makeText(SurveyTokpedOflineActivity.this, "Data kosong (NULL)", Toast.LENGTH_LONG).show();
			} else {
				sendToAPI(tempData);
			}
		} else {
			Toast.makeText(SurveyTokpedOflineActivity.this, "Data kosong", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Each non-blank image path among the four is attached as a "photo[]" file part, and its file
	 * name goes into the matching no_* text field. Example: a doc_image of "/x/doc.jpg" sends
	 * no_doc as "doc.jpg", while blank paths leave their field as "".
	 */
	private void sendToAPI(final dbSurveyTokped tempData) {

		List<MultipartBody.Part> partList = new ArrayList<>();

		String strNo_trandigital = "";
		String strNo_tarngrosir = "";
		String strNo_transtopup = "";
		String strNo_doc = "";

		if (StringUtils.isBlank(tempData.getNo_trandigital()) == false) {
			partList.add(UploadUtils.prepareFilePart("photo[]", tempData.getNo_trandigital()));
			File tempFileFoto = new File(tempData.getNo_trandigital());
			strNo_trandigital = tempFileFoto.getName();
		}
		if (StringUtils.isBlank(tempData.getNo_tarngrosir()) == false) {
			partList.add(UploadUtils.prepareFilePart("photo[]", tempData.getNo_tarngrosir()));
			File tempFileFoto = new File(tempData.getNo_tarngrosir());
			strNo_tarngrosir = tempFileFoto.getName();
		}
		if (StringUtils.isBlank(tempData.getTopup_image()) == false) {
			partList.add(UploadUtils.prepareFilePart("photo[]", tempData.getTopup_image()));
			File tempFileFoto = new File(tempData.getTopup_image());
			strNo_transtopup = tempFileFoto.getName();
		}
		if (StringUtils.isBlank(tempData.getDoc_image()) == false) {
			partList.add(UploadUtils.prepareFilePart("photo[]", tempData.getDoc_image()));
			File tempFileFoto = new File(tempData.getDoc_image());
			strNo_doc = tempFileFoto.getName();
		}

		// With no image at all, one part built from an empty path is still added, so partList is
		// never empty.
		if (partList.size() == 0) {
			partList.add(
					UploadUtils.prepareFilePart("photo[]", "")
			);
		}

		RequestBody outletID = UploadUtils.createPartFromString(tempData.getIdOutlet());
		RequestBody userID = UploadUtils.createPartFromString(tempData.getIdUser());
		RequestBody tgl = UploadUtils.createPartFromString(tempData.getTgl());
		RequestBody app_install = UploadUtils.createPartFromString(tempData.getInstall_app());
		RequestBody alasan  = UploadUtils.createPartFromString(tempData.getAlasan());
		RequestBody trandigital  = UploadUtils.createPartFromString(tempData.getTrandigital());
		RequestBody trangrosir  = UploadUtils.createPartFromString(tempData.getTrangrosir());
		RequestBody transtopup  = UploadUtils.createPartFromString(tempData.getTranstopup());
		RequestBody jenistran  = UploadUtils.createPartFromString(tempData.getJenitransaksi());
		RequestBody saldo_digtal  = UploadUtils.createPartFromString(tempData.getSaldo_digtal());
		RequestBody saldo_grasir  = UploadUtils.createPartFromString(tempData.getSaldo_grasir());
		RequestBody saldo_topup  = UploadUtils.createPartFromString(tempData.getSaldo_topup());

		RequestBody no_transtopup  = UploadUtils.createPartFromString(strNo_transtopup);
		RequestBody no_trandigital  = UploadUtils.createPartFromString(strNo_trandigital);
		RequestBody no_tarngrosir  = UploadUtils.createPartFromString(strNo_tarngrosir);
		RequestBody no_doc  = UploadUtils.createPartFromString(strNo_doc);

		RequestBody namaPemilik  = UploadUtils.createPartFromString(tempData.getNamaPemilik());
		RequestBody idKTP = UploadUtils.createPartFromString(tempData.getIdKTP());
		RequestBody noHP = UploadUtils.createPartFromString(tempData.getNoHP());

		// The progress dialog is shown before the request is queued, and both callbacks hide it.
		showDialog("Insert Data");

		// Arguments go in the order of the ServiceAPI method's parameters, with tgl last.
		Call<SuccessResponses> call = retrofit.create(ServiceAPI.class).insertSurveyTokped(
				partList, outletID, userID, app_install, alasan, trandigital, trangrosir, transtopup, jenistran,
				saldo_digtal, saldo_grasir, saldo_topup,
				no_transtopup, no_trandigital, no_tarngrosir, no_doc,
				namaPemilik, idKTP ,noHP,
				tgl);

		call.enqueue(new Callback<SuccessResponses>() {
			@Override
			public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
				// proses response nya
				hideDialog();

				// The row is deleted only after the server accepts it, then sendData continues
				// with the next stored row.
				if (response.isSuccessful()) {
					DataSupport.delete(dbSurveyTokped.class, Long.parseLong(tempData.getId()));

					sendData();
				} else {
					// For a non-2xx response the error body is converted to ErrorInfo with the
					// retrofit converter; if conversion throws, null is passed on. The row stays
					// stored and the upload chain stops.
					Converter<ResponseBody, ErrorInfo> errorConverter =
							retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
					ErrorInfo errorResponse = null;
					try {
						errorResponse = errorConverter.convert(response.errorBody());
					} catch (IOException e) {
						e.printStackTrace();
					}

					handleErrorzResponse(errorResponse);
				}
			}

			@Override
			public void onFailure(Call<SuccessResponses> call, Throwable t) {
				// On a network failure the row is kept and no further rows are sent.
				hideDialog();
				handleFailureAPI(t);
			}
		});

	}

	private void fetchData() {
		// Each row becomes a DataInfo holding its id, outlet name, the install-app text given
		// twice, and an empty string.
		absenMDci = DataSupport.findAll(dbSurveyTokped.class);

		mStockProducts.clear();

		for (dbSurveyTokped tokped : absenMDci) {
			String namaCustomer = tokped.getNamaOutlet();
			DataInfo info = new DataInfo(tokped.getId(), namaCustomer, "Install Aplikasi : " + tokped.getInstall_app(), "Install Aplikasi : " + tokped.getInstall_app(), "");
			mStockProducts.add(info);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved under the same TAG key that onCreate reads back.
		outState.putBundle(TAG, mMultiSelector.saveSelectionStates());
		super.onSaveInstanceState(outState);
	}




	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only redraws from the current mStockProducts; the database is not reread here.
		mRecyclerView.getAdapter().notifyDataSetChanged();
	}


	/**
	 * Row holder registered with mMultiSelector, which swaps the row's look when it is selected.
	 */
	private class CrimeHolder extends SwappingHolder implements
			View.OnClickListener, View.OnLongClickListener {

		private final TextView nama_outlet;
		private final TextView nama_product;
		private final TextView keterangan;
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

		public void bindCrime(DataInfo data) {
			db = data;
			nama_outlet.setText(data.outlet);
			nama_product.setText(data.product);
			// The description view is always hidden, so only outlet and product text show.
			keterangan.setVisibility(View.GONE);

		}

		@Override
		public void onClick(View view) {
			// db is null until bindCrime runs, so a tap before binding is ignored.
			if (db == null) {
				return;
			}

			mMultiSelector.tapSelection(this);
		}

		@Override
		public boolean onLongClick(View view) {

			// A long click opens the delete action mode and selects this row; returning true
			// consumes the event.
			startSupportActionMode(mDeleteMode);
			mMultiSelector.setSelected(this, true);
			return true;
		}
	}

	/**
	 * Reads directly from mStockProducts, so callers must rebuild that list with fetchData before
	 * notifying the adapter.
	 */
	private class CrimeAdapter extends
			RecyclerView.Adapter<CrimeHolder> {
		@Override
		public CrimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent
					.getContext());
			View view = layoutInflater.inflate(
					R.layout.list_item_ofline_product, parent, false);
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
	public void onCreateContextMenu(ContextMenu menu, View v,
	                                ContextMenu.ContextMenuInfo menuInfo) {
		// The context menu reuses the action mode's menu_selected.
		getMenuInflater().inflate(R.menu.menu_selected, menu);

	}
}
