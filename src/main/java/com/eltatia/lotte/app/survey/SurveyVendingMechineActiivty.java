/*
 * Collects one vending-machine survey for the outlet held in the session. The survey holds a
 * watermarked photo, an operator and a machine type picked from lists loaded from the server, the
 * machine form, the payment system, branding text and up to twelve advertisement lines. onCreate
 * binds the views, receives the injected Retrofit, wires the listeners that show or hide the extra
 * inputs, and starts two fetches that fill the spinners. Tapping the image launches a camera
 * capture, and the processed photo path is kept as the ImageView tag, which kirim_data requires.
 * The form is then either uploaded as a multipart request or saved as a local row, and each path
 * writes a log entry and closes the screen.
 */
package com.eltatia.lotte.app.survey;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.eltatia.lotte.app.data.entity.SurveyKateogiInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.response.SurveyKateogiResponse;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbSurveyVendingMechine;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.FileUtilsNew;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.UploadUtils;
import com.eltatia.lotte.app.widget.FormInputSpinnerView;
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

/**
 * Form state lives in the bound views themselves, plus the photo path in the image tag and the
 * static capture URI.
 */
public class SurveyVendingMechineActiivty extends BaseActivity {

    /**
     * Tapping it starts a capture. Its tag holds the processed photo path and stays null until a
     * capture succeeds, which kirim_data checks before sending.
     */
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tipe_mesin)
    RadioGroup tipe_mesin;
    @BindView(R.id.branding_striker)
    EditText branding_striker;
    /**
     * Shown only while the radio bound as led is checked, and only then are iklan1 to iklan12
     * collected.
     */
    @BindView(R.id.container_iklan)
    LinearLayout container_iklan;
    @BindView(R.id.sistem_pembayaran)
    RadioGroup sistem_pembayaran;


    @BindView(R.id.operator)
    FormInputSpinnerView operator;
    @BindView(R.id.jenis_mesin)
    FormInputSpinnerView jenis_mesin;

    /**
     * Shown when the machine-type spinner value equals "Lainnya" ignoring case. While it is
     * visible, its text replaces the spinner value as the machine type.
     */
    @BindView(R.id.tipe_mesin_other)
    EditText tipe_mesin_other;
    /**
     * Shown only while the radio bound as lainnya is checked, and its text then replaces that
     * radio's label as the payment system.
     */
    @BindView(R.id.payment_other)
    EditText payment_other;
    @BindView(R.id.iklan1)
    EditText iklan1;
    @BindView(R.id.iklan2)
    EditText iklan2;
    @BindView(R.id.iklan3)
    EditText iklan3;
    @BindView(R.id.iklan4)
    EditText iklan4;
    @BindView(R.id.iklan5)
    EditText iklan5;
    @BindView(R.id.iklan6)
    EditText iklan6;
    @BindView(R.id.iklan7)
    EditText iklan7;
    @BindView(R.id.iklan8)
    EditText iklan8;
    @BindView(R.id.iklan9)
    EditText iklan9;
    @BindView(R.id.iklan10)
    EditText iklan10;
    @BindView(R.id.iklan11)
    EditText iklan11;
    @BindView(R.id.iklan12)
    EditText iklan12;


    /**
     * The payment radio whose check reveals payment_other.
     */
    @BindView(R.id.j)
    RadioButton lainnya;
    /**
     * The machine-form radio whose check reveals container_iklan.
     */
    @BindView(R.id.g)
    RadioButton led;


    /**
     * Filled by the members injector during onCreate, and it must be set before the fetches below
     * call create on it.
     */
    @Inject
    Retrofit retrofit;
    /**
     * Supplies the user and outlet ids and names used in records, logs and the watermark.
     */
    SessionManager sessionManager;

    /**
     * Target file of the current capture, replaced on each SetKamera call.
     */
    File file = null;
    /**
     * Being static, it outlives this instance within the process, so onActivityResult reads the
     * URI of the last capture started.
     */
    static Uri capturedImageUri = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_vending_mechine);
        // Views must be bound before the listeners and fetches below touch them.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        sessionManager = new SessionManager(this);
        // Every change in the group checks only the led button, so picking any other option hides
        // the advertisement block, and the send methods then ignore its fields.
        tipe_mesin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (led.isChecked()) {
                    container_iklan.setVisibility(View.VISIBLE);
                } else {
                    container_iklan.setVisibility(View.GONE);
                }
            }
        });

        // Same pattern for payment: only the lainnya radio reveals the free-text payment field.
        sistem_pembayaran.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (lainnya.isChecked()) {
                    payment_other.setVisibility(View.VISIBLE);
                } else {
                    payment_other.setVisibility(View.GONE);
                }
            }
        });
        // Both requests run at once, and each spinner shows its own loading state until its
        // response or failure arrives.
        this.fetchNamaOperator();
        this.fetchJenisMesin();
    }

    /**
     * Fills the operator spinner with the nama of each returned entry, in server order. On failure
     * or a non-2xx response, loading is hidden and no values are set.
     */
    private void fetchNamaOperator() {
        operator.showLoading();
        retrofit.create(ServiceAPI.class).getSurveyOperator().enqueue(new Callback<SurveyKateogiResponse>() {
            @Override
            public void onResponse(Call<SurveyKateogiResponse> call, Response<SurveyKateogiResponse> response) {
                operator.hideLoading();
                if (response.isSuccessful()) {
                    // A successful response is expected to carry a body with a value list, and an
                    // empty list gives an empty suggestion list.
                    List<SurveyKateogiInfo> list = response.body().value;
                    List<String> namaOp = new ArrayList<>();
                    for (SurveyKateogiInfo surveyKateogiInfo : list) {
                        namaOp.add(surveyKateogiInfo.nama);
                    }
                    operator.setAutoCompleteValue(namaOp);
                }
            }

            @Override
            public void onFailure(Call<SurveyKateogiResponse> call, Throwable t) {
                operator.hideLoading();
            }
        });
    }

    /**
     * Loads the machine-type names the same way, and only on success also attaches the "Lainnya"
     * listener.
     */
    private void fetchJenisMesin() {
        jenis_mesin.showLoading();
        retrofit.create(ServiceAPI.class).getSurveyType().enqueue(new Callback<SurveyKateogiResponse>() {
            @Override
            public void onResponse(Call<SurveyKateogiResponse> call, Response<SurveyKateogiResponse> response) {
                jenis_mesin.hideLoading();
                if (response.isSuccessful()) {
                    List<SurveyKateogiInfo> list = response.body().value;
                    List<String> mesin = new ArrayList<>();
                    for (SurveyKateogiInfo surveyKateogiInfo : list) {
                        mesin.add(surveyKateogiInfo.nama);
                    }
                    jenis_mesin.setAutoCompleteValue(mesin);
                    // The listener is attached only after a successful load, so when this request
                    // fails, tipe_mesin_other is never shown.
                    setSpinnerListner();
                }
            }

            @Override
            public void onFailure(Call<SurveyKateogiResponse> call, Throwable t) {
                jenis_mesin.hideLoading();
            }
        });
    }


    private void setSpinnerListner() {
        jenis_mesin.setListener(new FormInputSpinnerView.SpinnerListener() {
            @Override
            public void onSpinnerSelected(String value) {
                // For example, "lainnya" or "LAINNYA" shows the free-text field, and any other
                // value hides it, so the spinner text is used again.
                if (value.equalsIgnoreCase("Lainnya")) {
                    tipe_mesin_other.setVisibility(View.VISIBLE);
                } else {
                    tipe_mesin_other.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Validates the two required inputs, then asks how to send. Nothing is stored or uploaded
     * until one of the two dialog buttons is pressed.
     */
    @OnClick(R.id.kirim_data)
    public void kirim_data() {
        // Branding text is the only required text field, so the error is shown on it and focus
        // moves there.
        if (StringUtils.isBlank(branding_striker.getText().toString())) {
            branding_striker.setError("Field tidak boleh kosong.");
            branding_striker.requestFocus();
            return;
        }
        // The tag is set only after a photo has been processed, so this blocks sending without
        // one.
        if (this.image.getTag() == null) {
            showAlert("Image documentasi tidak boleh kosong.");
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("KIRIM DATA");
        dialog.setMessage("Kirim data mengunakan metode ?");
        dialog.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // sendToAPI shows its own progress dialog and closes the activity only when the
                // server accepts the data.
                sendToAPI();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendOfline();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Writes a "VM" log row with the current outlet and date. It is called after a local save or
     * after a successful upload, never on an error.
     */
    private void saveLog() {
        dbLog log = new dbLog();
        log.setLogName("VM");
        log.setLogOutlet(sessionManager.getIDOutletCI());
        log.setLogTgl(DateUtils.getDateNow());
        log.save();
    }

    /**
     * Reads the form with the same rules as sendToAPI but stores it as a dbSurveyVendingMechine
     * row, keeping the photo as a path string, not as a file.
     */
    private void sendOfline() {
        String _tipeMesin = "";
        int selectedId = this.tipe_mesin.getCheckedRadioButtonId();
        // -1 means no radio is checked, leaving an empty string. Otherwise the checked id is
        // mapped to its child index to read the button's visible label.
        if (selectedId != -1) {
            int radioId = this.tipe_mesin.getCheckedRadioButtonId();
            View radioButton = this.tipe_mesin.findViewById(radioId);
            int idx = this.tipe_mesin.indexOfChild(radioButton);
            RadioButton r = (RadioButton) this.tipe_mesin.getChildAt(idx);
            _tipeMesin = (String) r.getText();
        }
        String _sistemPembayaran = "";
        int selectedId2 = this.sistem_pembayaran.getCheckedRadioButtonId();
        if (selectedId2 != -1) {
            int radioId2 = this.sistem_pembayaran.getCheckedRadioButtonId();
            View radioButton2 = this.sistem_pembayaran.findViewById(radioId2);
            int idx2 = this.sistem_pembayaran.indexOfChild(radioButton2);
            RadioButton r2 = (RadioButton) this.sistem_pembayaran.getChildAt(idx2);
            _sistemPembayaran = (String) r2.getText();
        }
        // Visibility decides which value wins: the free-text payment overrides the radio label
        // only while its field is shown, even if it is empty.
        if (payment_other.getVisibility() == View.VISIBLE) {
            _sistemPembayaran = payment_other.getText().toString();
        }
        String _namaoperator = this.operator.getInputText();
        String _jeinsMesin = this.jenis_mesin.getInputText();
        // The same override applies to the machine type: while the field is visible, its text
        // replaces the spinner value.
        if (tipe_mesin_other.getVisibility() == View.VISIBLE) {
            _jeinsMesin = tipe_mesin_other.getText().toString();
        }
        String _brandingMesin = this.branding_striker.getText().toString();
        // Stays empty unless the advertisement block is visible.
        String _iklan = "";

        List<String> _tampungIklan = new ArrayList<>();
        // Blank entries are skipped and the rest are joined with ";" in field order. For example,
        // iklan1 "A", iklan2 blank and iklan3 "B" give "A;B".
        if (container_iklan.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isBlank(iklan1.getText().toString())) {
                _tampungIklan.add(iklan1.getText().toString());
            }
            if (!StringUtils.isBlank(iklan2.getText().toString())) {
                _tampungIklan.add(iklan2.getText().toString());
            }
            if (!StringUtils.isBlank(iklan3.getText().toString())) {
                _tampungIklan.add(iklan3.getText().toString());
            }
            if (!StringUtils.isBlank(iklan4.getText().toString())) {
                _tampungIklan.add(iklan4.getText().toString());
            }
            if (!StringUtils.isBlank(iklan5.getText().toString())) {
                _tampungIklan.add(iklan5.getText().toString());
            }
            if (!StringUtils.isBlank(iklan6.getText().toString())) {
                _tampungIklan.add(iklan6.getText().toString());
            }
            if (!StringUtils.isBlank(iklan7.getText().toString())) {
                _tampungIklan.add(iklan7.getText().toString());
            }
            if (!StringUtils.isBlank(iklan8.getText().toString())) {
                _tampungIklan.add(iklan8.getText().toString());
            }
            if (!StringUtils.isBlank(iklan9.getText().toString())) {
                _tampungIklan.add(iklan9.getText().toString());
            }
            if (!StringUtils.isBlank(iklan10.getText().toString())) {
                _tampungIklan.add(iklan10.getText().toString());
            }
            if (!StringUtils.isBlank(iklan11.getText().toString())) {
                _tampungIklan.add(iklan11.getText().toString());
            }
            if (!StringUtils.isBlank(iklan12.getText().toString())) {
                _tampungIklan.add(iklan12.getText().toString());
            }
            _iklan = TextUtils.join(";", _tampungIklan);
        }
        dbSurveyVendingMechine vm = new dbSurveyVendingMechine();
        vm.setId_user(sessionManager.getIdUser());
        vm.setId_outlet(sessionManager.getIDOutletCI());
        // kirim_data has already checked that the tag is non-null before this method can run.
        vm.setImage(this.image.getTag().toString());
        vm.setNama_operator(_namaoperator);
        vm.setJenis_mesin(_jeinsMesin);
        vm.setBranding_striker(_brandingMesin);
        vm.setIklan(_iklan);
        vm.setTipe_mesin(_tipeMesin);
        vm.setSistem_pembayaran(_sistemPembayaran);
        vm.setTgl(DateUtils.getDateNow());
        // The row is saved before the log, and the activity always finishes afterwards, since no
        // error path exists here.
        vm.save();
        this.saveLog();
        Toast.makeText(this, "Data berhasil di simpan.", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Builds the same values as sendOfline and posts them as one multipart request. On success it
     * logs and closes the form; on an error it hands the parsed error or the throwable to
     * BaseActivity handlers.
     */
    private void sendToAPI() {
        String _tipeMesin = "";
        int selectedId = this.tipe_mesin.getCheckedRadioButtonId();
        // Same radio lookup as in sendOfline: an empty string when nothing is checked, otherwise
        // the checked button's label.
        if (selectedId != -1) {
            int radioId = this.tipe_mesin.getCheckedRadioButtonId();
            View radioButton = this.tipe_mesin.findViewById(radioId);
            int idx = this.tipe_mesin.indexOfChild(radioButton);
            RadioButton r = (RadioButton) this.tipe_mesin.getChildAt(idx);
            _tipeMesin = (String) r.getText();
        }
        String _sistemPembayaran = "";
        int selectedId2 = this.sistem_pembayaran.getCheckedRadioButtonId();
        if (selectedId2 != -1) {
            int radioId2 = this.sistem_pembayaran.getCheckedRadioButtonId();
            View radioButton2 = this.sistem_pembayaran.findViewById(radioId2);
            int idx2 = this.sistem_pembayaran.indexOfChild(radioButton2);
            RadioButton r2 = (RadioButton) this.sistem_pembayaran.getChildAt(idx2);
            _sistemPembayaran = (String) r2.getText();
        }

        if (payment_other.getVisibility() == View.VISIBLE) {
            _sistemPembayaran = payment_other.getText().toString();
        }


        String _namaoperator = this.operator.getInputText();
        String _jeinsMesin = this.jenis_mesin.getInputText();

        if (tipe_mesin_other.getVisibility() == View.VISIBLE) {
            _jeinsMesin = tipe_mesin_other.getText().toString();
        }

        String _brandingMesin = this.branding_striker.getText().toString();
        String _iklan = "";

        List<String> _tampungIklan = new ArrayList<>();
        // Advertisement lines are joined with ";" after dropping blanks, exactly as in sendOfline.
        if (container_iklan.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isBlank(iklan1.getText().toString())) {
                _tampungIklan.add(iklan1.getText().toString());
            }
            if (!StringUtils.isBlank(iklan2.getText().toString())) {
                _tampungIklan.add(iklan2.getText().toString());
            }
            if (!StringUtils.isBlank(iklan3.getText().toString())) {
                _tampungIklan.add(iklan3.getText().toString());
            }
            if (!StringUtils.isBlank(iklan4.getText().toString())) {
                _tampungIklan.add(iklan4.getText().toString());
            }
            if (!StringUtils.isBlank(iklan5.getText().toString())) {
                _tampungIklan.add(iklan5.getText().toString());
            }
            if (!StringUtils.isBlank(iklan6.getText().toString())) {
                _tampungIklan.add(iklan6.getText().toString());
            }
            if (!StringUtils.isBlank(iklan7.getText().toString())) {
                _tampungIklan.add(iklan7.getText().toString());
            }
            if (!StringUtils.isBlank(iklan8.getText().toString())) {
                _tampungIklan.add(iklan8.getText().toString());
            }
            if (!StringUtils.isBlank(iklan9.getText().toString())) {
                _tampungIklan.add(iklan9.getText().toString());
            }
            if (!StringUtils.isBlank(iklan10.getText().toString())) {
                _tampungIklan.add(iklan10.getText().toString());
            }
            if (!StringUtils.isBlank(iklan11.getText().toString())) {
                _tampungIklan.add(iklan11.getText().toString());
            }
            if (!StringUtils.isBlank(iklan12.getText().toString())) {
                _tampungIklan.add(iklan12.getText().toString());
            }
            _iklan = TextUtils.join(";", _tampungIklan);
        }

        // The photo file is read from the path in the image tag and sent under the part name
        // photo[]. Every other value becomes a plain text part.
        MultipartBody.Part image = UploadUtils.prepareFilePart("photo[]", this.image.getTag().toString());
        RequestBody idUser = UploadUtils.createPartFromString(sessionManager.getIdUser());
        RequestBody idOutlet = UploadUtils.createPartFromString(sessionManager.getIDOutletCI());
        RequestBody namaOperator = UploadUtils.createPartFromString(_namaoperator);
        RequestBody jenisMesin = UploadUtils.createPartFromString(_jeinsMesin);
        RequestBody brandingMesin = UploadUtils.createPartFromString(_brandingMesin);
        RequestBody iklan = UploadUtils.createPartFromString(_iklan);
        RequestBody tipeMesin = UploadUtils.createPartFromString(_tipeMesin);
        RequestBody sistemOembayaran = UploadUtils.createPartFromString(_sistemPembayaran);
        RequestBody tgl = UploadUtils.createPartFromString(DateUtils.getDateNow());

        // The progress dialog is hidden in both callbacks, so it never outlives the request.
        showDialog("Send Data ...");

        // Parts are passed by position, so their order must follow the parameter order of
        // ServiceAPI.surveyVendingMechine, which is not the order they are built in above.
        retrofit.create(ServiceAPI.class).surveyVendingMechine(image, idUser, idOutlet, namaOperator, jenisMesin,
                brandingMesin, tipeMesin, iklan, sistemOembayaran, tgl).enqueue(new Callback<SuccessResponses>() {
            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                // Only a 2xx response writes the log and closes the form, and the server's
                // messages text becomes the toast.
                if (response.isSuccessful()) {
                    saveLog();
                    Toast.makeText(SurveyVendingMechineActiivty.this, response.body().messages, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // A non-2xx body is parsed into ErrorInfo with the converter configured on
                    // this Retrofit. If parsing throws, null is passed to handleErrorzResponse.
                    Converter<ResponseBody, ErrorInfo> converter =
                            retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    ErrorInfo error;
                    try {
                        error = converter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = null;
                    }
                    handleErrorzResponse(error);
                }
            }

            // Network or conversion failures leave the form open with its data intact, so the user
            // can send again.
            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                hideDialog();
                handleFailureAPI(t);
            }
        });
    }

    /**
     * 132 is the request code that onActivityResult matches to process the capture.
     */
    @OnClick(R.id.image)
    public void image() {
        this.SetKamera(132);
    }

    /**
     * Creates an empty file at the external storage root, named after the current time in
     * milliseconds with a .jpg suffix, then asks the configured camera package to write the
     * capture there. It prompts to install that package if it is absent.
     */
    private void SetKamera(int requestCode) {
        Calendar cal;
        // Both fields are cleared before being rebuilt, so a failure below cannot leave the
        // previous capture's target in place.
        file = null;
        capturedImageUri = null;
        cal = Calendar.getInstance();
        file = new File(Environment.getExternalStorageDirectory(), ((cal.getTimeInMillis()) + ".jpg"));
        // An existing file of the same name is deleted and recreated, so each capture starts from
        // an empty file. Creation errors are only printed.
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
        // This file URI goes out as EXTRA_OUTPUT and is resolved back to a path in
        // onActivityResult.
        capturedImageUri = Uri.fromFile(file);

        // Photos may only be taken with the Open Camera app
        if (FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA, getPackageManager())) {
            Intent photoIntent3 = new Intent();
            // Setting the package limits the capture intent to that single app, so no chooser
            // appears.
            photoIntent3.setPackage(ConstantVariable.PACKAGE_CAMERA);
            photoIntent3.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            photoIntent3.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            startActivityForResult(photoIntent3, requestCode);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(ConstantVariable.NAME_CAMERA);
            dialog.setMessage("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?");
            dialog.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Tries the store app's market scheme first, then falls back to the web
                        // page when no app handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    } catch (ActivityNotFoundException anfe2) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Cancelled or failed results return early, so any earlier photo and its tag stay unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Only the capture started by image is processed.
        if (requestCode == 132) {
            try {
                // Resolves the capture URI to a file path, which the watermark step reads.
                String picturePath = FileUtilsNew.getUriRealPath(SurveyVendingMechineActiivty.this, capturedImageUri);
                // The stamp uses a day, abbreviated month and year date plus a separate 24-hour
                // time, both taken from the moment the result arrives.
                String p = new SimpleDateFormat("dd MMM yyyy").format(new Date());
                String w = new SimpleDateFormat("HH:mm:ss").format(new Date());
                // The watermark carries the user id, date, time, outlet name and user name, with
                // the last two text arguments left empty. The returned path is used from here on.
                String _pictPath = FIleUtils.decodeFileWithWatermark(
                        getAssets(),
                        picturePath,
                        sessionManager.getIdUser(),
                        p,
                        w,
                        sessionManager.getNameOutlet(),
                        sessionManager.getNamaUser(),
                        "",
                        ""
                );
                FIleUtils.saveImageToFolder(_pictPath, sessionManager.getNameOutlet());
                // The tag is set only after watermarking succeeds, and it is the value kirim_data
                // checks and the send methods read.
                this.image.setTag(_pictPath);

                // Picasso loads the watermarked file into the view and shows the no_media drawable
                // until it is ready.
                Picasso.with(this)
                        .load(new File(_pictPath))
                        .placeholder(R.drawable.no_media)
                        .into(this.image);
            } catch (Exception e) {
                e.printStackTrace();
                showAlert("Foto gagal diproses, silakan ambil ulang foto.");
            }
        }
    }
}
