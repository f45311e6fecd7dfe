package com.galdalio.videoTrimmer.interfaces;

import android.net.Uri;

/**
 * Told by K4LVideoTrimmer how a trim goes: started, finished with the new file, cancelled, or
 * failed with a message.
 */
public interface OnTrimVideoListener {

	void onTrimStarted();

	void getResult(final Uri uri);

	void cancelAction();

	void onError(final String message);
}
