// Stand-in for com.github.ybq:Android-SpinKit (SpinKitView), which no registry serves here.
// An indeterminate progress bar drawn as a FadingCircle.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.FadingCircle;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FadingCircle circle = new FadingCircle();
        circle.setColor(Color.GRAY);
        setIndeterminate(true);
        setIndeterminateDrawable(circle);
    }
}
