/*
 * Plays a video in a VideoView and turns the user's chosen start and end into a trimmed copy.
 * setVideoURI starts loading; once the player is prepared, onVideoPrepared sets both bars to the
 * video's length in milliseconds and works out the longest part the size limit allows. The two bar
 * listeners keep mStartPosition no later than mEndPosition and the gap no wider than mMaxDuration.
 * Save passes those times to trim on a new thread, and its result or error is posted back to the
 * UI thread for the listener.
 */
package com.galdalio.videoTrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdalio.videoTrimmer.interfaces.OnK4LVideoListener;
import com.galdalio.videoTrimmer.interfaces.OnTrimVideoListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Video trim view of the Edit Video screen: plays the video, lets the user pick a start and an end
 * with two bars, and on Save copies that part into a new MP4 file in the cache folder (the
 * samples are copied as they are, so the cut falls on the key frame before the start). Cancel and
 * Save are reported through OnTrimVideoListener.
 */
public class K4LVideoTrimmer extends FrameLayout {

	private VideoView mVideoView;
	private SeekBar mStartBar;
	private SeekBar mEndBar;
	private TextView mTextTime;
	private TextView mTextInfo;

	private Uri mSrc;
	private int mDuration = 0;
	private int mStartPosition = 0;
	private int mEndPosition = 0;
	// Largest trimmed part in megabytes; 0 means no limit.
	private int mMaxSize = 0;
	// Longest part, in ms, that stays under mMaxSize at the video's average rate.
	private int mMaxDuration = 0;

	private OnTrimVideoListener mOnTrimVideoListener;
	private OnK4LVideoListener mOnK4LVideoListener;

	// The question form carried through this screen (see findClassName).
	String Class, ImageData, qusdtl, qusdtl_rply, spnr_strng, askfor, gender, brif, tbltyp, askon, askby, askbyname,
			askbyimg, askbyprofsn, classname, showmore_key, next_qusid, image_file, video_file, maq_uaq_chk;
	int qusid, catid, age, weight, height, prvqusid;

