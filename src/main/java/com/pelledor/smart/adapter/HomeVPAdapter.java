/*
 * Supplies the home ViewPager's four fragments: every position except the last gets a new
 * ContentFragment whose CONTENT_TYPE is position + 1, and the last gets SettingFragment. It also
 * registers as a page-change listener whose callbacks do nothing.
 */
package com.pelledor.smart.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pelledor.smart.ui.activity.HomeActivity;
import com.pelledor.smart.ui.fragment.ContentFragment;
import com.pelledor.smart.ui.fragment.SettingFragment;

/**
 * The home pages, in BottomTab's order: 0 critic, 1 novel, 2 diagram (ContentFragment with
 * CONTENT_TYPE 1, 2, 3) and 3 settings.
 */
public class HomeVPAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private static final int PAGE_COUNT = 4;

    /**
     * The activity serves as the Context for Fragment.instantiate.
     */
    HomeActivity mContext;

    public HomeVPAdapter(HomeActivity context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // PAGE_COUNT fixes both the page count and where settings sits: with 4, position 3 is
        // settings, and raising it would add content types 4 and up.
        if (position == PAGE_COUNT - 1) {
            return Fragment.instantiate(mContext, SettingFragment.class.getName());
        }
        Bundle bundle = new Bundle();
        // URLContainer.getList counts the content types from 1.
        bundle.putInt(ContentFragment.CONTENT_TYPE, position + 1);
        return Fragment.instantiate(mContext, ContentFragment.class.getName(), bundle);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
