/*
 * Bottom bar of four tabs that inflates its layout into itself, tracks the current and previous
 * tab, and reports tab choices to a Handler given through setHandler. Each tab's clicks pass
 * through registerDoubleClickListener, which splits them into single and double clicks. Both kinds
 * end in onTabClick or onTabDoubleClick, which repaint through switchDrawable and then post the
 * tab index as the message's what. Icon and underline looks follow the night-mode preference read
 * through TenGe at each repaint.
 */
package com.pelledor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.ui.fragment.SettingFragment;

public class BottomTab extends FrameLayout implements View.OnClickListener {
  public static final int CRITIC = 0;
  public static final int NOVEL = 1;
  public static final int DIAGRAM = 2;
  public static final int SETTING = 3;
  /**
   * Shared by all instances: set from the title_height dimension in the constructor, then
   * overwritten with the height spec size on each onMeasure.
   */
  public static int sTabHeight;

  /**
   * Set true by every click path in this class; nothing here resets it to false.
   */
  public static boolean IS_CLICK = false;

  /**
   * -1 means no tab is selected yet, so the first click always repaints. mTabOld holds the tab
   * before the last change and picks the message that sendMessage removes.
   */
  private int mTabCur = -1, mTabOld = 0;
  private View mTabView;
  private View mCritic, mNovel, mDiagram, mSetting;
  private View mCriticLine, mNovelLine, mDiagramLine, mSettingLine;
  private ImageView mCriticImg, mNovelImg, mDiagramImg, mSettingImg;
  private View tb_bg;
  /**
   * Null until setHandler is called; sendMessage does nothing while it is null.
   */
  private Handler mHandler;

