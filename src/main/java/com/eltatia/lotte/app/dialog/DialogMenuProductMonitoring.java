/*
 * Shows a title-less, cancelable menu with face share and price monitoring entries, each ticked if
 * it is already done today. After ButterKnife binds the two MenuViews, onViewCreated queries
 * LitePal for dbLog rows whose logTgl is the current date and whose logOutlet is the session's
 * checked-in outlet id. It calls visibleChekclist on the entry whose name each row matches. Either
 * entry starts ChooseOutletAtivity with its own status extra and then dismisses the dialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.ChooseOutletAtivity;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.widget.MenuView;

import org.litepal.LitePal;

import java.util.List;

public class DialogMenuProductMonitoring extends DialogFragment {

    /**
     * Saved in onAttach and used for the session and both Intents, so it is null until the
     * fragment is attached.
     */
    Context context;
    @BindView(R.id.price_monitoring_menu)
    MenuView price_monitoring_menu;
    @BindView(R.id.face_share_menu)
    MenuView face_share_menu;
    SessionManager sessionManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.bt_close) public void close(){
        dismiss();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.menu_product_monitoring, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(context);

        // The positional ? arguments take getDateNow() and getIDOutletCI() in order; rows match
        // only when logTgl is stored in the same form that getDateNow returns.
        List<dbLog> dbLog_ = LitePal.where("logTgl = ? and logOutlet = ?",
                DateUtils.getDateNow(), sessionManager.getIDOutletCI()).find(dbLog.class);

        // An empty result leaves both checkmarks hidden, and repeated rows only repeat the call.
        // Names are compared ignoring case, so "fc" also ticks face_share_menu; any other name is
        // skipped.
        for (dbLog log : dbLog_){
            if (log.getLogName().equalsIgnoreCase("FC")) {
                face_share_menu.visibleChekclist();
            } else if (log.getLogName().equalsIgnoreCase("PM")){
                price_monitoring_menu.visibleChekclist();
            }
        }

    }

    /**
     * Handles face_share_menu by starting ChooseOutletAtivity with status fs and an empty img
     * extra, then closing the menu.
     */
    @OnClick(R.id.face_share_menu) public void onActivation(){
        Intent intent = new Intent(context, ChooseOutletAtivity.class);
        intent.putExtra("status", "fs");
        intent.putExtra("img", "");
        startActivity(intent);
        dismiss();
    }

    /**
     * Same flow as the face share entry, but with status survey_harga.
     */
    @OnClick(R.id.price_monitoring_menu) public void onProductMonitoring(){
        Intent intent = new Intent(context, ChooseOutletAtivity.class);
        intent.putExtra("status", "survey_harga");
        intent.putExtra("img", "");
        startActivity(intent);
        dismiss();
    }
}
