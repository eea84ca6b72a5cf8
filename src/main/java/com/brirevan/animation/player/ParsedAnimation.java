/*
 * Result of unpacking a zip animation: the composition from its JSON entry and the bitmaps from
 * its png entries. The bitmaps are keyed by the part of each entry name after the last slash. The
 * map starts empty rather than null.
 */
package com.brirevan.animation.player;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieComposition;

import java.util.HashMap;

/**
 * 用于存动画的
 */
public class ParsedAnimation {
    LottieComposition composition;
    HashMap<String, Bitmap> imageBitmaps = new HashMap<>();

    public LottieComposition getComposition() {
        return composition;
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public HashMap<String, Bitmap> getImageBitmaps() {
        return imageBitmaps;
    }

    public void setImageBitmaps(HashMap<String, Bitmap> imageBitmaps) {
        this.imageBitmaps = imageBitmaps;
    }
}
