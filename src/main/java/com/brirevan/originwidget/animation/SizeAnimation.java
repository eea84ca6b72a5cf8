/*
 * Animates a view's layout width and height from the size it has when the animation starts to a
 * fixed target, while pinning its screen position. The framework calls initialize first, which
 * records the start size, then applyTransformation on each frame; that method interpolates both
 * sizes, restores the X and Y captured on the first frame, and requests layout.
 */
package com.brirevan.originwidget.animation;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SizeAnimation extends Animation {
    int startHeight;
    int targetHeight;
    int startWidth;
    int targetWidth;
    View view;
    Pair<Float,Float> savedPosition;

    public SizeAnimation(View view, int toHeight, int toWidth) {
        this.view = view;
        this.targetHeight = toHeight;
        this.targetWidth = toWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend: start 100, target 300, interpolatedTime 0.25 gives 100 + (int)(200 * 0.25)
        // = 150.
        view.getLayoutParams().height = startHeight + (int) ((targetHeight - startHeight) * interpolatedTime);
        view.getLayoutParams().width = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
        // 记录初始位置，动画过程中保持位置不变
        if(savedPosition == null){
            savedPosition = new Pair<>(view.getX(),view.getY());
        }
        view.setX(savedPosition.first);
        view.setY(savedPosition.second);
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        startHeight = height;
        startWidth = width;
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
