/*
 * Competitor rows are inflated into competitorContainer, and one TextWatcher, attached to the own
 * facing field and to each row's facing field, recomputes every share on each edit. sendData
 * checks the own product, its facings and each unsent row, then builds records and recordRows in
 * step, one record per row. SendFaceShare posts the records in order and moves each accepted row
 * into sentRows, which later sendData calls skip, so a retry sends only the rest. Both a fully
 * accepted online send and the offline save call saveLog before the activity finishes.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbFaceShare;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.FIleUtils;
import com.eltatia.lotte.app.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Face share at the outlet chosen in ChooseOutletAtivity (status "fs"): the facings of one own
 * product against those of the competitor products on the same shelf. Each product's share is its
 * facings over all facings entered. Each competitor row becomes one dbFaceShare record, sent to
 * InsertFaceShare.php (photos as base64) or kept locally; either way the day's "FC" mark is logged.
 */
public class FaceShareActivity extends AppCompatActivity {

    /**
     * Looked up by id in onCreate after setContentView; they are null until then.
     */
    private AutoCompleteTextView searchProduct;
    private EditText fsProduct, selving, keterangan;
    private ImageView image1;
    private TextView presentaseText;
    private LinearLayout competitorContainer;

    private SessionManager session;
    private ProgressDialog pDialog;
    /**
     * Rebuilt by every sendData call from the rows not yet in sentRows, then read by the offline
     * button or by SendFaceShare.
     */
    private List<dbFaceShare> records = new ArrayList<>();
    /** Competitor row behind each entry of records, in the same order. */
    private final List<View> recordRows = new ArrayList<>();
    /** Competitor rows whose record the server has already accepted. */
    private final List<View> sentRows = new ArrayList<>();

    /** Set before the camera starts; the photo is written there through EXTRA_OUTPUT. */
    static Uri capturedImageUri;
    /** The ImageView whose tap started the camera; it shows the photo and keeps its path as tag. */
    private View imageViewClick;

    /** Recomputes every share while facings are typed. */
    private final TextWatcher watcher = new TextWatcher() {
        // Only afterTextChanged does work; the other two callbacks are required by the interface
        // and left empty.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every keystroke in any facing field and re-reads every row, because one
            // changed count changes the total behind every share.
            updatePresentase();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_share);
        session = new SessionManager(this);

        searchProduct = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        fsProduct = (EditText) findViewById(R.id.fs_product);
        selving = (EditText) findViewById(R.id.etSelving);
        keterangan = (EditText) findViewById(R.id.etKeterangan);
        image1 = (ImageView) findViewById(R.id.image1);
        presentaseText = (TextView) findViewById(R.id.presentase_text);
        competitorContainer = (LinearLayout) findViewById(R.id.competitor_container);

