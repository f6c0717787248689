/*
 * Divides its height into 27 equal cells, one per label, draws each label centred in its cell, and
 * maps a touch's y to a cell index. The listener fires only when the finger enters a different
 * cell. Lifting or cancelling the touch clears the last cell, so touching the same letter again
 * reports it again.
 */
package torlaza.lulong.messenger.power.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z and # index bar. Touching or sliding over a letter reports it to the listener.
 */
public class LetterView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface CharacterClickListener {
        void clickCharacter(String character);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharacterClickListener mListener;
    /**
     * Cell last reported during the current touch; -1 between touches.
     */
    private int mLastIndex = -1;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCharacterListener(CharacterClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a bar 540 px high gives 20 px per cell, and 14 px text when the view is at
        // least 20 px wide.
        float cell = (float) getHeight() / LETTERS.length;
        mPaint.setTextSize(Math.min(cell, getWidth()) * 0.7f);
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits 20% of a cell above the cell's bottom edge.
            canvas.drawText(LETTERS[i], x, cell * (i + 1) - cell * 0.2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: y = 250 on a 540 px bar gives 250 / 540 * 27 = 12.5, so index 12, which
                // is M.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // Clamps the index so that a finger slid above or below the bar still reports A or
                // #.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != mLastIndex) {
                    mLastIndex = index;
                    if (mListener != null) {
                        mListener.clickCharacter(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lets any click listener and accessibility services see the tap.
                performClick();
                mLastIndex = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mLastIndex = -1;
                break;
        }
        return true;
    }
}
