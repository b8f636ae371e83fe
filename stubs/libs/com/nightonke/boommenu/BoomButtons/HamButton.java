// Stand-in for com.nightonke:boommenu (HamButton), which no registry serves here.
// A wide menu row: icon, title and sub-title; built from a Builder by BoomMenuButton.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HamButton extends LinearLayout {

    private HamButton(Context context, Builder builder) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        if (builder.rippleEffect) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            setBackgroundDrawable(a.getDrawable(0));
            a.recycle();
        }

        if (builder.normalImageRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.normalImageRes);
            int size = 4 * pad;
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = pad;
            addView(icon, lp);
        }

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.normalText);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(title);
        if (builder.subNormalText != null) {
            TextView sub = new TextView(context);
            sub.setText(builder.subNormalText);
            texts.addView(sub);
        }
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public static class Builder {
        int normalImageRes;
        String normalText;
        String subNormalText;
        boolean rippleEffect;
        OnBMClickListener listener;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public Builder subNormalText(String subNormalText) {
            this.subNormalText = subNormalText;
            return this;
        }

        public Builder rippleEffect(boolean rippleEffect) {
            this.rippleEffect = rippleEffect;
            return this;
        }

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        public OnBMClickListener getListener() {
            return listener;
        }

        public HamButton build(Context context) {
            return new HamButton(context, this);
        }
    }
}
