// Stand-in for com.nightonke:boommenu (BoomMenuButton), which no registry serves here.
// A menu button: tapping it opens a dialog with one HamButton per added builder; tapping one of
// those closes the dialog and calls that builder's OnBMClickListener with the button's index.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nightonke.boommenu.BoomButtons.HamButton;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {

    private final List<HamButton.Builder> builders = new ArrayList<>();
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.HAM_1;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView icon = new TextView(context);
        icon.setText("\u2630");
        icon.setTextSize(24);
        icon.setGravity(Gravity.CENTER);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void addBuilder(HamButton.Builder builder) {
        builders.add(builder);
    }

    /** Opens the menu. */
    public void boom() {
        if (builders.isEmpty()) return;
        Context context = getContext();
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final OnBMClickListener listener = builders.get(i).getListener();
            HamButton button = builders.get(i).build(context);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    if (listener != null) listener.onBoomButtonClick(index);
                }
            });
            list.addView(button, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        d.setContentView(list);
        d.show();
    }
}
