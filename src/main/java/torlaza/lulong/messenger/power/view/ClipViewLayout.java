/*
 * The picture's placement lives in one Matrix that dragging, pinching, fitting and size changes
 * all modify. After each change, applyMatrix() corrects the matrix so the picture covers the
 * square frame, then hands it to the child ImageView. onSizeChanged sets the frame and the mask,
 * and fit() runs both there and in setImageSrc, so the picture is fitted by whichever of the two
 * happens last. clip() redraws the bitmap with the same matrix, shifted by the frame's corner, so
 * the result matches what the screen shows.
 */
package torlaza.lulong.messenger.power.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

import torlaza.lulong.messenger.power.util.ImageUtil;

/**
 * Shows a picture under a dimmed mask with a round window in the middle. One finger moves the
 * picture, two fingers zoom it; the picture always covers the window. clip() returns the square
 * around the window.
 */
public class ClipViewLayout extends FrameLayout {
    /**
     * Child that shows the bitmap; the MATRIX scale type makes it draw through mMatrix alone.
     */
    private final ImageView mImageView;
    /**
     * Maps bitmap pixels to view pixels and is the only record of zoom and pan.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Square window, 80% of the view's shorter side and centred; the round hole and the border
     * circle sit inside it.
     */
    private final RectF mFrame = new RectF();
    /**
     * The whole view with a circular hole; it is filled under EVEN_ODD so that only the area
     * outside the circle is dimmed.
     */
    private final Path mMask = new Path();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    /**
     * Midpoint of the fingers at the last touch event, and how many fingers made it.
     */
    private float mLastX, mLastY;
    private int mLastPointers;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMaskPaint.setColor(0xaa000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                // Scaling about the fingers' focus keeps the point under them fixed; applyMatrix
                // then restores coverage if the pinch zoomed out too far.
                mMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Shows the picture file at path, fitted to cover the window. An unreadable file leaves the
     * view empty.
     */
    public void setImageSrc(String path) {
        try {
            mBitmap = ImageUtil.revitionImageSize(path);
        } catch (IOException e) {
            e.printStackTrace();
            mBitmap = null;
        }
        mImageView.setImageBitmap(mBitmap);
        // Does nothing until onSizeChanged has set the frame; that later call fits the picture
        // instead.
        fit();
    }

    /**
     * The part of the picture inside the window's square, at screen size; null without a
     * picture.
     */
    public Bitmap clip() {
        // An empty frame means the view has not been sized yet.
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        // The output side equals the frame's side in view pixels, so zooming never changes the
        // result's size, only how much of the picture falls inside it.
        int size = Math.round(mFrame.width());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifts the origin so the frame's top-left corner lands at (0, 0); applying mMatrix after
        // that draws the bitmap exactly where it sits on screen.
        canvas.translate(-mFrame.left, -mFrame.top);
        canvas.concat(mMatrix);
        canvas.drawBitmap(mBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1080 by 1920 view gives a side of 864 and a frame from (108, 528) to (972,
        // 1392).
        float side = Math.min(w, h) * 0.8f;
        mFrame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        mMask.reset();
        mMask.setFillType(Path.FillType.EVEN_ODD);
        mMask.addRect(0, 0, w, h, Path.Direction.CW);
        mMask.addCircle(mFrame.centerX(), mFrame.centerY(), side / 2, Path.Direction.CW);
        fit();
    }

    private void fit() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        // The larger ratio makes the bitmap's shorter side fill the frame; e.g. a 1000 by 500
        // bitmap in an 864 frame takes max(0.864, 1.728) = 1.728.
        float scale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        // Centres the scaled bitmap on the frame.
        mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2,
                mFrame.centerY() - mBitmap.getHeight() * scale / 2);
        applyMatrix();
    }

    /**
     * Keeps the window covered by the picture, then shows the matrix.
     */
    private void applyMatrix() {
        if (mBitmap == null) {
            return;
        }
        // Maps the bitmap's bounds through the matrix to find where the picture lies on screen
        // now.
        RectF r = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(r);
        // Zoomed out too far: scales up about the frame centre just enough to cover it, then
        // remaps the bounds for the pan check below.
        if (r.width() < mFrame.width() || r.height() < mFrame.height()) {
            float s = Math.max(mFrame.width() / r.width(), mFrame.height() / r.height());
            mMatrix.postScale(s, s, mFrame.centerX(), mFrame.centerY());
            r.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(r);
        }
        // If one edge of the picture has moved inside the frame, the picture is shifted back by
        // the gap; e.g. a left edge at 120 with the frame's left at 108 gives dx = -12.
        float dx = r.left > mFrame.left ? mFrame.left - r.left : r.right < mFrame.right ? mFrame.right - r.right : 0;
        float dy = r.top > mFrame.top ? mFrame.top - r.top : r.bottom < mFrame.bottom ? mFrame.bottom - r.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Mask and border are drawn after the children so they sit on top of the picture.
        canvas.drawPath(mMask, mMaskPaint);
        canvas.drawCircle(mFrame.centerX(), mFrame.centerY(), mFrame.width() / 2, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, and the pan code below still runs, so a pinch
        // also moves the picture along with the fingers' midpoint.
        mScaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifting finger is still in the event; skipping its index makes
        // the midpoint match the fingers that remain.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int pointers = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                pointers++;
            }
        }
        if (pointers > 0) {
            x /= pointers;
            y /= pointers;
        }
        // The fingers' midpoint drags the picture; a finger going down or up only moves the
        // midpoint, so it does not make the picture jump.
        if (action == MotionEvent.ACTION_MOVE && pointers == mLastPointers) {
            mMatrix.postTranslate(x - mLastX, y - mLastY);
            applyMatrix();
        }
        mLastX = x;
        mLastY = y;
        // A finished gesture leaves a count of 0; the next ACTION_DOWN records its own midpoint
        // and count before any move uses them.
        mLastPointers = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : pointers;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
