/*
 * Lets the user build a list of POSM rows for the checked-in outlet and upload them together in
 * one multipart request. onCreate loads the type and status names from the local tables and wires
 * the add and send buttons, and addView inflates one row at a time. Tapping a row's image records
 * that ImageView and opens the camera. onActivityResult then stamps the photo and stores its path
 * as the view's tag. onKirim checks every row, builds parallel part lists and sends them; only a
 * successful reply writes the day's log row and closes the screen.
 */
package com.eltatia.lotte.app.stockproduct;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbPOSMStatus;
import com.eltatia.lotte.app.db.dbPOSMType;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.UploadUtils;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * POSM report at the checked-in outlet (DialogMenuActivation posm_menu): one row per POSM with a
 * photo, its type and status (from the synced dbPOSMType/dbPOSMStatus), quantity and note, sent
 * to api/posm. The component injects nothing here (no-op injector), so the screen builds its own
 * Retrofit on the same base URL.
 */
public class POSMActivity extends BaseActivity {

    private TextView namaOutletText;
    /**
     * Each child is one inflated item_posm row, and onKirim reads the rows in child order, so
     * position i in every upload list describes the i-th row still on screen.
     */
    private LinearLayout containerPOSM;

    private SessionManager session;
    /**
     * Besides creating the ServiceAPI proxy, this instance converts failed response bodies into
     * ErrorInfo.
     */
    private Retrofit retrofit;

    /**
     * Names filled once in onCreate; every row added later gets a spinner backed by these same
     * lists.
     */
    private List<String> types = new ArrayList<>();
    private List<String> statuses = new ArrayList<>();

