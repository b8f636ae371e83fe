/*
 * Lets the user choose which products are listed at the session's outlet by moving each product
 * between a master list and a selected list, then posts the selected codes to the server. Loading
 * runs in order: GetProductByOutlet refreshes the outlet's local rows, fetchProduct splits all
 * local products into the two lists and publishes parallel code, name and display arrays to
 * DataManager, and fetchView builds the autocomplete adapter from them. Those arrays are the
 * shared state, where a blank slot marks a product that now sits in the selected list. InserOOS
 * sends the selection and closes the screen.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbProductByOutlet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

import retrofit2.Retrofit;

public class ManageOutletActivity extends BaseActivity {

    @BindView(R.id.nama_outlet_text)
    TextView nama_outlet_text;

    private Button buttonSend;
    private AutoCompleteTextView acTextView;
    private LinearLayout selectedList, masterList;
    private SessionManager session;

    /**
     * Replaced on every fetchView call, so each change to the shared arrays ends with a fresh
     * adapter built from them.
     */
    private AutoCompleteAdapter adapter;
    private Context ctx;

    /**
     * Parallel arrays filled by fetchProduct with one slot per local product in load order,
     * holding its code, name and display text; a slot holds empty strings while that product is in
     * the selected list.
     */
    String [] KODE;
    String [] NAMA;
    String [] GABUNGAN;

    /**
     * Codes read from the selected rows when send is pressed; InserOOS adds one request parameter
     * per entry.
     */
    private String[]products;

    private ProgressDialog pDialog;

    /**
     * parInput gates the progress dialog in InserOOS and is set to 1 before every send;
     * jumlahInput records how many rows were selected at that moment.
     */
    int parInput=1, jumlahInput=0;

    @Inject
    Retrofit retrofit;
    /**
     * Action label sent with the request; row clicks set it to add or delete, and the send
     * confirmation sets it back to input.
     */
    private String type="input";

    /**
     * Empties both row containers and leaves the DataManager arrays unchanged.
     */
    private void ClearLL(){
        selectedList.removeAllViews();
        masterList.removeAllViews();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_product_by_outlet);
        ButterKnife.bind(this);
        ((Application)getApplication()).obtain().inject(ManageOutletActivity.this);

        session = new SessionManager(ManageOutletActivity.this);

        initView();

        nama_outlet_text.setText(session.getNamaOutletSPG());

        // Starts the load chain; the lists and the autocomplete adapter are filled only after this
        // task's onPostExecute has called fetchProduct.
        new GetProductByOutlet().execute();
    }

    /**
     * Set in initView and used by setAdapter and setAdapterMaster to inflate rows, so no row can
     * be built before initView runs.
     */
    private LayoutInflater mInflater;

    @OnClick(R.id.button2)
    public void onCancel(){
        this.finish();
    }

    private void initView() {

        selectedList = (LinearLayout) findViewById(R.id.listView1);
        masterList = (LinearLayout) findViewById(R.id.masterList);
        mInflater = LayoutInflater.from(this);
        acTextView = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                final String selection = (String)parent.getItemAtPosition(position);

                // Looks up the chosen text in the shared display array to find its slot; the same
                // index then gives the code and name, because the three arrays are kept in step.
                List<String> list = Arrays.asList(DataManager.GABUNGAN);

                int index = list.indexOf(selection);
                String ver_code = DataManager.KODE[index];

                // An empty code means the slot was already moved to the selected list, so no row
                // is added.
                if (ver_code.equalsIgnoreCase("")){}
                else {
                    setAdapter(selection, ver_code, DataManager.NAME[index]);
                    // Blanking all three entries marks the slot as taken, and the rebuilt adapter
                    // then holds an empty string in its place.
                    DataManager.KODE[index] = "";
                    DataManager.GABUNGAN[index] = "";
                    DataManager.NAME[index] = "";

                    adapter.notifyDataSetChanged();

                    fetchView();

                }

                // Clears the field after every pick, whether or not a row was added.
                acTextView.setText("");

            }
        });

        final Drawable delIcon = getResources().getDrawable(android.R.drawable.ic_delete);

        // clears the text when the drawable at the right end is tapped
        acTextView.setOnTouchListener(new AutoCompleteTextView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; without one there is
                // nothing to tap.
                if (acTextView.getCompoundDrawables()[2] == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Only a release to the right of width minus right padding minus icon width
                // counts: with width 400, padding 10 and a 48-pixel icon, any x above 342 clears
                // the text.
                if (event.getX() > acTextView.getWidth() - acTextView.getPaddingRight()
                        - delIcon.getIntrinsicWidth())
                    acTextView.setText("");
                // Returning false leaves the event unconsumed, so the text view's own touch
                // handling still runs.
                return false;
            }
        });

        buttonSend = (Button)findViewById(R.id.button1);
        buttonSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With no selected rows a toast is shown and no request is made.
                if (selectedList.getChildCount()<=0){
                    Toast.makeText(ManageOutletActivity.this, "Tidak ada product yang di pilih.", Toast.LENGTH_LONG).show();

                }else {

                    // Reads the code text of each selected row in display order; the full
                    // selection is sent, not only the changes.
                    products = new String[selectedList.getChildCount()];
                    for (int i=0;i<selectedList.getChildCount(); i++){
                        View child = (View)selectedList.getChildAt(i);
                        TextView code = (TextView)child.findViewById(R.id.code);

                        products[i] = code.getText().toString().trim();

                    }

                    parInput=1;
                    jumlahInput=selectedList.getChildCount();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ManageOutletActivity.this);
                    alertDialog.setTitle("KIRIM DATA");
                    alertDialog.setMessage("Kirim perubahan data ?");
                    alertDialog.setPositiveButton("KIRIM", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Overwrites any add or delete left by row clicks, so this path always
                            // sends input.
                            type="input";
                            new InserOOS().execute();
                        }
                    });
                    alertDialog.setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.show();

                }

            }
        });

    }


    /**
     * Splits every local product into the two lists. The outlet's listed rows are read
     * synchronously inside the async callback, and each product is matched against them by id,
     * ignoring case.
     */
    private void fetchProduct(){
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Pleas Wait ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
        DataSupport.findAllAsync(dbProduct.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {

                // Every array gets one slot per loaded product, so index a always matches the
                // product's position in the loaded list.
                KODE = new String[t.size()];
                NAMA = new String[t.size()];
                GABUNGAN = new String[t.size()];

                List<dbProductByOutlet> outlets = DataSupport
                        .where("idOutlet = ?", session.getIDOutletPO())
                        .find(dbProductByOutlet.class);

                int a=0;
                for (dbProduct be : (List<dbProduct>)t){

                    boolean status = false;
                    for (dbProductByOutlet topp : outlets){
                        if (topp.getIdProduct().equalsIgnoreCase(be.getIdProduct())){
                            status=true;
                        }

                    }

                    // Unlisted products keep their data in the arrays and get a master row; listed
                    // ones get a blank slot and a selected row. Example: products P1 and P2 with
                    // only P2 listed give KODE [P1, ""].
                    if (status==false){
                        KODE[a] = be.getIdProduct();
                        NAMA[a] = be.getNama();
                        GABUNGAN[a] = be.getDisplayName();
                        setAdapterMaster(be.getDisplayName(), be.getIdProduct(), be.getNama());
                    }else{
                        KODE[a] = "";
                        NAMA[a] = "";
                        GABUNGAN[a] = "";
                        setAdapter(be.getDisplayName(), be.getIdProduct(), be.getNama());
                    }


                    a++;

                }

                pDialog.dismiss();

                // The click handlers and fetchView read these static arrays, so they must be
                // published before fetchView runs.
                DataManager.KODE = KODE;
                DataManager.NAME = NAMA;
                DataManager.GABUNGAN = GABUNGAN;

                fetchView();

            }
        });

    }

    /**
     * Rebuilds the adapter from a fresh copy of DataManager.GABUNGAN so slot changes reach the
     * dropdown; it also assigns ctx, which the row dialogs and InserOOS rely on.
     */
    private void fetchView() {

        ctx = this;
        final List<String> dataArrayList = new ArrayList<>();

        Collections.addAll(dataArrayList, DataManager.GABUNGAN);

        adapter = new AutoCompleteAdapter(ctx, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, dataArrayList);
        // A threshold of 1 opens suggestions after one typed character.
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);

    }

    /**
     * Adds a row to the selected list showing name and code with a red marker; a null display text
     * or code skips the row. The send button reads the code view of these rows.
     */
    private void setAdapter(final String GAB, final String CODE, final String NAMA) {

        if (GAB==null){
        }
        else if (CODE==null){
        }
        else{
            final View convertView = mInflater.inflate(R.layout.adapter_product_by_outlet, null);
            final TextView name = (TextView)convertView.findViewById(R.id.textView1);
            final TextView code = (TextView)convertView.findViewById(R.id.code);
            TextView textv = (TextView)convertView.findViewById(R.id.text_view);

            name.setText(NAMA);
            code.setText(CODE);
            textv.setText("<");
            textv.setTextColor(Color.RED);

            convertView.setOnClickListener(new AdapterView.OnClickListener(){

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
                    alertDialog.setTitle("DELETE PRODUK");
                    alertDialog.setMessage("Anda yakin akan delete produk "+GAB+" ?");
                    alertDialog.setPositiveButton("YA, HAPUS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // put the product back into the first free slot
                            int d=0;
                            // Example: with NAME [A, "", C] the loop stops at d 1 and stores the
                            // product there. If no slot is empty, the product gets no master row
                            // and the selected row is still removed.
                            for (String cmp : DataManager.NAME){
                                if (cmp.equalsIgnoreCase("")){
                                    setAdapterMaster(GAB, CODE, NAMA);
                                    DataManager.NAME[d]=NAMA;
                                    DataManager.GABUNGAN[d]=GAB;
                                    DataManager.KODE[d]=CODE;
                                    adapter.notifyDataSetChanged();
                                    fetchView();
                                    break;
                                }
                                else{
                                    d++;
                                }
                            }
                            // Only the label changes here; nothing is sent until the send button
                            // is used.
                            type="delete";
                            selectedList.removeView(convertView);


                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.show();
                }
            });

            selectedList.addView(convertView);
        }



    }

    /**
     * Adds a row to the master list with a blue marker; confirming a click moves the product to
     * the selected list. A null display text or code skips the row.
     */
    private void setAdapterMaster(final String GAB, final String CODE, String nama) {
        if (GAB==null){
        }
        else if (CODE==null){
        }
        else{
            final View convertView = mInflater.inflate(R.layout.adapter_product_by_outlet, null);
            final TextView name = (TextView)convertView.findViewById(R.id.textView1);
            final TextView code = (TextView)convertView.findViewById(R.id.code);
            TextView textv = (TextView)convertView.findViewById(R.id.text_view);

            name.setText(nama);
            code.setText(CODE);
            textv.setText(">");
            textv.setTextColor(Color.BLUE);


            convertView.setOnClickListener(new AdapterView.OnClickListener(){

                @Override
                public void onClick(View v) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
                    alertDialog.setTitle("PRODUCT LISTING");
                    alertDialog.setMessage("Anda yakin akan menambah produk "+GAB+" ?");
                    alertDialog.setPositiveButton("YA, LISTING", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {



                            int d=0;
                            // Finds the product's slot by case-insensitive code match, builds the
                            // selected row from that slot's stored display text and name, then
                            // blanks the slot.
                            for (String cmp : DataManager.KODE){
                                String ver_code = cmp;
                                if (ver_code.equalsIgnoreCase(CODE)){

                                    setAdapter(DataManager.GABUNGAN[d], ver_code, DataManager.NAME[d]);
                                    DataManager.KODE[d] = "";
                                    DataManager.GABUNGAN[d] = "";
                                    DataManager.NAME[d] = "";

                                    adapter.notifyDataSetChanged();

                                    fetchView();

                                    break;
                                }
                                else{
                                    d++;
                                }
                            }

                            type="add";
                            // The master row is removed even when no slot matched the code.
                            masterList.removeView(convertView);


                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.show();

                }
            });

            masterList.addView(convertView);
        }

    }

    /**
     * Refreshes the local dbProductByOutlet rows for the session's outlet from the server, then
     * hands over to fetchProduct.
     */
    public class GetProductByOutlet extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // No dialog is shown on a screen that is already closing.
            if (isFinishing()) return;
            pDialog = new ProgressDialog(ManageOutletActivity.this);
            pDialog.setMessage("Sync Data Product ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Database jsonParser = new Database();
                // The endpoint address is built from the url and folder string resources.
                String url = "http://" + getString(R.string.url) +"/"+getString(R.string.folder) + "/GetProductByOutlet.php";

                List<NameValuePair> params_ = new ArrayList<>();
                params_.add(new BasicNameValuePair("bar_daf3545", session.getIDOutletPO()));
                params_.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));

                JSONObject json = jsonParser.makeHttpRequest(url, "GET", params_);

                // The outlet's local rows are deleted before success is checked, so a reply
                // without success 1 leaves the outlet with no local rows.
                DataSupport.deleteAll(dbProductByOutlet.class, "idOutlet = ?", session.getIDOutletPO());

                if (json.getInt("success") == 1) {
                    JSONArray prod = json.getJSONArray("product");

                    for (int i = 0; i < prod.length(); i++) {
                        JSONObject c = prod.getJSONObject(i);


                        // Storing each json item in variable
                        String idProduct = c.getString("idProduk").trim();
                        String namaProduct = c.getString("nama").trim();
                        String tagProduct = c.getString("category").trim();
                        String idKategori = c.getString("id_kateogri").trim();
                        String idBrand = c.getString("id_brand").trim();
                        // The display text joins code and name, so kode P01 and nama Tea give P01
                        // - Tea.
                        String gabungan = c.getString("kode").trim() + " - " + c.getString("nama").trim();

                        dbProductByOutlet product = new dbProductByOutlet();

                        product.setNama(namaProduct);
                        product.setIdProduct(idProduct);
                        product.setIdKategori(idKategori);
                        product.setTag(tagProduct);
                        product.setDisplayName(gabungan);
                        product.setIdBrand(idBrand);
                        product.setIdOutlet(session.getIDOutletPO());

                        // Saves one LitePal row per product, tagged with the session's outlet id
                        // so fetchProduct can find it.
                        product.save();

                    }

                }
            } catch (Exception e) {

            }

            // The result is always null; exceptions are swallowed, and onPostExecute still goes on
            // to fetchProduct with whatever is stored locally.
            return null;
        }

        protected void onPostExecute(String file_url) {
            // dismiss the dialog once got all details
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // fetchProduct is skipped once the screen is finishing.
            if (!isFinishing()) fetchProduct();
        }

    }

    /**
     * Posts the selected product codes with the outlet, user, principle and type, then reports the
     * outcome.
     */
    public class InserOOS extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built from ctx, which fetchView sets.
            if (parInput==1){
                pDialog = new ProgressDialog(ctx);
                pDialog.setMessage("Sending Data ...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                Database jsonParser = new Database();
                String url = "http://" + getString(R.string.url) +"/"+getString(R.string.folder) + "/InsertProductByOutlet.php";


                List<NameValuePair> params_ = new ArrayList<>();

                // Each code becomes its own entry under the same array-style parameter name, so
                // the server receives a list.
                for (String kodePro: products){
                    params_.add(new BasicNameValuePair("idb_5436[]", kodePro));
                }

                params_.add(new BasicNameValuePair("nama_654", session.getIDOutletPO()));
                params_.add(new BasicNameValuePair("id_user", session.getIdUser()));
                params_.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
                params_.add(new BasicNameValuePair("type", type));

                JSONObject json = jsonParser.makeHttpRequest(url, "POST", params_);

                // A reply without success 1 or any exception returns a non-null marker; null means
                // success.
                if (json.getInt("success") != 1) return "gagal";
            } catch (Exception e) {
                return "gagal";
            }

            return null;
        }

        protected void onPostExecute(String file_url) {
            // dismiss the dialog once got all details
            pDialog.dismiss();
            // Any non-null result shows the failure toast and keeps the screen open with its
            // lists.
            if (file_url != null) {
                Toast.makeText(ctx, "Gagal Di Simpan !.", Toast.LENGTH_SHORT).show();
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();
                }
            });

            // Empties both lists before the screen closes.
            ClearLL();
            // finishes first, so the refresh of the outlet's listing shows no dialog on a closed screen
            ManageOutletActivity.this.finish();

            // This refresh still rewrites the outlet's local rows, but its onPostExecute skips
            // fetchProduct because the screen is finishing.
            new GetProductByOutlet().execute();

        }

    }
}
