/*
 * Collects promotion rows for the current outlet in two containers, own products and competitor
 * products; each row picks a product by name from an autocomplete and holds its code in that
 * view's tag. sendData validates both containers through readRows, then asks whether to post them
 * to the server in SendData or to store them as one dbPromotionActivity record through
 * sendToLocal. Both paths write a log entry through saveLog and close the screen only after
 * success; a failed post leaves the form open for another try.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.AutoCompleteAdapter;
import com.eltatia.lotte.app.DataManager;
import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbPromotionActivity;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Promotion activity at the outlet picked in ChooseOutletAtivity (status "pa"): rows of own
 * products (DataManager.KODE/GABUNGAN) and of competitor products (KODE_COMP/GABUNGAN_COMP), each
 * with promotion type, promo price and note. Sent to InsertPromotionActivity.php or stored in
 * dbPromotionActivity (row fields joined with ";").
 */
public class PromotionActivity extends AppCompatActivity {

    /**
     * Rows are added and removed at runtime; child order is the order in which values are sent.
     */
    @BindView(R.id.competitor_container) LinearLayout competitorContainer;
    @BindView(R.id.product_container) LinearLayout productContainer;

    SessionManager session;
    private ProgressDialog pDialog;

    /** Values of one container's rows, index i of each list belonging to row i. */
    static class Rows {
        /**
         * Holds product codes read from the row tags, not the typed names.
         */
        final List<String> product = new ArrayList<>();
        final List<String> type = new ArrayList<>();
        final List<String> harga = new ArrayList<>();
        final List<String> keterangan = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        ButterKnife.bind(this);
        session = new SessionManager(this);
        ((TextView) findViewById(R.id.nama_outlet_text)).setText(session.getNamaOutletSPG());
        // Starts the form with one empty own-product row.
        addProductClick();
    }

    @OnClick(R.id.add_product)
    public void addProductClick() {
        addRow(productContainer, DataManager.GABUNGAN, DataManager.KODE);
    }

    @OnClick(R.id.add_competitor)
    public void addCompetitorClick() {
        addRow(competitorContainer, DataManager.GABUNGAN_COMP, DataManager.KODE_COMP);
    }

