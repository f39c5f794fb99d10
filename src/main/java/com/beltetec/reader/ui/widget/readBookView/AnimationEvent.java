package com.beltetec.reader.ui.widget.readBookView;

/**
 * One touch point handed from ReadBookView to its AnimationRender.
 */
public class AnimationEvent {
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_MOVE = 1;
    public static final int ACTION_UP = 2;

    int mAction;
    float mX;
    float mY;

    /**
     * @param action ACTION_DOWN (0), ACTION_MOVE (1) or ACTION_UP (2)
     */
    public static AnimationEvent getEvent(int action, float x, float y) {
        AnimationEvent event = new AnimationEvent();
        event.mAction = action;
        event.mX = x;
        event.mY = y;
        return event;
    }
}
