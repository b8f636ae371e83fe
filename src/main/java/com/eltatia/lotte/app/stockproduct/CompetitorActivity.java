/*
 * Rows for competitor products are inflated into competitorContainer, each with its own product
 * suggestions, photo and delete button. sendData checks the own-product fields and then every row,
 * rebuilds records from the rows in screen order, and asks whether to post them through
 * SendCompetitor or save them locally. Photos are taken under request code 132 and land on
 * whichever ImageView was tapped last; sendData later reads that view's tag as the file path. Rows
 * the server accepted are removed from the container, so a retry after a failure rebuilds and
 * resends only the remaining rows.
 */
package com.eltatia.lotte.app.stockproduct;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbCompetitorACtivity;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Competitor activity at the outlet chosen in ChooseOutletAtivity (status "ac"): one own product
 * with its price, the kind of activity, a note and a photo, and one row per competitor product.
 * Each competitor row becomes one dbCompetitorACtivity record, sent to
 * InsertCompetitorActivity.php (photos as base64) or kept locally.
 */
public class CompetitorActivity extends AppCompatActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are usable only after
     * setContentView and bind have run.
     */
    @BindView(R.id.autoCompleteTextView1) AutoCompleteTextView searchProduct;
    @BindView(R.id.harga_product) EditText harga_product;
    @BindView(R.id.etKeterangan) EditText keterangan;
    @BindView(R.id.radioGroup) RadioGroup radioGroup;
    @BindView(R.id.competitor_container) LinearLayout competitorContainer;
    @BindView(R.id.image1) ImageView image1;

    private SessionManager session;
    private ProgressDialog pDialog;
    /**
     * Rebuilt by each sendData call, then read either by the offline button or by SendCompetitor
     * on its background thread.
     */
    private List<dbCompetitorACtivity> records = new ArrayList<>();

    /** Set before the camera starts; the photo is written there through EXTRA_OUTPUT. */
    static Uri capturedImageUri;
    /** The ImageView whose tap started the camera; it shows the photo and keeps its path as tag. */
    private View imageViewClick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competitor);
        // bind must follow setContentView, because the bound ids are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        session = new SessionManager(this);

        // Suggestions appear from the first typed character; the adapter lists
        // DataManager.GABUNGAN, whose positions getKode pairs with DataManager.KODE.
        searchProduct.setThreshold(1);
        searchProduct.setAdapter(new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1, new ArrayList<>(Arrays.asList(DataManager.GABUNGAN))));
        // The form starts with one empty competitor row, which the user can delete or add to.
        addCompetitorClick();
    }

    @OnClick(R.id.image1)
    public void onImageClick(View view) {
        // Remembered so that onActivityResult puts the photo on this view and not on a competitor
        // row's image.
        imageViewClick = view;
        SetKamera(132);
    }

    @OnClick(R.id.add_competitor)
    public void addCompetitorClick() {
        // Each row keeps its own views, and the final reference lets its delete button remove
        // exactly this row.
        final View row = LayoutInflater.from(this).inflate(R.layout.item_competitor, null);
        AutoCompleteTextView product = (AutoCompleteTextView) row.findViewById(R.id.comp_product);
        product.setThreshold(1);
        product.setAdapter(new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1, new ArrayList<>(Arrays.asList(DataManager.GABUNGAN_COMP))));

        // A row's image does the same as image1 but points imageViewClick at itself, so each
        // competitor photo stays with its row.
        row.findViewById(R.id.comp_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick = v;
                SetKamera(132);
            }
        });
        row.findViewById(R.id.comp_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                competitorContainer.removeView(row);
            }
        });
        competitorContainer.addView(row);
    }

    @OnClick(R.id.send_data)
    public void sendData() {
        // Checks run in this order and the first failing one shows its toast and returns; getKode
        // gives null unless the text, trimmed, equals a listed name exactly, so half-typed text is
        // refused.
        String idProduct = getKode(searchProduct.getText().toString(), DataManager.GABUNGAN, DataManager.KODE);
        if (idProduct == null) {
            Toast.makeText(this, "Pilih produk terlebih dahulu.", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isBlank(harga_product.getText().toString())) {
            Toast.makeText(this, "Harga produk tidak boleh kosong.", Toast.LENGTH_LONG).show();
            return;
        }
        // -1 is what RadioGroup reports when no button is checked.
        if (radioGroup.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, "Pilih jenis aktivitas kompetitor.", Toast.LENGTH_LONG).show();
            return;
        }
        if (competitorContainer.getChildCount() == 0) {
            Toast.makeText(this, "Tidak ada produk kompetitor.", Toast.LENGTH_LONG).show();
            return;
        }
        // The level sent is the label text of the checked button, not its id.
        String level = ((RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString();
        // An empty path means image1 was never given a photo.
        String photo = image1.getTag() == null ? "" : image1.getTag().toString();

        // Cleared so a second press does not duplicate records; if a row is incomplete the method
        // returns with records half built, but no dialog appears and nothing is sent.
        records.clear();
        for (int i = 0; i < competitorContainer.getChildCount(); i++) {
            View row = competitorContainer.getChildAt(i);
            AutoCompleteTextView product = (AutoCompleteTextView) row.findViewById(R.id.comp_product);
            EditText harga = (EditText) row.findViewById(R.id.comp_harga);
            EditText ket = (EditText) row.findViewById(R.id.comp_keterangan);
            ImageView image = (ImageView) row.findViewById(R.id.comp_image);

            String idComp = getKode(product.getText().toString(), DataManager.GABUNGAN_COMP, DataManager.KODE_COMP);
            if (idComp == null || StringUtils.isBlank(harga.getText().toString())) {
                Toast.makeText(this, "Produk dan harga kompetitor belum lengkap.", Toast.LENGTH_LONG).show();
                return;
            }
            String photoComp = image.getTag() == null ? "" : image.getTag().toString();

            // Each record repeats the own product, price, level, note and main photo; only the
            // competitor fields differ. With three rows, three records carry the same idProduct
            // and harga_product.
            dbCompetitorACtivity data = new dbCompetitorACtivity();
            data.setIdOutlet(session.getIDOutletPO());
            data.setIdUser(session.getIdUser());
            data.setIdProduct(idProduct);
            data.setIdProductCompetitor(idComp);
            data.setLevel(level);
            data.setHargaProduct(harga_product.getText().toString().trim());
            data.setHragaProductCompetitor(harga.getText().toString().trim());
            data.setKeterangan(keterangan.getText().toString().trim());
            data.setKetComp(ket.getText().toString().trim());
            data.setPhotoComp(photoComp);
            // pathImage holds only the main photo, pathImageAll the main photo followed by the
            // competitor photo; empty paths are left out, so a competitor photo alone gives
            // pathImage [] and pathImageAll [comp].
            List<String> pathImage = new ArrayList<>();
            List<String> pathImageAll = new ArrayList<>();
            if (!photo.isEmpty()) {
                pathImage.add(photo);
                pathImageAll.add(photo);
            }
            if (!photoComp.isEmpty()) {
                pathImageAll.add(photoComp);
            }
            data.setPathImage(pathImage);
            data.setPathImageAll(pathImageAll);
            records.add(data);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Kirim data mengunakan metode ?");
        builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity stays open while the task runs; onPostExecute decides whether it
                // finishes.
                new SendCompetitor().execute();
            }
        });
        builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Offline mode saves each record locally and finishes without any network call.
                for (dbCompetitorACtivity data : records) {
                    data.save();
                }
                Toast.makeText(CompetitorActivity.this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        builder.show();
    }

    /** The code at the index of name in names, or null when the text is not one of the names. */
    private String getKode(String name, String[] names, String[] kode) {
        // Matching is exact and case-sensitive after trimming; kode must have an entry at every
        // index of names.
        int index = Arrays.asList(names).indexOf(name.trim());
        return index < 0 ? null : kode[index];
    }

    /** Sends the records one by one; returns null when all were accepted, else the message to show. */
    public class SendCompetitor extends AsyncTask<String, String, String> {
        /** Number of leading records the server has accepted. */
        private int sentCount;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the screen cannot be used while records are being posted.
            pDialog = new ProgressDialog(CompetitorActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The address is built from the url and folder string resources.
            String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertCompetitorActivity.php";
            for (dbCompetitorACtivity data : records) {
                // The first entry of pathImage is the main photo, or "" when none was taken.
                String photo = data.getPathImage().isEmpty() ? "" : data.getPathImage().get(0);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("id_user", data.getIdUser()));
                // id_principle comes from the session at send time; the record itself does not
                // hold it.
                params.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
                params.add(new BasicNameValuePair("id_outlet", data.getIdOutlet()));
                params.add(new BasicNameValuePair("id_product", data.getIdProduct()));
                params.add(new BasicNameValuePair("harga_product", data.getHargaProduct()));
                params.add(new BasicNameValuePair("level", data.getLevel()));
                params.add(new BasicNameValuePair("keterangan", data.getKeterangan()));
                params.add(new BasicNameValuePair("id_product_competitor", data.getIdProductCompetitor()));
                params.add(new BasicNameValuePair("harga_competitor", data.getHragaProductCompetitor()));
                params.add(new BasicNameValuePair("ket_competitor", data.getKetComp()));
                // tgl is the date of sending, not of data entry.
                params.add(new BasicNameValuePair("tgl", DateUtils.getDateNow()));
                try {
                    params.add(new BasicNameValuePair("photo", FIleUtils.encodeBase64(photo)));
                    params.add(new BasicNameValuePair("photo_name", photo.isEmpty() ? "" : new File(photo).getName()));
                    params.add(new BasicNameValuePair("photo_comp", FIleUtils.encodeBase64(data.getPhotoComp())));
                    params.add(new BasicNameValuePair("photo_comp_name", StringUtils.isBlank(data.getPhotoComp()) ? "" : new File(data.getPhotoComp()).getName()));
                } catch (IOException e) {
                    // A photo that cannot be read stops the loop here; records posted before it
                    // stay counted in sentCount.
                    return "Foto tidak dapat dibaca.";
                }
                // A null result is taken as a failed request and ends the loop with a generic
                // message.
                JSONObject json = new Database().makeHttpRequest(url, "POST", params);
                if (json == null) {
                    return "Gagal mengirim data ke server.";
                }
                // optInt gives 0 when "success" is missing, so only an explicit 1 counts as
                // accepted; the server's "message" is shown when present.
                if (json.optInt("success") != 1) {
                    return json.optString("message", "Gagal mengirim data ke server.");
                }
                // The loop stops at the first failure, so sentCount counts a leading run of
                // records, which match the first rows in the container.
                sentCount++;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            // Removes the accepted rows even when a later one failed: with four rows and the third
            // refused, sentCount is 2, the first two rows go, and a retry sends the other two.
            competitorContainer.removeViews(0, sentCount);
            if (result == null) {
                Toast.makeText(CompetitorActivity.this, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(CompetitorActivity.this, result, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void SetKamera(int kodekamera) {
        // The Uri is kept in the static field so onActivityResult can find the photo when the
        // camera returns.
        capturedImageUri = FIleUtils.openCamera(this, kodekamera);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled camera, or no remembered view all leave the screen
        // unchanged.
        if (requestCode != 132 || resultCode != RESULT_OK || imageViewClick == null) {
            return;
        }
        try {
            // Any failure while processing the photo becomes a toast instead of ending the
            // activity.
            FIleUtils.showStampedPhoto(this, capturedImageUri, (ImageView) imageViewClick, session, session.getNamaOutletSPG(), false);
        } catch (Exception e) {
            Toast.makeText(this, "Foto gagal diproses.", Toast.LENGTH_LONG).show();
        }
    }
}
