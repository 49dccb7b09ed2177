/*
 * Serves a fixed list of ready-made fragments to a ViewPager, and the title at the same index
 * becomes each page's tab label.
 */
package com.prisator.partner.ui.home.cashaudit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.security.InvalidParameterException;
import java.util.ArrayList;

public class CashOutAuditPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public CashOutAuditPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        // This is checked after the fields are set. Unequal sizes, such as three fragments and two
        // titles, abort construction, so no tab is ever left without a title.
        if (fragments.size() != titles.size()) throw new InvalidParameterException("fragments size not equal to titles size");
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the pre-built instance rather than creating a new one, and a position outside
        // the list throws.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
