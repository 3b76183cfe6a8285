/*
 * Supplies the app-wide state that other classes read through static members. onCreate stores the
 * application context and default preferences, picks the URL cache directory and sets the API
 * domains, and every static helper relies on it having run first. Cached responses are written as
 * UTF-8 files on a background thread. Each write then starts a second thread that, under
 * CACHEDATA_SIZE_LOCK, updates a running byte total of the cache directory and deletes its oldest
 * files once that total reaches 10 MB. Helpers for preferences, activity launch, version name and
 * sharing complete the class.
 */
package com.pelledor.smart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pelledor.network.URLContainer;
import com.pelledor.share.ShareEntityDialog;
import com.pelledor.smart.base.TenGeAnimation;
import com.pelledor.utils.ImageLoaderManager;
import com.pelledor.utils.Logger;
import com.pelledor.utils.Profile;
import com.pelledor.utils.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Comparator;

public class TenGe extends Application {

    /**
     * Root directory for cached URL responses. It stays empty until onCreate sets it to the chosen
     * cache directory plus "cacheData", so cache reads and writes depend on onCreate having run.
     */
    public static String URLCacheDataPath = "";

    /**
     * Application context stored by onCreate and later used by getAppVersionName.
     */
    public static Context context;

    /**
     * Default shared preferences behind every save and get helper; null until onCreate assigns it.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * Running byte total of the cache directory. A value of 0 means it has not been counted yet,
     * and the next size check then sums the whole directory. It is only changed while holding
     * CACHEDATA_SIZE_LOCK.
     */
    private static int CACHEDATA_SIZE = 0;
    private static final Object CACHEDATA_SIZE_LOCK = new Object();
    /**
     * Content type codes matched against ListItem.type to choose the fragment that shows an item.
     */
    public static final int TYPE_AD = 0;
    public static final int TYPE_FILM_CRITIC = 1;
    public static final int TYPE_NOVEL = 2;
    public static final int TYPE_BEAUTY_DIAGRAM = 3;

    // Profile.IS_TEST_HOST 决定使用测试服务还是正式服务
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        ImageLoaderManager.initImageLoaderConfiguration(context);

