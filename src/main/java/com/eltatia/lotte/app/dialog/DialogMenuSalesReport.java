/*
 * Shows a title-less, cancelable sales report menu whose entries either open ChooseOutletAtivity
 * with a status extra or swap to the product menu. onViewCreated binds the views and wires three
 * extra entries by hand. It then shows or hides entries by the session's job title and principle
 * id, and ticks each entry that has a dbLog row for today at the checked-in outlet. A single
 * onClick maps each entry's view id to a status string, so the annotated entries and the
 * hand-wired stock entries share one path to startActivity and dismiss.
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

public class DialogMenuSalesReport extends DialogFragment {

    /**
     * Saved in onAttach and used by every handler to build its Intent, so it is null until the
     * fragment is attached.
     */
    Context context;
    @BindView(R.id.oos_menu)
    MenuView oos_menu;
    @BindView(R.id.expired_menu)
    MenuView expired_menu;
    @BindView(R.id.open_ending_menu)
    MenuView open_ending_menu;
    @BindView(R.id.soh_menu)
    MenuView soh_menu;
    @BindView(R.id.average_sales_menu)
    MenuView average_sales_menu;
    @BindView(R.id.po_activity_menu)
    MenuView po_activity_menu;
    @BindView(R.id.menu_1)
    LinearLayout menu_1;
    @BindView(R.id.spo_menu)
    MenuView spo_menu;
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
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.menu_sales_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the visibility checks below, which use the bound MenuViews and
        // menu_1.
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(context);

        // Entries that the generated binding does not wire: the two stock screens that only this
        // menu starts, and the product menu, which nothing else opens.
        View.OnClickListener picker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the annotated onClick, whose switch already has cases for
                // ending_stock_menu and stock_tabs_menu, so these two get the same intent building
                // and dismissal as the other entries.
                DialogMenuSalesReport.this.onClick(v);
            }
        };
        // findViewById returns null for an id the layout lacks, and the chained call would then
        // throw, so menu_sales_report must contain all three of these ids.
        view.findViewById(R.id.ending_stock_menu).setOnClickListener(picker);
        view.findViewById(R.id.stock_tabs_menu).setOnClickListener(picker);
        view.findViewById(R.id.product_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductMenu();
            }
        });

        // The job title decides which of soh_menu and open_ending_menu shows; any other title
        // leaves both at their layout visibility.
        if(sessionManager.getJabatan().equalsIgnoreCase("MERCHANDISE")){
            soh_menu.setVisibility(View.VISIBLE);
            open_ending_menu.setVisibility(View.GONE);
        } else if(sessionManager.getJabatan().equalsIgnoreCase("SALES PROMOTION GIRL")){
            soh_menu.setVisibility(View.GONE);
            open_ending_menu.setVisibility(View.VISIBLE);
        }

        // The principle id checks are independent and run in order. Id 24 hides menu_1 together
        // with oos_menu and expired_menu.
        if(sessionManager.getIdPrinciple().equalsIgnoreCase("24")){
            menu_1.setVisibility(View.GONE);
            oos_menu.setVisibility(View.GONE);
            expired_menu.setVisibility(View.GONE);
        }

        // Ids 16 and 21 hide only average_sales_menu.
        if(sessionManager.getIdPrinciple().equalsIgnoreCase("16")
                || sessionManager.getIdPrinciple().equalsIgnoreCase("21")){
            average_sales_menu.setVisibility(View.GONE);
        }

        // spo_menu is only ever made visible here, so for any other id its visibility comes from
        // the layout.
        if(sessionManager.getIdPrinciple().equalsIgnoreCase("26")
                || sessionManager.getIdPrinciple().equalsIgnoreCase("31")){
            spo_menu.setVisibility(View.VISIBLE);
        }

        // Fetches rows for today's date at the checked-in outlet; the two values fill the ?
        // placeholders in order, and an empty list leaves every checkmark hidden.
        List<dbLog> dbLog_ = LitePal.where("logTgl = ? and logOutlet = ?",
                DateUtils.getDateNow(), sessionManager.getIDOutletCI()).find(dbLog.class);

        // Each row's name maps to at most one entry, compared ignoring case. For example, a row
        // named "poa" ticks po_activity_menu, and a row named "X" matches no branch and is
        // skipped.
        for (dbLog log : dbLog_){
            if (log.getLogName().equalsIgnoreCase("OOS")) {
                oos_menu.visibleChekclist();
            } else if (log.getLogName().equalsIgnoreCase("SR")){
                expired_menu.visibleChekclist();
            } else if (log.getLogName().equalsIgnoreCase("OE")){
                open_ending_menu.visibleChekclist();
            } else if (log.getLogName().equalsIgnoreCase("A")){
                soh_menu.visibleChekclist();
            } else if (log.getLogName().equalsIgnoreCase("AS")){
                average_sales_menu.visibleChekclist();
            } else if (log.getLogName().equalsIgnoreCase("POA")){
                po_activity_menu.visibleChekclist();
            } else if (log.getLogName().equalsIgnoreCase("SPO")){
                spo_menu.visibleChekclist();
            }
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.bt_close) public void close(){
        dismiss();
    }

    /**
     * Serves the seven annotated entries plus the two hand-wired stock entries. Each case only
     * sets status, and img is always empty.
     */
    @OnClick({R.id.po_activity_menu, R.id.oos_menu, R.id.soh_menu, R.id.expired_menu, R.id.open_ending_menu,
        R.id.average_sales_menu, R.id.spo_menu}) public void onClick(View view){
        Intent intent = new Intent(context, ChooseOutletAtivity.class);
        switch (view.getId()) {
            case R.id.expired_menu:
                intent.putExtra("status", "expired");
                break;
            case R.id.oos_menu:
                intent.putExtra("status", "oos");
                break;
            case R.id.open_ending_menu:
                intent.putExtra("status", "sa");
                break;
            case R.id.po_activity_menu:
                intent.putExtra("status", "po");
                break;
            case R.id.average_sales_menu:
                intent.putExtra("status", "avarage_sales");
                break;
            // The status value differs from the view name here: soh_menu sends visibility, and
            // open_ending_menu above sends sa.
            case R.id.soh_menu:
                intent.putExtra("status", "visibility");
                break;
            case R.id.spo_menu:
                intent.putExtra("status", "spo");
                break;
            case R.id.ending_stock_menu:
                intent.putExtra("status", "ending_stock");
                break;
            case R.id.stock_tabs_menu:
                intent.putExtra("status", "stock_tabs");
                break;
        }
        intent.putExtra("img", "");
        // Whichever entry was clicked, the menu closes right after the activity starts.
        startActivity(intent);
        dismiss();
    }

    /** Swaps this menu for the product menu; each of its choices, Back to home and Close dismiss it. */
    private void openProductMenu() {
        // menu is final so that the listener's three callbacks can dismiss it. The listener is set
        // before show, so it is in place before the first click.
        final MenuProductDialog menu = new MenuProductDialog();
        menu.setListener(new MenuProductDialog.Listener() {
            @Override
            public void onOpenMenu() {
                menu.dismiss();
            }

            @Override
            public void onBackHome() {
                menu.dismiss();
            }

            @Override
            public void onClose() {
                menu.dismiss();
            }
        });
        // Shows the product menu on the same fragment manager under the tag MenuProductDialog, and
        // only then dismisses this dialog.
        menu.show(getFragmentManager(), "MenuProductDialog");
        dismiss();
    }
}
