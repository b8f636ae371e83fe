/*
 * Records a promo compliance check for one promotion at the checked-in outlet. onCreate reads the
 * promotion from the "data" intent extra as JSON and shows it, and the user then answers four
 * radio groups, types a note and takes a photo. Tapping the image opens one specific external
 * camera app that writes to a fresh file, and onActivityResult watermarks that photo and stores
 * the resulting path as the ImageView tag. Submitting needs that tag and an answer in all four
 * groups, then either uploads everything as one multipart request or saves it as a local database
 * row. Both paths write a log row through saveLog and close the activity once they succeed.
 */
package com.eltatia.lotte.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.ConstantVariable;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.entity.MisionDetailInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbPromoCompliance;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.UploadUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PromoComplianceActivity extends BaseActivity {

    /**
     * Target URI for the camera output, set by SetKamera and read in onActivityResult; being
     * static, it outlives a recreated instance of this activity within the same process.
     */
    static Uri capturedImageUri;
    /**
     * Empty file in the external storage root that the camera app writes the full-size photo into.
     */
    File file = null;
    SessionManager session;
    /**
     * Promotion parsed from the intent extra; it stays null when the extra is blank, and the
     * detail line is then left unset.
     */
    MisionDetailInfo val;

    @BindView(R.id.promo_detail)
    TextView promo_detail;
    @BindView(R.id.extra_diplay)
    RadioGroup extra_diplay;
    @BindView(R.id.status_promo)
    RadioGroup status_promo;
    @BindView(R.id.pop_promo)
    RadioGroup pop_promo;
    @BindView(R.id.note)
    EditText note;
    @BindView(R.id.iamgeView)
    ImageView iamgeView;
    @BindView(R.id.harga_promo)
    RadioGroup harga_promo;
    /**
     * Price option whose checking reveals harga_promo_other; checking any other option in the
     * group hides it again.
     */
    @BindView(R.id.h)
    RadioButton h;
    @BindView(R.id.harga_promo_other)
    EditText harga_promo_other;



    /**
     * Filled in by the injector during onCreate; used to build ServiceAPI and the error body
     * converter.
     */
    @Inject
    Retrofit retrofit;


    @OnClick(R.id.kirim_data)
    public void onKiirmData() {
        // The tag holds the watermarked photo path and is set only after a successful capture, so
        // a null tag means no usable photo yet. Checks run in order, photo first and then all four
        // radio groups, because getRadioValue cannot handle an unchecked group.
        if(iamgeView.getTag()==null){
            Toast.makeText(this,"Image Documentation tidak boleh kosong.!",Toast.LENGTH_LONG).show();
        }else if(status_promo.getCheckedRadioButtonId()==-1||pop_promo.getCheckedRadioButtonId()==-1
                ||extra_diplay.getCheckedRadioButtonId()==-1||harga_promo.getCheckedRadioButtonId()==-1){
            Toast.makeText(this,"Semua pilihan harus di isi.!",Toast.LENGTH_LONG).show();
        }else {
            android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);

            alertDialogBuilder.setTitle("KIRIM DATA");
            alertDialogBuilder.setMessage("Kirim data mengunakan metode ?");
            // The positive button uploads to the server and the negative one saves to the local
            // database; dismissing the dialog does neither.
            alertDialogBuilder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendAPI();
                }
            });
            alertDialogBuilder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendToLocal();
                }
            });
            alertDialogBuilder.show();
        }
    }

    private void sendToLocal() {

        String status_key = getRadioValue(status_promo);
        String pop_key = getRadioValue(pop_promo);
        String extra_diplay_key = getRadioValue(extra_diplay);
        String note_key = note.getText().toString();
        String price_type = getRadioValue(harga_promo);
        // The free price field is hidden unless option h is checked, so any other price choice
        // stores "0"; with h checked, typing 12500 stores "12500" exactly as typed, including an
        // empty string.
        String price_other = harga_promo_other.getVisibility()==View.GONE?"0":harga_promo_other.getText().toString();

        // The row carries the same values as the upload plus the outlet name, and it keeps the
        // image as a file path rather than as file contents.
        dbPromoCompliance cmpl = new dbPromoCompliance();
                   cmpl.setImage(iamgeView.getTag().toString());
                   cmpl.setId_promo(val.id);
                   cmpl.setId_user(session.getIdUser());
                   cmpl.setId_outlet(session.getIDOutletCI());
                   cmpl.setStatus_promo(status_key);
                   cmpl.setPop_promo(pop_key);
                   cmpl.setExtra_diplay(extra_diplay_key);
                   cmpl.setNoted(note_key);
                   cmpl.setTgl(DateUtils.getDateNow());
                   cmpl.setPrice_type(price_type);
                   cmpl.setPrice_other(price_other);
                   cmpl.setNama_outlet(session.getNameOutlet());
               cmpl.save();
               // The log row is written for a local save exactly as it is for a successful upload.
               saveLog();
        Toast.makeText(this,"Data berhasil di simpan di local",Toast.LENGTH_LONG).show();
        finish();


    }

    private void sendAPI() {
        String status_key = getRadioValue(status_promo);
        String pop_key = getRadioValue(pop_promo);
        String extra_diplay_key = getRadioValue(extra_diplay);
        String note_key = note.getText().toString();
        String price_type = getRadioValue(harga_promo);
        String price_other = harga_promo_other.getVisibility()==View.GONE?"0":harga_promo_other.getText().toString();

        // The photo is sent as the file part named file_doc, read from the path stored in the tag.
        MultipartBody.Part imageImusr = UploadUtils.prepareFilePart("file_doc", iamgeView.getTag().toString());

        RequestBody k1 = UploadUtils.createPartFromString(val.id);
        RequestBody k2 = UploadUtils.createPartFromString(session.getIdUser());
        RequestBody k3 = UploadUtils.createPartFromString(session.getIDOutletCI());
        RequestBody k4 = UploadUtils.createPartFromString(status_key);
        RequestBody k5 = UploadUtils.createPartFromString(pop_key);
        RequestBody k6 = UploadUtils.createPartFromString(extra_diplay_key);
        RequestBody k7 = UploadUtils.createPartFromString(note_key);
        RequestBody k8 = UploadUtils.createPartFromString(DateUtils.getDateNow());
        RequestBody k9 = UploadUtils.createPartFromString(price_type);
        RequestBody k10 = UploadUtils.createPartFromString(price_other);

        showDialog("Sending Data");
        // Parts go in the parameter order of insertPromoCompliance, which puts the date part k8
        // fourth, right after the outlet id and ahead of the radio answers.
        retrofit.create(ServiceAPI.class)
                .insertPromoCompliance(imageImusr,k1,k2,k3,k8,k4,k5,k6,k7,k9,k10)
                .enqueue(new Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                        hideDialog();
                        // Only a 2xx response logs and closes the screen; on an error or failure
                        // the activity stays open with its inputs, so the user can retry or choose
                        // the offline path.
                        if (response.isSuccessful()) {

                            saveLog();

                            String messages = "Success";
                            // An empty body still counts as success and shows the default text.
                            if(response.body()!=null){
                                messages = response.body().messages;
                            }
                            Toast.makeText(PromoComplianceActivity.this,messages,Toast.LENGTH_LONG).show();

                            finish();

                        } else {

                            // Uses the same Retrofit instance's converter to parse the error body
                            // as ErrorInfo; if parsing throws, a null ErrorInfo is passed on to
                            // handleErrorzResponse.
                            Converter<ResponseBody, ErrorInfo> errorConverter =
                                    retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                            ErrorInfo error;
                            try {
                                error = errorConverter.convert(response.errorBody());
                            } catch (IOException e) {
                                e.printStackTrace();
                                error = null;
                            }

                            handleErrorzResponse(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponses> call, Throwable t) {
                        hideDialog();
                        // Reached on a network-level failure, such as no connection, where no HTTP
                        // response arrived at all.
                        handleFailureAPI(t);

                    }
                });

    }

    /**
     * Returns the label text of the checked button, not its id. With no button checked, the lookup
     * yields null and getText throws, so onKiirmData asks for a selection in every group first.
     */
    public String getRadioValue(RadioGroup mGroup) {
        // indexOfChild returns -1 when the checked button is not a direct child of the group, and
        // getChildAt(-1) then yields null.
        RadioButton selectedRadioButton = (RadioButton)mGroup.getChildAt(mGroup.indexOfChild(mGroup.findViewById(mGroup.getCheckedRadioButtonId())));
        return selectedRadioButton.getText().toString();
    }
    @OnClick(R.id.iamgeView)
    public void iamgeView() {
        // Request code 6 is the value onActivityResult checks before it processes the photo.
        SetKamera(6);
    }

    private void SetKamera(int code) {
        file = null;
        capturedImageUri = null;
        Calendar cal = Calendar.getInstance();
        // The file is named by the current time in milliseconds, for example 1234567890123.jpg. An
        // existing file with that name is deleted and recreated so the capture starts from an
        // empty file. Creation errors are only printed, and the URI is built regardless.
        file = new File(Environment.getExternalStorageDirectory(), (cal.getTimeInMillis()) + ".jpg");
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
        capturedImageUri = Uri.fromFile(file);

        boolean isOpenCamera = false;

        // Only the one camera package named in ConstantVariable is used; if it is not installed,
        // the user is offered its store page instead of a generic capture intent.
        isOpenCamera = FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA,getPackageManager());


        if(isOpenCamera) {
            Intent in = new Intent();
            in.setPackage(ConstantVariable.PACKAGE_CAMERA);
            in.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app write the full image to the prepared file instead
            // of returning a thumbnail in the result intent.
            in.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            startActivityForResult(in, code);
        }else {
            android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(ConstantVariable.NAME_CAMERA);
            alertDialogBuilder.setMessage("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?");
            alertDialogBuilder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        // The market: link needs a store app; without one,
                        // ActivityNotFoundException falls back to the web page for the same
                        // package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the camera keeps any earlier photo and its tag.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 6) {
            // A failed watermark leaves the tag and preview unchanged, and asks for the photo
            // again.
            try {

                String imagePath = capturedImageUri.toString().substring(6);
                // Date and time reach the watermark as separate strings in dd MMM yyyy and
                // HH:mm:ss form, together with the user id, outlet name and user name.
                String zn = new SimpleDateFormat("dd MMM yyyy").format(new Date());
                String ln = new SimpleDateFormat("HH:mm:ss").format(new Date());

                // The path returned by the watermark helper becomes both the tag and the preview
                // source, so that file is what both submit paths send.
                String medianame=FIleUtils.decodeFileWithWatermark(getAssets(),imagePath,session.getIdUser(),zn,ln,session.getNameOutlet(),session.getNamaUser(),"","");
                iamgeView.setTag(medianame);
                Picasso.with(this)
                        .load(new File(medianame))
                        .placeholder(R.drawable.no_media)
                        .into(iamgeView);
            } catch (Exception ex) {
                Toast.makeText(this, "Foto gagal diproses, silahkan ulangi.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Adds a log row with the fixed name PAU, the checked-in outlet and the current date; it runs
     * after a local save or a successful upload.
     */
    private void saveLog(){
        dbLog lg =new dbLog();
        lg.setLogName("PAU");
        lg.setLogOutlet(session.getIDOutletCI());
        lg.setLogTgl(DateUtils.getDateNow());
        lg.save();

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_compliance_data);
        // Views must be bound before the detail text and the listener below use them, and
        // injection fills retrofit before any send can run.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        session = new SessionManager(this);



        // Expects a JSON MisionDetailInfo under the "data" extra; the detail line joins its type,
        // mechanism and target price.
        String value = getIntent().getExtras().getString("data");
        if (!StringUtils.isBlank(value)) {
            val = new Gson().fromJson(value, MisionDetailInfo.class);
        }

        if (val != null) {
            promo_detail.setText(val.promotion_type + ", " + val.mechanism + " @ " + val.target_harga_promo);
        }

        harga_promo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Runs on every change in the price group, so switching away from h hides the
                // field again and both send paths then ignore its text.
                if(h.isChecked()){
                    harga_promo_other.setVisibility(View.VISIBLE);
                }else {
                    harga_promo_other.setVisibility(View.GONE);
                }
            }
        });

    }
}
