/*
 * Shows a cancelable, untitled menu dialog whose buttons either open the outlet chooser with a
 * module code in the "status" extra or open the work list screen, then report to an optional
 * Listener. The host calls setListener to be notified. With no listener set, the buttons still
 * start activities, but close and back-to-home do nothing. Clicks reach the handlers through the
 * ButterKnife binding made in onViewCreated.
 */
package com.eltatia.lotte.app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.ChooseOutletAtivity;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.activity.WorkNewActivity;

public class MenuProductDialog extends DialogFragment {

    /**
     * Set in onAttach; openMenu and onDaftarKerja build intents from it, so they must run only
     * after attachment.
     */
    Context context;

    Listener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.requestFeature has to be called before the dialog's content is set, so the title
        // bar is removed here, before the inflated view is attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_menu_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires every @OnClick handler below; this dialog stores no bound views as fields.
        ButterKnife.bind(this, view);


    }

    @OnClick(R.id.close)
    public void onClose(){
        if(listener != null){
            listener.onClose();
        }
    }

    /**
     * The activity is started before onOpenMenu is called. Example: onOos passes "oos", so
     * ChooseOutletAtivity receives "oos" under the "status" key.
     */
    public void openMenu(String modul){
        Intent intent = new Intent(context, ChooseOutletAtivity.class);
        intent.putExtra("status", modul);
        startActivity(intent);

        if(listener != null){
            listener.onOpenMenu();
        }
    }

    /**
     * The handlers from here through onPromoActivity differ only in the module code they pass to
     * openMenu.
     */
    @OnClick(R.id.ope_ending_button)
    public void onOpenEndingStock() {
        openMenu("sa");
    }

    @OnClick(R.id.avarage_sales)
    public void onAverageSales(){
        openMenu("avarage_sales");
    }

    @OnClick(R.id.sampling_konsumen)
    public void onSamplingKonsumen() {
        openMenu("sc");
    }

    @OnClick(R.id.oos_button)
    public void onOos() {
        openMenu("oos");
    }

    @OnClick(R.id.survey_harga)
    public void onSurveyHarga() {
        openMenu("survey_harga");
    }

    @OnClick(R.id.visibility_button)
    public void onVisibility() {
        openMenu("visibility");
    }

    @OnClick(R.id.tracking_orders)
    public void onTO() {
        openMenu("to");
    }

    @OnClick(R.id.expired_date)
    public void onExpired() {
        openMenu("expired");
    }
    @OnClick(R.id.si_button)
    public void onSI() {
        openMenu("si");
    }

    @OnClick(R.id.competitor_button)
    public void onCompetitorACtivity(){
        openMenu("ac");
    }

    @OnClick(R.id.face_share_button)
    public void onFaceShareClick(){
        openMenu("fs");
    }

    @OnClick(R.id.promo_activity)
    public void onPromoActivity(){
        openMenu("pa");
    }

    /**
     * Starts WorkNewActivity directly with no status extra, but still reports through the same
     * onOpenMenu callback.
     */
    @OnClick(R.id.daftar_kerja_button)
    public void onDaftarKerja(){
        startActivity(new Intent(context, WorkNewActivity.class));

        if(listener != null){
            listener.onOpenMenu();
        }
    }

    @OnClick(R.id.back_to_home)
    public void onBackToHome(){
        // Only notifies the listener; the dialog does not dismiss itself here.
        if(listener != null){
            listener.onBackHome();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the host receives. Every call site checks for a null listener first, so setting
     * one is optional.
     */
    public interface Listener{
        public void onOpenMenu();
        public void onBackHome();
        public void onClose();
    }

}
