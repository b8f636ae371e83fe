/*
 * Wraps a progress bar whose indeterminate drawable is a fading-circle animation in the accent
 * color; show and hide switch the whole view between VISIBLE and GONE, and isShown reports that
 * same flag.
 */
package com.eltatia.lotte.app.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.R;
import com.github.ybq.android.spinkit.style.FadingCircle;

public class LoadingView extends FrameLayout {

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater
                .from(context)
                .inflate(R.layout.loading_view, this);
        // Binding follows inflation so progress_bar is set before its drawable is replaced.
        ButterKnife.bind(this);

        FadingCircle circle = new FadingCircle();
        circle.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        progress_bar.setIndeterminateDrawable(circle);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * The framework version also checks ancestors and attachment; this one reports only this
     * view's own flag, so a shown LoadingView inside a hidden parent still returns true.
     */
    @Override
    public boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }
}
