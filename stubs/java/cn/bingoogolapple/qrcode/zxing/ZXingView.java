/* Stand-in for BGAQRCode-Android (bga-qrcode-zxing, not served by any registry): only the members this app calls;
 * encoding and decoding are handed to the served zxing core. */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The scanner view that decodes QR codes with zxing. */
public class ZXingView extends QRCodeView {

    private final MultiFormatReader reader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    @Override
    protected String processData(byte[] data, int width, int height, Rect scanArea) {
        LuminanceSource source = scanArea != null
                ? new PlanarYUVLuminanceSource(data, width, height, scanArea.left, scanArea.top,
                        scanArea.width(), scanArea.height(), false)
                : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = decode(new BinaryBitmap(new HybridBinarizer(source)));
        if (result == null) {
            result = decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        }
        return result != null ? result.getText() : null;
    }

    private Result decode(BinaryBitmap bitmap) {
        try {
            synchronized (reader) {
                return reader.decodeWithState(bitmap);
            }
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
