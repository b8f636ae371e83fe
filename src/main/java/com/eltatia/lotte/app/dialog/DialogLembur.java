/*
 * Asks whether attendance is overtime or regular with a labeled switch and passes the answer to a
 * Listener as one of two type strings. When the switch is on, submit sends TYPE_LEMBUR; when it is
 * off, submit sends TYPE_REGULER. The close button only dismisses the dialog.
 */
package com.eltatia.lotte.app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.R;
import com.github.angads25.toggle.LabeledSwitch;

public class DialogLembur extends DialogFragment {

    /**
     * These two constants are the only values onSubmit ever receives from this dialog.
     */
    public static final String TYPE_LEMBUR ="lembur";
    public static final String TYPE_REGULER ="absen";
    public interface Listener {
        public void onSubmit(String type);
    }
    Listener listener;
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_lembur, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
    }

    /**
     * This field is filled by ButterKnife in onViewCreated, so it is null until the view exists.
     */
    @BindView(R.id.type)
    LabeledSwitch type;
    @OnClick(R.id.submit)
    public void submit() {
        // dismiss sits inside the null check, so without a listener a submit does nothing and the
        // dialog stays open.
        if(listener!=null) {
            String sType = type.isOn()?TYPE_LEMBUR:TYPE_REGULER;
            listener.onSubmit(sType);
            dismiss();
        }
    }
    @OnClick(R.id.bt_close)
    public void onBack() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
