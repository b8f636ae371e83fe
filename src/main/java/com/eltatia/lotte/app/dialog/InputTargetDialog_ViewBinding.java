/*
 * Looks up the target dialog's input views in an inflated layout, stores them in the dialog's
 * fields, and attaches click handlers to the date field, the delete button and the save button.
 * The constructor does every lookup at once. unbind() reverses it by nulling the dialog's fields,
 * removing the three listeners and clearing the target reference, so it can succeed only once.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class InputTargetDialog_ViewBinding<T extends InputTargetDialog> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null means the bindings have already been
     * released.
     */
    protected T target;

    /**
     * These three views are kept only so unbind() can detach their click listeners.
     */
    private View etTglClickView;
    private View deleteDataClickView;
    private View simpanDataClickView;

    @UiThread
    public InputTargetDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source has no view with that id or the view is not of the named
        // class; the quoted text names the field in that error message.
        target.acProduct = Utils.findRequiredViewAsType(source, R.id.acProdcut, "field 'acProduct'", AutoCompleteTextView.class);
        target.acOutlet = Utils.findRequiredViewAsType(source, R.id.acOutlet, "field 'acOutlet'", AutoCompleteTextView.class);
        target.acUser = Utils.findRequiredViewAsType(source, R.id.acUser, "field 'acUser'", AutoCompleteTextView.class);
        target.etTarget = Utils.findRequiredViewAsType(source, R.id.target, "field 'etTarget'", EditText.class);
        target.etTargetPenjualan = Utils.findRequiredViewAsType(source, R.id.target_penjualan, "field 'etTargetPenjualan'", EditText.class);
        // The date field is looked up once and serves both as a stored field and as a click
        // target, so the same view is cast and then given a listener.
        view = Utils.findRequiredView(source, R.id.etTgl, "field 'etTgl' and method 'onTglClick'");

        target.etTgl = Utils.castView(view, R.id.etTgl, "field 'etTgl'", EditText.class);
        etTglClickView = view;
        // ButterKnife's debouncing listener filters out a rapid repeat tap before forwarding it to
        // the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTglClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.delete_data, "field 'deleteButton' and method 'onDelete'");

        target.deleteButton = Utils.castView(view, R.id.delete_data, "field 'deleteButton'", Button.class);
        deleteDataClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete();
            }
        });

        // The save button is bound only as a click target; no dialog field receives it.
        view = Utils.findRequiredView(source, R.id.simpan_data, "method 'onSimpan'");
        simpanDataClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSimpan();
            }
        });
    }

    @CallSuper
        @Override
        public void unbind() {
            T target = this.target;
            // A second call fails here with a clear message instead of hitting the already-null
            // views below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.acProduct = null;
            target.acOutlet = null;
            target.acUser = null;
            target.etTarget = null;
            target.etTargetPenjualan = null;
            target.etTgl = null;
            target.deleteButton = null;

            // Removing the listeners drops the anonymous classes' references to the captured
            // target.
            etTglClickView.setOnClickListener(null);
           etTglClickView = null;
            deleteDataClickView.setOnClickListener(null);
           deleteDataClickView = null;
            simpanDataClickView.setOnClickListener(null);
           simpanDataClickView = null;

            this.target = null;
        }
}
