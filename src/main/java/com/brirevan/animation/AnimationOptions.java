/*
 * Mutable settings shared in one package: AnimationLoader.Builder fills them and AnimationLoader
 * reads them once to configure its player. The defaults are Lottie mode, no repeat, restart repeat
 * mode and acceleration on; resType 0 means no source.
 */
package com.brirevan.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * lottie 动画配置类
 */
class AnimationOptions {
    int mode = AnimationLoader.MODE_LOTTIE;
    int resType;
    String jsonString;
    String url;
    String filePath;
    String imageAssetsFolder;
    InputStream inputStream;
    ImageView.ScaleType scaleType;
    int repeatCount = 0;
    int repeatMode = ValueAnimator.RESTART;
    boolean hardwareAcceleration = true;
    Animator.AnimatorListener animatorListener;
    ValueAnimator.AnimatorUpdateListener updateListener;

    Context mContext;
    ViewGroup container;
}
