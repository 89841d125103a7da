/*
 * Reads a barcode from a bitmap with ZXing. The pixels are copied into an RGB luminance source,
 * and decoding is tried first with the hybrid binarizer, then with the global histogram binarizer.
 * The text of the first success is returned, or null if both fail. MultiFormatReader is given no
 * format restriction, so it accepts any format ZXing reads, not only QR.
 */
package com.renletix.aixuebenstu.ui.widget.scan;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码识别（zxing）
 */
public class QRCodeDecoder {

    /**
     * Private constructor: the class only offers static methods.
     */
    private QRCodeDecoder() {
    }

    /**
     * 同步识别图片中的二维码，耗时操作，不要在主线程调用
     *
     * @return 二维码内容，识别不到时为 null
     */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, row by row with a stride equal to the width; a 1000x1000
        // bitmap needs 4 MB here.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy. CHARACTER_SET tells the decoder how to read
        // byte-mode content.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            // decodeWithState reuses the hints set above instead of resetting them on each call,
            // so the second attempt keeps them too.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            // 再用全局直方图二值化试一次
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                return result.getText();
            } catch (NotFoundException e2) {
                return null;
            }
        } finally {
            // Runs on every exit path, after whichever attempt finished last.
            reader.reset();
        }
    }
}
