/*
 * Connects the activity to its layout. The constructor finds the required recycler view and send
 * button in source, stores the button, and passes its clicks through a debouncing listener to
 * onKirim. unbind removes that listener and clears all the references; calling it a second time
 * throws IllegalStateException.
 */
package com.eltatia.lotte.app.ofline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class SurveyVendingMechineOfflineActiivty_ViewBinding<T extends SurveyVendingMechineOfflineActiivty>
        implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener from this same button.
     */
    private View view2131296483;

    @UiThread
    public SurveyVendingMechineOfflineActiivty_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming the field or method if an id is missing from the layout, so
        // a layout without these views fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button_kirim, "method 'onKirim'");
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKirim();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so this check rejects any repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        view2131296483.setOnClickListener(null);
        view2131296483 = null;

        this.target = null;
    }
}
