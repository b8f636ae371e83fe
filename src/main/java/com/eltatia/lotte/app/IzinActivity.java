/*
 * Form for a single leave request. The type comes from TYPES, the date from a picker that defaults
 * to today, the note is required and the photo is optional. A tap on the photo view starts the
 * camera with an output file, and onActivityResult stamps the result into that view. The send
 * button checks the note and hands the four values to SendIzin. SendIzin posts them with the
 * session's user and principle ids and closes the screen only on success 1.
 */
package com.eltatia.lotte.app;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Leave request (sakit / izin / cuti) of the logged-in user, sent to InsertIzin.php; it then shows
 * in the approver's list (GetIzin.php status "n"). The photo (e.g. a doctor's letter) is optional
 * and goes as base64 JPEG.
 */
public class IzinActivity extends AppCompatActivity {

    /**
     * Spinner choices, sent as the "type" value exactly as written.
     */
    static final String[] TYPES = {"SAKIT", "IZIN", "CUTI"};
    /**
     * Lets onActivityResult pick out the camera results.
     */
    static final int REQUEST_PHOTO = 6;

    Spinner typeIzin;
    TextView tanggal;
    EditText keterangan;
    ImageView photo;

    SessionManager session;
    private ProgressDialog pDialog;
    /** Where the camera writes the photo; read back in onActivityResult. */
    static Uri capturedImageUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_izin_form);
        session = new SessionManager(this);
        typeIzin = (Spinner) findViewById(R.id.type_izin);
        tanggal = (TextView) findViewById(R.id.tanggal);
        keterangan = (EditText) findViewById(R.id.keterangan);
        photo = (ImageView) findViewById(R.id.photo);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, TYPES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeIzin.setAdapter(adapter);

        // Starts with today's date, so an untouched field still sends a date.
        tanggal.setText(DateUtils.getDateNow());
        tanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at today, not at the date already shown in the field.
                Calendar today = Calendar.getInstance();
                new DatePickerDialog(IzinActivity.this, android.R.style.Theme_Holo_Dialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        Calendar cal = Calendar.getInstance();
                        // Only year, month and day are replaced; month is zero-based, as the
                        // picker gives it.
                        cal.set(year, month, day);
                        tanggal.setText(DateUtils.convertDateToFormattedDate(cal.getTime()));
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        findViewById(R.id.kirim_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only note blocks sending; type and date always have a
                // value.
                if (StringUtils.isBlank(keterangan.getText().toString())) {
                    Toast.makeText(IzinActivity.this, "Keterangan tidak boleh kosong.!", Toast.LENGTH_LONG).show();
                    return;
                }
                // The photo view's tag is read as the photo path; when no tag is set, the path is
                // null.
                new SendIzin(typeIzin.getSelectedItem().toString(), tanggal.getText().toString(),
                        keterangan.getText().toString(), photo.getTag() == null ? null : photo.getTag().toString()).execute();
            }
        });
    }

    private void takePhoto() {
        // The file name comes from the current time in milliseconds, so each shot gets a new file
        // in the root of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), Calendar.getInstance().getTimeInMillis() + ".jpg");
        capturedImageUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        // startActivityForResult throws when no app handles the capture intent, so it returns
        // early here.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "Aplikasi kamera tidak ditemukan.", Toast.LENGTH_LONG).show();
            return;
        }
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the photo view as it was.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) return;
        try {
            // Stamps the fixed label "IZIN" where the documentation screen uses the outlet name.
            FIleUtils.showStampedPhoto(this, capturedImageUri, photo, session, "IZIN", false);
        } catch (Exception e) {
            Toast.makeText(this, "Foto gagal diproses, silahkan ulangi.", Toast.LENGTH_SHORT).show();
        }
    }

    public class SendIzin extends AsyncTask<String, String, String> {
        final String type, tgl, ket, photoPath;
        /**
         * Stays 0 when the request or the parsing throws, which leads to the failure message.
         */
        int success = 0;

        SendIzin(String type, String tgl, String ket, String photoPath) {
            this.type = type;
            this.tgl = tgl;
            this.ket = ket;
            this.photoPath = photoPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(IzinActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertIzin.php";
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                params.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
                params.add(new BasicNameValuePair("type", type));
                params.add(new BasicNameValuePair("keterangan", ket));
                params.add(new BasicNameValuePair("tgl", tgl));
                // photoPath is null when no photo was taken, and it is passed to encodeBase64 as
                // is.
                params.add(new BasicNameValuePair("photo", FIleUtils.encodeBase64(photoPath)));
                JSONObject json = new Database().makeHttpRequest(url, "POST", params);
                // A null reply makes getInt throw; the empty catch then keeps success at 0.
                success = json.getInt("success");
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Checks that the dialog exists and is still showing before closing it.
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
            if (success == 1) {
                Toast.makeText(IzinActivity.this, "Pengajuan izin berhasil dikirim.", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(IzinActivity.this, "Pengajuan izin gagal dikirim, silahkan ulangi kembali.!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
