/*
 * Builds a stock-recap survey screen and submits it either to the server or to the local database.
 * onCreate binds the views, injects the Retrofit instance, adds one input row per product from
 * DataManager.NAME, then asks the server for the entrance and exit option names and adds one
 * checkbox row for each once they arrive. Tapping the send button checks that contact and redeem
 * are filled, then a dialog hands control to sendToAPI or sendToLocak. Both read the same widgets
 * into the same semicolon-joined strings and 0/1 POSM flags, and a successful send writes an SRS
 * log entry and closes the activity.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.data.entity.SurveyRekapInfo;
import com.eltatia.lotte.app.data.entity.SurveyRepakDetailInfo;
import com.eltatia.lotte.app.data.request.SurveyRekapStockBody;
import com.eltatia.lotte.app.data.response.MasterSurveyRekapResponse;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbSurveyRekapStock;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyRekapitulasiActivity extends BaseActivity {

    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.redeem)
    EditText redeem;
    @BindView(R.id.container_produk)
    LinearLayout container_produk;
    @BindView(R.id.pintu_masuk)
    LinearLayout pintu_masuk;
    @BindView(R.id.pintu_keluar)
    LinearLayout pintu_keluar;
    @BindView(R.id.posm_1)
    CheckBox posm_1;
    @BindView(R.id.posm_2)
    CheckBox posm_2;
    @BindView(R.id.posm_3)
    CheckBox posm_3;
    @BindView(R.id.posm_4)
    CheckBox posm_4;
    @BindView(R.id.posm_5)
    CheckBox posm_5;
    /**
     * Set by the injector call in onCreate; it is null until then, so nothing may call the server
     * before that line runs.
     */
    @Inject
    Retrofit service;
    /**
     * Created in onCreate; it supplies the outlet and user ids stamped on every submission and log
     * entry.
     */
    SessionManager sessionManager;
    /**
     * Entrance option names from the server. They are only appended to, in fetchMasterSurveyData's
     * response, so a second fetch would add every name again.
     */
    List<String> lisPintuMasuk = new ArrayList<>();
    List<String> lisPintuKeluar = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_rekapitulasi);
        // Binding runs before any rows are inflated, so the lookup of posm_1 cannot find a row
        // checkbox that reuses that id. Injection must also come before fetchMasterSurveyData,
        // which uses service at once.
        ButterKnife.bind(this);
        ((Application)getApplication()).obtain().inject(this);
        sessionManager = new SessionManager(this);
        // fetchProduct fills the product rows right away, while fetchMasterSurveyData only starts
        // a request; the entrance and exit rows appear later, in its callback.
        fetchProduct();
        fetchMasterSurveyData();
    }

    private void fetchMasterSurveyData() {
        showDialog("Loading");
        // Retrofit on Android delivers these callbacks on the main thread, which is why onResponse
        // can add views directly.
        service.create(ServiceAPI.class).getSurveyRekapitulasiMaster().enqueue(new Callback<MasterSurveyRekapResponse>() {
            @Override
            public void onResponse(Call<MasterSurveyRekapResponse> call, Response<MasterSurveyRekapResponse> response) {
                hideDialog();
                // Only a successful response fills the lists and adds rows; otherwise the dialog
                // is hidden and both sections stay empty.
                if(response.isSuccessful()){
                    SurveyRekapInfo surveyRekapInfo = response.body().value;
                    for(SurveyRepakDetailInfo surveyRepakDetailInfo : surveyRekapInfo.pintu_keluar){
                        lisPintuKeluar.add(surveyRepakDetailInfo.nama);
                    }
                    for(SurveyRepakDetailInfo surveyRepakDetailInfo : surveyRekapInfo.pintu_masuk){
                        lisPintuMasuk.add(surveyRepakDetailInfo.nama);
                    }

                    populatePintuMasukKeluar();
                }
            }

            @Override
            public void onFailure(Call<MasterSurveyRekapResponse> call, Throwable t) {
                hideDialog();
                handleFailureAPI(t);
            }
        });
    }

    /**
     * Inflates one checkbox row per stored name. The checkbox inside each row has the id posm_1,
     * and its text is the name itself, which the send methods read back as the value to submit.
     */
    private void populatePintuMasukKeluar() {
        for(String nama:lisPintuMasuk){
            View view = getLayoutInflater().inflate(R.layout.view_survey_rekapitulasi_checkbox, null);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.posm_1);
            checkBox.setText(nama);
            pintu_masuk.addView(view);
        }
        for(String nama:lisPintuKeluar){
            View view = getLayoutInflater().inflate(R.layout.view_survey_rekapitulasi_checkbox, null);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.posm_1);
            checkBox.setText(nama);
            pintu_keluar.addView(view);
        }
    }

    private void fetchProduct() {
        // KODE is read with the same index as NAME, so it must have at least as many entries as
        // NAME. For example, the third name is tagged with KODE[2].
        String[] nameProduk = DataManager.NAME;

        int i=0;
        for(String nama:nameProduk){
            View view = getLayoutInflater().inflate(R.layout.view_survey_rekapitulasi, null);
            TextView nama_produk_tv = (TextView) view.findViewById(R.id.nama_produk);
            nama_produk_tv.setText(nama);
            // The tag carries the product code; both send methods read it back with
            // getTag().toString() as the product id.
            nama_produk_tv.setTag(DataManager.KODE[i]);
            container_produk.addView(view);
            i+=1;
        }

    }

    @OnClick(R.id.kirim_data)
    public void onKirim(){
        // Only the first failing check is reported, and the send dialog opens only when both
        // fields pass StringUtils.isBlank.
        if(StringUtils.isBlank(contact.getText().toString())){
            Toast.makeText(this, "Contact tidak boleh kosong", Toast.LENGTH_LONG).show();
        }else if(StringUtils.isBlank(redeem.getText().toString())){
            Toast.makeText(this, "Redeem tidak boleh kosong", Toast.LENGTH_LONG).show();
        }else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("KIRIM DATA");
            alertDialog.setMessage("Kirim data mengunakan metode ?");
            // sendToAPI only enqueues the request and returns, so the dialog closes before the
            // server answers.
            alertDialog.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendToAPI();
                    dialog.dismiss();
                }
            });

            alertDialog.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendToLocak();
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }

    /**
     * Saves the survey to the local database instead of the server. It gathers values exactly as
     * sendToAPI does, so any change to what is collected has to be made in both methods.
     */
    private void sendToLocak() {
        List<String> lisIDProduk = new ArrayList<>();
        List<String> lisStock = new ArrayList<>();
        List<String> lisRedeem = new ArrayList<>();
        List<String> lisPintuMAsukList = new ArrayList<>();
        List<String> lisPintuKAluarList = new ArrayList<>();

        String contact_tx = contact.getText().toString();
        String redeem_tx = redeem.getText().toString();
        // Each POSM checkbox becomes "1" when checked and "0" otherwise.
        String posm_1_tx = "0"; if(posm_1.isChecked()) posm_1_tx = "1";
        String posm_2_tx = "0"; if(posm_2.isChecked()) posm_2_tx = "1";
        String posm_3_tx = "0"; if(posm_3.isChecked()) posm_3_tx = "1";
        String posm_4_tx = "0"; if(posm_4.isChecked()) posm_4_tx = "1";
        String posm_5_tx = "0"; if(posm_5.isChecked()) posm_5_tx = "1";

        // Keeps only the checked entrance rows, in the order the rows were added.
        for(int i=0; i<pintu_masuk.getChildCount(); i++) {
            View old_view = pintu_masuk.getChildAt(i);
            CheckBox check = (CheckBox) old_view.findViewById(R.id.posm_1);

            if(check.isChecked()){
                lisPintuMAsukList.add(check.getText().toString());
            }
        }
        for(int i=0; i<pintu_keluar.getChildCount(); i++) {
            View old_view = pintu_keluar.getChildAt(i);
            CheckBox check = (CheckBox) old_view.findViewById(R.id.posm_1);

            if(check.isChecked()){
                lisPintuKAluarList.add(check.getText().toString());
            }
        }
        // Walks the product rows in the order fetchProduct added them, so the id, stock and redeem
        // lists stay index-aligned.
        for(int i=0; i<container_produk.getChildCount(); i++) {
            View old_view = container_produk.getChildAt(i);
            TextView nama_produk = (TextView) old_view.findViewById(R.id.nama_produk);
            EditText stock_qty = (EditText) old_view.findViewById(R.id.stock_qty);
            EditText redeem_qty = (EditText) old_view.findViewById(R.id.redeem_qty);

            lisIDProduk.add(nama_produk.getTag().toString());
            // An empty field is stored as "0" so each product still contributes exactly one entry.
            // Only a truly empty string is replaced; whitespace is kept as typed.
            if(stock_qty.getText().toString().equalsIgnoreCase("")){
                lisStock.add("0");
            }else{
                lisStock.add(stock_qty.getText().toString());
            }
            if(redeem_qty.getText().toString().equalsIgnoreCase("")){
                lisRedeem.add("0");
            }else{
                lisRedeem.add(redeem_qty.getText().toString());
            }

        }
        // Joins with ";". For example, three products with stock fields "5", empty and "12" give
        // "5;0;12", aligned with an id string such as "A;B;C".
        String id_product = TextUtils.join(";", lisIDProduk);
        String stock_qty = TextUtils.join(";", lisStock);
        String redeem_qty = TextUtils.join(";", lisRedeem);

        // With no entrance boxes checked this is an empty string.
        String pintu_masuk = TextUtils.join(";", lisPintuMAsukList);
        String pintu_keluar = TextUtils.join(";", lisPintuKAluarList);

        // Builds the record with the same values, in the same order, that sendToAPI passes to
        // SurveyRekapStockBody.
        dbSurveyRekapStock dbSurvey = new dbSurveyRekapStock();

        dbSurvey.setId_outlet(sessionManager.getIDOutletPO());
        dbSurvey.setId_user(sessionManager.getIdUser());
        dbSurvey.setTgl(DateUtils.getDateNow());
        dbSurvey.setContact(contact_tx);
        dbSurvey.setRedeem(redeem_tx);
        dbSurvey.setId_product(id_product);
        dbSurvey.setStock_qty(stock_qty);
        dbSurvey.setRedeem_qty(redeem_qty);
        dbSurvey.setPintu_masuk(pintu_masuk);
        dbSurvey.setPuntu_keluar(pintu_keluar);
        dbSurvey.setPosm_drop_banner(posm_1_tx);
        dbSurvey.setPosm_poster(posm_2_tx);
        dbSurvey.setPosm_shelf_vision(posm_3_tx);
        dbSurvey.setPosm_flyer(posm_4_tx);
        dbSurvey.setPosm_stamp(posm_5_tx);
        // The save is synchronous, so the toast, the log entry and finish only run after the
        // record is written.
        dbSurvey.save();

        Toast.makeText(this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        saveLog();
        finish();
    }

    /**
     * Sends the survey to the server, collecting values exactly as sendToLocak does.
     */
    private void sendToAPI() {
        List<String> lisIDProduk = new ArrayList<>();
        List<String> lisStock = new ArrayList<>();
        List<String> lisRedeem= new ArrayList<>();
        List<String> lisPintuMAsukList= new ArrayList<>();
        List<String> lisPintuKAluarList= new ArrayList<>();

        String contact_tx = contact.getText().toString();
        String redeem_tx = redeem.getText().toString();
        String posm_1_tx = "0"; if(posm_1.isChecked()) posm_1_tx = "1";
        String posm_2_tx = "0"; if(posm_2.isChecked()) posm_2_tx = "1";
        String posm_3_tx = "0"; if(posm_3.isChecked()) posm_3_tx = "1";
        String posm_4_tx = "0"; if(posm_4.isChecked()) posm_4_tx = "1";
        String posm_5_tx = "0"; if(posm_5.isChecked()) posm_5_tx = "1";

        for(int i=0; i<pintu_masuk.getChildCount(); i++) {
            View old_view = pintu_masuk.getChildAt(i);
            CheckBox check = (CheckBox) old_view.findViewById(R.id.posm_1);

            if(check.isChecked()){
                lisPintuMAsukList.add(check.getText().toString());
            }
        }
        for(int i=0; i<pintu_keluar.getChildCount(); i++) {
            View old_view = pintu_keluar.getChildAt(i);
            CheckBox check = (CheckBox) old_view.findViewById(R.id.posm_1);

            if(check.isChecked()){
                lisPintuKAluarList.add(check.getText().toString());
            }
        }
        for(int i=0; i<container_produk.getChildCount(); i++) {
            View old_view = container_produk.getChildAt(i);
            TextView nama_produk = (TextView) old_view.findViewById(R.id.nama_produk);
            EditText stock_qty = (EditText) old_view.findViewById(R.id.stock_qty);
            EditText redeem_qty = (EditText) old_view.findViewById(R.id.redeem_qty);

            lisIDProduk.add(nama_produk.getTag().toString());
            if(stock_qty.getText().toString().equalsIgnoreCase("")){
                lisStock.add("0");
            }else{
                lisStock.add(stock_qty.getText().toString());
            }
            if(redeem_qty.getText().toString().equalsIgnoreCase("")){
                lisRedeem.add("0");
            }else{
                lisRedeem.add(redeem_qty.getText().toString());
            }

        }
        String id_product = TextUtils.join(";", lisIDProduk);
        String stock_qty = TextUtils.join(";", lisStock);
        String redeem_qty = TextUtils.join(";", lisRedeem);

        String pintu_masuk = TextUtils.join(";", lisPintuMAsukList);
        String pintu_keluar = TextUtils.join(";", lisPintuKAluarList);

        // The constructor takes its arguments by position: outlet, user, date, contact, redeem,
        // the three product strings, entrance, exit, then the five POSM flags.
        SurveyRekapStockBody surveyRekapStockBody = new SurveyRekapStockBody(
                sessionManager.getIDOutletPO(),
                sessionManager.getIdUser(),
                DateUtils.getDateNow(),
                contact_tx,
                redeem_tx,
                id_product,
                stock_qty,
                redeem_qty,
                pintu_masuk,
                pintu_keluar,
                posm_1_tx,
                posm_2_tx,
                posm_3_tx,
                posm_4_tx,
                posm_5_tx);

        showDialog("Insert Data");
        service.create(ServiceAPI.class).insertSurveyRekap(surveyRekapStockBody).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                // Only a successful response logs the send and closes the screen. Otherwise the
                // dialog is hidden and the form stays filled, so the user can choose a method
                // again.
                if(response.isSuccessful()) {
                    // Shows the server's own message text rather than a fixed one.
                    Toast.makeText(SurveyRekapitulasiActivity.this, response.body().messages, Toast.LENGTH_LONG).show();
                    saveLog();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                // Hides the loading dialog before the shared failure handler runs, so the dialog
                // is gone whatever that handler shows.
                hideDialog();
                handleFailureAPI(t);
            }
        });

    }

    /**
     * Records that an SRS survey was sent, dated today. The outlet comes from getIDOutletCI,
     * unlike the survey itself, which uses getIDOutletPO.
     */
    private void saveLog() {
        dbLog log = new dbLog();

        log.setLogName("SRS");
        log.setLogOutlet(sessionManager.getIDOutletCI());
        log.setLogTgl(DateUtils.getDateNow());
        log.save();
    }


}
