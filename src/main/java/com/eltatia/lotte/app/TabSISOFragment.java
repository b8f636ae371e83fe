/*
 * Lets the user pick products by name, builds one editable row per product with SI and SO
 * quantities and two dates, and posts the rows to the server one at a time. Picking a suggestion
 * in the autocomplete box calls setAdapter, which inflates a row into LV. The send button calls
 * setValue, which copies every row into parallel arrays and then starts InserOOS. Each InserOOS
 * task sends the row at index parInput-1 and, on success, starts the next task. Rows therefore go
 * out strictly in order, and the arrays must not change until the chain ends.
 */
package com.eltatia.lotte.app;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TabSISOFragment extends Fragment {
	/**
	 * Parallel arrays filled by setValue, one slot per row of LV in display order; index i of each
	 * array belongs to the same row.
	 */
	private String [] products,SI,SO,dateSI,dateSO;
	private Context ctx;
	private LinearLayout LV;
	private Button buttonSend;
	private SessionManager session;
	private LayoutInflater mInflater;
	private ProgressDialog pDialog;
    private View v;
	/**
	 * parInput is the 1-based number of the row the current task sends, and jumlahInput is the row
	 * count captured when sending started; both are shared across the chained tasks.
	 */
	int parInput = 1 , jumlahInput = 0;
	private String tglKosong = "";

	private ArrayList<ItemProduct> item_product = new ArrayList<ItemProduct>() ;

	public TabSISOFragment(){

	}

    private void ClearLL() {
        LV.removeAllViews();
    }

	  @Override
	    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		  v = inflater.inflate(R.layout.search_siso, container, false);
			ctx = container.getContext();
			session = new SessionManager(ctx);

			ArrayList<String> itemsAdapter = new ArrayList<String>();
			Collections.addAll(itemsAdapter, DataManager.GABUNGAN);

			AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx, android.R.layout.simple_dropdown_item_1line,android.R.id.text1, itemsAdapter);
			final AutoCompleteTextView acTextView = (AutoCompleteTextView)v.findViewById(R.id.autoCompleteTextView1);
			LV = (LinearLayout)v.findViewById(R.id.listView1);
			mInflater = LayoutInflater.from(ctx);

			setAdapter(null,null);
			acTextView.setThreshold(1);
			acTextView.setAdapter(adapter);
	        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				  @Override
				  public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
					  String selection = (String)parent.getItemAtPosition(position);
					int pos = -1;
					// GABUNGAN and KODE are read as parallel arrays: the position of the chosen
					// label in GABUNGAN picks its code from KODE at the same index.
					List<String> itemsAdapter = Arrays.asList(DataManager.GABUNGAN);
					pos = itemsAdapter.indexOf(selection);
					setAdapter(selection,DataManager.KODE[pos]);
					// Clearing the box after each pick readies it for the next search; picking the
					// same product again adds another row for it.
					acTextView.setText("");
				  }
			});

			final Drawable x = getResources().getDrawable(android.R.drawable.ic_delete);
			acTextView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 of getCompoundDrawables is the right-hand drawable; without one there is
				// no clear icon to hit.
				if (acTextView.getCompoundDrawables()[2] == null) {
		            return false;
		        }
		        if (event.getAction() != MotionEvent.ACTION_UP) {
		            return false;
		        }
		        // A release counts as a tap on the clear icon when it lands within the icon's
		        // intrinsic width of the right padding edge.
		        if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - x.getIntrinsicWidth()) {
		        	acTextView.setText("");
		        }
		            // Returning false leaves the event to normal handling, so the field still
		            // takes focus and places the cursor.
		            return false;
		        }
		    });

			buttonSend = (Button)v.findViewById(R.id.button1);

			buttonSend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					setValue();
				}
			});

			return v;
	  }
	  

	  /**
	   * Adds one row for a product, with its label, its code and SI/SO dates that default to
	   * today; nothing is added unless both arguments are non-null.
	   */
	  private void setAdapter(final String GAB, final String kode){
		  if(GAB != null && kode != null){
		  View iL = mInflater.inflate(R.layout.adapter_siso, null);
		  final TextView tGAB = (TextView) iL.findViewById(R.id.textView1);
		  TextView code = (TextView) iL.findViewById(R.id.code);
		  String dateNow = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	      final TextView dateSI = (TextView)iL.findViewById(R.id.dateSI);
	        final TextView dateSO = (TextView)iL.findViewById(R.id.dateSO);
	        dateSI.setText(dateNow);
	        dateSO.setText(dateNow);

	        dateSI.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                initCalendar(dateSI);
	            }
	        });

	        dateSO.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                initCalendar(dateSO);
	            }
	        });

		  tGAB.setText(GAB);
		  code.setText(kode);
		  final View subView = iL;
		  // Tapping the product label asks for confirmation and then removes only this row, so a
		  // later setValue no longer sends it.
		  tGAB.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View arg0) {
				  AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
				alert.setTitle("DELETE PRODUK");
				alert.setMessage("Anda yakin akan delete produk "+GAB+" ?");
				alert.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
		 
					public void onClick(DialogInterface dialog, int which) {
						LV.removeView(subView);
					}
				});
				alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
		 
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
		 
				alert.show();
			  }
		  });
		  
		  LV.addView(iL);
		  }
		  }
	  
	  
	
		/**
		 * Snapshots every row into the arrays before sending, so edits made to the rows while the
		 * chain runs do not change what it sends.
		 */
		private void setValue(){
			products = new String[LV.getChildCount()];
			SI = new String[LV.getChildCount()];
			SO = new String[LV.getChildCount()];
			dateSI = new String[LV.getChildCount()];
			dateSO = new String[LV.getChildCount()];
			for(int i=0;i<LV.getChildCount();i++){
				TextView code = (TextView)LV.getChildAt(i).findViewById(R.id.code);
				TextView date1 = (TextView)LV.getChildAt(i).findViewById(R.id.dateSI);
				TextView date2 = (TextView)LV.getChildAt(i).findViewById(R.id.dateSO);
				EditText setSI = (EditText)LV.getChildAt(i).findViewById(R.id.etSI);
				EditText setSO = (EditText)LV.getChildAt(i).findViewById(R.id.etSO);
				String si ="0";
				String so ="0";
				
				// Blank fields are sent as "0" and other text is trimmed, so " 12 " becomes "12",
				// while a field of only spaces passes the check and is sent as an empty string.
				if(!setSI.getText().toString().equalsIgnoreCase("")){
					si = setSI.getText().toString().trim();
				}
				
				if(!setSO.getText().toString().equalsIgnoreCase("")){
					so = setSO.getText().toString().trim();
				}
				products[i] = code.getText().toString().trim();
				SI[i]= si;
				SO[i]= so;
				dateSI[i]= date1.getText().toString().trim();
				dateSO[i]= date2.getText().toString().trim();
			}
			// Resetting parInput makes the first task show the progress dialog and send the row at
			// index 0.
			parInput = 1;
			jumlahInput = LV.getChildCount();
			// With no rows no task is started, so no dialog or message appears.
			if(jumlahInput == 0){
				return;
			}
			new InserOOS().execute();
		}
	    /**
	     * Opens a date picker that starts at today, whatever the row already shows, and writes the
	     * chosen date back into tView.
	     */
	    public void initCalendar(final TextView tView) {
	        final Calendar cldr = Calendar.getInstance();

	        int year = cldr.get(Calendar.YEAR);
	        int month = cldr.get(Calendar.MONTH);
	        int day = cldr.get(Calendar.DAY_OF_MONTH);

	        DatePickerDialog pickerDialog;
	        pickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

	            @Override
	            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
	                // DatePicker months are 0-based, hence month + 1; month and day are not
	                // zero-padded, so a single-digit month or day gives a shorter string than the
	                // yyyy-MM-dd default.
	                tView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);

	            }
	        }, year, month, day);
	        pickerDialog.show();
	    }
		/**
		 * Sends one row per task and chains itself through onPostExecute; the result is null on
		 * success and "gagal" on failure.
		 */
		public class InserOOS extends AsyncTask<String, String, String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Only the first task of a chain creates the dialog; later tasks reuse the shared
				// pDialog, which stays up until the chain ends.
				if(parInput==1){
	            pDialog = new ProgressDialog(ctx);
	            pDialog.setMessage("Sending Data ...");
	            pDialog.setIndeterminate(false);
	            pDialog.setCancelable(false);
	            pDialog.show();
				}
	        }

			@Override
			protected String doInBackground(String... args) {
				// Building Parameters
				try {
					Database jParser = new Database();

					String url_create_product = "http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/insertSISO.php";

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// Every request carries the session's principle, outlet and user, together
					// with the current row's product, quantities and dates, flagged SISO.
					params.add(new BasicNameValuePair("idb_5436", session.getIdPrinciple()));
					params.add(new BasicNameValuePair("outlet", session.getIDOutletPO()));
					params.add(new BasicNameValuePair("product", products[parInput-1]));
					params.add(new BasicNameValuePair("tgl_kosong", tglKosong));
					params.add(new BasicNameValuePair("id_user", session.getIdUser()));
					params.add(new BasicNameValuePair("ket", "KOSONG"));
					params.add(new BasicNameValuePair("si", SI[parInput-1]));
					params.add(new BasicNameValuePair("so", SO[parInput-1]));
					params.add(new BasicNameValuePair("dateSI", dateSI[parInput-1]));
					params.add(new BasicNameValuePair("dateSO", dateSO[parInput-1]));
					params.add(new BasicNameValuePair("flag", "SISO"));

					// getting JSON Object
					JSONObject json = jParser.makeHttpRequest(url_create_product, "POST", params);
					// A missing response, an unreadable success field or a success other than 1
					// marks the row as failed, which stops the chain.
					if(json == null || json.getInt("success") != 1){
						return "gagal";
					}
				} catch (Exception e) {
					return "gagal";
				}
				// A null result means the row was saved.
				return null;
			}


			@Override
	        protected void onPostExecute(String file_url) {
				// A failure stops the chain, and the remaining rows are not sent.
				if(file_url != null){
					pDialog.dismiss();
					// Rows already sent are removed so only unsent rows remain for the next send.
					for(int i=1;i<parInput;i++){
						// With three rows and a failure on the second, parInput is 2, so the loop
						// runs once and removes only the first row.
						LV.removeViewAt(0);
					}
					Toast.makeText(ctx, "Gagal Di Simpan !.", Toast.LENGTH_SHORT).show();
				}else
				if(parInput>=jumlahInput){
				pDialog.dismiss();
				getActivity().runOnUiThread(new Runnable() {
	                public void run() {
	                	Toast.makeText(ctx, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();
					}
				});
				ClearLL();
				}else{
					// Otherwise the chain moves to the next row; the new task skips the dialog
					// setup because parInput is no longer 1.
					parInput++;
					new InserOOS().execute();
				}

			}
		}

}
