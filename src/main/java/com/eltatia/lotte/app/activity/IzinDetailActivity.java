/*
 * Shows one DataIzin record, passed from IzinApproveListActivity as JSON, and lets the user
 * approve it. onCreate parses the extra with Gson, keeps the record's id and fills the views. The
 * approve button is hidden when status is a; otherwise it asks for confirmation and then runs
 * ApproveUser. ApproveUser POSTs the id to ApproveIzin.php and closes the screen when the server
 * answers with success 1.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.model.DataIzin;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class IzinDetailActivity extends AppCompatActivity {

    public static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.user_image)
    ImageView image;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.approve_user)
    Button approve_user;
    @BindView(R.id.nama_user)
    TextView nama_user;
    @BindView(R.id.provinsi)
    TextView provinsi;
    @BindView(R.id.jabatan)
    TextView jabatan;
    /**
     * The record id as text, set in onCreate. ApproveUser sends it as it stands.
     */
    String id;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_izin_details);
        ButterKnife.bind(this);
        String dataResponString = getIntent().getStringExtra(EXTRA_DATA);
        // A missing or blank extra leaves every view unfilled and id null.
        if (!StringUtils.isBlank(dataResponString)) {
            DataIzin data = new Gson().fromJson(dataResponString, DataIzin.class);
            id = String.valueOf(data.id);
            populateData(data);
        }
    }

    private void populateData(DataIzin dataIzin) {
        // Status a or A hides the approve button; any other value shows it.
        if (dataIzin.status.equalsIgnoreCase("a")) {
            approve_user.setVisibility(View.GONE);
        } else {
            approve_user.setVisibility(View.VISIBLE);
        }
        String namaLengkap = dataIzin.firstname + " " + dataIzin.lastname;
        nama_user.setText(namaLengkap);
        type.setText("Type : " + dataIzin.type);
        content.setText("Keterangan : " + dataIzin.keterangan);
        jabatan.setText(dataIzin.jabatan);
        provinsi.setText(dataIzin.provinsi + " " + dataIzin.area);
        // Expects doc to contain a space: the part before it goes on the first line and the part
        // after it on the second. For example, a doc of "D T" shows D above T.
        date.setText(dataIzin.doc.split(" ")[0] + "\n" + dataIzin.doc.split(" ")[1]);
        // Only the last path segment of photo is used, appended to url_upload plus uploads_fs/.
        // For example, a/b/c.jpg loads c.jpg. The no_media drawable shows while the image loads.
        String[] parseImage = dataIzin.photo.split("/");
        String namaImage = parseImage[parseImage.length-1];
        Picasso.with(this).load(getString(R.string.url_upload)+"uploads_fs/"+namaImage).placeholder(R.drawable.no_media).into(image);
    }

    @OnClick(R.id.approve_user)
    public void approveUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("APPROVE USER");
        builder.setMessage("Are you sure ?");
        builder.setPositiveButton("YES",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The request starts only after YES; NO just closes the dialog.
                new ApproveUser().execute();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    public class ApproveUser extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(IzinDetailActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }


        /**
         * Returns the server's success value as text, or null when the request or the JSON read
         * fails. onPostExecute treats null as a failure.
         */
        protected String doInBackground(String... args) {
            String strURL = "";
            try {
                Database objDB = new Database();
                strURL = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/ApproveIzin.php";
                List<NameValuePair> kirimBarang = new ArrayList<>();
                kirimBarang.add(new BasicNameValuePair("idb_5436", id));
                JSONObject json = objDB.makeHttpRequest(strURL, "POST", kirimBarang);
                try {
                    return String.valueOf(json.getInt("success"));
                } catch (JSONException e) {

                }

            } catch (Exception e) {
            }

            return null;
        }

        protected void onPostExecute(String strSuccess) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                // Nulled after dismissal; a later ApproveUser creates a fresh dialog in
                // onPreExecute.
                pDialog = null;
            }
            // Only success 1 finishes the screen. That returns to the list, whose onResume fetches
            // again.
            if ("1".equals(strSuccess)) {
                finish();
            } else {
                Toast.makeText(IzinDetailActivity.this, "Gagal mengirim data ke server.", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
