/*
 * A dialog that lets the user share one content entity to WeChat chat or Moments, Weibo, QQ or
 * Qzone, and add or remove that entity in a local favorites store. The constructor reads the
 * entity's title, summary, type and id from a Bundle, derives the share URL from type and id, and
 * registers the WeChat, Weibo and Tencent clients. onCreate then inflates the layout, and initView
 * wires the buttons to onClick. Each share branch builds a platform-specific message from the same
 * title, summary and url. QQ and Qzone requests are started on a background thread, with their
 * callbacks posted back to the UI thread.
 */
package com.pelledor.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelledor.smart.R;
import com.pelledor.utils.Profile;
import com.pelledor.utils.SQLiteManager;
import com.pelledor.utils.ShareUtil;
import com.pelledor.utils.ToastUtil;
import com.pelledor.utils.Util;

import java.util.ArrayList;

/**
 * 对实体进行分享
 */
public class ShareEntityDialog extends Dialog implements View.OnClickListener {

	/**
	 * Holds the constructor's context cast to Activity, so passing a non-Activity context throws
	 * ClassCastException. It is used for resources, the SDK calls, runOnUiThread and the dismiss
	 * guard.
	 */
	private Activity mActivity;

	private Button mCancelButton;
	private ImageView mWeiboButton, mWxSterButton ,mQQZoneButton , mQQButton;
	ImageView mWxButton;
	private ImageView iv_favorite;
	private TextView tv_favorite;
	private IWXAPI wxApi;
	// 微博
	private IWeiboShareAPI mWeiboShareAPI = null;
	private Tencent tencent;

	/**
	 * Set once in the constructor and shared by every share branch; title and summary are also
	 * stored when favoriting.
	 */
	private String title, summary, url;

	/**
	 * type and id together identify the entity, both for building the share URL and for keying
	 * favorite rows in SQLite.
	 */
	private int type;
	private int id;

	/**
	 * The bundle must not be null. Missing "title" or "summary" keys leave those fields null, and
	 * missing "type" or "id" keys default to 0.
	 */
	public ShareEntityDialog(Context context, Bundle bundle) {
		super(context,R.style.ShareDialog);
		this.mActivity = (Activity) context;

		title = bundle.getString("title");
		summary = bundle.getString("summary");
		type = bundle.getInt("type");
		id = bundle.getInt("id");
		url = ShareUtil.getShareUrl(type,id);

		wxApi = WXAPIFactory.createWXAPI(context, Profile.WEICHAT_APPID, false);
		// Registering the app id with WeChat here means wxApi is ready by the time onClick calls
		// isWXAppInstalled and sendReq.
		wxApi.registerApp(Profile.WEICHAT_APPID);

		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context,
				Profile.WEIBO_APPKEY);
		mWeiboShareAPI.registerApp(); // 将应用注册到微博客户端

