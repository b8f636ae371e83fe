/*
 * Menu tile that reads a title, icon, card background and description from XML attributes,
 * inflates its layout and fills the bound views. A checklist image can be made visible later, and
 * the description can be replaced at runtime through the same method the constructor uses.
 */
package com.eltatia.lotte.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.utils.StringUtils;

public class MenuView extends FrameLayout {

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.icon)
    ImageView iconImage ;

    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.desc)
    TextView descText;

    @BindView(R.id.image)
    ImageView image;

    private Drawable icon, cardBg;
    private String title, description;

    public MenuView(@NonNull Context context) {
        this(context, null);
    }

    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read and the array recycled before inflation; the values stay in fields
        // until the views are bound.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuView);
        // styleable indices of the title, icon, card background and description attributes
        title = a.getString(10);
        icon = a.getDrawable(9);
        cardBg = a.getDrawable(7);
        description = a.getString(8);
        a.recycle();
        inflate(context, R.layout.menu_view, this);
        ButterKnife.bind(this);

        // Each drawable is applied only when present, so a missing one leaves the layout's
        // default.
        if (cardBg != null)
            container.setBackground(cardBg);

        if (icon != null)
            iconImage.setImageDrawable(icon);

        // Blank titles (null, empty or only whitespace) are skipped.
        if (!StringUtils.isBlank(title)) {
            titleText.setText(title);
            invalidate();
        }

        setDescription(description);
    }

    public void visibleChekclist() {
        image.setVisibility(VISIBLE);
    }

    /**
     * A blank description leaves the previous text in place instead of clearing it.
     */
    public void setDescription(String desc) {
        if (!StringUtils.isBlank(desc))
            descText.setText(desc);
    }
}
