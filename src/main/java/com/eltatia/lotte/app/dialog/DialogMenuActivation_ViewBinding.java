/*
 * Binds DialogMenuActivation to its views as generated ButterKnife code. The constructor finds
 * each required view and casts the container and four MenuView items into the dialog's fields. It
 * also sets debouncing click listeners that forward to onActivationMenu, onPromoActivation,
 * onAfterBefore, onDisplay, close and onPromoPOSM. The six clickable views are kept in their own
 * fields so unbind can clear their listeners after nulling the dialog's view fields. unbind then
 * drops the target, so a second call throws.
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

public class DialogMenuActivation_ViewBinding<T extends DialogMenuActivation> implements Unbinder {
  protected T target;

  private View view2131296326;

  private View view2131297076;

  private View view2131296394;

  private View view2131296597;

  private View view2131296419;

  private View view2131297050;

  @UiThread
  public DialogMenuActivation_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.container_activation = Utils.findRequiredViewAsType(source, R.id.container_activation, "field 'container_activation'", LinearLayout.class);
    // One lookup serves both the field and the click handler. castView throws, naming the field,
    // if the view is not a MenuView.
    view = Utils.findRequiredView(source, R.id.activation_menu, "field 'activation_menu' and method 'onActivationMenu'");
    target.activation_menu = Utils.castView(view, R.id.activation_menu, "field 'activation_menu'", MenuView.class);
    view2131296326 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivationMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.promo_activity_menu, "field 'promo_activity_menu' and method 'onPromoActivation'");
    target.promo_activity_menu = Utils.castView(view, R.id.promo_activity_menu, "field 'promo_activity_menu'", MenuView.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoActivation();
      }
    });
    view = Utils.findRequiredView(source, R.id.before_after_menu, "field 'before_after_menu' and method 'onAfterBefore'");
    target.before_after_menu = Utils.castView(view, R.id.before_after_menu, "field 'before_after_menu'", MenuView.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfterBefore();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_menu, "field 'display_menu' and method 'onDisplay'");
    target.display_menu = Utils.castView(view, R.id.display_menu, "field 'display_menu'", MenuView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplay();
      }
    });
    // bt_close and posm_menu only get click handlers, so the dialog has no field for them and
    // unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.posm_menu, "method 'onPromoPOSM'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoPOSM();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_activation = null;
    target.activation_menu = null;
    target.promo_activity_menu = null;
    target.before_after_menu = null;
    target.display_menu = null;

    // Listeners are removed through the stored views, because the dialog's own fields were already
    // nulled above and bt_close and posm_menu never had one.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;

    // A null target marks this binder as spent, which is the condition the guard at the top of
    // unbind checks.
    this.target = null;
  }
}
