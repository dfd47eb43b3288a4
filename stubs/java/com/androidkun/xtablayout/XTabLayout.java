/* Stand-in for XTabLayout (com.androidkun.xtablayout), not the real library: the app only inflates it and calls
 * setupWithViewPager(ViewPager), which the served material TabLayout already does (titles from
 * PagerAdapter.getPageTitle, selection kept in step both ways). Layouts style it with material's app:tab* attributes. */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
