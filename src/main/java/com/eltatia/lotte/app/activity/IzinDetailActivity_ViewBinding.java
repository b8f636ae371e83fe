/*
 * Connects an IzinDetailActivity to its layout. The constructor looks up seven views and the
 * approve_user button in source and stores them in the target's fields. It sends button clicks
 * through a debouncing listener to target.approveUser(). unbind undoes this by nulling those
 * fields, removing the click listener and dropping the target, so it can run only once.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class IzinDetailActivity_ViewBinding<T extends IzinDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * Kept apart from target.approve_user so the listener can still be removed after that field is
   * cleared.
   */
  private View approveUserView;

  @UiThread
  public IzinDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'image'", ImageView.class);
    target.nama_user = Utils.findRequiredViewAsType(source, R.id.nama_user, "field 'nama_user'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.jabatan = Utils.findRequiredViewAsType(source, R.id.jabatan, "field 'jabatan'", TextView.class);
    target.provinsi = Utils.findRequiredViewAsType(source, R.id.provinsi, "field 'provinsi'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.approve_user, "field 'approve_user' and method 'approveUser'");
    target.approve_user = Utils.castView(view, R.id.approve_user, "field 'approve_user'", Button.class);
    approveUserView = view;
    // The debouncing listener keeps rapid double taps from calling approveUser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.approveUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.nama_user = null;
    target.type = null;
    target.content = null;
    target.jabatan = null;
    target.provinsi = null;
    target.date = null;
    target.approve_user = null;

    // Removing the listener keeps later clicks from reaching a target whose fields are now null.
    approveUserView.setOnClickListener(null);
    approveUserView = null;

    this.target = null;
  }
}
