/*
 * Runs the home dashboard screen. Once the view exists, it reads the stored session to hide menu
 * tiles by principle id. It then either wipes the local outlet and product tables before offering
 * a sync, or offers the sync straight away. It also fills the logout boom menu and requests the MD
 * or SPG mini dashboard according to job title. Each resume swaps the check-in and check-out
 * buttons, drives a one-second elapsed-time label from the stored check-in timestamp, and reloads
 * the promo list for the checked-in outlet. All requests use the Retrofit instance injected in
 * onAttach, so injection must come before onViewCreated.
 */
package com.eltatia.lotte.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.Daftar_Old;
import com.eltatia.lotte.app.MenuUtama;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionGlobal;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.ListNearbyOutletActivity;
import com.eltatia.lotte.app.activity.RankingUserActivity;
import com.eltatia.lotte.app.activity.SycnActivity;
import com.eltatia.lotte.app.activity.WorkNewActivity;
import com.eltatia.lotte.app.data.entity.DasboardMiniMDInfo;
import com.eltatia.lotte.app.data.entity.DasboardMiniSPGInfo;
import com.eltatia.lotte.app.data.entity.MisionDetailInfo;
import com.eltatia.lotte.app.data.response.DashboardMiniMDResponse;
import com.eltatia.lotte.app.data.response.DashboardMiniSPGResponse;
import com.eltatia.lotte.app.data.response.MissionResponse;
import com.eltatia.lotte.app.data.service.ServiceAPI;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.db.dbOutlet;
import com.eltatia.lotte.app.db.dbProduct;
import com.eltatia.lotte.app.dialog.DialogMenuActivation;
import com.eltatia.lotte.app.dialog.DialogMenuInformation;
import com.eltatia.lotte.app.dialog.DialogMenuManageData;
import com.eltatia.lotte.app.dialog.DialogMenuProductMonitoring;
import com.eltatia.lotte.app.dialog.DialogMenuSalesReport;
import com.eltatia.lotte.app.dialog.DialogMenuSurvey;
import com.eltatia.lotte.app.dialog.MissionDialog;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.NumberUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.widget.MenuView;
import com.nightonke.boommenu.BoomButtons.HamButton;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomMenuButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeFragment extends Fragment {

    @BindView(R.id.survey)
    MenuView survey;
    @BindView(R.id.product_monitoring)
    MenuView product_monitoring;
    @BindView(R.id.activation)
    MenuView activation;
    @BindView(R.id.sales_report)
    MenuView sales_report;
    @BindView(R.id.manage_data)
    MenuView manage_data;
    @BindView(R.id.information)
    MenuView information;

    @BindView(R.id.target_1)
    TextView target_1;
    @BindView(R.id.target_1_text)
    TextView target_1_text;

    @BindView(R.id.target_2_text)
    TextView target_2_text;
    @BindView(R.id.target_2)
    TextView target_2;

    @BindView(R.id.target_3)
    TextView target_3;
    @BindView(R.id.target_3_text)
    TextView target_3_text;

    @BindView(R.id.target_4)
    TextView target_4;
    @BindView(R.id.target_4_text)
    TextView target_4_text;

    @BindView(R.id.target_5)
    TextView target_5;
    @BindView(R.id.target_5_cont)
    LinearLayout target_5_cont;
    @BindView(R.id.target_5_text)
    TextView target_5_text;
    @BindView(R.id.target_6)
    TextView target_6;


    @BindView(R.id.menu_text)
    TextView menu_text;

    @BindView(R.id.bmb)
    BoomMenuButton bmb;

    @BindView(R.id.text_ci)
    TextView text_ci;
    @BindView(R.id.ci_button)
    FloatingActionButton ci_button;
    @BindView(R.id.co_button)
    FloatingActionButton co_button;
    @BindView(R.id.namaOutlet)
    TextView namaOutlet;

    @BindView(R.id.timerText)
    TextView timerText;
    @BindView(R.id.mission)
    TextView missionText;

    @BindView(R.id.container_all_target)
    LinearLayout container_all_target;
    @BindView(R.id.container_target)
    LinearLayout container_target;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.content_dashboard)
    LinearLayout content_dashboard;


    /**
     * TARGET and TARGET_KEY are parallel arrays of 16 entries each. Row i shows TARGET[i] and is
     * looked up in dbLog by TARGET_KEY[i], so both arrays must keep the same length and order.
     */
    public static final String[] TARGET = {"OOS", "STOCK RETURN", "OPEN ENDING", "PROMO & POSM", "AVAILABILITY", "AVERAGE SALES", "PO ACTIVITY", "ACTIVATION", "DISPLAY", "FACE SHARE", "PRICE MONITORING", "SAMPLING KONSUMEN", "VENDING MECHINE", "SURVEY POSM", "SALES BY PRINT OUT", "SURVEY REKAP STOCK"};
    public static final String[] TARGET_KEY = {"OOS", "SR", "OE", "PP", "A", "AS", "POA", "ACT", "D", "FC", "PM", "SK", "VM", "SP", "SPO", "SRS"};

    /**
     * Both session objects are built in onViewCreated and stay null until then. onResume and the
     * click handlers depend on that having run.
     */
    private SessionManager session;
    private SessionGlobal sessionG;

    /**
     * Holds at most one check-in timer, because every path cancels and nulls the old one before
     * replacing or clearing it.
     */
    private Timer t;
    /**
     * Shared by the two delete steps. Each step's callback dismisses and nulls it before the next
     * step creates its own.
     */
    private ProgressDialog pDialog;

    /**
     * Filled by the injector during onAttach. Every request builds a fresh ServiceAPI proxy from
     * it with create.
     */
    @Inject
    Retrofit service;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((Application) activity.getApplication()).obtain().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding after inflating attaches every @BindView field and @OnClick handler to this
        // layout. The handlers with raw numeric ids are bound the same way.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Holds the last successful promo response and is null until one arrives. onMission and the
     * activation dialog's callback do nothing while it is null.
     */
    MissionResponse mision = null;

    @OnClick(R.id.mission)
    public void onMission(){

        if(mision == null) return;

        MissionDialog m = MissionDialog.newInstance(mision);
        // After the dialog reports success, the promo list is requested again so the label shows
        // the updated statuses.
        m.setListener(new MissionDialog.Listener() {
            @Override
            public void onSuccess() {
                getMission();
            }
        });
        m.show(getActivity().getFragmentManager(), "MissionDialog");

    }

    private void getMission(){

        // The label is hidden first, so it stays hidden when no outlet is checked in, the reply is
        // unsuccessful, or the call fails. Only a successful reply makes it visible again.
        missionText.setVisibility(View.GONE);
        // An outlet id of "0", compared case-insensitively, returns here before any request is
        // sent.
        if (session.getIDOutletCI().equalsIgnoreCase("0")) return;


        DataCO co = session.getDataCO();
        // A blank channel in the stored check-out data is sent as the literal "No Channel".
        String channel = "No Channel";
        if(!StringUtils.isBlank(co.channel)){
           channel =  co.channel;
        }


        service.create(ServiceAPI.class).getPromoByOutlet(co.id_area, co.id_account, channel,
                session.getIdUser(), session.getIDOutletCI()).enqueue(new Callback<MissionResponse>() {
            @Override
            public void onResponse(Call<MissionResponse> call, Response<MissionResponse> response) {
                if(response.isSuccessful()){

                    mision = response.body();
                    List<String> a = new ArrayList<>();

                    for (MisionDetailInfo m : mision.value) {

                       // Picks the colour from the status, case-insensitively: "Berjalan" gives
                       // #54f000, "Tidak Berjalan" gives #ff0000, and any other status keeps
                       // #006aff.
                       String color = "#006aff";

                        if(m.status.equalsIgnoreCase("Berjalan")){
                            color = "#54f000";
                        }else if (m.status.equalsIgnoreCase("Tidak Berjalan")){
                            color = "#ff0000";
                        }

                        // Example: type X, mechanism Y, price 5000 and status Berjalan give "<font
                        // color='#54f000'> 'X', Y @ 5000  Status : Berjalan </font>".
                        String s = "<font color='"+color+"'> '"+m.promotion_type+"', "+m.mechanism+" @ "+m.target_harga_promo
                                +"  Status : "+m.status+" </font>";

                        a.add(s);
                    }

                    // Joins the spans with two spaces, a tab and two spaces, then turns newlines
                    // inside the fields into spaces so the whole list reads as one line.
                    String s = TextUtils.join("  \t  ", a);

                    s = s.replaceAll("\n", " ");

                    missionText.setVisibility(View.VISIBLE);
                    missionText.setText(Html.fromHtml(s));
                    missionText.requestFocus();
                    missionText.setFocusable(true);
                    missionText.performLongClick();


                }
            }

            // A failed call is ignored, so the label stays hidden and mision keeps its previous
            // value.
            @Override
            public void onFailure(Call<MissionResponse> call, Throwable t) {

            }
        });


    }

    @OnClick(R.id.menu_text)
    public void onMenuLeft(){
        startActivity(new Intent(getActivity(), MenuUtama.class));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sessionG = new SessionGlobal(getContext());
        session = new SessionManager(getContext());

        // A login type of "4" is rewritten to "2" every time the view is created.
        if(session.getLogintype().equalsIgnoreCase("4")){
            session.setlogintype("2");
        }

        // Principle ids 13 and 24 hide product monitoring and survey, and id 13 also hides sales
        // report. The tiles stay visible for every other id.
        if(session.getIdPrinciple().equalsIgnoreCase("13") || session.getIdPrinciple().equalsIgnoreCase("24")){
            product_monitoring.setVisibility(View.GONE);
            survey.setVisibility(View.GONE);
        }

        if(session.getIdPrinciple().equalsIgnoreCase("13")){
            sales_report.setVisibility(View.GONE);
        }

        // With the delete flag set, the chain runs deleteAllOutket, then deleteAllProduct, then
        // clears the flag, then checkDataSycn. Because the deletes are asynchronous, the menu and
        // dashboard calls below start without waiting for them.
        if(session.getDeleteAllDatabase()){
            deleteAllOutket();
        }else{
            checkDataSycn();
        }

        fetchMenu();

        // A job title of "SALES PROMOTION GIRL", compared case-insensitively, selects the SPG
        // dashboard. Any other title gets the MD one.
        if (session.getJabatan().equalsIgnoreCase("SALES PROMOTION GIRL")) {
            fetchDataDasbaordSPG();
        } else {
            fetchDataDasbaordMD();
        }

    }

    private void fetchDataDasbaordMD() {

        // The spinner replaces the content until populateDataMD runs. After an unsuccessful reply
        // or a failure both stay as set here until the refresh button repeats the request.
        progress_bar.setVisibility(View.VISIBLE);
        content_dashboard.setVisibility(View.GONE);

        service.create(ServiceAPI.class)
                .getDashboardMD(session.getIdUser(), session.getUserData().level, session.getIdPrinciple())
                .enqueue(new Callback<DashboardMiniMDResponse>() {
                    @Override
                    public void onResponse(Call<DashboardMiniMDResponse> call, Response<DashboardMiniMDResponse> response) {

                        if (response.isSuccessful()) {

                            DashboardMiniMDResponse body = response.body();

                            DasboardMiniMDInfo data = body.value;
                            populateDataMD(data);

                        }

                    }

                    @Override
                    public void onFailure(Call<DashboardMiniMDResponse> call, Throwable t) {

                    }
                });
    }

    private void populateDataMD(DasboardMiniMDInfo data) {

        progress_bar.setVisibility(View.GONE);
        content_dashboard.setVisibility(View.VISIBLE);

        // Each count goes through String.valueOf and parseDouble so the division is done in
        // doubles. Example: call 12 and call_target 20 give 60.00%. A zero target gives Infinity
        // or NaN instead of an exception.
        double call_per = (Double.parseDouble(String.valueOf(data.call)) / Double.parseDouble(String.valueOf(data.call_target))) * 100;
        // The work-hour target is per call, so the whole is work_hour_target times call_target.
        // Example: work_hour 30, work_hour_target 2 and call_target 20 give 30/40, or 75.00%.
        double work_per = (Double.parseDouble(String.valueOf(data.work_hour)) / (Double.parseDouble(String.valueOf(data.work_hour_target)) * Double.parseDouble(String.valueOf(data.call_target))) * 100);

        target_1_text.setText("Plan");
        target_1.setText(String.valueOf(data.call_target));


        target_2_text.setText("Call");
        target_2.setText(String.valueOf(data.call) + "/" + String.valueOf(data.call_target) + "\n(" + String.format("%.2f", call_per) + "%)");


        target_3_text.setText("Work Hour");
        // The shown denominator is the same product used in work_per, so the text reads like
        // "30/40 (75.00%)".
        target_3.setText(String.valueOf(data.work_hour) + "/" + String.valueOf(data.work_hour_target * data.call_target) + "\n(" + String.format("%.2f", work_per) + "%)");

        target_4_text.setText("Store OOS");
        target_4.setText(String.valueOf(data.store_oos));


        target_5_text.setText("Availability");
        target_5.setText(String.valueOf(data.available_oos));

        // target_6 shows the ranking in both the MD and SPG layouts.
        target_6.setText(String.valueOf(data.ranking));


    }

    /**
     * Repeats the dashboard request chosen by the same job-title test as onViewCreated.
     */
    @OnClick(R.id.refresh_data)
    public void onRefreshData() {
        if (session.getJabatan().equalsIgnoreCase("SALES PROMOTION GIRL")) {
            fetchDataDasbaordSPG();
        } else {
            fetchDataDasbaordMD();
        }
    }

    @OnClick(2131296966)
    public void open_rangking() {
        Intent i = new Intent(getContext(), RankingUserActivity.class);
        startActivity(i);
    }

    private void fetchDataDasbaordSPG() {

        progress_bar.setVisibility(View.VISIBLE);
        content_dashboard.setVisibility(View.GONE);

        service.create(ServiceAPI.class)
                .getDashboardSPG(session.getIdUser(), session.getUserData().level, session.getIdPrinciple())
                .enqueue(new Callback<DashboardMiniSPGResponse>() {
                    @Override
                    public void onResponse(Call<DashboardMiniSPGResponse> call, Response<DashboardMiniSPGResponse> response) {

                        if (response.isSuccessful()) {

                            DashboardMiniSPGResponse body = response.body();
                            DasboardMiniSPGInfo data = body.value;

                            populateDataDMspg(data);

                        }

                    }

                    @Override
                    public void onFailure(Call<DashboardMiniSPGResponse> call, Throwable t) {

                    }
                });
    }

    private void populateDataDMspg(DasboardMiniSPGInfo data) {

        progress_bar.setVisibility(View.GONE);
        content_dashboard.setVisibility(View.VISIBLE);

        // Example: achivement 750000 against target 1000000 gives 75.00%. The call and work-hour
        // percentages are computed as in populateDataMD.
        double achi_per = (Double.parseDouble(String.valueOf(data.achivement)) / Double.parseDouble(String.valueOf(data.target))) * 100;
        double call_per = (Double.parseDouble(String.valueOf(data.call)) / Double.parseDouble(String.valueOf(data.call_target))) * 100;
        double work_per = (Double.parseDouble(String.valueOf(data.work_hour)) / (Double.parseDouble(String.valueOf(data.work_hour_target)) * Double.parseDouble(String.valueOf(data.call_target))) * 100);

        target_1_text.setText("Target");
        target_1.setText(NumberUtils.convertToCurrencyFormat(data.target));

        target_2_text.setText("Achivement");
        target_2.setText(NumberUtils.convertToCurrencyFormat(data.achivement) + "\n(" + String.format("%.2f", achi_per) + "%)");

        target_3_text.setText("Call");
        target_3.setText(String.valueOf(data.call) + "/" + String.valueOf(data.call_target) + "\n(" + String.format("%.2f", call_per) + "%)");


        target_4_text.setText("Work Hour");
        target_4.setText(String.valueOf(data.work_hour) + "/" + String.valueOf(data.work_hour_target * data.call_target) + "\n(" + String.format("%.2f", work_per) + "%)");


        target_6.setText(String.valueOf(data.ranking));
        // INVISIBLE hides the fifth tile but keeps its space, unlike GONE.
        target_5_cont.setVisibility(View.INVISIBLE);

    }

    private void fetchMenu() {
        // Adds one builder per piece reported by the boom menu's piece-place enum. Every button is
        // the same logout entry and ignores its index.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++) {
            HamButton.Builder builder = new HamButton.Builder()
                    .normalImageRes(R.drawable.logout)
                    .normalText("LOGOUT APPLICATION")
                    .rippleEffect(true)
                    .subNormalText("Are your sure for logout ?")
                    .listener(new OnBMClickListener() {
                        @Override
                        public void onBoomButtonClick(int index) {
                            dialogLogout();
                        }
                    });
            bmb.addBuilder(builder);
        }
    }

    private void dialogLogout() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("LOGOUT USER");
        alert.setMessage("Are you sure for logout ?");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Logging out only stores "0" as the user id and finishes the host activity. The
                // other session values are left untouched here.
                session.setIdUser("0");
                getActivity().finish();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.show();

    }

    private void deleteAllOutket() {
        // The non-cancelable dialog covers the asynchronous delete of every dbOutlet row. The
        // product delete starts only from its onFinish callback.
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Load Data ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
        DataSupport.deleteAllAsync(dbOutlet.class).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                    pDialog = null;
                }
                deleteAllProduct();
            }
        });
    }

    private void deleteAllProduct() {
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Load Data ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
        DataSupport.deleteAllAsync(dbProduct.class).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                    pDialog = null;
                }
                // The flag is cleared only after both tables are emptied, so an interrupted chain
                // runs again on the next view creation. The blanked last-update value is stored as
                // "".
                session.setDeleteAllDatabase(false);
                sessionG.setLastUpdateOutlet("");
                checkDataSycn();
            }
        });
    }

    private void checkDataSycn() {
        // The sync prompt appears only when the stored last outlet sync is blank. YES opens
        // SycnActivity and NO just closes the dialog.
        if (StringUtils.isBlank(sessionG.getLastSycnOutlet())) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle("NO DATA OUTLET");
            alert.setMessage("Anda tidak memiliki data outlet, sycn data sekarang ?");
            alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent i = new Intent(getContext(), SycnActivity.class);
                    startActivity(i);
                }
            });
            alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.show();
        }
    }

    @OnClick(2131296909)
    public void onLogout() {
        dialogLogout();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The outlet label is reset on every resume. A name replaces it only in the second branch,
        // and only when the stored name is not "0".
        namaOutlet.setText("NO OUTLET");

        // When IsChekin() is true, the ci button shows and the timer stops at 00:00:00. When it is
        // false, the co button shows and the timer runs from the stored timestamp.
        if (session.IsChekin()) {
            if (t != null) {
                t.cancel();
                t = null;
            }

            timerText.setText("00:00:00");

            ci_button.setVisibility(View.VISIBLE);
            co_button.setVisibility(View.GONE);
            text_ci.setText("Cek In");

        } else {
            ci_button.setVisibility(View.GONE);
            co_button.setVisibility(View.VISIBLE);
            text_ci.setText("Cek Out");

            // A stored timestamp of 0 stops any timer and leaves the label at 00:00:00.
            if (session.getTimeStampCI() != 0) {
                startTimmerCI();
            } else {
                if (t != null) {
                    t.cancel();
                    t = null;
                }
                timerText.setText("00:00:00");
            }

            if (!session.getNameOutlet().equals("0")) {
                namaOutlet.setText(session.getNameOutlet());
            }
        }
        // The promo list is refetched on every resume, whichever branch ran.
        getMission();
    }

    private void populateDateTarget() {

        // Only the SPG title builds the checklist. Any other title hides the menu label and the
        // whole target container.
        if (!session.getJabatan().equalsIgnoreCase("SALES PROMOTION GIRL")) {
            menu_text.setVisibility(View.GONE);
            container_all_target.setVisibility(View.GONE);
        } else {


            // Old rows are removed first, so repeated calls do not stack duplicate rows.
            container_target.removeAllViews();

            for (int i = 0; i < TARGET.length; i++) {

                View v = getActivity().getLayoutInflater().inflate(R.layout.view_item_target, null);
                TextView text = (TextView) v.findViewById(R.id.text);
                ImageView image = (ImageView) v.findViewById(R.id.image);

                text.setText(TARGET[i]);

                // A row matches only when its log name, today's date from DateUtils and the
                // checked-in outlet id all agree. findFirst returns null when none match, which
                // hides the tick image.
                dbLog a = LitePal.where("logName = ? and logTgl = ? and logOutlet = ?", TARGET_KEY[i], DateUtils.getDateNow(), session.getIDOutletCI()).findFirst(dbLog.class);
                if (a != null) {
                    image.setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.GONE);
                }

                container_target.addView(v);
            }
        }
    }

    @OnClick(R.id.co_button)
    public void onCO() {
        ((Vibrator) getActivity().getSystemService(getContext().VIBRATOR_SERVICE)).vibrate(100);
        Intent i = new Intent(getContext(), ListNearbyOutletActivity.class);
        i.putExtra("type", "c0");
        startActivity(i);
    }

    @OnClick(R.id.ci_button)
    public void onCI() {
        ((Vibrator) getActivity().getSystemService(getContext().VIBRATOR_SERVICE)).vibrate(100);
        Intent i = new Intent(getContext(), ListNearbyOutletActivity.class);
        i.putExtra("type", "ci");
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the one-second task from posting to the activity after the
        // fragment is destroyed.
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    private void startTimmerCI() {

        // Any running timer is cancelled first, so repeated resumes never leave two tasks updating
        // the label.
        if (t != null) {
            t.cancel();
            t = null;
        }

        t = new Timer();
        // Runs every 1000 ms starting at once. The work is posted to the UI thread because the
        // label can only be changed there.
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Example: a diff of 3,725,000 ms is 3725 s, which gives seconds 5,
                        // minutes 2 and hours 1, shown as "1:02:05". Hours wrap at 24, so 25 hours
                        // show as "1:00:00".
                        long diff = System.currentTimeMillis() - session.getTimeStampCI();

                        long seconds = (diff / 1000L) % 60L;

                        long minutes = (diff / 1000L / 60L) % 60L;

                        long hours = (diff / 1000L / 60L / 60L) % 24L;


                        timerText.setText(
                                String.format("%d:%02d:%02d", hours, minutes, seconds));

                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Each menu tile shows its dialog through the activity's framework FragmentManager, not the
     * support one, under a fixed tag.
     */
    @OnClick(R.id.sales_report)
    public void onSalesReport() {
        new DialogMenuSalesReport().show(getActivity().getFragmentManager(), "dialogMenuSalesRepor");
    }

    @OnClick(R.id.activation)
    public void onActivation() {
        DialogMenuActivation a = new DialogMenuActivation();
        // The activation dialog's promo-audit option reuses onMission, so it does nothing until a
        // promo response has loaded.
        a.setListener(new DialogMenuActivation.Listener() {
            @Override
            public void onShowPromoAudit() {
                onMission();
            }
        });

        a.show(getActivity().getFragmentManager(), "DialogMenuActivation");

    }

    @OnClick(R.id.product_monitoring)
    public void onProductMonitoring() {
        new DialogMenuProductMonitoring().show(getActivity().getFragmentManager(), "DialogMenuProductMonitoring");
    }

    @OnClick(R.id.survey)
    public void onSurvey() {
        new DialogMenuSurvey().show(getActivity().getFragmentManager(), "DialogMenuSurvey");
    }

    @OnClick(R.id.manage_data)
    public void onManageData() {
        new DialogMenuManageData().show(getActivity().getFragmentManager(), "DialogMenuManageData");
    }

    @OnClick(R.id.information)
    public void onInformation() {
        new DialogMenuInformation().show(getActivity().getFragmentManager(), "DialogMenuInformation");
    }

    /**
     * Both ids open the registration screen with the "key" extra set to "edit".
     */
    @OnClick({2131297069, 2131297070})
    public void onProfile() {
        Intent i = new Intent(getActivity(), Daftar_Old.class);
        i.putExtra("key", "edit");
        startActivity(i);
    }

    /**
     * Both ids open WorkNewActivity with no extras.
     */
    @OnClick({2131296327, 2131296330})
    public void onActivity() {
        Intent i = new Intent(getContext(), WorkNewActivity.class);
        startActivity(i);
    }

}
