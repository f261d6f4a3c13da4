/*
 * Feeds a fixed list of fragments to a ViewPager, with optional tab titles. A null fragment list
 * becomes an empty one, so getCount and getItem never see null. Titles are used only when their
 * count matches the number of fragments.
 */
package com.lantabex.pic.strongbox.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lantabex.pic.strongbox.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments == null)
            this.fragments = new ArrayList<>();
    }

    public FragmentAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments == null)
            this.fragments = new ArrayList<>();
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When the title list is missing or a different size, this falls back to the PagerAdapter
        // default of no title instead of indexing titles by a fragment position.
        if (titles != null && titles.size() == fragments.size())
            return titles.get(position);
        else
            return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
