/*
 * Connects RankingUserActivity's annotated fields to views in the source layout and routes clicks
 * on the user, tanggal and filter views to onUserClick, onTanggalClick and onFilter. The
 * constructor looks up each view and fails if one is missing. unbind reverses the setup by
 * clearing the fields and the listeners, and it can run only once.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class RankingUserActivity_ViewBinding<T extends RankingUserActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept so unbind can detach them.
   */
  private View view2131297428;

  private View view2131297288;

  private View view2131296714;

  @UiThread
  public RankingUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.user, "field 'userText' and method 'onUserClick'");
    target.userText = Utils.castView(view, R.id.user, "field 'userText'", TextView.class);
    view2131297428 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tanggal, "field 'tanggalText' and method 'onTanggalClick'");
    target.tanggalText = Utils.castView(view, R.id.tanggal, "field 'tanggalText'", TextView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTanggalClick();
      }
    });
    // These views only show data and get no listener, so no view reference is kept for them.
    target.nama_user = Utils.findRequiredViewAsType(source, R.id.nama_user, "field 'nama_user'", TextView.class);
    target.provinsi = Utils.findRequiredViewAsType(source, R.id.provinsi, "field 'provinsi'", TextView.class);
    target.rangking = Utils.findRequiredViewAsType(source, R.id.rangking, "field 'rangking'", TextView.class);
    target.absen = Utils.findRequiredViewAsType(source, R.id.absen, "field 'absen'", TextView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter, "method 'onFilter'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userText = null;
    target.tanggalText = null;
    target.nama_user = null;
    target.provinsi = null;
    target.rangking = null;
    target.absen = null;
    target.report = null;

    // Removing the listeners stops the views from calling back into the activity.
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;

    this.target = null;
  }
}
