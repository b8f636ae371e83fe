/*
 * Supplies the tab pager with a new fragment for each requested position, plus the titles and
 * count given to its constructor. Position 0 gives TabSOFragment, position 1 gives TabSAFragment,
 * and any other position gives TABSFFragment.
 */
package com.eltatia.lotte.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

	// Declare the number of Tabs
	int NumbOfTabs;
	CharSequence Titles[];
	

	public ViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {

		super(fm);

		this.Titles = mTitles;
		this.NumbOfTabs = mNumbOfTabsumb;


	}

	@Override
	public Fragment getItem(int position) {

		if (position == 0) {

			TabSOFragment tab1 = new TabSOFragment();
			return tab1;

		}
		else if(position == 1){
			TabSAFragment tab2 = new TabSAFragment();
			return tab2;
		}else {
			TABSFFragment tab3 = new TABSFFragment();
			return tab3;
		}
	}
	
	@Override
	public CharSequence getPageTitle(int position) {

		// Titles needs at least getCount() entries, or this index throws.
		return Titles[position];

	}

	@Override
	public int getCount() {

		return NumbOfTabs;

	}

}
