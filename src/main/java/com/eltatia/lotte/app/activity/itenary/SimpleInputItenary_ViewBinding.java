/*
 * Binds the views of a SimpleInputItenary layout to fields of the target and attaches debounced
 * click handlers that call its onFilter and onAdd methods. The constructor looks up each view by
 * id and throws if one is missing or of the wrong type. unbind later nulls the target's fields,
 * removes both listeners, and throws if called a second time.
 */
package com.eltatia.lotte.app.activity.itenary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.github.tibolte.agendacalendarview.AgendaCalendarView;

public class SimpleInputItenary_ViewBinding<T extends SimpleInputItenary> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the filter button's click listener.
   */
  private View bfilterView;

  private View bAddView;

  @UiThread
  public SimpleInputItenary_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAgendaCalendarView = Utils.findRequiredViewAsType(source, R.id.agenda_calendar_view, "field 'mAgendaCalendarView'", AgendaCalendarView.class);
    target.namaUser = Utils.findRequiredViewAsType(source, R.id.nama_user, "field 'namaUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bfilter, "field 'bfilter' and method 'onFilter'");
    target.bfilter = Utils.castView(view, R.id.bfilter, "field 'bfilter'", FloatingActionButton.class);
    bfilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter();
      }
    });
    // The add button has no field on the target, so this local reference is the only way unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.bAdd, "method 'onAdd'");
    bAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAgendaCalendarView = null;
    target.namaUser = null;
    target.bfilter = null;

    bfilterView.setOnClickListener(null);
    bfilterView = null;
    bAddView.setOnClickListener(null);
    bAddView = null;

    // A null target marks the binding as cleared, which makes the check above throw on any later
    // call.
    this.target = null;
  }
}
