/*
 * Shows one nearby outlet's details in a title-less dialog and hands that outlet to a listener
 * when the check-in button is tapped. newInstance stores the outlet as JSON in the fragment
 * arguments. onViewCreated parses it back and fills the text views, and onCI passes the parsed
 * value to the listener before dismissing. The caller must call setListener, or the button does
 * nothing.
 */
package com.eltatia.lotte.app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.data.entity.NearbyOutletInfo;
import com.eltatia.lotte.app.utils.StringUtils;
import com.google.gson.Gson;

public class DialogNearbyOutlet extends DialogFragment {
    Context context;

    @BindView(R.id.outlet)
    TextView outlet;

    @BindView(R.id.account)
    TextView account;

    @BindView(R.id.provinsi) TextView provinsi;

    @BindView(R.id.area) TextView area;

    @BindView(R.id.distance) TextView distance;

    @BindView(R.id.cekin)
    Button cekin;

    /**
     * A plain field that is not saved in the arguments. If the framework recreates the fragment,
     * it starts as null, and onCI ignores taps until setListener is called again.
     */
    Listener listener;

    NearbyOutletInfo value;

    /**
     * Serializing the outlet with Gson into the argument bundle lets it survive fragment
     * recreation, because the framework keeps arguments while plain fields are lost.
     */
    public static DialogNearbyOutlet newInstance(NearbyOutletInfo value) {
        DialogNearbyOutlet dialogNearbyOutlet=new DialogNearbyOutlet();
        Bundle args = new Bundle();
        args.putString("data", new Gson().toJson(value));
        dialogNearbyOutlet.setArguments(args);

        return dialogNearbyOutlet;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_cekin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        String huds = getArguments().getString("data");
        // A blank or missing string leaves value null and the views showing the layout's own text;
        // onCI then ignores taps.
        if(!StringUtils.isBlank(huds)) {
            Gson gson = new Gson();
            value = gson.fromJson(huds, NearbyOutletInfo.class);
            populateData();
        }

        SessionManager sessionManager = new SessionManager(context);
        // The button label is replaced only when IsChekin returns false; otherwise the layout's
        // label stays.
        if(!sessionManager.IsChekin()){
            cekin.setText("CHECKOUT IN OUTLET");
        }
    }

    private void populateData(){
        outlet.setText(value.outlet);
        account.setText(value.account);
        provinsi.setText(value.provinsi);
        area.setText(value.area);
        // The distance is shown with a unit suffix, so a distance of 150 becomes 150 M.
        distance.setText(value.distance+" M");

    }

    @OnClick({R.id.cekin})
    public void onCI(){
        // The listener is called before dismiss, so it runs while the dialog is still attached.
        if(listener!=null && value!=null){
            listener.onCI(value);
            dismiss();
        }
    }

    @OnClick({R.id.bt_close})
    public void onBack(){
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{

        void onCI(NearbyOutletInfo value);
    }
}
