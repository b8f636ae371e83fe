package com.eltatia.lotte.app.recognize;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.eltatia.lotte.app.R;

/**
 * Price from a price tag, for stockproduct.SurveyHargaActivity (request 154): the camera takes a
 * photo of the tag, the user types the price shown on it and says whether it is the normal or
 * the promo price. Returns RESULT_OK with extras "price" (digits only) and "type" ("normal" or
 * "promo").
 */
public class CameraTextActivity extends AppCompatActivity {

    private static final int REQUEST_PHOTO = 1;

    private ImageView photo;
    private EditText price;
    private RadioGroup priceType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_text);
        photo = (ImageView) findViewById(R.id.photo_price);
        price = (EditText) findViewById(R.id.price);
        priceType = (RadioGroup) findViewById(R.id.price_type);

        findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        findViewById(R.id.use_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usePrice();
            }
        });

        if (savedInstanceState == null) {
            takePhoto();
        }
    }

    private void takePhoto() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Kamera tidak tersedia, isi harga secara manual.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without EXTRA_OUTPUT the camera returns a small preview bitmap in "data".
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Object bitmap = data.getExtras().get("data");
            if (bitmap instanceof Bitmap) {
                photo.setImageBitmap((Bitmap) bitmap);
            }
            price.requestFocus();
        }
    }

    private void usePrice() {
        // "Rp 15.000" and "15000" both give 15000.
        String value = price.getText().toString().replaceAll("[^0-9]", "");
        if (value.isEmpty()) {
            Toast.makeText(this, "Harga tidak boleh kosong.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra("price", value);
        result.putExtra("type", priceType.getCheckedRadioButtonId() == R.id.type_promo ? "promo" : "normal");
        setResult(RESULT_OK, result);
        finish();
    }
}
