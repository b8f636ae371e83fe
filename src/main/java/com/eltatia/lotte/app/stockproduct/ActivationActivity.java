/*
 * Lets a user build a list of activation photo rows for the current outlet and then either upload
 * them to the server or store them in the local database. Each row holds a watermarked camera
 * photo, a program, a date-range period and a further section of choices. Program and period names
 * load asynchronously from local tables into lists that back every row's spinners. Tapping a row's
 * image starts a camera app that writes to a fresh file; the result handler watermarks that file
 * and stores its path in the image view's tag. Sending first checks every row and copies its
 * values into lists indexed by row, which both send paths then read by the same index.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.ConnectionDetector;
import com.eltatia.lotte.app.ConstantVariable;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.BaseActivity;
import com.eltatia.lotte.app.data.entity.ErrorInfo;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbActivationData;
import com.eltatia.lotte.app.db.dbActivationPeriode;
import com.eltatia.lotte.app.db.dbActivationProgram;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.dialog.DateRangeDialog;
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

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivationActivity extends BaseActivity {

    /**
     * Lists filled by onKirim, one entry per row in on-screen order; sendToLocal and sendAPI read
     * entry i of each list together as one record.
     */
    List<String> listImage = new ArrayList<>();
    List<String> listKetImage = new ArrayList<>();
    List<String> listProgram = new ArrayList<>();
    List<String> listPeriode = new ArrayList<>();
    List<String> listClassCategory = new ArrayList<>();
    List<String> listOutletCustomer = new ArrayList<>();
    List<String> listWeek = new ArrayList<>();
    List<String> listByChannel = new ArrayList<>();

    /**
     * Names read from the local tables by getDataOffline. Every row's spinner adapter wraps these
     * list objects, so the load callbacks clear and refill them in place instead of replacing
     * them.
     */
    List<String> Program = new ArrayList<>();
    List<String> Periode = new ArrayList<>();
    List<String> ClassCategory = new ArrayList<>();
    List<String> OutletCustomer = new ArrayList<>();
    List<String> Week = new ArrayList<>();
    List<String> Channel = new ArrayList<>();

    @BindView(R.id.nama_outlet_text)                 TextView nama_outlet_text;
    @BindView(R.id.container_add_image)              LinearLayout containerAddFoto;

    SessionManager session;
    ConnectionDetector cd;

    /**
     * URI of the file the camera app is asked to write to. SetKamera sets it and onActivityResult
     * reads it back; being static, it is shared by all instances of this activity.
     */
    static Uri capturedImageUri;
    /**
     * Row image view tapped last; the camera result is tagged on and shown in this view.
     */
    private View imageViewClick;

    /**
     * Filled by the injection call in onCreate; used both to build the service and to convert
     * error bodies.
     */
    @Inject Retrofit retrofit;

    /**
     * Target file of the latest capture, replaced on each SetKamera call.
     */
    File file = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentation);
        // Views must be bound before the outlet name is written to nama_outlet_text below.
        ButterKnife.bind(this);
        ((Application) getApplication()).obtain().inject(this);
        session = new SessionManager(this);
        cd = new ConnectionDetector(this);
        nama_outlet_text.setText(session.getNameOutlet());
        // Spinner names load in the background while the layout is already on screen.
        getDataOffline();
    }
    
    /**
     * Starts two independent asynchronous reads, one for periods and one for programs, behind one
     * progress dialog. Each callback rebuilds its own list from the rows' names and calls
     * hideDialog, whichever finishes first.
     */
    public void getDataOffline() {
        showDialog("Get Data");
        DataSupport.findAllAsync(dbActivationPeriode.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                Periode.clear();
                // The untyped callback list is cast to the table type requested in the call above.
                for (dbActivationPeriode activationPeriode : (List<dbActivationPeriode>) t) {
                    Periode.add(activationPeriode.getNama());
                }
                hideDialog();
            }
        });

        DataSupport.findAllAsync(dbActivationProgram.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                Program.clear();
                for (dbActivationProgram activationProgram : (List<dbActivationProgram>) t) {
                    Program.add(activationProgram.getNama());
                }
                hideDialog();
            }
        });
    }

    /**
     * Writes a log row tagged "ACT" for the checked-in outlet with today's date. It runs only
     * after a local save or a successful upload.
     */
    private void saveLog() {
        dbLog Log = new dbLog();
        Log.setLogName("ACT");
        Log.setLogOutlet(session.getIDOutletCI());
        Log.setLogTgl(DateUtils.getDateNow());
        Log.save();
    }

    @OnClick(R.id.add_image)
    public void addImageClick() {
        adView();
    }

    /**
     * Checks rows in order and stops at the first row lacking a photo, a period or a program,
     * showing a message for it; nothing is sent then. If all rows pass, asks whether to upload or
     * save locally.
     */
    @OnClick(R.id.bKIRIM)
    public void onKirim() {
        if (containerAddFoto.getChildCount() <= 0) {
            Toast.makeText(this,"Tidak ada image dokumentasi.",Toast.LENGTH_LONG).show();
            return;
        }
        // These four lists are emptied so that a repeated send does not append to entries from an
        // earlier attempt.
        listImage.clear();
        listKetImage.clear();
        listPeriode.clear();
        listProgram.clear();
        for (int i = 0; i < containerAddFoto.getChildCount(); i++) {
            ImageView iv = (ImageView) containerAddFoto.getChildAt(i).findViewById(R.id.imageView);

            EditText etKeterangan = (EditText) containerAddFoto.getChildAt(i).findViewById(R.id.ketGambar);

            Spinner prog = (Spinner) containerAddFoto.getChildAt(i).findViewById(R.id.program);

            TextView posm_periode = (TextView) containerAddFoto.getChildAt(i).findViewById(R.id.posm_periode);

            LinearLayout container_added = (LinearLayout) containerAddFoto.getChildAt(i).findViewById(R.id.container_added);

            Spinner class_category = (Spinner) containerAddFoto.getChildAt(i).findViewById(R.id.class_category);

            Spinner chanel = (Spinner) containerAddFoto.getChildAt(i).findViewById(R.id.chanel);

            Spinner outlet_customer = (Spinner) containerAddFoto.getChildAt(i).findViewById(R.id.outlet_customer);

            Spinner week = (Spinner) containerAddFoto.getChildAt(i).findViewById(R.id.week);

            // The tag holds the watermarked path set in onActivityResult, so a null tag means no
            // photo was taken for this row.
            if (iv.getTag() == null) {
                Toast.makeText(this,"Image dokumentasi ada yang kosong.",Toast.LENGTH_LONG).show();
                return;
            }

            // The period text is filled only through the date range dialog opened from the row.
            if (posm_periode.getText().toString().equalsIgnoreCase("")){
                Toast.makeText(this,"Periode tidak boleh kosong",Toast.LENGTH_LONG).show();
                return;
            }

            if (prog.getSelectedItem() == null) {
                Toast.makeText(this,"Program tidak boleh kosong",Toast.LENGTH_LONG).show();
                return;
            }

            // Values are appended in row order, so index i in each list belongs to the same row.
            listImage.add(iv.getTag().toString());
            listKetImage.add(etKeterangan.getText().toString());
            listProgram.add(prog.getSelectedItem().toString());
            listPeriode.add(posm_periode.getText().toString());

            // While the extra section is hidden, its choices are stored as empty strings and week
            // as "0".
            if (container_added.getVisibility() == View.GONE) {
                listClassCategory.add("");
                listByChannel.add("");
                listOutletCustomer.add("");
                listWeek.add("0");
            }else {
                listClassCategory.add(class_category.getSelectedItem().toString());
                listByChannel.add(chanel.getSelectedItem().toString());
                listOutletCustomer.add(outlet_customer.getSelectedItem().toString());
                listWeek.add(week.getSelectedItem().toString());
            }

        }

        // The user's choice picks the path: the positive button uploads, the negative one saves to
        // the local database.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Kirim data mengunakan metode ?");
        builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendAPI();
            }
        });
        builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendToLocal();
            }
        });
        builder.show();

    }

    /**
     * Saves one local record per photo path that is neither blank nor "0". Its other fields come
     * from the same index, and user, outlet and principle come from the session. Then it logs,
     * shows a message and closes the activity.
     */
    private void sendToLocal() {
        int i = 0;
        for (String image : listImage) {
            if (!StringUtils.isBlank(image) && !image.equalsIgnoreCase("0")) {
                dbActivationData data = new dbActivationData();
                data.setPhoto(image);
                data.setProgram(listProgram.get(i));
                data.setPeriode(listPeriode.get(i));
                data.setClass_category(listClassCategory.get(i));
                data.setChannel(listByChannel.get(i));
                data.setOutlet_customer(listOutletCustomer.get(i));
                data.setWeek(listWeek.get(i));
                data.setKeterangan_image(listKetImage.get(i));
                data.setId_outlet(session.getIDOutletCI());
                data.setId_principle(session.getIdPrinciple());
                data.setNama_outlet(session.getNameOutlet());
                data.setId_user(session.getIdUser());
                data.setTgl(DateUtils.getDateNow());
                data.save();
            }
            // The index advances for skipped paths too, so it stays aligned with the other lists.
            // For paths ["a","0","c"], rows 0 and 2 are saved, each with its own program and
            // period.
            i++;
        }
        saveLog();
        Toast.makeText(this, "Data berhasil disimpan di local", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Builds one multipart request with a file part named "photo[]" per photo and one text part
     * per field per photo, all in the same order, so entry n of each list describes the same
     * photo. Paths that are blank or "0" are skipped in every list alike.
     */
    private void sendAPI() {

        List<MultipartBody.Part> photos = new ArrayList<>();
        List<RequestBody> photo = new ArrayList<>();
        List<RequestBody> program = new ArrayList<>();
        List<RequestBody> periode = new ArrayList<>();
        List<RequestBody> class_category = new ArrayList<>();
        List<RequestBody> channel = new ArrayList<>();
        List<RequestBody> outlet_customer = new ArrayList<>();
        List<RequestBody> week = new ArrayList<>();

        List<RequestBody> keterangan_image = new ArrayList<>();

        int i = 0;
        for (String image : listImage) {
            if (!StringUtils.isBlank(image) && !image.equalsIgnoreCase("0")) {
                photos.add(UploadUtils.prepareFilePart("photo[]",image));
                photo.add(UploadUtils.createPartFromString(image));
                program.add(UploadUtils.createPartFromString(listProgram.get(i)));
                periode.add(UploadUtils.createPartFromString(listPeriode.get(i)));
                class_category.add(UploadUtils.createPartFromString(listClassCategory.get(i)));
                channel.add(UploadUtils.createPartFromString(listByChannel.get(i)));
                outlet_customer.add(UploadUtils.createPartFromString(listOutletCustomer.get(i)));
                week.add(UploadUtils.createPartFromString(listWeek.get(i)));
                keterangan_image.add(UploadUtils.createPartFromString(listKetImage.get(i)));
            }
            i++;
        }

        // These fields are sent once per request, not once per photo.
        RequestBody id_user = UploadUtils.createPartFromString(session.getIdUser());
        RequestBody id_principle = UploadUtils.createPartFromString(session.getIdPrinciple());
        RequestBody id_outet = UploadUtils.createPartFromString(session.getIDOutletCI());
        RequestBody tgl = UploadUtils.createPartFromString(DateUtils.getDateNow());

        showDialog("Sending Data");
        retrofit.create(ServiceAPI.class)
                .activation(photos,
                        id_user,
                        id_principle,
                        id_outet,
                        tgl,
                        photo,
                        program,
                        periode,
                        class_category,
                        channel,
                        outlet_customer,
                        week,
                        keterangan_image)
                .enqueue(new retrofit2.Callback<SuccessResponses>() {
                    @Override
                    public void onResponse(Call<SuccessResponses> call, Response<SuccessResponses> response) {
                        hideDialog();
                        if (response.isSuccessful()) {
                            saveLog();
                            Toast.makeText(ActivationActivity.this, response.body().messages, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Converter<ResponseBody, ErrorInfo> errorConverter =
                                    retrofit.responseBodyConverter(ErrorInfo.class, new Annotation[0]);
                            ErrorInfo error = null;
                            try {
                                error = errorConverter.convert(response.errorBody());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            handleErrorzResponse(error);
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
     * Inflates one row and appends it to the container. Its period field is filled as "start -
     * end" from a date range dialog. Its image opens the camera with request code 132, and its
     * delete button removes only this row's view.
     */
    private void adView() {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_activation, null);
        ImageView deleteButton = (ImageView) view.findViewById(R.id.delete_button);
        final LinearLayout container_addeds = (LinearLayout) view.findViewById(R.id.container_added);
        ImageView iv = (ImageView) view.findViewById(R.id.imageView);

        final TextView posm_periode = (TextView) view.findViewById(R.id.posm_periode);
        Spinner prog = (Spinner) view.findViewById(R.id.program);
        Spinner periode = (Spinner) view.findViewById(R.id.periode);
        RelativeLayout periode_con =(RelativeLayout) view.findViewById(R.id.posm_periode_con);
        periode_con.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                DateRangeDialog dateRangeDialog = new DateRangeDialog();
                dateRangeDialog.setListener(new DateRangeDialog.Listener() {
                    @Override public void onSelectDate(String startDate, String endDate) {
                        posm_periode.setText(startDate + " - " +endDate);
                    }
                });
                dateRangeDialog.show(getFragmentManager(),"DateRangeDialog");
            }
        });

        Spinner class_category = (Spinner) view.findViewById(R.id.class_category);
        Spinner chanel = (Spinner) view.findViewById(R.id.chanel);
        Spinner outlet_customer = (Spinner) view.findViewById(R.id.outlet_customer);
        Spinner week = (Spinner) view.findViewById(R.id.week);

        // The extra section starts hidden, so onKirim stores default values for it.
        container_addeds.setVisibility(View.GONE);
        prog.setAdapter(getArrayAdapter(Program));
        periode.setAdapter(getArrayAdapter(Periode));
        class_category.setAdapter(getArrayAdapter(Program));
        chanel.setAdapter(getArrayAdapter(Program));
        outlet_customer.setAdapter(getArrayAdapter(Program));
        week.setAdapter(getArrayAdapter(Program));

        iv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Remembered so that onActivityResult knows which row to fill; only one pending
                // capture is tracked at a time.
                imageViewClick = v;
                SetKamera(132);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                containerAddFoto.removeView(view);
            }
        });
        containerAddFoto.addView(view);
    }
    
    /**
     * Builds an adapter with the platform's simple spinner layouts that wraps the passed list
     * itself rather than a copy.
     */
    private ArrayAdapter<String> getArrayAdapter(List<String> list) {
        ArrayAdapter<String> spinnerProgramArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        spinnerProgramArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return spinnerProgramArrayAdapter;
    }
    
    /**
     * Creates an empty file on external storage, named after the current time in milliseconds,
     * deleting any file with that name first. Then it asks the configured camera app to write its
     * photo there. If that app is not installed, it offers to open the app's store page instead.
     */
    private void SetKamera(int kodekamera) {
        file = null;
        capturedImageUri = null;
        Calendar cal = Calendar.getInstance();
        // For a time of 1500000000000 ms, the file is named 1500000000000.jpg.
        file = new File(Environment.getExternalStorageDirectory(), (cal.getTimeInMillis()+".jpg"));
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
        // Passing this URI as EXTRA_OUTPUT makes the photo land in this file rather than come back
        // in the result intent.
        capturedImageUri = Uri.fromFile(file);

        if (FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA, getPackageManager())) {
            Intent i = new Intent();
            i.setPackage(ConstantVariable.PACKAGE_CAMERA);
            i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            startActivityForResult(i, kodekamera);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(ConstantVariable.NAME_CAMERA);
            builder.setMessage("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?");
            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Tries the store app's scheme first and falls back to the web page if no
                        // app handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 132:
                try {
                    // Resolves the capture URI to a file path, then stamps the image with user id,
                    // date, time, outlet name and user name, which yields a new path.
                    String filePath = FileUtilsNew.getUriRealPath(this, capturedImageUri);
                    SimpleDateFormat simpledateformat = new SimpleDateFormat("dd MMM yyyy");
                    String TglSekarang = simpledateformat.format(new Date());
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String currentTime = sdf.format(new Date());
                    String destiFile = FIleUtils.decodeFileWithWatermark(
                            getAssets(),
                            filePath,
                            session.getIdUser(),
                            TglSekarang,
                            currentTime,
                            session.getNameOutlet(),
                            session.getNamaUser(),
                            "",
                            "");
                    FIleUtils.saveImageToFolder(destiFile, session.getNameOutlet());

                    final ImageView imageViewHasil = (ImageView) imageViewClick;
                    // The tag carries the watermarked path, which onKirim later reads as the photo
                    // to send.
                    imageViewHasil.setTag(destiFile);
                    File fhasil = new File(destiFile);
                    Picasso.with(this)
                            .load(fhasil)
                            .placeholder(R.drawable.no_media)
                            .into(imageViewHasil);
                } catch (Exception e) {
                    // Any failure in this chain leaves the tag as it was and asks the user to take
                    // the photo again.
                    e.printStackTrace();
                    Toast.makeText(this, "Gagal memproses foto, silakan ambil ulang", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
