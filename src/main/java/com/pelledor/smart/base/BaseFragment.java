/*
 * Abstract base for fragments hosted by a BaseActivity, with shared helpers for images, optional
 * text and a fetched times count. onActivityCreated caches the host activity and borrows its image
 * loader, so setIvClick works only after that callback has run. executeGetTimes requests the count
 * for a content id and type and hands it to the subclass through setTimes. It then rewrites the
 * matching locally cached content JSON on a background thread, so a later cached read shows the
 * new count.
 */
package com.pelledor.smart.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelledor.network.HttpIntent;
import com.pelledor.network.HttpRequestManager;
import com.pelledor.network.IHttpRequest;
import com.pelledor.network.URLContainer;
import com.pelledor.smart.TenGe;
import com.pelledor.utils.Logger;
import com.pelledor.utils.Util;
import com.pelledor.vo.TimesData;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {
	/**
	 * Set in onActivityCreated and refreshed by getBaseActivity; null until the fragment is
	 * attached to its host.
	 */
	protected BaseActivity mActivity;
	/**
	 * Borrowed from the host activity, not created here; null before onActivityCreated.
	 */
	private ImageLoader mImageWorker;
	
	protected View mFragmentView;
	
	/**
	 * Public flag: reset on every onCreate and set to true once executeGetTimes accepts a
	 * response, so subclasses can tell whether the count has already been replaced.
	 */
	public boolean isAlreadySetNewTimes = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		isAlreadySetNewTimes = false;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The cast throws ClassCastException if the host is not a BaseActivity.
		mActivity = (BaseActivity)getActivity();
		mImageWorker = mActivity.getImageWorker();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
		Logger.d("Tudou_Fragment", "onViewCreated " + this.getClass().getName());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.d("Tudou_Fragment", "onDestroy " + this.getClass().getName());
	}
	
	public ImageLoader getImageWorker() {
		return mImageWorker;
	}
	
	public void onPageSelected(){
		
	}
	
	public BaseActivity getBaseActivity(){
		// Reads getActivity again on each call instead of trusting the cached field, so click
		// callbacks get the current host; it returns null once the fragment is detached.
		mActivity = (BaseActivity)getActivity();
		return mActivity;
	}
	
	/**
	 * A null or empty path hides the view. Otherwise the image domain is prepended for loading,
	 * and the view becomes clickable only after the load completes.
	 */
	public void setIvClick(final ImageView iv,final String ivUrl){
		if (TextUtils.isEmpty(ivUrl)) {
			iv.setVisibility(View.GONE);
		}else {
			iv.setVisibility(View.VISIBLE);
			getImageWorker().displayImage(URLContainer.TENGE_IMAGE_DOMAIN+ivUrl,iv,BaseActivity.options,new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// The listener is attached only on success, so an image that failed or was
					// cancelled never opens the viewer.
					iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the relative path as given, not the domain-prefixed URL used
							// for loading.
							getBaseActivity().goImageActivity(ivUrl);
						}
					});
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});
		}
	}
	
	public void setTvText(TextView tv,String text){
		// Null and empty text both hide the view, so layouts need no placeholder text.
		if (TextUtils.isEmpty(text)) {
			tv.setVisibility(View.GONE);
		}else {
			tv.setVisibility(View.VISIBLE);
			tv.setText(text);
		}
	}
	
	public void executeGetTimes(final int id,final int type){
		IHttpRequest httpRequest = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(URLContainer.getTimesUrl(id, type), false, false);
		httpRequest.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {
			@Override
			public void onSuccess(HttpRequestManager httpRequestManager) {
				Logger.showToast(httpRequestManager.getDataString());
				TimesData bean = httpRequestManager.parse(new TimesData());
				// A status of -1 is the only value treated as failure; any other status applies
				// the count.
				if (bean.status!=-1) {
					setTimes(bean.times);
					isAlreadySetNewTimes = true;
					final long times = bean.times;
					String tempUrl = "";
					// The content URL must match the one the cache was written under, because its
					// MD5 is the cache key; an unknown type falls back to the critic URL.
					switch (type) {
					case TenGe.TYPE_FILM_CRITIC:
						tempUrl = URLContainer.getCriticContent(id);
						break;
					case TenGe.TYPE_NOVEL:
						tempUrl =  URLContainer.getNovelContent(id);
						break;
					case TenGe.TYPE_BEAUTY_DIAGRAM:
						tempUrl =  URLContainer.getDiagramContent(id);
						break;
					default:
						tempUrl = URLContainer.getCriticContent(id);
						break;
					}
					final String contentUrl = tempUrl;
					// Store the new times value in the locally cached content
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Runs off the callback thread because it reads and writes local
							// files. A missing cache entry or text that is not JSON throws, is
							// caught and leaves the cache untouched.
							try {
								String cacheName = Util.md5(contentUrl);
								String dataString = TenGe.readUrlCacheFromLocal(cacheName);
								JSONObject jo = new JSONObject(dataString);
								jo.put("times", times);
								TenGe.saveUrlCacheToLocal(cacheName, jo.toString());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}

			@Override
			public void onFailed(String err) {
			}
		});
	}

	/**
	 * Called from onSuccess before isAlreadySetNewTimes is set and before the cache rewrite
	 * starts.
	 */
	public abstract void setTimes(long times);
	
}
