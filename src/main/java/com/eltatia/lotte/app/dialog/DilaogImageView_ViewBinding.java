/*
 * Connects a DilaogImageView to its inflated layout. The constructor looks up the required image
 * view and close button in source. It stores the image in the target's image field and routes
 * debounced clicks on the button to target.close(). unbind reverses all of this, and a binding can
 * be released only once.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class DilaogImageView_ViewBinding<T extends DilaogImageView> implements Unbinder {
  protected T target;

  private View btCloseView;

  @UiThread
  public DilaogImageView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    btCloseView.setOnClickListener(null);
    btCloseView = null;

    this.target = null;
  }
}
