/*
 * Main screen that hosts the content pages in a TabViewPager switched by a BottomTab. BottomTab
 * sends each tab tap to handler as a message whose what is the page index. onChangeTab then either
 * moves the pager and updates the header, or refreshes the current ContentFragment when its tab is
 * tapped again. A help overlay is shown on the first creation, the header follows the stored night
 * flag, and the back key leads to the CRITIC page before it can exit. An update check is started
 * when the screen is created.
 */
package com.pelledor.smart.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.adapter.HomeVPAdapter;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.smart.ui.fragment.ContentFragment;
import com.pelledor.smart.ui.fragment.SettingFragment;
import com.pelledor.utils.Profile;
import com.pelledor.utils.ToastUtil;
import com.pelledor.widget.BottomTab;
import com.pelledor.widget.TabViewPager;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

public class HomeActivity extends BaseActivity {

    private TabViewPager mViewPager;

    public TextView tv_page_title;

    private View title;

    private View line1;

    private View line2;

    private View linebottom;

    public ImageView iv_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed before the layout is set, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        // initView binds mBottomTab and the header views; initData depends on them to wire the tab
        // handler and the pager.
        initView();
        initData();
        // The update agent gets its debug flag, app key and channel from Profile before
        // update(this) starts the check.
        UpdateConfig.setDebug(Profile.DEBUG);
        UmengUpdateAgent.setAppkey(Profile.UMENG_APPKEY);
        UmengUpdateAgent.setChannel(Profile.UMENG_CHANNEL);
        UmengUpdateAgent.update(this);
    }

    public BottomTab mBottomTab;

    public OnBackListener onBackListener;

    public View rl_helper;

    private void initView() {
        title = findViewById(R.id.title);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        linebottom = findViewById(R.id.linebottom);
        mBottomTab = (BottomTab) findViewById(R.id.viewpagertab);
        mViewPager = (TabViewPager) findViewById(R.id.home_viewpager);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_page_title = (TextView) findViewById(R.id.tv_page_title);
        rl_helper = findViewById(R.id.rl_helper);
        // The flag is cleared as soon as the overlay is shown, not when it is dismissed, so it
        // appears only once even if the screen is left while it is open.
        if (TenGe.getPreferenceBoolean("NEED_SHOW_HELPER", true)) {
            TenGe.savePreference("NEED_SHOW_HELPER", false);
            rl_helper.setVisibility(View.VISIBLE);
            rl_helper.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    rl_helper.setVisibility(View.GONE);

                }
            });
        }
        // Runs after all header views are bound, since it restyles them.
        onNightModelChanged();
    }

    private void initData() {
        // Tab taps arrive here as messages carrying the page index in msg.what.
        mBottomTab.setHandler(handler);
        mBottomTab.switchDrawable(-1, BottomTab.CRITIC);
        HomeVPAdapter mVPadapter = new HomeVPAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mVPadapter);
        mViewPager.setEnabled(false);
        // The adapter also listens for page changes.
        mViewPager.setOnPageChangeListener(mVPadapter);
    }

    /**
     * Built with no Looper argument, so it uses the Looper of the thread that creates the
     * activity, and tab messages run on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            onChangeTab(msg.what);
        }
    };

    /**
     * Position is the zero-based page index. For a new tab the pager moves and the header gets
     * initTitle(position + 1), so position 1 gives 文章. Tapping the current tab instead asks the
     * adapter for that page's item and refreshes it if it is a ContentFragment.
     */
    private void onChangeTab(int position) {
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
            initTitle(position + 1);
        } else {
            Object o = mViewPager.getAdapter().instantiateItem(mViewPager, position);
            if (o instanceof ContentFragment) {
                ((ContentFragment) o).refresh();
            }

        }

    }

    /**
     * 重写物理键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the CRITIC page, back exits only when ToastUtil.isConfirmedExit() returns true. On
        // any other page it goes through mBottomTab.onTabClick to return to CRITIC. The search key
        // is consumed, and other keys go to the superclass.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mViewPager.getCurrentItem() == BottomTab.CRITIC) {
                if (ToastUtil.isConfirmedExit()) {
                    this.finish();
                    TenGe.exit();
                }
            } else {
                mBottomTab.onTabClick(BottomTab.CRITIC);
            }

        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // the search key is consumed without action
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Takes a one-based tab number: 1 shows the logo instead of text, 2 and 3 show fixed titles,
     * and any other value shows 个人中心.
     */
    private void initTitle(int position) {
        switch (position) {
            case 1:

                iv_icon.setVisibility(View.VISIBLE);
                tv_page_title.setVisibility(View.GONE);
                break;
            case 2:

                iv_icon.setVisibility(View.GONE);
                tv_page_title.setVisibility(View.VISIBLE);
                tv_page_title.setText("文章");
                break;
            case 3:

                iv_icon.setVisibility(View.GONE);
                tv_page_title.setVisibility(View.VISIBLE);
                tv_page_title.setText("美图");
                break;

            default:
                iv_icon.setVisibility(View.GONE);
                tv_page_title.setVisibility(View.VISIBLE);
                tv_page_title.setText("个人中心");
                break;
        }
    }

    /**
     * Public, so it can be called from outside this class. Lets the bottom tab restyle first, then
     * swaps the header, divider and logo resources by the stored night flag.
     */
    public void onNightModelChanged() {
        mBottomTab.onNightModelChanged();
        if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
            title.setBackgroundResource(R.color.night_title_back);
            tv_page_title.setTextAppearance(this, R.style.nightTitleFont);
            line1.setBackgroundResource(R.color.night_line_back);
            line2.setBackgroundResource(R.color.night_line_back);
            linebottom.setBackgroundResource(R.color.night_line_back);
            iv_icon.setBackgroundResource(R.drawable.night_logo);
        } else {
            title.setBackgroundResource(R.color.title_back);
            tv_page_title.setTextAppearance(this, R.style.titleFont);
            line1.setBackgroundResource(R.color.line_back);
            line2.setBackgroundResource(R.color.line_back);
            linebottom.setBackgroundResource(R.color.line_back);
            iv_icon.setBackgroundResource(R.drawable.logo);
        }

    }

    public interface OnBackListener {
        boolean onClickBackListener();
    }

}
