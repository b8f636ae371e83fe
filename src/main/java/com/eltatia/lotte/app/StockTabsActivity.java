package com.eltatia.lotte.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts the stock tabs for the outlet that ChooseOutletAtivity chose (status "stock_tabs"): the
 * SO, SA and SF quantity tabs of ViewPagerAdapter, then the OOS and the sell-in/sell-out tab.
 */
public class StockTabsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_tabs);

        CharSequence[] titles = {"SO", "SA", "SF", "OOS", "SI / SO"};
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Every tab stays alive, so rows entered in one tab survive a visit to the others.
        pager.setOffscreenPageLimit(titles.length - 1);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, titles.length) {
            @Override
            public Fragment getItem(int position) {
                if (position == 3) return new TabOOSFragment();
                if (position == 4) return new TabSISOFragment();
                return super.getItem(position);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
