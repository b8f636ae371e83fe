package com.eltatia.lotte.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.db.dbActivationData;
import com.eltatia.lotte.app.db.dbCI;
import com.eltatia.lotte.app.db.dbCompetitorACtivity;
import com.eltatia.lotte.app.db.dbFaceShare;
import com.eltatia.lotte.app.db.dbPromoCompliance;
import com.eltatia.lotte.app.db.dbPromotionActivity;
import com.eltatia.lotte.app.db.dbSamplingKosument;
import com.eltatia.lotte.app.db.dbStockProduct;
import com.eltatia.lotte.app.db.dbSurvey;
import com.eltatia.lotte.app.db.dbSurveyHarga;
import com.eltatia.lotte.app.db.dbSurveyPOSM;
import com.eltatia.lotte.app.db.dbSurveyRekapStock;
import com.eltatia.lotte.app.db.dbSurveyVendingMechine;
import com.eltatia.lotte.app.db.dbSurveyWeekdays;
import com.eltatia.lotte.app.db.dbSurveyWeekend;
import com.eltatia.lotte.app.db.dbTrackingOrderDetail;
import com.eltatia.lotte.app.ofline.ActivationOfActivity;
import com.eltatia.lotte.app.ofline.CIActivity;
import com.eltatia.lotte.app.ofline.COActivity;
import com.eltatia.lotte.app.ofline.ListOflineProductActivity;
import com.eltatia.lotte.app.ofline.PromoAuditOfActivity;
import com.eltatia.lotte.app.ofline.SamplingOflineActviity;
import com.eltatia.lotte.app.ofline.SurveyHargaActivity;
import com.eltatia.lotte.app.ofline.SurveyPOSMOfflineActivity;
import com.eltatia.lotte.app.ofline.SurveyRekapStockOflineActivity;
import com.eltatia.lotte.app.ofline.SurveyVendingMechineOfflineActiivty;
import com.eltatia.lotte.app.ofline.SurveyWeekDaysOflineActivity;
import com.eltatia.lotte.app.ofline.SurveyWeekEndOflineActivity;
import com.eltatia.lotte.app.ofline.ToActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Offline queue: shows how many records of each kind wait on the device and opens the screen that
 * sends them. Outlet surveys (dbSurvey) have no sender screen, so they are sent from here.
 */
public class OflineActivity extends AppCompatActivity {

    @BindView(R.id.stock_product_container) LinearLayout stock_product_container;
    @BindView(R.id.container_surve_vending) LinearLayout container_surve_vending;
    @BindView(R.id.container_surve_posm) LinearLayout container_surve_posm;
    @BindView(R.id.absen_ci) TextView absenCi;
    @BindView(R.id.absen_co) TextView absenCo;
    @BindView(R.id.survey_rekap_stock) TextView survey_rekap_stock;
    @BindView(R.id.dokumentasi) TextView dokumentasi;
    @BindView(R.id.promotion) TextView promotion;
    @BindView(R.id.survey_harga) TextView survey_harga;
    @BindView(R.id.sa) TextView sa;
    @BindView(R.id.oos) TextView oos;
    @BindView(R.id.so) TextView so;
    @BindView(R.id.sell_in) TextView si;
    @BindView(R.id.sell_out) TextView sellOut;
    @BindView(R.id.expired) TextView expired;
    @BindView(R.id.izin) TextView izin;
    @BindView(R.id.sf) TextView sf;
    @BindView(R.id.visibility) TextView visibility;
    @BindView(R.id.survey) TextView survey;
    @BindView(R.id.sales_by_print_out) TextView sales_by_print_out;
    @BindView(R.id.promo_audit) TextView promo_audit;
    @BindView(R.id.activation) TextView activation;
    @BindView(R.id.competitor) TextView competitor;
    @BindView(R.id.face_share) TextView faceShare;
    @BindView(R.id.tracing_orders) TextView tracingOrders;
    @BindView(R.id.sampling_konsumnet) TextView samplingKomsumen;
    @BindView(R.id.po_activity) TextView poActivity;
    @BindView(R.id.avarage_sales) TextView avarageSales;
    @BindView(R.id.surve_posm) TextView surve_posm;
    @BindView(R.id.survey_vending_mecine) TextView survey_vending_mecine;
    @BindView(R.id.survey_weekend) TextView survey_weekend;
    @BindView(R.id.survey_week_days) TextView survey_week_days;
    @BindView(R.id.container_nivea) LinearLayout container_nivea;
    @BindView(R.id.con_survey_kep_stock) LinearLayout con_survey_kep_stock;
    @BindView(R.id.cont_sales_by_print_out) LinearLayout cont_sales_by_print_out;

