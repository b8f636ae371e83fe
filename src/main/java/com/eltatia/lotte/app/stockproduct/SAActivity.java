/*
 * Screen for building a list of products with quantities and sending them with the SA flag. The
 * user searches products by name in an autocomplete box, and each pick adds a row holding the
 * name, the code and a quantity field; tapping a row's name offers to delete it. The send button
 * copies every row into arrays and asks whether to send online or offline. It then starts a chain
 * of InserOOS tasks that handle one row each, with parInput as the shared cursor. Online sends
 * post each row to the server. Offline sends collect the rows and save them as one local record
 * when the chain ends.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.ItemProduct;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbStockProduct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SAActivity extends AppCompatActivity {
	/**
	 * Holds one inflated row per chosen product; the order of its children sets the order in which
	 * rows are sent.
	 */
	private LinearLayout LV;
	/**
	 * products and QLTs are parallel arrays filled at send time: index i holds the code and the
	 * quantity of row i.
	 */
	private String[] products;
	private String[] QLTs;
	private ProgressDialog pDialog;
	private LayoutInflater mInflater;
	private FloatingActionButton buttonSend;
	private Context ctx;
	/**
	 * parInput is the 1-based number of the row being sent, and jumlahInput is how many rows the
	 * chain must handle.
	 */
	int parInput = 1;
	int jumlahInput = 0;
	private String tglKosong = "";
	private SessionManager session;
	private dbStockProduct stockProduct = new dbStockProduct();
	private boolean isOnline = false;
	/**
	 * Set by any row that fails, and reset only when a new send starts, so one bad row marks the
	 * whole batch as failed.
	 */
	private boolean sendFailed = false;
	/**
	 * Offline sends gather codes and quantities here across the chain, and they are saved together
	 * at the end.
	 */
	List<String> idProduct = new ArrayList<>();
	List<String> qlt = new ArrayList<>();
	private ArrayList<ItemProduct> item_product = new ArrayList<>();

	private void ClearLL(){
		LV.removeAllViews();
	}
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_sa_so);
		fetchView();
	}


	private void fetchView() {
		ctx = this;
		session = new SessionManager(ctx);
		List listItem = new ArrayList<>();
		// The suggestion list copies GABUNGAN, so the pick handler can look the chosen text up in
		// GABUNGAN itself.
		Collections.addAll(listItem,DataManager.GABUNGAN);
		final AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx ,
				android.R.layout.simple_dropdown_item_1line,
				android.R.id.text1,listItem);
		final AutoCompleteTextView actextView = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
		actextView.setHint("Cari Product");
		LV = (LinearLayout)findViewById(R.id.listView1);
		mInflater = LayoutInflater.from(ctx);
		// Called with nulls, so nothing is added; rows appear only through the item-click handler.
		setAdapter(null,null);
		// Suggestions start after a single typed character.
		actextView.setThreshold(1);
		actextView.setAdapter(adapter);
		actextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int pos,
									long id) {
				String itemname = (String) parent.getItemAtPosition(pos);
				// The position of the picked name in GABUNGAN selects the code at the same
				// position in KODE, so the two arrays must stay in the same order; a duplicate
				// name resolves to its first occurrence.
				int index = Arrays.asList(DataManager.GABUNGAN).indexOf(itemname);
				setAdapter(itemname, DataManager.KODE[index]);
				actextView.setText("");

			}
		});
		final Drawable x = getResources().getDrawable(
				android.R.drawable.ic_delete);// x image from the standard android images

		actextView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 is the right-hand compound drawable. A finger lifted over the icon-wide
				// strip at the right clears the text: with width 500, right padding 20 and icon
				// width 48, any x above 432 clears. The listener always returns false, so normal
				// touch handling still runs.
				if (actextView.getCompoundDrawables()[2] == null) {
					return false;
				} else if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				} else if (event.getX() > actextView.getWidth()
						- actextView.getPaddingRight()
						- x.getIntrinsicWidth()) {
					actextView.setText("");// clear text here
				}
				return false;

			}
		});

		buttonSend = (FloatingActionButton)findViewById(R.id.button1);
		buttonSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// nothing to send; the task chain would never reach its end
				if (LV.getChildCount() == 0) {
					return;
				}
				// The rows are copied before the dialog opens, so edits made while the chain runs
				// do not change what is sent.
				products = new String[LV.getChildCount()];
				QLTs = new String[LV.getChildCount()];
				for (int i = 0; i < LV.getChildCount(); i++) {
					EditText id = (EditText) LV.getChildAt(i).findViewById(R.id.etQLT);
					TextView gab = (TextView) LV.getChildAt(i).findViewById(R.id.code);
					products[i] = gab.getText().toString().trim();
					QLTs[i] = id.getText().toString().trim();
				}
				// Resets the cursor, the failure flag and the offline buffers, so each send starts
				// again at row 1 with empty lists.
				parInput = 1;
				sendFailed = false;
				idProduct = new ArrayList<>();
				qlt = new ArrayList<>();
				stockProduct = new dbStockProduct();
				jumlahInput = LV.getChildCount();

				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SAActivity.this);
				dialogBuilder.setTitle("KIRIM DATA");
				dialogBuilder.setMessage("Kirim data mengunakan metode ?");
				dialogBuilder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						isOnline = true;
						new InserOOS().execute();
					}
				});
				dialogBuilder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						isOnline = false;
						new InserOOS().execute();
					}
				});
				dialogBuilder.show();
			}
		});
	}

	private void setAdapter(final String GAB,final String code){
		if(GAB!=null && code!=null) {
			// Each row is inflated on its own, so the delete dialog removes only this row's view
			// from LV.
			final View convertView = mInflater.inflate(R.layout.adapter_sa_so, null);
			TextView gab = (TextView) convertView.findViewById(R.id.textView1);
			TextView KODE = (TextView) convertView.findViewById(R.id.code);
			gab.setText(GAB);
			KODE.setText(code);

			gab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
					dialogBuilder.setTitle("DELETE PRODUK");
					dialogBuilder.setMessage("Anda yakin akan delete produk " + GAB + " ?");
					dialogBuilder.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LV.removeView(convertView);
						}
					});
					dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					dialogBuilder.show();

				}
			});

			LV.addView(convertView);
		}
	}
	/**
	 * Handles one row per run. onPostExecute starts the next task until parInput reaches
	 * jumlahInput, so the rows are handled strictly one after another.
	 */
	public class InserOOS extends AsyncTask<String, String, String> {



		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only the first task in the chain creates and shows the progress dialog; the last
			// task dismisses it.
			if (parInput == 1) {
				pDialog = new ProgressDialog(ctx);
				pDialog.setMessage("Sending Data ...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			}

		}

		/**
		 * Sends the current entry to the server, or queues it locally when offline
		 * */
		protected String doInBackground(String... args) {
			try{
				if(!isOnline){
					// Converts the 1-based cursor into an array index, so row 1 reads products[0]
					// and QLTs[0].
					idProduct.add(products[parInput - 1]);
					qlt.add(QLTs[parInput - 1]);

				}else {
					Database jParser = new Database();
					// Building Parameters
					String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertOOS.php";
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("idb_5436", session.getIdPrinciple()));
					params.add(new BasicNameValuePair("outlet", session.getIDOutletPO()));
					params.add(new BasicNameValuePair("product", products[parInput - 1]));
					params.add(new BasicNameValuePair("tgl_kosong", tglKosong));
					params.add(new BasicNameValuePair("id_user", session.getIdUser()));
					params.add(new BasicNameValuePair("ket", session.getNamaUser()));
					params.add(new BasicNameValuePair("qlt", QLTs[parInput - 1]));
					params.add(new BasicNameValuePair("flag", "SA"));

					// getting JSON Object
					JSONObject json = jParser.makeHttpRequest(url, "POST", params);
					// Check for success tag

					try {
						// A reply without success equal to 1 marks the batch as failed, but the
						// chain still moves on to the next row.
						if (json.getInt("success") != 1) {
							sendFailed = true;
						}

					} catch (JSONException e) {
						sendFailed = true;
					}

				}

			}catch (Exception ex){
				// Any exception, from the request or from reading the reply, is recorded as a
				// failure rather than stopping the chain.
				sendFailed = true;
			}


			return null;
		}



		protected void onPostExecute(String strResponse) {
			// With 3 rows, the tasks with parInput 1 and 2 each start a successor, and only the
			// third task reaches this branch.
			if (parInput == jumlahInput) {
				if(!isOnline) {
					// All offline rows go into one dbStockProduct, with the product list also used
					// as the keterangan value.
					stockProduct.setIdProduct(idProduct);
					stockProduct.setQlt(qlt);
					stockProduct.setIdPrinciple(session.getIdPrinciple());
					stockProduct.setIdOutlet(session.getIDOutletPO());
					stockProduct.setDate(tglKosong);
					stockProduct.setIdUser(session.getIdUser());
					stockProduct.setKeterangan(idProduct);
					stockProduct.setFlag("SA");
					stockProduct.save();
				}

				pDialog.dismiss();
				// The flag is copied into a final local so the Runnable can read it.
				final boolean failed = sendFailed;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						Toast.makeText(ctx, failed ? "Gagal Mengirim Data !." : "Berhasil Di Simpan !.",
								Toast.LENGTH_SHORT).show();
					}
				});
				// On failure the rows are kept so the user can send them again.
				if (!failed) {
					ClearLL();
				}
			} else {
				// The cursor is advanced before the next task starts, so that task skips the
				// progress dialog and reads the next row.
				parInput = parInput + 1;
				new InserOOS().execute();
			}
		}

	}
}
