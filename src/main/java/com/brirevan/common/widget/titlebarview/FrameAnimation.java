/*
 * Plays a frame-by-frame animation by setting a view's background to each resource id of an array
 * in turn. startFrameAnimation sets the running flag and schedules frame 0; each scheduled task
 * shows its frame and then schedules the next one on the same view after the per-frame delay. Only
 * one task is pending at a time, and it is kept so stopFrameAnimation can remove it. After the
 * last frame the chain either loops back to frame 0 or clears the running flag, and the optional
 * listener is told at start, repeat and end.
 */
package com.brirevan.common.widget.titlebarview;

import android.view.View;

/**
 * @notice: 实现序列帧动画
 */

public class FrameAnimation {
    //控件
    private View mImageView;
    //播放的图片的ResourceId数组
    private int[] mFrameRess;
    private int[] mDurations;
    private int mDelay;
    //最后一帧index
    private int mLastFrame;
    //每帧时长
    private int mDuration;
    //是否重复执行
    private boolean mIsRepeat;
    private boolean mNext;
    //运行状态
    private boolean isRunning;

    /**
     * Optional; every callback site checks it for null, so playback works without one.
     */
    private AnimationListener mAnimationListener;
    //当前待执行的帧任务
    private Runnable runnable;

    interface AnimationListener {
        //开始回调
        void onAnimationStart();
        //重复运行回调
        void onAnimationRepeat();
        //结束回调
        void onAnimationEnd();
    }

    /**
     * @param imageView
     *            动画容器
     * @param frameRes
     *            动画资源ID数组
     * @param duration
     *            每帧时长
     * @param isRepeat
     *            是否需要循环播放
     */
    public FrameAnimation(View imageView, int[] frameRes, int duration,
                          boolean isRepeat) {
        mImageView = imageView;
        mFrameRess = frameRes;
        mDuration = duration;
        // Index that ends a pass, e.g. 12 frames gives 11, the frame after which the chain loops
        // or stops.
        mLastFrame = frameRes.length - 1;
        mIsRepeat = isRepeat;
    }

    /**
     * 开始播放
     *
     */
    public void startFrameAnimation() {
        isRunning = true;
        // The first frame appears only after one full mDuration, because play posts with a delay
        // rather than running at once.
        play(0);
    }

    /**
     * 停止播放
     *
     */
    public void stopFrameAnimation() {
        isRunning = false;
        if (runnable != null) {
            // Removing the single pending task ends the chain, since each task posts its successor
            // only when it runs.
            mImageView.removeCallbacks(runnable);
        }
    }

    /**
     * @param frameIndex
     *            当前应该播放的是第几帧
     */
    private void play(final int frameIndex) {

        // Each call overwrites runnable with the newest task, which is the one stopFrameAnimation
        // must cancel.
        runnable = new Runnable() {
            @Override
            public void run() {
                // 回调动画动作开始。
                if (frameIndex == 0 && mAnimationListener != null) {
                    mAnimationListener.onAnimationStart();
                }

                // 更新图像。
                mImageView.setBackgroundResource(mFrameRess[frameIndex]);

                // 回调动画动作重复。
                if (frameIndex == mLastFrame) {
                 // 是否循环播放。
                        if (mIsRepeat) {
                        if (mAnimationListener != null) {
                            mAnimationListener.onAnimationRepeat();
                        }
                        // 循环播放第一帧。
                        play(0);
                    } else {
                        // 停止播放。
                        isRunning = false;
                        if (mAnimationListener != null) {
                            mAnimationListener.onAnimationEnd();
                        }
                    }
                } else {
                    // 继续播放下一帧
                    play(frameIndex + 1);
                }
            }
        };

        // Runs on the view's UI thread after mDuration ms; at 100 ms and 10 frames one pass takes
        // about one second.
        mImageView.postDelayed(runnable, mDuration);
    }

    /**
     * @param animationListener
     *            设置动画帧完成监听器
     */
    public void setAnimationListener(AnimationListener animationListener) {
        mAnimationListener = animationListener;
    }

    public boolean isRunning(){
     return isRunning;
    }
}
