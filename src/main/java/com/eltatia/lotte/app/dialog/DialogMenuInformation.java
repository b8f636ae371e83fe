/*
 * Shows a menu of navigation entries that open other screens. onAttach keeps the activity as
 * context. onViewCreated binds the views, builds a SessionManager, hides the admin section for
 * login types "2" and "14" and shows slip_gajis for principle "13". Most items start one activity
 * and then dismiss. The broadcast item instead asks in an AlertDialog whether to message by user
 * or by level, and dismisses only after one of those buttons is chosen.
 */
package com.eltatia.lotte.app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.BroadcastActivity;
import com.eltatia.lotte.app.BrodcastByUser;
import com.eltatia.lotte.app.IzinActivity;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.InboxActivity;
import com.eltatia.lotte.app.activity.IzinApproveListActivity;
import com.eltatia.lotte.app.activity.ListPresentationActivity;
import com.eltatia.lotte.app.activity.OnSiteActivity;
import com.eltatia.lotte.app.activity.RankingUserActivity;
import com.eltatia.lotte.app.activity.SlipGajiActivity;
import com.eltatia.lotte.app.activity.itenary.IzinUserListActivity;
import com.eltatia.lotte.app.widget.MenuView;

public class DialogMenuInformation extends DialogFragment {

    /**
     * This item is bound like the others, but onViewCreated only ever makes it visible and never
     * hides it, so its visibility for other principles comes from the layout.
     */
    @BindView(R.id.slip_gajis)
    MenuView slip_gajis;
    @BindView(R.id.admin_container)
    LinearLayout admin_container;
    Context context;
    SessionManager sessionManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Later handlers use this Context for the SessionManager, every Intent and the AlertDialog
        // builder.
        this.context = activity;
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.menu_information, container, false);
    }

    @OnClick(R.id.slip_gajis)
    public void slip_gaji() {
        // The activity is started while the fragment is still attached, and dismiss follows. The
        // other navigation handlers below repeat this order.
        startActivity(new Intent(context, SlipGajiActivity.class));
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(context);
        // equalsIgnoreCase is called on getLogintype's result, so it must not be null. A match
        // hides the whole admin_container, including every item inside it.
        if (sessionManager.getLogintype().equalsIgnoreCase("2") || sessionManager.getLogintype().equalsIgnoreCase("14")) {
            admin_container.setVisibility(View.GONE);
        }
        // The principle test is independent of the login-type test above, so both can apply in the
        // same session.
        if (sessionManager.getIdPrinciple().equalsIgnoreCase("13")) {
            slip_gajis.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    @OnClick(R.id.bt_close)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.menu_ranking)
    public void onRanking() {
        startActivity(new Intent(context, RankingUserActivity.class));
        dismiss();
    }


    @OnClick(R.id.izin_in)
    public void onIzinSkit() {
        startActivity(new Intent(context, IzinActivity.class));
        dismiss();
    }

    @OnClick(R.id.menu_inbox)
    public void inInbox() {
        startActivity(new Intent(context, InboxActivity.class));
        dismiss();
    }

    @OnClick(R.id.list_izin)
    public void onListIzin() {
        startActivity(new Intent(context, IzinUserListActivity.class));
        dismiss();
    }

    @OnClick(R.id.menu_presentation)
    public void onPresentation() {
        startActivity(new Intent(context, ListPresentationActivity.class));
        dismiss();
    }

    @OnClick(R.id.approve_list_menu)
    public void onAproveListMenu() {
        startActivity(new Intent(context, IzinApproveListActivity.class));
        dismiss();
    }

    @OnClick(R.id.broadcast)
    public void onInformation() {
        // The builder uses the activity context. USER opens BrodcastByUser and LEVEL opens
        // BroadcastActivity, each then closing this menu. Cancelling the alert leaves the menu
        // open.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("DIRECT MESSAGE");
        builder.setMessage("Direct message by ?");
        builder.setPositiveButton("USER", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(context, BrodcastByUser.class));
                dismiss();
            }
        });

        builder.setNegativeButton("LEVEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(context, BroadcastActivity.class));
                dismiss();
            }
        });
        builder.show();
    }

    @OnClick(R.id.on_site)
    public void onSiteMenu() {
        // This item has no session or check-in test, unlike the gated items in the activation
        // menu.
        startActivity(new Intent(context, OnSiteActivity.class));
        dismiss();
    }
}
