/*
 * Rotates the hand image on the network test screen each time the test button is tapped, by a
 * sweep angle derived from a speed value. getViewbinding creates the handler and the repeating
 * runnable, initParameters picks up the hand view and styles the bars, and setClick wires the
 * button. Each tap starts another round of MRunnable, which reposts itself every 500 ms until the
 * tap counter reaches maxCount; onDestroy removes it from the handler. getRealVelocity turns the
 * speed into degrees and startAnimation applies them around a pivot near the bottom of the hand
 * image.
 */
package com.seltetix.clear.ui.deep_clean.net_test;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityNetTestBinding;

public class ActivityNetTest extends BaseActivity<ActivityNetTestBinding> {
    private ImageView iv_mHand;
    private Handler handler;
    private ObjectAnimator mRotateAnimation;
    private MRunnable runnable;
    boolean isDone = false;
    /**
     * Tap count at which MRunnable stops reposting itself.
     */
    private int maxCount = 10;
    /**
     * Number of taps so far; it sets the speed passed to startAnimation and drives the repost
     * check in MRunnable.
     */
    private int count = 0;
    boolean isEnd = false;
    private static final String TAG = "网络测试";

    @Override
    public ActivityNetTestBinding getViewbinding() {
        // The no-argument Handler posts to the looper of the thread that creates it, so the
        // runnable runs on that thread.
        handler = new Handler();
        runnable = new MRunnable();
        return ActivityNetTestBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        iv_mHand = viewBinding.ivMHand;
        ImmersionBar.with(this).statusBarColor(R.color.color_1477FF)
                .fitsSystemWindows(true).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.deep_wlcs));

    }

    @Override
    public void setClick() {
        viewBinding.btTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting with zero delay starts a new round of the self-reposting runnable on
                // every tap.
                handler.postDelayed(runnable, 0);
                // The value is 100 plus 5 per earlier tap. The first tap gives 100, which maps to
                // 136 degrees. The second gives 105, which maps to 138.
                startAnimation(count * 5 + 100);
                count++;
            }
        });
    }

    /**
     * Reschedules itself every 500 ms while fewer than maxCount taps have happened; once count
     * reaches 10, the next run posts nothing and that chain ends.
     */
    class MRunnable implements Runnable {

        @Override
        public void run() {
            if (count < maxCount) {
                handler.postDelayed(this, 500);
            }
        }
    }


    /**
     * Maps a speed to a sweep in whole degrees. 1000 and above clamp to 270, and 0 or less gives
     * 0. For example, 300 gives 180 + 100/60*9 = 195, and 600 gives 225 + 9 = 234.
     */
    private int getRealVelocity(float velocity) {
        float finalVelocity = 0;
        if (velocity >= 1000.0f) {
            finalVelocity = 270.0f;
        } else if (velocity > 500.0f) {
            finalVelocity = 225.0f + (velocity - 500.0f) / 100.0f * 9;
        } else if (velocity > 200.0f) {
            finalVelocity = 180.0f + (velocity - 200.0f) / 60.0f * 9;
        } else if (velocity > 100.0f) {
            // Blends linearly from about 136.4 at 100 to exactly 180 at 200, so this band meets
            // the bands on either side without a jump.
            finalVelocity = 100.0f / 6.6f * 9.0f + (velocity - 100.0f) / 100.0f * (180.0f - 100.0f / 6.6f * 9.0f);
        } else if (velocity > 50.0f) {
            finalVelocity = velocity / 6.6f * 9.0f;
        } else if (velocity > 20.0f) {
            finalVelocity = velocity / 5.0f * 9.0f;
        } else if (velocity > 0) {
            finalVelocity = velocity / 4.0f * 9.0f;
        }
        // The cast truncates toward zero, so 136.36 becomes 136.
        int returnV = (int) (finalVelocity);
        Log.e(TAG,"speed = " + velocity + " || velocity = " + finalVelocity + " || (int)velocity = "+ returnV);
        return returnV;
    }

    /**
     * The parameter is a speed and hides the count field inside this method.
     */
    private void startAnimation(int count) {
        int velocity = getRealVelocity(count);
        // The pivot is the horizontal centre, 84 % of the way down, so the image turns about a
        // point near its bottom.
        final float poivtx = iv_mHand.getWidth() * 0.5f;
        float poivty = iv_mHand.getHeight() * 0.84f;
        iv_mHand.setPivotX(poivtx);
        iv_mHand.setPivotY(poivty);
        iv_mHand.invalidate();
        if (mRotateAnimation == null) {
            // 225 degrees equals -135, so the largest sweep of 270 ends at 495, which is +135; the
            // swing is symmetric about 0 degrees.
            int startAngle = 360 - 135;
            mRotateAnimation = ObjectAnimator.ofFloat(iv_mHand, "rotation", startAngle, startAngle + velocity);
        } else {
            // Later taps reuse the animator. Old listeners are removed so only one re-aims it, and
            // on each frame that listener resets the range to run from the current angle to 225
            // plus the new sweep.
            mRotateAnimation.removeAllUpdateListeners();
            mRotateAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float angle = (Float) animation.getAnimatedValue();

                    int startAngle = 360 - 135;
                    mRotateAnimation.setFloatValues(angle, startAngle + velocity);
                }
            });
        }
        // A 10 ms linear run makes each move near-instant.
        mRotateAnimation.setDuration(10);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lin);
        mRotateAnimation.start();

    }

    @Override
    protected void onDestroy() {
        // Drops pending posts of the runnable so the repost chain does not outlive the activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void startWork() {

    }
}
