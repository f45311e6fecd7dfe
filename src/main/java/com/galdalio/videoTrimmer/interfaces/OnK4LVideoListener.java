package com.galdalio.videoTrimmer.interfaces;

/**
 * Told by K4LVideoTrimmer once the video is loaded and its length is known.
 */
public interface OnK4LVideoListener {

	void onVideoPrepared();
}
