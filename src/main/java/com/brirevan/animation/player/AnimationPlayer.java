/*
 * Contract that AnimationLoader drives in a fixed order. attachTo binds the player to a container
 * first, then one parse method loads the source. Image assets, repeat settings, acceleration and
 * listeners follow before any playback call. Implementations either render through Lottie or
 * ignore every call.
 */
package com.brirevan.animation.player;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;

import java.io.InputStream;

/**
 * 动画解析器
 */
public interface AnimationPlayer {

    void attachTo(ViewGroup container, Context context);

    void play();

    void pause();

    void cancel();

    void resume();

    boolean isPaused();

    boolean isRunning();

    void setHardwareAcceleration(boolean useHardwareAcceleration);

    void setProgress(float progress);

    void parseUrl(String url);

    void parseJson(String jsonString);

    void parseInputStream(InputStream inputStream);

    void parseFile(String filePath);

    void addAnimatorListener(Animator.AnimatorListener animationListener);

    void addUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener);

    void setImageAssets(String imageAssetsFolder, int type);

    void setRepeatCount(int repeatCount);

    void setRepeatMode(int repeatMode);

    /**
     * 释放所有的资源
     */
    void onDestory();
}
