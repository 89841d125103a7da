/*
 * Builds a QR code bitmap with ZXing. The content is encoded into a matrix of at least 400x400
 * with high error correction and a one-module quiet zone, then each cell is painted black or white
 * into an ARGB bitmap. Returns null when encoding throws WriterException.
 */
package com.renletix.aixuebenstu.ui.widget.scan;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成（zxing）
 */
public class QRCodeGenerator {
    /**
     * 生成的二维码边长（像素）
     */
    private static final int QR_CODE_SIZE = 400;

    private QRCodeGenerator() {
    }

    /**
     * 生成内容为 content 的二维码图片，黑色码点、白色背景；生成失败返回 null
     */
    public static Bitmap generateQRCode(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H recovers from about 30% damage, but each code holds less data.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Narrows the quiet zone from ZXing's default of 4 modules to 1.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, hints);
            // Sizes are read back from the matrix instead of reusing QR_CODE_SIZE, because the
            // writer can return a larger matrix when the code needs more room.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: pixel (x, y) goes to index y * width + x, so (5, 2) in a
                    // 400-wide matrix lands at 805.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