  public BottomTab(Context context, AttributeSet attrs) {
    super(context, attrs);
    sTabHeight = (int)context.getResources().getDimension(R.dimen.title_height);
    // With this as root the layout is attached here, and the returned view is this tab, which
    // initView then searches for its children.
    mTabView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_bottom_bar,
        this);
    initView();
  }

  private void initView() {
    tb_bg = mTabView.findViewById(R.id.tb_bg);
    mCritic = mTabView.findViewById(R.id.critic);
    mCriticImg = (ImageView)mTabView.findViewById(R.id.criticimg);
    mCriticLine = mTabView.findViewById(R.id.critic_line);

    mNovel = mTabView.findViewById(R.id.novel);
    mNovelImg = (ImageView)mTabView.findViewById(R.id.novelimg);
    mNovelLine = mTabView.findViewById(R.id.novel_line);

    mDiagram = mTabView.findViewById(R.id.diagram);
    mDiagramImg = (ImageView)mTabView.findViewById(R.id.diagramimg);
    mDiagramLine = mTabView.findViewById(R.id.diagram_line);

    mSetting = mTabView.findViewById(R.id.setting);
    mSettingImg = (ImageView)mTabView.findViewById(R.id.settingimg);
    mSettingLine = mTabView.findViewById(R.id.setting_line);

    registerDoubleClickListener(mCritic, ondoubleClickListener);
    registerDoubleClickListener(mNovel, ondoubleClickListener);
    registerDoubleClickListener(mDiagram, ondoubleClickListener);
    registerDoubleClickListener(mSetting, ondoubleClickListener);
  }

  public void setHandler(Handler handler) {
    mHandler = handler;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    sTabHeight = MeasureSpec.getSize(heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Drops any queued message whose what equals mTabOld, then queues what. Callers update mTabOld
   * first: moving from NOVEL to DIAGRAM removes pending 1 and sends 2, while on the first click
   * mTabOld is -1 and nothing is removed.
   */
  private void sendMessage(int what) {
    if (mHandler != null) {
      mHandler.removeMessages(mTabOld);
      mHandler.sendEmptyMessage(what);
    }
  }

  /**
   * oldcur is only compared with newcur. Otherwise all tabs are reset first and then only newcur
   * gets its icon and underline, so an index outside 0 to 3 leaves all four unselected. In night
   * mode the plain drawables mark the selected tab and the _focus ones mark the rest, the reverse
   * of day mode.
   */
  public void switchDrawable(int oldcur, int newcur) {
    if (oldcur == newcur) {
      return;
    }
    setUnSelectBackground();

    if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
      switch (newcur) {
        case CRITIC:
          mCriticImg.setImageResource(R.drawable.home_critic);
          mCriticLine.setVisibility(View.VISIBLE);
          break;
        case NOVEL:
          mNovelImg.setImageResource(R.drawable.home_novel);
          mNovelLine.setVisibility(View.VISIBLE);
          break;
        case DIAGRAM:
          mDiagramImg.setImageResource(R.drawable.home_diagram);
          mDiagramLine.setVisibility(View.VISIBLE);
          break;
        case SETTING:
          mSettingImg.setImageResource(R.drawable.home_personal);
          mSettingLine.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
    } else {
      switch (newcur) {
        case CRITIC:
          mCriticImg.setImageResource(R.drawable.home_critic_focus);
          mCriticLine.setVisibility(View.VISIBLE);
          break;
        case NOVEL:
          mNovelImg.setImageResource(R.drawable.home_novel_focus);
          mNovelLine.setVisibility(View.VISIBLE);
          break;
        case DIAGRAM:
          mDiagramImg.setImageResource(R.drawable.home_diagram_focus);
          mDiagramLine.setVisibility(View.VISIBLE);
          break;
        case SETTING:
          mSettingImg.setImageResource(R.drawable.home_personal_focus);
          mSettingLine.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
    }

  }

  /**
   * Hides all four underlines and gives each one the mode's line colour, so the underline that
   * switchDrawable shows next already has that colour.
   */
  private void setUnSelectBackground() {
    if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
      mCriticImg.setImageResource(R.drawable.home_critic_focus);
      mCriticLine.setVisibility(View.GONE);
      mCriticLine.setBackgroundResource(R.color.nightbottomline);
      mNovelImg.setImageResource(R.drawable.home_novel_focus);
      mNovelLine.setVisibility(View.GONE);
      mNovelLine.setBackgroundResource(R.color.nightbottomline);
      mDiagramImg.setImageResource(R.drawable.home_diagram_focus);
      mDiagramLine.setVisibility(View.GONE);
      mDiagramLine.setBackgroundResource(R.color.nightbottomline);
      mSettingImg.setImageResource(R.drawable.home_personal_focus);
      mSettingLine.setVisibility(View.GONE);
      mSettingLine.setBackgroundResource(R.color.nightbottomline);
    } else {
      mCriticImg.setImageResource(R.drawable.home_critic);
      mCriticLine.setVisibility(View.GONE);
      mCriticLine.setBackgroundResource(R.color.black);
      mNovelImg.setImageResource(R.drawable.home_novel);
      mNovelLine.setVisibility(View.GONE);
      mNovelLine.setBackgroundResource(R.color.black);
      mDiagramImg.setImageResource(R.drawable.home_diagram);
      mDiagramLine.setVisibility(View.GONE);
      mDiagramLine.setBackgroundResource(R.color.black);
      mSettingImg.setImageResource(R.drawable.home_personal);
      mSettingLine.setVisibility(View.GONE);
      mSettingLine.setBackgroundResource(R.color.black);
    }
  }

  /**
   * Repainting and the state change happen only for a new tab, but the message is sent on every
   * call, so clicking the current tab again still posts its index.
   */
  public synchronized void onTabClick(int tag) {
    if (mTabCur != tag) {
      switchDrawable(mTabCur, tag);
      mTabOld = mTabCur;
      mTabCur = tag;
    }
    sendMessage(tag);
  }

  /**
   * Same body as onTabClick, so the handler gets the same what for a single click and a double
   * click.
   */
  public synchronized void onTabDoubleClick(int tag) {
    if (mTabCur != tag) {
      switchDrawable(mTabCur, tag);
      mTabOld = mTabCur;
      mTabCur = tag;
    }
    sendMessage(tag);
  }

  /**
   * Sends no message, is not synchronized, and always overwrites mTabOld. When tag equals mTabCur,
   * switchDrawable returns early and both fields end up equal.
   */
  public void onTabChange(int tag) {
    switchDrawable(mTabCur, tag);
    mTabOld = mTabCur;
    mTabCur = tag;
  }

  public int getCurrentTab() {
    return mTabCur;
  }

  @Override
  public void onClick(View v) {
    IS_CLICK = true;
    // Maps the four tab ids to indices; any other id only sets IS_CLICK.
    switch (v.getId()) {
      case R.id.critic:
        onTabClick(CRITIC);
        break;
      case R.id.novel:
        onTabClick(NOVEL);
        break;
      case R.id.diagram:
        onTabClick(DIAGRAM);
        break;
      case R.id.setting:
        onTabClick(SETTING);
        break;
    }

  }

  /**
   * Shared by all four tabs: single clicks go to onTabClick and double clicks to onTabDoubleClick.
   */
  OnDoubleClickListener ondoubleClickListener = new OnDoubleClickListener() {
    @Override
    public void OnSingleClick(View v) {
      IS_CLICK = true;
      switch (v.getId()) {
        case R.id.critic:
          onTabClick(CRITIC);
          break;
        case R.id.novel:
          onTabClick(NOVEL);
          break;
        case R.id.diagram:
          onTabClick(DIAGRAM);
          break;
        case R.id.setting:
          onTabClick(SETTING);
          break;
      }
    }

    @Override
    public void OnDoubleClick(View v) {
      IS_CLICK = true;
      switch (v.getId()) {
        case R.id.critic:
          onTabDoubleClick(CRITIC);
          break;
        case R.id.novel:
          onTabDoubleClick(NOVEL);
          break;
        case R.id.diagram:
          onTabDoubleClick(DIAGRAM);
          break;
        case R.id.setting:
          onTabDoubleClick(SETTING);
          break;
      }
    }
  };

  public interface OnDoubleClickListener {
    public void OnSingleClick(View v);

    public void OnDoubleClick(View v);
  }

  // A second click within DOUBLE_CLICK_TIME ms is a double click; otherwise
  // the single click is delivered on the main thread after the delay.
  public static void registerDoubleClickListener(
      View view, final OnDoubleClickListener listener) {
    // A null listener leaves the view's existing click listener in place.
    if (null == listener)
      return;
    OnClickListener onClickListener = new OnClickListener() {
      private final static int DOUBLE_CLICK_TIME = 350;
      // True while no first click is pending; false from a first click until the timer thread or a
      // second click sets it back.
      private boolean waitDouble = true;
      // Bound to the Looper of the thread that calls registerDoubleClickListener, which receives
      // the delayed single click with the view in msg.obj.
      private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
          listener.OnSingleClick((View)msg.obj);
        }
      };

      @Override
      public void onClick(final View v) {
        // The timer thread and the clicking thread read and set waitDouble under the handler's
        // lock, so only one of them takes a waiting first click.
        synchronized (handler) {
          // Trace: a click at 0 ms sets the flag false and starts the timer. A click at 200 ms
          // sets it true and calls OnDoubleClick at once on the clicking thread. The timer wakes
          // at 350 ms, sees true and posts nothing; without the second click it sees false, resets
          // it and posts the single click.
          if (waitDouble) {
            waitDouble = false;
            new Thread() {
              public void run() {
                try {
                  Thread.sleep(DOUBLE_CLICK_TIME);
                } catch (InterruptedException e) {
                  // An interrupt only ends the wait early; the check below still runs.
                  e.printStackTrace();
                }
                synchronized (handler) {
                  if (!waitDouble) {
                    waitDouble = true;
                    Message msg = handler.obtainMessage();
                    msg.obj = v;
                    handler.sendMessage(msg);
                  }
                }
              };
            }.start();
          } else {
            waitDouble = true;
            listener.OnDoubleClick(v);
          }
        }
      }
    };

    view.setOnClickListener(onClickListener);
  }

  /**
   * Recolours only the bar background; icons and underlines change at the next switchDrawable.
   */
  public void onNightModelChanged() {
    if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
      tb_bg.setBackgroundResource(R.color.night_title_back);
    } else {
      tb_bg.setBackgroundResource(R.color.title_back);
    }
  }

}
