package com.pelledor.smart.base;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelledor.smart.ui.activity.ImageActivity;

/**
 * Base of every screen: the shared image loader and its display options, and the image screen.
 */
public class BaseActivity extends FragmentActivity {

	/** Images are kept in the memory and the disk cache. */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	public ImageLoader getImageWorker() {
		return ImageLoader.getInstance();
	}

	/**
	 * Opens the image screen on an image path relative to URLContainer.TENGE_IMAGE_DOMAIN.
	 */
	public void goImageActivity(String relativeUrl) {
		Intent intent = new Intent(this, ImageActivity.class);
		intent.putExtra(ImageActivity.IMAGE_URL, relativeUrl);
		startActivity(intent);
	}
}
