/*
 * Spins a view one full turn around its vertical axis for 1.5 seconds, slowing toward the end. The
 * pivot is placed at the view centre, taken from the size passed to initialize.
 */
package com.obmelia.business.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * 沿着Y镜像翻转
 * Usage ：
 * MyYAnimation rotateAnimation =  new MyYAnimation();
 * img.startAnimation(rotateAnimation);
 */
public class MyYAnimation extends Animation {

        Camera camera = new Camera();
        int centerX;
        int centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = width/2;
            centerY = height/2;
            // These are set in initialize, so they replace any duration or interpolator the caller
            // set before the animation starts.
            setDuration(1500);
            setInterpolator(new DecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            // Save and restore keep each frame's rotation from building on the previous frame; at
            // interpolatedTime 0.5 the view is turned exactly 180 degrees.
            camera.save();

            camera.rotateY(interpolatedTime * 360);
            camera.getMatrix(matrix);

            // Shifting by the negative centre before the rotation and back after it makes the turn
            // pivot on the view centre instead of the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

            camera.restore();
        }
}
