/*
 * Turns a touch on a round pad into a PTZ direction and draws that pad. A drag that leaves a small
 * dead zone around the center gives a code 1 to 4 from its stronger axis, which goes to the
 * listener on every down or move event; lifting or cancelling sends onEnd. Callers set a limit
 * code through setEnd, which equals the blocked direction plus 5. The code stays while the finger
 * keeps pushing that way and is dropped once the drag turns elsewhere. onDraw colours each arrow
 * from the current direction and limit, so every state change calls invalidate.
 */
package com.oblatix.realplay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The PTZ direction circle: dragging from its center turns the camera left (1), right (2), up (3)
 * or down (4) and lifting the finger stops it. The arrow being pressed is lit, and an arrow whose
 * end the camera reached (6 left, 7 right, 8 up, 9 down) turns red.
 */
public class PtzControlCircle extends View {

    /**
     * judgeDirection gets the direction code (1 to 4) and the raw touch point in view pixels, not
     * the offset from the center.
     */
    public interface onDirectionListener {
        void judgeDirection(int aged, float sx, float sy);

        void onEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onDirectionListener directionListener;
    /**
     * 0 while no arrow is pressed, otherwise 1 to 4 from the last move outside the dead zone.
     */
    private int direction;
    /**
     * 0 for no limit, otherwise a direction plus 5, so 6 matches direction 1.
     */
    private int end;

    public PtzControlCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirectionListener(onDirectionListener listener) {
        directionListener = listener;
    }

    /** Clears the lit arrow and any end. */
    public void setDragNone() {
        direction = 0;
        end = 0;
        invalidate();
    }

    public void setEnd(int end) {
        this.end = end;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The dead zone's radius is an eighth of the width: on a 200 px wide view, touches
                // within 25 px of the center neither change the direction nor call the listener.
                // The event is still consumed, so later moves keep arriving.
                if (Math.hypot(dx, dy) > getWidth() / 8f) {
                    // The larger offset wins and a tie goes horizontal: dx = -30, dy = 20 gives
                    // |dx| >= |dy| and dx < 0, so 1 (left); dx = 10, dy = 40 gives 4 (down).
                    direction = Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? 1 : 2) : (dy < 0 ? 3 : 4);
                    // The red limit survives only while the drag points at the blocked side: with
                    // end 6 (left), direction 1 keeps it and any other direction clears it.
                    if (end != direction + 5) {
                        end = 0;
                    }
                    if (directionListener != null) {
                        directionListener.judgeDirection(direction, event.getX(), event.getY());
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the pressed arrow is reset; end is kept, so a red arrow stays after the
                // finger lifts until setDragNone or setEnd changes it.
                direction = 0;
                invalidate();
                if (directionListener != null) {
                    directionListener.onEnd();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The disc fits the shorter side, so a non-square view still draws a circle.
        float r = Math.min(cx, cy);
        paint.setColor(Color.argb(160, 30, 30, 30));
        canvas.drawCircle(cx, cy, r, paint);
        for (int arrow = 1; arrow <= 4; arrow++) {
            // Red takes precedence over cyan, so a pressed arrow whose end was reached shows red.
            paint.setColor(end == arrow + 5 ? Color.RED : arrow == direction ? Color.CYAN : Color.WHITE);
            // Each arrow's unit vector with y growing downward: 1 is (-1, 0), 2 is (1, 0), 3 is
            // (0, -1), 4 is (0, 1).
            float ax = arrow == 1 ? -1 : arrow == 2 ? 1 : 0;
            float ay = arrow == 3 ? -1 : arrow == 4 ? 1 : 0;
            Path path = new Path();
            // The tip sits at 0.9 r along the arrow and the base at 0.6 r. Since exactly one of ax
            // and ay is nonzero, swapping them gives the perpendicular for the base corners at
            // plus and minus 0.2 r. For arrow 2 with r = 100, the corners are (cx+90, cy), (cx+60,
            // cy+20) and (cx+60, cy-20).
            path.moveTo(cx + ax * r * 0.9f, cy + ay * r * 0.9f);
            path.lineTo(cx + ax * r * 0.6f + ay * r * 0.2f, cy + ay * r * 0.6f + ax * r * 0.2f);
            path.lineTo(cx + ax * r * 0.6f - ay * r * 0.2f, cy + ay * r * 0.6f - ax * r * 0.2f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
