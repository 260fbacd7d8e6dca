/*
 * Decodes a QR code from a file path or a bitmap with ZXing. The path form reads only the image
 * bounds first, decodes a sampled-down bitmap, then hands it to the bitmap form. That form
 * converts pixels to luminance and tries two binarizers in turn before reporting null.
 */
package com.brivomex.imaster.exhibit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from an image file (blocking; call off the main thread).
 */
public class QrDecoder {

    /** The QR text, or null when the file is not an image or holds no QR code. */
    public static String decode(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds, only outWidth and outHeight are filled and no pixels are
        // allocated. For a file that is not an image, they stay -1.
        BitmapFactory.decodeFile(imagePath, options);
        // Large photos are sampled down to about 1000 px on the long side.
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Example: 4000x3000 gives 4000/1000 = 4, decoding about 1000x750. An unreadable file
        // gives -1/1000 = 0, raised to 1.
        options.inSampleSize = Math.max(1, longSide / 1000);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        return decode(bitmap);
    }

    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricting to QR_CODE skips the other readers, and TRY_HARDER spends more time per
        // image. The character set applies when the code declares none.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            try {
                // Second pass with the global histogram binarizer; null only when both passes find
                // no code.
                Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
                return result.getText();
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }
}
