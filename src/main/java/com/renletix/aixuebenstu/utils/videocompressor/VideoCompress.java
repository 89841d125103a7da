/*
 * compressVideoMedium starts a VideoCompressTask that runs compress on a background thread and
 * reports through the CompressListener: onStart first, onProgress from decoded frame times, then
 * onSuccess or onFail. compress reads the source with MediaExtractor, passes the first video track
 * through a decoder that renders onto an AVC encoder's input Surface, and writes the encoded
 * frames with MediaMuxer into an MP4; the first audio track is then copied sample by sample after
 * the video. One finally block releases the codecs, surface, muxer and extractor, and a cancelled
 * or failed run deletes the output file.
 */
package com.renletix.aixuebenstu.utils.videocompressor;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Re-encodes a video at a lower bit rate so it uploads faster. The picture size stays the same:
 * the decoder draws straight onto the encoder's input surface. The sound track is copied
 * unchanged. The work runs in an AsyncTask; its listener is called on the main thread.
 */
public class VideoCompress {
    private static final String TAG = "VideoCompress";
    private static final String VIDEO_MIME = "video/avc";
    private static final int FRAME_RATE = 25;
    /**
     * Seconds between key frames, so about one frame in 50 at 25 fps.
     */
    private static final int I_FRAME_INTERVAL = 2;
    /**
     * Medium quality: about two bits per pixel and second, e.g. 1.8 Mbit/s for 1280x720.
     */
    private static final int MEDIUM_BITS_PER_PIXEL = 2;
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps moving between decoder and encoder and
     * checks for cancellation often.
     */
    private static final long TIMEOUT_US = 10000;

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /**
         * @param percent 0 to 100
         */
        void onProgress(float percent);
    }

    /**
     * Starts compressing srcPath into destPath. cancel(true) on the returned task stops it; the
     * unfinished file is then deleted and no listener method is called after onStart.
     */
    public static VideoCompressTask compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        // execute uses AsyncTask's serial executor, so compressions started together run one after
        // another.
        VideoCompressTask task = new VideoCompressTask(listener);
        task.execute(srcPath, destPath);
        return task;
    }

    @SuppressLint("StaticFieldLeak")
    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener listener;
        /**
         * Kept so that onCancelled, which receives no paths, can delete the output.
         */
        private String destPath;

        public VideoCompressTask(CompressListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            // paths[0] is the source and paths[1] the destination, in the order
            // compressVideoMedium passes them.
            destPath = paths[1];
            try {
                return compress(paths[0], paths[1]);
            } catch (Exception e) {
                Log.e(TAG, "compress failed", e);
                // A failure partway through leaves an unfinished MP4, which is deleted here.
                new File(paths[1]).delete();
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            if (listener != null) {
                listener.onProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (listener == null) {
                return;
            }
            // AsyncTask calls onPostExecute only for a run that was not cancelled; a cancelled run
            // gets onCancelled instead, which calls no listener method.
            if (result) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }

        @Override
        protected void onCancelled(Boolean result) {
            if (destPath != null) {
                // Runs on the main thread after doInBackground has returned, so the file is no
                // longer being written.
                new File(destPath).delete();
            }
        }

        private boolean compress(String srcPath, String destPath) throws Exception {
            MediaExtractor extractor = new MediaExtractor();
            MediaCodec decoder = null;
            MediaCodec encoder = null;
            Surface inputSurface = null;
            MediaMuxer muxer = null;
            boolean muxerStarted = false;
            try {
                extractor.setDataSource(srcPath);
                int videoTrack = -1;
                int audioTrack = -1;
                // Only the first video track and the first audio track are kept; any other track
                // is dropped.
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    if (mime == null) {
                        continue;
                    }
                    if (videoTrack < 0 && mime.startsWith("video/")) {
                        videoTrack = i;
                    } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                        audioTrack = i;
                    }
                }
                // Without a video track the run fails before any output file is created.
                if (videoTrack < 0) {
                    return false;
                }
                MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
                int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
                int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                long durationUs = inputFormat.containsKey(MediaFormat.KEY_DURATION)
                        ? inputFormat.getLong(MediaFormat.KEY_DURATION) : 0;
                // The source's rotation is passed on through setOrientationHint, so a player turns
                // the re-encoded picture the same way as the original.
                int rotation = inputFormat.containsKey("rotation-degrees") ? inputFormat.getInteger("rotation-degrees") : 0;

                MediaFormat outputFormat = MediaFormat.createVideoFormat(VIDEO_MIME, width, height);
                // Surface color format is required because the encoder is fed through
                // createInputSurface and not through input buffers.
                outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                // Example: 1920x1080 gives 1920*1080*2 = 4147200 bit/s; the output keeps the
                // source width and height.
                outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, width * height * MEDIUM_BITS_PER_PIXEL);
                outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
                outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

                encoder = MediaCodec.createEncoderByType(VIDEO_MIME);
                encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                // The input surface has to be created after configure and before start.
                inputSurface = encoder.createInputSurface();
                encoder.start();

                decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
                // The decoder renders straight into the encoder's surface, so frames never pass
                // through app memory.
                decoder.configure(inputFormat, inputSurface, null, 0);
                decoder.start();

                muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // The orientation hint must be set before the muxer starts.
                muxer.setOrientationHint(rotation);
                // The audio track is added now because MediaMuxer accepts no addTrack after start,
                // and start happens only when the encoder reports its output format.
                int muxerAudioTrack = audioTrack >= 0 ? muxer.addTrack(extractor.getTrackFormat(audioTrack)) : -1;
                int muxerVideoTrack = -1;

                // Only the video track is read in the main loop; the audio track is read later in
                // copyAudio.
                extractor.selectTrack(videoTrack);
                MediaCodec.BufferInfo decodeInfo = new MediaCodec.BufferInfo();
                MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();
                boolean inputDone = false;
                boolean decodeDone = false;
                boolean encodeDone = false;
                // Each pass does one step of three stages: feed one sample to the decoder, take
                // one decoded frame and render it to the encoder surface, take one encoded buffer
                // and write it. The loop ends when the encoder reports end of stream.
                while (!encodeDone) {
                    if (isCancelled()) {
                        return false;
                    }
                    if (!inputDone) {
                        int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                        if (inIndex >= 0) {
                            ByteBuffer buffer = decoder.getInputBuffer(inIndex);
                            int size = extractor.readSampleData(buffer, 0);
                            // A negative size means the track has no samples left; an empty
                            // end-of-stream buffer is queued instead.
                            if (size < 0) {
                                decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                                extractor.advance();
                            }
                        }
                    }
                    if (!decodeDone) {
                        int outIndex = decoder.dequeueOutputBuffer(decodeInfo, TIMEOUT_US);
                        if (outIndex >= 0) {
                            // Only buffers with data are rendered; releasing with render true
                            // pushes the frame to the encoder surface.
                            boolean render = decodeInfo.size > 0;
                            decoder.releaseOutputBuffer(outIndex, render);
                            if (render && durationUs > 0) {
                                // Example: a frame at 5000000 µs of 20000000 µs gives 25; the
                                // value is capped at 100, and no progress is sent when the
                                // duration is unknown.
                                publishProgress(Math.min(100f, decodeInfo.presentationTimeUs * 100f / durationUs));
                            }
                            if ((decodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                // With surface input the end of stream is signalled on the
                                // encoder, since no end-of-stream buffer can be queued.
                                encoder.signalEndOfInputStream();
                                decodeDone = true;
                            }
                        }
                    }
                    int encIndex = encoder.dequeueOutputBuffer(encodeInfo, TIMEOUT_US);
                    // Sent once, before the first encoded data; both tracks are now added, so the
                    // muxer can start.
                    if (encIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        muxerVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                        muxer.start();
                        muxerStarted = true;
                    } else if (encIndex >= 0) {
                        ByteBuffer encoded = encoder.getOutputBuffer(encIndex);
                        // Codec config data already travels in the output format, so it is not
                        // written as a sample.
                        if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            encodeInfo.size = 0;
                        }
                        // Buffers that arrive before the muxer has started are dropped.
                        if (encodeInfo.size > 0 && muxerStarted) {
                            // Narrows the buffer to the valid bytes that encodeInfo describes.
                            encoded.position(encodeInfo.offset);
                            encoded.limit(encodeInfo.offset + encodeInfo.size);
                            muxer.writeSampleData(muxerVideoTrack, encoded, encodeInfo);
                        }
                        encoder.releaseOutputBuffer(encIndex, false);
                        if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            encodeDone = true;
                        }
                    }
                }
                // If the encoder never reported a format, nothing was written and the run counts
                // as failed.
                if (!muxerStarted) {
                    return false;
                }
                if (muxerAudioTrack >= 0) {
                    // Audio is written after the whole video, reusing the same extractor.
                    copyAudio(extractor, videoTrack, audioTrack, muxer, muxerAudioTrack);
                }
                // A final 100 is sent even when the last frame time fell short of the duration.
                publishProgress(100f);
                return true;
            } finally {
                // The codecs are released before the surface they draw into; the muxer is stopped
                // only if it started.
                if (decoder != null) {
                    decoder.release();
                }
                if (encoder != null) {
                    encoder.release();
                }
                if (inputSurface != null) {
                    inputSurface.release();
                }
                if (muxer != null) {
                    if (muxerStarted) {
                        try {
                            // stop completes the MP4; a failure is logged and release still runs.
                            muxer.stop();
                        } catch (IllegalStateException e) {
                            Log.e(TAG, "muxer stop", e);
                        }
                    }
                    muxer.release();
                }
                extractor.release();
                // A cancel during compress also removes the file here, on the worker thread,
                // besides the deletion in onCancelled.
                if (isCancelled()) {
                    new File(destPath).delete();
                }
            }
        }

        private void copyAudio(MediaExtractor extractor, int videoTrack, int audioTrack, MediaMuxer muxer, int muxerTrack) {
            // Switches the extractor from the video track to the audio track and rewinds it to the
            // start.
            extractor.unselectTrack(videoTrack);
            extractor.selectTrack(audioTrack);
            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            MediaFormat format = extractor.getTrackFormat(audioTrack);
            // The buffer is sized to the track's largest sample when the format states it,
            // otherwise 256 KiB.
            int capacity = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(capacity);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Stops copying once the task is cancelled; the finally block in compress then deletes
            // the file.
            while (!isCancelled()) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                info.offset = 0;
                info.size = size;
                info.presentationTimeUs = extractor.getSampleTime();
                // Of the sample flags, only sync is carried over, as the muxer's key-frame flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(muxerTrack, buffer, info);
                extractor.advance();
            }
        }
    }
}
