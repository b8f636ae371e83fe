/*
 * Wires FormInputSpinnerView's annotated fields and click handler to views found in its inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each required view by id,
 * failing if one is missing or of the wrong type, then attaches click listeners on the drop-down
 * image and the content layout that both call inImageDropDownClick. The two clicked views are kept
 * in fields so unbind can detach their listeners; unbind may run once, after which target is null.
 */
package com.eltatia.lotte.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class FormInputSpinnerView_ViewBinding<T extends FormInputSpinnerView> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear its click listener.
     */
    private View view2131296786;

    private View view2131296562;

    @UiThread
    public FormInputSpinnerView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, quoting the field name, when the id is absent or the view
        // has another type.
        target.spinnerText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'spinnerText'", Spinner.class);
        target.inputIcon = Utils.findRequiredViewAsType(source, R.id.input_icon, "field 'inputIcon'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.image_drop_down, "method 'inImageDropDownClick'");
        view2131296786 = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
        // double tap does not reach inImageDropDownClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inImageDropDownClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.content_layout, "method 'inImageDropDownClick'");
        view2131296562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inImageDropDownClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.spinnerText = null;
        target.inputIcon = null;
        target.titleText = null;
        target.loading = null;

        // The listeners are removed so these views no longer hold the target through the click
        // callbacks.
        view2131296786.setOnClickListener(null);
        view2131296786 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;

        this.target = null;
    }
}
