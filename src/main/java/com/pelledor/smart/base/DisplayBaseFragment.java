/*
 * A base fragment that fades a host-supplied bottom tab bar and "more" button out while content
 * scrolls down the page, and back in when it scrolls back, reaches the top or reaches the bottom.
 * It also shows a helper overlay up to three times in the life of the app's stored preferences.
 * The host injects the views through the setters and forwards scroll events to onScrollChanged.
 * Each helper showing is gated by its own persisted boolean flag and, for the later two, by a 5000
 * ms gap after the last timed showing.
 */
package com.pelledor.smart.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.widget.BottomTab;
import com.pelledor.widget.DateView;
import com.pelledor.widget.ObservableScrollView;

public abstract class DisplayBaseFragment extends BaseFragment {
	protected boolean is_from_display = false;// 是否从读取页而入
	public static final  String SHOW_HELPER = "NEED_SHOW_HELPER";
	public BottomTab mBottomTab;
	public ImageView mIv_more;
	public DateView mPage_date;
	public View mRl_helper;
	/**
	 * Minimum gap in milliseconds that showHelperTwoTimes waits after lastShowHelperTime before
	 * showing the helper again.
	 */
	private static final long toastTimeSpan = 5000;
	/**
	 * Starts at 0, so the time gap is already satisfied until a timed showing records the current
	 * time here.
	 */
	private long lastShowHelperTime;
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	public void setBottomTab(BottomTab bottomTab){
		mBottomTab = bottomTab;
	}
	
	public void setPageDate(DateView page_date){
		mPage_date = page_date;
	}
	
	public void setMoreView(ImageView iv_more){
		mIv_more = iv_more;
	}
	public void setRlHelper(View rl_helper){
		mRl_helper = rl_helper;
	}
	
	/**
	 * Does nothing until both the tab and the more view are set. A step of more than 15 pixels
	 * with y growing hides both views; a step of more than 15 back, a position under 15, or
	 * reaching the end of the content shows them. getClickAble on the tab records the current
	 * state, so each fade runs only once per change.
	 */
	public void onScrollChanged(ObservableScrollView sv_content, int y,
			int oldy) {
		if(mBottomTab!=null&&mIv_more!=null){
			if (y - oldy > 15) {
				//向上滑动
				if (mBottomTab.getClickAble()) {
					ObjectAnimator animation1 = ObjectAnimator.ofFloat(mBottomTab, "alpha", 1f, 0f);
					ObjectAnimator animation2 = ObjectAnimator.ofFloat(mIv_more, "alpha", 1f, 0f);
					AnimatorSet set = new AnimatorSet();
					set.setDuration(500);
					set.playTogether(animation1, animation2);
					set.start();
					mBottomTab.setClickAble(false);
					mIv_more.setClickable(false);
					showHelper();
				}
			} else if (oldy - y > 15 || y - 15 < 0
					||sv_content.getChildAt(0).getMeasuredHeight() <= sv_content
							.getHeight() + sv_content.getScrollY()) {
				//向下翻
				if(sv_content.getChildAt(0).getMeasuredHeight() <= sv_content
						.getHeight() + sv_content.getScrollY()){
					showHelperTwoTimes();
				}
				if (!mBottomTab.getClickAble()) {
					ObjectAnimator animation1 = ObjectAnimator.ofFloat(mBottomTab, "alpha", 0f, 1f);
					ObjectAnimator animation2 = ObjectAnimator.ofFloat(mIv_more, "alpha", 0f, 1f);
					AnimatorSet set = new AnimatorSet();
					set.setDuration(500);
					set.playTogether(animation1, animation2);
					set.start();
					mBottomTab.setClickAble(true);
					mIv_more.setClickable(true);
				}
			}
		}
	
	}
	/**
	 * Clears the stored flag before showing, so this path shows the helper at most once across
	 * launches.
	 */
	public void showHelper(){
		if(mRl_helper!=null&&TenGe.getPreferenceBoolean(SHOW_HELPER, true)){
			TenGe.savePreference(SHOW_HELPER, false);
			displayHelper();
			lastShowHelperTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Two more showings are allowed, each tracked by its own key with suffix "1" or "2". For
	 * example, if the helper appeared at 10000 ms and the end is reached at 12000 ms, 10000+5000
	 * is not below 12000, so neither is shown.
	 */
	public void showHelperTwoTimes(){
		if(mRl_helper!=null){
			if(TenGe.getPreferenceBoolean(SHOW_HELPER+"1", true)&&lastShowHelperTime+toastTimeSpan<System.currentTimeMillis()){
				TenGe.savePreference(SHOW_HELPER+"1", false);
				displayHelper();
				lastShowHelperTime = System.currentTimeMillis();
			}else if(TenGe.getPreferenceBoolean(SHOW_HELPER+"2", true)&&lastShowHelperTime+toastTimeSpan<System.currentTimeMillis()){
				TenGe.savePreference(SHOW_HELPER+"2", false);
				displayHelper();
			}
		}
	}
	/**
	 * Callers check mRl_helper for null first. Tapping the overlay hides it, while the arrow fades
	 * and slides 88 px left in 1200 ms cycles that repeat indefinitely.
	 */
	public void displayHelper(){
		mRl_helper.setVisibility(View.VISIBLE);
		mRl_helper.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mRl_helper.setVisibility(View.GONE);
			}
		});
		
		View helper_arrow = mRl_helper.findViewById(R.id.helper_arrow);
		ObjectAnimator animation1 = ObjectAnimator.ofFloat(helper_arrow, "alpha", 1f, 0f);  
		animation1.setRepeatCount(ValueAnimator.INFINITE);
		animation1.setDuration(1200);
		animation1.start();
		
		ObjectAnimator animation2 = ObjectAnimator.ofFloat(helper_arrow, "TranslationX", -88f);
		animation2.setRepeatCount(ValueAnimator.INFINITE);
		animation2.setDuration(1200);
		animation2.start();
	}
}
