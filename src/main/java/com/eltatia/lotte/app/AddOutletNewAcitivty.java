/*
 * onCreate closes the screen unless both the lat and lolat extras are non-blank, then GetMaster
 * fetches provinces, areas and accounts over HTTP and fills the province and account spinners.
 * Picking a province filters the areas in memory, picking an area queries kecamatan rows from
 * LitePal, and picking a kecamatan queries kelurahan rows, each level rebuilding the next and
 * recording the ids behind the names shown. onSimpan checks the form, reads the photo path from
 * image_view's tag and the selected ids through idAt, and posts everything through OutletService;
 * the response callback either saves the outlet locally and closes, or hands the parsed error on.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.db.dbKecamatan;
import com.eltatia.lotte.app.db.dbKelurahan;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.UploadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Registers a new outlet at the position given by the extras lat/lolat (from CheckIn and ListNearbyOutletActivity):
 * code, name, address, note, province/area (server lists), kecamatan/kelurahan (synced LitePal tables), account,
 * DC and channel type, and one photo. It is sent as multipart to InsertOutlet.php; the new outlet id the server
 * returns (`value`) is also saved into db.dbOutlet so the outlet lists show it before the next sync.
 */
public class AddOutletNewAcitivty extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /** ServiceAPI has no outlet insert, so this screen declares its own call on the same Retrofit. */
    interface OutletService {
        /**
         * The photo part has no name here because a MultipartBody.Part carries its own ("photo" in
         * onSimpan); every other part is named, and onSimpan must pass its arguments in exactly
         * this order, since they are matched by position.
         */
        @Multipart
        @POST("InsertOutlet.php")
        Call<SuccessResponses> insertOutlet(@Part MultipartBody.Part photo,
                                            @Part("kode_outlet") RequestBody kode_outlet,
                                            @Part("nama_outlet") RequestBody nama_outlet,
                                            @Part("alamat") RequestBody alamat,
                                            @Part("keterangan") RequestBody keterangan,
                                            @Part("id_provinsi") RequestBody id_provinsi,
                                            @Part("id_area") RequestBody id_area,
                                            @Part("id_kecamatan") RequestBody id_kecamatan,
                                            @Part("id_kelurahan") RequestBody id_kelurahan,
                                            @Part("id_account") RequestBody id_account,
                                            @Part("dc") RequestBody dc,
                                            @Part("channel") RequestBody channel,
                                            @Part("lat") RequestBody lat,
                                            @Part("lolat") RequestBody lolat,
                                            @Part("id_user") RequestBody id_user,
                                            @Part("id_principle") RequestBody id_principle,
                                            @Part("tgl") RequestBody tgl);
    }

    /**
     * The shown text itself, not an index, is sent as the dc part, so changing these strings
     * changes what the server receives.
     */
    static final String[] DC = { "DIRECT", "INDIRECT" };
    /**
     * Sent as the channel part in the same way as DC, by the displayed text.
     */
    static final String[] TYPE = { "GT", "MT" };

    /**
     * Injected from Application's component, whose base URL ends in the url/folder path, so the
     * relative "InsertOutlet.php" resolves under the same folder that GetMaster calls by hand.
     */
    @Inject
    Retrofit service;

    @BindView(R.id.etKodeOutlet)
    EditText etKodeOutlet;
    @BindView(R.id.etNamaOutlet)
    EditText etNamaOutlet;
    @BindView(R.id.etAlamat)
    EditText etAlamat;
    @BindView(R.id.etKeterangan)
    EditText etKeterangan;
    @BindView(R.id.spProvinsi)
    Spinner spProvinsi;
    @BindView(R.id.spAreaNew)
    Spinner spAreaNew;
    @BindView(R.id.spKecamatan)
    Spinner spKecamatan;
    @BindView(R.id.spKelurahan)
    Spinner spKelurahan;
    @BindView(R.id.spAccount)
    Spinner spAccount;
    @BindView(R.id.spDC)
    Spinner spDC;
    @BindView(R.id.spType)
    Spinner spType;
    @BindView(R.id.image_view)
    CircleImageView image_view;

    /**
     * Static so the Uri set in onImage is still there in onActivityResult even if this activity
     * instance was recreated while the camera was in front, as long as the process lived.
     */
    static Uri capturedImageUri;
    private SessionManager session;
    private String lat, lolat;
    /**
     * Parallel arrays filled by GetMaster: arrProvinsi[i] goes with arrIdProvinsi[i]; arrArea,
     * arrIdArea and arrAreaProv share one index, arrAreaProv holding each area's province id;
     * namaAccount[i] goes with idAccount[i]. All stay empty until GetMaster finishes.
     */
    private String[] arrProvinsi = {}, arrIdProvinsi = {}, arrArea = {}, arrIdArea = {}, arrAreaProv = {},
            namaAccount = {}, idAccount = {};
    // ids behind the entries shown in spAreaNew, spKecamatan and spKelurahan
    private List<String> shownArea = new ArrayList<>(), shownKecamatan = new ArrayList<>(), shownKelurahan = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_outlet_new);
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        session = new SessionManager(this);

        // Without both coordinates the screen shows a toast and finishes before any master data is
        // loaded or any listener is attached.
        lat = getIntent().getStringExtra("lat");
        lolat = getIntent().getStringExtra("lolat");
        if (StringUtils.isBlank(lat) || StringUtils.isBlank(lolat)) {
            Toast.makeText(this, "Lokasi belum didapat.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // DC and TYPE are fixed, so they are filled at once; the province and account spinners
        // wait for GetMaster.
        setList(spDC, Arrays.asList(DC));
        setList(spType, Arrays.asList(TYPE));
        // spKelurahan gets no listener because no further list depends on its choice.
        spProvinsi.setOnItemSelectedListener(this);
        spAreaNew.setOnItemSelectedListener(this);
        spKecamatan.setOnItemSelectedListener(this);

        new GetMaster().execute();
    }

    private void setList(Spinner spinner, List<String> items) {
        // The items are copied into a fresh ArrayList so the adapter owns a resizable list instead
        // of the fixed-size view Arrays.asList returns.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>(items));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Maps a spinner's selection to the parallel id list; e.g. ids ["A1","A2"] with position 1
     * gives "A2", while position -1 (nothing selected, empty adapter) or a position past the list
     * gives "".
     */
    private static String idAt(List<String> ids, Spinner spinner) {
        int pos = spinner.getSelectedItemPosition();
        return pos >= 0 && pos < ids.size() ? ids.get(pos) : "";
    }

    private void setSpinnerArea(String idProvinsi) {
        List<String> names = new ArrayList<>();
        // A new list replaces the old one so onItemSelected and idAt always index the ids that
        // match the names now in spAreaNew.
        shownArea = new ArrayList<>();
        for (int i = 0; i < arrArea.length; i++) {
            // Keeps only areas whose province id equals the chosen one; e.g. with arrAreaProv
            // ["P1","P2","P1"] and idProvinsi "p1", areas 0 and 2 are shown, as the match ignores
            // case.
            if (arrAreaProv[i].equalsIgnoreCase(idProvinsi)) {
                names.add(arrArea[i]);
                shownArea.add(arrIdArea[i]);
            }
        }
        setList(spAreaNew, names);
        // Loads kecamatan for the first shown area straight away, so the lower spinners follow a
        // new province without waiting for a selection event; with no area an empty id is passed
        // and the kecamatan list is still rebuilt from that lookup.
        setSpinnerKecamatan(shownArea.isEmpty() ? "" : shownArea.get(0));
    }

    private void setSpinnerKecamatan(String idArea) {
        // Asynchronous LitePal query on the synced dbKecamatan table; the spinner and
        // shownKecamatan are only replaced inside the callback, so both change together.
        DataSupport.where("idArea = ?", idArea).findAsync(dbKecamatan.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                List<String> names = new ArrayList<>();
                shownKecamatan = new ArrayList<>();
                // The unchecked cast holds because the query was made for dbKecamatan.class.
                for (dbKecamatan k : (List<dbKecamatan>) t) {
                    names.add(k.getNama());
                    shownKecamatan.add(k.getIdKecamatan());
                }
                setList(spKecamatan, names);
                // Chains on to the kelurahan of the first kecamatan, or an empty id when none
                // matched, so the last spinner never keeps entries of the previous area.
                setSpinnerKelurahan(shownKecamatan.isEmpty() ? "" : shownKecamatan.get(0));
            }
        });
    }

    private void setSpinnerKelurahan(String idKecamatan) {
        // Same pattern as setSpinnerKecamatan one level down; this is the end of the chain, so
        // nothing is loaded after it.
        DataSupport.where("idKecamatan = ?", idKecamatan).findAsync(dbKelurahan.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                List<String> names = new ArrayList<>();
                shownKelurahan = new ArrayList<>();
                for (dbKelurahan k : (List<dbKelurahan>) t) {
                    names.add(k.getNama());
                    shownKelurahan.add(k.getIdKelurahan());
                }
                setList(spKelurahan, names);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each case checks the position against the current id list first, so a selection event
        // that arrives before the matching list is rebuilt does not index past it.
        switch (parent.getId()) {
            case R.id.spProvinsi:
                if (position < arrIdProvinsi.length) setSpinnerArea(arrIdProvinsi[position]);
                break;
            case R.id.spAreaNew:
                if (position < shownArea.size()) setSpinnerKecamatan(shownArea.get(position));
                break;
            case R.id.spKecamatan:
                if (position < shownKecamatan.size()) setSpinnerKelurahan(shownKecamatan.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @OnClick(R.id.image_view)
    public void onImage() {
        // 132 is the request code onActivityResult checks; both numbers must stay equal.
        capturedImageUri = FIleUtils.openCamera(this, 132);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests and cancelled captures, leaving any earlier photo in place.
        if (requestCode != 132 || resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            // The outlet name as typed at this moment is passed along, so a name entered after
            // taking the photo is not in this call; any exception only shows a retry toast.
            FIleUtils.showStampedPhoto(this, capturedImageUri, image_view, session, etNamaOutlet.getText().toString(), true);
        } catch (Exception e) {
            Toast.makeText(this, "Gambar gagal diambil, silahkan ulangi.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.bSimpan)
    public void onSimpan() {
        final String nama = etNamaOutlet.getText().toString().trim();
        String alamat = etAlamat.getText().toString().trim();
        // Computed once and reused both in the request and in the local dbOutlet row, so both hold
        // the same area id.
        final String idArea = idAt(shownArea, spAreaNew);
        int prov = spProvinsi.getSelectedItemPosition();
        int acc = spAccount.getSelectedItemPosition();
        // acc is checked against idAccount's length because an empty account list leaves position
        // -1 and any other index would fail in idAccount[acc]; a null tag on image_view means no
        // photo path is available.
        if (nama.isEmpty() || alamat.isEmpty() || idArea.isEmpty() || prov < 0 || acc < 0 || acc >= idAccount.length
                || image_view.getTag() == null) {
            Toast.makeText(this, "Field tidak boleh ada yang kosong termasuk foto.!", Toast.LENGTH_LONG).show();
            return;
        }
        // Checked before the progress dialog is shown, so an offline tap leaves the screen
        // untouched.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            Toast.makeText(this, "Tidak Terdapat Koneksi Internet !!", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog("Send Data ...");
        // Arguments follow OutletService's parameter order; kecamatan and kelurahan go through
        // idAt and may be empty strings, while province and account were range-checked above.
        service.create(OutletService.class).insertOutlet(
                UploadUtils.prepareFilePart("photo", image_view.getTag().toString()),
                UploadUtils.createPartFromString(etKodeOutlet.getText().toString().trim()),
                UploadUtils.createPartFromString(nama),
                UploadUtils.createPartFromString(alamat),
                UploadUtils.createPartFromString(etKeterangan.getText().toString().trim()),
                UploadUtils.createPartFromString(arrIdProvinsi[prov]),
                UploadUtils.createPartFromString(idArea),
                UploadUtils.createPartFromString(idAt(shownKecamatan, spKecamatan)),
                UploadUtils.createPartFromString(idAt(shownKelurahan, spKelurahan)),
                UploadUtils.createPartFromString(idAccount[acc]),
                UploadUtils.createPartFromString(spDC.getSelectedItem().toString()),
                UploadUtils.createPartFromString(spType.getSelectedItem().toString()),
                UploadUtils.createPartFromString(lat),
                UploadUtils.createPartFromString(lolat),
                UploadUtils.createPartFromString(session.getIdUser()),
                UploadUtils.createPartFromString(session.getIdPrinciple()),
                UploadUtils.createPartFromString(DateUtils.getDateNow())
        ).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                // Any 2xx response counts as success and closes the screen, whether or not a new
                // id came back.
                if (response.isSuccessful()) {
                    SuccessResponses body = response.body();
                    // The outlet is stored locally only when the server returned its id in value,
                    // since the local row is keyed by that id.
                    if (body != null && !StringUtils.isBlank(body.value)) {
                        dbOutlet outlet = new dbOutlet();
                        outlet.setIdOUtlet(body.value);
                        outlet.setNama(nama);
                        outlet.setArea(idArea);
                        outlet.save();
                    }
                    // The server's messages text is shown when present, otherwise a fixed success
                    // text.
                    Toast.makeText(AddOutletNewAcitivty.this,
                            body == null || StringUtils.isBlank(body.messages) ? "Outlet berhasil di simpan." : body.messages,
                            Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // A non-2xx body is parsed into ErrorInfo with the same Retrofit converters;
                    // if parsing throws, errors stays null and null is what handleErrorzResponse
                    // receives.
                    Converter<ResponseBody, ErrorInfo> errorConverter =
                            service.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    ErrorInfo errors = null;
                    try {
                        errors = errorConverter.convert(response.errorBody());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handleErrorzResponse(errors);
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                // The dialog is closed before the failure is handled so it never stays up after a
                // network error.
                hideDialog();
                handleFailureAPI(t);
            }
        });
    }

    /**
     * Loads provinces (GetPropinsi.php), areas (GetArea.php) and the principle's accounts (getAccountSurvey.php).
     */
    public class GetMaster extends AsyncTask<String, String, String> {
        /**
         * Set false by doInBackground when any of the three requests or their parsing throws; read
         * in onPostExecute on the UI thread.
         */
        boolean ok = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("Get Data ...");
        }

        /**
         * Builds the URL from the url and folder strings plus file, sends param as the only query
         * value, and returns the array under key; a success other than 1 yields an empty array
         * without marking the load as failed.
         */
        private JSONArray get(String file, String param, String key) throws Exception {
            Database jParser = new Database();
            String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + file;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("bar_daf3545", param));
            JSONObject json = jParser.makeHttpRequest(url, "GET", params);
            if (json.getInt("success") != 1) {
                return new JSONArray();
            }
            return json.getJSONArray(key);
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                JSONArray a = get("/GetPropinsi.php", "-", "barcode");
                arrProvinsi = new String[a.length()];
                arrIdProvinsi = new String[a.length()];
                for (int i = 0; i < a.length(); i++) {
                    arrProvinsi[i] = a.getJSONObject(i).getString("propinsi").trim();
                    arrIdProvinsi[i] = a.getJSONObject(i).getString("idPropinsi").trim();
                }
                a = get("/GetArea.php", "-", "barcode");
                arrArea = new String[a.length()];
                arrIdArea = new String[a.length()];
                arrAreaProv = new String[a.length()];
                for (int i = 0; i < a.length(); i++) {
                    arrArea[i] = a.getJSONObject(i).getString("nama").trim();
                    arrIdArea[i] = a.getJSONObject(i).getString("idArea").trim();
                    arrAreaProv[i] = a.getJSONObject(i).getString("idPropinsi").trim();
                }
                // Accounts are requested for the session's principle id, and their array sits
                // under "data" instead of "barcode".
                a = get("/getAccountSurvey.php", session.getIdPrinciple(), "data");
                namaAccount = new String[a.length()];
                idAccount = new String[a.length()];
                for (int i = 0; i < a.length(); i++) {
                    namaAccount[i] = a.getJSONObject(i).getString("nama").trim();
                    idAccount[i] = a.getJSONObject(i).getString("idAccount").trim();
                }
            } catch (Exception e) {
                ok = false;
                // All arrays are reset together so the parallel pairs keep equal lengths and the
                // spinners are emptied instead of holding partly parsed data.
                arrProvinsi = arrIdProvinsi = arrArea = arrIdArea = arrAreaProv = namaAccount = idAccount = new String[0];
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            hideDialog();
            if (!ok) {
                Toast.makeText(AddOutletNewAcitivty.this, "Data Master Bermasalah, silahkan ulangi lagi.!", Toast.LENGTH_SHORT).show();
            }
            // Runs even after a failure, so the spinners show the empty lists and the save check
            // stops a submit.
            setList(spProvinsi, Arrays.asList(arrProvinsi));
            setList(spAccount, Arrays.asList(namaAccount));
            // Filling spAreaNew for the first province directly starts the area, kecamatan and
            // kelurahan chain.
            if (arrIdProvinsi.length > 0) {
                setSpinnerArea(arrIdProvinsi[0]);
            }
        }
    }
}
