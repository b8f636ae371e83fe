/*
 * Connects a DialogMenuSurvey to its inflated layout. The constructor finds each required view,
 * assigns the six survey entries and the container to the dialog's fields, and routes each entry's
 * click to its own handler method; the close button calls close(). unbind clears the fields and
 * listeners again and can run only once. The dialog's onViewCreated reads these fields right after
 * binding, so the constructor must complete first.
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

public class DialogMenuSurvey_ViewBinding<T extends DialogMenuSurvey> implements Unbinder {
  /**
   * unbind sets this to null, and its null check uses that to reject a second call.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their listeners after the dialog's fields are
   * cleared.
   */
  private View survey_posmView;

  private View survey_vendingView;

  private View sampling_komsumen_menuView;

  private View survey_rekapitulasiView;

  private View survey_weekendView;

  private View survey_weekdaysView;

  private View btCloseView;

  @UiThread
  public DialogMenuSurvey_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.survey_posm, "field 'survey_posm' and method 'survey_posm'");
    target.survey_posm = Utils.castView(view, R.id.survey_posm, "field 'survey_posm'", MenuView.class);
    survey_posmView = view;
    // The listener captures target and calls a handler that takes no parameters, so the clicked
    // view is not passed on. Debouncing means a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.survey_posm();
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_vending, "field 'survey_vending' and method 'survey_vending'");
    target.survey_vending = Utils.castView(view, R.id.survey_vending, "field 'survey_vending'", MenuView.class);
    survey_vendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.survey_vending();
      }
    });
    view = Utils.findRequiredView(source, R.id.sampling_komsumen_menu, "field 'sampling_komsumen_menu' and method 'onSamplingKonsumen'");
    target.sampling_komsumen_menu = Utils.castView(view, R.id.sampling_komsumen_menu, "field 'sampling_komsumen_menu'", MenuView.class);
    sampling_komsumen_menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSamplingKonsumen();
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_rekapitulasi, "field 'survey_rekapitulasi' and method 'survey_rekapitulasi'");
    target.survey_rekapitulasi = Utils.castView(view, R.id.survey_rekapitulasi, "field 'survey_rekapitulasi'", MenuView.class);
    survey_rekapitulasiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.survey_rekapitulasi();
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_weekend, "field 'survey_weekend' and method 'survey_weekend'");
    target.survey_weekend = Utils.castView(view, R.id.survey_weekend, "field 'survey_weekend'", MenuView.class);
    survey_weekendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.survey_weekend();
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_weekdays, "field 'survey_weekdays' and method 'survey_weekdays'");
    target.survey_weekdays = Utils.castView(view, R.id.survey_weekdays, "field 'survey_weekdays'", MenuView.class);
    survey_weekdaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.survey_weekdays();
      }
    });
    // The container is only assigned, with no listener; the dialog itself toggles its visibility.
    target.container_survey_nivea = Utils.findRequiredViewAsType(source, R.id.container_survey_nivea, "field 'container_survey_nivea'", LinearLayout.class);
    // bt_close is bound for its click only and has no field on the dialog.
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target was set to null at the end of that call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the dialog's fields to null drops its hold on the view tree; code that touches them
    // after unbind sees null.
    target.survey_posm = null;
    target.survey_vending = null;
    target.sampling_komsumen_menu = null;
    target.survey_rekapitulasi = null;
    target.survey_weekend = null;
    target.survey_weekdays = null;
    target.container_survey_nivea = null;

    // Clearing the listeners removes the views' references to the anonymous listeners, which hold
    // target.
    survey_posmView.setOnClickListener(null);
    survey_posmView = null;
    survey_vendingView.setOnClickListener(null);
    survey_vendingView = null;
    sampling_komsumen_menuView.setOnClickListener(null);
    sampling_komsumen_menuView = null;
    survey_rekapitulasiView.setOnClickListener(null);
    survey_rekapitulasiView = null;
    survey_weekendView.setOnClickListener(null);
    survey_weekendView = null;
    survey_weekdaysView.setOnClickListener(null);
    survey_weekdaysView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;

    this.target = null;
  }
}
