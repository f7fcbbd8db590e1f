/*
 * Draws a circular gauge: a white inner disc, two wave layers clipped to it whose height is
 * mShowProgress, a ring in the level colour, and the rounded percentage. Two ValueAnimators only
 * update mWaveShift and mShowProgress and call invalidate, and onDraw rebuilds the picture from
 * those fields on each frame. The wave runs while the view is attached, and both animators are
 * cancelled on detach.
 */
package com.seltetix.clear.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * 圆形的水波球：水位是进度（0 - 1，内存使用率），中间写百分比，外面一圈圆环。
 * 水位到 0.6 变橙色，到 0.8 变红色。
 */
public class WaveView extends View {
    private static final int COLOR_NORMAL = Color.parseColor("#0CEDB0");
    private static final int COLOR_WARN = Color.parseColor("#FF9C53");
    private static final int COLOR_DANGER = Color.parseColor("#FF3636");

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset and reused on every frame rather than allocated in onDraw.
     */
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    /**
     * 目标进度
     */
    private float mProgress = 0f;
    /**
     * 画出来的进度，动画时从 0 涨到 mProgress
     */
    private float mShowProgress = 0f;
    /**
     * 波浪横向移动的相位，0 - 1 为一个波长
     */
    private float mWaveShift = 0f;
    /**
     * Raw pixels, not dp. A width of 0 hides the ring and lets the water fill the whole circle.
     */
    private int mRingWidth = 5;

    private ValueAnimator waveAnimator;
    private ValueAnimator progressAnimator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * 直接显示这个进度（0 - 1），超出范围的会被截到 0 - 1
     */
    public void setProgress(float progress) {
        // Cancelled first so a running rise cannot overwrite mShowProgress on its next frame.
        cancelProgressAnim();
        mProgress = clamp(progress);
        mShowProgress = mProgress;
        invalidate();
    }

    /**
     * 水位从 0 涨到这个进度（0 - 1）
     */
    public void setProgressWithAnim(float progress) {
        cancelProgressAnim();
        mProgress = clamp(progress);
        // The rise always starts from empty, not from the current level. For 0.7 the level climbs
        // from 0 to 0.7 over 1000 ms, slowing near the end.
        progressAnimator = ValueAnimator.ofFloat(0f, mProgress);
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShowProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.start();
    }

    /**
     * 让波浪（重新）开始流动
     */
    public void setStartWaveAnim() {
        // Stopping the old animator first keeps repeated calls from leaving two running.
        stopWaveAnim();
        // One 0 to 1 cycle is one wavelength, so the wave moves one full width every 1500 ms at a
        // constant speed. The jump from 1 back to 0 is invisible because the sine repeats.
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(1500);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveShift = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        waveAnimator.start();
    }

    /**
     * 外圈圆环的宽度（像素）
     */
    public void setmRingWidth(int ringWidth) {
        mRingWidth = Math.max(0, ringWidth);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setStartWaveAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both animators are cancelled so no frames are requested after the view leaves the
        // window.
        stopWaveAnim();
        cancelProgressAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Nothing to draw until layout gives the view a size.
        if (w == 0 || h == 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        float radius = Math.min(w, h) / 2f;
        // The ring sits inside the circle. For a 200 by 200 view with ring width 5, radius is 100
        // and the water circle is 95.
        float innerRadius = radius - mRingWidth;
        // The colour follows the target mProgress, not the animated level, so during a rise to 0.9
        // the water is red from the first frame.
        int color = getLevelColor(mProgress);

        canvas.drawCircle(cx, cy, innerRadius, bgPaint);

        // The water: two sine waves, the back one lighter and half a wavelength ahead, clipped to
        // the inner circle.
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, innerRadius, Path.Direction.CW);
        // The clip trims the wave shapes, which span a square, down to the inner circle.
        canvas.clipPath(clipPath);
        // Water top in pixels: progress 0 puts it at the circle's bottom and 1 at its top. With cy
        // 100 and inner radius 95, progress 0.5 gives 100.
        float top = cy + innerRadius - 2 * innerRadius * mShowProgress;
        // Wave height is 6% of the inner radius, about 5.7 px at radius 95.
        float amplitude = innerRadius * 0.06f;
        wavePaint.setColor(color);
        // setColor also sets alpha, so the alpha is applied after it; the back wave uses 90 of
        // 255.
        wavePaint.setAlpha(90);
        drawWave(canvas, cx - innerRadius, cx + innerRadius, top, amplitude, mWaveShift + 0.5f, cy + innerRadius);
        wavePaint.setAlpha(255);
        drawWave(canvas, cx - innerRadius, cx + innerRadius, top, amplitude, mWaveShift, cy + innerRadius);
        canvas.restore();

        if (mRingWidth > 0) {
            ringPaint.setColor(color);
            ringPaint.setStrokeWidth(mRingWidth);
            // A stroke is centred on its path, so radius minus half the width keeps the ring
            // inside the view. With radius 100 and width 5 the path is at 97.5 and the stroke
            // spans 95 to 100.
            canvas.drawCircle(cx, cy, radius - mRingWidth / 2f, ringPaint);
        }

        textPaint.setTextSize(innerRadius * 0.55f);
        // Shows the animated level rounded to a whole percent, so 0.456 reads 46%.
        String text = Math.round(mShowProgress * 100) + "%";
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean from cy centres the
        // glyphs vertically on the circle.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    private void drawWave(Canvas canvas, float left, float right, float top, float amplitude, float shift, float bottom) {
        // One wavelength spans the inner diameter, so exactly one crest and one trough cross the
        // circle.
        float waveLength = right - left;
        wavePath.reset();
        // The path runs from bottom-left along the curve, sampled every 2 px, then to bottom-right
        // and closes, filling everything below the wave.
        wavePath.moveTo(left, bottom);
        for (float x = left; x <= right; x += 2) {
            double angle = 2 * Math.PI * ((x - left) / waveLength + shift);
            wavePath.lineTo(x, top + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(right, bottom);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }

    private static int getLevelColor(float progress) {
        // Thresholds are inclusive: 0.6 is orange and 0.8 is red.
        if (progress >= 0.8f) {
            return COLOR_DANGER;
        } else if (progress >= 0.6f) {
            return COLOR_WARN;
        }
        return COLOR_NORMAL;
    }

    private static float clamp(float progress) {
        return Math.max(0f, Math.min(1f, progress));
    }

    private void stopWaveAnim() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
    }

    private void cancelProgressAnim() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }
}
