/*
 * Collects a weekend survey for the current outlet and either posts it to the server or stores it
 * as a local LitePal row. On creation it loads two option lists from the server for the POSM
 * display and venue spinners. It also loads the outlet's own products into static DataManager
 * arrays, which every product autocomplete on the screen reads. On sending, the fixed product row
 * and then each row added under con_pporduct are read in order, and each field is joined with
 * semicolons, so the nth entry of every joined string belongs to the same row. Both send paths
 * write a log row and close the activity when they succeed.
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
import com.eltatia.lotte.app.data.request.SurveyWeekEndBody;
import com.eltatia.lotte.app.data.response.MasterNiveaResponse;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.db.dbProductByOutlet;
import com.eltatia.lotte.app.db.dbSurveyWeekend;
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

public class SurveyWeekEndActiivty extends BaseActivity {

    /**
     * Dropdowns whose choices come from the server master data; their typed or picked text is sent
     * as is.
     */
    @BindView(R.id.sp_posm_display)
    FormInputSpinnerView sp_posm_display;
    @BindView(R.id.sp_new_vanue)
    FormInputSpinnerView sp_new_vanue;

    /**
     * Free-number inputs; any left blank are sent or stored as "0".
     */
    @BindView(R.id.gimik_pre)
    EditText gimik_pre;
    @BindView(R.id.gimik_med)
    EditText gimik_med;
    @BindView(R.id.gimik)
    EditText gimik;

    @BindView(R.id.sampling_liquid)
    EditText sampling_liquid;
    @BindView(R.id.sampling_koyo)
    EditText sampling_koyo;
    @BindView(R.id.sampling_other)
    EditText sampling_other;
    @BindView(R.id.biaya_perizinan)
    EditText biaya_perizinan;

    /**
     * Filled by fetchDataMaster from the server's name lists and handed to the spinners by
     * populateData. Entries are only appended, never cleared, so each extra fetch would add the
     * names again.
     */
    List<String> listPOSMDisplay = new ArrayList<>();
    List<String> listNewVanue = new ArrayList<>();

    /**
     * Product picker of the fixed first row. Its tag holds the chosen product id, set by the click
     * listener in populateDataProduct; with no tag the row's id is sent as an empty string.
     */
    @BindView(R.id.autoCompleteTextView1)
    AutoCompleteTextView autoCompleteTextView1;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.off_take_qty)
    EditText off_take_qty;
    @BindView(R.id.off_teke_value)
    EditText off_teke_value;
    /**
     * Holds the extra product rows created by add_product, read back in child order when sending.
     */
    @BindView(R.id.con_pporduct)
    LinearLayout con_pporduct;

    /**
     * Set by the inject call in onCreate, so it must not be used before that call.
     */
    @Inject
    Retrofit service;
    SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_weekend);
        // Views are bound and the Retrofit field is injected before the fetches below, because
        // fetchDataMaster uses service and the listeners use the bound views.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);

        // Must exist before fetchtProduct, which reads the outlet id from it.
        sessionManager = new SessionManager(this);

        // Both loads finish asynchronously, so the spinners and the product autocomplete stay
        // empty until their callbacks run.
        fetchDataMaster();
        fetchtProduct();
        // Only quantity edits trigger the recalculation, so changing the price after the quantity
        // leaves the old value shown until the quantity is edited again.
        off_take_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when both fields have text. Example: price "12000" and quantity "3"
                // give 12000 * 3 = 36000, shown in the value field.
                if (!StringUtils.isBlank(price.getText().toString()) && !StringUtils.isBlank(off_take_qty.getText().toString())) {
                    int value = Integer.parseInt(price.getText().toString()) * Integer.parseInt(off_take_qty.getText().toString());
                    off_teke_value.setText(String.valueOf(value));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Loads the products tagged "own" and publishes them through DataManager for every product
     * picker on this screen, then wires the fixed row's picker.
     */
    private void fetchtProduct() {
        final List<dbProductByOutlet> productByOutletList = DataSupport.where("idOutlet = ?", sessionManager.getIDOutletPO()).find(dbProductByOutlet.class);
        // If the check-in outlet has product rows of its own, those are used; otherwise the
        // general product table is queried.
        final Object MODEL = productByOutletList.size() > 0 ? dbProductByOutlet.class : dbProduct.class;
        // The asynchronous query over the chosen table mainly decides which branch runs below; the
        // per-outlet branch builds its lists from productByOutletList.
        DataSupport.where("tag = ?", "own").findAsync((Class<?>) MODEL).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                List<String> idProduct = new ArrayList<>();
                List<String> namaProduct = new ArrayList<>();
                List<String> displayName = new ArrayList<>();
                List<String> hargaProduct = new ArrayList<>();
                if (list.size() > 0) {
                    // Checking the first element's type tells which table was queried. An empty
                    // result leaves all four lists empty.
                    if (list.get(0) instanceof dbProduct) {
                        for (T d : list) {
                            if (d instanceof dbProduct) {
                                dbProduct u = (dbProduct) d;
                                idProduct.add(u.getIdProduct());
                                namaProduct.add(u.getNama());
                                displayName.add(u.getDisplayName());
                                hargaProduct.add(u.getHarga());
                            }
                        }
                    } else {
                        // Keeps only rows tagged "own", compared without regard to case.
                        for (dbProductByOutlet u : productByOutletList) {
                            if (u.getTag().equalsIgnoreCase("own")) {
                                idProduct.add(u.getIdProduct());
                                namaProduct.add(u.getNama());
                                displayName.add(u.getDisplayName());
                                // The per-outlet row carries no price here, so the price is taken
                                // from the general product row with the same id.
                                String priceDEtail = LitePal.where("idProduct = ?", u.getIdProduct()).findFirst(dbProduct.class).getHarga();
                                hargaProduct.add(priceDEtail);
                            }
                        }
                    }

                }
                // The arrays are index-aligned: position i in KODE, NAME, GABUNGAN and HARGA
                // describes one product. GABUNGAN holds the same names as NAME and is the list the
                // pickers show.
                DataManager.KODE = idProduct.toArray(new String[idProduct.size()]);
                DataManager.NAME = namaProduct.toArray(new String[namaProduct.size()]);
                DataManager.GABUNGAN = namaProduct.toArray(new String[namaProduct.size()]);
                DataManager.HARGA = hargaProduct.toArray(new String[namaProduct.size()]);
                populateDataProduct();
            }
        });
    }

    /**
     * Builds the fixed row's autocomplete from the published names. It is called from the product
     * load callback, so it runs only after DataManager has been filled.
     */
    private void populateDataProduct() {
        ArrayList<String> aList = new ArrayList<>();
        Collections.addAll(aList, DataManager.GABUNGAN);
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(this
                , android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
                aList);
        autoCompleteTextView1.setHint("Cari Product");
        // Suggestions start after one typed character.
        autoCompleteTextView1.setThreshold(1);
        autoCompleteTextView1.setAdapter(adapter);
        autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str = (String) parent.getItemAtPosition(position);
                List<String> ls = Arrays.asList(DataManager.GABUNGAN);
                // The picked name is located in GABUNGAN, and that index gives the id stored as
                // the tag and the price filled in. When two products share a name, indexOf returns
                // the first, so both resolve to the first one's id and price.
                autoCompleteTextView1.setTag(DataManager.KODE[ls.indexOf(str)]);
                price.setText(DataManager.HARGA[ls.indexOf(str)]);
            }
        });

    }

    /**
     * Appends one more product row with the same picker and quantity-to-value wiring as the fixed
     * row, but bound to the new row's own views.
     */
    @OnClick(R.id.btn_add_product)
    public void add_product() {
        View childLayout = getLayoutInflater().inflate(R.layout.view_weekdays_input_item, null);
        final AutoCompleteTextView autoCompleteTextView1 = childLayout.findViewById(R.id.autoCompleteTextView1);
        final EditText price = childLayout.findViewById(R.id.price);
        final EditText off_take_qty = childLayout.findViewById(R.id.off_take_qty);
        final EditText off_teke_value = childLayout.findViewById(R.id.off_teke_value);
        ArrayList<String> aList = new ArrayList<>();
        Collections.addAll(aList, DataManager.GABUNGAN);
        // The suggestion list is copied from DataManager.GABUNGAN as it stands when the button is
        // pressed.
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, aList);
        autoCompleteTextView1.setHint("Cari Product");
        autoCompleteTextView1.setThreshold(1);
        autoCompleteTextView1.setAdapter(adapter);
        autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str = (String) parent.getItemAtPosition(position);
                List<String> ls = Arrays.asList(DataManager.GABUNGAN);
                autoCompleteTextView1.setTag(DataManager.KODE[ls.indexOf(str)]);
                price.setText(DataManager.HARGA[ls.indexOf(str)]);
            }
        });
        // Recalculates price times quantity inside this row only, with the same rule as the fixed
        // row.
        off_take_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isBlank(price.getText().toString()) && !StringUtils.isBlank(off_take_qty.getText().toString())) {
                    int value = Integer.parseInt(price.getText().toString()) * Integer.parseInt(off_take_qty.getText().toString());
                    off_teke_value.setText(String.valueOf(value));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Rows are read back in the order they are appended here, which sets their position in the
        // joined strings.
        con_pporduct.addView(childLayout);


    }

    /**
     * Fetches the master lists for the two spinners, showing a loading dialog until the call ends.
     */
    private void fetchDataMaster() {
        showDialog("Loading ..");
        Retrofit retrofitService = service;
        ServiceAPI apiService = retrofitService.create(ServiceAPI.class);
        Call<MasterNiveaResponse> call = apiService.getMasterNiveaResponse();
        call.enqueue(new Callback<MasterNiveaResponse>() {
            @Override
            public void onResponse(Call<MasterNiveaResponse> call, Response<MasterNiveaResponse> response) {
                hideDialog();
                // A non-successful response only hides the dialog, leaving both spinners without
                // choices.
                if (response.isSuccessful()) {

                    for (NiveaMasterDataInfo item : response.body().value.nivea_posm_display) {
                        listPOSMDisplay.add(item.nama);
                    }


                    for (NiveaMasterDataInfo item : response.body().value.nivea_vanue) {
                        listNewVanue.add(item.nama);
                    }

                    populateData();

                }
            }

            // On a network failure the dialog is hidden and the spinners stay empty.
            @Override
            public void onFailure(Call<MasterNiveaResponse> call, Throwable t) {
                hideDialog();
            }
        });

    }

    /**
     * Hands the two collected name lists to the spinners.
     */
    private void populateData() {

        sp_posm_display.setAutoCompleteValue(listPOSMDisplay);
        sp_new_vanue.setAutoCompleteValue(listNewVanue);

    }


    /**
     * Lets the user pick where the survey goes: the positive button posts it to the server, the
     * negative button stores it locally.
     */
    @OnClick(R.id.btn_send_data)
    public void kirim_data() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Kirim data mengunakan metode ?");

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
                sendToLocak();
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Stores the survey in the local database rather than posting it, using the same field
     * collection as sendToAPI.
     */
    private void sendToLocak() {

        // The fixed row is always the first entry, even when no product was picked.
        String idProduct = autoCompleteTextView1.getTag() != null ? autoCompleteTextView1.getTag().toString() : "";
        String priceItem = StringUtils.isBlank(price.getText().toString()) ? "0" : price.getText().toString();
        String off_teke_qty_items = StringUtils.isBlank(off_take_qty.getText().toString()) ? "0" : off_take_qty.getText().toString();
        String off_teke_value_items = StringUtils.isBlank(off_teke_value.getText().toString()) ? "0" : off_teke_value.getText().toString();

        // join array to string
        List<String> ID = new ArrayList<>();
        ID.add(idProduct);
        List<String> PRICES = new ArrayList<>();
        PRICES.add(priceItem);
        List<String> QTYS = new ArrayList<>();
        QTYS.add(off_teke_qty_items);
        List<String> VALUES = new ArrayList<>();
        VALUES.add(off_teke_value_items);

        // Each added row adds one entry to all four lists, keeping them the same length.
        for (int i = 0; i < con_pporduct.getChildCount(); i++) {
            AutoCompleteTextView autoCompleteTextView1 = con_pporduct.getChildAt(i).findViewById(R.id.autoCompleteTextView1);
            EditText price = con_pporduct.getChildAt(i).findViewById(R.id.price);
            EditText off_take_qty = con_pporduct.getChildAt(i).findViewById(R.id.off_take_qty);
            EditText off_teke_value = con_pporduct.getChildAt(i).findViewById(R.id.off_teke_value);

            String idProductItems = autoCompleteTextView1.getTag() != null ? autoCompleteTextView1.getTag().toString() : "";
            String priceItemsLoop = StringUtils.isBlank(price.getText().toString()) ? "0" : price.getText().toString();
            String off_teke_qty_itemsLoop = StringUtils.isBlank(off_take_qty.getText().toString()) ? "0" : off_take_qty.getText().toString();
            String off_teke_value_itemsLoop = StringUtils.isBlank(off_teke_value.getText().toString()) ? "0" : off_teke_value.getText().toString();

            ID.add(idProductItems);
            PRICES.add(priceItemsLoop);
            QTYS.add(off_teke_qty_itemsLoop);
            VALUES.add(off_teke_value_itemsLoop);

        }

        // Example: fixed row with id A, price 10, quantity 2, value 20, plus one untouched added
        // row, gives ids "A;", prices "10;0", quantities "2;0" and values "20;0".
        String idProducts = TextUtils.join(";", ID);
        String priceItems = TextUtils.join(";", PRICES);
        String QTYS_items = TextUtils.join(";", QTYS);
        String VALUES_items = TextUtils.join(";", VALUES);

        String PRE = StringUtils.isBlank(gimik_pre.getText().toString()) ? "0" : gimik_pre.getText().toString();
        String MED = StringUtils.isBlank(gimik_med.getText().toString()) ? "0" : gimik_med.getText().toString();
        String gimik_s = StringUtils.isBlank(gimik.getText().toString()) ? "0" : gimik.getText().toString();
        String sampling_liquid_s = StringUtils.isBlank(sampling_liquid.getText().toString()) ? "0" : sampling_liquid.getText().toString();
        String sampling_koyo_s = StringUtils.isBlank(sampling_koyo.getText().toString()) ? "0" : sampling_koyo.getText().toString();
        String sampling_other_s = StringUtils.isBlank(sampling_other.getText().toString()) ? "0" : sampling_other.getText().toString();
        String biaya_perizinan_s = StringUtils.isBlank(biaya_perizinan.getText().toString()) ? "0" : biaya_perizinan.getText().toString();

        dbSurveyWeekend surveyWeekend = new dbSurveyWeekend();
        surveyWeekend.setIdProduct(idProducts);
        // The survey uses the check-in outlet id, while the product list was chosen by the PO
        // outlet id.
        surveyWeekend.setId_outlet(sessionManager.getIDOutletCI());
        surveyWeekend.setId_user(sessionManager.getIdUser());
        surveyWeekend.setTgl(DateUtils.getDateNow());
        surveyWeekend.setPrice(priceItems);
        surveyWeekend.setOff_take_qty(QTYS_items);
        surveyWeekend.setOff_take_value(VALUES_items);
        surveyWeekend.setPosm(sp_posm_display.getInputText());
        surveyWeekend.setVanue(sp_new_vanue.getInputText());
        surveyWeekend.setPre_gimic(PRE);
        surveyWeekend.setMed_gimic(MED);
        surveyWeekend.setGimic(gimik_s);
        surveyWeekend.setSampling_liquid(sampling_liquid_s);
        surveyWeekend.setSampling_koyo(sampling_koyo_s);
        surveyWeekend.setSampling_other(sampling_other_s);
        surveyWeekend.setBiaya_perizinan(biaya_perizinan_s);
        // Saves a new LitePal row; the date comes from DateUtils.getDateNow at the moment of
        // saving.
        surveyWeekend.save();

        Toast.makeText(this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        // The log is written only after the save, and the activity then closes.
        saveLog();
        finish();
    }

    /**
     * Gathers the same values as sendToLocak and posts them to the server instead of saving them.
     */
    private void sendToAPI() {
        String idProduct = autoCompleteTextView1.getTag() != null ? autoCompleteTextView1.getTag().toString() : "";
        String priceItem = StringUtils.isBlank(price.getText().toString()) ? "0" : price.getText().toString();
        String off_teke_qty_items = StringUtils.isBlank(off_take_qty.getText().toString()) ? "0" : off_take_qty.getText().toString();
        String off_teke_value_items = StringUtils.isBlank(off_teke_value.getText().toString()) ? "0" : off_teke_value.getText().toString();

        // join array to string
        List<String> ID = new ArrayList<>();
        ID.add(idProduct);
        List<String> PRICES = new ArrayList<>();
        PRICES.add(priceItem);
        List<String> QTYS = new ArrayList<>();
        QTYS.add(off_teke_qty_items);
        List<String> VALUES = new ArrayList<>();
        VALUES.add(off_teke_value_items);

        for (int i = 0; i < con_pporduct.getChildCount(); i++) {
            AutoCompleteTextView autoCompleteTextView1 = con_pporduct.getChildAt(i).findViewById(R.id.autoCompleteTextView1);
            EditText price = con_pporduct.getChildAt(i).findViewById(R.id.price);
            EditText off_take_qty = con_pporduct.getChildAt(i).findViewById(R.id.off_take_qty);
            EditText off_teke_value = con_pporduct.getChildAt(i).findViewById(R.id.off_teke_value);

            String idProductItems = autoCompleteTextView1.getTag() != null ? autoCompleteTextView1.getTag().toString() : "";
            String priceItemsLoop = StringUtils.isBlank(price.getText().toString()) ? "0" : price.getText().toString();
            String off_teke_qty_itemsLoop = StringUtils.isBlank(off_take_qty.getText().toString()) ? "0" : off_take_qty.getText().toString();
            String off_teke_value_itemsLoop = StringUtils.isBlank(off_teke_value.getText().toString()) ? "0" : off_teke_value.getText().toString();

            ID.add(idProductItems);
            PRICES.add(priceItemsLoop);
            QTYS.add(off_teke_qty_itemsLoop);
            VALUES.add(off_teke_value_itemsLoop);

        }

        String idProducts = TextUtils.join(";", ID);
        String priceItems = TextUtils.join(";", PRICES);
        String QTYS_items = TextUtils.join(";", QTYS);
        String VALUES_items = TextUtils.join(";", VALUES);

        String PRE = StringUtils.isBlank(gimik_pre.getText().toString()) ? "0" : gimik_pre.getText().toString();
        String MED = StringUtils.isBlank(gimik_med.getText().toString()) ? "0" : gimik_med.getText().toString();

        String gimik_s = StringUtils.isBlank(gimik.getText().toString()) ? "0" : gimik.getText().toString();
        String sampling_liquid_s = StringUtils.isBlank(sampling_liquid.getText().toString()) ? "0" : sampling_liquid.getText().toString();
        String sampling_koyo_s = StringUtils.isBlank(sampling_koyo.getText().toString()) ? "0" : sampling_koyo.getText().toString();
        String sampling_other_s = StringUtils.isBlank(sampling_other.getText().toString()) ? "0" : sampling_other.getText().toString();
        String biaya_perizinan_s = StringUtils.isBlank(biaya_perizinan.getText().toString()) ? "0" : biaya_perizinan.getText().toString();


        // The dialog stays until the call answers or fails.
        showDialog("Insert Data ..");
        Retrofit retrofitService = service;
        ServiceAPI apiService = retrofitService.create(ServiceAPI.class);
        // The arguments follow the constructor's order: outlet, user, joined ids, date, joined
        // prices, quantities and values, the two spinner texts, then the gimmick, sampling and
        // permit-cost fields.
        Call<SuccessResponses> call = apiService.insertWeekEnd(new SurveyWeekEndBody(
                sessionManager.getIDOutletCI(),
                sessionManager.getIdUser(),
                idProducts,
                DateUtils.getDateNow(),
                priceItems,
                QTYS_items,
                VALUES_items,
                sp_posm_display.getInputText(),
                sp_new_vanue.getInputText(),
                PRE,
                MED,
                gimik_s,
                sampling_liquid_s,
                sampling_koyo_s,
                sampling_other_s,
                biaya_perizinan_s
        ));
        call.enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                // Only a successful response shows the server's message, logs the send and closes
                // the screen; otherwise the form stays open with its input, so it can be sent
                // again.
                if (response.isSuccessful()) {
                    Toast.makeText(SurveyWeekEndActiivty.this, response.body().messages, Toast.LENGTH_LONG).show();
                    saveLog();
                    finish();
                }
            }

            // On failure only the dialog is hidden; nothing is saved locally.
            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                hideDialog();
            }
        });

    }

    /**
     * Records a survey send as a log row named "SWE" for the check-in outlet with the current
     * date. Both send paths call it after they succeed.
     */
    private void saveLog() {
        dbLog log = new dbLog();
        log.setLogName("SWE");
        log.setLogOutlet(sessionManager.getIDOutletCI());
        log.setLogTgl(DateUtils.getDateNow());
        log.save();
    }
}
