/*
 * Loads one image full screen from URLContainer.TENGE_IMAGE_DOMAIN joined to the IMAGE_URL extra,
 * through the shared image loader with BaseActivity's cache options, and finishes on a tap.
 */
package com.pelledor.smart.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.pelledor.network.URLContainer;
import com.pelledor.smart.R;
import com.pelledor.smart.base.BaseActivity;

/**
 * Shows one image full screen; a tap closes it.
 */
public class ImageActivity extends BaseActivity {

	/** Extra: the image path relative to URLContainer.TENGE_IMAGE_DOMAIN. */
	public static final String IMAGE_URL = "image_url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.standard_image);
		ImageView image = (ImageView) findViewById(R.id.image);
		getImageWorker().displayImage(
				URLContainer.TENGE_IMAGE_DOMAIN + getIntent().getStringExtra(IMAGE_URL), image, options);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
