/*
 * Serves a fixed array of fragments to a pager, with tab titles taken from a parallel array. The
 * page count comes only from the fragment array, so the titles array must be at least as long.
 */
package com.valvatro.qtchat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] tableFragments;

    private String[] tableText;

    /**
     * Both arrays are stored as given, and index i of each describes the same page.
     */
    public MyFragmentPagerAdapter(FragmentManager fm,  Fragment[] tableFragments,String[] tableText) {
        super(fm);
        this.tableFragments=tableFragments;
        this.tableText=tableText;
    }

    @Override
    public Fragment getItem(int position) {
        return tableFragments[position];
    }

    @Override
    public int getCount() {
        return tableFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tableText[position];
    }
}