    /**
     * Inflates one row, wires its autocomplete to names and its delete button to remove it from
     * container; names and codes must be parallel arrays, codes[i] being the id for names[i].
     */
    private void addRow(final LinearLayout container, final String[] names, final String[] codes) {
        final View row = getLayoutInflater().inflate(R.layout.view_promotion_item, null);
        final AutoCompleteTextView product = (AutoCompleteTextView) row.findViewById(R.id.autoCompleteTextView1);
        // Suggestions appear after one typed character.
        product.setThreshold(1);
        product.setAdapter(new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1, new ArrayList<>(Arrays.asList(names))));
        product.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text no longer matches a chosen product; a dropdown pick sets the tag again.
                product.setTag(null);
            }
        });
        product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown may be filtered, so position is not an index into names and the
                // picked text is looked up instead; with names {"A","B"} and only "B" showing,
                // position 0 gives index 1 and codes[1]. With duplicate names the first match
                // wins.
                int index = Arrays.asList(names).indexOf((String) parent.getItemAtPosition(position));
                // The product id is kept in the tag, which the send reads.
                product.setTag(index >= 0 ? codes[index] : null);
            }
        });
        row.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the row drops its values, since readRows reads only the current
                // children.
                container.removeView(row);
            }
        });
        container.addView(row);
    }

    /** Reads the rows of a container; returns null (after a toast) when a row is incomplete. */
    private Rows readRows(LinearLayout container) {
        // An empty container yields empty lists, not null, so a form with rows on only one side
        // still sends.
        Rows rows = new Rows();
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            AutoCompleteTextView product = (AutoCompleteTextView) row.findViewById(R.id.autoCompleteTextView1);
            EditText type = (EditText) row.findViewById(R.id.promo_type);
            EditText harga = (EditText) row.findViewById(R.id.harga);
            EditText keterangan = (EditText) row.findViewById(R.id.keterangan);
            // Checks run product, type, then price, and the first failing row stops the read; the
            // note may stay empty.
            if (product.getTag() == null) {
                Toast.makeText(this, "Product belum dipilih.", Toast.LENGTH_LONG).show();
                return null;
            }
            if (StringUtils.isBlank(type.getText().toString())) {
                Toast.makeText(this, "Jenis promo tidak boleh kosong.", Toast.LENGTH_LONG).show();
                return null;
            }
            if (StringUtils.isBlank(harga.getText().toString())) {
                Toast.makeText(this, "Harga promo tidak boleh kosong.", Toast.LENGTH_LONG).show();
                return null;
            }
            // All four lists grow together, keeping index i on the same row.
            rows.product.add(product.getTag().toString());
            rows.type.add(type.getText().toString());
            rows.harga.add(harga.getText().toString());
            rows.keterangan.add(keterangan.getText().toString());
        }
        return rows;
    }

    @OnClick(R.id.send_data)
    public void sendData() {
        // At least one row on either side is needed; readRows alone would accept two empty
        // containers.
        if (productContainer.getChildCount() == 0 && competitorContainer.getChildCount() == 0) {
            Toast.makeText(this, "Tidak ada data promosi.", Toast.LENGTH_LONG).show();
            return;
        }
        // Own rows are checked first, so their errors show before any competitor-row error.
        final Rows own = readRows(productContainer);
        if (own == null) return;
        final Rows comp = readRows(competitorContainer);
        if (comp == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("KIRIM DATA");
        builder.setMessage("Kirim data mengunakan metode ?");
        builder.setPositiveButton("ONLINE (SERVER)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new SendData(own, comp).execute();
            }
        });
        builder.setNegativeButton("OFFLINE (LOCAL)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendToLocal(own, comp);
            }
        });
        builder.show();
    }

    /**
     * Stores each column as one string with entries joined by ";" in row order; two own rows
     * priced 10000 and 12500 give harga "10000;12500". Competitor columns go in their own fields.
     */
    private void sendToLocal(Rows own, Rows comp) {
        dbPromotionActivity data = new dbPromotionActivity();
        data.setIdOutlet(session.getIDOutletPO());
        data.setIdUser(session.getIdUser());
        data.setIdProduct(StringUtils.joinListString(own.product, ";"));
        data.setType(StringUtils.joinListString(own.type, ";"));
        data.setHarga(StringUtils.joinListString(own.harga, ";"));
        data.setKeterangan(StringUtils.joinListString(own.keterangan, ";"));
        data.setIdProductCompetitor(StringUtils.joinListString(comp.product, ";"));
        data.setTypeComp(StringUtils.joinListString(comp.type, ";"));
        data.setHargaCompetitor(StringUtils.joinListString(comp.harga, ";"));
        data.setKetComp(StringUtils.joinListString(comp.keterangan, ";"));
        data.save();
        // The log is written right after the local save, before the screen closes.
        saveLog();
        Toast.makeText(this, "Data berhasil di simpan ofline", Toast.LENGTH_LONG).show();
        finish();
    }

    private void saveLog() {
        dbLog lg = new dbLog();
        lg.setLogName("PP");
        // The log takes the outlet id from getIDOutletCI, while the promotion record uses
        // getIDOutletPO.
        lg.setLogOutlet(session.getIDOutletCI());
        lg.setLogTgl(DateUtils.getDateNow());
        lg.save();
    }

    public class SendData extends AsyncTask<String, String, String> {
        final Rows own, comp;
        /**
         * Stays 0 unless the server answers with a success value; any exception leaves it 0 and
         * the failure toast follows.
         */
        int success = 0;

        SendData(Rows own, Rows comp) {
            this.own = own;
            this.comp = comp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PromotionActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/InsertPromotionActivity.php";
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                params.add(new BasicNameValuePair("id_principle", session.getIdPrinciple()));
                params.add(new BasicNameValuePair("id_outlet", session.getIDOutletPO()));
                params.add(new BasicNameValuePair("tgl", DateUtils.getDateNow()));
                // Repeating each key with "[]" sends one array entry per row; the four keys of row
                // i are added together so positions match across the arrays.
                for (int i = 0; i < own.product.size(); i++) {
                    params.add(new BasicNameValuePair("id_product[]", own.product.get(i)));
                    params.add(new BasicNameValuePair("type[]", own.type.get(i)));
                    params.add(new BasicNameValuePair("harga[]", own.harga.get(i)));
                    params.add(new BasicNameValuePair("keterangan[]", own.keterangan.get(i)));
                }
                for (int i = 0; i < comp.product.size(); i++) {
                    params.add(new BasicNameValuePair("id_product_comp[]", comp.product.get(i)));
                    params.add(new BasicNameValuePair("type_comp[]", comp.type.get(i)));
                    params.add(new BasicNameValuePair("harga_comp[]", comp.harga.get(i)));
                    params.add(new BasicNameValuePair("ket_comp[]", comp.keterangan.get(i)));
                }
                JSONObject json = new Database().makeHttpRequest(url, "POST", params);
                success = json.getInt("success");
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
            // Only a success of 1 logs and closes; otherwise the entered rows stay for a retry.
            if (success == 1) {
                saveLog();
                Toast.makeText(PromotionActivity.this, "Data Berhasil di Kirim !.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(PromotionActivity.this, "Data gagal dikirim, silahkan ulangi kembali.!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
