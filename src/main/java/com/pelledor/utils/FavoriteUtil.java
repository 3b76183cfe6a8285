/*
 * Keeps a process-wide static cache of the signed-in user's favorites and sends fetch, add and
 * delete requests to the server. Every request method returns at once when the stored user id is
 * 0. Add and delete post JSON, read a boolean "result" from the reply, and post one of the four
 * codes to the caller's Handler. On success they update the cache. isFavorited answers from that
 * cache when logged in and from the local SQLite table otherwise.
 */
package com.pelledor.utils;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.pelledor.network.HttpIntent;
import com.pelledor.network.HttpRequestManager;
import com.pelledor.network.IHttpRequest;
import com.pelledor.network.URLContainer;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.ui.fragment.SettingFragment;
import com.pelledor.vo.FavoriteInfo;
import com.pelledor.vo.FavoriteListData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteUtil {
	
	/**
	 * Message "what" codes sent to the Handler passed to the add and delete methods.
	 */
	public static final int ADD_FAV_SUCCESS = 2001;
	public static final int ADD_FAV_FAILED = 2002;
	public static final int DEL_FAV_SUCCESS = 2003;
	public static final int DEL_FAV_FAILED = 2004;
	/**
	 * 收藏夹列表
	 */
	public static FavoriteListData favoriteListData = new FavoriteListData();
	
	/**
	 * Sends the request and returns without waiting. On success the parsed reply replaces the
	 * cache; on failure the previous cache is kept.
	 */
	public static void executeFavoriteList(){
		int userId = TenGe.getPreferenceInt(SettingFragment.USER_ID, 0);
		if(userId == 0){
			return;
		}
		IHttpRequest mHttpRequest = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(URLContainer.getFavoriteList(userId),
				false, false);
		mHttpRequest.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {
			@Override
			public void onSuccess(HttpRequestManager httpRequestManager) {
				Logger.d("FavoriteUtil", httpRequestManager.getDataString());
				//收藏列表
				favoriteListData = httpRequestManager.parse(favoriteListData);
			}

			@Override
			public void onFailed(String failReason) {
			}
		});
	}

	public static void executeDelFavorite(final FavoriteInfo favoriteInfo, final Handler mFavHandler) {
		int userId = TenGe.getPreferenceInt(SettingFragment.USER_ID, 0);
		if(userId == 0){
			return;
		}
		// Only this one entry is serialized as the request body.
		String delJson = JSON.toJSONString(favoriteInfo);
		IHttpRequest mHttpRequest = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(URLContainer.getDeleteFavorite(), "POST", false, false);
		mHttpRequest.request(httpIntent, delJson, new IHttpRequest.IHttpRequestCallBack() {
			@Override
			public void onSuccess(HttpRequestManager httpRequestManager) {
				try {
					// A reply without a boolean "result" key, or one that is not a JSON object,
					// throws JSONException and is reported as a failure.
					boolean result = new JSONObject(httpRequestManager.getDataString()).getBoolean("result");
					if(result){
						mFavHandler.sendEmptyMessage(DEL_FAV_SUCCESS);
						delFavoriteSuccess(favoriteInfo.id, favoriteInfo.type);
					}else {
						mFavHandler.sendEmptyMessage(DEL_FAV_FAILED);
					}
				} catch (JSONException e) {
					mFavHandler.sendEmptyMessage(DEL_FAV_FAILED);
				}
			}

			@Override
			public void onFailed(String failReason) {
				mFavHandler.sendEmptyMessage(DEL_FAV_FAILED);
			}
		});
	
	}

	public static void executeAddFavorite(final List<FavoriteInfo> favoriteInfoList, final Handler mFavHandler) {
		int userId = TenGe.getPreferenceInt(SettingFragment.USER_ID, 0);
		if(userId == 0){
			return;
		}
		// The whole list goes in one JSON array, and on success every item is appended to the
		// cache without checking for duplicates.
		String addJson = JSON.toJSONString(favoriteInfoList);
		IHttpRequest mHttpRequest = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(URLContainer.getAddFavorite(), "POST", false, false);
		mHttpRequest.request(httpIntent, addJson, new IHttpRequest.IHttpRequestCallBack() {
			@Override
			public void onSuccess(HttpRequestManager httpRequestManager) {
				try {
					boolean result = new JSONObject(httpRequestManager.getDataString()).getBoolean("result");
					if(result){
						mFavHandler.sendEmptyMessage(ADD_FAV_SUCCESS);
						addFavoriteSuccess(favoriteInfoList);
					}else {
						mFavHandler.sendEmptyMessage(ADD_FAV_FAILED);
					}
				} catch (JSONException e) {
					mFavHandler.sendEmptyMessage(ADD_FAV_FAILED);
				}
			}

			@Override
			public void onFailed(String failReason) {
				mFavHandler.sendEmptyMessage(ADD_FAV_FAILED);
			}
		});
		
	}

	
	/**
	 * 文章或视频 是否收藏
	 */
	public static boolean isFavorited(int fid,int ftype) {
		boolean isFavority = false;
		// When logged in, an entry matches only if both id and type are equal; for example, id 5
		// with type 1 does not match id 5 with type 2.
		boolean isLogin= TenGe.getPreferenceBoolean(SettingFragment.IS_LOGIN);
		if(isLogin){
			if(favoriteListData!=null&&favoriteListData.result!=null&&favoriteListData.result.size() != 0){
				for(FavoriteInfo temp:favoriteListData.result){
					if(temp.id==fid&&temp.type==ftype){
						isFavority = true;
						break;
					}
				}
			}
		}else{
			// 原生表中读取是否收藏
			isFavority =SQLiteManager.isFavorited(fid,ftype);
		}
		return isFavority;
	}

	/**
	 * Creates the cache and its list on demand, so an add that succeeds before any fetch still
	 * records its items.
	 */
	public static void addFavoriteSuccess(List<FavoriteInfo> favList) {
		if(favoriteListData==null){
			favoriteListData = new FavoriteListData();
		}
		if(favoriteListData.result == null){
			favoriteListData.result = new ArrayList<FavoriteInfo>();
		}
		favoriteListData.result.addAll(favList);
	}
	
	

	/**
	 * Removes only the first entry matching both id and type.
	 */
	public static void delFavoriteSuccess(int deleteFid,int deleteType) {
		if(favoriteListData!=null&&favoriteListData.result!=null&&favoriteListData.result.size() != 0){
			for(FavoriteInfo temp:favoriteListData.result){
				if(temp.id==deleteFid&&temp.type==deleteType){
					favoriteListData.result.remove(temp);
					// Leaving the for-each loop right after remove is needed, because continuing
					// to iterate the modified list would throw ConcurrentModificationException.
					break;
				}
			}
		}
	}

}