	public K4LVideoTrimmer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both constructors take an AttributeSet, which goes only to FrameLayout; init builds every
	 * child view in code.
	 */
	public K4LVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);

		mVideoView = new VideoView(context);
		// Height 0 with weight 1 lets the video take whatever height the text lines, bars and
		// buttons leave.
		column.addView(mVideoView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		mTextInfo = new TextView(context);
		mTextInfo.setVisibility(View.GONE);
		column.addView(mTextInfo);

		mTextTime = new TextView(context);
		mTextTime.setGravity(Gravity.CENTER_HORIZONTAL);
		column.addView(mTextTime);

		mStartBar = new SeekBar(context);
		mEndBar = new SeekBar(context);
		column.addView(mStartBar);
		column.addView(mEndBar);

		LinearLayout buttons = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText(android.R.string.cancel);
		Button save = new Button(context);
		save.setText("Save");
		// Width 0 with equal weights splits the row in half between Cancel and Save.
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		buttons.addView(save, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		column.addView(buttons);

		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				onVideoPrepared(mp.getDuration());
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (mOnTrimVideoListener != null) {
					mOnTrimVideoListener.onError("Something went wrong reason : " + what);
				}
				return false;
			}
		});

		mStartBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// setProgress calls made by this class arrive with fromUser false and return here,
				// so moving the other bar does not trigger its listener in turn.
				if (!fromUser) {
					return;
				}
				// The start cannot pass the end: dragging it to 50 s with the end at 40 s leaves
				// both at 40 s.
				mStartPosition = Math.min(progress, mEndPosition);
				// Moving the start past the longest allowed part pulls the end along.
				if (mMaxDuration > 0 && mEndPosition - mStartPosition > mMaxDuration) {
					// With a 30 s limit and the end at 50 s, dragging the start back to 10 s moves
					// the end to 40 s.
					mEndPosition = mStartPosition + mMaxDuration;
					mEndBar.setProgress(mEndPosition);
				}
				// Written back because the clamped value can differ from where the thumb was
				// dragged.
				seekBar.setProgress(mStartPosition);
				// Only the start bar seeks, so the player shows the beginning of the chosen part.
				mVideoView.seekTo(mStartPosition);
				setTimeText();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		mEndBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (!fromUser) {
					return;
				}
				// Mirror of the start bar: dragging the end to 70 s with the start at 20 s and a
				// 30 s limit moves the start to 40 s.
				mEndPosition = Math.max(progress, mStartPosition);
				if (mMaxDuration > 0 && mEndPosition - mStartPosition > mMaxDuration) {
					mStartPosition = mEndPosition - mMaxDuration;
					mStartBar.setProgress(mStartPosition);
				}
				seekBar.setProgress(mEndPosition);
				setTimeText();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mVideoView.stopPlayback();
				if (mOnTrimVideoListener != null) {
					mOnTrimVideoListener.cancelAction();
				}
			}
		});
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onSaveClicked();
			}
		});
	}

	private void onVideoPrepared(int duration) {
		mDuration = duration;
		mMaxDuration = 0;
		// File.length returns 0 for a missing file, which leaves mMaxDuration at 0, meaning no
		// limit.
		long fileBytes = mSrc == null ? 0 : new File(mSrc.getPath()).length();
		// The long factors keep the megabyte conversion out of int range and make duration *
		// maxBytes below a long product as well.
		long maxBytes = mMaxSize * 1024L * 1024L;
		// A file over the limit may keep only the share of its length that fits: a 32 MB video of
		// 60 s with a 16 MB limit keeps at most 30 s.
		if (mMaxSize > 0 && fileBytes > maxBytes) {
			mMaxDuration = (int) (duration * maxBytes / fileBytes);
		}
		mStartPosition = 0;
		// The bars use milliseconds as progress, and the end starts at the limit when one applies,
		// otherwise at the full length.
		mEndPosition = mMaxDuration > 0 ? mMaxDuration : duration;
		mStartBar.setMax(duration);
		mEndBar.setMax(duration);
		mStartBar.setProgress(mStartPosition);
		mEndBar.setProgress(mEndPosition);
		mTextInfo.setText(String.format(Locale.ENGLISH, "%d KB, %s", fileBytes / 1024L, stringForTime(duration)));
		setTimeText();
		if (mOnK4LVideoListener != null) {
			mOnK4LVideoListener.onVideoPrepared();
		}
	}

	private void setTimeText() {
		mTextTime.setText(stringForTime(mStartPosition) + " - " + stringForTime(mEndPosition));
	}

	/**
	 * Truncates to whole seconds and does not roll minutes into hours: 125400 ms gives 02:05 and
	 * 3725000 ms gives 62:05.
	 */
	private static String stringForTime(int timeMs) {
		int totalSeconds = timeMs / 1000;
		return String.format(Locale.ENGLISH, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
	}

	private void onSaveClicked() {
		mVideoView.pause();
		// mDuration stays 0 until onVideoPrepared runs, so Save pressed before then only reports
		// an error.
		if (mSrc == null || mDuration == 0) {
			if (mOnTrimVideoListener != null) {
				mOnTrimVideoListener.onError("The video is not loaded yet.");
			}
			return;
		}
		if (mOnTrimVideoListener != null) {
			mOnTrimVideoListener.onTrimStarted();
		}
		final File src = new File(mSrc.getPath());
		final File dst = new File(getContext().getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
		// MediaExtractor works in microseconds; the long literal matters because a 40-minute
		// position, 2400000 ms, is 2.4 billion µs, beyond int range.
		final long startUs = mStartPosition * 1000L;
		final long endUs = mEndPosition * 1000L;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					trim(src, dst, startUs, endUs);
					// View.post delivers the result on the UI thread, like the view's other
					// callbacks.
					post(new Runnable() {
						@Override
						public void run() {
							if (mOnTrimVideoListener != null) {
								mOnTrimVideoListener.getResult(Uri.parse(dst.getPath()));
							}
						}
					});
				} catch (final Exception e) {
					// Removes the partly written output, so a failed trim does not leave it in the
					// cache folder.
					dst.delete();
					post(new Runnable() {
						@Override
						public void run() {
							if (mOnTrimVideoListener != null) {
								mOnTrimVideoListener.onError("Unable to trim the video: " + e.getMessage());
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Copies the samples of every track from startUs to endUs into dst, with times counted from the
	 * first copied sample.
	 */
	static void trim(File src, File dst, long startUs, long endUs) throws Exception {
		MediaExtractor extractor = new MediaExtractor();
		MediaMuxer muxer = null;
		try {
			extractor.setDataSource(src.getPath());
			muxer = new MediaMuxer(dst.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			int trackCount = extractor.getTrackCount();
			int[] tracks = new int[trackCount];
			// Starts at 1 MB and grows to the largest KEY_MAX_INPUT_SIZE any track reports, so one
			// buffer can hold a sample from any track.
			int bufferSize = 1024 * 1024;
			for (int i = 0; i < trackCount; i++) {
				MediaFormat format = extractor.getTrackFormat(i);
				// Every track is selected, so readSampleData returns the samples of all tracks
				// interleaved in file order; tracks maps each extractor index to its muxer index.
				extractor.selectTrack(i);
				tracks[i] = muxer.addTrack(format);
				if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
					bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
				}
			}
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(src.getPath());
			String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			retriever.release();
			// MediaMuxer accepts an orientation hint only before start, which is why the rotation
			// is read first.
			if (rotation != null) {
				muxer.setOrientationHint(Integer.parseInt(rotation));
			}
			extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
			muxer.start();
			ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			long firstUs = -1;
			while (true) {
				info.offset = 0;
				info.size = extractor.readSampleData(buffer, 0);
				// A negative size means no selected track has any samples left.
				if (info.size < 0) {
					break;
				}
				long sampleUs = extractor.getSampleTime();
				// The loop stops at the first sample past endUs in whichever track it meets, so
				// every track ends at that point.
				if (sampleUs > endUs) {
					break;
				}
				if (firstUs < 0) {
					firstUs = sampleUs;
				}
				// All tracks share one origin, the time of the first copied sample, so the output
				// starts at 0 and the tracks keep their relative timing.
				info.presentationTimeUs = sampleUs - firstUs;
				// Only the sync flag is carried over, turned into the muxer's key-frame flag.
				info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
						? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
				muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
				extractor.advance();
			}
			muxer.stop();
		} finally {
			extractor.release();
			// muxer is still null only when its constructor threw or was never reached.
			if (muxer != null) {
				muxer.release();
			}
		}
	}

	/**
	 * Largest size of the trimmed part, in megabytes.
	 */
	public void setMaxSize(int maxSize) {
		// mMaxDuration is worked out only in onVideoPrepared, so the limit takes effect only if it
		// is set before the video is prepared.
		mMaxSize = maxSize;
	}

	/**
	 * Keeps the question form that the Edit Video screen carries between the form and its return
	 * page, in the order TrimmerActivity passes it.
	 */
	public void findClassName(String Class, String ImageData, String qusdtl, String qusdtl_rply, String spnr_strng,
			int qusid, int catid, String askfor, int age, int weight, int height, String gender, String brif,
			String tbltyp, String askon, String askby, String askbyname, String askbyimg, String askbyprofsn,
			String classname, String showmore_key, int prvqusid, String next_qusid, String image_file,
			String video_file, String maq_uaq_chk) {
		this.Class = Class;
		this.ImageData = ImageData;
		this.qusdtl = qusdtl;
		this.qusdtl_rply = qusdtl_rply;
		this.spnr_strng = spnr_strng;
		this.qusid = qusid;
		this.catid = catid;
		this.askfor = askfor;
		this.age = age;
		this.weight = weight;
		this.height = height;
		this.gender = gender;
		this.brif = brif;
		this.tbltyp = tbltyp;
		this.askon = askon;
		this.askby = askby;
		this.askbyname = askbyname;
		this.askbyimg = askbyimg;
		this.askbyprofsn = askbyprofsn;
		this.classname = classname;
		this.showmore_key = showmore_key;
		this.prvqusid = prvqusid;
		this.next_qusid = next_qusid;
		this.image_file = image_file;
		this.video_file = video_file;
		this.maq_uaq_chk = maq_uaq_chk;
	}

	public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
		mOnTrimVideoListener = onTrimVideoListener;
	}

	public void setOnK4LVideoListener(OnK4LVideoListener onK4LVideoListener) {
		mOnK4LVideoListener = onK4LVideoListener;
	}

	public void setVideoURI(final Uri videoURI) {
		mSrc = videoURI;
		// mSrc's path is also opened as a file for the size check and for trim, so it must name a
		// readable file for the trim to work.
		mVideoView.setVideoURI(mSrc);
		mVideoView.requestFocus();
	}

	/**
	 * Shows or hides the line with the file size and length.
	 */
	public void setVideoInformationVisibility(boolean visible) {
		mTextInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Stops the playback; called when the screen closes without a trim.
	 */
	public void destroy() {
		mVideoView.stopPlayback();
	}
}
