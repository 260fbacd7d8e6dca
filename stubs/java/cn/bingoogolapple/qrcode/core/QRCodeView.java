/* Stand-in for BGAQRCode-Android (bga-qrcode-zxing, not served by any registry): only the members this app calls;
 * encoding and decoding are handed to the served zxing core. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Camera scanner view: a back-camera preview with a scan box drawn over it. While spotting, preview
 * frames are decoded off the main thread ({@link #processData}); the first result stops spotting
 * and goes to the delegate on the main thread. Dark surroundings and camera failures are reported
 * too.
 */
@SuppressWarnings("deprecation")
public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final int DARK_LUMINANCE = 60;

    private final SurfaceView surfaceView;
    private final ScanBoxView scanBoxView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    protected Delegate mDelegate;
    private Camera camera;
    private boolean surfaceReady;
    private boolean previewing;
    private volatile boolean spotting;
    private boolean decoding;
    private int displayOrientation;
    private Boolean lastDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library's QRCodeView, a RelativeLayout that styles its scan box from the layout's
     * attributes, this one is a FrameLayout. It passes attrs only to its super constructor, so the
     * box keeps a fixed size, colours and scan line.
     */
    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the back camera; the preview starts once the surface exists. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            int id = findBackCamera();
            camera = id >= 0 ? Camera.open(id) : Camera.open();
            if (camera == null) {
                throw new RuntimeException("no camera");
            }
            displayOrientation = orientationFor(id);
            camera.setDisplayOrientation(displayOrientation);
            startPreviewIfReady();
        } catch (RuntimeException e) {
            camera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    /** Starts decoding preview frames until one yields a result. */
    public void startSpot() {
        spotting = true;
        startCamera();
        requestFrame();
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(View.VISIBLE);
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(null);
            } catch (RuntimeException ignored) {
                // camera released
            }
        }
    }

    /**
     * This is private here, while the library offers stopSpotAndHiddenRect publicly, so outside
     * callers can only use stopSpot or stopCamera.
     */
    private void stopSpotAndHiddenRect() {
        stopSpot();
        scanBoxView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    /** Decodes one luminance frame (rotated upright, width x height); null when nothing is found. */
    protected abstract String processData(byte[] data, int width, int height, Rect scanArea);

    // ---------------------------------------------------------------- camera plumbing

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreviewIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // restarted below
            }
            previewing = false;
        }
        startPreviewIfReady();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            previewing = false;
        }
    }

    private void startPreviewIfReady() {
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            previewing = true;
            requestFrame();
        } catch (Exception e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    private void requestFrame() {
        if (camera != null && previewing && spotting && !decoding) {
            try {
                camera.setOneShotPreviewCallback(this);
            } catch (RuntimeException ignored) {
                // camera released meanwhile
            }
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (!spotting || data == null || cam == null) {
            return;
        }
        final Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        if (decodeThread == null) {
            decodeThread = new HandlerThread("qrcode-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        decoding = true;
        final boolean portrait = displayOrientation == 90 || displayOrientation == 270;
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        final Rect box = scanBoxView.getVisibility() == View.VISIBLE ? scanBoxView.boxRect(viewWidth, viewHeight) : null;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                int width = size.width;
                int height = size.height;
                byte[] frame = data;
                if (portrait) {
                    frame = rotateLuminance(data, width, height);
                    int t = width;
                    width = height;
                    height = t;
                }
                reportBrightness(frame, width, height);
                Rect area = null;
                if (box != null && viewWidth > 0 && viewHeight > 0) {
                    area = new Rect(box.left * width / viewWidth, box.top * height / viewHeight,
                            box.right * width / viewWidth, box.bottom * height / viewHeight);
                    area.intersect(0, 0, width, height);
                    if (area.isEmpty()) {
                        area = null;
                    }
                }
                String result = null;
                try {
                    result = processData(frame, width, height, area);
                } catch (RuntimeException ignored) {
                    // undecodable frame
                }
                final String text = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        decoding = false;
                        if (!spotting) {
                            return;
                        }
                        if (text != null && !text.isEmpty()) {
                            stopSpot();
                            if (mDelegate != null) {
                                mDelegate.onScanQRCodeSuccess(text);
                            }
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    private void reportBrightness(byte[] luminance, int width, int height) {
        long sum = 0;
        int samples = 0;
        int step = Math.max(1, (width * height) / 1000);
        for (int i = 0; i < width * height; i += step) {
            sum += luminance[i] & 0xFF;
            samples++;
        }
        final boolean dark = samples > 0 && sum / samples < DARK_LUMINANCE;
        if (lastDark == null || lastDark != dark) {
            lastDark = dark;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDelegate != null) {
                        mDelegate.onCameraAmbientBrightnessChanged(dark);
                    }
                }
            });
        }
    }

    /** Rotates the Y plane of an NV21 frame by 90 degrees clockwise. */
    private static byte[] rotateLuminance(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[y * width + x];
            }
        }
        return rotated;
    }

    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    private int orientationFor(int cameraId) {
        int degrees = 0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        }
        int sensor = 90;
        if (cameraId >= 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            sensor = info.orientation;
        }
        return (sensor - degrees + 360) % 360;
    }

    /** The scan box: the outside dimmed, a frame with corner marks and a moving scan line. */
    private static final class ScanBoxView extends View {

        private final Paint mask = new Paint();
        private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint line = new Paint();
        private int lineOffset;

        ScanBoxView(Context context) {
            super(context);
            mask.setColor(0x33000000);
            frame.setColor(0xAAFFFFFF);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(1);
            corner.setColor(Color.WHITE);
            corner.setStrokeWidth(BGAQRCodeUtil.dp2px(context, 3));
            line.setColor(Color.WHITE);
        }

        Rect boxRect(int width, int height) {
            int side = (int) (Math.min(width, height) * 0.7f);
            int left = (width - side) / 2;
            int top = Math.max(0, (height - side) / 2 - height / 10);
            return new Rect(left, top, left + side, top + side);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            if (width == 0 || height == 0) {
                return;
            }
            Rect box = boxRect(width, height);
            canvas.drawRect(0, 0, width, box.top, mask);
            canvas.drawRect(0, box.top, box.left, box.bottom, mask);
            canvas.drawRect(box.right, box.top, width, box.bottom, mask);
            canvas.drawRect(0, box.bottom, width, height, mask);
            canvas.drawRect(box, frame);
            float len = box.width() / 10f;
            canvas.drawLine(box.left, box.top, box.left + len, box.top, corner);
            canvas.drawLine(box.left, box.top, box.left, box.top + len, corner);
            canvas.drawLine(box.right, box.top, box.right - len, box.top, corner);
            canvas.drawLine(box.right, box.top, box.right, box.top + len, corner);
            canvas.drawLine(box.left, box.bottom, box.left + len, box.bottom, corner);
            canvas.drawLine(box.left, box.bottom, box.left, box.bottom - len, corner);
            canvas.drawLine(box.right, box.bottom, box.right - len, box.bottom, corner);
            canvas.drawLine(box.right, box.bottom, box.right, box.bottom - len, corner);
            int y = box.top + lineOffset;
            canvas.drawRect(box.left + len / 2, y, box.right - len / 2, y + 2, line);
            lineOffset = (lineOffset + Math.max(2, box.height() / 60)) % Math.max(1, box.height());
            postInvalidateDelayed(16);
        }
    }
}
