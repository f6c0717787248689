/*
 * Draws a circular progress arc in the middle of the view: setProgress stores a value and asks for
 * a redraw, and onDraw turns that value into the sweep of a rounded, anti-aliased stroke. The
 * arc's bounding square is fixed at 200 by 200 pixels around the view's centre, so it does not
 * grow or shrink with the view's size.
 */
package torlaza.lulong.messenger.power.wristbands.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View{
    /**
     * Read by onDraw as a sweep scale: 100 gives the full 270-degree arc, and larger values sweep
     * further.
     */
    float progress = 0;
    /**
     * Reused on every draw, so onDraw allocates nothing while the arc is being drawn.
     */
    RectF arcRectF = new RectF();
    private Paint paintProgress = new Paint();
    private Paint paintSecondaryProgress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintProgress.setStrokeWidth(10);
        paintProgress.setStyle(Paint.Style.STROKE);
        paintProgress.setStrokeCap(Paint.Cap.ROUND);
        paintProgress.setColor(Color.parseColor("#4cfefb"));
        paintProgress.setAntiAlias(true);
        paintSecondaryProgress = new Paint();
        paintSecondaryProgress.setStrokeWidth(20);
        paintSecondaryProgress.setColor(Color.parseColor("#49aceb"));
        paintSecondaryProgress.setAntiAlias(true);
    }

    /**
     * Return the current progress
     *
     * @return the current progress
     */
    public float getProgress() {
        return this.progress;
    }

    /**
     * <p>
     * Set the current progress to the specified value.
     * </p>
     *
     * @param progress the new progress
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // invalidate schedules a redraw, so the new value shows on the next frame.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division runs before the cast, so an odd width of 301 gives a centre of 150, not
        // 150.5.
        float cx = (float) (getWidth() / 2);
        float cy = (float) (getHeight() / 2);
        float left = cx - 100F;
        float top = cy - 100F;
        float right = cx + 100F;
        float bottom = cy + 100F;
        // For example, progress 50 gives a sweep of 50 * 2.7 = 135 degrees, so the arc runs from
        // the lower left to straight up.
        arcRectF.set(left, top, right, bottom);
        // 270-degree arc starting at 135 degrees, scaled by progress
        canvas.drawArc(arcRectF, 135, progress * 2.7f, false, paintProgress);
    }
}
