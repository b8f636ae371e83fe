/*
 * Connects a DialogMenuInformation's views to its fields and click handlers, and later undoes that
 * link. The constructor finds each required view in the inflated source and stores admin_container
 * and slip_gajis in the target. It attaches a DebouncingOnClickListener to ten views, and each
 * listener forwards the click to one target method. Those ten views are kept in fields only so
 * unbind can reach them. unbind clears the two target fields, detaches every listener and drops
 * the target, so it must run once after construction, and a second call throws.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.MenuView;

/**
 * T lets one binding serve DialogMenuInformation or a subclass; target stays non-null from
 * construction until unbind sets it to null.
 */
public class DialogMenuInformation_ViewBinding<T extends DialogMenuInformation> implements Unbinder {
  protected T target;

  /**
   * Each view field below holds one clicked view only so unbind can remove its listener; nothing
   * else in this class reads them.
   */
  private View view2131297193;

  private View view2131296419;

  private View view2131297100;

  private View view2131296834;

  private View view2131296819;

  private View view2131296900;

  private View view2131297060;

  private View view2131296353;

  private View view2131297178;

  private View view2131296959;

  /**
   * Needs the dialog's inflated view on the UI thread. Each findRequiredView throws when source
   * lacks the id, so the layout must contain all eleven ids looked up here. The quoted string only
   * names the member in that error message.
   */
  @UiThread
  public DialogMenuInformation_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every lookup; each listener captures target rather than view, so reusing
    // it does not change which method a click reaches.
    View view;
    target.admin_container = Utils.findRequiredViewAsType(source, R.id.admin_container, "field 'admin_container'", LinearLayout.class);
    // slip_gajis is both a field and a click source: it is found once and cast to MenuView for the
    // field, and the uncast reference is kept for its listener.
    view = Utils.findRequiredView(source, R.id.slip_gajis, "field 'slip_gajis' and method 'slip_gaji'");
    target.slip_gajis = Utils.castView(view, R.id.slip_gajis, "field 'slip_gajis'", MenuView.class);
    view2131297193 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not run slip_gaji twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slip_gaji();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.raking_menu, "method 'onRanking'");
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRanking();
      }
    });
    view = Utils.findRequiredView(source, R.id.izin_sakit_menu, "method 'onIzinSkit'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIzinSkit();
      }
    });
    view = Utils.findRequiredView(source, R.id.inbox, "method 'inInbox'");
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inInbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.list_izin_menu, "method 'onListIzin'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListIzin();
      }
    });
    view = Utils.findRequiredView(source, R.id.presentation, "method 'onPresentation'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPresentation();
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_list_menu, "method 'onAproveListMenu'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAproveListMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_information, "method 'onInformation'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.on_site_menu, "method 'onSiteMenu'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSiteMenu();
      }
    });
  }

  /**
   * Clears the target fields first, then every listener, then target. Because target is nulled
   * last, the check at the top makes a second call throw before it reaches the already-nulled view
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.admin_container = null;
    target.slip_gajis = null;

    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;

    this.target = null;
  }
}
