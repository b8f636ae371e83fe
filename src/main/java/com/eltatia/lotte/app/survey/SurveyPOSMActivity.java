/*
 * Runs a site survey form of five text fields, five check boxes, four radio groups and one photo,
 * then either stores it as a local dbSurveyPOSM record or uploads it as a multipart request
 * through the injected Retrofit. Tapping the image starts one specific camera package, which
 * writes a JPEG into a fresh file on external storage. onActivityResult watermarks that capture
 * and puts the watermarked path into the ImageView's tag, and kirim_data reads that tag to decide
 * whether a photo exists, so the photo must be taken before submission. Both send paths read the
 * widgets the same way and end with saveLog and finish once the data is stored. onCreate must bind
 * views, inject Retrofit and build sessionManager before any click handler runs.
 */
package com.eltatia.lotte.app.survey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.ConstantVariable;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbSurveyPOSM;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.FileUtilsNew;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.UploadUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SurveyPOSMActivity extends BaseActivity {

    /**
     * Filled by the injector in onCreate; used both to create ServiceAPI and to build the
     * converter that parses error bodies.
     */
    @Inject
    Retrofit retrofit;
    /**
     * Not injected but built in onCreate; supplies the user id, outlet id, outlet name and user
     * name used in records, logs and the watermark.
     */
    SessionManager sessionManager;

    @BindView(R.id.nama_pemilik)
    EditText nama_pemilik;

    @BindView(R.id.nomer_kontak)
    EditText nomer_kontak;

    @BindView(R.id.brand)
    EditText brand;

    @BindView(R.id.biaya_sewa)
    EditText biaya_sewa;

    @BindView(R.id.keterangan_lokasi)
    EditText keterangan_lokasi;

    @BindView(R.id.flag_chain)
    CheckBox flag_chain;

    @BindView(R.id.header)
    CheckBox header;

    @BindView(R.id.shopblind)
    CheckBox shopblind;

    @BindView(R.id.skirting)
    CheckBox skirting;

    @BindView(R.id.blm_terpasang)
    CheckBox blm_terpasang;

    @BindView(R.id.rg_flag_chain)
    RadioGroup rg_flag_chain;

    @BindView(R.id.rg_header)
    RadioGroup rg_header;

    @BindView(R.id.rg_shopblind)
    RadioGroup rg_shopblind;

    @BindView(R.id.rg_skirting)
    RadioGroup rg_skirting;

    @BindView(R.id.image)
    ImageView image;

    /**
     * Static, so the value set just before the camera launch is shared by every instance of this
     * activity in the process; onActivityResult reads it to find the capture.
     */
    static Uri capturedImageUri;
    /**
     * Set by SetKamera to the newly created capture file.
     */
    File file = null;

    /**
     * Views are bound after setContentView, because binding looks them up in the inflated layout;
     * injection then fills retrofit.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_posm);

        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        sessionManager = new SessionManager(this);

    }

    /**
     * Writes one dbLog row tagged "SP" with the checked-in outlet and today's date; it is called
     * only after a local save or a successful upload.
     */
    private void saveLog() {
        dbLog dbLog = new dbLog();
        dbLog.setLogName("SP");
        dbLog.setLogOutlet(sessionManager.getIDOutletCI());
        dbLog.setLogTgl(DateUtils.getDateNow());
        dbLog.save();
    }

    /**
     * Checks run in a fixed order, and the first failing one marks its field or shows an alert and
     * stops; the order of text checks is nama_pemilik, keterangan_lokasi, nomer_kontak, brand,
     * biaya_sewa, which differs from the field order above.
     */
    @OnClick(R.id.kirim_data)
    public void kirim_data() {

        if (StringUtils.isBlank(nama_pemilik.getText().toString())) {
            nama_pemilik.setError("Field tidak boleh kosong.");
            nama_pemilik.requestFocus();
            return;
        }

        if (StringUtils.isBlank(keterangan_lokasi.getText().toString())) {
            keterangan_lokasi.setError("Field tidak boleh kosong.");
            keterangan_lokasi.requestFocus();
            return;
        }

        if (StringUtils.isBlank(nomer_kontak.getText().toString())) {
            nomer_kontak.setError("Field tidak boleh kosong.");
            nomer_kontak.requestFocus();
            return;
        }

        if (StringUtils.isBlank(brand.getText().toString())) {
            brand.setError("Field tidak boleh kosong.");
            brand.requestFocus();
            return;
        }

        if (StringUtils.isBlank(biaya_sewa.getText().toString())) {
            biaya_sewa.setError("Field tidak boleh kosong.");
            biaya_sewa.requestFocus();
            return;
        }

        // At least one of the five boxes must be checked; the radio groups are not required, so an
        // unanswered group is later sent as an empty string.
        if (flag_chain.isChecked() == false && header.isChecked() == false && shopblind.isChecked() == false
                && skirting.isChecked() == false && blm_terpasang.isChecked() == false) {
            showAlert("Media terpasang harus checklist salah satu !");
            return;
        }


        // The tag is set only in onActivityResult after a successful watermark, so null means no
        // usable photo has been taken yet.
        if (image.getTag() == null) {
            showAlert("Image documentation tidak boleh kosong.");
            return;
        }

        // The positive button starts the asynchronous upload and the negative one the synchronous
        // local save; the dialog is dismissed right after either call starts.
        AlertDialog.Builder alert = new AlertDialog.Builder(SurveyPOSMActivity.this);
        alert.setTitle("KIRIM DATA");
        alert.setMessage("Kirim data mengunakan metode ?");
        alert.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sendToAPI();
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sendOfline();
                dialog.dismiss();
            }
        });
        alert.show();

    }

    /**
     * Reads the whole form into a new dbSurveyPOSM, saves it, logs it and closes the screen; it
     * assumes kirim_data has already checked the image tag, since the tag is read without a null
     * check.
     */
    private void sendOfline() {

        // When no button is checked the id stays -1 and no button is found, so the null check
        // below yields an empty string; when, for example, the second of three buttons is checked,
        // its id is found, indexOfChild gives 1, getChildAt(1) returns that button and its text
        // becomes the value.
        int checked_rg_flag_chain_id = -1;
        if (rg_flag_chain.getCheckedRadioButtonId() != -1)
            checked_rg_flag_chain_id = rg_flag_chain.getCheckedRadioButtonId();
        RadioButton rb_flag_chain = rg_flag_chain.findViewById(checked_rg_flag_chain_id);
        int radioId_flag_chain = rg_flag_chain.indexOfChild(rb_flag_chain);
        RadioButton btn_flag_chain = (RadioButton) rg_flag_chain.getChildAt(radioId_flag_chain);
        String flag_chain_value = btn_flag_chain == null || btn_flag_chain.isChecked() == false ? "" : btn_flag_chain.getText().toString();

        int checked_rg_header_id = -1;
        if (rg_header.getCheckedRadioButtonId() != -1)
            checked_rg_header_id = rg_header.getCheckedRadioButtonId();
        RadioButton rb_header = rg_header.findViewById(checked_rg_header_id);
        int radioId_header = rg_header.indexOfChild(rb_header);
        RadioButton btn_header = (RadioButton) rg_header.getChildAt(radioId_header);
        String header_value = btn_header == null || btn_header.isChecked() == false ? "" : btn_header.getText().toString();


        int checked_rg_shopblind_id = -1;
        if (rg_shopblind.getCheckedRadioButtonId() != -1)
            checked_rg_shopblind_id = rg_shopblind.getCheckedRadioButtonId();
        RadioButton rb_shopblind = rg_shopblind.findViewById(checked_rg_shopblind_id);
        int radioId_shopblind = rg_shopblind.indexOfChild(rb_shopblind);
        RadioButton btn_shopblind = (RadioButton) rg_shopblind.getChildAt(radioId_shopblind);
        String shopblind_value = btn_shopblind == null || btn_shopblind.isChecked() == false ? "" : btn_shopblind.getText().toString();


        int checked_rg_skirting_id = -1;
        if (rg_skirting.getCheckedRadioButtonId() != -1)
            checked_rg_skirting_id = rg_skirting.getCheckedRadioButtonId();
        RadioButton rb_skirting = rg_skirting.findViewById(checked_rg_skirting_id);
        int radioId_skirting = rg_skirting.indexOfChild(rb_skirting);
        RadioButton btn_skirting = (RadioButton) rg_skirting.getChildAt(radioId_skirting);
        String skirting_value = btn_skirting == null || btn_skirting.isChecked() == false ? "" : btn_skirting.getText().toString();

        // Text is taken as typed, untrimmed; blank values cannot reach here because kirim_data
        // rejects them.
        String nama_pemilik_value = nama_pemilik.getText().toString();
        String nomer_kontak_value = nomer_kontak.getText().toString();
        String brand_value = brand.getText().toString();
        String biaya_sewa_value = biaya_sewa.getText().toString();
        String keterangan_lokasi_value = keterangan_lokasi.getText().toString();

        // Holds the label text of each checked box in the fixed order flag_chain, header,
        // shopblind, skirting, blm_terpasang; with header and skirting checked it holds two
        // entries, and editing the label text in the layout changes what is stored.
        List<String> media_sudah_ada = new ArrayList<>();

        if (flag_chain.isChecked())
            media_sudah_ada.add(flag_chain.getText().toString());
        if (header.isChecked())
            media_sudah_ada.add(header.getText().toString());
        if (shopblind.isChecked())
            media_sudah_ada.add(shopblind.getText().toString());
        if (skirting.isChecked())
            media_sudah_ada.add(skirting.getText().toString());
        if (blm_terpasang.isChecked())
            media_sudah_ada.add(blm_terpasang.getText().toString());

        dbSurveyPOSM dbSurveyPOSM = new dbSurveyPOSM();

        // Stores the watermarked file path from the tag, not the image data, so the file must stay
        // on disk for the record to be usable.
        dbSurveyPOSM.setImage(image.getTag().toString());
        dbSurveyPOSM.setId_user(sessionManager.getIdUser());
        dbSurveyPOSM.setId_outlet(sessionManager.getIDOutletCI());
        dbSurveyPOSM.setNama_pemilik(nama_pemilik_value);
        dbSurveyPOSM.setNomer_kontak(nomer_kontak_value);
        dbSurveyPOSM.setKeterangan_lokasi(keterangan_lokasi_value);
        dbSurveyPOSM.setBrand(brand_value);
        dbSurveyPOSM.setBiaya_sewa(biaya_sewa_value);
        dbSurveyPOSM.setFlag_chain(flag_chain_value);
        dbSurveyPOSM.setHeader(header_value);
        dbSurveyPOSM.setShopblind(shopblind_value);
        dbSurveyPOSM.setSkirting(skirting_value);
        // The date is taken at save time, not at photo time.
        dbSurveyPOSM.setTgl(DateUtils.getDateNow());
        dbSurveyPOSM.setMedia_sudah_ada(media_sudah_ada);
        dbSurveyPOSM.save();
        saveLog();
        Toast.makeText(SurveyPOSMActivity.this, "Data berhasil di simpan.", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Builds the same values as sendOfline, so both methods must be changed together when a field
     * is added; it then wraps them as multipart parts and sends them asynchronously.
     */
    private void sendToAPI() {
        int checked_rg_flag_chain_id = -1;
        if (rg_flag_chain.getCheckedRadioButtonId() != -1)
            checked_rg_flag_chain_id = rg_flag_chain.getCheckedRadioButtonId();
        RadioButton rb_flag_chain = rg_flag_chain.findViewById(checked_rg_flag_chain_id);
        int radioId_flag_chain = rg_flag_chain.indexOfChild(rb_flag_chain);
        RadioButton btn_flag_chain = (RadioButton) rg_flag_chain.getChildAt(radioId_flag_chain);
        String flag_chain_value = btn_flag_chain == null || btn_flag_chain.isChecked() == false ? "" : btn_flag_chain.getText().toString();

        int checked_rg_header_id = -1;
        if (rg_header.getCheckedRadioButtonId() != -1)
            checked_rg_header_id = rg_header.getCheckedRadioButtonId();
        RadioButton rb_header = rg_header.findViewById(checked_rg_header_id);
        int radioId_header = rg_header.indexOfChild(rb_header);
        RadioButton btn_header = (RadioButton) rg_header.getChildAt(radioId_header);
        String header_value = btn_header == null || btn_header.isChecked() == false ? "" : btn_header.getText().toString();

        int checked_rg_shopblind_id = -1;
        if (rg_shopblind.getCheckedRadioButtonId() != -1)
            checked_rg_shopblind_id = rg_shopblind.getCheckedRadioButtonId();
        RadioButton rb_shopblind = rg_shopblind.findViewById(checked_rg_shopblind_id);
        int radioId_shopblind = rg_shopblind.indexOfChild(rb_shopblind);
        RadioButton btn_shopblind = (RadioButton) rg_shopblind.getChildAt(radioId_shopblind);
        String shopblind_value = btn_shopblind == null || btn_shopblind.isChecked() == false ? "" : btn_shopblind.getText().toString();

        int checked_rg_skirting_id = -1;
        if (rg_skirting.getCheckedRadioButtonId() != -1)
            checked_rg_skirting_id = rg_skirting.getCheckedRadioButtonId();
        RadioButton rb_skirting = rg_skirting.findViewById(checked_rg_skirting_id);
        int radioId_skirting = rg_skirting.indexOfChild(rb_skirting);
        RadioButton btn_skirting = (RadioButton) rg_skirting.getChildAt(radioId_skirting);
        String skirting_value = btn_skirting == null || btn_skirting.isChecked() == false ? "" : btn_skirting.getText().toString();

        String nama_pemilik_value = nama_pemilik.getText().toString();
        String nomer_kontak_value = nomer_kontak.getText().toString();
        String brand_value = brand.getText().toString();
        String biaya_sewa_value = biaya_sewa.getText().toString();
        String keterangan_lokasi_value = keterangan_lokasi.getText().toString();

        List<String> media_sudah_ada = new ArrayList<>();

        if (flag_chain.isChecked())
            media_sudah_ada.add(flag_chain.getText().toString());
        if (header.isChecked())
            media_sudah_ada.add(header.getText().toString());
        if (shopblind.isChecked())
            media_sudah_ada.add(shopblind.getText().toString());
        if (skirting.isChecked())
            media_sudah_ada.add(skirting.getText().toString());
        if (blm_terpasang.isChecked())
            media_sudah_ada.add(blm_terpasang.getText().toString());


        // The photo travels as a file part named "photo[]" read from the watermarked path in the
        // tag.
        MultipartBody.Part photo_part = UploadUtils.prepareFilePart("photo[]", image.getTag().toString());

        RequestBody id_user_part = UploadUtils.createPartFromString(sessionManager.getIdUser());
        RequestBody id_outlet_part = UploadUtils.createPartFromString(sessionManager.getIDOutletCI());
        RequestBody nama_pemilik_part = UploadUtils.createPartFromString(nama_pemilik_value);
        RequestBody nomer_kontak_part = UploadUtils.createPartFromString(nomer_kontak_value);
        RequestBody brand_part = UploadUtils.createPartFromString(brand_value);
        RequestBody biaya_sewa_part = UploadUtils.createPartFromString(biaya_sewa_value);
        RequestBody keterangan_lokasi_part = UploadUtils.createPartFromString(keterangan_lokasi_value);
        RequestBody flag_chain_part = UploadUtils.createPartFromString(flag_chain_value);
        RequestBody header_part = UploadUtils.createPartFromString(header_value);
        RequestBody shopblind_part = UploadUtils.createPartFromString(shopblind_value);
        RequestBody skirting_part = UploadUtils.createPartFromString(skirting_value);
        RequestBody tgl_part = UploadUtils.createPartFromString(DateUtils.getDateNow());

        // Each checked label becomes its own part, giving between one and five parts in the same
        // order as the list.
        List<RequestBody> media_sudah_ada_part = new ArrayList<>();
        for (String media : media_sudah_ada) {
            media_sudah_ada_part.add(UploadUtils.createPartFromString(media));
        }
        // The progress dialog opened here is closed in both callbacks, so every outcome of the
        // call hides it.
        showDialog("Send Data ...");
        // Arguments are matched by position to the surveyPOSM parameters; note
        // keterangan_lokasi_part comes before brand_part here.
        retrofit.create(ServiceAPI.class).surveyPOSM(
                photo_part,
                id_user_part,
                id_outlet_part,
                nama_pemilik_part,
                nomer_kontak_part,
                keterangan_lokasi_part,
                brand_part,
                biaya_sewa_part,
                flag_chain_part,
                header_part,
                shopblind_part,
                skirting_part,
                tgl_part,
                media_sudah_ada_part
        ).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                if (response.isSuccessful()) {
                    saveLog();
                    Toast.makeText(SurveyPOSMActivity.this, response.body().messages, Toast.LENGTH_LONG).show();
                    finish();
                } else {

                    // The converter comes from the same Retrofit instance, so error bodies are
                    // parsed with the same converter setup as success bodies.
                    Converter<ResponseBody, ErrorInfo> errorConverter =
                            retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    // If parsing throws IOException, errors stays null and is still handed to
                    // handleErrorzResponse.
                    ErrorInfo errors = null;
                    try {
                        errors = errorConverter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    handleErrorzResponse(errors);
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                hideDialog();
                handleFailureAPI(t);
            }
        });

    }

    /**
     * Request code 132 here must match the case in onActivityResult.
     */
    @OnClick(R.id.image)
    public void image() {
        SetKamera(132);
    }

    /**
     * Prepares an empty target file named after the current time in milliseconds (a time of
     * 123456789 ms gives 123456789.jpg), publishes it through file and capturedImageUri, then
     * hands it to the camera package or offers to install it.
     */
    private void SetKamera(int request_image_capture) {
        // Both fields are cleared first, so a failed setup never leaves the previous capture's
        // file or URI in place.
        file = null;
        capturedImageUri = null;
        Calendar cal = Calendar.getInstance();
        // This local variable shadows the field of the same name; the field is only updated at the
        // end.
        File file = new File(Environment.getExternalStorageDirectory(), (cal.getTimeInMillis() + ".jpg"));
        // An existing file of that name is deleted and recreated, so the camera always writes into
        // an empty file; a failed create is only printed, and the URI is built anyway.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        this.file = file;

        // A file URI pointing at the new file is passed to the camera as EXTRA_OUTPUT, so the
        // photo arrives in that file rather than in the result Intent.
        capturedImageUri = Uri.fromFile(file);


        // Only the package named in ConstantVariable.PACKAGE_CAMERA is targeted; if it is absent,
        // the user is offered its store page instead.
        if (FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA, getPackageManager())) {
            Intent i = new Intent();
            i.setPackage(ConstantVariable.PACKAGE_CAMERA);//Open Camera
            i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            startActivityForResult(i, request_image_capture);
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(ConstantVariable.NAME_CAMERA);
            alert.setMessage("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?");
            alert.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        // The market: link is tried first; if no app can open it,
                        // ActivityNotFoundException falls back to the web store page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    dialog.dismiss();
                }
            });
            alert.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            alert.show();
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled capture, returns early and keeps the
     * previous photo and tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 132:
                try {
                    // Resolves the static capturedImageUri set in SetKamera to a filesystem path
                    // for the watermark step.
                    String real_path = FileUtilsNew.getUriRealPath(SurveyPOSMActivity.this, capturedImageUri);
                    // Date and time are formatted separately from two Date objects made moments
                    // apart, and both strings go into the watermark.
                    SimpleDateFormat date = new SimpleDateFormat("dd MMM yyyy");
                    String date_string = date.format(new Date());
                    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
                    String time_string = time.format(new Date());

                    // Draws the user id, date, time, outlet name and user name onto the photo,
                    // with the last two text slots left empty, and returns the path of the
                    // watermarked file.
                    String pathfilewathermark = FIleUtils.decodeFileWithWatermark(getAssets(), real_path, sessionManager.getIdUser(), date_string, time_string, sessionManager.getNameOutlet(), sessionManager.getNamaUser(), "", "");

                    // Also stores the watermarked image in a folder named after the outlet.
                    FIleUtils.saveImageToFolder(pathfilewathermark, sessionManager.getNameOutlet());
                    // Setting the tag is what lets kirim_data pass its photo check; it happens
                    // only after watermarking and saving succeed.
                    image.setTag(pathfilewathermark);
                    // Loads the watermarked file into the preview, with a placeholder while it
                    // loads.
                    Picasso.with(SurveyPOSMActivity.this).load(new File(pathfilewathermark)).placeholder(R.drawable.no_media).into(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlert("Gagal memproses foto, silakan ambil foto ulang.");
                    return;
                }
                break;
        }
    }
}
