/*
 * Shows a list of mission entries passed in as a MissionResponse, one inflated row per entry, and
 * opens PromoComplianceActivity for an entry not marked as existing. newInstance serialises the
 * response to JSON in the arguments. onViewCreated binds the views, reads the JSON back with Gson
 * and fills the content layout, combining each entry with outlet, area and account names from
 * SessionManager. onAttach must run first, since it sets the context and has the application's
 * component inject the Retrofit field.
 */
package com.eltatia.lotte.app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.Application;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.PromoComplianceActivity;
import com.eltatia.lotte.app.data.entity.MisionDetailInfo;
import com.eltatia.lotte.app.data.response.MissionResponse;
import com.eltatia.lotte.app.model.DataCO;
import com.eltatia.lotte.app.utils.DateUtils;
import com.eltatia.lotte.app.utils.StringUtils;
import com.eltatia.lotte.app.widget.LoadingView;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class MissionDialog extends DialogFragment {

    Context context;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.loading_view)
    LoadingView loading_view;


    /**
     * Filled in onViewCreated from the JSON argument; stays null if that argument is blank.
     */
    MissionResponse mission = null;

    /**
     * The response travels through the arguments as a JSON string because a Bundle stores strings,
     * and the framework keeps fragment arguments when it recreates the dialog.
     */
    public static MissionDialog newInstance(MissionResponse mission){
        MissionDialog dialog = new MissionDialog();
        Bundle bundle = new Bundle();
        String json = new Gson().toJson(mission);
        bundle.putString("text", json);
        dialog.setArguments(bundle);
        return dialog;
    }

    Listener listener;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // This context is used later for SessionManager and for intents. The injection that
        // follows fills only the retrofit field, as MissionDialog_MembersInjector shows.
        this.context = context;

        ((Application) context.getApplication())
                .obtain()
                .inject(this);
    }

    @Inject
    Retrofit retrofit;
    /**
     * Not injected; it is created in onViewCreated from the attached context.
     */
    SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_mission, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must be created before populateData runs, because that method reads the outlet, area and
        // account names from it.
        sessionManager = new SessionManager(context);

        String data = getArguments().getString("text");

        if(!StringUtils.isBlank(data)){
            mission = new Gson().fromJson(data, MissionResponse.class);
        }

        populateData(mission.value);
    }

    private void populateData(List<MisionDetailInfo> values){
        // With an empty list the method returns before removeAllViews, so any children the content
        // layout already holds stay visible.
        if(values.size() <= 0)
            return;

        content.removeAllViews();

        // Read once and shared by every row, so all rows show the same store, area and account.
        DataCO dataCO = sessionManager.getDataCO();

        // The loop variable shadows the mission field; it is final because each row's click
        // listener captures it.
        for (final MisionDetailInfo mission: values ) {
            LayoutInflater layoutInflater
                    = (LayoutInflater)getActivity()
                    .getLayoutInflater();
            // Inflated with a null parent, so the row is not attached until content.addView at the
            // end of the iteration.
            View popupView = layoutInflater.inflate(R.layout.mission_item, null);

            TextView text = popupView.findViewById(R.id.text);
            TextView from = popupView.findViewById(R.id.from);
            TextView create = popupView.findViewById(R.id.create);
            TextView deadline = popupView.findViewById(R.id.deadline);
            TextView status = popupView.findViewById(R.id.status);
            TextView tvStore = popupView.findViewById(R.id.store);
            TextView tvAccount = popupView.findViewById(R.id.account);
            TextView tvArea = popupView.findViewById(R.id.area);

            tvStore.setText("Store : "+sessionManager.getNameOutlet());
            tvArea.setText("Area : "+dataCO.namaArea);
            tvAccount.setText("Account : "+dataCO.namaAccount);

            status.setText("Status : "+mission.status);
            // Blue is used for any status other than the two named ones. The match ignores case,
            // so "berjalan" also turns green, and "Tidak Berjalan" turns red.
            String colorHex = "#006aff";
            if(mission.status.equalsIgnoreCase("Berjalan"))
                colorHex = "#54f000";
            else if(mission.status.equalsIgnoreCase("Tidak Berjalan"))
                colorHex = "#ff0000";

            status.setTextColor(Color.parseColor(colorHex));

            from.setText("Product : "+mission.product_name);
            create.setText("Start : "+ DateUtils.convertStringDate(mission.date_start));
            deadline.setText("End : "+DateUtils.convertStringDate(mission.date_end));
            ImageView done  = popupView.findViewById(R.id.done);
            ImageView cancel = popupView.findViewById(R.id.cancel);

            // Tapping a row whose is_exist is true does nothing. Otherwise the dialog closes and
            // the entry is passed to PromoComplianceActivity as JSON under "data".
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mission.is_exist)
                        return;

                    dismiss();
                    Intent intent = new Intent(context, PromoComplianceActivity.class);
                    intent.putExtra("data", new Gson().toJson(mission));
                    startActivity(intent);
                }
            });

            // Example: promotion_type "Diskon", mechanism "Buy 2" and target_harga_promo "10000"
            // produce the text 'Diskon', Buy 2 @ 10000.
            text.setText("'"+mission.promotion_type+"', "+mission.mechanism + " @ "+mission.target_harga_promo);

            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            content.addView(popupView);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        public void onSuccess();
    }
}
