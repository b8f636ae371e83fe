/*
 * An activity that records a check-in or check-out at an outlet. It reads a DataCO sent as the
 * JSON extra "data", shows its fields and lets the user take photos with an external camera app.
 * Each photo is watermarked. The two fixed photo slots keep their paths in the session, and each
 * extra row keeps its path in its image view's tag. On send, sendData first fills the
 * index-aligned lists listImage and ketImage. Then sendToAPI uploads them as multipart, or
 * sendToLocal saves them as a dbCI row. Either way setAfterCICO updates the session before
 * finishActivty picks the next screen.
 */
package com.eltatia.lotte.app;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.activity.ManageOutletActivity;
import com.eltatia.lotte.app.activity.WorkNewActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbCI;
import com.eltatia.lotte.app.dialog.DialogLembur;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.model.DataCheckin;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.FileUtilsNew;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.UploadUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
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

public class SetResult extends BaseActivity implements View.OnClickListener {
    /**
     * These type constants are compared case-insensitively against data.type. EXTRA_CI and
     * EXTRA_CO are also used as the tag of rows saved locally.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_CI = "ci";
    public static final String EXTRA_CO = "co";
    @Inject
    Retrofit retrofit;
    @BindView(R.id.container_add_image)
    LinearLayout containerAddFoto;
    /**
     * Set by SetKamera just before the camera is launched and read back in onActivityResult. It is
     * static, so it is shared by every instance in the process.
     */
    static Uri capturedImageUri;
    TextView TVnamaAccount, TVnamaArea, TVnamaOutlet, TVnamaProvinsi, TvnamaUser, Tvdate;
    EditText EKET1, EKET2;
    ImageView IMG1, IMG2;
    /**
     * GMR1 and GMR2 keep the latest watermarked paths. sendData reads the session's IMG1 and IMG2
     * instead, so the session copy is what gets sent.
     */
    String GMR1 = "", GMR2 = "", KET1 = "", KET2 = "";
    ConnectionDetector cd;
    FloatingActionButton KIRIM, bCaptureCamera;
    DataCO data;
    private View imageViewClick;
    private Button kirimData;
    private SessionManager session;
    /**
     * These two lists stay index-aligned: ketImage.get(i) is the caption for listImage.get(i). The
     * first two entries are always the fixed slots, which may hold "0" when empty.
     */
    List<String> listImage = new ArrayList<>();
    List<String> ketImage = new ArrayList<>();

    @OnClick(R.id.add_product)
    public void addProductClick() {
        adView();
    }