    private SessionManager session;
    private ProgressDialog pDialog;

    private int nCompetitor, nFaceShare, nPromotion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline);
        ButterKnife.bind(this);
        session = new SessionManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so records sent or deleted in a sender screen drop out.
        fetchData();
    }

    private void fetchData() {

        absenCi.setText(String.valueOf(DataSupport.where("tag = ?", "ci").find(dbCI.class).size()));
        absenCo.setText(String.valueOf(DataSupport.where("tag = ?", "co").find(dbCI.class).size()));

        // Stock reports share dbStockProduct; the flag names the report (the same values
        // ListOflineProductActivity filters on).
        int nVisibility = 0, nOE = 0, nSA = 0, nOOS = 0, nSI = 0, nSO = 0, nExpired = 0, nSF = 0, nAS = 0, nPO = 0, nSPO = 0;
        for (dbStockProduct stock : DataSupport.findAll(dbStockProduct.class)) {
            String flag = stock.getFlag();
            if ("visibility".equals(flag)) nVisibility++;
            else if ("OE".equals(flag)) nOE++;
            else if ("SA".equals(flag)) nSA++;
            else if ("oos".equals(flag)) nOOS++;
            else if ("SI".equals(flag)) nSI++;
            else if ("SO".equals(flag)) nSO++;
            else if ("expired".equals(flag)) nExpired++;
            else if ("SF".equals(flag)) nSF++;
            else if ("avarage_sales".equals(flag)) nAS++;
            else if ("po".equals(flag)) nPO++;
            else if ("SPO".equals(flag)) nSPO++;
        }
        visibility.setText(String.valueOf(nVisibility));
        so.setText(String.valueOf(nOE));
        sa.setText(String.valueOf(nSA));
        oos.setText(String.valueOf(nOOS));
        si.setText(String.valueOf(nSI));
        sellOut.setText(String.valueOf(nSO));
        expired.setText(String.valueOf(nExpired));
        sf.setText(String.valueOf(nSF));
        avarageSales.setText(String.valueOf(nAS));
        poActivity.setText(String.valueOf(nPO));
        sales_by_print_out.setText(String.valueOf(nSPO));

        tracingOrders.setText(String.valueOf(DataSupport.findAll(dbTrackingOrderDetail.class).size()));
        survey_harga.setText(String.valueOf(DataSupport.findAll(dbSurveyHarga.class).size()));
        promo_audit.setText(String.valueOf(DataSupport.findAll(dbPromoCompliance.class).size()));
        activation.setText(String.valueOf(DataSupport.findAll(dbActivationData.class).size()));
        samplingKomsumen.setText(String.valueOf(DataSupport.findAll(dbSamplingKosument.class).size()));
        survey.setText(String.valueOf(DataSupport.findAll(dbSurvey.class).size()));

        nCompetitor = DataSupport.findAll(dbCompetitorACtivity.class).size();
        nFaceShare = DataSupport.findAll(dbFaceShare.class).size();
        nPromotion = DataSupport.findAll(dbPromotionActivity.class).size();
        competitor.setText(String.valueOf(nCompetitor));
        faceShare.setText(String.valueOf(nFaceShare));
        promotion.setText(String.valueOf(nPromotion));

        // Documentation photos and leave requests are only sent online; nothing queues them.
        dokumentasi.setText("0");
        izin.setText("0");

        int nRekap = DataSupport.findAll(dbSurveyRekapStock.class).size();
        int nPosm = DataSupport.findAll(dbSurveyPOSM.class).size();
        int nVending = DataSupport.findAll(dbSurveyVendingMechine.class).size();
        int nWeekend = DataSupport.findAll(dbSurveyWeekend.class).size();
        int nWeekdays = DataSupport.findAll(dbSurveyWeekdays.class).size();
        survey_rekap_stock.setText(String.valueOf(nRekap));
        surve_posm.setText(String.valueOf(nPosm));
        survey_vending_mecine.setText(String.valueOf(nVending));
        survey_weekend.setText(String.valueOf(nWeekend));
        survey_week_days.setText(String.valueOf(nWeekdays));

        // Sections follow the principle rules of the menus (DialogMenuSurvey, DialogMenuSalesReport,
        // HomeFragment); a section that still holds records is always shown.
        String principle = session.getIdPrinciple();
        int nStock = nVisibility + nOE + nSA + nOOS + nSI + nSO + nExpired + nSF + nAS + nPO;
        show(stock_product_container, !principle.equalsIgnoreCase("13") || nStock > 0);
        show(cont_sales_by_print_out, principle.equalsIgnoreCase("26") || principle.equalsIgnoreCase("31") || nSPO > 0);
        show(container_surve_posm, principle.equalsIgnoreCase("19") || nPosm > 0);
        show(container_surve_vending, principle.equalsIgnoreCase("19") || nVending > 0);
        show(con_survey_kep_stock, principle.equalsIgnoreCase("30") || nRekap > 0);
        show(container_nivea, principle.equalsIgnoreCase("29") || nWeekend + nWeekdays > 0);
    }

    private void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stock reports: each button opens the list of its dbStockProduct flag.
     */
    @OnClick({R.id.kirim_visibility, R.id.kirim_so, R.id.kirim_sa, R.id.kirim_oos, R.id.kirim_sell_in, R.id.kirim_expired,
            R.id.kirim_sf, R.id.kirim_avarage_sales, R.id.kirim_po_activity, R.id.kirim_sales_by_print_out, R.id.kirim_sell_out})
    public void onSPClick(View view) {
        String table;
        switch (view.getId()) {
            case R.id.kirim_visibility:
                table = "visibility";
                break;
            case R.id.kirim_so:
                // Open ending stock (stockproduct.SOActivity) is stored under flag "OE".
                table = "OE";
                break;
            case R.id.kirim_sa:
                table = "SA";
                break;
            case R.id.kirim_oos:
                table = "oos";
                break;
            case R.id.kirim_sell_in:
                table = "SI";
                break;
            case R.id.kirim_sell_out:
                table = "SO";
                break;
            case R.id.kirim_expired:
                table = "expired";
                break;
            case R.id.kirim_sf:
                table = "SF";
                break;
            case R.id.kirim_avarage_sales:
                table = "avarage_sales";
                break;
            case R.id.kirim_po_activity:
                table = "po";
                break;
            default:
                table = "SPO";
                break;
        }
        Intent intent = new Intent(this, ListOflineProductActivity.class);
        intent.putExtra(ListOflineProductActivity.EXTRA_TABLE, table);
        startActivity(intent);
    }

    @OnClick(R.id.kirim_activation) public void kirim_activation() {
        startActivity(new Intent(this, ActivationOfActivity.class));
    }

    @OnClick(R.id.kirim_promo_audit) public void kirim_promo_audit() {
        startActivity(new Intent(this, PromoAuditOfActivity.class));
    }

    @OnClick(R.id.kirim_survey_weekend) public void kirim_survey_weekend() {
        startActivity(new Intent(this, SurveyWeekEndOflineActivity.class));
    }

    @OnClick(R.id.kirim_survey_week_days) public void kirim_survey_week_days() {
        startActivity(new Intent(this, SurveyWeekDaysOflineActivity.class));
    }

    @OnClick(R.id.kirim_survey_rekap_stock) public void kirim_survey_rekap_stock() {
        startActivity(new Intent(this, SurveyRekapStockOflineActivity.class));
    }

    @OnClick(R.id.kirim_sampling_konsument) public void onSamplingKomsumen() {
        startActivity(new Intent(this, SamplingOflineActviity.class));
    }

    @OnClick(R.id.kirim_survey_posm) public void kirim_survey_posm() {
        startActivity(new Intent(this, SurveyPOSMOfflineActivity.class));
    }

    @OnClick(R.id.kirim_survey_vending_mecine) public void kirim_survey_vending_mecine() {
        startActivity(new Intent(this, SurveyVendingMechineOfflineActiivty.class));
    }

    @OnClick(R.id.kirim_survey_harga) public void onSurveyHarga() {
        startActivity(new Intent(this, SurveyHargaActivity.class));
    }

    @OnClick(R.id.kirim_tracking_orders) public void onTO() {
        startActivity(new Intent(this, ToActivity.class));
    }

    @OnClick(R.id.kirim_absen_ci) public void onAbsenCI() {
        startActivity(new Intent(this, CIActivity.class));
    }

    @OnClick(R.id.kirim_absen_co) public void onAbsenCO() {
        startActivity(new Intent(this, COActivity.class));
    }

    // Competitor, face share, promotion and documentation have no offline sender in this app.
    @OnClick(R.id.kirim_komptetiro) public void onKirimCompetitor() {
        noSender(nCompetitor);
    }

    @OnClick(R.id.kirim_face_share) public void onFaceShare() {
        noSender(nFaceShare);
    }

    @OnClick(R.id.kirim_promotion) public void onPromotion() {
        noSender(nPromotion);
    }

    @OnClick(R.id.kirim_dokumentasi) public void onKirimDokumentasi() {
        noSender(0);
    }

    private void noSender(int count) {
        if (count == 0) {
            Toast.makeText(this, "Tidak ada data ofline.", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("KIRIM DATA")
                .setMessage(count + " data tersimpan, pengiriman ofline untuk data ini belum tersedia.")
                .setPositiveButton("OK", null)
                .show();
    }

    @OnClick(R.id.kirim_survey) public void kirimSurvey() {
        if (DataSupport.findAll(dbSurvey.class).isEmpty()) {
            Toast.makeText(this, "Data kosong", Toast.LENGTH_LONG).show();
            return;
        }
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            Toast.makeText(this, "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Anda yakin akan kirim data ke server ?");
        builder.setPositiveButton("KIRIM (SERVER)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new SendSurvey().execute();
            }
        });
        builder.show();
    }

    /**
     * Sends each stored outlet survey to InsertSurvey.php with the parameters SurveyNewActivity
     * sends online; a record is deleted once the server answers success 1.
     */
    private class SendSurvey extends AsyncTask<String, String, String> {
        int sent = 0;
        int failed = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(OflineActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            Database json = new Database();
            String URL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertSurvey.php";
            for (dbSurvey data : DataSupport.findAll(dbSurvey.class)) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("idb_5436", data.getIdOutlet()));
                params.add(new BasicNameValuePair("iduser", data.getIdUser()));
                params.add(new BasicNameValuePair("idProduct", data.getIdProduct()));
                params.add(new BasicNameValuePair("pengambilan", data.getPengambilan()));
                params.add(new BasicNameValuePair("volume", data.getVolume()));
                params.add(new BasicNameValuePair("stiker", data.getStiker()));
                params.add(new BasicNameValuePair("shopblind", data.getShopblind()));
                params.add(new BasicNameValuePair("counter_top", data.getCounter_top()));
                params.add(new BasicNameValuePair("id_display", data.getId_display()));
                JSONObject obj = json.makeHttpRequest(URL, "POST", params);
                if (obj != null && obj.optInt("success") == 1) {
                    DataSupport.delete(dbSurvey.class, Long.parseLong(data.getId()));
                    sent++;
                } else {
                    failed++;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            if (failed == 0) {
                Toast.makeText(OflineActivity.this, "Data Berhasil di Kirim !.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OflineActivity.this, sent + " data terkirim, " + failed + " data gagal di kirim, silahkan ulangi kembali.", Toast.LENGTH_LONG).show();
            }
            fetchData();
        }
    }
}
