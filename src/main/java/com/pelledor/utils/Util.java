package com.pelledor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Util {

	/** Milliseconds from C#'s DateTime epoch (0001-01-01 UTC) to the Unix epoch. */
	private static final long CSHARP_EPOCH_OFFSET = 62135596800000L;

	public static boolean isExternalStorageRemovable() {
		return Environment.isExternalStorageRemovable();
	}

	/** The context's external cache dir, or null when there is none. */
	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}

	/** 32 lowercase hex digits. */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** null gives ""; over 35 characters gives the first 35 plus "...". */
	public static String subStringSummary(String summary) {
		if (summary == null) {
			return "";
		}
		if (summary.length() > 35) {
			return summary.substring(0, 35) + "...";
		}
		return summary;
	}

	/** Milliseconds since 0001-01-01 UTC as a "yyyy-MM-dd" date (UTC). */
	public static String formatCSharpMiliSecondtoDate(long csharpMillis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(csharpMillis - CSHARP_EPOCH_OFFSET));
	}

	public static void goBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}
}
