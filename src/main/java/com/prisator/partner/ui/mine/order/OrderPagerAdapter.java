/*
 * Serves a fixed, caller-built list of fragments and their titles to a ViewPager by position.
 */
package com.prisator.partner.ui.mine.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.security.InvalidParameterException;
import java.util.ArrayList;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    /**
     * Keeps the caller's lists themselves, not copies, and rejects lists of different sizes. For
     * example, 3 fragments with 2 titles throw InvalidParameterException, and a null list fails at
     * the size check.
     */
    public OrderPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        if (this.fragments.size() != this.titles.size()) {
            throw new InvalidParameterException("fragments size not equal to titles size");
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the pre-made instance instead of creating one, so a position maps to the
        // fragment object the caller put there.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
