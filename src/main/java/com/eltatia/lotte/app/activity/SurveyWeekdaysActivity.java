/*
 * Collects a weekday sales survey for one outlet and either saves it to the local LitePal table or
 * posts it to the server. The survey covers product rows with price, off-take quantity and value,
 * four spinner picks (POSM installed, POSM not displayed, payment and reason), and gimmick and
 * sampling counts. On creation two loads start independently: the spinner lists come from the
 * server through Retrofit, while the product catalogue comes from the local database and is
 * published into DataManager's static arrays. The fixed row and each added row read those arrays
 * by index when a suggestion is picked. Submitting reads the fixed row first and then every added
 * row in order, and joins their values with semicolons. It writes a log entry and finishes only
 * after a local save or a successful server reply.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.data.entity.NiveaMasterDataInfo;
import com.eltatia.lotte.app.data.request.SurveyWeekDaysBody;
import com.eltatia.lotte.app.data.response.MasterNiveaResponse;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbProductByOutlet;
import com.eltatia.lotte.app.db.dbSurveyWeekdays;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.widget.FormInputSpinnerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyWeekdaysActivity extends BaseActivity {
    /**
     * The fixed first product row. On submit its tag is read as the product code, and only a
     * picked suggestion sets that tag, so typed text that was never picked adds no code of its
     * own.
     */
    @BindView(R.id.autoCompleteTextView1)
    AutoCompleteTextView autoCompleteTextView1;
    /**
     * Holds each row inflated by add_product; both submit methods read its children in order,
     * after the fixed row.
     */
    @BindView(R.id.con_pporduct)
    LinearLayout con_pporduct;
    @BindView(R.id.off_take_qty)
    EditText off_take_qty;
    @BindView(R.id.off_teke_value)
    EditText off_teke_value;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.medium_gimic)
    EditText medium_gimic;
    @BindView(R.id.premium_gimic)
    EditText premium_gimic;
    @BindView(R.id.sampling_deo)
    EditText sampling_deo;
    @BindView(R.id.sampling_soap)
    EditText sampling_soap;
    @BindView(R.id.sampling_liquid)
    EditText sampling_liquid;
    @BindView(R.id.sampling_koyo)
    EditText sampling_koyo;
    @BindView(R.id.sampling_other)
    EditText sampling_other;
    /**
     * Filled by the injection in onCreate; both the master-data load and the online submit create
     * their ServiceAPI from it.
     */
    @Inject
    Retrofit service;
    @BindView(R.id.sp_posm_terpasang)
    FormInputSpinnerView sp_posm_terpasang;
    @BindView(R.id.sp_posm_not_displya_reason)
    FormInputSpinnerView sp_posm_not_displya_reason;
    @BindView(R.id.sp_payment)
    FormInputSpinnerView sp_payment;
    @BindView(R.id.sp_reason)
    FormInputSpinnerView sp_reason;
    /**
     * Source of the user id and the outlet ids. The product filter uses the PO outlet id, while
     * saved records, sent bodies and the log use the CI outlet id.
     */
    SessionManager sessionManager;
    /**
     * Names for the four spinners, filled only by a successful master-data reply; they stay empty
     * if that request fails.
     */
    List<String> listPOSMTerpasang = new ArrayList<>();
    List<String> listPOSMNotDsiplay = new ArrayList<>();
    List<String> listPayment = new ArrayList<>();
    List<String> listReason = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_weekdays);
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        // sessionManager must exist before fetchtProduct reads the outlet id from it. The
        // injection above must run before fetchDataMaster, which needs service. ButterKnife binds
        // first because both loads end up touching bound views.
        sessionManager = new SessionManager(this);
        fetchDataMaster();
        fetchtProduct();


        // Keeps the fixed row's value equal to price times quantity, recomputed only when the
        // quantity text changes; for example, price 12500 and quantity 3 give 37500. If either
        // field is blank, the value is left as it was.
        off_take_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isBlank(price.getText().toString()) || StringUtils.isBlank(off_take_qty.getText().toString()))
                    return;

                int vPrice = Integer.parseInt(price.getText().toString());
                int vTake = Integer.parseInt(off_take_qty.getText().toString());
                int vTotal = vPrice * vTake;
                off_teke_value.setText(String.valueOf(vTotal));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    /**
     * Reads the catalogue and fills DataManager's KODE, NAME, GABUNGAN and HARGA arrays, built
     * from lists that grow together so position i refers to the same product in each. It then
     * builds the fixed row's suggestions.
     */
    private void fetchtProduct() {
        // This synchronous query decides which table the async query reads, and when it returns
        // rows, these same rows feed the else branch below.
        List<dbProductByOutlet> vListOutlet = DataSupport.where("idOutlet = ?", sessionManager.getIDOutletPO()).find(dbProductByOutlet.class);
        // Use the outlet's own product list when it has one, otherwise the full product table
        Class<?> vDBModel = vListOutlet.size() > 0 ? dbProductByOutlet.class : dbProduct.class;

        // The async result mostly steers the branch: the type of its first element tells which
        // table was queried, and an empty result skips both loops.
        DataSupport.where("tag = ?", "own")
                .findAsync(vDBModel)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> list) {
                        List<String> idProducts = new ArrayList<String>();
                        List<String> prodNames = new ArrayList<String>();
                        List<String> prodNamesGabungan = new ArrayList<String>();
                        List<String> prodHarga = new ArrayList<String>();

                        if (list.size() > 0) {
                            // With the full product table, every row in the async list is used,
                            // and each price comes from the row itself.
                            if (list.get(0) instanceof dbProduct) {
                                for (T item : list) {
                                    if (item instanceof dbProduct) {
                                        dbProduct productDB = (dbProduct) item;
                                        idProducts.add(productDB.getIdProduct());
                                        prodNames.add(productDB.getNama());
                                        prodNamesGabungan.add(productDB.getDisplayName());
                                        prodHarga.add(productDB.getHarga());
                                    }
                                }
                            } else {
                                // With outlet rows, the async list is not read. The synchronous
                                // list is filtered again for tag "own", ignoring case, and each
                                // price is looked up in dbProduct by product id.
                                for (dbProductByOutlet productByOutlet : vListOutlet) {
                                    if (productByOutlet.getTag().equalsIgnoreCase("own")) {
                                        idProducts.add(productByOutlet.getIdProduct());
                                        prodNames.add(productByOutlet.getNama());
                                        prodNamesGabungan.add(productByOutlet.getDisplayName());
                                        dbProduct productDB = LitePal.where("idProduct = ?", productByOutlet.getIdProduct()).findFirst(dbProduct.class);
                                        prodHarga.add(productDB.getHarga());
                                    }

                                }

                            }
                        }

                        // The arrays are replaced wholesale; an empty result leaves all four
                        // empty, and so the suggestion list is empty too.
                        DataManager.KODE = idProducts.toArray(new String[idProducts.size()]);
                        DataManager.NAME = prodNames.toArray(new String[prodNames.size()]);
                        DataManager.GABUNGAN = prodNames.toArray(new String[prodNames.size()]);
                        DataManager.HARGA = prodHarga.toArray(new String[prodNames.size()]);

                        // The adapter can only be built once the arrays are set, so this call
                        // stays inside the callback.
                        populateDataProduct();

                    }
                });

    }


    /**
     * Appends one more product row to con_pporduct. The locals below shadow the fields of the same
     * names, so the listeners wired here update only this row's views. Suggestions come from
     * whatever DataManager.GABUNGAN holds at the moment of the tap.
     */
    @OnClick(R.id.add_product)
    public void add_product(){
        View vIDView = getLayoutInflater().inflate(R.layout.view_weekdays_input_item,null);

        final AutoCompleteTextView autoCompleteTextView1 = (AutoCompleteTextView) vIDView.findViewById(R.id.autoCompleteTextView1);
        final EditText price = (EditText) vIDView.findViewById(R.id.price);
        final EditText off_take_qty = (EditText) vIDView.findViewById(R.id.off_take_qty);
        final EditText off_teke_value = (EditText) vIDView.findViewById(R.id.off_teke_value);

        ArrayList<String> listProducts = new ArrayList<>();
        Collections.addAll(listProducts, DataManager.GABUNGAN);
        final AutoCompleteAdapter adapter = new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, listProducts);
        autoCompleteTextView1.setHint("Cari Product");
        // A threshold of 1 shows suggestions from the first typed character.
        autoCompleteTextView1.setThreshold(1);
        autoCompleteTextView1.setAdapter(adapter);
        autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                    long id) {
                // Maps the picked text back to its position in GABUNGAN and uses that index into
                // KODE and HARGA; if there are duplicate entries, the first match wins. The code
                // goes into the tag, where the submit methods read it.
                String str = (String) parent.getItemAtPosition(pos);
                int indexNama = Arrays.asList(DataManager.GABUNGAN).indexOf(str);
                autoCompleteTextView1.setTag(DataManager.KODE[indexNama]);
                price.setText(DataManager.HARGA[indexNama]);

            }
        });

        // Same price-times-quantity rule as the fixed row, limited to this row's own fields.
        off_take_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isBlank(price.getText().toString()) || StringUtils.isBlank(off_take_qty.getText().toString()))
                    return;

                int vPrice = Integer.parseInt(price.getText().toString());
                int vTake = Integer.parseInt(off_take_qty.getText().toString());
                int vTotal = vPrice * vTake;
                off_teke_value.setText(String.valueOf(vTotal));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Rows are submitted in the order they are added here.
        con_pporduct.addView(vIDView);


    }



    /**
     * Sets up the fixed row's suggestions; its pick listener writes to the fields
     * autoCompleteTextView1 and price, not to any added row.
     */
    private void populateDataProduct() {
        ArrayList<String> listProducts = new ArrayList<>();
        Collections.addAll(listProducts, DataManager.GABUNGAN);
        final AutoCompleteAdapter adapter = new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, listProducts);
        autoCompleteTextView1.setHint("Cari Product");
        autoCompleteTextView1.setThreshold(1);
        autoCompleteTextView1.setAdapter(adapter);
        autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                    long id) {
                String str = (String) parent.getItemAtPosition(pos);
                int indexNama = Arrays.asList(DataManager.GABUNGAN).indexOf(str);
                autoCompleteTextView1.setTag(DataManager.KODE[indexNama]);
                price.setText(DataManager.HARGA[indexNama]);

            }
        });
    }


    /**
     * Loads the payment, POSM installed, reason and POSM not-displayed names from the server. The
     * loading dialog is hidden on every reply and on failure. An unsuccessful status or a failure
     * leaves the lists empty and the spinners unset, and nothing else happens.
     */
    private void fetchDataMaster() {
        showDialog("Loading ..");
        service.create(ServiceAPI.class)
                .getMasterNiveaResponse()
                .enqueue(new Callback<MasterNiveaResponse>() {
                    @Override
                    public void onResponse(Call<MasterNiveaResponse> call, Response<MasterNiveaResponse> response) {
                        hideDialog();
                        if (response.isSuccessful()) {
                            // The lists are appended to and never cleared, so the result depends
                            // on this running once per activity instance.
                            for (NiveaMasterDataInfo info : response.body().value.nivea_payment) {
                                listPayment.add(info.nama);
                            }
                            for (NiveaMasterDataInfo info : response.body().value.nivea_posm_terpasang) {
                                listPOSMTerpasang.add(info.nama);
                            }
                            for (NiveaMasterDataInfo info : response.body().value.nivea_reason) {
                                listReason.add(info.nama);
                            }
                            for (NiveaMasterDataInfo info : response.body().value.nivea_posm_not_display) {
                                listPOSMNotDsiplay.add(info.nama);
                            }

                            populateData();
                        }
                    }

                    @Override
                    public void onFailure(Call<MasterNiveaResponse> call, Throwable t) {
                        hideDialog();

                    }
                });
    }

    /**
     * Hands each list to its spinner; it must run after the lists are filled, which is why only
     * the reply calls it.
     */
    private void populateData() {
        sp_reason.setAutoCompleteValue(listReason);
        sp_payment.setAutoCompleteValue(listPayment);
        sp_posm_terpasang.setAutoCompleteValue(listPOSMTerpasang);
        sp_posm_not_displya_reason.setAutoCompleteValue(listPOSMNotDsiplay);
    }

    /**
     * Lets the user choose the submit path: the positive button posts to the server and the
     * negative button saves locally, and each dismisses the dialog after starting its work.
     */
    @OnClick(R.id.btn_kirim_data)
    public void kirim_data() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Kirim data mengunakan metode ?" );
        builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sendToAPI();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sendToLocak();
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Saves the whole form as a single dbSurveyWeekdays record, with the product rows packed into
     * semicolon-joined strings.
     */
    private void sendToLocak() {
        // A blank field becomes "0" and a missing tag becomes an empty code, so every row adds
        // exactly one entry to each of the four lists and the entries stay aligned by position.
        String vProductCode = autoCompleteTextView1.getTag() != null ? autoCompleteTextView1.getTag().toString(): "";
        String vPrice = StringUtils.isBlank(price.getText().toString()) ? "0" : price.getText().toString();
        String vOffTake = StringUtils.isBlank(off_take_qty.getText().toString()) ? "0" : off_take_qty.getText().toString();
        String vOffTakeValue = StringUtils.isBlank(off_teke_value.getText().toString()) ? "0" : off_teke_value.getText().toString();

        List<String> stringsProd = new ArrayList<String>();
        stringsProd.add(vProductCode);

        List<String> stringPrice = new ArrayList<String>();
        stringPrice.add(vPrice);

        List<String> stringOfftakeQty = new ArrayList<String>();
        stringOfftakeQty.add(vOffTake);

        List<String> stringOfftakeValue = new ArrayList<String>();
        stringOfftakeValue.add(vOffTakeValue);

        // Example: the fixed row holds code P1, price 5000, quantity 2 and value 10000, and one
        // added row is left untouched. The result is id "P1;", price "5000;0", quantity "2;0" and
        // value "10000;0".
        for (int i = 0; i < con_pporduct.getChildCount(); i++) {

            AutoCompleteTextView commentEdit = (AutoCompleteTextView) con_pporduct.getChildAt(i).findViewById(R.id.autoCompleteTextView1);
            EditText editText = (EditText) con_pporduct.getChildAt(i).findViewById(R.id.price);
            EditText off_take_qty = (EditText) con_pporduct.getChildAt(i).findViewById(R.id.off_take_qty);
            EditText off_teke_value = (EditText) con_pporduct.getChildAt(i).findViewById(R.id.off_teke_value);


            // This row's tag falls back to an empty code, like the first row.
            String vChildProductCode = commentEdit.getTag() != null ? commentEdit.getTag().toString() : "";
            String vChildPrice = StringUtils.isBlank(editText.getText().toString()) ? "0" : editText.getText().toString();
            String vChildOffTake = StringUtils.isBlank(off_take_qty.getText().toString()) ? "0" : off_take_qty.getText().toString();
            String vChildOffTakeValue = StringUtils.isBlank(off_teke_value.getText().toString()) ? "0" : off_teke_value.getText().toString();


            stringsProd.add(vChildProductCode);
            stringPrice.add(vChildPrice);
            stringOfftakeQty.add(vChildOffTake);
            stringOfftakeValue.add(vChildOffTakeValue);
        }

        String FINAl_ID_PRODUCT = TextUtils.join(";", stringsProd);
        String FINAl_PRICE = TextUtils.join(";", stringPrice);
        String FINAl_OfftakeQty = TextUtils.join(";", stringOfftakeQty);
        String FINAl_OfftakeValue = TextUtils.join(";", stringOfftakeValue);

        // Gimmick and sampling counts follow the same blank-to-"0" rule, while the spinner texts
        // below are stored as entered, with no default.
        String vPreMium = StringUtils.isBlank(premium_gimic.getText().toString()) ? "0" : premium_gimic.getText().toString();
        String vMedium = StringUtils.isBlank(medium_gimic.getText().toString()) ? "0" : medium_gimic.getText().toString();
        String vDeo = StringUtils.isBlank(sampling_deo.getText().toString()) ? "0" : sampling_deo.getText().toString();
        String vSoap = StringUtils.isBlank(sampling_soap.getText().toString()) ? "0" : sampling_soap.getText().toString();
        String vLiquid = StringUtils.isBlank(sampling_liquid.getText().toString()) ? "0" : sampling_liquid.getText().toString();
        String vKoyo = StringUtils.isBlank(sampling_koyo.getText().toString()) ? "0" : sampling_koyo.getText().toString();
        String vOther = StringUtils.isBlank(sampling_other.getText().toString()) ? "0" : sampling_other.getText().toString();


        dbSurveyWeekdays surveyWeekdays = new dbSurveyWeekdays();
        surveyWeekdays.setIdProduct(FINAl_ID_PRODUCT);
        surveyWeekdays.setId_outlet(sessionManager.getIDOutletCI());
        surveyWeekdays.setId_user(sessionManager.getIdUser());
        surveyWeekdays.setTgl(DateUtils.getDateNow());

        surveyWeekdays.setPrice(FINAl_PRICE);
        surveyWeekdays.setOff_take_qty(FINAl_OfftakeQty);
        surveyWeekdays.setOff_take_value(FINAl_OfftakeValue);
        surveyWeekdays.setPosm_terpasang(sp_posm_terpasang.getInputText());
        surveyWeekdays.setPosm_not_display(sp_posm_not_displya_reason.getInputText());
        surveyWeekdays.setMetode_payment(sp_payment.getInputText());
        surveyWeekdays.setReason(sp_reason.getInputText());

        surveyWeekdays.setPre_gimic(vPreMium);
        surveyWeekdays.setMed_gimic(vMedium);
        surveyWeekdays.setSampling_deo(vDeo);
        surveyWeekdays.setSampling_soap(vSoap);
        surveyWeekdays.setSampling_liquid(vLiquid);
        surveyWeekdays.setSampling_koyo(vKoyo);
        surveyWeekdays.setSampling_other(vOther);

        // The save runs on the calling thread; only after it come the toast, the log entry and
        // finish.
        surveyWeekdays.save();

        Toast.makeText(this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        saveLog();
        finish();

    }

    /**
     * Builds the same joined values as sendToLocak but posts them in a SurveyWeekDaysBody instead
     * of saving. Its constructor arguments are positional, so the order below must match that
     * constructor's parameters.
     */
    private void sendToAPI() {
        String vProductCode = autoCompleteTextView1.getTag() != null ? autoCompleteTextView1.getTag().toString(): "";
        String vPrice = StringUtils.isBlank(price.getText().toString()) ? "0" : price.getText().toString();
        String vOffTake = StringUtils.isBlank(off_take_qty.getText().toString()) ? "0" : off_take_qty.getText().toString();
        String vOffTakeValue = StringUtils.isBlank(off_teke_value.getText().toString()) ? "0" : off_teke_value.getText().toString();

        List<String> stringsProd = new ArrayList<String>();
        stringsProd.add(vProductCode);

        List<String> stringPrice = new ArrayList<String>();
        stringPrice.add(vPrice);

        List<String> stringOfftakeQty = new ArrayList<String>();
        stringOfftakeQty.add(vOffTake);

        List<String> stringOfftakeValue = new ArrayList<String>();
        stringOfftakeValue.add(vOffTakeValue);

        for (int i = 0; i < con_pporduct.getChildCount(); i++) {

            AutoCompleteTextView commentEdit = (AutoCompleteTextView) con_pporduct.getChildAt(i).findViewById(R.id.autoCompleteTextView1);
            EditText editText = (EditText) con_pporduct.getChildAt(i).findViewById(R.id.price);
            EditText off_take_qty = (EditText) con_pporduct.getChildAt(i).findViewById(R.id.off_take_qty);
            EditText off_teke_value = (EditText) con_pporduct.getChildAt(i).findViewById(R.id.off_teke_value);


            String vChildProductCode = commentEdit.getTag() != null ? commentEdit.getTag().toString() : "";
            String vChildPrice = StringUtils.isBlank(editText.getText().toString()) ? "0" : editText.getText().toString();
            String vChildOffTake = StringUtils.isBlank(off_take_qty.getText().toString()) ? "0" : off_take_qty.getText().toString();
            String vChildOffTakeValue = StringUtils.isBlank(off_teke_value.getText().toString()) ? "0" : off_teke_value.getText().toString();


            stringsProd.add(vChildProductCode);
            stringPrice.add(vChildPrice);
            stringOfftakeQty.add(vChildOffTake);
            stringOfftakeValue.add(vChildOffTakeValue);
        }

        String FINAl_ID_PRODUCT = TextUtils.join(";", stringsProd);
        String FINAl_PRICE = TextUtils.join(";", stringPrice);
        String FINAl_OfftakeQty = TextUtils.join(";", stringOfftakeQty);
        String FINAl_OfftakeValue = TextUtils.join(";", stringOfftakeValue);

        String vPreMium = StringUtils.isBlank(premium_gimic.getText().toString()) ? "0" : premium_gimic.getText().toString();
        String vMedium = StringUtils.isBlank(medium_gimic.getText().toString()) ? "0" : medium_gimic.getText().toString();
        String vDeo = StringUtils.isBlank(sampling_deo.getText().toString()) ? "0" : sampling_deo.getText().toString();
        String vSoap = StringUtils.isBlank(sampling_soap.getText().toString()) ? "0" : sampling_soap.getText().toString();
        String vLiquid = StringUtils.isBlank(sampling_liquid.getText().toString()) ? "0" : sampling_liquid.getText().toString();
        String vKoyo = StringUtils.isBlank(sampling_koyo.getText().toString()) ? "0" : sampling_koyo.getText().toString();
        String vOther = StringUtils.isBlank(sampling_other.getText().toString()) ? "0" : sampling_other.getText().toString();


        // The dialog stays up until the reply or the failure callback hides it.
        showDialog("Insert Data ..");
        service.create(ServiceAPI.class)
                .insertWeekDays(
                        new SurveyWeekDaysBody(
                                sessionManager.getIDOutletCI(),
                                sessionManager.getIdUser(),
                                FINAl_ID_PRODUCT,
                                DateUtils.getDateNow(),
                                FINAl_PRICE,
                                FINAl_OfftakeQty,
                                FINAl_OfftakeValue,
                                sp_reason.getInputText(),
                                sp_payment.getInputText(),
                                sp_posm_terpasang.getInputText(),
                                sp_posm_not_displya_reason.getInputText(),
                                vPreMium,
                                vMedium,
                                vDeo,
                                vSoap,
                                vLiquid,
                                vKoyo,
                                vOther)
                ).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                // Only a successful status shows the server's message, writes the log and closes
                // the screen. An error status or a failure just hides the dialog and leaves the
                // form filled, so the user can choose a submit path again.
                if (response.isSuccessful()) {
                    Toast.makeText(SurveyWeekdaysActivity.this, response.body().messages, Toast.LENGTH_LONG).show();
                    saveLog();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                hideDialog();

            }
        });
    }

    /**
     * Records a "SWD" entry for the CI outlet with today's date; both submit paths call it only
     * after their save or post has succeeded.
     */
    private void saveLog() {
        dbLog dbSave = new dbLog();
        dbSave.setLogName("SWD");
        dbSave.setLogOutlet(sessionManager.getIDOutletCI());
        dbSave.setLogTgl(DateUtils.getDateNow());
        dbSave.save();
    }

}
