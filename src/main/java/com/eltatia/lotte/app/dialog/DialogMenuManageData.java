/*
 * Shows a title-less, cancelable menu dialog for data tasks whose entries start other activities.
 * onAttach saves the Activity as context, onCreateView inflates menu_manage_data, and
 * onViewCreated binds views through ButterKnife and then adjusts the to-do entry from the
 * session's principle id. Click handlers start MenuUtamaIntenary, ChooseOutletAtivity,
 * SycnActivity or OflineActivity, and all of them except onProductList close the dialog
 * afterwards.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.ChooseOutletAtivity;
import com.eltatia.lotte.app.MenuUtamaIntenary;
import com.eltatia.lotte.app.OflineActivity;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.SycnActivity;
import com.eltatia.lotte.app.widget.MenuView;

public class DialogMenuManageData extends DialogFragment {

    /**
     * Set in onAttach and used by every later step, so it is null before the fragment is attached.
     */
    Context context;
    @BindView(R.id.container_todolist)
    LinearLayout container_todolist;
    @BindView(R.id.todo_list_menu)
    MenuView todo_list_menu;
    SessionManager sessionManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, so it is called here,
        // before the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.menu_manage_data, container, false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.bt_close) public void close(){
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(context);

        // Principle id 13 hides the whole to-do container. Id 24 keeps the container but relabels
        // the entry.
        if(sessionManager.getIdPrinciple().equalsIgnoreCase("13")){
            container_todolist.setVisibility(View.GONE);
        }

        if(sessionManager.getIdPrinciple().equalsIgnoreCase("24")){
            todo_list_menu.setDescription("Master Call Plan");
        }

    }

    @OnClick(R.id.todo_list_menu) public void onTodolist(){
        startActivity(new Intent(context, MenuUtamaIntenary.class));
        dismiss();
    }

    /**
     * Unlike the other entries, this leaves the dialog open. It passes status manage_outlet and an
     * empty img extra.
     */
    @OnClick(R.id.product_listing_menu) public void onProductList(){
        Intent intent = new Intent(context, ChooseOutletAtivity.class);
        intent.putExtra("status", "manage_outlet");
        intent.putExtra("img", "");
        startActivity(intent);
    }

    @OnClick(R.id.sycn_data_menu) public void onSycn(){
        startActivity(new Intent(context, SycnActivity.class));
        dismiss();
    }

    @OnClick(R.id.ofline_data_menu) public void onOfline(){
        // Uses getActivity() rather than context; while the fragment is attached, both are the
        // same Activity passed to onAttach.
        startActivity(new Intent(getActivity(), OflineActivity.class));
        dismiss();
    }
}
