package com.galdalio.videoTrimmer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.galdalio.RealPathUtil;

/**
 * Turns the Uri of a picked or recorded video into a file path the trimmer can open.
 */
public class FileUtils {

	/**
	 * A file Uri gives its own path. A document Uri of the media provider ("video:12") is looked up
	 * by id in the video table, and any other content Uri is read through its DATA column, as
	 * RealPathUtil does for images. Null when no path is known.
	 */
	public static String getPath(final Context context, final Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if (split.length == 2 && "video".equals(split[0])) {
				Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Video.Media.DATA }, MediaStore.Video.Media._ID + "=?",
						new String[] { split[1] }, null);
				String path = null;
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						path = cursor.getString(0);
					}
					cursor.close();
				}
				return path;
			}
			return null;
		}
		if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
			try {
				return RealPathUtil.getRealPathFromURI_BelowAPI11(context, uri);
			} catch (Exception e) {
				return null;
			}
		}
		return uri.getPath();
	}
}
