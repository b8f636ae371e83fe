/*
 * Shows a survey menu as a title-less dialog and sends the user to the chosen survey screen. When
 * the view is created, ButterKnife binds the menu entries. The session's principle id then decides
 * which optional entries become visible, and today's log rows for the checked-in outlet put a
 * check mark on entries already done. Each entry's click handler starts an activity and then
 * dismisses the dialog; four of them first consult the session's check-in flag and show a toast
 * instead on the other branch. The context captured in onAttach is used by every later step.
 */
package com.eltatia.lotte.app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.ChooseOutletAtivity;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.SurveyWeekEndActiivty;
import com.eltatia.lotte.app.activity.SurveyWeekdaysActivity;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.survey.SurveyPOSMActivity;
import com.eltatia.lotte.app.survey.SurveyVendingMechineActiivty;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.widget.MenuView;

import org.litepal.LitePal;

import java.util.List;

public class DialogMenuSurvey extends DialogFragment {
    /**
     * Set in onAttach and used for the session, the intents and the toasts; it is null before the
     * dialog is attached.
     */
    Context context;
    SessionManager sessionManager;
    /**
     * Filled by ButterKnife in onViewCreated; these fields are null until then, so the visibility
     * changes and check marks must not run earlier.
     */
    @BindView(R.id.container_survey_nivea)
    LinearLayout container_survey_nivea;

    @BindView(R.id.survey_posm)
    MenuView survey_posm;
    @BindView(R.id.survey_vending)
    MenuView survey_vending;
    @BindView(R.id.sampling_komsumen_menu)
    MenuView sampling_komsumen_menu;
    @BindView(R.id.survey_rekapitulasi)
    MenuView survey_rekapitulasi;
    @BindView(R.id.survey_weekend)
    MenuView survey_weekend;
    @BindView(R.id.survey_weekdays)
    MenuView survey_weekdays;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the back button or a tap outside close the dialog, as well as the close button.
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.bt_close})
    public void close(){
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, and
        // DialogFragment sets it only after this method returns, so the title bar is removed here
        // rather than in onViewCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.menu_sampling_komsumen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The SessionManager is built from the attached context. The same instance then serves the
        // check-in tests in the click handlers, so those handlers depend on onViewCreated having
        // run.
        sessionManager = new SessionManager(context);

        // The principle id is compared as a string, ignoring case. These checks only ever make
        // entries visible, so for any other id the layout's own visibility stays in place. Several
        // checks can apply at once because they are not chained with else.
        if(sessionManager.getIdPrinciple().equalsIgnoreCase("19")){
            survey_vending.setVisibility(View.VISIBLE);
            survey_posm.setVisibility(View.VISIBLE);

        }

        if(sessionManager.getIdPrinciple().equalsIgnoreCase("30")){
            survey_rekapitulasi.setVisibility(View.VISIBLE);
        }


        // jika principle nivea
        if(sessionManager.getIdPrinciple().equalsIgnoreCase("29")){
            container_survey_nivea.setVisibility(View.VISIBLE);
        }


        // Selects dbLog rows whose logTgl equals today's date string from DateUtils and whose
        // logOutlet equals the checked-in outlet id. Both are exact string matches, so a date
        // stored in another format matches nothing. An empty result leaves every check mark
        // hidden.
        List<dbLog> logs = LitePal.where("logTgl = ? and logOutlet = ?", DateUtils.getDateNow(), sessionManager.getIDOutletCI()).find(dbLog.class);

        // Each log name marks at most one entry. For example, logs named SK and SWE for today mark
        // sampling_komsumen_menu and survey_weekend and leave the rest unmarked. Unknown names are
        // ignored, and a repeated name marks the same entry again.
        for(dbLog log : logs){
            if(log.getLogName().equalsIgnoreCase("SP")){
                survey_posm.visibleChekclist();
            }
            else if(log.getLogName().equalsIgnoreCase("VM")){
                survey_vending.visibleChekclist();
            }
            else if(log.getLogName().equalsIgnoreCase("SK")){
                sampling_komsumen_menu.visibleChekclist();
            }
            else if(log.getLogName().equalsIgnoreCase("SRS")){
                survey_rekapitulasi.visibleChekclist();
            }

            else if(log.getLogName().equalsIgnoreCase("SRS")){
                survey_rekapitulasi.visibleChekclist();
            }

            else if(log.getLogName().equalsIgnoreCase("SWE")){
                survey_weekend.visibleChekclist();
            }

            else if(log.getLogName().equalsIgnoreCase("SWD")){
                survey_weekdays.visibleChekclist();
            }
        }

    }

    @OnClick({R.id.survey_rekapitulasi})
    public void survey_rekapitulasi(){
        // Both this handler and onSamplingKonsumen go through ChooseOutletAtivity, passing a
        // status code that tells the two flows apart. Neither runs the check-in test.
        Intent intent = new Intent(context, ChooseOutletAtivity.class);
        intent.putExtra("status", "sr");
        intent.putExtra("img", "");
        startActivity(intent);
        // Dismissing after startActivity removes the menu, so returning from the survey lands on
        // the underlying screen rather than on this dialog.
        dismiss();
    }

    @OnClick({R.id.sampling_komsumen_menu})
    public void onSamplingKonsumen(){
        Intent intent = new Intent(context, ChooseOutletAtivity.class);
        intent.putExtra("status", "sc");
        intent.putExtra("img", "");
        startActivity(intent);
        dismiss();
    }


    @OnClick({R.id.survey_posm})
    public void survey_posm(){
        // The activity starts only when IsChekin returns false; otherwise the dialog stays open
        // and a short toast is shown. The vending, weekday and weekend handlers repeat the same
        // branch shape.
        if(!sessionManager.IsChekin()) {
            startActivity(new Intent(context, SurveyPOSMActivity.class));
            dismiss();
        }else
            Toast.makeText(context,"Anda harus Check-IN terlebih dahulu.", Toast.LENGTH_SHORT).show();


    }

    @OnClick({R.id.survey_vending})
    public void survey_vending(){
        if(!sessionManager.IsChekin()) {
            startActivity(new Intent(context, SurveyVendingMechineActiivty.class));
            dismiss();
        }else
            Toast.makeText(context,"Anda harus Check-IN terlebih dahulu.", Toast.LENGTH_SHORT).show();

    }

    @OnClick({R.id.survey_weekdays})
    public void survey_weekdays(){
        if(!sessionManager.IsChekin()) {
            startActivity(new Intent(context, SurveyWeekdaysActivity.class));
            dismiss();

        }else
            Toast.makeText(context,"Anda harus Check-IN terlebih dahulu.", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.survey_weekend})
    public void survey_weekend(){
        if(!sessionManager.IsChekin()) {
            startActivity(new Intent(context, SurveyWeekEndActiivty.class));
            dismiss();

        }else
            Toast.makeText(context,"Anda harus Check-IN terlebih dahulu.", Toast.LENGTH_SHORT).show();
    }
}
