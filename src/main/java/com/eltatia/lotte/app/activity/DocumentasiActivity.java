/*
 * Lets the user checked in at an outlet attach several photos with captions and send them in one
 * request. Each row made by addImageClick has an image that opens the camera with request code 132
 * and a delete button, and onActivityResult stamps the new photo into the tapped image. onKirim
 * gathers every row's photo path and caption in row order and needs every row filled plus a
 * connection. SendData then posts base64 photos and captions as paired arrays, and on success
 * saves a "D" log entry and closes the screen.
 */
package com.eltatia.lotte.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.ConnectionDetector;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Before/after documentation of the checked-in outlet: photo rows (Open Camera, watermarked) with
 * a caption each, sent online to InsertDocumentation.php (photos as base64 JPEG). There is no
 * offline table for documentation, so sending needs a connection.
 */
public class DocumentasiActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate. The order of the rows in the container is the order in
     * which photos and captions are sent.
     */
    @BindView(R.id.container_add_image) LinearLayout containerAddFoto;
    @BindView(R.id.nama_outlet_text) TextView nama_outlet_text;

    SessionManager session;
    ConnectionDetector cd;
    private ProgressDialog pDialog;

    /** Where the camera writes the photo; read back in onActivityResult. */
    static Uri capturedImageUri;
    /** The row image whose tap started the camera. */
    private View imageViewClick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentasi);
        ButterKnife.bind(this);
        session = new SessionManager(this);
        cd = new ConnectionDetector(this);
        // IsChekin() is true while no outlet is checked in.
        if (session.IsChekin()) {
            Toast.makeText(this, "Anda harus Check-IN terlebih dahulu.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        nama_outlet_text.setText(session.getNameOutlet());
        // One empty row is added at start, so the user can take a photo without tapping add first.
        addImageClick();
    }

    @OnClick(R.id.add_image)
    public void addImageClick() {
        // Inflated with a null parent, so the row's root layout attributes are ignored and the
        // container's defaults apply.
        final View row = LayoutInflater.from(this).inflate(R.layout.item_documentasi, null);
        row.findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers the tapped image so the result lands in the right row; a later tap
                // replaces it, so only one capture is tracked at a time.
                imageViewClick = v;
                SetKamera(132);
            }
        });
        row.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a row drops its photo and caption from what onKirim sends.
                containerAddFoto.removeView(row);
            }
        });
        containerAddFoto.addView(row);
    }

    @OnClick(R.id.bKIRIM)
    public void onKirim() {
        // An empty container, for example after every row was deleted, stops the send before any
        // checks.
        if (containerAddFoto.getChildCount() <= 0) {
            Toast.makeText(this, "Tidak ada image dokumentasi.", Toast.LENGTH_LONG).show();
            return;
        }
        // Parallel lists: entry i of each comes from row i.
        List<String> images = new ArrayList<>();
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < containerAddFoto.getChildCount(); i++) {
            View row = containerAddFoto.getChildAt(i);
            ImageView iv = (ImageView) row.findViewById(R.id.imageView);
            EditText ket = (EditText) row.findViewById(R.id.ketGambar);
            // The tag holds the watermarked photo path, set once a capture succeeded.
            if (iv.getTag() == null) {
                Toast.makeText(this, "Image dokumentasi ada yang kosong.", Toast.LENGTH_LONG).show();
                return;
            }
            images.add(iv.getTag().toString());
            captions.add(ket.getText().toString());
        }
        // The connection is checked after the rows, so a missing photo is reported even when
        // offline.
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(this, "Tidak ada koneksi internet. Dokumentasi hanya bisa dikirim online.", Toast.LENGTH_LONG).show();
            return;
        }
        new SendData(images, captions).execute();
    }

    /**
     * Records on the device, under log name "D", that documentation was sent today for the
     * checked-in outlet.
     */
    private void saveLog() {
        dbLog lg = new dbLog();
        lg.setLogName("D");
        lg.setLogOutlet(session.getIDOutletCI());
        lg.setLogTgl(DateUtils.getDateNow());
        lg.save();
    }

    public class SendData extends AsyncTask<String, String, String> {
        final List<String> images, captions;
        /**
         * Stays 0 unless the reply's "success" is read; any exception while building or sending
         * the request leaves it 0.
         */
        int success = 0;

        SendData(List<String> images, List<String> captions) {
            this.images = images;
            this.captions = captions;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DocumentasiActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertDocumentation.php";
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                params.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
                params.add(new BasicNameValuePair("id_outlet", session.getIDOutletCI()));
                params.add(new BasicNameValuePair("nama_outlet", session.getNameOutlet()));
                params.add(new BasicNameValuePair("tgl", DateUtils.getDateNow()));
                params.add(new BasicNameValuePair("jam", DateUtils.getTimeNow()));
                // Each photo file is encoded only here, in the background, and photo[] i is paired
                // with keterangan[] i.
                for (int i = 0; i < images.size(); i++) {
                    params.add(new BasicNameValuePair("photo[]", FIleUtils.encodeBase64(images.get(i))));
                    params.add(new BasicNameValuePair("keterangan[]", captions.get(i)));
                }
                // A null result or a reply without "success" throws inside the try, which leaves
                // success at 0.
                JSONObject json = new Database().makeHttpRequest(url, "POST", params);
                success = json.getInt("success");
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
            if (success == 1) {
                // The log is written only after the server reported success, never for a failed
                // send.
                saveLog();
                Toast.makeText(DocumentasiActivity.this, "Data Berhasil di Kirim !.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(DocumentasiActivity.this, "Data gagal dikirim, silahkan ulangi kembali.!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void SetKamera(int code) {
        // The returned Uri is kept so onActivityResult can read the file the camera wrote.
        capturedImageUri = FIleUtils.openCamera(this, code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures, other request codes and results with no remembered image are
        // ignored. A recreated screen starts with no remembered image, while the static Uri
        // survives.
        if (resultCode != RESULT_OK || requestCode != 132 || imageViewClick == null) return;
        try {
            FIleUtils.showStampedPhoto(this, capturedImageUri, (ImageView) imageViewClick, session, session.getNameOutlet(), false);
        } catch (Exception e) {
            // If processing throws, the user is asked to tap the image and capture again.
            Toast.makeText(this, "Foto gagal diproses, silahkan ulangi.", Toast.LENGTH_SHORT).show();
        }
    }
}
