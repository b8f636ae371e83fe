/*
 * Assigns MenuView's five bound fields from views found by id in its inflated layout, and nulls
 * them on unbind. Each lookup fails, naming the field, when the id is missing or the view has the
 * wrong type. No click handlers are attached, so unbind only clears the fields and the target;
 * calling it twice throws.
 */
package com.eltatia.lotte.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class MenuView_ViewBinding<T extends MenuView> implements Unbinder {
    protected T target;

    @UiThread
    public MenuView_ViewBinding(T target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descText'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound-state flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.container = null;
        target.iconImage = null;
        target.titleText = null;
        target.descText = null;
        target.image = null;

        this.target = null;
    }
}
