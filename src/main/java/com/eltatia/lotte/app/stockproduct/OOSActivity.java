/*
 * Builds a list of product rows for out-of-stock reporting and sends them either to a server or to
 * the local database. onCreate injects Retrofit, starts loading label names into OOSKET and wires
 * the views. Rows enter the LinearLayout ll from the autocomplete box, the barcode scanner result
 * or the select-all toggle, and each of these goes through setAdapter. The floating button copies
 * every row into the parallel arrays products, qlts, ket and status. A dialog then picks sendToAPI
 * or sendOfline, which read those arrays; on success either one calls finishActivty, which clears
 * the rows.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.ItemProduct;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.activity.ScannerActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.entity.OOSKetInfo;
import com.eltatia.lotte.app.data.request.OOSBody;
import com.eltatia.lotte.app.data.response.OOSKetResponse;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.fragment.HomeFragment;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.widget.LoadingView;
import com.github.angads25.toggle.LabeledSwitch;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OOSActivity extends BaseActivity {

	private LinearLayout ll;

	private LayoutInflater mInflater;
	private ArrayList<ItemProduct> item_product = new ArrayList<>();
	int parInput = 1, jumlahInput = 0;
	private String sku = "";
	@BindView(R.id.loading_view)
	LoadingView loadingView;
	@Inject
	Retrofit retrofit;

	private Context ctx;
	private SessionManager session;
	private FloatingActionButton sendoos;
	/**
	 * Parallel arrays with one slot per row of ll, filled in the same child order when the send
	 * button is pressed, so index i in every array refers to the same row.
	 */
	private String products[], qlts[], ket[], status[];

	/**
	 * Label names from the server. Each new row's spinner gets a copy taken at that moment, so a
	 * row added before fetchOOSKet's response arrives keeps an empty spinner.
	 */
	List<String> OOSKET = new ArrayList<>();
	/**
	 * True after the select-all button added every product, so the next press clears the list
	 * instead.
	 */
	private boolean isSelectAll = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_oos);
		ButterKnife.bind(this);
		((Application) getApplication()).obtain().inject(this);
		ctx = this;
		session = new SessionManager(ctx);

		// The request is asynchronous, so the labels usually arrive after fetchView has finished
		// wiring the screen.
		fetchOOSKet();
		fetchView();
	}

	private void ClearLL() {
		ll.removeAllViews();
	}

	/**
	 * Requests the labels for the session's principle and appends each name to OOSKET. On an
	 * unsuccessful HTTP status nothing is added, while a network failure goes to the base class
	 * handler. Both callbacks hide the loading view.
	 */
	private void fetchOOSKet() {
		loadingView.show();
		final ServiceAPI service = retrofit.create(ServiceAPI.class);
		service.getOOSKet(session.getIdPrinciple()).enqueue(new Callback<OOSKetResponse>() {
			@Override
			public void onResponse(Call<OOSKetResponse> call, Response<OOSKetResponse> response) {
				loadingView.hide();
				if (response.isSuccessful()) {
					for (OOSKetInfo info : response.body().value) {
						OOSKET.add(info.nama);
					}
				}
			}

			@Override
			public void onFailure(Call<OOSKetResponse> call, Throwable t) {
				loadingView.hide();
				handleFailureAPI(t);
			}
		});
	}

	/**
	 * Pairs GABUNGAN and KODE by position, so the name at m gets the code at m and the two arrays
	 * must stay aligned. Existing rows are not checked, so a product can appear twice. A second
	 * press removes every row, including rows added by search or scan.
	 */
	@OnClick(R.id.list_al)
	public void onViewAllProduct() {
		if (!isSelectAll) {
			isSelectAll = true;
			int m = 0;
			for (String s : Arrays.asList(DataManager.GABUNGAN)) {
				setAdapter(s, DataManager.KODE[m]);
				m++;
			}
		} else {
			isSelectAll = false;
			ll.removeAllViews();
		}

	}

	private void fetchView() {

		List<String> list = new ArrayList<>();
		Collections.addAll(list, DataManager.GABUNGAN);
		AutoCompleteAdapter dataAdapter1 = new AutoCompleteAdapter(ctx, android.R.layout.simple_dropdown_item_1line,
				android.R.id.text1, list);
		final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		ll = (LinearLayout) findViewById(R.id.listView1);
		mInflater = LayoutInflater.from(ctx);

		setAdapter(null, null);

		// A threshold of 1 shows suggestions after the first typed character.
		acTextView.setThreshold(1);
		acTextView.setAdapter(dataAdapter1);
		acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String sb = (String) parent.getItemAtPosition(position);
				// The chosen name is looked up in GABUNGAN to get its position, and the code at
				// that position in KODE is used.
				int index = Arrays.asList(DataManager.GABUNGAN).indexOf(sb);
				setAdapter(sb, DataManager.KODE[index]);
				// Clearing the text lets the next product be searched straight away.
				acTextView.setText("");
			}
		});

		final Drawable barcode = getResources().getDrawable(R.drawable.barcode);
		acTextView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 of getCompoundDrawables is the right-hand drawable; without it there is
				// no scan icon to hit.
				if (acTextView.getCompoundDrawables()[2] == null) {
					return false;
				}
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}
				// A tap counts as hitting the icon when it lands within the icon's width of the
				// right inner edge. For example, width 600, right padding 20 and icon width 48
				// accept x > 532.
				if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight()
						- barcode.getIntrinsicWidth()) {

					Intent intents = new Intent(OOSActivity.this, ScannerActivity.class);
					// Request code 0 is the value that onActivityResult checks for.
					startActivityForResult(intents, 0);

				}
				// Returning false lets the text view still handle the touch as usual.
				return false;
			}
		});

		sendoos = (FloatingActionButton) findViewById(R.id.button1);
		sendoos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int checklist = ll.getChildCount();

				if (checklist > 0) {

					products = new String[ll.getChildCount()];
					qlts = new String[ll.getChildCount()];
					ket = new String[ll.getChildCount()];
					status = new String[ll.getChildCount()];

					for (int i = 0; i < ll.getChildCount(); i++) {
						TextView tv = (TextView) ll.getChildAt(i).findViewById(R.id.code);
						LabeledSwitch oos = (LabeledSwitch) ll.getChildAt(i).findViewById(R.id.oos);
						Spinner et = (Spinner) ll.getChildAt(i).findViewById(R.id.etKeterangan);
						EditText et1 = (EditText) ll.getChildAt(i).findViewById(R.id.qty);

						// A blank quantity is sent as the text "NULL", not as an empty string.
						if (StringUtils.isBlank(et1.getText().toString())) {
							qlts[i] = "NULL";
						} else {
							qlts[i] = et1.getText().toString();
						}

						products[i] = tv.getText().toString().trim();
						// No label to pick when the principle has none or they could not be loaded (offline).
						ket[i] = et.getSelectedItem() == null ? "" : et.getSelectedItem().toString();

						// Status holds the switch's current label text rather than a boolean, so
						// changing the labels in the layout changes the values stored and sent.
						if (oos.isOn()) {
							status[i] = oos.getLabelOn();
						} else {
							status[i] = oos.getLabelOff();
						}

					}

					parInput = 1;
					jumlahInput = ll.getChildCount();

					AlertDialog.Builder builder = new AlertDialog.Builder(OOSActivity.this);
					builder.setTitle("KIRIM DATA");
					builder.setMessage("Kirim data mengunakan metode ?");
					// Both choices read the arrays filled above, so the arrays must be built
					// before the dialog appears.
					builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendToAPI();
							dialog.dismiss();
						}
					});
					builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendOfline();
							dialog.dismiss();
						}
					});
					builder.show();
				} else {
					Toast.makeText(OOSActivity.this, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a successful result for request 0 is used; the scanned text is kept in sku and
		// looked up locally.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				sku = intent.getStringExtra("SCAN_RESULT");
				scanProduct(sku);
			}

		}
	}

	private void scanProduct(String sku) {
		// The scanned code is matched against the local product table, and the first match is
		// added as a row using its display name and product id.
		dbProduct mydb = DataSupport.where("sku = ?", sku).findFirst(dbProduct.class);

		if (mydb == null) {
			Toast.makeText(OOSActivity.this, "Tidak terdapat produk dengan SKU tersebut", Toast.LENGTH_LONG).show();
		} else {
			setAdapter(mydb.getDisplayName(), mydb.getIdProduct());
		}

	}

	private void finishActivty() {
		ClearLL();
		openDialog();
	}

	/**
	 * Saves every row as one dbStockProduct record. The arrays become lists in row order, tagged
	 * with flag "oos", the session's principle, PO outlet and user, and today's date. No network
	 * is involved; a log entry is written afterwards and the rows are cleared.
	 */
	private void sendOfline() {

		dbStockProduct dstock = new dbStockProduct();
		dstock.setIdProduct(Arrays.asList(products));
		dstock.setQlt(Arrays.asList(qlts));
		dstock.setIdPrinciple(session.getIdPrinciple());
		dstock.setIdOutlet(session.getIDOutletPO());
		dstock.setDate(DateUtils.getDateNow());
		dstock.setIdUser(session.getIdUser());
		dstock.setKeterangan(Arrays.asList(ket));
		dstock.setSelving(Arrays.asList(status));
		dstock.setFlag("oos");
		dstock.save();

		Toast.makeText(OOSActivity.this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
		saveLog();
		finishActivty();
	}

	/**
	 * Writes a log entry named by the first HomeFragment.TARGET_KEY with today's date. It uses the
	 * session's CI outlet, while the stock data uses the PO outlet.
	 */
	private void saveLog() {
		dbLog dblog = new dbLog();
		dblog.setLogName(HomeFragment.TARGET_KEY[0]);
		dblog.setLogOutlet(session.getIDOutletCI());
		dblog.setLogTgl(DateUtils.getDateNow());
		dblog.save();
	}

	/**
	 * Turns each row into one OOSBody, using ii as the shared index into qlts, ket and status, so
	 * three rows give three bodies sent in a single insertOOS call. Every body carries the same
	 * session values and current date.
	 */
	private void sendToAPI() {
		List<OOSBody> oosBodies = new ArrayList<>();
		int ii = 0;
		for (String s : products) {
			OOSBody a = new OOSBody(session.getIdPrinciple(), session.getIDOutletPO(), s, qlts[ii], ket[ii],
					session.getIdUser(), DateUtils.getDateNow(), status[ii]);
			oosBodies.add(a);
			ii++;
		}

		showDialog("Sending Data");
		ServiceAPI service = retrofit.create(ServiceAPI.class);
		service.insertOOS(oosBodies).enqueue(new Callback<SuccessResponses>() {
			@Override
			public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
				hideDialog();
				if (response.isSuccessful()) {
					// A successful status with an empty body still counts as success and shows a
					// default text.
					String msg = response.body() != null ? response.body().messages : "Success";
					saveLog();
					Toast.makeText(OOSActivity.this, msg, Toast.LENGTH_LONG).show();
					finishActivty();
				} else {
					// On an error status the error body is parsed into ErrorInfo with Retrofit's
					// converter. finishActivty is not called, so the rows stay on screen for
					// another attempt.
					Converter<ResponseBody, ErrorInfo> converter = retrofit.responseBodyConverter(ErrorInfo.class,
							new Annotation[0]);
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
				handleFailureAPI(t);
			}
		});

	}

	/**
	 * Inflates one row, fills in its name and code, and gives its spinner a copy of the current
	 * OOSKET labels; a null name or code adds nothing. Tapping the name asks for confirmation and
	 * then removes exactly this row, captured as wrapper. New rows go to the end of ll, which
	 * fixes their index in the arrays built at send time.
	 */
	private void setAdapter(final String name, final String code) {
		if (name != null && code != null) {
			final View wrapper = mInflater.inflate(R.layout.adapter_oos, null);
			TextView textView1 = (TextView) wrapper.findViewById(R.id.textView1);
			TextView code_et = (TextView) wrapper.findViewById(R.id.code);
			Spinner et = (Spinner) wrapper.findViewById(R.id.etKeterangan);

			textView1.setText(name);
			code_et.setText(code);

			List<String> list = new ArrayList<>();
			list.addAll(OOSKET);

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
					android.R.layout.simple_spinner_item, list);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			et.setAdapter(dataAdapter);

			textView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
					builder.setTitle("DELETE PRODUK");
					builder.setMessage("Anda yakin akan delete produk " + name + " ?");
					builder.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ll.removeView(wrapper);
						}
					});
					builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					builder.show();
				}
			});

			ll.addView(wrapper);
		}

	}

}
