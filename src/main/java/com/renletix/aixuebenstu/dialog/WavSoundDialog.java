/*
 * Records microphone audio to a WAV file while the dialog is shown. onCreate builds the view and
 * calls startRecord, which opens an AudioRecord and starts a thread. That thread streams raw PCM
 * into the file behind a blank header and posts a volume level to the main thread for each chunk.
 * stopRecord clears the shared volatile flag, waits for that thread to write the final header,
 * then stops and releases the recorder. Every way of closing the dialog goes through stopRecord
 * before the path is handed on.
 */
package com.renletix.aixuebenstu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ResUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音窗口（WAV）：打开即开始录音（16kHz、单声道、16 位 PCM），音量显示在话筒图标上；
 * 点完成停止录音并把 WAV 文件路径交给监听，点取消只停止录音
 */
public class WavSoundDialog extends Dialog {
    private static final String TAG = "WavSoundDialog";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Size of the standard PCM WAV header; writeWav reserves this many zero bytes first and
     * overwrites them once the data length is known.
     */
    private static final int WAV_HEADER_SIZE = 44;

    public Context context;
    public View root;
    private onSpeakListener listener;
    private ImageView volume;

    /**
     * 录音文件名，位于 ResUtils.getSavePath("sound") 下
     */
    String voiceName = "Sound.wav";

    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Written on the main thread and read by the record thread, hence volatile; setting it false
     * is what ends the write loop.
     */
    private volatile boolean isRecording = false;
    /**
     * 已写入的录音数据字节数
     */
    private volatile long recordedBytes = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    public WavSoundDialog(Context context, onSpeakListener listener) {
        super(context, R.style.soundDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = LayoutInflater.from(context).inflate(R.layout.dialog_sound, null);
        setContentView(root);
        volume = (ImageView) root.findViewById(R.id.volume);
        root.findViewById(R.id.stopSpeak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecord();
                dismiss();
                // stopRecord has already waited for the writer, so this count reflects the
                // finished file; zero also covers a recorder that never started.
                if (recordedBytes > 0) {
                    listener.onStop(getFilePath());
                } else {
                    CommonUtils.showToast("没有录到声音");
                }
            }
        });
        root.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecord();
                dismiss();
            }
        });
        startRecord();
    }

    @Override
    public void cancel() {
        // A back press or an outside touch ends here, so the microphone is released even when
        // neither button is used.
        stopRecord();
        super.cancel();
    }

    private String getFilePath() {
        return ResUtils.getSavePath("sound") + voiceName;
    }

    private void startRecord() {
        // getMinBufferSize returns a negative error code for an unsupported configuration, so the
        // 2048-byte floor also keeps the buffer size positive.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT), 2048);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
        } catch (IllegalArgumentException | SecurityException e) {
            Log.e(TAG, "create AudioRecord failed", e);
            return;
        }
        // A recorder that failed to initialize, for example without microphone permission, is
        // released and dropped; isRecording stays false and no file is written.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "AudioRecord not initialized");
            audioRecord.release();
            audioRecord = null;
            return;
        }
        final File file = new File(getFilePath());
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Set before the thread starts so its loop does not exit on the first check.
        isRecording = true;
        audioRecord.startRecording();
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeWav(file, bufferSize);
            }
        }, "WavSoundDialog-record");
        recordThread.start();
    }

    /**
     * 录音线程：先写占位的文件头，录音结束后补上数据长度
     */
    private void writeWav(File file, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        long dataSize = 0;
        RandomAccessFile out = null;
        try {
            out = new RandomAccessFile(file, "rw");
            // The file name is fixed, so each recording truncates the previous one instead of
            // leaving old bytes after a shorter take.
            out.setLength(0);
            out.write(new byte[WAV_HEADER_SIZE]);
            while (isRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Zero or a negative error code from read is skipped, and the loop keeps polling
                // until isRecording is cleared.
                if (read <= 0) {
                    continue;
                }
                out.write(buffer, 0, read);
                dataSize += read;
                recordedBytes = dataSize;
                showVolume(buffer, read);
            }
            // The header goes in last, when dataSize is final; if an IOException interrupts
            // writing before this point, the placeholder zeros remain.
            out.seek(0);
            out.write(wavHeader(dataSize));
        } catch (IOException e) {
            Log.e(TAG, "write wav failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "close wav failed", e);
                }
            }
        }
    }

    private static byte[] wavHeader(long dataSize) {
        int channels = 1;
        int bitsPerSample = 16;
        // For 16000 Hz, one channel and 16 bits, byteRate is 32000 bytes per second; one second of
        // audio gives dataSize 32000 and riffSize 32036, which is the total file length minus the
        // 8-byte RIFF tag and size field.
        long byteRate = SAMPLE_RATE * channels * bitsPerSample / 8;
        long riffSize = dataSize + WAV_HEADER_SIZE - 8;
        byte[] header = new byte[WAV_HEADER_SIZE];
        writeString(header, 0, "RIFF");
        writeInt(header, 4, riffSize);
        writeString(header, 8, "WAVE");
        writeString(header, 12, "fmt ");
        // The fmt chunk is 16 bytes long and format 1 marks uncompressed PCM; the block align
        // written below is 2 bytes per sample frame.
        writeInt(header, 16, 16);
        writeShort(header, 20, 1);
        writeShort(header, 22, channels);
        writeInt(header, 24, SAMPLE_RATE);
        writeInt(header, 28, byteRate);
        writeShort(header, 32, channels * bitsPerSample / 8);
        writeShort(header, 34, bitsPerSample);
        writeString(header, 36, "data");
        writeInt(header, 40, dataSize);
        return header;
    }

    private static void writeString(byte[] b, int offset, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Writes the low 32 bits little-endian, lowest byte first: 32036 is stored as 0x24, 0x7D,
     * 0x00, 0x00.
     */
    private static void writeInt(byte[] b, int offset, long value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
        b[offset + 2] = (byte) ((value >> 16) & 0xff);
        b[offset + 3] = (byte) ((value >> 24) & 0xff);
    }

    private static void writeShort(byte[] b, int offset, int value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
    }

    /**
     * 按这段声音的平均振幅调整话筒图标的透明度
     */
    private void showVolume(byte[] buffer, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            // Rebuilds a signed little-endian sample: the low byte is masked to 0..255, while the
            // shifted high byte keeps its sign.
            short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += Math.abs(sample);
        }
        // The mean absolute amplitude divided by 8000 is clamped to 1; an average of 4000 gives
        // level 0.5 and alpha 0.65.
        final float level = samples == 0 ? 0 : Math.min(1f, (sum / (float) samples) / 8000f);
        // Views may only be touched on the main thread, so the change is posted rather than
        // applied from the record thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (volume != null) {
                    volume.setAlpha(0.3f + 0.7f * level);
                }
            }
        });
    }

    private void stopRecord() {
        // A second call, or one after a failed start, returns here without touching the recorder.
        if (!isRecording && audioRecord == null) {
            return;
        }
        isRecording = false;
        if (recordThread != null) {
            try {
                // Waiting up to two seconds lets the writer finish its header before the recorder
                // it reads from is stopped and released.
                recordThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop AudioRecord failed", e);
            }
            audioRecord.release();
            audioRecord = null;
        }
        // Volume updates still queued would otherwise override the reset below.
        handler.removeCallbacksAndMessages(null);
        volume.setImageResource(R.drawable.amp1);
        volume.setAlpha(1f);
    }

    public interface onSpeakListener {
        void onStop(String path);
    }
}