    /**
     * Adds one extra photo row with an image and a caption. The image's tag stays null until a
     * photo is captured for it, and sendData refuses to send while any row has no tag.
     */
    private void adView() {
        final View products = LayoutInflater.from(this).inflate(R.layout.item_foto_ci, null);
        final ImageView deleteButton = (ImageView) products.findViewById(R.id.delete_button);
        final ImageView imgProduct = (ImageView) products.findViewById(R.id.imageView);

        //click image product
        imgProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers which row was tapped, so that a result with request code 3 in
                // onActivityResult tags the right image.
                imageViewClick = v;
                SetKamera(3);
            }
        });

        //delete button removes this photo row
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                containerAddFoto.removeView(products);
            }
        });
        containerAddFoto.addView(products);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(5);
        this.setContentView(R.layout.setresult);
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        session = new SessionManager(this);
        cd = new ConnectionDetector(getApplicationContext());

        // A user id of "0" in the session is treated as a logged-out user.
        if (session.getIdUser().equalsIgnoreCase("0")) {
            Toast.makeText(this, "Login Expired, Anda terdeteksi Fake GPS, Silahkan Login Kembali.!", Toast.LENGTH_LONG).show();
            finish();
        }

        getIntent().getExtras();
        String dataIntent = getIntent().getStringExtra("data");
        // data is only parsed when the extra is non-blank. Otherwise it stays null and the check
        // below closes the screen.
        if (!StringUtils.isBlank(dataIntent))
            data = new Gson().fromJson(dataIntent, DataCO.class);

        if (data == null) {
            Toast.makeText(this, "Data Kosong", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // setVar must run before the listener calls below, because it is what assigns KIRIM,
        // kirimData and bCaptureCamera.
        setVar();

        KIRIM.setOnClickListener(this);
        kirimData.setOnClickListener(this);

        bCaptureCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataManager.NN = 1;
                // Opens the still-image camera without asking for a result, so a photo taken this
                // way is not put into any slot.
                String icon = MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA;
                Intent takePictureIntent = new Intent(icon);
                startActivity(takePictureIntent);
            }
        });

        setImageView();

        if (data.type.equalsIgnoreCase(EXTRA_CI)) {
            getSupportActionBar().setTitle("Cek In");
        } else {
            getSupportActionBar().setTitle("Cek Out");
        }
    }

    private void setVar() {
        TVnamaAccount = (TextView) findViewById(R.id.tvnamaAccount);
        TVnamaArea = (TextView) findViewById(R.id.tvnamaArea);
        TVnamaOutlet = (TextView) findViewById(R.id.tvnamaOutlet);
        TVnamaProvinsi = (TextView) findViewById(R.id.tvnamaProvinsi);
        TvnamaUser = (TextView) findViewById(R.id.tvNamaUser);
        Tvdate = (TextView) findViewById(R.id.tvDate);
        kirimData = findViewById(R.id.kirim_data);

        IMG1 = findViewById(R.id.imageView1);
        IMG2 = (ImageView) findViewById(R.id.imageView2);

        EKET1 = (EditText) findViewById(R.id.ketGambar1);
        EKET2 = (EditText) findViewById(R.id.ketGambar2);

        IMG1.setOnClickListener(this);
        IMG2.setOnClickListener(this);

        TVnamaAccount.setText(data.namaAccount);
        TVnamaArea.setText(data.namaArea);
        TVnamaOutlet.setText(data.namaOutlet);
        TVnamaProvinsi.setText(data.namaProvinsi);
        TvnamaUser.setText(data.namaUser);
        Tvdate.setText(data.dateNow + " " + data.timeNow);

        KIRIM = findViewById(R.id.bKIRIM);
        bCaptureCamera = findViewById(R.id.bCaptureKamera);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bKIRIM:
            case R.id.kirim_data:
                // For principle "13", a check-in asks for the attendance type through DialogLembur
                // and stores the choice in the session. The later check-out reuses that stored
                // type. Every other principle always sends "absen".
                if (session.getIdPrinciple().equalsIgnoreCase("13")) {
                    if (!data.type.equalsIgnoreCase(EXTRA_CI)) {
                        sendData(session.getAbsenType());
                    } else {
                        DialogLembur dialogLembur = new DialogLembur();
                        dialogLembur.setListener(new DialogLembur.Listener() {
                            @Override
                            public void onSubmit(String absenType) {
                                session.setAbsenType(absenType);
                                sendData(absenType);
                            }
                        });
                        dialogLembur.show(getFragmentManager(), "DialogLembur");
                    }
                } else {
                    sendData("absen");
                }
                break;
            case R.id.imageView1:
                SetKamera(1);
                break;
            case R.id.imageView2:
                SetKamera(2);
                break;
        }
    }

    private void sendData(final String type) {

        //check manual setting time
        if (FIleUtils.isManualSettingTime(this)) {
            Toast.makeText(this, "Pengaturan jam harus mode otomatis", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // At least one fixed slot must hold a photo, and extra rows do not count toward this. For
        // example, IMG1 "0" with IMG2 holding a path passes.
        if ((session.getIMG1().equalsIgnoreCase("0")) &&
                (session.getIMG2().equalsIgnoreCase("0"))) {
            Toast.makeText(this, "Gambar Harus di capture minimal 1 !.", Toast.LENGTH_SHORT).show();
        } else {
            KET1 = EKET1.getText().toString().trim();
            KET2 = EKET2.getText().toString().trim();
            // The lists are cleared first, so pressing send again does not append duplicate
            // entries.
            listImage.clear();
            ketImage.clear();
            listImage.add(session.getIMG1());
            listImage.add(session.getIMG2());

            // Check-out captions get a suffix. For example, "depan" becomes "depan (Cek Out)".
            if (data.type.equalsIgnoreCase("ci")) {
                ketImage.add(KET1);
                ketImage.add(KET2);
            } else {
                ketImage.add(KET1 + " (Cek Out)");
                ketImage.add(KET2 + " (Cek Out)");
            }

            // Appends each tagged extra row after the two fixed slots. Any row without a photo
            // aborts the whole send, leaving the lists partly filled until the next clear.
            for (int i = 0; i < containerAddFoto.getChildCount(); i++) {
                View row = containerAddFoto.getChildAt(i);
                final ImageView img = (ImageView) row.findViewById(R.id.imageView);
                EditText ketGambar = (EditText) row.findViewById(R.id.ketGambar);
                if (img.getTag() != null) {
                    listImage.add(img.getTag().toString());
                    if (data.type.equalsIgnoreCase(EXTRA_CI)) {
                        ketImage.add(ketGambar.getText().toString());
                    } else {
                        ketImage.add(ketGambar.getText().toString() + " (Cek Out)");
                    }
                } else {
                    Toast.makeText(this, "Image tambahan ada yang belum diisi.", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // The user chooses between uploading now and saving offline. Both choices use the
            // lists built above.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("KIRIM DATA");
            alertDialog.setMessage("Kirim data mengunakan metode ?");

            alertDialog.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendToAPI(type);
                }
            });

            alertDialog.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendToLocal(type);
                }
            });

            // Showing Alert Message
            alertDialog.show();
        }
    }

    private void sendToAPI(String type) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        List<RequestBody> requestBodyList = new ArrayList<>();

        // i follows the position in listImage even when a slot is skipped, so captions stay
        // aligned. For example, ["0", "/a.jpg"] produces one part whose caption is
        // ketImage.get(1).
        int i = 0;
        for (String imagePath : listImage) {
            if (!StringUtils.isBlank(imagePath) && !imagePath.equalsIgnoreCase("0")) {
                parts.add(UploadUtils.prepareFilePart("photo[]", imagePath));
                requestBodyList.add(UploadUtils.createPartFromString(ketImage.get(i)));
            }
            i++;
        }

        RequestBody OutletOBJ, LatOBJ, LanOBJ, namaUserOBJ, timeNowOBJ, dateNowOBJ, TimeAbsenOBJ, namaOutletOBJ, typeOBJ;
        OutletOBJ = UploadUtils.createPartFromString(data.IDoutlet);
        LatOBJ = UploadUtils.createPartFromString(data.LAT);
        LanOBJ = UploadUtils.createPartFromString(data.LOLAT);
        namaUserOBJ = UploadUtils.createPartFromString(session.getIdUser());
        timeNowOBJ = UploadUtils.createPartFromString(data.timeNow);
        dateNowOBJ = UploadUtils.createPartFromString(data.dateNow);
        TimeAbsenOBJ = UploadUtils.createPartFromString(String.valueOf(session.getTimeStampCI()));
        namaOutletOBJ = UploadUtils.createPartFromString(data.namaOutlet);
        // The server receives "CI" or "CO", derived from data.type rather than from the attendance
        // type argument.
        typeOBJ = data.type.equalsIgnoreCase("ci") ? UploadUtils.createPartFromString("CI") : UploadUtils.createPartFromString("CO");

        Callback<SuccessResponses> callback = new Callback<SuccessResponses>() {

            @Override
            public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                hideDialog();
                if (response.isSuccessful()) {
                    Toast.makeText(SetResult.this, response.body().messages, Toast.LENGTH_LONG).show();

                    // Session state is updated before finishActivty, so the next screen sees the
                    // new check-in or check-out state.
                    setAfterCICO();

                    //go to next activty
                    finishActivty(response.body().value);

                } else {
                    // Parses the error body with the Retrofit converter. If conversion throws
                    // IOException, realErrorInfo stays null and null is passed on.
                    Converter<ResponseBody, ErrorInfo> errorConverter =
                            retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                    ErrorInfo realErrorInfo = null;
                    try {
                        realErrorInfo = errorConverter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    handleErrorzResponse(realErrorInfo);
                }
            }

            @Override
            public void onFailure(Call<SuccessResponses> call, Throwable t) {
                hideDialog();
                handleFailureAPI(t);
            }
        };

        showDialog("Sending Data");
        // The attendance type "lembur" selects the absenLembur endpoint, and every other type uses
        // absen. Both receive the same parts.
        if (type.equalsIgnoreCase("lembur")) {

            retrofit.create(ServiceAPI.class).absenLembur(parts, OutletOBJ, LatOBJ, LanOBJ, namaUserOBJ, timeNowOBJ, dateNowOBJ,
                    TimeAbsenOBJ, namaOutletOBJ, typeOBJ, requestBodyList).enqueue(callback);
        } else {
            retrofit.create(ServiceAPI.class).absen(parts, OutletOBJ, LatOBJ, LanOBJ, namaUserOBJ, timeNowOBJ, dateNowOBJ,
                    TimeAbsenOBJ, namaOutletOBJ, typeOBJ, requestBodyList).enqueue(callback);
        }
    }

    private void setAfterCICO() {
        // After a check-in, the two fixed slots are cleared so that check-out photos start fresh.
        // The outlet, its coordinates and a DataCheckin snapshot are kept in the session, and the
        // check-in flag is set to false.
        if (data.type.equalsIgnoreCase(EXTRA_CI)) {
            session.setIMG1("0");
            session.setIMG2("0");
            session.setIsChekin(false);
            session.setNameOutlet(data.namaOutlet);
            session.setIDOutletCI(data.IDoutlet);
            session.setKodeOutlet(data.IDoutlet);

            //set lat lot
            session.setLAT(data.LAT);
            session.setLOT(data.LOLAT);
            session.setNotifSend(false);

            DataCheckin userData = new DataCheckin(
                    data.IDoutlet,
                    data.namaOutlet,
                    data.namaArea,
                    data.namaAccount,
                    data.LAT,
                    data.LOLAT,
                    data.namaProvinsi,
                    data.dateNow,
                    data.timeNow);
            session.setUserDataCI(userData);
        } else {
            // After a check-out, the flag is set to true, outlet fields are reset to "0", the
            // timestamp to 0 and image slots one to six to "0".
            session.setIsChekin(true);
            session.setNameOutlet("0");
            session.setTimeStampCI(0);
            session.setIDOutletCI("0");
            session.setKodeOutlet("0");
            session.setIMG1("0");
            session.setIMG2("0");
            session.setIMG3("0");
            session.setIMG4("0");
            session.setIMG5("0");
            session.setIMG6("0");
        }
    }

    /**
     * Saves the same lists as the upload, including "0" entries for empty fixed slots, which
     * sendToAPI would skip. It then updates the session as a successful upload does.
     */
    private void sendToLocal(String type) {
        dbCI dbCI = new dbCI();
        dbCI.setIdOutlet(data.IDoutlet);
        dbCI.setLatitude(data.LAT);
        dbCI.setLongitude(data.LOLAT);
        dbCI.setIdUser(session.getIdUser());
        dbCI.setTime(data.timeNow);
        dbCI.setDate(data.dateNow);
        dbCI.setTimeStamp(session.getTimeStampCI());
        dbCI.setPathImage(listImage);
        dbCI.setKetImage(ketImage);
        dbCI.setNamaOutlet(data.namaOutlet);
        dbCI.setType(type);

        if (data.type.equalsIgnoreCase(EXTRA_CI)) {
            dbCI.setTag(EXTRA_CI);
        } else {
            dbCI.setTag(EXTRA_CO);
        }
        dbCI.save();

        setAfterCICO();

        //finish
        Toast.makeText(this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        // An empty value means a check-out shows the DURATION dialog with no message.
        finishActivty("");
    }

    private void finishActivty(String value) {
        // Each exit from either dialog, whether by button or by cancel, sets RESULT_OK and
        // finishes this activity.
        if (data.type.equalsIgnoreCase(EXTRA_CI)) {
            session.setIDOutletPO(data.IDoutlet);
            session.setNamaOutletSPG(data.namaOutlet);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("MENU");
            builder.setMessage("Choose menu");
            builder.setNegativeButton("LISTING PRODUCT", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(SetResult.this, ManageOutletActivity.class));
                    setResult(RESULT_OK);
                    finish();
                }
            }).setPositiveButton("ACTIIVTY", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(SetResult.this, WorkNewActivity.class));
                    setResult(RESULT_OK);
                    finish();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    setResult(RESULT_OK);
                    finish();
                }
            }).show();
        } else {
            showAller(value);
        }
    }

    private void showAller(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("DURATION");
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(SetResult.this, WorkNewActivity.class));
                setResult(RESULT_OK);
                finish();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setResult(RESULT_OK);
                finish();
            }
        }).show();
    }

    File file = null;

    private void SetKamera(int id) {

        // Builds a new file in the external storage root, named by the current time in
        // milliseconds. If that name already exists, it is deleted and created again.
        file = null;
        capturedImageUri = null;

        Calendar c = Calendar.getInstance();

        file = new File(Environment.getExternalStorageDirectory(), c.getTimeInMillis() + ".jpg");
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
        // The request code id tells onActivityResult which slot gets the result: 1 and 2 are the
        // fixed images, 3 is the last tapped extra row.
        capturedImageUri = Uri.fromFile(file);

        // The camera is only launched in the one package named by ConstantVariable.PACKAGE_CAMERA.
        // Otherwise the user is offered its store page, using the market scheme first and the web
        // page when no activity handles that scheme.
        if (FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA, getPackageManager())) {
            Intent cameraIntent = new Intent();
            cameraIntent.setPackage(ConstantVariable.PACKAGE_CAMERA);
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            startActivityForResult(cameraIntent, id);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(ConstantVariable.NAME_CAMERA);
            builder.setMessage("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?");
            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    dialog.dismiss();
                }
            }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Only slots whose session value is not "0" are loaded, so an empty slot keeps whatever its
     * view already shows.
     */
    private void setImageView() {
        if (!session.getIMG1().equalsIgnoreCase("0")) {
            Picasso.with(this).load(new File(session.getIMG1()))
                    .placeholder(R.drawable.no_media).into(IMG1);
        }
        if (!session.getIMG2().equalsIgnoreCase("0")) {
            Picasso.with(this).load(new File(session.getIMG2()))
                    .placeholder(R.drawable.no_media).into(IMG2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //check back from camera
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures change no slot.
        if (resultCode != RESULT_OK) return;

        String path_file;

        try {
            if (requestCode == 1) {
                path_file = FileUtilsNew.getUriRealPath(this, capturedImageUri);
                // this.data is the DataCO field; the parameter data shadows it here. The watermark
                // text combines user id, date, time, outlet, user name, province and area.
                String newImg = FIleUtils.decodeFileWithWatermark(getAssets(), path_file, session.getIdUser(),
                        this.data.dateNow, this.data.timeNow, this.data.namaOutlet, session.getNamaUser(),
                        this.data.namaProvinsi, this.data.namaArea);

                // Only the fixed slots also save a copy into a folder for the outlet and store the
                // path in the session. Request code 3 instead tags the remembered row image.
                FIleUtils.saveImageToFolder(newImg, this.data.namaOutlet);
                GMR1 = newImg;
                session.setIMG1(GMR1);
            } else if (requestCode == 2) {
                path_file = FileUtilsNew.getUriRealPath(this, capturedImageUri);
                String newImg = FIleUtils.decodeFileWithWatermark(getAssets(), path_file, session.getIdUser(),
                        this.data.dateNow, this.data.timeNow, this.data.namaOutlet, session.getNamaUser(),
                        this.data.namaProvinsi, this.data.namaArea);

                FIleUtils.saveImageToFolder(newImg, this.data.namaOutlet);
                GMR2 = newImg;
                session.setIMG2(GMR2);
            } else if (requestCode == 3) {

                path_file = FileUtilsNew.getUriRealPath(this, capturedImageUri);
                String newImg = FIleUtils.decodeFileWithWatermark(getAssets(), path_file, session.getIdUser(),
                        this.data.dateNow, this.data.timeNow, this.data.namaOutlet, session.getNamaUser(),
                        this.data.namaProvinsi, this.data.namaArea);

                final ImageView imgId = (ImageView) imageViewClick;
                imgId.setTag(newImg);
                Picasso.with(this).load(new File(newImg))
                        .placeholder(R.drawable.no_media).into(imgId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Gagal memproses gambar, silahkan ambil ulang.", Toast.LENGTH_LONG).show();
        }
        setImageView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setImageView();

        // Replaces the DataCO parsed from the intent with the copy held by the session. onResume
        // runs after onCreate, so later sends use the session's copy.
        data = session.getDataCO();
        if (FIleUtils.isManualSettingTime(this)) {
            Toast.makeText(this, "Pengaturan jam harus mode otomatis", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
    }
}
