package com.pelledor.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

	/** The share host that ShareEntityDialog already names for its images. */
	private static final String SHARE_HOST = "http://www.share-host.example";

	/** The web page of one item. */
	public static String getShareUrl(int type, int id) {
		return SHARE_HOST + "/share.html?type=" + type + "&id=" + id;
	}

	/** The bitmap as PNG bytes; recycled afterwards when needRecycle. */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
