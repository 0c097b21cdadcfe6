// Replacement for the collage views library, which no registry reached here serves: one finger
// drags the touched view, two fingers scale it by their spread and turn it by their angle.
package com.thuytrinh.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    private float startSpread, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                remember(event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpread = spread(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is now.
                remember(event, event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpread > 0) {
                        // The scale has no bounds here, unlike the library's listener, which keeps
                        // it between its minimum and maximum scale.
                        view.setScaleX(startScale * spread(event) / startSpread);
                        view.setScaleY(view.getScaleX());
                    }
                    // The turn since the second finger came down, taken the short way round.
                    float turn = (angle(event) - startAngle + 540) % 360 - 180;
                    view.setRotation(startRotation + turn);
                } else {
                    view.setX(view.getX() + event.getRawX() - lastX);
                    view.setY(view.getY() + event.getRawY() - lastY);
                    remember(event, 0);
                }
                break;
        }
        return true;
    }

    private void remember(MotionEvent event, int pointerIndex) {
        lastX = event.getRawX(pointerIndex);
        lastY = event.getRawY(pointerIndex);
    }

    // Screen coordinates, so that the view's own scale and turn do not feed back into the gesture.
    private static float spread(MotionEvent event) {
        return (float) Math.hypot(event.getRawX(0) - event.getRawX(1), event.getRawY(0) - event.getRawY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY(0) - event.getRawY(1), event.getRawX(0) - event.getRawX(1)));
    }
}
