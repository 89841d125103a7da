/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.record.module): records the board as an
 * MP4 video (H.264, no sound) with MediaCodec and MediaMuxer. The frames are the ARGB pixel
 * buffers the app hands over through ImageRecordInterface.getRecordByteBuffer; while no new
 * frame comes, the last one is repeated. Where no H.264 encoder exists, startRecord fails. */
package cn.robotpen.record.module;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.robotpen.model.symbol.RecordState;

public class RecordModule {
    private static final String TAG = "RecordModule";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final String VIDEO_SUFFIX = ".mp4";
    /** 视频长边的最大像素 */
    private static final int MAX_VIDEO_SIDE = 1280;
    /** 剩余空间低于此值时发出录制受阻警告 */
    private static final long MIN_FREE_BYTES = 20L * 1024 * 1024;
    /** onVideoCodeState：正在保存 */
    public static final int CODE_SAVING = 100;
    /** onVideoCodeState：视频已保存 */
    public static final int CODE_SAVED = 101;
    /** onVideoCodeState：录制失败 */
    public static final int CODE_FAILED = 0;

    public interface ImageRecordInterface {
        /**
         * @return the newest frame (ARGB, video width x height), null when none is new
         */
        int[] getRecordByteBuffer();

        void onRecordTimeChange(int seconds);

        /**
         * @param code {@link #CODE_SAVING}, {@link #CODE_SAVED} or {@link #CODE_FAILED}
         */
        void onVideoCodeState(int code);

        void onRecordWarning(RecordState state);
    }

    private final ImageRecordInterface mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mSaveVideoDir;
    private int mFrameRate = 12;
    private int mVideoWidth;
    private int mVideoHeight;
    private String mVideoName;

    private volatile boolean mIsRecording;
    private volatile boolean mIsPause;
    private Thread mRecordThread;
    private MediaCodec mEncoder;
    private MediaMuxer mMuxer;

    public RecordModule(ImageRecordInterface callback) {
        mCallback = callback;
    }

    public void setSaveVideoDir(String dir) {
        mSaveVideoDir = dir;
    }

    public String getSaveVideoDir() {
        return mSaveVideoDir;
    }

    /**
     * @param level frames per second (1 to 30)
     */
    public void setRecordLevel(int level) {
        mFrameRate = Math.max(1, Math.min(level, 30));
    }

    /**
     * @return milliseconds between two frames
     */
    public long getRecordRefIntervals() {
        return 1000L / mFrameRate;
    }

    /**
     * Works out the video size from the display: the display's shape, at most
     * {@link #MAX_VIDEO_SIDE} pixels on the longer side, both sides multiples of 16.
     */
    public void initVideoSize(int displayWidth, int displayHeight) {
        if (displayWidth <= 0 || displayHeight <= 0) {
            displayWidth = MAX_VIDEO_SIDE;
            displayHeight = MAX_VIDEO_SIDE * 9 / 16;
        }
        float scale = Math.min(1f, (float) MAX_VIDEO_SIDE / Math.max(displayWidth, displayHeight));
        mVideoWidth = Math.max(16, Math.round(displayWidth * scale / 16) * 16);
        mVideoHeight = Math.max(16, Math.round(displayHeight * scale / 16) * 16);
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * @return the file name of the current or last video, with its suffix
     */
    public String getVideoName() {
        return mVideoName;
    }

    public String getVideoSuffix() {
        return VIDEO_SUFFIX;
    }

    public boolean getIsRecording() {
        return mIsRecording;
    }

    public boolean getIsStopped() {
        return !mIsRecording;
    }

    public boolean getIsPause() {
        return mIsPause;
    }

    public void setIsPause(boolean isPause) {
        mIsPause = isPause;
    }

    /**
     * @return true while frames are wanted (recording and not paused)
     */
    public boolean isRefreshImage() {
        return mIsRecording && !mIsPause;
    }

    /**
     * Starts a new video in the save folder.
     *
     * @return 1 when recording started, 0 otherwise
     */
    public synchronized int startRecord() {
        if (mIsRecording) {
            return 1;
        }
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || mSaveVideoDir == null) {
            return 0;
        }
        File dir = new File(mSaveVideoDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return 0;
        }
        mVideoName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + VIDEO_SUFFIX;
        File file = new File(dir, mVideoName);
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mVideoWidth, mVideoHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            format.setInteger(MediaFormat.KEY_BIT_RATE, mVideoWidth * mVideoHeight * 2);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mMuxer = new MediaMuxer(file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            mEncoder.start();
        } catch (Exception e) {
            Log.e(TAG, "startRecord: " + e);
            releaseCodec();
            file.delete();
            return 0;
        }
        mIsPause = false;
        mIsRecording = true;
        mRecordThread = new Thread(new RecordRunnable(file), "RecordModule");
        mRecordThread.start();
        return 1;
    }

    /**
     * Ends the recording; the video is finished on the recording thread and reported through
     * onVideoCodeState.
     */
    public void endRecord() {
        mIsRecording = false;
    }

