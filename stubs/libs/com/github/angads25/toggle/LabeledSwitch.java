// Stand-in for com.github.angads25:toggle (LabeledSwitch), which no registry serves here.
// Only the members the app calls: an on/off switch that flips when tapped and shows its label.
package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LabeledSwitch extends TextView {

    private boolean on;
    private String labelOn = "ON";
    private String labelOff = "OFF";

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        setTextColor(Color.WHITE);
        refresh();
    }

    @Override
    public boolean performClick() {
        setOn(!on);
        return super.performClick();
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        refresh();
    }

    public String getLabelOn() {
        return labelOn;
    }

    public String getLabelOff() {
        return labelOff;
    }

    private void refresh() {
        setText(on ? labelOn : labelOff);
        setBackgroundColor(on ? Color.rgb(0, 150, 136) : Color.GRAY);
    }
}
