/*
 * Lets a user pick an area and copy outlet, product, kecamatan and kelurahan reference data from
 * an HTTP server into local LitePal tables, showing for each how many rows are stored against the
 * server's count. At startup GetProvinsi loads the area list, and its completion starts
 * GetDataSycn, which fetches the four server counts; its onPostExecute calls fetchDataDD to count
 * local rows and redraw the labels. Choosing an area stores its id and reruns GetDataSycn. Each
 * sync button compares the local and server counts, then runs a task that sends the local row
 * count, saves the returned rows and reruns GetDataSycn. The delete buttons clear tables and also
 * end by rerunning GetDataSycn, and every task shares the single pDialog field and the
 * selected-area fields.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionGlobal;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbActivationPeriode;
import com.eltatia.lotte.app.db.dbActivationProgram;
import com.eltatia.lotte.app.db.dbBrand;
import com.eltatia.lotte.app.db.dbComplainType;
import com.eltatia.lotte.app.db.dbKategori;
import com.eltatia.lotte.app.db.dbKecamatan;
import com.eltatia.lotte.app.db.dbKelurahan;
import com.eltatia.lotte.app.db.dbOOSReason;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbPOSMStatus;
import com.eltatia.lotte.app.db.dbPOSMType;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbSurveyTokpedReason;
import com.eltatia.lotte.app.db.dbTrackingOrders;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.widget.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class SycnActivity extends AppCompatActivity {

  /**
   * Each dataset has a stored-progress label, filled by its setData method, and a last-sync label
   * filled from SessionGlobal.
   */
  @BindView(R.id.outlet_tersimpan) TextView outletJumlah;
  @BindView(R.id.terakhir_outlet) TextView outletTerakhirUpdate;
  @BindView(R.id.product_tersimpan) TextView productJumlah;
  @BindView(R.id.terakhir_product) TextView productTerakhirUpdate;
  /**
   * Area picker; its adapter and listeners are attached only in setAdapterProvinsi, after the area
   * list has loaded.
   */
  @BindView(R.id.spProvinsi) AutoCompleteTextView spProvinsi;
  @BindView(R.id.loading_view) LoadingView loading_view;
  @BindView(R.id.kelurahan_tersimpan) TextView kelurahan_tersimpan;
  @BindView(R.id.kecamatan_tersimpan) TextView kecamatan_tersimpan;
  @BindView(R.id.terakhir_kelurahan) TextView terakhir_kelurahan;
  @BindView(R.id.terakhir_kecamatan) TextView terakhir_kecamatan;

  private SessionGlobal sessionGlobal;
  private SessionManager sessionManager;
  /**
   * Shared by every task: each onPreExecute replaces it with a new dialog, and each onPostExecute
   * dismisses whichever dialog the field holds at that moment.
   */
  private ProgressDialog pDialog;
  /**
   * Parallel arrays filled by GetProvinsi, where NAMAAREA[i] is the shown name of the area whose
   * id is IDAREA[i]. Both stay null if the area request fails before they are assigned.
   */
  private String[] NAMAAREA;
  private String[] IDAREA;

  /**
   * Local rows last read by fetchDataDD; their sizes are the progress numerators and the counts
   * the sync tasks send to the server.
   */
  private List<dbOutlet> outlet = new ArrayList<>();
  private List<dbProduct> product = new ArrayList<>();
  private List<dbKecamatan> kecamatan = new ArrayList<>();
  private List<dbKelurahan> kelurahan = new ArrayList<>();

  /**
   * Server row counts, written by GetDataSycn on its background thread. They start at 0, so until
   * the first count arrives every completeness check passes while jumlahServerGagal is false, e.g.
   * 0 local outlets >= 0 server outlets.
   */
  int jumlahOutletServer = 0;
  int jumlahProductServer = 0;
  int jumlahKecServer = 0;
  int jumlahKelServer = 0;
  /** Set when the last count from the server failed: the counts above are then not the server's. */
  boolean jumlahServerGagal = false;
  /**
   * Both are set from the same array index when an area is picked. idAreaSelected is sent as
   * 'prov' by the count, outlet, kecamatan and kelurahan requests, and it filters the local
   * outlet, kecamatan and kelurahan queries.
   */
  private String namaAreaSelected = "";
  private String idAreaSelected = "";

  
  /**
   * Starts the chain: GetProvinsi loads the areas, and its completion starts the first count
   * refresh.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sycn);
    ButterKnife.bind(this);
    sessionGlobal = new SessionGlobal(this);
    sessionManager = new SessionManager(this);
    new GetProvinsi().execute();
  }

  /**
   * Runs four independent LitePal queries. Each callback replaces one list and redraws only its
   * own label, so the labels update in whatever order the queries finish. Outlets filter on the
   * 'area' column, kecamatan and kelurahan on 'idArea', and products are not filtered by area.
   */
  private void fetchDataDD() {

    DataSupport.where("area = ?",idAreaSelected).findAsync(dbOutlet.class).listen(new FindMultiCallback() {
      @Override public <T> void onFinish(List<T> t) {
        outlet = (List<dbOutlet>) t;
        setDataOutlet();
      }
    });

    DataSupport.where("idArea = ?",idAreaSelected).findAsync(dbKecamatan.class).listen(new FindMultiCallback() {
      @Override public <T> void onFinish(List<T> t) {
        kecamatan = (List<dbKecamatan>) t;
        setDataKecamatan();
      }
    });

    DataSupport.where("idArea = ?",idAreaSelected).findAsync(dbKelurahan.class).listen(new FindMultiCallback() {
      @Override public <T> void onFinish(List<T> t) {
        kelurahan = (List<dbKelurahan>) t;
        setDataKelurahan();
      }
    });

    DataSupport.findAllAsync(dbProduct.class).listen(new FindMultiCallback() {
      @Override public <T> void onFinish(List<T> t) {
        product = (List<dbProduct>) t;
        setDataProduct();
      }
    });

  }

  /**
   * Progress is the local size divided by the server count, times 100. For example, 150 stored of
   * 600 on the server gives 25.0 and the label '25.0%/100% (150/600)'. String.format uses the
   * default locale, so the decimal separator follows it.
   */
  private void setDataKelurahan() {
    double value = ((double) kelurahan.size() / (double) jumlahKelServer) * 100;
    kelurahan_tersimpan.setText(String.format("%.1f",value)+"%/100% ("+kelurahan.size()+"/"+jumlahKelServer+")");
    terakhir_kelurahan.setText(sessionGlobal.getLastSycnKel());
  }

  private void setDataKecamatan() {
    double value = ((double) kecamatan.size() / (double) jumlahKecServer) * 100;
    kecamatan_tersimpan.setText(String.format("%.1f",value)+"%/100% ("+kecamatan.size()+"/"+jumlahKecServer+")");
    terakhir_kecamatan.setText(sessionGlobal.getLastSycnKec());
  }

  private void setDataOutlet() {
    double value = ((double) outlet.size() / (double) jumlahOutletServer) * 100;
    outletJumlah.setText(String.format("%.1f",value)+"%/100% ("+outlet.size()+"/"+jumlahOutletServer+")");
    outletTerakhirUpdate.setText(sessionGlobal.getLastSycnOutlet());
  }

  /**
   * Same ratio as the other labels, but the text leaves out the raw counts, e.g. 30 of 120 shows
   * '25.0%/100%'.
   */
  private void setDataProduct() {
    double value = ((double) product.size() / (double) jumlahProductServer) * 100;
    productJumlah.setText(String.format("%.1f",value)+"%/100%");
    productTerakhirUpdate.setText(sessionGlobal.getLastSycnProduct());
  }

  /**
   * Needs an area because GetOutlet sends idAreaSelected as 'prov'; the count it sends is the
   * number of outlets stored for that area.
   */
  @OnClick(R.id.sycn_data_outlet) public void onSycnOutlet() {

    if(StringUtils.isBlank(idAreaSelected)) {
      Toast.makeText(this,"Area belum anda pilih.",Toast.LENGTH_LONG).show();
      return;
    }

    // Stops only when the last count succeeded and the local rows already reach the server count,
    // e.g. 600 local against 600 on the server. After a failed count the sync runs anyway, since
    // the stored server numbers are then not the server's.
    if (!jumlahServerGagal && outlet.size() >= jumlahOutletServer) {
      Toast.makeText(this, "Data Outlet Sudah Complete.", Toast.LENGTH_LONG)
          .show();
      return;
    }

    // The local count travels as the task's single argument and is sent as 'bar_daf3545'.
    String[] sss = { String.valueOf(outlet.size()) };
    new SycnActivity.GetOutlet().execute(sss);


  }

  /**
   * No area check here: GetProduct takes 'prov' from the logged-in user's session data, not from
   * the selected area, and sends the local product count as 'limit'.
   */
  @OnClick(R.id.sycn_data_product) public void onSycnProduct() {
    if (!jumlahServerGagal && product.size() >= jumlahProductServer) {
      Toast.makeText(this, "Data Product Sudah Complete.", Toast.LENGTH_LONG)
          .show();
      return;
    }

    String[] sss = { String.valueOf(product.size()) };
    new SycnActivity.GetProduct().execute(sss);

  }

  /**
   * On YES, deletes every outlet row, in all areas, asynchronously. It then reruns GetDataSycn so
   * the counts and labels are redrawn from the emptied table.
   */
  @OnClick(R.id.btn_remove_outlet_all) public void removeOutletAll() {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setTitle("DELETE DATA OUTLET");
    alertDialogBuilder.setMessage("Anda yakin akan menhapus semua data outlet ?");
    alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        // The loading view covers the asynchronous delete; its callback hides it before
        // GetDataSycn shows its own progress dialog.
        loading_view.show();
        DataSupport.deleteAllAsync(dbOutlet.class).listen(new UpdateOrDeleteCallback() {
          @Override public void onFinish(int rowsAffected) {
            loading_view.hide();
            new SycnActivity.GetDataSycn().execute();
          }
        });
      }
    });

    alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {

      }
    });
    alertDialogBuilder.show();
  }

  /**
   * Same confirm, delete and recount flow as removeOutletAll, applied to the whole kecamatan
   * table.
   */
  @OnClick(R.id.btn_remove_kec_all) public void removeKecAll() {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setTitle("DELETE DATA KECAMATAN");
    alertDialogBuilder.setMessage("Anda yakin akan menhapus semua data kecamatan ?");
    alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        loading_view.show();
        DataSupport.deleteAllAsync(dbKecamatan.class).listen(new UpdateOrDeleteCallback() {
          @Override public void onFinish(int rowsAffected) {
            loading_view.hide();
            new SycnActivity.GetDataSycn().execute();
          }
        });
      }
    });

    alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {

      }
    });
    alertDialogBuilder.show();

  }

  /**
   * Same confirm, delete and recount flow as removeOutletAll, applied to the whole kelurahan
   * table.
   */
  @OnClick(R.id.btn_remove_kel_all) public void removeKelAll() {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setTitle("DELETE DATA KELURAHAN");
    alertDialogBuilder.setMessage("Anda yakin akan menhapus semua data kelurahan ?");
    alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        loading_view.show();
        DataSupport.deleteAllAsync(dbKelurahan.class).listen(new UpdateOrDeleteCallback() {
          @Override public void onFinish(int rowsAffected) {
            loading_view.hide();
            new SycnActivity.GetDataSycn().execute();
          }
        });
      }
    });

    alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {

      }
    });
    alertDialogBuilder.show();

  }

  /**
   * Unlike the other delete buttons, this one deletes synchronously on the UI thread with no
   * loading view. It clears the same eleven tables that GetProduct fills, so the next product sync
   * starts all of them empty.
   */
  @OnClick(R.id.btn_remove_product_all) public void removeProductAll() {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setTitle("DELETE DATA PRODUCT");
    alertDialogBuilder.setMessage("Anda yakin akan menhapus semua data product ?");
    alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        DataSupport.deleteAll(dbProduct.class);
        DataSupport.deleteAll(dbBrand.class);
        DataSupport.deleteAll(dbKategori.class);
        DataSupport.deleteAll(dbComplainType.class);
        DataSupport.deleteAll(dbPOSMType.class);
        DataSupport.deleteAll(dbPOSMStatus.class);
        DataSupport.deleteAll(dbActivationProgram.class);
        DataSupport.deleteAll(dbActivationPeriode.class);
        DataSupport.deleteAll(dbOOSReason.class);
        DataSupport.deleteAll(dbSurveyTokpedReason.class);
        DataSupport.deleteAll(dbTrackingOrders.class);

        new SycnActivity.GetDataSycn().execute();

      }
    });

    alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {

      }
    });
    alertDialogBuilder.show();

  }

  /**
   * Each of these four stores the current time, formatted as day, short month name, year and
   * 24-hour time in the default locale, under its own SessionGlobal setter. They are called only
   * after a sync task ends without error.
   */
  private void setLastUpdateDataProduct() {
    String date = new SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(new Date());
    sessionGlobal.setLastUpdateProduct(date);
  }

  private void setLastUpdateDataOutlet() {
    String date = new SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(new Date());
    sessionGlobal.setLastUpdateOutlet(date);
  }

  private void setLastUpdateDataKelurahan() {
    String date = new SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(new Date());
    sessionGlobal.setLastUpdateKel(date);
  }

  private void setLastUpdateDataKecamatan() {
    String date = new SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(new Date());
    sessionGlobal.setLastUpdateKec(date);
  }

  /**
   * Fetches the server row counts for the selected area and then redraws every label. It returns
   * null on success and "error" on any exception, including an absent JSON key.
   */
  public class GetDataSycn extends AsyncTask<String, String, String> {

    @Override protected void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(SycnActivity.this);
      pDialog.setMessage("Sync ...");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();
    }

    @Override protected String doInBackground(String... sss) {

      try {
        Database skynimosAPIs = new Database();
        String url =
                "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetSycnAll2.php";
        List<NameValuePair> params = new ArrayList<>();
        // The request carries the principle id from the session, the selected area id as 'prov',
        // and the user's province from session data.
        params.add(new BasicNameValuePair("bar_daf3545", sessionManager.getIdPrinciple()));
        params.add(new BasicNameValuePair("prov", idAreaSelected));
        params.add(new BasicNameValuePair("provinsi", sessionManager.getUserData().provinsi));
        JSONObject json = skynimosAPIs.makeHttpRequest(url, "GET", params);
        // The counts are assigned one at a time, so an exception partway through leaves the
        // earlier counts updated and the later ones at their previous values.
        jumlahOutletServer = json.getInt("outlet");
        jumlahProductServer = json.getInt("product");
        jumlahKecServer = json.getInt("kec");
        jumlahKelServer = json.getInt("kel");
      } catch (Exception e) {
        return "error";
      }

      return null;
    }

    @Override protected void onPostExecute(String s) {
      if (pDialog != null && pDialog.isShowing()) {
        pDialog.dismiss();
      }
      // The flag reflects only the latest count attempt: a later success clears it, and while it
      // is set the sync buttons skip their completeness check.
      jumlahServerGagal = s != null;
      if (jumlahServerGagal) Toast.makeText(SycnActivity.this, "Server Bermasalah.", Toast.LENGTH_LONG).show();
      // Runs on success and on failure alike, so local counts are always redrawn against whatever
      // server counts the fields hold.
      fetchDataDD();
    }
  }

  /**
   * Sends the local outlet count from sss[0] with the selected area id, saves each returned entry
   * as a new dbOutlet, then refreshes the counts.
   */
  public class GetOutlet extends AsyncTask<String, String, String> {

    @Override protected void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(SycnActivity.this);
      pDialog.setMessage("Sync Data Outlet...");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();
    }

    @Override protected String doInBackground(String... sss) {

      try {
        Database skynimosAPIs = new Database();
        String url =
            "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetOutletAll2.php";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("bar_daf3545", sss[0]));
        params.add(new BasicNameValuePair("prov", idAreaSelected));
        JSONObject json = skynimosAPIs.makeHttpRequest(url, "GET", params);
        // A 'success' value other than 1 saves nothing but still returns null, so onPostExecute
        // treats it as a successful sync.
        int success = json.getInt("success");
        if (success == 1) {
          JSONArray o = json.getJSONArray("product");
          // An empty array saves nothing and shows the 'already synced' notice. The notice is
          // posted through runOnUiThread because doInBackground runs off the UI thread, and the
          // task still ends as a success.
          if (o.length() > 0) {
            for (int i = 0; i < o.length(); i++) {
              JSONObject brand = o.getJSONObject(i);
              String idOutlet = brand.getString("idOutlet").trim();
              String namaOutlet = brand.getString("nama").trim();
              String areaOutlet = brand.getString("area").trim();

              // Rows are saved one at a time, so an exception midway keeps the rows already saved,
              // and the task returns "error".
              dbOutlet outlet = new dbOutlet();
              outlet.setNama(namaOutlet);
              outlet.setArea(areaOutlet);
              outlet.setIdOUtlet(idOutlet);
              outlet.save();
            }
          } else {
            runOnUiThread(new Runnable() {
              @Override public void run() {

                Toast.makeText(SycnActivity.this,
                    "Data outlet " + namaAreaSelected + " sudah sycn semua,",
                    Toast.LENGTH_LONG).show();
              }
            });
          }
        }
      } catch (Exception e) {
        return "error";
      }

      return null;
    }

    /**
     * On error it still reruns GetDataSycn, so the labels reflect any rows saved before the
     * failure. On success it records the outlet sync time before the recount.
     */
    @Override protected void onPostExecute(String s) {

      if (pDialog != null && pDialog.isShowing()) {
        pDialog.dismiss();
      }
      if (s != null) {
        Toast.makeText(SycnActivity.this, "Sycn Data Outlet Gagal.!", Toast.LENGTH_LONG).show();
        new SycnActivity.GetDataSycn().execute();
        return;
      }
      // onPostExecute already runs on the UI thread, so runOnUiThread runs this toast at once.
      runOnUiThread(new Runnable() {
        @Override public void run() {
          Toast.makeText(SycnActivity.this, "Sycn Data Outlet Success.!", Toast.LENGTH_LONG)
              .show();
        }
      });

      setLastUpdateDataOutlet();
      new SycnActivity.GetDataSycn().execute();
    }
  }

  /**
   * Downloads products and ten lookup lists in one response and saves every entry of each array
   * into its own table. The arrays are read in a fixed order and each is required, so an absent
   * key or an unparsable number ends the task with "error" before the later arrays are read.
   */
  public class GetProduct extends AsyncTask<String, String, String> {

    @Override protected void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(SycnActivity.this);
      pDialog.setMessage("Sync Data Product ...");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();
    }

    @Override protected String doInBackground(String... sss) {

      try {
        Database skynimosAPIs = new Database();
        String url =
            "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetProductAll.php";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("bar_daf3545", sessionManager.getIdPrinciple()));
        params.add(new BasicNameValuePair("prov", sessionManager.getUserData().provinsi));
        // The local product count is sent as 'limit', while 'bar_daf3545' carries the principle id
        // from the session.
        params.add(new BasicNameValuePair("limit", sss[0]));
        JSONObject json = skynimosAPIs.makeHttpRequest(url, "GET", params);
        int success = json.getInt("success");
        if (success == 1) {
          JSONArray o = json.getJSONArray("product");
          for (int i = 0; i < o.length(); i++) {
            JSONObject product = o.getJSONObject(i);
            String idProduct = product.getString("idProduk").trim();
            String namaProduct = product.getString("nama").trim();
            String idBrand = product.getString("idBrand").trim();
            String idKategori = product.getString("id_kateogri").trim();
            String tag = product.getString("category").trim();
            String sku = product.getString("sku").trim();
            String harga = product.getString("harga").trim();
            // The display name joins the 'kode' and 'nama' fields, e.g. kode 'A12' and nama
            // 'Choco' give 'A12 - Choco'.
            String displayName = product.getString("kode").trim() +" - "+ product.getString("nama").trim();

            dbProduct product1 = new dbProduct();
            product1.setNama(namaProduct);
            product1.setIdProduct(idProduct);
            product1.setTag(tag);
            product1.setIdBrand(idBrand);
            product1.setHarga(harga);
            product1.setIdKategori(idKategori);
            product1.setDisplayName(displayName);
            // Long.parseLong throws on a non-numeric sku. The catch turns that into "error",
            // leaving the earlier products saved and the later arrays untouched.
            product1.setSku(Long.parseLong(sku));
            product1.save();
          }

          // Rows are only appended here; within this class, only removeProductAll clears these
          // lookup tables.
          o = json.getJSONArray("brand");
          for (int i = 0; i < o.length(); i++) {
            JSONObject brand = o.getJSONObject(i);
            String namaBrand = brand.getString("nama").trim();
            String idBrand = brand.getString("idBrand").trim();
            dbBrand brand1 = new dbBrand();
            brand1.setNama(namaBrand);
            brand1.setIdBrand(idBrand);
            brand1.save();
          }

          o = json.getJSONArray("kategori");
          for (int i = 0; i < o.length(); i++) {
            JSONObject kategori = o.getJSONObject(i);
            String namaKategori = kategori.getString("nama").trim();
            String idKategori = kategori.getString("idKtegori").trim();
            dbKategori dbKategori1 = new dbKategori();
            dbKategori1.setNama(namaKategori);
            dbKategori1.setIdKateogri(idKategori);
            dbKategori1.save();
          }

          o = json.getJSONArray("complain_type");
          for (int i = 0; i < o.length(); i++) {
            JSONObject complain_type = o.getJSONObject(i);
            String namaComplain = complain_type.getString("nama").trim();
            String idComplain = complain_type.getString("idComplain").trim();
            dbComplainType complainType = new dbComplainType();
            complainType.setNama(namaComplain);
            // idComplain is stored as an int, so a non-numeric id also ends the task with "error".
            complainType.setIdComplain(Integer.parseInt(idComplain));
            complainType.save();
          }

          // POSM status, activation program, activation periode and POSM type entries keep only
          // the 'nama' field.
          o = json.getJSONArray("posm_Status");
          for (int i = 0; i < o.length(); i++) {
            JSONObject statusPOSM = o.getJSONObject(i);
            String namaComplain = statusPOSM.getString("nama").trim();
            dbPOSMStatus posmStatus = new dbPOSMStatus();
            posmStatus.setNama(namaComplain);
            posmStatus.save();
          }

          o = json.getJSONArray("activation_program");
          for (int i = 0; i < o.length(); i++) {
            JSONObject ap = o.getJSONObject(i);
            String namaComplain = ap.getString("nama").trim();
            dbActivationProgram posmStatus = new dbActivationProgram();
            posmStatus.setNama(namaComplain);
            posmStatus.save();
          }

          o = json.getJSONArray("activation_periode");
          for (int i = 0; i < o.length(); i++) {
            JSONObject ap = o.getJSONObject(i);
            String namaComplain = ap.getString("nama").trim();
            dbActivationPeriode posmStatus = new dbActivationPeriode();
            posmStatus.setNama(namaComplain);
            posmStatus.save();
          }

          o = json.getJSONArray("posm_type");
          for (int i = 0; i < o.length(); i++) {
            JSONObject posm_type = o.getJSONObject(i);
            String namaComplain = posm_type.getString("nama").trim();
            dbPOSMType posmType = new dbPOSMType();
            posmType.setNama(namaComplain);
            posmType.save();
          }

          o = json.getJSONArray("oos_reason");
          for (int i = 0; i < o.length(); i++) {
            JSONObject oosReason = o.getJSONObject(i);
            String id = oosReason.getString("id").trim();
            String namaComplain = oosReason.getString("nama").trim();
            dbOOSReason reason = new dbOOSReason();
            reason.setNama(namaComplain);
            reason.setIdOosReason(id);
            reason.save();
          }

          o = json.getJSONArray("survey_tokped_reason");
          for (int i = 0; i < o.length(); i++) {
            JSONObject oosReason = o.getJSONObject(i);
            String id = oosReason.getString("id").trim();
            String namaComplain = oosReason.getString("nama").trim();
            dbSurveyTokpedReason reason = new dbSurveyTokpedReason();
            reason.setNama(namaComplain);
            reason.setIdReason(id);
            reason.save();
          }

          o = json.getJSONArray("tracking_orders");
          for (int i = 0; i < o.length(); i++) {
            JSONObject order = o.getJSONObject(i);
            dbTrackingOrders orders = new dbTrackingOrders();
            orders.setIdProduct(order.getString("id_product").trim());
            orders.setNamaProduct(order.getString("nama").trim());
            orders.setJumlah(order.getString("jumlah").trim());
            orders.save();
          }

        }
      } catch (Exception e) {
        return "error";
      }

      return null;
    }

    @Override protected void onPostExecute(String s) {

      if (pDialog != null && pDialog.isShowing()) {
        pDialog.dismiss();
      }
      if (s != null) {
        Toast.makeText(SycnActivity.this, "Sycn Data Product Gagal.!", Toast.LENGTH_LONG).show();
        new SycnActivity.GetDataSycn().execute();
        return;
      }
      runOnUiThread(new Runnable() {
        @Override public void run() {
          Toast.makeText(SycnActivity.this, "Sycn Data Product Success.!", Toast.LENGTH_LONG)
              .show();
        }
      });

      setLastUpdateDataProduct();
      new SycnActivity.GetDataSycn().execute();
    }
  }

  /**
   * Builds the area dropdown from NAMAAREA once GetProvinsi has finished. Choosing an entry maps
   * the chosen name back to its id.
   */
  private void setAdapterProvinsi() {

    // The area list stays unset when loading it from the server failed.
    if (NAMAAREA == null) {
      return;
    }

    ArrayList<String> strings = new ArrayList<>();
    Collections.addAll(strings,NAMAAREA);

    AutoCompleteAdapter adapter = new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1,strings);
    // A threshold of 1 opens suggestions after the first typed character.
    spProvinsi.setThreshold(1);
    spProvinsi.setAdapter(adapter);
    spProvinsi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked position belongs to the adapter's list, which need not follow NAMAAREA
        // order, so the name is looked up instead. With duplicate names, indexOf picks the first
        // match, and the id comes from the same index in IDAREA.
        String namaSelect = (String)parent.getItemAtPosition(position);

        int idx = Arrays.asList(NAMAAREA).indexOf(namaSelect);
        namaAreaSelected = NAMAAREA[idx];
        idAreaSelected = IDAREA[idx];

        // Recounts and redraws all labels for the newly chosen area.
        new GetDataSycn().execute();
      }
    });

    // Used only for its intrinsic width in the hit test below; it is not set on the view here.
    final Drawable x = getResources().getDrawable(android.R.drawable.ic_delete);
    // Tapping the right-hand drawable clears the entered text.
    spProvinsi.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {

        // Index 2 of getCompoundDrawables is the right-hand drawable; when none is set, the touch
        // is left alone.
        if( spProvinsi.getCompoundDrawables()[2] == null ) {
          return false;
        }
        if(event.getAction() != MotionEvent.ACTION_UP) {
          return false;
        }
        // Hit test example: a width of 600, right padding of 16 and a drawable width of 48 put the
        // clear zone at x > 536.
        if(event.getX() > spProvinsi.getWidth() - spProvinsi.getPaddingRight() - x.getIntrinsicWidth()) {
          spProvinsi.setText("");
        }

        // Returning false lets the view's own touch handling still run after the text is cleared.
        return false;
      }
    });

  }

  /**
   * Loads the area list for the user's province, sending '-' as 'bar_daf3545'. Every exception is
   * swallowed and null is always returned, so a failure shows only as NAMAAREA staying null.
   */
  public class GetProvinsi extends AsyncTask<String, String, String> {

    @Override protected void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(SycnActivity.this);
      pDialog.setMessage("Get Data ...");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();
    }

    @Override protected String doInBackground(String... params) {

      try {
        Database skynimosAPIs = new Database();
        String url = "http://"+getString(R.string.url)+"/"+getString(R.string.folder)+"/GetArea.php";
        List<NameValuePair> params_ = new ArrayList<>();
        params_.add(new BasicNameValuePair("bar_daf3545", "-"));
        params_.add(new BasicNameValuePair("prov", sessionManager.getUserData().provinsi));
        JSONObject json = skynimosAPIs.makeHttpRequest(url,"GET", params_);
        int success = json.getInt("success");
        if (success == 1) {
          JSONArray barcode = json.getJSONArray("barcode");
          NAMAAREA = new String[barcode.length()];
          IDAREA = new String[barcode.length()];
          for (int i = 0; i < barcode.length(); i++) {
            JSONObject c = barcode.getJSONObject(i);
            String name = c.getString("nama");
            String idPRov = c.getString("idArea");
            NAMAAREA[i] = name;
            IDAREA[i] = idPRov;
          }
        }
      } catch (Exception ignored) {

      }
      return null;
    }

    @Override protected void onPostExecute(String s) {
      // Dismissed without a null or isShowing check, unlike the other tasks.
      pDialog.dismiss();
      // The first count refresh starts before the dropdown is wired, so it runs with the empty
      // initial idAreaSelected.
      new GetDataSycn().execute();
      setAdapterProvinsi();
    }
  }

  /**
   * Uses the same completeness rule as onSycnOutlet but has no blank-area check, so an empty
   * idAreaSelected can be sent as 'prov'.
   */
  @OnClick(R.id.sycn_data_kecamatan) public void sycn_data_kecamatan() {
    if (!jumlahServerGagal && kecamatan.size() >= jumlahKecServer) {
      Toast.makeText(this, "Data Kecamatan Sudah Complete.", Toast.LENGTH_LONG)
          .show();
      return;
    }

    String[] sss = { String.valueOf(kecamatan.size()) };
    new GetKecamatan().execute(sss);
  }

  @OnClick(R.id.sycn_data_kelurahan) public void sycn_data_kelurahan() {
    if (!jumlahServerGagal && kelurahan.size() >= jumlahKelServer) {
      Toast.makeText(this, "Data Kelurahan Sudah Complete.", Toast.LENGTH_LONG)
          .show();
      return;
    }

    String[] sss = { String.valueOf(kelurahan.size()) };
    new GetKelurahan().execute(sss);
  }


  /**
   * Follows the same request, save and refresh pattern as GetOutlet, against the kecamatan
   * endpoint. Entries come back under the 'product' key, and 'id' and 'id_area' fill the
   * dbKecamatan id and area fields.
   */
  public class GetKecamatan extends AsyncTask<String, String, String> {

    @Override protected void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(SycnActivity.this);
      pDialog.setMessage("Sync Data Outlet...");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();
    }

    @Override protected String doInBackground(String... sss) {

      try {
        Database skynimosAPIs = new Database();
        String url =
                "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetSycnKecamatan.php";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("bar_daf3545", sss[0]));
        params.add(new BasicNameValuePair("prov", idAreaSelected));
        JSONObject json = skynimosAPIs.makeHttpRequest(url, "GET", params);
        int success = json.getInt("success");
        if (success == 1) {
          JSONArray o = json.getJSONArray("product");
          if (o.length() > 0) {
            for (int i = 0; i < o.length(); i++) {
              JSONObject brand = o.getJSONObject(i);
              String idOutlet = brand.getString("id").trim();
              String namaOutlet = brand.getString("nama").trim();
              String areaOutlet = brand.getString("id_area").trim();

              dbKecamatan kecamatan = new dbKecamatan();
              kecamatan.setNama(namaOutlet);
              kecamatan.setIdKecamatan(idOutlet);
              kecamatan.setIdArea(areaOutlet);
              kecamatan.save();
            }
          } else {
            runOnUiThread(new Runnable() {
              @Override public void run() {

                Toast.makeText(SycnActivity.this,
                        "Data kecamatan " + namaAreaSelected + " sudah sycn semua,",
                        Toast.LENGTH_LONG).show();
              }
            });
          }
        }
      } catch (Exception e) {
        return "error";
      }

      return null;
    }

    /**
     * Mirrors GetOutlet's completion: every path reruns GetDataSycn, and only an error-free run
     * records the kecamatan sync time.
     */
    @Override protected void onPostExecute(String s) {

      if (pDialog != null && pDialog.isShowing()) {
        pDialog.dismiss();
      }
      if (s != null) {
        Toast.makeText(SycnActivity.this, "Sycn Data Kecamatan Gagal.!", Toast.LENGTH_LONG).show();
        new SycnActivity.GetDataSycn().execute();
        return;
      }
      runOnUiThread(new Runnable() {
        @Override public void run() {
          Toast.makeText(SycnActivity.this, "Sycn Data Kecamatan Success.!", Toast.LENGTH_LONG)
              .show();
        }
      });

      setLastUpdateDataKecamatan();
      new SycnActivity.GetDataSycn().execute();
    }
  }

  /**
   * Follows the same pattern as GetKecamatan for kelurahan. Each entry also stores 'id_kecamatan',
   * linking the kelurahan to its kecamatan.
   */
  public class GetKelurahan extends AsyncTask<String, String, String> {

    @Override protected void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(SycnActivity.this);
      pDialog.setMessage("Sync Data Outlet...");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();
    }

    @Override protected String doInBackground(String... sss) {

      try {
        Database skynimosAPIs = new Database();
        String url =
                "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/GetSycnKelurahan.php";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("bar_daf3545", sss[0]));
        params.add(new BasicNameValuePair("prov", idAreaSelected));
        JSONObject json = skynimosAPIs.makeHttpRequest(url, "GET", params);
        int success = json.getInt("success");
        if (success == 1) {
          JSONArray o = json.getJSONArray("product");
          if (o.length() > 0) {
            for (int i = 0; i < o.length(); i++) {
              JSONObject brand = o.getJSONObject(i);
              String idOutlet = brand.getString("id").trim();
              String idArea = brand.getString("id_area").trim();
              String idKec = brand.getString("id_kecamatan").trim();
              String namaOutlet = brand.getString("nama").trim();

              dbKelurahan kelurahan = new dbKelurahan();
              kelurahan.setNama(namaOutlet);
              kelurahan.setIdKelurahan(idOutlet);
              kelurahan.setIdKecamatan(idKec);
              kelurahan.setIdArea(idArea);
              kelurahan.save();
            }
          } else {
            runOnUiThread(new Runnable() {
              @Override public void run() {

                Toast.makeText(SycnActivity.this,
                        "Data Kelurahan " + namaAreaSelected + " sudah sycn semua,",
                        Toast.LENGTH_LONG).show();
              }
            });
          }
        }
      } catch (Exception e) {
        return "error";
      }

      return null;
    }

    /**
     * Mirrors GetOutlet's completion: every path reruns GetDataSycn, and only an error-free run
     * records the kelurahan sync time.
     */
    @Override protected void onPostExecute(String s) {

      if (pDialog != null && pDialog.isShowing()) {
        pDialog.dismiss();
      }
      if (s != null) {
        Toast.makeText(SycnActivity.this, "Sycn Data Kelurahan Gagal.!", Toast.LENGTH_LONG).show();
        new SycnActivity.GetDataSycn().execute();
        return;
      }
      runOnUiThread(new Runnable() {
        @Override public void run() {
          Toast.makeText(SycnActivity.this, "Sycn Data Kelurahan Success.!", Toast.LENGTH_LONG)
              .show();
        }
      });

      setLastUpdateDataKelurahan();
      new SycnActivity.GetDataSycn().execute();
    }
  }

}
