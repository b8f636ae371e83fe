package com.eltatia.lotte.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.SessionManager;
import com.eltatia.lotte.app.fragment.HomeFragment;
import com.eltatia.lotte.app.fragment.SettingsFragment;
import com.eltatia.lotte.app.fragment.SurveyTokpedFragment;

/**
 * Screen after login. Users of the Tokopedia principle get the merchant-survey home
 * (SurveyTokpedFragment, which has its own check-in, sync, profile and logout); everyone else gets
 * HomeFragment with a SETTING tab for SettingsFragment.
 */
public class MainActivity extends AppCompatActivity {

    static final String TAG_HOME = "home";
    static final String TAG_SETTINGS = "settings";
    static final String TAG_TOKPED = "tokped";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SessionManager session = new SessionManager(this);

        View menu = findViewById(R.id.main_menu);
        if (isTokpedUser(session)) {
            menu.setVisibility(View.GONE);
            if (savedInstanceState == null) showFragment(TAG_TOKPED);
            return;
        }

        findViewById(R.id.menu_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(TAG_HOME);
            }
        });
        findViewById(R.id.menu_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(TAG_SETTINGS);
            }
        });
        if (savedInstanceState == null) showFragment(TAG_HOME);
    }

    /**
     * The merchant survey belongs to the Tokopedia principle, told by the principle name that the
     * login stored (e.g. "TOKOPEDIA").
     */
    static boolean isTokpedUser(SessionManager session) {
        String principle = session.getNamaPrinciple().toUpperCase();
        return principle.contains("TOKOPEDIA") || principle.contains("TOKPED");
    }

    /**
     * Shows the fragment of that tag and hides the others; each is created once, so the home
     * dashboard is not reloaded on every tab switch.
     */
    void showFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (!tag.equals(f.getTag())) ft.hide(f);
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            if (TAG_SETTINGS.equals(tag)) fragment = new SettingsFragment();
            else if (TAG_TOKPED.equals(tag)) fragment = new SurveyTokpedFragment();
            else fragment = new HomeFragment();
            ft.add(R.id.main_container, fragment, tag);
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }
}
