/*
 * ButterKnife view binding for EXActivity that finds the required list_al view and routes its
 * clicks, through a debouncing listener, to onViewAllProduct. unbind detaches that listener and
 * drops the references, and a second call throws.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class EXActivity_ViewBinding<T extends EXActivity> implements Unbinder {
    protected T target;

    private View listAlView;


    @UiThread
    public EXActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;

        // findRequiredView fails with the given description when the layout lacks list_al.
        view = Utils.findRequiredView(source, R.id.list_al, "method 'onViewAllProduct'");
        listAlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewAllProduct();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target below makes a second unbind throw IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        listAlView.setOnClickListener(null);
        listAlView = null;

        target = null;
    }
}