		tencent = Tencent.createInstance(Profile.QQ_APPID, mActivity);
	}

	/**
	 * Reads the current favorite state from SQLite and shows the matching icon and label. It
	 * installs the listener for the opposite action, so a favorited entity gets the cancel
	 * listener. After a successful add or delete, the listener calls this method again so the
	 * icon, label and listener all flip. On failure, only a toast is shown and the state stays as
	 * it was. It must run after initView has found iv_favorite and tv_favorite.
	 */
	private void setFavoriteBtn() {
		View.OnClickListener favListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The summary is shortened by Util.subStringSummary before being stored; the share
				// messages use the full summary.
				boolean result = SQLiteManager.addToFavorite(id, type,title,Util.subStringSummary(summary)) ;
				if (result) {
					ToastUtil.showToast("收藏成功了！");
					setFavoriteBtn() ;
				} else {
					ToastUtil.showToast("收藏失败了！") ;
				}
			}
		};

		View.OnClickListener cancelFavListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean result = SQLiteManager.deleteFavorite(id, type) ;
				if (result) {
					ToastUtil.showToast("取消收藏成功了！");
					setFavoriteBtn() ;
				} else {
					ToastUtil.showToast("取消收藏失败了！") ;
				}
			}
		};

		boolean isFavorited = SQLiteManager.isFavorited(id, type) ;
		if (isFavorited) {
			iv_favorite.setImageResource(R.drawable.share_favorite_selected);
			iv_favorite.setOnClickListener(cancelFavListener);
			tv_favorite.setText("已收藏") ;
		} else {
			iv_favorite.setImageResource(R.drawable.share_favorite);
			iv_favorite.setOnClickListener(favListener);
			tv_favorite.setText("收藏") ;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before any content is set, so this call
		// has to stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		View v = LayoutInflater.from(mActivity).inflate(
				R.layout.dialog_share_layout, null, false);
		setContentView(v);

		initView();
	}

	private void initView() {
		mCancelButton = (Button) findViewById(R.id.cancel_button);
		mCancelButton.setOnClickListener(this);

		mWeiboButton = (ImageView) findViewById(R.id.weibo_button);
		mWxButton = (ImageView) findViewById(R.id.weixin_button);
		mWxSterButton = (ImageView) findViewById(R.id.weixin_friendster_button) ;
		mQQZoneButton = (ImageView) findViewById(R.id.qqzone_button) ;
		mQQButton = (ImageView) findViewById(R.id.qq_button) ;
		iv_favorite = (ImageView) findViewById(R.id.favorite_button) ;
		tv_favorite = (TextView) findViewById(R.id.tv_favorite) ;
		// Called only after both favorite views are assigned above, because setFavoriteBtn
		// dereferences them immediately.
		setFavoriteBtn() ;

		mWeiboButton.setOnClickListener(this);
		mWxButton.setOnClickListener(this);
		mWxSterButton.setOnClickListener(this);
		mQQZoneButton.setOnClickListener(this);
		mQQButton.setOnClickListener(this);
		// Tapping top_layout is routed to onClick, which dismisses the dialog the same way the
		// cancel button does.
		findViewById(R.id.top_layout).setOnClickListener(this);

		mWeiboButton.setImageResource(R.drawable.share_weibo);
		mWxButton.setImageResource(R.drawable.share_weixin);
		mWxSterButton.setImageResource(R.drawable.share_pengyouquan) ;
		mQQZoneButton.setImageResource(R.drawable.share_qqzone_bound) ;
		mQQButton.setImageResource(R.drawable.share_qq_bound) ;
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Appends the current time in milliseconds to the prefix. For example, "webpage" at 1000 ms
	 * yields "webpage1000", and a null prefix yields just "1000". The result tags the WeChat
	 * request.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixin_button:
		// Both WeChat buttons share this branch; only the target scene chosen below differs
		// between them.
		case R.id.weixin_friendster_button:
			// 微信分享
			if (wxApi.isWXAppInstalled()) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = summary;
				Bitmap thumbBmp = BitmapFactory.decodeResource(
						mActivity.getResources(), R.drawable.share_icon);
				msg.thumbData =  ShareUtil.bmpToByteArray(thumbBmp, true) ;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				// The Moments button sends to WXSceneTimeline, and the plain WeChat button sends
				// to WXSceneSession (a chat).
				req.scene = (v.getId() == R.id.weixin_friendster_button) ? SendMessageToWX.Req.WXSceneTimeline
						: SendMessageToWX.Req.WXSceneSession;
				wxApi.sendReq(req);

				// The dialog closes only after a request was sent. If WeChat is not installed, a
				// toast is shown and the dialog stays open so another platform can be chosen.
				dismiss();
			} else {
				ToastUtil.showToast("请先安装微信客户端。");
			}
			break;
		// The Weibo message carries text, an image and a webpage object together. The share_icon
		// bitmap is decoded once and reused as both the image and the webpage thumbnail.
		case R.id.weibo_button:
			// 微博分享
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
			Bitmap mbitmap = BitmapFactory
					.decodeResource(mActivity.getResources(),
							R.drawable.share_icon);

			TextObject textObject = new TextObject();
			textObject.text = title;
			weiboMessage.textObject = textObject;

			ImageObject imageObject = new ImageObject();
			imageObject.setImageObject(mbitmap);
			weiboMessage.imageObject = imageObject;

			WebpageObject mediaObject = new WebpageObject();
			mediaObject.identify = Utility.generateGUID();
			mediaObject.title = title;
			mediaObject.description = summary;
			mediaObject.setThumbImage(mbitmap);
			mediaObject.actionUrl = url;
			mediaObject.defaultText = title;
			weiboMessage.mediaObject = mediaObject;

			SendMultiMessageToWeiboRequest weiboRequest = new SendMultiMessageToWeiboRequest();
			weiboRequest.transaction = String.valueOf(System
					.currentTimeMillis());
			weiboRequest.multiMessage = weiboMessage;

			AuthInfo authInfo = new AuthInfo(mActivity,
					Profile.WEIBO_APPKEY, 
					"http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,"
							+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
							+ "follow_app_official_microblog," + "invitation_write");
			// A previously saved token is reused if one exists; otherwise an empty string is
			// passed and authorization goes through authInfo. On successful authorization,
			// onComplete parses the new token and writes it back, so later shares can pick it up
			// here.
			Oauth2AccessToken accessToken = AccessTokenKeeper
					.readAccessToken(mActivity.getApplicationContext());
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			mWeiboShareAPI.sendRequest(mActivity, weiboRequest, authInfo,
					token, new WeiboAuthListener() {

						@Override
						public void onWeiboException(WeiboException e) {
						}

						@Override
						public void onComplete(Bundle bundle) {
							Oauth2AccessToken newToken = Oauth2AccessToken
									.parseAccessToken(bundle);
							AccessTokenKeeper.writeAccessToken(mActivity
									.getApplicationContext(), newToken);
							Toast.makeText(
									mActivity.getApplicationContext(),
									"onAuthorizeComplete token = "
											+ newToken.getToken(),
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onCancel() {
						}
					});
			// The dialog is dismissed right after sendRequest returns, whatever the outcome;
			// results arrive later through the listener.
			dismiss();
			break;
		case R.id.qq_button: {
			final Bundle params = new Bundle();	
			params.putString("title", title);
			params.putString("targetUrl", url);
			params.putString("summary", summary);
			params.putString("appName", "十个");
			params.putInt("req_type", 1);
			params.putInt("cflag", 0);
			// QQ takes the image as a single URL string, whereas the Qzone branch below passes a
			// list of URLs under the same key.
			params.putString("imageUrl", "http://www.share-host.example/images/share_icon.png");
	
			doShareToQQ(params);
			dismiss() ;
		}
			break;
		case R.id.qqzone_button: {
			final Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", summary);
			params.putString("targetUrl", url);
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add("http://www.share-host.example/images/share_icon.png");
			// Qzone expects imageUrl as a string list, so the single icon URL is wrapped in an
			// ArrayList.
			params.putStringArrayList("imageUrl", imageUrls);
	
			doShareToQzone(params) ;
			dismiss() ;
		}
			break;
		case R.id.cancel_button:
			dismiss();
			break;
		case R.id.top_layout:
			dismiss();		
			break;
		default:
			break;
		}

	}
	
	/**
	 * Starts tencent.shareToQQ on a new thread and returns immediately, so the caller can dismiss
	 * the dialog at once. Each listener callback posts its toast through runOnUiThread, so the
	 * toast runs on the main thread whichever thread delivers the callback.
	 */
	private void doShareToQQ(final Bundle params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(mActivity, params, new IUiListener() {
                    @Override
                    public void onCancel() {
                    	mActivity.runOnUiThread(new Runnable() {							
							@Override
							public void run() {
								ToastUtil.showToast("取消分享") ;
							}
						}) ;
                    }

                    @Override
                    public void onComplete(final Object response) {
                    	mActivity.runOnUiThread(new Runnable() {							
							@Override
							public void run() {
								ToastUtil.showToast("分享完成" + response.toString()) ;
							}
						}) ;
                    }

                    @Override
                    public void onError(final UiError e) {
                    	mActivity.runOnUiThread(new Runnable() {							
							@Override
							public void run() {
								ToastUtil.showToast("分享错误，请检查您是否已安装QQ") ;
							}
						}) ;
                    }
                });
            }
        }).start();		
	}

	/**
	 * Follows the same pattern as doShareToQQ but calls shareToQzone with the Qzone-shaped bundle;
	 * its callbacks also hop to the UI thread before showing toasts.
	 */
	private void doShareToQzone(final Bundle params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            	tencent.shareToQzone(mActivity, params, new IUiListener() {
            		
            		@Override
            		public void onCancel() {
            			mActivity.runOnUiThread(new Runnable() {
            				
            				@Override
            				public void run() {
            					ToastUtil.showToast("取消分享") ;
            				}
            			}) ;
            		}
            		
            		@Override
            		public void onError(final UiError e) {
            			mActivity.runOnUiThread(new Runnable() {
            				
            				@Override
            				public void run() {
            					ToastUtil.showToast("分享错误，请检查您是否已安装QQ") ;
            				}
            			}) ;
            		}
            		
					@Override
					public void onComplete(final Object response) {
						mActivity.runOnUiThread(new Runnable() {							
							@Override
							public void run() {
								ToastUtil.showToast("分享完成" + response.toString()) ;
							}
						}) ;
					}
            	});
            }
        }).start();		
	}

	/**
	 * Does nothing when the host activity is null or finishing, and any exception from the
	 * framework dismiss is caught and dropped. Every share branch and the cancel paths go through
	 * this method.
	 */
	@Override
	public void dismiss() {
		if (mActivity != null && !mActivity.isFinishing()) {
			try {
				super.dismiss();
			} catch (Exception e) {
			}
		}

	}
}
