package com.eltatia.lotte.app.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.eltatia.lotte.app.data.entity.ErrorInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Common base of the Retrofit screens: one progress dialog while a request runs, an alert for
 * messages, and the shared handling of server errors and network failures.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public void showDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Called once a report has been sent or saved: the screen's work is done, so it closes. */
    public void openDialog() {
        finish();
    }

    public void showAlert(String message) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setTitle("INFORMASI")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /** Shows the server's error message; error is null when the error body could not be read. */
    public void handleErrorzResponse(ErrorInfo error) {
        hideDialog();
        if (error != null && !TextUtils.isEmpty(error.messages)) {
            showAlert(error.messages);
        } else {
            showAlert("Terjadi kesalahan pada server. Silahkan ulangi kembali.");
        }
    }

    public void handleFailureAPI(Throwable t) {
        hideDialog();
        if (t instanceof SocketTimeoutException) {
            showAlert("Koneksi ke server terlalu lama. Silahkan ulangi kembali.");
        } else if (t instanceof IOException) {
            showAlert("TERJADI MASALAH PADA KONEKSI INTERNET ANDA. SILAHKAN ULANGI KEMBALI !!");
        } else {
            showAlert("Terjadi kesalahan : " + t.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
