/*
 * Pages through a list of content items in a ViewPager, with a blank page added at each end. Page
 * p from 1 to the list size shows item p - 1 in a fragment chosen by the item's type, and gets the
 * item's id as its argument. As the pager's page listener, the adapter sends the user back to the
 * nearest real page when a blank edge page is selected. It also shows an "already first" or
 * "already last" toast, throttled per end. Only the four-argument constructor sets mViewPager,
 * which that bounce-back needs.
 */
package com.pelledor.smart.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.ui.activity.HomeActivity;
import com.pelledor.smart.ui.fragment.AdFragment;
import com.pelledor.smart.ui.fragment.BlankFragment;
import com.pelledor.smart.ui.fragment.CriticFragment;
import com.pelledor.smart.ui.fragment.DiagramFragment;
import com.pelledor.smart.ui.fragment.NovelFragment;
import com.pelledor.utils.ToastUtil;
import com.pelledor.vo.ListItem;

import java.lang.reflect.Field;
import java.util.List;

public class ContentVPAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    HomeActivity mContext;
    ViewPager mViewPager;
    List<ListItem> mList;
    private Toast toast;

    public ContentVPAdapter(HomeActivity context, FragmentManager fm, List<ListItem> list) {
        super(fm);
        mContext = context;
        mList = list;
    }

    public ContentVPAdapter(HomeActivity context, FragmentManager fm, List<ListItem> list,
            ViewPager viewPager) {
        super(fm);
        mContext = context;
        mList = list;
        mViewPager = viewPager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reads Fragment's private saved-state Bundle by reflection and gives it the class loader
        // that loaded Fragment, so restored state can unmarshal its classes. Any reflection
        // failure is ignored and the fragment is returned unchanged.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // 给 Fragment 保存的状态设置 ClassLoader
        try {
            Field savedFragmentStateField = Fragment.class
                    .getDeclaredField("mSavedFragmentState");

            savedFragmentStateField.setAccessible(true);
            Bundle state = (Bundle) savedFragmentStateField.get(fragment);
            if (state != null) {
                state.setClassLoader(Fragment.class.getClassLoader());
            }
        } catch (Exception e) {
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // With 3 items there are 5 pages: pages 0 and 4 are blank, and pages 1 to 3 become indices
        // 0 to 2 after the decrement. The switch covers the four TenGe TYPE_ values.
        if (position == mList.size() + 1 || position == 0) {
            fragment = Fragment.instantiate(mContext, BlankFragment.class
                    .getName());
        } else {
            position -= 1;
            switch (mList.get(position).type) {
            case TenGe.TYPE_AD:
                fragment = Fragment.instantiate(mContext, AdFragment.class
                        .getName());
                break;
            case TenGe.TYPE_FILM_CRITIC:
                fragment = Fragment.instantiate(mContext, CriticFragment.class
                        .getName());
                break;
            case TenGe.TYPE_NOVEL:
                fragment = Fragment.instantiate(mContext, NovelFragment.class
                        .getName());
                break;
            case TenGe.TYPE_BEAUTY_DIAGRAM:
                fragment = Fragment.instantiate(mContext, DiagramFragment.class
                        .getName());
                break;
            }

            // The item's id, not its position, is the only argument a content fragment receives;
            // blank pages get an empty bundle.
            bundle.putInt("content_id", mList.get(position).id);
        }

        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getCount() {
        // Two extra pages for the blank ends, so an empty list still has 2 pages.
        return mList.size() + 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // On the trailing blank page, the pager jumps back to page mList.size(), the last real
        // item; on page 0 it jumps to page 1. The toast for an end is shown only if more than
        // toastTimeSpan ms have passed since the last toast for that end. The jump back happens
        // either way.
        if (position == getCount() - 1) {
            if (lastLastToastTime + toastTimeSpan < System.currentTimeMillis()
                    && (toast == null || !toast.getView().isShown())) {
                ToastUtil.showToast(R.string.already_last);
                lastLastToastTime = System.currentTimeMillis();
            }
            mViewPager.setCurrentItem(mList.size());
        } else if (position == 0) {
            if (lastFirstToastTime + toastTimeSpan < System.currentTimeMillis()
                    && (toast == null || !toast.getView().isShown())) {
                ToastUtil.showToast(R.string.already_first);
                lastFirstToastTime = System.currentTimeMillis();
            }
            mViewPager.setCurrentItem(1);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Time in ms of the last toast at each end, kept separately so each end has its own 5000 ms
     * throttle.
     */
    private long lastLastToastTime;
    private long lastFirstToastTime;
    private static final long toastTimeSpan = 5000;

}