    /** Set before the camera starts; the photo is written there through EXTRA_OUTPUT. */
    static Uri capturedImageUri;
    /** The ImageView whose tap started the camera; it shows the photo and keeps its path as tag. */
    private View imageViewClick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posm);
        session = new SessionManager(this);
        // Retrofit needs a base URL ending in "/", hence the trailing slash after the folder
        // segment.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        namaOutletText = (TextView) findViewById(R.id.nama_outlet_text);
        containerPOSM = (LinearLayout) findViewById(R.id.container_posm);
        namaOutletText.setText(session.getNameOutlet());

        for (dbPOSMType type : LitePal.findAll(dbPOSMType.class)) {
            types.add(type.getNama());
        }
        for (dbPOSMStatus status : LitePal.findAll(dbPOSMStatus.class)) {
            statuses.add(status.getNama());
        }
        // An empty table only raises the alert and the screen stays open; rows can still be added,
        // but their spinner has no item, so onKirim refuses them at the null-selection check.
        if (types.isEmpty() || statuses.isEmpty()) {
            showAlert("Data POSM belum ada. Lakukan Sycn Data Product terlebih dahulu.");
        }

        findViewById(R.id.add_posm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addView();
            }
        });
        findViewById(R.id.send_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKirim();
            }
        });
    }

    private ArrayAdapter<String> getArrayAdapter(List<String> list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * The row view is final so the delete listener removes exactly this row and no other.
     */
    private void addView() {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_posm, null);
        ((Spinner) view.findViewById(R.id.posm_type)).setAdapter(getArrayAdapter(types));
        ((Spinner) view.findViewById(R.id.posm_status)).setAdapter(getArrayAdapter(statuses));
        view.findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult only receives the request code, so the tapped ImageView is
                // remembered here; 132 must match the code checked there.
                imageViewClick = v;
                SetKamera(132);
            }
        });
        view.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A removed row no longer takes part in onKirim, because that method reads only
                // the container's current children.
                containerPOSM.removeView(view);
            }
        });
        containerPOSM.addView(view);
    }

    /**
     * The first row that fails a check stops the whole send with a toast and no request is made.
     * For two valid rows, photo[], type, status, quantity, image and ket each hold two parts, in
     * row order.
     */
    private void onKirim() {
        if (containerPOSM.getChildCount() <= 0) {
            Toast.makeText(this, "Tidak ada data POSM.", Toast.LENGTH_LONG).show();
            return;
        }
        List<MultipartBody.Part> photos = new ArrayList<>();
        List<RequestBody> image = new ArrayList<>();
        List<RequestBody> type = new ArrayList<>();
        List<RequestBody> status = new ArrayList<>();
        List<RequestBody> quantity = new ArrayList<>();
        List<RequestBody> ket = new ArrayList<>();
        for (int i = 0; i < containerPOSM.getChildCount(); i++) {
            View row = containerPOSM.getChildAt(i);
            ImageView iv = (ImageView) row.findViewById(R.id.imageView);
            Spinner spType = (Spinner) row.findViewById(R.id.posm_type);
            Spinner spStatus = (Spinner) row.findViewById(R.id.posm_status);
            EditText qty = (EditText) row.findViewById(R.id.qty);
            EditText keterangan = (EditText) row.findViewById(R.id.ketGambar);

            // The tag is set only after a photo has been stamped in onActivityResult, so a row
            // whose camera was never used, or whose stamping failed, still has a null tag.
            if (iv.getTag() == null) {
                Toast.makeText(this, "Image POSM ada yang kosong.", Toast.LENGTH_LONG).show();
                return;
            }
            // getSelectedItem is null when the spinner's list is empty.
            if (spType.getSelectedItem() == null || spStatus.getSelectedItem() == null) {
                Toast.makeText(this, "Tipe dan status POSM harus dipilih.", Toast.LENGTH_LONG).show();
                return;
            }
            // Quantity is only checked for being non-empty; the trimmed text is sent as it is,
            // without parsing it as a number.
            if (qty.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Quantity POSM tidak boleh kosong.", Toast.LENGTH_LONG).show();
                return;
            }
            String path = iv.getTag().toString();
            photos.add(UploadUtils.prepareFilePart("photo[]", path));
            // Sends only the file name of the stamped photo, of the form "<idUser>_<millis>.jpg",
            // next to the file part built from the same path.
            image.add(UploadUtils.createPartFromString(new File(path).getName()));
            type.add(UploadUtils.createPartFromString(spType.getSelectedItem().toString()));
            status.add(UploadUtils.createPartFromString(spStatus.getSelectedItem().toString()));
            quantity.add(UploadUtils.createPartFromString(qty.getText().toString().trim()));
            ket.add(UploadUtils.createPartFromString(keterangan.getText().toString().trim()));
        }

        // The dialog is shown only after validation, so the early returns above never leave it
        // open.
        showDialog("Sending Data");
        // User, principle and outlet ids go once for the whole batch, while the five lists carry
        // one part per row.
        retrofit.create(ServiceAPI.class)
                .insertPOSM(photos,
                        UploadUtils.createPartFromString(session.getIdUser()),
                        UploadUtils.createPartFromString(session.getIdPrinciple()),
                        UploadUtils.createPartFromString(session.getIDOutletCI()),
                        type, status, quantity, image, ket)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                        // Hidden first on every response, successful or not.
                        hideDialog();
                        if (response.isSuccessful()) {
                            // The log row is written only for a successful HTTP status, before the
                            // screen is closed.
                            saveLog();
                            String message = response.body() == null || response.body().messages == null
                                    ? "Success" : response.body().messages;
                            Toast.makeText(POSMActivity.this, message, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            // If the error body cannot be converted, the exception is printed,
                            // error stays null, and null is passed on to handleErrorzResponse.
                            Converter<ResponseBody, ErrorInfo> errorConverter =
                                    retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                            ErrorInfo error = null;
                            try {
                                error = errorConverter.convert(response.errorBody());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handleErrorzResponse(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponses> call, Throwable t) {
                        hideDialog();
                        // Network or parsing failures arrive here instead of in onResponse.
                        handleFailureAPI(t);
                    }
                });
    }

    /** "PP" is the day's PROMO & POSM mark (HomeFragment.TARGET_KEY). */
    private void saveLog() {
        // Each successful send adds one more dbLog row with the outlet and today's date as
        // "yyyy-MM-dd"; a second send on the same day adds a duplicate.
        dbLog log = new dbLog();
        log.setLogName("PP");
        log.setLogOutlet(session.getIDOutletCI());
        log.setLogTgl(DateUtils.getDateNow());
        log.save();
    }

    private void SetKamera(int kodekamera) {
        // When Open Camera is missing, openCamera only shows its download dialog, yet the new
        // file's uri is still stored here; no result with code 132 follows.
        capturedImageUri = FIleUtils.openCamera(this, kodekamera);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled camera, and a result with no remembered
        // ImageView.
        if (requestCode != 132 || resultCode != RESULT_OK || imageViewClick == null) {
            return;
        }
        try {
            // Stamps the photo with the outlet name as place, keeps a copy in that outlet's
            // folder, shows it, and sets the tag that onKirim requires; on failure the tag keeps
            // its previous value.
            FIleUtils.showStampedPhoto(this, capturedImageUri, (ImageView) imageViewClick, session, session.getNameOutlet(), true);
        } catch (Exception e) {
            Toast.makeText(this, "Foto gagal diproses.", Toast.LENGTH_LONG).show();
        }
    }
}
