/*
 * Builds a screen for entering stock quantities and dates per product, then saves them online or
 * locally. Rows are added to the LV container from saved dbOpenEnding records for the current
 * outlet, from the search box, or all at once through the list toggle. Sending copies every row
 * into parallel arrays, asks for online or offline mode, then runs a chain of InsertSI tasks. Each
 * task handles the row at index parInput-1 and starts the next from onPostExecute until parInput
 * reaches jumlahInput. The last task clears the outlet's dbOpenEnding records, saves the offline
 * data as one dbStockProduct, and finishes the activity.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.ItemProduct;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbOpenEnding;
import com.eltatia.lotte.app.db.dbStockProduct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class SIActivity extends AppCompatActivity {

	/**
	 * Holds one inflated row per chosen product; its children, in order, are what the send button
	 * reads and what the delete dialog removes.
	 */
	private LinearLayout LV;
	private Context ctx;
	private LayoutInflater mInflater;
	/**
	 * The four arrays are parallel and indexed by row position; they are filled on send and read
	 * by InsertSI at index parInput-1.
	 */
	private String[] products;
	private String[] QLTSI;
	private String[] TGLSI;
	private String[] NamaP;
	private ProgressDialog pDialog;
	private FloatingActionButton buttonSend;
	private SessionManager session;
	/**
	 * parInput is the 1-based number of the row the current task handles, and jumlahInput is the
	 * row count fixed at send time; the chain ends when they are equal.
	 */
	int parInput = 1;
	int jumlahInput = 0;
	private String tglKosong = "";

	/**
	 * Filled and saved once, only at the end of an offline send.
	 */
	private dbStockProduct stockProductSI = new dbStockProduct();

	/**
	 * Set by the confirmation dialog button before the first task starts; every task in the chain
	 * reads it.
	 */
	private boolean isOnline = false;

	/**
	 * Offline accumulators, appended in row order, one entry per task, and handed to
	 * stockProductSI at the end.
	 */
	List<String> idProduct = new ArrayList<>();
	List<String> qltSI = new ArrayList<>();
	List<String> tglSI = new ArrayList<>();

	private List<dbOpenEnding> openEndingList = new ArrayList<>();

	/**
	 * Toggle state for onViewAllProduct.
	 */
	private boolean isSelectAll = false;

	/**
	 * Called after a successful save to close the screen.
	 */
	private void openDialog() {
		finish();
	}

	private ArrayList<ItemProduct> item_product = new ArrayList<>();

	private void ClearLL() {
		LV.removeAllViews();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_so);
		ButterKnife.bind(this);

		fetchView();
	}

	/**
	 * The first tap adds a row for each name in DataManager.GABUNGAN, using the code at the same
	 * index in DataManager.KODE. The second tap removes every row, including rows added by search
	 * or restored from storage.
	 */
	@OnClick(R.id.list_al)
	public void onViewAllProduct() {
		if (!isSelectAll){
			isSelectAll = true;
			int i = 0;
			for (String Nameval : DataManager.GABUNGAN) {
				setAdapter(Nameval, DataManager.KODE[i], null);
				i++;
			}
		} else {
			isSelectAll = false;
			LV.removeAllViews();
		}

	}

	private void fetchView() {
		ctx = this;
		// session must exist before the dbOpenEnding query below, which filters by its outlet ID.
		session = new SessionManager(ctx);

		List<String> SIList = new ArrayList<String>();

		for (String NameVal : DataManager.GABUNGAN) {
			SIList.add(NameVal);
		}

		final AutoCompleteAdapter adapter = new AutoCompleteAdapter(this,
				android.R.layout.simple_dropdown_item_1line, android.R.id.text1, SIList);

		final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		acTextView.setHint("Cari Product");

		LV = (LinearLayout) findViewById(R.id.listView1);

		// mInflater must be set before any setAdapter call, since setAdapter inflates each row
		// with it.
		mInflater = LayoutInflater.from(ctx);
		setAdapter(null, null, null);

		// Restores one row per stored record for the current outlet.
		openEndingList = DataSupport
				.where("idOutlet = ?", session.getIDOutletPO())
				.find(dbOpenEnding.class);
		for (dbOpenEnding data : openEndingList){
			setAdapter(data.getNamaProduct(), data.getIdProduct(), data.getQlt());
		}

		acTextView.setThreshold(1);
		acTextView.setAdapter(adapter);

		acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				String Nameval = (String) adapterView.getItemAtPosition(i);
				// Finds the code by the chosen name's position in GABUNGAN, so GABUNGAN and KODE
				// must stay index-aligned.
				int i_ = Arrays.asList(DataManager.GABUNGAN).indexOf(Nameval);
				setAdapter(Nameval, DataManager.KODE[i_], null);
				acTextView.setText("");
			}
		});

		// clear the text when the right-hand drawable is tapped
		final Drawable deleteIcon = getResources().getDrawable(android.R.drawable.ic_delete);
		// Always returns false, so normal text editing still gets the touch; it only adds clearing
		// the text.
		acTextView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 is the right-hand drawable; with none set, the listener does nothing.
				if (acTextView.getCompoundDrawables()[2] == null) {
					return false;
				}

				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}

				// Clears only when the finger lifts inside the icon's strip at the right edge,
				// e.g. width 400, right padding 16 and icon width 48 give x > 336.
				if (event.getX() > acTextView.getWidth()
						- acTextView.getPaddingRight()
						- deleteIcon.getIntrinsicWidth()) {
					acTextView.setText("");
				}
				return false;
			}
		});

		buttonSend = (FloatingActionButton) findViewById(R.id.button1);
		buttonSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (LV.getChildCount() <= 0){
					Toast.makeText(SIActivity.this, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();
				} else {
					// The arrays are sized to the current row count, so row i maps to index i.
					products = new String[LV.getChildCount()];
					QLTSI = new String[LV.getChildCount()];
					NamaP = new String[LV.getChildCount()];
					TGLSI = new String[LV.getChildCount()];


					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					sdf.format(new Date());

					for (int i = 0; i < LV.getChildCount(); i++) {
						EditText qty = (EditText) LV.getChildAt(i).findViewById(R.id.etSI);
						EditText tgl = (EditText) LV.getChildAt(i).findViewById(R.id.etTgl);
						TextView codeP = (TextView) LV.getChildAt(i).findViewById(R.id.code);
						TextView nameP = (TextView) LV.getChildAt(i).findViewById(R.id.textView1);
						// One empty quantity or date aborts the whole send with a toast, before
						// the mode dialog, so no task runs.
						if (qty.getText().toString().equalsIgnoreCase("") || tgl.getText().toString().equalsIgnoreCase("")) {
							Toast.makeText(SIActivity.this, "Mohon cek kembali, ada nilai yang belum diisi.", Toast.LENGTH_LONG).show();
							return;
						} else {
							products[i] = codeP.getText().toString().trim();
							QLTSI[i] = qty.getText().toString().trim();
							NamaP[i] = nameP.getText().toString().trim();
							TGLSI[i] = tgl.getText().toString().trim();
						}
					}

					// Resets the chain so the first task starts at row index 0.
					parInput = 1;
					jumlahInput = LV.getChildCount();

					AlertDialog.Builder confirmasi = new AlertDialog.Builder(SIActivity.this);
					confirmasi.setTitle("KIRIM DATA");
					confirmasi.setMessage("Kirim data mengunakan metode ?");
					confirmasi.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							isOnline = true;
							// The thread pool executor is used from API 11 on; tasks still run one
							// after another, because each one starts only in the previous task's
							// onPostExecute.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
								new InsertSI().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else new InsertSI().execute();
						}
					});
					confirmasi.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							isOnline = false;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
								new InsertSI().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else new InsertSI().execute();

						}
					});
					confirmasi.show();
				}
			}
		});
	}

	/**
	 * Opens a date picker at today's date and writes the chosen date into tgl. The month is
	 * shifted by 1 because DatePicker months are 0-based. Parts are not zero-padded, so month
	 * index 2 and day 5 give "-3-5" after the year, unlike the yyyy-MM-dd default.
	 */
	public void initCalendar(final EditText tgl){
		Calendar mcurrentDate = Calendar.getInstance();
		int mYear = mcurrentDate.get(Calendar.YEAR);
		int mMonth = mcurrentDate.get(Calendar.MONTH);
		int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
				tgl.setText(selectedyear+"-"+(selectedmonth + 1)+"-"+selectedday);
			}
		},mYear, mMonth, mDay);
		mDatePicker.show();
	}

	/**
	 * Returns without adding anything if the name or code is null. Each call inflates a new row
	 * and appends it, with no duplicate check, so the same product can appear twice. The date
	 * field starts at today's date as yyyy-MM-dd.
	 */
	private void setAdapter(final String valueP, final String Code, String isi_qlt) {
		if (valueP == null || Code == null)
			return;

		final View convertView = mInflater.inflate(R.layout.adapter_si, null);
		final TextView napro = (TextView) convertView.findViewById(R.id.textView1);
		TextView code = (TextView) convertView.findViewById(R.id.code);
		napro.setText(valueP);
		code.setText(Code);
		EditText qty = (EditText) convertView.findViewById(R.id.etSI);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String tglKosong = sdf.format(new Date());

		final EditText etTgl = (EditText) convertView.findViewById(R.id.etTgl);
		etTgl.setText(tglKosong);

		etTgl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initCalendar(etTgl);
			}
		});

		// Tapping the product name asks for confirmation, then removes only this row from LV.
		napro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder confirmasi = new AlertDialog.Builder(ctx);
				confirmasi.setTitle("DELETE PRODUK");
				confirmasi.setMessage("Anda yakin akan delete produk "+valueP+" ?");
				confirmasi.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						LV.removeView(convertView);
					}
				});
				confirmasi.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				confirmasi.show();
			}
		});

		LV.addView(convertView);
	}

	/**
	 * One instance handles one row; onPostExecute starts the next instance until the last row is
	 * done.
	 */
	public class InsertSI extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only the first task creates and shows the progress dialog; later tasks rely on that
			// same pDialog, which is dismissed at the end or on an online failure.
			if (parInput == 1) {
				pDialog = new ProgressDialog(ctx);
				pDialog.setMessage("Sending Data ...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Returns null on success and "error" otherwise: on a success value other than 1, on a
			// JSON error, or on any exception while building or sending the request.
			try {
				if (isOnline){

					Database jsonParser = new Database();
					String checkwebsite = "http://" + getString(R.string.url)
							+ "/" + getString(R.string.folder) + "/InsertOOS.php";

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("idb_5436", session.getIdPrinciple()));
					params.add(new BasicNameValuePair("outlet", session.getIDOutletPO()));
					// The product, date and quantity all come from the row at parInput-1; the rest
					// come from the session.
					params.add(new BasicNameValuePair("product", products[parInput-1]));
					params.add(new BasicNameValuePair("tgl_kosong", TGLSI[parInput-1]));
					params.add(new BasicNameValuePair("id_user", session.getIdUser()));
					params.add(new BasicNameValuePair("ket", session.getNamaUser()));
					params.add(new BasicNameValuePair("qlt", QLTSI[parInput-1]));
					params.add(new BasicNameValuePair("flag", "SI"));

					JSONObject json = jsonParser.makeHttpRequest(checkwebsite,
							"POST", params);
					try {
						// A null response would throw here, and the outer catch turns that into
						// "error".
						if (json.getInt("success") != 1) return "error";
					} catch (JSONException e) {
						return "error";
					}
				} else {
					// Rows with an empty quantity are left out of the offline lists.
					if (!QLTSI[parInput-1].equalsIgnoreCase("")){
						idProduct.add(products[parInput-1]);
						qltSI.add(QLTSI[parInput-1]);
						tglSI.add(TGLSI[parInput-1]);
					}
				}
			} catch (Exception e) {
				return "error";
			}
			return null;
		}

		protected void onPostExecute(final String dec) {
			// An online failure stops the chain at this row, and earlier rows stay sent; offline
			// results ignore dec, so the chain continues.
			if (isOnline && dec != null) {
				pDialog.dismiss();
				Toast.makeText(ctx, "Gagal Di Kirim !.", Toast.LENGTH_LONG).show();
				return;
			}
			// With jumlahInput 3, tasks run with parInput 1, 2 and 3, and only the third takes
			// this branch.
			if (parInput == jumlahInput) {
				// Stored open records for the outlet are dropped after an online send, or after an
				// offline send that collected at least one row.
				if (isOnline || idProduct.size() > 0){
					DataSupport.deleteAll(dbOpenEnding.class, "idOutlet = ?", session.getIDOutletPO());
				}

				if (!isOnline && idProduct.size() > 0){
					// The offline data is saved as a single record holding parallel lists, not one
					// record per row.
					stockProductSI.setIdProduct(idProduct);
					stockProductSI.setQlt(qltSI);
					stockProductSI.setIdPrinciple(session.getIdPrinciple());
					stockProductSI.setIdOutlet(session.getIDOutletPO());
					stockProductSI.setListTgl(tglSI);
					stockProductSI.setIdUser(session.getIdUser());
					stockProductSI.setKeterangan(idProduct);
					stockProductSI.setFlag("SI");
					stockProductSI.save();

				}

				pDialog.dismiss();

				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ctx, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT)
								.show();
					}
				});

				// Clears the rows and closes the activity.
				ClearLL();
				openDialog();
			} else {
				// Moves to the next row and starts a new task, since an AsyncTask instance can run
				// only once.
				parInput++;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					new InsertSI().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					new InsertSI().execute();
			}
		}
	}

}
