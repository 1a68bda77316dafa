/* Stand-in for AndEngine: paths in the app's own folder on external storage. */
package org.andengine.util;

import android.content.Context;

import java.io.File;

public class FileUtils {
	public static String getAbsolutePathOnExternalStorage(final Context pContext, final String pFilePath) {
		return new File(pContext.getExternalFilesDir(null), pFilePath).getAbsolutePath();
	}

	public static boolean ensureDirectoriesExistOnExternalStorage(final Context pContext, final String pDirectory) {
		final File directory = new File(FileUtils.getAbsolutePathOnExternalStorage(pContext, pDirectory));
		return directory.isDirectory() || directory.mkdirs();
	}
}
