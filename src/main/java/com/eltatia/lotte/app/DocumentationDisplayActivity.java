/*
 * Builds a variable list of rows, each holding a photo, a category spinner and a note, and sends
 * them all in one request. addImageClick inflates a row into the container. A tap on a row's image
 * records that view and starts the camera, and onActivityResult stamps the photo into it. onKirim
 * checks every row for a photo and gathers the fields, in container order, into array-style
 * parameters. SendDocumentation then swaps each path for its base64 content in the background
 * before posting.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.db.dbKategoriDisplay;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Display documentation at the checked-in outlet: rows of photo + display category (db.dbKategoriDisplay, saved by
 * the nearby-outlet lookup) + note, sent online to InsertDocumentation.php (type "display", photos as base64).
 */
public class DocumentationDisplayActivity extends AppCompatActivity {

    /**
     * Lets onActivityResult ignore results that belong to other requests.
     */
    private static final int REQUEST_PHOTO = 133;

    @BindView(R.id.container_add_image)
    LinearLayout containerAddFoto;
    @BindView(R.id.nama_outlet_text)
    TextView nama_outlet_text;

    /**
     * Camera output of the current shot. One value is shared by all rows, so each new shot
     * replaces it.
     */
    static Uri capturedImageUri;
    /**
     * Image view of the row whose photo is being taken; the camera result goes into this view
     * only.
     */
    private View imageViewClick;
    private SessionManager session;
    /**
     * Category names loaded once in onCreate and shared by every row's spinner; the list is empty
     * if the table holds none.
     */
    private final List<String> kategori = new ArrayList<>();
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentation_display);
        ButterKnife.bind(this);
        session = new SessionManager(this);

        // IsChekin() true means no outlet is checked in
        if (session.IsChekin()) {
            Toast.makeText(this, "Anda harus Check-IN terlebih dahulu.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        nama_outlet_text.setText(session.getNameOutlet());
        for (dbKategoriDisplay k : DataSupport.findAll(dbKategoriDisplay.class)) {
            kategori.add(k.getNama());
        }
    }

    @OnClick(R.id.add_image)
    public void addImageClick() {
        // Inflated without a parent so it can be added to the container below; each call adds one
        // new row.
        final View row = LayoutInflater.from(this).inflate(R.layout.item_documentation_display, null);
        ImageView image = (ImageView) row.findViewById(R.id.imageView);
        ImageView deleteButton = (ImageView) row.findViewById(R.id.delete_button);
        Spinner spKategori = (Spinner) row.findViewById(R.id.spKategori);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, kategori);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spKategori.setAdapter(adapter);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick = v;
                takePhoto();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the row is enough, because onKirim reads only the rows still in the
                // container.
                containerAddFoto.removeView(row);
            }
        });
        containerAddFoto.addView(row);
    }

    private void takePhoto() {
        capturedImageUri = FIleUtils.openCamera(this, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled shots, as well as results that arrive when no row image was tapped.
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK || imageViewClick == null) {
            return;
        }
        try {
            // onKirim reads this view's tag as the photo path, so a row counts as photographed
            // only once its tag is set.
            FIleUtils.showStampedPhoto(this, capturedImageUri, (ImageView) imageViewClick, session, session.getNameOutlet(), true);
        } catch (Exception e) {
            Toast.makeText(this, "Gambar gagal diambil, silahkan ulangi.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.bKIRIM)
    public void onKirim() {
        // Counts the rows currently in the container; with none there is nothing to send.
        int count = containerAddFoto.getChildCount();
        if (count == 0) {
            Toast.makeText(this, "Tidak ada image dokumentasi.", Toast.LENGTH_LONG).show();
            return;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id_user", session.getIdUser()));
        params.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
        params.add(new BasicNameValuePair("id_outlet", session.getIDOutletCI()));
        params.add(new BasicNameValuePair("nama_outlet", session.getNameOutlet()));
        params.add(new BasicNameValuePair("tgl", DateUtils.getDateNow()));
        params.add(new BasicNameValuePair("jam", DateUtils.getTimeNow()));
        params.add(new BasicNameValuePair("type", "display"));
        // The "[]" names make PHP read the repeated keys as arrays. Entry i of photo_path[],
        // kategori[] and keterangan[] all belong to row i, because they are added together in the
        // same order.
        for (int i = 0; i < count; i++) {
            View row = containerAddFoto.getChildAt(i);
            Object path = row.findViewById(R.id.imageView).getTag();
            // A single row without a photo stops the whole send, so no partial upload is made.
            if (path == null) {
                Toast.makeText(this, "Image dokumentasi ada yang kosong.", Toast.LENGTH_LONG).show();
                return;
            }
            Spinner spKategori = (Spinner) row.findViewById(R.id.spKategori);
            EditText ket = (EditText) row.findViewById(R.id.ketGambar);
            params.add(new BasicNameValuePair("photo_path[]", path.toString()));
            // An empty category list leaves no selection, which is sent as an empty string.
            params.add(new BasicNameValuePair("kategori[]", spKategori.getSelectedItem() == null ? "" : spKategori.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("keterangan[]", ket.getText().toString()));
        }
        // Checked after validation, so form errors are still reported while offline.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            Toast.makeText(this, "Tidak Terdapat Koneksi Internet !!", Toast.LENGTH_SHORT).show();
            return;
        }
        new SendDocumentation(params).execute();
    }

    /** Posts the rows to InsertDocumentation.php; "photo_path[]" entries become photo[] (base64) + photo_name[]. */
    public class SendDocumentation extends AsyncTask<String, String, String> {
        /**
         * Parameters from onKirim; at this point the photo entries still hold file paths.
         */
        private final List<NameValuePair> rows;
        int success = 0;

        SendDocumentation(List<NameValuePair> rows) {
            this.rows = rows;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DocumentationDisplayActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                List<NameValuePair> params = new ArrayList<>();
                for (NameValuePair p : rows) {
                    if (p.getName().equals("photo_path[]")) {
                        // Encoding reads the file, so it runs here, off the UI thread. Each path
                        // yields a photo[] entry and a photo_name[] entry holding only the file
                        // name, in the same position.
                        params.add(new BasicNameValuePair("photo[]", FIleUtils.encodeBase64(p.getValue())));
                        params.add(new BasicNameValuePair("photo_name[]", new File(p.getValue()).getName()));
                    } else {
                        params.add(p);
                    }
                }
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertDocumentation.php";
                JSONObject json = new Database().makeHttpRequest(url, "POST", params);
                // A null reply makes getInt throw, and the catch sets success to 0.
                success = json.getInt("success");
            } catch (Exception e) {
                success = 0;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Closed in both outcomes; on failure the activity stays open with its rows, so
            // sending can be tried again.
            pDialog.dismiss();
            if (success == 1) {
                Toast.makeText(DocumentationDisplayActivity.this, "Data berhasil di kirim.", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(DocumentationDisplayActivity.this, "Server Bermasalah.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
