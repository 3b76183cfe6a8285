/*
 * Splash screen that keeps its logo up for at least RETAIN_APP_SHOWTIME ms, asks the server for a
 * first-page ad, may show the ad image full screen, then opens HomeActivity. All timing runs
 * through mWelHandler. executeAdTask queues a fallback jump home and starts the request. A
 * successful response posts MSG_DOWNLOAD_AD, which either reschedules the jump or starts the image
 * download in displayAd. A finished image posts MSG_DISPLAY_AD, delayed to fill the rest of the
 * splash time. startTime is shared by each of these delay calculations, and goHome clears pending
 * jumps before it leaves.
 */
package com.pelledor.smart.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelledor.network.HttpIntent;
import com.pelledor.network.HttpRequestManager;
import com.pelledor.network.IHttpRequest;
import com.pelledor.network.URLContainer;
import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.utils.Logger;
import com.pelledor.utils.Profile;
import com.pelledor.utils.ToastUtil;
import com.pelledor.utils.UIUtils;
import com.pelledor.vo.FirstPageData;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class WelcomeActivity extends BaseActivity {

	private ImageView iv_logo, iv_word, iv_work;
	private View main_bg;
	private IHttpRequest httpRequest;
	/**
	 * Wall-clock time taken at the end of onCreate; each delay subtracts the time elapsed since
	 * then, so the logo stays up for RETAIN_APP_SHOWTIME in total.
	 */
	private long startTime;
	/**
	 * Set by the request's onSuccess. A null value or status -1 means no ad; MSG_DISPLAY_AD later
	 * reads addisplaytime from it.
	 */
	private FirstPageData firstPageData;

	// application run showtime
	private static final int RETAIN_APP_SHOWTIME = 3000;
	/**
	 * Preference key that is set once the shortcut broadcast has been sent, so the broadcast is
	 * not repeated on later launches.
	 */
	private static final String SHOT_CUT = "shot_cut";

	private static final int MSG_JUMP_TO_HOME = 200;
	private static final int MSG_DOWNLOAD_AD = 201;
	private static final int MSG_DISPLAY_AD = 202;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcom);
		// On KitKat and later the status and navigation bars are made translucent, so the layout
		// draws beneath them.
		if (UIUtils.hasKitKat()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		main_bg = findViewById(R.id.main_bg);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		iv_word = (ImageView) findViewById(R.id.iv_word);
		iv_work = (ImageView) findViewById(R.id.iv_work);
		if (UIUtils.hasKitKat()){
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_work
					.getLayoutParams();
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			// The bottom margin is scaled to screen height as 80/1920 of it, using integer math;
			// for example, a 1280 px screen gives 1280*80/1920 = 53 px.
			int bottom = getResources().getDisplayMetrics().heightPixels * 80 / 1920;
			lp.setMargins(0, 0, 0, bottom);
			iv_work.setLayoutParams(lp);
		}
		// This starts the fallback timer and the ad request before the analytics and push setup
		// below.
		executeAdTask();

		// 友盟统计推送设置
		AnalyticsConfig.setAppkey(Profile.UMENG_APPKEY);
		AnalyticsConfig.setChannel(Profile.UMENG_CHANNEL);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(Profile.DEBUG);
		PushAgent mPushAgent = PushAgent.getInstance(WelcomeActivity.this);
		mPushAgent.setAppkeyAndSecret(Profile.UMENG_APPKEY, Profile.UMENG_MESSAGE_SECRET);
		mPushAgent.setMessageChannel(Profile.UMENG_CHANNEL);
		mPushAgent.enable();
		startTime = System.currentTimeMillis();
	}

	private Handler mWelHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_JUMP_TO_HOME:
				goHome();
				break;
			case MSG_DOWNLOAD_AD:
				// No usable ad: the splash only has to finish its minimum time before going home.
				if (firstPageData == null|| firstPageData.status==-1) {
					// Drops the fallback jump from executeAdTask so that only one jump stays
					// queued.
					mWelHandler.removeMessages(MSG_JUMP_TO_HOME);
					// Example: the response arrives 1200 ms after startTime, so the jump is queued
					// 3000-1200 = 1800 ms later; at 3000 ms or more it goes home at once.
					long passTime = Math.abs(startTime - System.currentTimeMillis());
					if (passTime < RETAIN_APP_SHOWTIME) {
						Message msghome = new Message();
						msghome.what = MSG_JUMP_TO_HOME;
						mWelHandler.sendMessageDelayed(msghome, RETAIN_APP_SHOWTIME - passTime);
					}else {
						goHome();
					}
				}else {
					// The fallback jump from executeAdTask stays queued until the image finishes
					// loading.
					displayAd(firstPageData);	
				}
				
				break;
			case MSG_DISPLAY_AD:
				try {
					setViewGone();
					// addisplaytime is in seconds, so a value of 5 queues the jump 5000 ms later.
					// The jump is queued before the background is set, so a failure while setting
					// it still leaves the jump pending.
					mWelHandler.sendEmptyMessageDelayed(MSG_JUMP_TO_HOME, firstPageData.addisplaytime*1000);
					if (UIUtils.hasJellyBean()) {
						main_bg.setBackground(new BitmapDrawable((Bitmap) msg.obj));
					} else {
						main_bg.setBackgroundDrawable(new BitmapDrawable((Bitmap) msg.obj));
					}
				} catch (Exception e) {
				}
				
				break;

			default:
				break;
			}
		}
	};

	private void goHome() {
		// This removes every queued jump and cancels any running request, so neither can trigger a
		// second navigation after finish().
		mWelHandler.removeMessages(MSG_JUMP_TO_HOME);
		if (httpRequest != null) {
			httpRequest.cancel();
			httpRequest = null;
		}
		addShortcut();
		Intent intent = new Intent();
		intent.setClass(WelcomeActivity.this, HomeActivity.class);
		this.startActivity(intent);
		finish();
		mWelHandler = null;
	}

	private void addShortcut() {
		// The shortcut is offered only when the preference is unset and the launcher does not
		// already list an entry with the app's title.
		boolean isAdd = TenGe.getPreferenceBoolean(SHOT_CUT);
		if (!isAdd) {
			if (!hasShortcut()) {
				Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
				shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				// The shortcut targets this splash activity by class name, so launching from it
				// runs the ad flow again.
				shortcutIntent.setComponent(new ComponentName(this.getPackageName(),
						"com.pelledor.smart.ui.activity.WelcomeActivity"));
				Intent addShortcut = new Intent();
				addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
				Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
				addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
				// The "duplicate" extra set to false asks the launcher not to add a second copy.
				addShortcut.putExtra("duplicate", false);
				addShortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
				this.sendBroadcast(addShortcut);
				// The flag is saved right after the broadcast whatever the launcher does with it,
				// so this branch runs at most once while the preference holds.
				TenGe.savePreference(SHOT_CUT, true);
				ToastUtil.showToast(R.string.tip_create);
			}

		}

	}

	/**
	 * Queries the launcher's favorites provider for rows whose title equals the app name. The
	 * authority is launcher below SDK 8 and launcher2 otherwise. A null or empty cursor yields
	 * false.
	 */
	public boolean hasShortcut() {
		boolean result = false;
		// get built-in app launcher url
		StringBuilder uriSb = new StringBuilder();
		uriSb.append("content://com.android.");
		if (Build.VERSION.SDK_INT < 8) {
			uriSb.append("launcher");
		} else {
			uriSb.append("launcher2");
		}
		uriSb.append(".settings/favorites?notify=true");

		Uri uri = Uri.parse(uriSb.toString());

		// query shortcut url
		Cursor cursor = getContentResolver().query(uri, null, "title = ?",
				new String[] { getString(R.string.app_name) }, null);
		if (cursor != null && cursor.getCount() > 0) {
			result = true;
			cursor.close();
		} else {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Only onLoadingComplete posts anything. On failure or cancel, the fallback jump queued by
	 * executeAdTask still leads home.
	 */
	private void displayAd(FirstPageData firstPageData) {
		// The image URL is the image domain followed by the path from the response.
		getImageWorker().loadImage(URLContainer.TENGE_IMAGE_DOMAIN + firstPageData.image,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@SuppressWarnings("deprecation")
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

					}

					@SuppressWarnings({ "deprecation" })
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						try {
							// Example: the image arrives at 2500 ms, so the ad is shown 500 ms
							// later. If 3000 ms have already passed, the app goes home without
							// showing the ad.
							mWelHandler.removeMessages(MSG_JUMP_TO_HOME);
							long passTime = Math.abs(startTime - System.currentTimeMillis());
							if (passTime < RETAIN_APP_SHOWTIME) {
								Message msg = new Message();
								msg.what = MSG_DISPLAY_AD;
								msg.obj = loadedImage;
								mWelHandler.sendMessageDelayed(msg, RETAIN_APP_SHOWTIME - passTime);
							}else {
								goHome();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

	}

	/**
	 * Hides the logo imagery so that the ad bitmap set as main_bg's background is visible.
	 */
	private void setViewGone() {
		iv_logo.setVisibility(View.GONE);
		iv_word.setVisibility(View.GONE);
		iv_work.setVisibility(View.GONE);
	}

	private void executeAdTask() {
		// Fallback: if the request never succeeds (onFailed does nothing), this message alone
		// takes the app home after 3000 ms.
		mWelHandler.sendEmptyMessageDelayed(MSG_JUMP_TO_HOME, RETAIN_APP_SHOWTIME);
		httpRequest = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(URLContainer.getFirstPageAd(), false, false);
		httpRequest.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {

			@Override
			public void onSuccess(HttpRequestManager httpRequestManager) {
				// Passes the raw response text to Logger.showToast before parsing it.
				Logger.showToast(httpRequestManager.getDataString());
				firstPageData = httpRequestManager.parse(new FirstPageData());
				mWelHandler.sendEmptyMessage(MSG_DOWNLOAD_AD);
			}

			@Override
			public void onFailed(String failReason) {

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			TenGe.exit();
			break;
		case KeyEvent.KEYCODE_SEARCH:
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
