/*
 * Player that ignores every call and reports itself as neither paused nor running. AnimationLoader
 * falls back to it for any mode value other than MODE_LOTTIE or MODE_NONE, so the loader's callers
 * never need a null check. None of its methods touch the container, context, source or listeners
 * they receive, and it holds no state, so any call order is acceptable.
 */
package com.brirevan.animation.player;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;

import java.io.InputStream;

/**
 * 空的动画播放器
 */
public class EmptyAnimationPlayer implements AnimationPlayer {

    @Override
    public void attachTo(ViewGroup container, Context context) {

    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isPaused() {
        // Always false, because pause() records nothing.
        return false;
    }

    @Override
    public boolean isRunning() {
        // Always false, because play() starts nothing.
        return false;
    }

    @Override
    public void setHardwareAcceleration(boolean useHardwareAcceleration) {

    }

    @Override
    public void parseUrl(String url) {

    }

    @Override
    public void parseJson(String jsonString) {

    }

    @Override
    public void parseInputStream(InputStream inputStream) {

    }

    @Override
    public void parseFile(String filePath) {

    }

    @Override
    public void setProgress(float progress) {

    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener animationListener) {

    }

    @Override
    public void addUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {

    }

    @Override
    public void setImageAssets(String imageAssetsFolder, int type) {

    }

    @Override
    public void setRepeatCount(int repeatCount) {

    }

    @Override
    public void setRepeatMode(int repeatMode) {

    }

    /**
     * There is nothing to release, since attachTo added no view.
     */
    @Override
    public void onDestory() {

    }

}
