/*
 * Binds a LoadingView's progress_bar field to its ProgressBar on construction and nulls it on
 * unbind, after which a second unbind throws.
 */
package com.eltatia.lotte.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class LoadingView_ViewBinding<T extends LoadingView> implements Unbinder {
    protected T target;

    @UiThread
    public LoadingView_ViewBinding(T target) {
        // With one argument, the view is looked up inside the target itself.
        this(target, target);
    }

    @UiThread
    public LoadingView_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a ProgressBar.
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progress_bar = null;

        this.target = null;
    }
}