        // Because && binds tighter than ||, the internal cache dir is used when external storage
        // is unmounted and removable, or when there is no external cache dir at all. Otherwise the
        // external cache dir is used.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Util.isExternalStorageRemovable()
                || Util.getExternalCacheDir(context) == null) {
            URLCacheDataPath = context.getCacheDir().getPath();
        } else {
            URLCacheDataPath = Util.getExternalCacheDir(context).getPath();
        }
        // For example, an internal cache dir of ".../cache" gives ".../cache/cacheData".
        URLCacheDataPath += File.separator + "cacheData";

        if (Profile.IS_TEST_HOST) {
            URLContainer.TENGE_DOMAIN = "http://test.api.app.example/api";
            URLContainer.TENGE_IMAGE_DOMAIN = "http://api.app.example/";
        } else {
            URLContainer.TENGE_DOMAIN = "http://api.app.example/api";
            URLContainer.TENGE_IMAGE_DOMAIN = "http://images.app.example/";
        }
    }


    /**
     * Ends the current process at once; activities are not finished first and no lifecycle
     * callbacks run.
     */
    public static void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * commit() writes to disk synchronously on the calling thread, and its success flag is
     * dropped; savePreferenceString stores strings the same way.
     */
    public static void savePreference(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public static void savePreferenceString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public static void savePreference(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    public static void savePreference(String key, Boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Missing keys read as false here, and as "" or 0 in the one-argument string, int and long
     * getters; the two-argument forms return the given default instead.
     */
    public static boolean getPreferenceBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public static String getPreference(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public static String getPreference(String key, String def) {
        return mSharedPreferences.getString(key, def);
    }

    public static int getPreferenceInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public static int getPreferenceInt(String key, int def) {
        return mSharedPreferences.getInt(key, def);
    }

    public static long getPreferenceLong(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    public static long getPreferenceLong(String key, long def) {
        return mSharedPreferences.getLong(key, def);
    }

    public static void savePreference(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).commit();

    }

    public static boolean getPreferenceBoolean(String key, boolean def) {
        return mSharedPreferences.getBoolean(key, def);
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException; the opening
     * transition is applied after the start call.
     */
    public static void startActivityForResult(Context context, Intent i, int requestcode) {
        ((Activity) context).startActivityForResult(i, requestcode);
        TenGeAnimation.activityOpen(context);
    }

    /**
     * Returns "" when the package has no version name or when the package lookup throws.
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
            return versionName;
        } catch (Exception e) {
            return versionName;
        }

    }

    /**
     * Reads the whole named file under URLCacheDataPath as UTF-8, one char at a time. A missing
     * file makes FileInputStream throw, and the reader is closed even when reading fails.
     */
    public static String readUrlCacheFromLocal(String filename) throws Exception {
        StringBuffer sb = new StringBuffer();
        File file = new File(TenGe.URLCacheDataPath + File.separator + filename);
        InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "utf-8");
        BufferedReader read = new BufferedReader(isr);
        try {
            int c;
            while ((c = read.read()) != -1) {
                sb.append((char) c);
            }
        } finally {
            read.close();
        }
        return sb.toString();
    }

    /**
     * The lock only covers starting the thread. The write runs on a new background thread, so the
     * method returns before the file exists, and two writes to the same name may finish in either
     * order.
     */
    public static synchronized void saveUrlCacheToLocal(final String filename, final String content)
            throws Exception {

        new Thread() {
            public void run() {
                File filePath = null;
                try {
                    filePath = new File(URLCacheDataPath);
                    Logger.d("testsaveUrlCacheToLocal", "testcache3 :" + filePath.getPath());

                    // Creates the cache directory on first use; a failure here is ignored, and the
                    // write below then fails and only prints a stack trace.
                    if (!filePath.exists()) {
                        Logger.d("testCacheData make", filePath.mkdirs() + " ");
                        Logger.d("testCacheData isDirectory", filePath.isDirectory() + " ");
                    }

                } catch (Exception e) {
                }

                File file = new File(filePath, filename);
                try {
                    // Overwrites any existing file of the same name with the UTF-8 bytes of
                    // content.
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = content.getBytes("utf-8");
                    try {
                        out.write(buf);
                    } finally {
                        out.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Runs even if the write failed; a missing file has length 0 and so adds nothing
                // to the total.
                controlUrlCacheFilesSize(file);
            };
        }.start();

    }

    // 缓存超过 10MB 时删除最旧的约 40% 文件
    public static synchronized void controlUrlCacheFilesSize(final File file) {

        // The method lock only covers starting this thread; the size check itself runs in the
        // background.
        new Thread() {

            @Override
            public void run() {
                // One size check at a time, so no addition to the total is lost and no two
                // checks delete the same files.
                synchronized (CACHEDATA_SIZE_LOCK) {

                    File cacheFilesDir = new File(URLCacheDataPath);
                    File[] cacheFiles = cacheFilesDir.listFiles();

                    // With no running total, every listed file is summed, which already includes
                    // the file just written. Otherwise only that file's length is added. A
                    // directory that cannot be listed ends the check.
                    if (CACHEDATA_SIZE == 0) {
                        int size = 0;
                        if (cacheFiles == null) {
                            return;
                        }
                        for (File cacheFile : cacheFiles) {
                            size += cacheFile.length();
                        }
                        Logger.d("Youku", "cacheData:" + size);
                        CACHEDATA_SIZE = size;
                    } else if (file != null) {
                        CACHEDATA_SIZE += file.length();
                        Logger.d("Youku", "cacheData after add file:" + CACHEDATA_SIZE);

                    }

                    if (CACHEDATA_SIZE >= 10 * 1024 * 1024) {

                        // About 40% of the listed files plus one, truncated. For example, 20 files
                        // gives (int)(8 + 1) = 9 deletions, and 3 files gives (int)(2.2) = 2.
                        int removeCount = (int) (0.4 * cacheFiles.length + 1);

                        // Requests the JDK's legacy merge sort instead of TimSort, which can throw
                        // when lastModified values change during the sort. If the sort still
                        // throws, the check returns without deleting anything.
                        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                        try {
                            // Sorted oldest first, so the loop below deletes the least recently
                            // modified files.
                            Arrays.sort(cacheFiles, new FileLastModifSort());
                        } catch (Exception e) {
                            return;
                        }

                        for (int i = 0; i < removeCount; i++) {
                            cacheFiles[i].delete();
                            Logger.d("Youku", "remove a cacheData file");
                        }

                        // Reset to 0 so that the next check recounts the whole directory; the size
                        // summed below is only logged.
                        CACHEDATA_SIZE = 0;
                        cacheFiles = cacheFilesDir.listFiles();
                        if (cacheFiles != null) {
                            int size = 0;
                            for (File cacheFile : cacheFiles) {
                                size += cacheFile.length();
                            }
                            Logger.d("Youku", "cacheData resize :" + size);
                        }

                    }
                }
            }

        }.start();

    }

    /**
     * Orders files by ascending lastModified, so the oldest comes first. A null file sorts before
     * any file, and equal times compare as 0.
     */
    static class FileLastModifSort implements Comparator<File> {
        public int compare(File lhs, File rhs) {
            if (lhs == rhs) {
                return 0;
            }
            if (lhs == null) {
                return -1;
            }
            if (rhs == null) {
                return 1;
            }

            if (lhs.lastModified() > rhs.lastModified()) {
                return 1;
            } else if (lhs.lastModified() == rhs.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * Summaries over 35 characters are cut to their first 35 plus "...", so a 50-character summary
     * becomes 38 characters. Title, summary, type and id reach the share dialog in a Bundle under
     * those key names.
     */
    public static void shareVideo(Context context, String title, String summary, int type, int id) {
        if (summary != null && summary.length() > 35) {
            summary = summary.substring(0, 35) + "...";
        }

        Bundle share = new Bundle();
        share.putString("title", title);
        share.putString("summary", summary);
        share.putInt("type", type);
        share.putInt("id", id);
        ShareEntityDialog dialog = new ShareEntityDialog(context, share);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

}
