/*
 * Lets the user choose a period in a date picker, then opens a URL for that period with whatever
 * app handles ACTION_VIEW. showCalender stores the choice on the periode view: its text shows
 * month and year, and its tag holds the full yyyy-MM-dd date. download does nothing but alert
 * until that tag is set. After that it builds the URL from the url_upload string, EncryptUtils.md5
 * of the session's user id, and the tag.
 */
package com.eltatia.lotte.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.utils.EncryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SlipGajiActivity extends BaseActivity {

    @BindView(R.id.periode)
    TextView periode;
    /**
     * Created in onCreate; download reads the user id from it.
     */
    SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slip_gaji);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
    }

    @OnClick(R.id.periode)
    public void periode(){
        showCalender();
    }

    @OnClick(R.id.download)
    public void download(){
        // The tag, not the text, marks that a period was picked; it stays null until the dialog's
        // positive button runs.
        if(periode.getTag()==null)
        {
            showAlert("Mohon pilih periode terlebih dahulu");
            return;
        }
        // soc carries EncryptUtils.md5 of the user id, and per carries the stored yyyy-MM-dd date.
        String url = getString(R.string.url_upload)+"slip_gaji.php?soc="+EncryptUtils.md5(sessionManager.getIdUser())+"&per="+periode.getTag().toString();

        // startActivity throws ActivityNotFoundException if no app can handle the URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    private void showCalender(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("PERIDOE");
        final DatePicker datePicker = (DatePicker) LayoutInflater.from(this)
                .inflate(R.layout.datepicker, null);
        dialog.setPositiveButton("YA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                Calendar calendar = Calendar.getInstance();
                // The picker's month is zero-based, as Calendar.set expects, so no +1 is needed
                // here.
                calendar.set(year, month, day);

                // Both formats use the default locale, so the month name in the label follows the
                // device language.
                SimpleDateFormat displayFormat = new SimpleDateFormat("MMM yyyy");
                SimpleDateFormat storeFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date = displayFormat.format(calendar.getTime());
                String strdate = storeFormat.format(calendar.getTime());
                // Shown text is the month label, the tag keeps the full date for the request
                periode.setText(date);
                periode.setTag(strdate);
            }
        });
        dialog.setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setView(datePicker);
        dialog.show();
    }
}
