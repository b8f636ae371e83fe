/*
 * Wires a MenuUtama screen to its layout. It fills four header TextViews and the containerSp
 * layout from the given source view. It also routes clicks on edit_profile to editProfile and
 * clicks on tvSurvery to onSurveyClick. unbind undoes every one of these steps, and it may run
 * only once.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuUtama_ViewBinding<T extends MenuUtama> implements Unbinder {
  protected T target;

  /**
   * Keeps the edit_profile view so unbind can take its listener off again.
   */
  private View view2131296609;

  /**
   * Keeps the tvSurvery view for the same reason.
   */
  private View view2131297405;

  @UiThread
  public MenuUtama_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another class. The quoted text
    // only names the field in that error message.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvbrand, "field 'tvBrand'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvNama = Utils.findRequiredViewAsType(source, R.id.tvNama, "field 'tvNama'", TextView.class);
    target.containerSp = Utils.findRequiredViewAsType(source, R.id.container_sp, "field 'containerSp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_profile, "method 'editProfile'");
    view2131296609 = view;
    // The debouncing listener lets a quick double tap reach editProfile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSurvery, "method 'onSurveyClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSurveyClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before it touches fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and listeners removes the references between the activity and its views.
    target.tvBrand = null;
    target.tvLevel = null;
    target.tvArea = null;
    target.tvNama = null;
    target.containerSp = null;

    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;

    this.target = null;
  }
}
