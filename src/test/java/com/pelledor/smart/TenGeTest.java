/*
 * Checks TenGe's trim of the URL cache folder. Twenty one-byte files with rising modification
 * times go into the folder, then one ten-megabyte entry is saved through saveUrlCacheToLocal. The
 * test waits until twelve files remain and checks that they are the new entry plus the eleven
 * youngest old files.
 */
package com.pelledor.smart;

import static org.junit.Assert.assertEquals;

import com.pelledor.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TenGeTest {

	@Test
	public void pastTenMegabytesTheOldestFilesOfTheUrlCacheGo() throws Exception {
		final File dir = new File(TenGe.URLCacheDataPath);
		dir.mkdirs();
		for (int i = 0; i < 20; i++) {
			File old = new File(dir, "old" + (char) ('a' + i));
			FileOutputStream out = new FileOutputStream(old);
			out.write('x');
			out.close();
			// Each file is one minute younger than the one before, so the letter order a..t is
			// also the age order, oldest first.
			old.setLastModified(1400000000000L + i * 60000L);
		}
		// Ten megabytes of characters, which makes the saved entry large enough to start the trim.
		char[] big = new char[10 * 1024 * 1024];
		Arrays.fill(big, 'a');
		TenGe.saveUrlCacheToLocal("newest", new String(big));

		// 21 files: (int) (0.4 * 21 + 1) = 9 of the oldest go.
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return dir.list().length == 12;
			}
		});
		String[] left = dir.list();
		Arrays.sort(left);
		assertEquals("[newest, oldj, oldk, oldl, oldm, oldn, oldo, oldp, oldq, oldr, olds, oldt]",
				Arrays.toString(left));
	}
}
