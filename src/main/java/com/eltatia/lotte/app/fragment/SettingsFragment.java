/*
 * Shows a settings menu for the logged-in user and starts the screen picked from it. onCreateView
 * inflates the layout and binds the annotated views. onViewCreated creates the SessionManager and
 * uses its login type and principle id to decide which admin entries are visible, and onResume
 * reloads the user's photo and name from that session. The @OnClick methods start activities,
 * except broadcast and logout, which first ask through an AlertDialog. session is assigned only in
 * onViewCreated, so onResume and the logout dialog rely on it having run first.
 */
package com.eltatia.lotte.app.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.BroadcastActivity;
import com.eltatia.lotte.app.BrodcastByUser;
import com.eltatia.lotte.app.Daftar_Old;
import com.eltatia.lotte.app.IzinActivity;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.activity.InboxActivity;
import com.eltatia.lotte.app.activity.IzinApproveListActivity;
import com.eltatia.lotte.app.activity.OnSiteActivity;
import com.eltatia.lotte.app.activity.SycnActivity;
import com.eltatia.lotte.app.activity.TargetActivity;
import com.eltatia.lotte.app.activity.itenary.IzinUserListActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsFragment extends Fragment {
    @BindView(R.id.list_izin_approve)
    LinearLayout list_izin_approve;
    @BindView(R.id.name_user)
    TextView nameUser;
    @BindView(R.id.image_user)
    CircleImageView imageUser;
    @BindView(R.id.container_admin)
    LinearLayout containerAdmin;
    private ProgressDialog pDialog;
    private String imagePath;
    /**
     * Assigned in onViewCreated; read by onResume for the photo and name, and by the logout
     * confirmation.
     */
    private SessionManager session;

    @BindView(R.id.target_vs_omset)
    LinearLayout target_vs_omset;
    @BindView(R.id.divider_manage_target)
    View divider_manage_target;

    @BindView(R.id.izin_sakit_menu)
    LinearLayout izin_sakit_menu;
    @BindView(R.id.divider_sakit_off)
    View divider_sakit_off;

    @BindView(R.id.divider_approve_izin)
    View divider_izin_approve;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding before returning ensures the view fields are already set when onViewCreated
        // reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session         = new SessionManager(getContext());
        // containerAdmin is made visible only for these six login type values; for any other value
        // this code leaves it as the layout defines it. For example, login type "12" shows the
        // container, and then the block below hides most of its entries.
        if (session.getLogintype().equalsIgnoreCase("1") || session.getLogintype().equalsIgnoreCase("5") || session.getLogintype().equalsIgnoreCase("11") || session.getLogintype().equalsIgnoreCase("3") || session.getLogintype().equalsIgnoreCase("12") || session.getLogintype().equalsIgnoreCase("6")){
            containerAdmin.setVisibility(View.VISIBLE);
            // Principle id "13" hides only target_vs_omset; this check is separate from the
            // narrower one below, which hides the same entry again for types "12" and "6".
            if (session.getIdPrinciple().equalsIgnoreCase("13")){
                target_vs_omset.setVisibility(View.GONE);
            }
            // For types "12" and "6", list_izin_approve, target_vs_omset and izin_sakit_menu are
            // hidden along with their dividers, so no stray divider lines are left; the other
            // admin entries stay visible.
            if(session.getLogintype().equalsIgnoreCase("12") || session.getLogintype().equalsIgnoreCase("6")){
                list_izin_approve.setVisibility(View.GONE);
                divider_izin_approve.setVisibility(View.GONE);
                target_vs_omset.setVisibility(View.GONE);
                divider_manage_target.setVisibility(View.GONE);
                izin_sakit_menu.setVisibility(View.GONE);
                divider_sakit_off.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        // Rebuilt on every resume, so a photo changed in the edit screen shows when the user comes
        // back. The URL is url_upload followed by "uploads_fs/" and the session's image path, and
        // no_media is shown while the image is loading.
        Picasso.with(getActivity()).load(getString(R.string.url_upload)+"uploads_fs/"+session.getImageUrl())
                .placeholder(R.drawable.no_media).into(imageUser);
        nameUser.setText(session.getNamaUser());
        super.onResume();
    }

    /**
     * Tapping edit_profile and tapping the photo in onEditPhoto both open Daftar_Old with extra
     * "key" = "edit".
     */
    @OnClick(R.id.edit_profile)
    public void onEditProfile(){
        Intent daftar = new Intent(getActivity(), Daftar_Old.class);
        daftar.putExtra("key","edit");
        startActivity(daftar);
    }

    /**
     * The dialog offers two targets: USER (positive) opens BrodcastByUser and LEVEL (negative)
     * opens BroadcastActivity. Dismissing it any other way opens nothing.
     */
    @OnClick(R.id.menu_brodcast)
    public void onBrodcast(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("DIRECT MESSAGE");
        alertDialogBuilder.setMessage("Direct message by ?");
        alertDialogBuilder.setPositiveButton("USER",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent to = new Intent(getActivity(), BrodcastByUser.class);
                        startActivity(to);
                    }
                });
        alertDialogBuilder.setNegativeButton("LEVEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent to = new Intent(getActivity(), BroadcastActivity.class);
                startActivity(to);
            }
        });
        alertDialogBuilder.show();
    }

    @OnClick(R.id.list_izin_approve)
    public void onListIzinApprove(){
        Intent listIzin = new Intent(getContext(), IzinApproveListActivity.class);
        startActivity(listIzin);
    }

    @OnClick(R.id.list_izin)
    public void onListIzin(){
        Intent listIzin = new Intent(getContext(), IzinUserListActivity.class);
        startActivity(listIzin);
    }

    @OnClick(R.id.target_vs_omset)
    public void onTarget(){
        Intent target = new Intent(getContext(), TargetActivity.class);
        startActivity(target);
    }

    @OnClick(R.id.menu_on_site)
    public void onSiteClick(){
        Intent target = new Intent(getContext(), OnSiteActivity.class);
        startActivity(target);
    }

    @OnClick(R.id.menu_inbox)
    public void onInbox(){
        Intent inbox = new Intent(getActivity(), InboxActivity.class);
        startActivity(inbox);
    }

    @OnClick(R.id.izin_sakit_menu)
    public void onIzinSakit(){
        Intent izinSakit = new Intent(getActivity(), IzinActivity.class);
        startActivity(izinSakit);
    }

    @OnClick(R.id.menu_logout)
    public void onLogout(){
        DialogLogout();
    }

    @OnClick(R.id.image_user)
    public void onEditPhoto(){
        Intent daftar = new Intent(getActivity(), Daftar_Old.class);
        daftar.putExtra("key","edit");
        startActivity(daftar);
    }

    @OnClick(R.id.btn_sycn)
    public void onSycn(){
        Intent sycn = new Intent(getContext(), SycnActivity.class);
        startActivity(sycn);
    }

    /**
     * YES writes "0" as the session's user id, then finishes the host activity; NO only closes the
     * dialog and leaves the session unchanged.
     */
    private void DialogLogout(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("LOGOUT USER");
        alertDialogBuilder.setMessage("Are you sure for logout ?");

        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        session.setIdUser("0");
                        getActivity().finish();
                    }
                });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialogBuilder.show();
    }
}
