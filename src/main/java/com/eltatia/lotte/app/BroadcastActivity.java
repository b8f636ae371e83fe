/*
 * Lets a logged-in user compose and send a broadcast (title, message, sender, target role) to a
 * server endpoint. onCreate binds the views and fills the role spinner from the session's login
 * type. The send button checks that the title, message and sender fields are non-empty before
 * starting SendBroadcast. That task shows a blocking progress dialog, posts the form values plus
 * session data in the background, and reads an integer "success" from the JSON reply. On success
 * it finishes the activity. Back presses ask for confirmation before leaving.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastActivity extends Activity {

    /**
     * Role lists offered in the spinner; which one is used depends on the session login type in
     * setAdapter().
     */
    String[] JBTN_ADMIN = { "ALL", "SALES PROMOTION GIRL", "MERCHANDISE", "TEAM LEADER", "KORDINATOR AREA", "KORDINATOR NASIONAL" };

    String[] JBTN_TL = { "ALL", "SALES PROMOTION GIRL", "MERCHANDISE" };

    String[] JBTN_KOO_AREA = { "ALL","SALES PROMOTION GIRL", "MERCHANDISE", "TEAM LEADER" };

    String[] JBTN_KOO_NASIONAL = { "ALL","SALES PROMOTION GIRL", "MERCHANDISE", "TEAM LEADER", "KORDINATOR AREA" };

    private EditText etJudul, etMsg;
    private Spinner Ejabatan;
    private FloatingActionButton bKirim;
    private SessionManager session;

    /**
     * Snapshot of the form taken on the UI thread at click time; SendBroadcast reads these in the
     * background instead of touching the views.
     */
    private String Slevel, Sjudul, SMsg, sFrom;
    @BindView(R.id.etFrom)
    EditText etFrom;

    private ProgressDialog pDialog;

    @Override
    public void onBackPressed() {
        // A "YES" answer finishes the activity and "NO" only closes the dialog, so an accidental
        // back press does not discard the typed message.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EXIT THIS PAGE");
        builder.setMessage("Are you sure ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                BroadcastActivity.this.finish();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brodcastactivity);
        // Binding must follow setContentView so etFrom can be found; the other views are looked up
        // manually right after.
        ButterKnife.bind(this);
        session = new SessionManager(this);

        etJudul = (EditText) findViewById(R.id.etJudul);
        etMsg = (EditText) findViewById(R.id.etMsg);
        bKirim = (FloatingActionButton) findViewById(R.id.bKirim);
        Ejabatan = (Spinner) findViewById(R.id.etJabatan);

        bKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All values are read before validation so the background task sees exactly what
                // was checked here.
                Sjudul = etJudul.getText().toString();
                SMsg = etMsg.getText().toString();
                Slevel = Ejabatan.getSelectedItem().toString();
                sFrom = etFrom.getText().toString();
                // Only emptiness is checked; the spinner selection is sent as-is. For example, a
                // blank title shows the toast and starts no request.
                if (!sFrom.equalsIgnoreCase("") && !Sjudul.equalsIgnoreCase("") && !SMsg.equalsIgnoreCase(""))
                {
                    new SendBroadcast().execute();

                }
                else
                {
                    Toast.makeText(BroadcastActivity.this, "Harap Lengkapi Semua Field.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        setAdapter();
    }

    private void setAdapter()
    {
        // Login type "1" gets JBTN_ADMIN, "5" or "6" JBTN_KOO_NASIONAL, "11" JBTN_KOO_AREA, and
        // "3" JBTN_TL. Any other type leaves the spinner with no entries.
        ArrayList<String> classes = new ArrayList<>();
        if(session.getLogintype().equalsIgnoreCase("1"))
        {
            classes.addAll(Arrays.asList(JBTN_ADMIN));
        }
        else if(session.getLogintype().equalsIgnoreCase("5") || session.getLogintype().equalsIgnoreCase("6"))
        {
            classes.addAll(Arrays.asList(JBTN_KOO_NASIONAL));
        }
        else if(session.getLogintype().equalsIgnoreCase("11"))
        {
            classes.addAll(Arrays.asList(JBTN_KOO_AREA));
        }
        else if(session.getLogintype().equalsIgnoreCase("3"))
        {
            classes.addAll(Arrays.asList(JBTN_TL));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(BroadcastActivity.this, android.R.layout.simple_spinner_item, classes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Ejabatan.setAdapter(dataAdapter);
    }

    public class SendBroadcast extends AsyncTask<String, String, String> {
        /**
         * Stays 0 unless the reply carries a success field, so any failure below is reported as a
         * server error.
         */
        int success = 0;
        // Show Dialog
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the user stays on the form until onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(BroadcastActivity.this);
            pDialog.setMessage("Sending Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Database db = new Database();
                // Endpoint host and folder come from string resources, so switching servers needs
                // only resource changes.
                String url = "http://"+getString(R.string.url)+"/"+ getString(R.string.folder) +"/gcm/send.php";
                List<NameValuePair> parameter = new ArrayList<>();
                parameter.add(new BasicNameValuePair("msg", SMsg));
                parameter.add(new BasicNameValuePair("judul", Sjudul));
                // "idp" carries the chosen role label from the spinner, such as "TEAM LEADER",
                // while "level" below sends the sender's own login type.
                parameter.add(new BasicNameValuePair("idp", Slevel));
                parameter.add(new BasicNameValuePair("from", sFrom));
                parameter.add(new BasicNameValuePair("level", session.getLogintype()));
                parameter.add(new BasicNameValuePair("principle", session.getIdPrinciple()));

                JSONObject json = db.makeHttpRequest(url, "POST", parameter);


                try {
                    // A reply without an integer success field is logged and leaves success at 0.
                    success = json.getInt("success");
                } catch (JSONException e) {
                    Log.e("BroadcastActivity", "Invalid broadcast response", e);
                }
            } catch (Exception e) {
                Log.e("BroadcastActivity", "Broadcast request failed", e);
            }
                // The result is unused; the outcome travels through the success field instead.
                return null;
        }

        @Override
        protected void onPostExecute(String s) {
            pDialog.dismiss();
            // 0 shows the server-error toast and keeps the form open for another try; 1 shows
            // confirmation and closes the screen. Any other value only dismisses the dialog.
            if (success == 0) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(BroadcastActivity.this, "Server Bermasalah.", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (success == 1) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(BroadcastActivity.this, "Broadcast Berhasil Dikirim !.", Toast.LENGTH_SHORT).show();
                    }
                });

                // Finishing only on success keeps the typed content available after a failed send.
                finish();
            }
        }
    }
}
