/*
 * Shows how many records tagged "ci" and "co" and how many dbSurveyTokped rows are stored locally
 * through LitePal, and opens the screen that sends each kind. The counts are re-read in onResume,
 * so they update when the user returns from one of the three screens the buttons start.
 */
package com.eltatia.lotte.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.db.dbCI;
import com.eltatia.lotte.app.db.dbSurveyTokped;
import com.eltatia.lotte.app.ofline.CIActivity;
import com.eltatia.lotte.app.ofline.COActivity;
import com.eltatia.lotte.app.ofline.SurveyTokpedOflineActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class OflineJustForSurveyActivity extends AppCompatActivity {

    @BindView(R.id.absen_ci) TextView absenCi;
    @BindView(R.id.absen_co) TextView absenCo;
    @BindView(R.id.survey_pembelian) TextView survey_pembelian;

    /**
     * Hold the last query results; only their sizes are displayed.
     */
    private List<dbCI> absenMDci = new ArrayList<>();
    private List<dbCI> absenMDco = new ArrayList<>();
    private List<dbSurveyTokped> pembelianList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_survey);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        fetchData();
    }

    /**
     * Both dbCI lists come from the same table, split by the value of the tag column.
     */
    private void fetchData() {

        absenMDci = LitePal.where("tag = ?", "ci").find(dbCI.class);
        absenMDco = LitePal.where("tag = ?", "co").find(dbCI.class);

        absenCi.setText(String.valueOf(absenMDci.size()));
        absenCo.setText(String.valueOf(absenMDco.size()));

        //PEMBELIAN
        pembelianList = LitePal.findAll(dbSurveyTokped.class);
        survey_pembelian.setText(String.valueOf(pembelianList.size()));
    }

    /**
     * Each button only starts its screen; the counts refresh through onResume on return.
     */
    @OnClick(R.id.kirim_survey_pembelian) public void kirim_survey_pembelian(){
        startActivity(new Intent(OflineJustForSurveyActivity.this, SurveyTokpedOflineActivity.class));
    }

    @OnClick(R.id.kirim_absen_ci) public void onAbsenCI() {
        startActivity(new Intent(OflineJustForSurveyActivity.this, CIActivity.class));
    }

    @OnClick(R.id.kirim_absen_co) public void onAbsenCO() {
        startActivity(new Intent(OflineJustForSurveyActivity.this, COActivity.class));
    }



}