        searchProduct.setThreshold(1);
        searchProduct.setAdapter(new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1, new ArrayList<>(Arrays.asList(DataManager.GABUNGAN))));
        // The own product's facing count feeds the same watcher as each competitor row's count.
        fsProduct.addTextChangedListener(watcher);

        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick = v;
                SetKamera(132);
            }
        });
        findViewById(R.id.add_competitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCompetitor();
            }
        });
        findViewById(R.id.send_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
        // The form opens with one empty competitor row.
        addCompetitor();
    }

    private void addCompetitor() {
        // Each row has its own product suggestions, facing, shelf and note fields, photo and
        // delete button; its facing field is hooked to the shared watcher.
        final View row = LayoutInflater.from(this).inflate(R.layout.item_face_share, null);
        AutoCompleteTextView product = (AutoCompleteTextView) row.findViewById(R.id.comp_product);
        product.setThreshold(1);
        product.setAdapter(new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1, new ArrayList<>(Arrays.asList(DataManager.GABUNGAN_COMP))));
        ((EditText) row.findViewById(R.id.comp_facing)).addTextChangedListener(watcher);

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
                // The total drops when a row goes, so all shares are recomputed: own 3, rows 4 and
                // 1 give 37.50%, then deleting the 4 row gives 75.00% and 25.00%.
                competitorContainer.removeView(row);
                updatePresentase();
            }
        });
        competitorContainer.addView(row);
    }

    private int toInt(EditText et) {
        // A blank field counts as 0 facings, so empty rows do not block the running percentages.
        String s = et.getText().toString().trim();
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /**
     * The sum covers the own product and every row in the container, including rows already
     * accepted by the server.
     */
    private int totalFacing() {
        int total = toInt(fsProduct);
        for (int i = 0; i < competitorContainer.getChildCount(); i++) {
            total += toInt((EditText) competitorContainer.getChildAt(i).findViewById(R.id.comp_facing));
        }
        return total;
    }

    /** part over total in percent with two decimals, e.g. 3 of 8 gives "37.50"; "0" when total is 0. */
    private String presentase(int part, int total) {
        // Locale.US keeps a dot as the decimal separator whatever the device language is.
        return total == 0 ? "0" : String.format(Locale.US, "%.2f", part * 100.0 / total);
    }

    /**
     * With own 3 and rows of 4 and 1, the total is 8: the header shows 37.50% and the rows 50.00%
     * and 12.50%.
     */
    private void updatePresentase() {
        int total = totalFacing();
        presentaseText.setText("Face Share : " + presentase(toInt(fsProduct), total) + "%");
        for (int i = 0; i < competitorContainer.getChildCount(); i++) {
            View row = competitorContainer.getChildAt(i);
            int facing = toInt((EditText) row.findViewById(R.id.comp_facing));
            ((TextView) row.findViewById(R.id.comp_presentase)).setText("Face Share : " + presentase(facing, total) + "%");
        }
    }

    private String getKode(String name, String[] names, String[] kode) {
        // Exact, case-sensitive match after trimming; kode must have an entry at every index of
        // names.
        int index = Arrays.asList(names).indexOf(name.trim());
        return index < 0 ? null : kode[index];
    }

    /**
     * Checks run in order and the first failing one shows its toast and returns without opening
     * the dialog.
     */
    private void sendData() {
        String idProduct = getKode(searchProduct.getText().toString(), DataManager.GABUNGAN, DataManager.KODE);
        if (idProduct == null) {
            Toast.makeText(this, "Pilih produk terlebih dahulu.", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isBlank(fsProduct.getText().toString())) {
            Toast.makeText(this, "Jumlah facing produk tidak boleh kosong.", Toast.LENGTH_LONG).show();
            return;
        }
        if (competitorContainer.getChildCount() == 0) {
            Toast.makeText(this, "Tidak ada produk kompetitor.", Toast.LENGTH_LONG).show();
            return;
        }
        int total = totalFacing();
        // Needed because the earlier check only rejects a blank own count: own "0" with every row
        // "0" passes it, and every share would be "0".
        if (total == 0) {
            Toast.makeText(this, "Jumlah facing tidak boleh nol semua.", Toast.LENGTH_LONG).show();
            return;
        }
        // An empty path means no main photo was taken.
        String photo = image1.getTag() == null ? "" : image1.getTag().toString();

        // Both lists are cleared together so that index i of records keeps matching index i of
        // recordRows.
        records.clear();
        recordRows.clear();
        for (int i = 0; i < competitorContainer.getChildCount(); i++) {
            View row = competitorContainer.getChildAt(i);
            // Accepted rows stay on screen and still count in the total, so shares on a retry
            // match the first attempt, but their records are not built again.
            if (sentRows.contains(row)) {
                continue;
            }
            AutoCompleteTextView product = (AutoCompleteTextView) row.findViewById(R.id.comp_product);
            EditText facing = (EditText) row.findViewById(R.id.comp_facing);
            EditText selvingComp = (EditText) row.findViewById(R.id.comp_selving);
            EditText ket = (EditText) row.findViewById(R.id.comp_keterangan);
            ImageView image = (ImageView) row.findViewById(R.id.comp_image);

            String idComp = getKode(product.getText().toString(), DataManager.GABUNGAN_COMP, DataManager.KODE_COMP);
            // An incomplete row stops here with records half built; nothing is sent and no dialog
            // appears.
            if (idComp == null || StringUtils.isBlank(facing.getText().toString())) {
                Toast.makeText(this, "Produk dan jumlah facing kompetitor belum lengkap.", Toast.LENGTH_LONG).show();
                return;
            }
            String photoComp = image.getTag() == null ? "" : image.getTag().toString();

            dbFaceShare data = new dbFaceShare();
            data.setIdOutlet(session.getIDOutletPO());
            data.setIdUser(session.getIdUser());
            data.setIdProduct(idProduct);
            data.setIdProductCompetitor(idComp);
            data.setFsProduct(fsProduct.getText().toString().trim());
            data.setFsProductCompetitor(facing.getText().toString().trim());
            // Every record carries the same own share, computed against the total of all rows;
            // only the competitor share differs.
            data.setPresentase(presentase(toInt(fsProduct), total));
            data.setPresentaseCom(presentase(toInt(facing), total));
            data.setSelving(selving.getText().toString().trim());
            data.setSelvingComp(selvingComp.getText().toString().trim());
            data.setKeterangan(keterangan.getText().toString().trim());
            data.setKetComp(ket.getText().toString().trim());
            data.setPhotoComp(photoComp);
            // pathImage holds only the main photo, pathImageAll the main and then the competitor
            // photo, with empty paths left out.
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
            // Added at the same position as the record, which is what lets SendFaceShare find a
            // record's row by index.
            recordRows.add(row);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Kirim data mengunakan metode ?");
        builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity stays open while the task runs; onPostExecute decides whether it
                // finishes.
                new SendFaceShare().execute();
            }
        });
        builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Offline mode saves only the records built from unsent rows, logs the day's mark
                // and finishes without a network call.
                for (dbFaceShare data : records) {
                    data.save();
                }
                saveLog();
                Toast.makeText(FaceShareActivity.this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        builder.show();
    }

    /**
     * The log uses the outlet from getIDOutletCI, while each record uses getIDOutletPO, and
     * records today's date.
     */
    private void saveLog() {
        dbLog log = new dbLog();
        log.setLogName("FC");
        log.setLogOutlet(session.getIDOutletCI());
        log.setLogTgl(DateUtils.getDateNow());
        log.save();
    }

    /** Sends the records one by one; returns null when all were accepted, else the message to show. */
    public class SendFaceShare extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the form cannot be changed while records are posted.
            pDialog = new ProgressDialog(FaceShareActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The address is built from the url and folder string resources.
            String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertFaceShare.php";
            // An index loop, because i is also used to find the record's row in recordRows.
            for (int i = 0; i < records.size(); i++) {
                dbFaceShare data = records.get(i);
                String photo = data.getPathImage().isEmpty() ? "" : data.getPathImage().get(0);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("id_user", data.getIdUser()));
                // id_principle comes from the session at send time; the record itself does not
                // hold it.
                params.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
                params.add(new BasicNameValuePair("id_outlet", data.getIdOutlet()));
                params.add(new BasicNameValuePair("id_product", data.getIdProduct()));
                params.add(new BasicNameValuePair("fs_product", data.getFsProduct()));
                params.add(new BasicNameValuePair("selving", data.getSelving()));
                params.add(new BasicNameValuePair("presentase", data.getPresentase()));
                params.add(new BasicNameValuePair("keterangan", data.getKeterangan()));
                params.add(new BasicNameValuePair("id_product_competitor", data.getIdProductCompetitor()));
                params.add(new BasicNameValuePair("fs_competitor", data.getFsProductCompetitor()));
                params.add(new BasicNameValuePair("selving_competitor", data.getSelvingComp()));
                params.add(new BasicNameValuePair("presentase_competitor", data.getPresentaseCom()));
                params.add(new BasicNameValuePair("ket_competitor", data.getKetComp()));
                // tgl is the date of sending, not of data entry.
                params.add(new BasicNameValuePair("tgl", DateUtils.getDateNow()));
                try {
                    params.add(new BasicNameValuePair("photo", FIleUtils.encodeBase64(photo)));
                    params.add(new BasicNameValuePair("photo_name", photo.isEmpty() ? "" : new File(photo).getName()));
                    params.add(new BasicNameValuePair("photo_comp", FIleUtils.encodeBase64(data.getPhotoComp())));
                    params.add(new BasicNameValuePair("photo_comp_name", StringUtils.isBlank(data.getPhotoComp()) ? "" : new File(data.getPhotoComp()).getName()));
                } catch (IOException e) {
                    // A photo that cannot be read stops the loop here; rows accepted before it are
                    // already in sentRows.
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
                // With three records and the second refused, only the first row is marked, so the
                // next sendData builds records from the second and third rows.
                sentRows.add(recordRows.get(i));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // On failure the rows stay editable and the form can be sent again; the log is written
            // only once every record was accepted.
            pDialog.dismiss();
            if (result == null) {
                saveLog();
                Toast.makeText(FaceShareActivity.this, "Berhasil Di Simpan !.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(FaceShareActivity.this, result, Toast.LENGTH_LONG).show();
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
