// Stand-in for com.ethanhua.skeleton.ViewSkeletonScreen (ethanhua Skeleton, not served): puts a
// placeholder layout in the place of a view, optionally with a moving shimmer band, until hide().
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final Builder builder;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
        this.actualView = builder.view;
    }

    private void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null) {
            return;
        }
        Context context = actualView.getContext();
        View layout = LayoutInflater.from(context).inflate(builder.layoutRes, parent, false);
        // The library draws the shimmer through a ShimmerLayout from the shimmerlayout library and
        // defaults to its own shimmer colour; this stub draws its own band in ShimmerFrame, and
        // colorRes starts at 0, so a colour must be set before show() while shimmer is on.
        skeletonView = builder.shimmer
                ? new ShimmerFrame(context, layout, ContextCompat.getColor(context, builder.colorRes),
                builder.duration, builder.angle)
                : layout;
        int index = parent.indexOfChild(actualView);
        ViewGroup.LayoutParams params = actualView.getLayoutParams();
        parent.removeView(actualView);
        parent.addView(skeletonView, index, params);
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            parent.removeView(skeletonView);
            parent.addView(actualView, index, skeletonView.getLayoutParams());
        }
        if (skeletonView instanceof ShimmerFrame) {
            ((ShimmerFrame) skeletonView).animator.cancel();
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private boolean shimmer = true;
        private int duration = 1000;
        private int colorRes;
        private int angle = 20;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** A colour resource id: the colour of the shimmer band. */
        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Holds the placeholder layout and sweeps a tilted band of the shimmer colour across it. */
    private static class ShimmerFrame extends FrameLayout {
        private final Paint paint = new Paint();
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private final int color;
        private final int angle;

        ShimmerFrame(Context context, View content, int color, int duration, int angle) {
            super(context);
            this.color = color;
            this.angle = angle;
            addView(content);
            setWillNotDraw(false);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> invalidate());
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int width = getWidth();
            if (width == 0) {
                return;
            }
            float band = width / 3f;
            float x = -band + (width + band) * (Float) animator.getAnimatedValue();
            paint.setShader(new LinearGradient(x, 0, x + band, 0,
                    new int[]{Color.TRANSPARENT, color, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.rotate(angle, width / 2f, getHeight() / 2f);
            canvas.drawRect(-width, -getHeight(), 2 * width, 2 * getHeight(), paint);
            canvas.restore();
        }
    }
}
