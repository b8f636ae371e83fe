/*
 * Shows a menu of activation-related screens shaped by the current session. After binding, it
 * hides the whole activation container for principle "13" and only the activation item for
 * principles "24", "21" and "16". It then reads today's dbLog rows for the checked-in outlet and
 * checkmarks each item whose log name matches. Each item opens an activity and dismisses, except
 * display, which calls the Listener instead. Every item except promo activity proceeds only when
 * sessionManager.IsChekin() returns false and shows a toast otherwise. context is captured in
 * onAttach, so the dialog must be attached before its view is built.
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
import com.eltatia.lotte.app.DocumentationMenuActivity;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.db.dbLog;
import com.eltatia.lotte.app.stockproduct.ActivationActivity;
import com.eltatia.lotte.app.stockproduct.POSMActivity;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.widget.MenuView;

import org.litepal.LitePal;

import java.util.List;

public class DialogMenuActivation extends DialogFragment {

    @BindView(R.id.container_activation) LinearLayout container_activation;
    @BindView(R.id.activation_menu) MenuView activation_menu;
    @BindView(R.id.promo_activity_menu) MenuView promo_activity_menu;
    @BindView(R.id.before_after_menu) MenuView before_after_menu;
    @BindView(R.id.display_menu) MenuView display_menu;
    Listener listener;
    Context context;
    SessionManager sessionManager;
    public interface Listener {
        public void onShowPromoAudit();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is kept as the Context used for SessionManager, the intents and the
        // toasts.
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
        return inflater.inflate(R.layout.menu_activation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        sessionManager = new SessionManager(context);
        // equalsIgnoreCase is called on getIdPrinciple's result, so it must not be null. Both
        // visibility checks are independent, so principle "13" hides the container and leaves the
        // inner item's state untouched.
        if(sessionManager.getIdPrinciple().equalsIgnoreCase("13")) {
            container_activation.setVisibility(View.GONE);
        }
        if(sessionManager.getIdPrinciple().equalsIgnoreCase("24") || sessionManager.getIdPrinciple().equalsIgnoreCase("21")|| sessionManager.getIdPrinciple().equalsIgnoreCase("16")) {
            activation_menu.setVisibility(View.GONE);
        }

        // Mark menus already done today at the checked-in outlet
        List<dbLog> dbLogList = LitePal.where("logTgl = ? and logOutlet = ?",DateUtils.getDateNow(),sessionManager.getIDOutletCI()).find(dbLog.class);
        // Log names map to items as follows: ACT to activation, PP to promo activity, D to
        // before/after and PAU to display. Any other name is ignored, and duplicates only repeat
        // the same checkmark. Rows match only if logTgl was saved in the same format that
        // DateUtils.getDateNow returns.
        for (dbLog log : dbLogList) {
            if(log.getLogName().equalsIgnoreCase("ACT")) {
                activation_menu.visibleChekclist();
            }else if(log.getLogName().equalsIgnoreCase("PP")){
                promo_activity_menu.visibleChekclist();
            }else if(log.getLogName().equalsIgnoreCase("D")){
                before_after_menu.visibleChekclist();
            }else if(log.getLogName().equalsIgnoreCase("PAU")){
                display_menu.visibleChekclist();
            }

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
    @OnClick(R.id.promo_activity_menu)
    public void onPromoActivation() {
        // This entry has no check-in test. It opens the outlet chooser with status "pa" and an
        // empty img extra, then closes the menu.
        Intent intent = new Intent(context, ChooseOutletAtivity.class);
        intent.putExtra("status","pa");
        intent.putExtra("img","");
        startActivity(intent);
        dismiss();
    }

    @OnClick(R.id.posm_menu)
    public void onPromoPOSM() {
        // The flow moves on only when IsChekin() is false. Otherwise the toast is shown and the
        // dialog stays open, so the user can pick another item.
        if(!sessionManager.IsChekin()) {
            startActivity(new Intent(context, POSMActivity.class));
            dismiss();
        }else {
            Toast.makeText(context,"Anda harus Check-IN terlebih dahulu.",Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick(R.id.activation_menu)
    public void onActivationMenu() {
        if(!sessionManager.IsChekin()) {
            startActivity(new Intent(context, ActivationActivity.class));
            dismiss();
        }else {
            Toast.makeText(context,"Anda harus Check-IN terlebih dahulu.",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * This handler never dismisses, so closing the menu is left to the listener. With no listener
     * set and IsChekin() false, the click has no effect.
     */
    @OnClick(R.id.display_menu)
    public void onDisplay() {
        if(!sessionManager.IsChekin()) {
            if(listener!=null) {
                listener.onShowPromoAudit();
            }
        }else {
            Toast.makeText(context,"Anda harus Check-IN terlebih dahulu.",Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick(R.id.before_after_menu)
    public void onAfterBefore() {
        if(!sessionManager.IsChekin()) {
            startActivity(new Intent(context, DocumentationMenuActivity.class));
            dismiss();
        }else {
            Toast.makeText(context,"Anda harus Check-IN terlebih dahulu.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This must be set before the display item is tapped, because onDisplay does nothing without a
     * listener.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
