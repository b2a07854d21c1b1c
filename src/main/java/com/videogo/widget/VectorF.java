package com.videogo.widget;

import android.graphics.PointF;

/** A vector from start to end, also held as angle (radians) and length. */
public class VectorF {

    public float angle;
    public float length;
    public final PointF start = new PointF();
    public final PointF end = new PointF();

    public void calculateEndPoint() {
        end.x = (float) (Math.cos(angle) * length + start.x);
        end.y = (float) (Math.sin(angle) * length + start.y);
    }

    public void calculateAngle() {
        angle = (float) Math.atan2(end.y - start.y, end.x - start.x);
    }

    public void calculateLength() {
        length = (float) Math.hypot(end.x - start.x, end.y - start.y);
    }
}
