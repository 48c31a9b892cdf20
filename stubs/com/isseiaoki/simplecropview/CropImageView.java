// Stands in for com.isseiaoki.simplecropview.CropImageView: shows an image under a crop frame of a
// fixed ratio that the user drags, crops that part of the full image and saves it to a Uri.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {
    public enum CropMode {
        /**
         * Only one mode exists here, while the library's CropMode also offers other ratios,
         * square, circle, fit-image and free modes.
         */
        RATIO_4_3(4, 3);

        final float ratioX;
        final float ratioY;

        CropMode(float ratioX, float ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private static final int MAX_SIDE = 2048;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropMode cropMode = CropMode.RATIO_4_3;
    private float minFrameSizePx;
    private boolean debug;
    private Bitmap shown;
    // The frame in pixels of the shown bitmap.
    private RectF frame;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMinFrameSizeInDp(int minDp) {
        minFrameSizePx = minDp * getResources().getDisplayMetrics().density;
        fitFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        if (shown != null) {
            frame = null;
            fitFrame();
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        invalidate();
    }

    /** The crop frame, in the pixels initialFrameRect takes; null before an image is shown. */
    public RectF getActualCropRect() {
        return frame == null ? null : new RectF(frame);
    }

    public LoadRequest load(Uri source) {
        return new LoadRequest(source);
    }

    public CropRequest crop(Uri source) {
        return new CropRequest(source);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(image);
    }

    public class LoadRequest {
        private final Uri source;
        private RectF initialFrame;
        private boolean useThumbnail;

        LoadRequest(Uri source) {
            this.source = source;
        }

        public LoadRequest initialFrameRect(RectF initialFrameRect) {
            initialFrame = initialFrameRect;
            return this;
        }

        /** With a thumbnail, the image is decoded no larger than this view. */
        public LoadRequest useThumbnail(boolean useThumbnail) {
            this.useThumbnail = useThumbnail;
            return this;
        }

        public void execute(final LoadCallback callback) {
            final int maxSide = useThumbnail && getWidth() > 0
                    ? Math.max(getWidth(), getHeight()) : MAX_SIDE;
            final ContentResolver resolver = getContext().getContentResolver();
            EXECUTOR.execute(() -> {
                try {
                    Bitmap bitmap = decode(resolver, source, maxSide);
                    mainHandler.post(() -> {
                        shown = bitmap;
                        frame = initialFrame == null ? null : new RectF(initialFrame);
                        setImageBitmap(bitmap);
                        fitFrame();
                        callback.onSuccess();
                    });
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            });
        }
    }

    public class CropRequest {
        private final Uri source;

        CropRequest(Uri source) {
            this.source = source;
        }

        public void execute(final CropCallback callback) {
            if (shown == null || frame == null) {
                callback.onError(new IllegalStateException("No image is loaded"));
                return;
            }
            final RectF part = new RectF(frame);
            final int shownWidth = shown.getWidth();
            final ContentResolver resolver = getContext().getContentResolver();
            EXECUTOR.execute(() -> {
                try {
                    Bitmap full = decode(resolver, source, MAX_SIDE * 2);
                    float factor = full.getWidth() / (float) shownWidth;
                    Rect r = new Rect(Math.round(part.left * factor), Math.round(part.top * factor),
                            Math.round(part.right * factor), Math.round(part.bottom * factor));
                    r.intersect(0, 0, full.getWidth(), full.getHeight());
                    Bitmap cropped = Bitmap.createBitmap(full, r.left, r.top, r.width(), r.height());
                    mainHandler.post(() -> callback.onSuccess(cropped));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            });
        }
    }

    public class SaveRequest {
        private final Bitmap image;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

        SaveRequest(Bitmap image) {
            this.image = image;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat compressFormat) {
            format = compressFormat;
            return this;
        }

        public void execute(final Uri saveUri, final SaveCallback callback) {
            final ContentResolver resolver = getContext().getContentResolver();
            EXECUTOR.execute(() -> {
                try (OutputStream out = resolver.openOutputStream(saveUri)) {
                    // Quality is fixed at 90 here, while the library's SaveRequest lets
                    // compressQuality set it.
                    if (out == null || !image.compress(format, 90, out)) {
                        throw new IOException("Cannot write " + saveUri);
                    }
                    mainHandler.post(() -> callback.onSuccess(saveUri));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            });
        }
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return bitmap;
    }

    private float scale() {
        return getImageMatrix().mapRadius(1f);
    }

    /** Gives the frame the mode's ratio (largest centred frame if none), no smaller than the minimum, inside the image. */
    private void fitFrame() {
        if (shown == null) {
            return;
        }
        float w = shown.getWidth();
        float h = shown.getHeight();
        float maxW = Math.min(w, h * cropMode.ratioX / cropMode.ratioY);
        RectF f = frame == null ? new RectF(0, 0, w, h) : frame;
        float fw = frame == null ? maxW : Math.min(f.width(), maxW);
        if (getWidth() > 0 && fw * scale() < minFrameSizePx) {
            fw = Math.min(minFrameSizePx / scale(), maxW);
        }
        float fh = fw * cropMode.ratioY / cropMode.ratioX;
        frame = new RectF(f.centerX() - fw / 2, f.centerY() - fh / 2, f.centerX() + fw / 2, f.centerY() + fh / 2);
        moveFrame(0, 0);
    }

    private void moveFrame(float dx, float dy) {
        frame.offset(dx, dy);
        frame.offset(Math.max(0, -frame.left) - Math.max(0, frame.right - shown.getWidth()),
                Math.max(0, -frame.top) - Math.max(0, frame.bottom - shown.getHeight()));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitFrame();
    }

    /**
     * A touch only drags the frame here, while the library's view also lets the user resize the
     * frame from its corner handles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shown == null || frame == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveFrame((event.getX() - lastX) / scale(), (event.getY() - lastY) / scale());
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown == null || frame == null) {
            return;
        }
        RectF r = new RectF();
        getImageMatrix().mapRect(r, frame);
        r.offset(getPaddingLeft(), getPaddingTop());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), r.top, paint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        if (debug) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
            canvas.drawText(Math.round(frame.width()) + "x" + Math.round(frame.height()), r.left + 8, r.bottom - 8, paint);
        }
    }
}
