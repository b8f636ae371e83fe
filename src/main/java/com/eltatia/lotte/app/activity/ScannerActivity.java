/*
 * Returns a product code to its caller, either from the barcode scanner app or typed into
 * scan_code. onCreate wires the camera and OK buttons and, on a fresh start with the scanner
 * present, launches a scan at once. A scan result or a non-empty typed code both end in
 * sendResult, which sets RESULT_OK with the code and finishes.
 */
package com.eltatia.lotte.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eltatia.lotte.app.R;

/**
 * Barcode scan for the product lists (started for result; the code comes back as extra
 * SCAN_RESULT). It opens the ZXing scanner app as CheckIn does; without it, or after a cancelled
 * scan, the code can be typed.
 */
public class ScannerActivity extends AppCompatActivity {

    /**
     * The same key is read from the scanner's reply and written into this activity's own result.
     */
    public static final String EXTRA_RESULT = "SCAN_RESULT";
    static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    static final int REQUEST_SCAN = 0;

    EditText scanCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        scanCode = (EditText) findViewById(R.id.scan_code);

        findViewById(R.id.scan_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        findViewById(R.id.scan_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed codes are trimmed; scanned ones are passed on as received.
                String code = scanCode.getText().toString().trim();
                if (code.isEmpty()) {
                    Toast.makeText(ScannerActivity.this, "Kode barcode tidak boleh kosong.", Toast.LENGTH_SHORT).show();
                } else {
                    sendResult(code);
                }
            }
        });

        // Not repeated after recreation, so a rotation does not relaunch the scanner.
        if (savedInstanceState == null && scannerInstalled()) startScan();
    }

    private boolean scannerInstalled() {
        return new Intent(ACTION_SCAN).resolveActivity(getPackageManager()) != null;
    }

    private void startScan() {
        if (!scannerInstalled()) {
            Toast.makeText(this, "Aplikasi Barcode Scanner tidak ditemukan, masukkan kode secara manual.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(ACTION_SCAN);
        // Asks the scanner for product barcode formats.
        intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty scan does nothing here, leaving the screen open for typing the
        // code.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null
                && data.getStringExtra(EXTRA_RESULT) != null) {
            sendResult(data.getStringExtra(EXTRA_RESULT));
        }
    }

    private void sendResult(String code) {
        Intent result = new Intent();
        result.putExtra(EXTRA_RESULT, code);
        setResult(RESULT_OK, result);
        finish();
    }
}
