/*
 * Asks the user for a PIN and reports a match to a Listener, comparing the input against a PIN
 * fetched from the server for the session's user when the view is created. GetPin runs the request
 * on a background thread behind a non-cancelable progress dialog and stores the result in the PIN
 * field. resetButton reads that field, so until the fetch succeeds every attempt is refused with a
 * connection message.
 */
package com.eltatia.lotte.app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Database;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ResetDialog extends DialogFragment {

    Context context;
    @BindView(R.id.pin_input)
    EditText pinInput;
    Listener listener;

    private SessionManager session;

    private ProgressDialog pDialog;

    /**
     * Null until GetPin succeeds; stays null if the request or the JSON parsing fails.
     */
    private String PIN;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_reset_absen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must exist before GetPin starts, because the background request reads the user id from
        // it.
        session = new SessionManager(context);

        new GetPin().execute();
    }

    @OnClick(R.id.reset_button)
    public void resetButton() {
        // The checks run in order: empty input, PIN not yet loaded, then mismatch. The comparison
        // ignores case. Each failure shows a toast and leaves the dialog open.
        if(StringUtils.isBlank(pinInput.getText().toString())){
            Toast.makeText(context,"Mohon Input PIN dahulu.", Toast.LENGTH_LONG).show();
            return;
        }

        if(StringUtils.isBlank(PIN)){
            Toast.makeText(context,"Mohon cek koneksi internet anda.", Toast.LENGTH_LONG).show();
            return;
        }

        if(!PIN.equalsIgnoreCase(pinInput.getText().toString())){
            Toast.makeText(context,"PIN SALAH", Toast.LENGTH_LONG).show();
            return;
        }

        // Only the listener acts on a correct PIN; the dialog does not dismiss itself here.
        if(PIN.equalsIgnoreCase(pinInput.getText().toString())){
            if(listener != null){
                listener.onCompelteResetAbsen();
            }
        }
    }

    public class GetPin extends AsyncTask<String, String, String> {

        public int success = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();



            // Showing progress dialog
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Pleas Wait ...");
            pDialog.setIndeterminate(false);
            // The progress dialog cannot be cancelled, so the user waits until onPostExecute
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {


            try {
                // Building Parameters
                Database jsonParser = new Database();

                String adr = "";

                String ipAdr = getString(R.string.url);
                String folder = getString(R.string.folder);
                String file = "GetPIN.php";

                adr = "http://" + ipAdr + "/" + folder + "/" + file;
                String myUrl = adr;

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The user id is sent as the id_user parameter of a GET request.
                params.add(new BasicNameValuePair("id_user", session.getIdUser()));
                JSONObject json = jsonParser.makeHttpRequest(myUrl, "GET", params);

                // If the response is null or lacks "success" or "pin", the exception is logged
                // below and PIN keeps its previous value.
                success = json.getInt("success");

                PIN = json.getString("pin");

            } catch (Exception e) {
                Log.e("ResetDialog", "Failed to fetch PIN", e);
            }

            // The return value is not used; onPostExecute only dismisses the progress dialog.
            return null;
        }

        /**
         * Runs on the main thread. The null and isShowing checks skip a dialog that is already
         * gone, and clearing the field keeps a later call from dismissing it twice.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after updation
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The only callback, invoked after a case-insensitive PIN match.
     */
    public interface Listener{
        public void onCompelteResetAbsen();
    }
}
