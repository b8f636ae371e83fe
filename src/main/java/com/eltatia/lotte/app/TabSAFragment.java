/*
 * Lets the user build a list of products with a typed quantity each and either post them one by
 * one to a server or store them as one local record. The send button copies each row's code and
 * quantity into the parallel arrays products and QLTs, resets the counters, then asks for a mode,
 * sets isOnline and starts InserOOS. Each run handles products[parInput-1]: online mode posts it
 * with its quantity and flag SA, offline mode appends code and quantity to idProduct and qlt.
 * onPostExecute chains the next run until parInput reaches jumlahInput, then offline mode fills a
 * dbStockProduct from the collected lists and session values and saves it once. Both modes then
 * clear the rows.
 */
package com.eltatia.lotte.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.db.dbStockProduct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TabSAFragment extends Fragment {
	
	private ProgressDialog pDialog;
	private LayoutInflater mInflater;
	private LinearLayout LV;
	/**
	 * Parallel arrays indexed by row: products[i] holds the code and QLTs[i] the quantity of row
	 * i.
	 */
	private String[] products,QLTs;
	/**
	 * Nothing in this class assigns this field, so both the posted tgl_kosong and the saved date
	 * are empty strings.
	 */
	private String tglKosong = "";
	/**
	 * parInput is the 1-based number of the item the current run handles; jumlahInput is the row
	 * count captured at send time.
	 */
	int parInput = 1;
	int jumlahInput = 0;
	private SessionManager session;
	private Context ctx;
	private FloatingActionButton buttonSend;		
	private View v;
	private dbStockProduct stockProduct = new dbStockProduct();
	/**
	 * Set by the mode dialog before each send and read by every run of that send, so one batch
	 * never mixes modes.
	 */
	private boolean isOnline = false;
	/**
	 * Filled across chained runs in offline mode and replaced at the start of each send.
	 */
	List<String> idProduct = new ArrayList<String>();
	List<String> qlt = new ArrayList<String>();     
	private ArrayList<ItemProduct> item_product = new ArrayList<ItemProduct>();

	private void ClearLL(){
		LV.removeAllViews();
	}
		
	public View onCreateView(final LayoutInflater inflater, 
            @Nullable final ViewGroup container,
            @Nullable Bundle savedInstanceState) {		
				
		v = inflater.inflate(R.layout.search_sa_so, container, false);
		ctx = container.getContext();
        session = new SessionManager(ctx);  
        
        ArrayList<String> arrayList = new ArrayList<String>();
        
        Collections.addAll(arrayList, DataManager.GABUNGAN);    
        
    	final AutoCompleteAdapter adapter = new AutoCompleteAdapter(ctx, 
    			android.R.layout.simple_dropdown_item_1line, android.R.id.text1, 
    			arrayList);
    	
    	final AutoCompleteTextView acTextView = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTextView1); 
    	acTextView.setHint("Cari Product");
    	
    	LV = (LinearLayout) v.findViewById(R.id.listView1);
		mInflater = LayoutInflater.from(ctx);

		setAdapter(null,null);		
    	        
		acTextView.setThreshold(1);        
        acTextView.setAdapter(adapter);
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                // The dropdown position only applies to the filtered list, so the label is looked
                // up in the full GABUNGAN array and the same index read from KODE, which must be
                // parallel; a label at GABUNGAN[4] yields KODE[4].
                int pos = Arrays.asList(DataManager.GABUNGAN).indexOf(selection);
                String code = DataManager.KODE[pos];
                setAdapter(selection, code);
                 // No duplicate check is made, so picking a product twice adds two rows.
                 acTextView.setText("");
            }
        });

        // Tapping the right-hand drawable clears the search text
        final Drawable x = getResources().getDrawable(android.R.drawable.ic_delete);
        acTextView.setOnTouchListener(new View.OnTouchListener() {
			   
			   public boolean onTouch(View v, MotionEvent event) {
			       if (acTextView.getCompoundDrawables()[2] == null) {
			           return false;
			       }
			       if (event.getAction() != MotionEvent.ACTION_UP) {
			           return false;
			       }
			       // A tap counts as hitting the icon when X lies within x's intrinsic width left
			       // of the right padding; with width 600, padding 20 and a 48-pixel icon, X must
			       // exceed 532.
			       if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight() - x.getIntrinsicWidth()) {
			    	   acTextView.setText(""); 
			       }
			       return false;
			   }
			});
       
		buttonSend = (FloatingActionButton) v.findViewById(R.id.button1);			
		buttonSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {	
				
				if (LV.getChildCount() == 0) {
					return;
				}
				
				products = new String[LV.getChildCount()];
				QLTs = new String[LV.getChildCount()];
				
				for (int i = 0; i < LV.getChildCount(); i++) {
					EditText etQLT = (EditText) LV.getChildAt(i).findViewById(R.id.etQLT);
					TextView etCODE = (TextView) LV.getChildAt(i).findViewById(R.id.code);
					products[i] = etCODE.getText().toString().trim();
					// The quantity is the trimmed text as typed; an empty field is passed on as an
					// empty string.
					QLTs[i] = etQLT.getText().toString().trim();
					
				}
				
				// Counters are reset before the mode dialog, so dismissing it without a choice
				// starts nothing and the rows stay.
				parInput = 1;	
                jumlahInput = LV.getChildCount();    
			
				final AlertDialog.Builder alrt = new AlertDialog.Builder(getContext());
				alrt.setTitle("KIRIM DATA");
				alrt.setMessage("Kirim data mengunakan metode ?");
				alrt.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						isOnline = true;	
						// A new task per choice because an AsyncTask instance can be executed only
						// once.
						new InserOOS().execute();	
					}
				});
				alrt.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						isOnline = false;				
						new InserOOS().execute();	
					}
				});
				alrt.show();
				
			}
		});    
        
       return v; 
	} 	
	
	private void setAdapter(final String GAB, final String productCode){
		
		if(GAB != null && productCode != null){
			
			// This row layout carries the etQLT field that the send button reads.
			final View convertView = mInflater.inflate(R.layout.adapter_sa_so, null);
			
			final TextView tvGAB = (TextView) convertView.findViewById(R.id.textView1);			
			final TextView code = (TextView) convertView.findViewById(R.id.code);	
	
			tvGAB.setText(GAB);
			code.setText(productCode);		

			// Tapping the label is the only way to remove a row here; NO leaves it unchanged.
			tvGAB.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View view) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
					dialog.setTitle("DELETE PRODUK");
					dialog.setMessage("Anda yakin akan delete produk " + GAB + " ?");
					dialog.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							LV.removeView(convertView);
						}
					});
					dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
						
						}
					});
					dialog.show();
				}
			});
			
		
			LV.addView(convertView);
			
		}			
	}
	
	// Handles one product per run and chains the next run; offline mode collects
	// the items and stores them locally once the last one is reached
	public class InserOOS extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {			
			super.onPreExecute();			
			if(parInput == 1){
				// Fresh lists and record on each send's first run keep items from an earlier send
				// from carrying over.
				idProduct = new ArrayList<String>();
				qlt = new ArrayList<String>();
				stockProduct = new dbStockProduct();
				pDialog = new ProgressDialog(ctx);
				pDialog.setMessage("Sending Data ...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			}
		}
		
		@SuppressWarnings({ "deprecation", "unused" })
		protected String doInBackground(String... args) {
			int success;
	        try {
				
				// Offline runs make no network call; they only append, and the lists grow in row
				// order because runs are chained one after another.
				if(!isOnline){

					idProduct.add(products[parInput-1]);
					qlt.add(QLTs[parInput-1]);

				}else{
					Database db = new Database();
								
					String url = "http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/InsertOOS.php";
					
					List<NameValuePair> params = new ArrayList<NameValuePair>();
		            params.add(new BasicNameValuePair("idb_5436", session.getIdPrinciple()));
		            params.add(new BasicNameValuePair("outlet", session.getIDOutletPO()));
		            params.add(new BasicNameValuePair("product", products[parInput-1]));	
		            params.add(new BasicNameValuePair("tgl_kosong", tglKosong));
		            params.add(new BasicNameValuePair("id_user", session.getIdUser()));
		            // Here ket carries the user's name and qlt the typed quantity, unlike a fixed
		            // value.
		            params.add(new BasicNameValuePair("ket", session.getNamaUser()));
		            params.add(new BasicNameValuePair("qlt", QLTs[parInput-1]));	             
		            params.add(new BasicNameValuePair("flag", "SA"));	
		            
		            JSONObject json = db.makeHttpRequest(url, "POST", params);
		            		            
		            try {
						success = json.getInt("success");
						// Any response value other than 1 ends the chain through onPostExecute.
						if (success != 1) return "gagal";
						
					} catch (JSONException e) {
						return "gagal";

					} 
				}
	                            
	        } catch (Exception e) {
	        	// Any exception, including a null response failing at getInt, is reported as
	        	// "gagal".
	        	return "gagal";
	        }			
			// Null signals success and lets onPostExecute continue the chain.
			return null;
		}
		

		protected void onPostExecute(String file_url) {		
			if(file_url != null){
				pDialog.dismiss();
				Toast.makeText(ctx, "Gagal Kirim Data !.", Toast.LENGTH_SHORT).show();
				return;
			}
			// With 2 rows offline, run 1 adds row 0, run 2 adds row 1, and then one record holding
			// both lists is saved.
			if(parInput == jumlahInput){
				
				if(!isOnline){

					stockProduct.setIdProduct(idProduct);
					stockProduct.setQlt(qlt);
					stockProduct.setIdPrinciple(session.getIdPrinciple());
					stockProduct.setIdOutlet(session.getIDOutletPO());
					stockProduct.setDate(tglKosong);
					stockProduct.setIdUser(session.getIdUser());
					// The same idProduct list is given as both the product ids and the keterangan.
					stockProduct.setKeterangan(idProduct);
					stockProduct.setFlag("SA");
					stockProduct.save();

				}
				// Dismissed in both modes once the last item is handled.
				pDialog.dismiss();
				
				getActivity().runOnUiThread(new Runnable() {					
					public void run() {
						Toast.makeText(ctx, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();				
					}
				});   
				
				ClearLL();		
				
			}else{				
				// Advancing before starting the new task makes its doInBackground read the next
				// row.
				parInput++;
				new InserOOS().execute();	
			}			 
		}
	}
}
