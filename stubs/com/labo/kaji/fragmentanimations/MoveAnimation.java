// Stand-in for the fragmentanimations library (com.labo.kaji.fragmentanimations): a fragment
// transition that slides the view in from, or out to, one side (UP, DOWN, LEFT, RIGHT) by its own size.
package com.labo.kaji.fragmentanimations;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MoveAnimation extends Animation {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private final int mDirection;
    private final boolean mEnter;
    private int mWidth;
    private int mHeight;

    public static MoveAnimation create(int direction, boolean enter, long duration) {
        MoveAnimation animation = new MoveAnimation(direction, enter);
        animation.setDuration(duration);
        return animation;
    }

    public MoveAnimation(int direction, boolean enter) {
        mDirection = direction;
        mEnter = enter;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mWidth = width;
        mHeight = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Entering runs from the off-screen side to 0; leaving runs from 0 to that side.
        float fraction = mEnter ? 1f - interpolatedTime : interpolatedTime;
        float dx = 0f;
        float dy = 0f;
        switch (mDirection) {
            case UP:
                dy = -mHeight * fraction;
                break;
            case DOWN:
                dy = mHeight * fraction;
                break;
            case LEFT:
                dx = -mWidth * fraction;
                break;
            case RIGHT:
                dx = mWidth * fraction;
                break;
        }
        t.getMatrix().setTranslate(dx, dy);
    }
}