    /**
     * Ends any recording and waits for it to finish.
     */
    public void release() {
        mIsRecording = false;
        Thread thread = mRecordThread;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private synchronized void releaseCodec() {
        if (mEncoder != null) {
            try {
                mEncoder.stop();
            } catch (Exception ignored) {
            }
            mEncoder.release();
            mEncoder = null;
        }
        if (mMuxer != null) {
            try {
                mMuxer.release();
            } catch (Exception ignored) {
            }
            mMuxer = null;
        }
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    private class RecordRunnable implements Runnable {
        private final File mFile;
        private final MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();
        private int[] mFrame;
        private int mTrackIndex = -1;
        private boolean mMuxerStarted;
        private long mPtsUs;

        RecordRunnable(File file) {
            mFile = file;
        }

        @Override
        public void run() {
            boolean ok = true;
            long frameUs = 1000000L / mFrameRate;
            int lastSecond = -1;
            try {
                while (mIsRecording) {
                    long start = System.currentTimeMillis();
                    if (!mIsPause) {
                        int[] buffer = mCallback.getRecordByteBuffer();
                        if (buffer != null && buffer.length >= mVideoWidth * mVideoHeight) {
                            if (mFrame == null) {
                                mFrame = new int[mVideoWidth * mVideoHeight];
                            }
                            System.arraycopy(buffer, 0, mFrame, 0, mFrame.length);
                        }
                        if (mFrame != null && queueFrame(mFrame, mPtsUs, false)) {
                            mPtsUs += frameUs;
                        }
                        final int second = (int) (mPtsUs / 1000000L);
                        if (second != lastSecond) {
                            lastSecond = second;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.onRecordTimeChange(second);
                                }
                            });
                            checkFreeSpace();
                        }
                    }
                    drain(false);
                    long sleep = getRecordRefIntervals() - (System.currentTimeMillis() - start);
                    if (sleep > 0) {
                        Thread.sleep(sleep);
                    }
                }
                if (mFrame != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onVideoCodeState(CODE_SAVING);
                        }
                    });
                }
                queueFrame(null, mPtsUs, true);
                drain(true);
                if (mMuxerStarted) {
                    mMuxer.stop();
                } else {
                    ok = false;
                }
            } catch (Exception e) {
                Log.e(TAG, "record: " + e);
                ok = false;
            } finally {
                mIsRecording = false;
                releaseCodec();
            }
            if (!ok) {
                mFile.delete();
            }
            final int code = ok ? CODE_SAVED : CODE_FAILED;
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onVideoCodeState(code);
                }
            });
        }

        private void checkFreeSpace() {
            try {
                StatFs statFs = new StatFs(mFile.getParent());
                if (statFs.getAvailableBytes() < MIN_FREE_BYTES) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onRecordWarning(RecordState.RESISTANCE);
                        }
                    });
                }
            } catch (IllegalArgumentException ignored) {
            }
        }

        /**
         * @return false when the encoder had no free input buffer for the frame
         */
        private boolean queueFrame(int[] argb, long ptsUs, boolean endOfStream) {
            MediaCodec encoder = mEncoder;
            int index = encoder.dequeueInputBuffer(endOfStream ? 100000 : 10000);
            if (index < 0) {
                return false;
            }
            if (endOfStream) {
                encoder.queueInputBuffer(index, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                return true;
            }
            Image image = encoder.getInputImage(index);
            if (image == null) {
                encoder.queueInputBuffer(index, 0, 0, ptsUs, 0);
                return false;
            }
            fillYuv(image, argb);
            int size = mVideoWidth * mVideoHeight * 3 / 2;
            encoder.queueInputBuffer(index, 0, size, ptsUs, 0);
            return true;
        }

        /**
         * Converts ARGB pixels to the encoder's YUV 4:2:0 planes (BT.601).
         */
        private void fillYuv(Image image, int[] argb) {
            Image.Plane[] planes = image.getPlanes();
            int width = mVideoWidth;
            int height = mVideoHeight;
            ByteBuffer yBuf = planes[0].getBuffer();
            int yRow = planes[0].getRowStride();
            int yPixel = planes[0].getPixelStride();
            ByteBuffer uBuf = planes[1].getBuffer();
            int uRow = planes[1].getRowStride();
            int uPixel = planes[1].getPixelStride();
            ByteBuffer vBuf = planes[2].getBuffer();
            int vRow = planes[2].getRowStride();
            int vPixel = planes[2].getPixelStride();
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    int c = argb[j * width + i];
                    int r = (c >> 16) & 0xff;
                    int g = (c >> 8) & 0xff;
                    int b = c & 0xff;
                    int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                    yBuf.put(j * yRow + i * yPixel, (byte) clamp(y));
                    if ((j & 1) == 0 && (i & 1) == 0) {
                        int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                        int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                        uBuf.put((j / 2) * uRow + (i / 2) * uPixel, (byte) clamp(u));
                        vBuf.put((j / 2) * vRow + (i / 2) * vPixel, (byte) clamp(v));
                    }
                }
            }
        }

        private int clamp(int value) {
            return value < 0 ? 0 : (value > 255 ? 255 : value);
        }

        /**
         * Moves encoded data into the muxer; at the end, until the end of the stream.
         */
        private void drain(boolean endOfStream) {
            MediaCodec encoder = mEncoder;
            // 结束时最多等 5 秒（50 次 100ms）
            int waits = 0;
            while (true) {
                int index = encoder.dequeueOutputBuffer(mInfo, endOfStream ? 100000 : 0);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (!endOfStream || ++waits >= 50) {
                        return;
                    }
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    if (!mMuxerStarted) {
                        mTrackIndex = mMuxer.addTrack(encoder.getOutputFormat());
                        mMuxer.start();
                        mMuxerStarted = true;
                    }
                } else if (index >= 0) {
                    ByteBuffer data = encoder.getOutputBuffer(index);
                    if ((mInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        mInfo.size = 0;
                    }
                    if (mInfo.size > 0 && mMuxerStarted && data != null) {
                        data.position(mInfo.offset);
                        data.limit(mInfo.offset + mInfo.size);
                        mMuxer.writeSampleData(mTrackIndex, data, mInfo);
                    }
                    encoder.releaseOutputBuffer(index, false);
                    if ((mInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return;
                    }
                }
            }
        }
    }
}
