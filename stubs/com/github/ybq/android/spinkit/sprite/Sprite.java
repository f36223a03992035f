/*
 * Stand-in for SpinKit's Sprite: an animated drawable. Each sprite in the style package draws
 * its own number of dots or squares around the centre, pulsing as the animation runs.
 */
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Each style here only picks a count and a shape, and all draw the same ring of dots or squares
 * that turns and pulses once every 1200 ms, whereas SpinKit's own sprites each draw a distinct
 * animation.
 */
public abstract class Sprite extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int count;
    private final boolean square;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;

    protected Sprite(int count, boolean square) {
        this.count = count;
        this.square = square;
        paint.setColor(0xFFFFFFFF);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        float orbit = count == 1 ? 0f : radius * 0.6f;
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * ((double) i / count + fraction);
            float x = b.exactCenterX() + (float) (orbit * Math.cos(angle));
            float y = b.exactCenterY() + (float) (orbit * Math.sin(angle));
            float size = (count == 1 ? radius : radius * 0.3f) * (0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * (fraction + (double) i / count))));
            if (square) {
                canvas.drawRect(x - size, y - size, x + size, y + size, paint);
            } else {
                canvas.drawCircle(x, y, size, paint);
            }
        }
    }

    @Override
    public void start() {
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
