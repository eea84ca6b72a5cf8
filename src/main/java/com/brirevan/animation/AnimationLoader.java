/*
 * Builds and drives an animation from a builder's settings: AnimationLoader.Builder writes every
 * choice into one AnimationOptions, and build() hands it to the private constructor, which
 * configures a player at once. The mode picks the AnimationPlayer implementation: Lottie, a no-op
 * None player, or an Empty player for any other value. The player is then given its container, one
 * source, image assets, repeat settings, hardware acceleration and listeners, in that order. After
 * build, the public control methods only forward to that single player, so play() must still be
 * called to start.
 */
package com.brirevan.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirevan.animation.player.AnimationPlayer;
import com.brirevan.animation.player.EmptyAnimationPlayer;
import com.brirevan.animation.player.LottieAnimationPlayer;
import com.brirevan.animation.player.NoneAnimationPlayer;
import com.brirevan.log.LogUtil;

import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 说明 动画加载器 <>支持加载指定的路径的文件、网络资源、字符串、输入流</>
 */

public class AnimationLoader {

    private static final String TAG = "AnimationLoader";

    public static final int MODE_LOTTIE = 1;
    public static final int MODE_NONE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimationMode {

    }

    public static final int RES_JSON_STRING = 1;
    public static final int RES_INPUT_STREAM = 2;
    public static final int RES_URL = 3;
    public static final int RES_FILE_PATH = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResFormat {

    }

    private final AnimationOptions options;

    private AnimationPlayer player;

    /**
     * 初始化init
     */
    private void initPlayer() {
        // Runs only from the constructor. It must create the player before configuring it, because
        // every later step calls into the player.
        LogUtil.d(TAG, "Mode:initPraser: " + options.mode);
        switch (options.mode) {
            case MODE_LOTTIE:
                // A player of another kind is destroyed before it is replaced, so its view and
                // listeners are released first. A player of the same kind is kept as is.
                if (player == null) {
                    player = new LottieAnimationPlayer(options.scaleType);
                } else if (!(player instanceof LottieAnimationPlayer)) {
                    player.onDestory();
                    player = new LottieAnimationPlayer(options.scaleType);
                }
                break;
            case MODE_NONE:
                if (player == null) {
                    player = new NoneAnimationPlayer();
                } else if (!(player instanceof NoneAnimationPlayer)) {
                    player.onDestory();
                    player = new NoneAnimationPlayer();
                }
                break;
            default:
                // Any mode other than MODE_LOTTIE or MODE_NONE, such as 0, falls through to here.
                // Every later call then lands on methods that do nothing.
                player = new EmptyAnimationPlayer();
                LogUtil.d(TAG, "Mode:Empty, nothing to do");
                break;
        }
        // attachTo has to come before the parse calls. The Lottie player creates its view there,
        // and every parse and setter call uses that view.
        player.attachTo(options.container, options.mContext);
        // resType is 0 unless a Builder source setter ran, and 0 reaches the default branch, so
        // nothing is loaded.
        switch (options.resType) {
            case RES_URL:
                player.parseUrl(options.url);
                break;
            case RES_JSON_STRING:
                player.parseJson(options.jsonString);
                break;
            case RES_FILE_PATH:
                player.parseFile(options.filePath);
                break;
            case RES_INPUT_STREAM:
                player.parseInputStream(options.inputStream);
                break;
            default:
                LogUtil.d(TAG, "Res:Empty");
                break;
        }
        // resType is passed on so the player can choose how to find images. With RES_FILE_PATH it
        // uses a Lottie assets folder; otherwise it reads files from this folder.
        if (!TextUtils.isEmpty(options.imageAssetsFolder)) {
            player.setImageAssets(options.imageAssetsFolder, options.resType);
        }
        // These run after the source is requested, so they apply to the composition the view gets
        // later, including one loaded asynchronously.
        player.setRepeatCount(options.repeatCount);
        player.setRepeatMode(options.repeatMode);
        player.setHardwareAcceleration(options.hardwareAcceleration);
        player.addAnimatorListener(options.animatorListener);
        player.addUpdateListener(options.updateListener);
    }

    /**
     * Forwards to the player. With the Empty or None player the call has no effect.
     */
    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void cancel() {
        player.cancel();
    }

    public void resume() {
        player.resume();
    }

    public boolean isPaused() {
        return player.isPaused();
    }

    public void setProgress(float progress) {
        player.setProgress(progress);
    }

    public boolean isRunning() {
        return player.isRunning();
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Releases the player's view and listeners. The player field is left in place, so later
        // calls still reach the released player.
        player.onDestory();
    }

    /**
     * The whole player setup happens here, so build() returns a loader that is configured but not
     * yet playing.
     */
    private AnimationLoader(AnimationOptions options) {
        this.options = options;
        initPlayer();
    }

    /**
     * 构建者
     */
    public static class Builder {

        private final AnimationOptions options = new AnimationOptions();

        public Builder(Context context) {
            // The default is hardware acceleration on for API 21 and above and off below it. An
            // explicit setHardwareAcceleration call made later overrides it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                options.hardwareAcceleration = true;
            } else {
                options.hardwareAcceleration = false;
            }
            // Only the application context is kept, so the options never keep a reference to the
            // caller's context.
            options.mContext = context.getApplicationContext();
        }

        public Builder setContainer(ViewGroup container) {
            options.container = container;
            return this;
        }

        public Builder setMode(@AnimationMode int mode) {
            options.mode = mode;
            return this;
        }

        /**
         * Each source setter also overwrites resType, so the last source setter called wins. For
         * example, setUrl then setJsonString yields RES_JSON_STRING, and the stored url is never
         * read.
         */
        public Builder setUrl(String url) {
            options.resType = RES_URL;
            options.url = url;
            return this;
        }

        public Builder setJsonString(String jsonString) {
            options.resType = RES_JSON_STRING;
            options.jsonString = jsonString;
            return this;
        }

        public Builder setInputStream(InputStream inputStream) {
            options.resType = RES_INPUT_STREAM;
            options.inputStream = inputStream;
            return this;
        }

        public Builder setFilePath(String filePath) {
            options.resType = RES_FILE_PATH;
            options.filePath = filePath;
            return this;
        }

        public Builder setImageAssetsFolder(String imageAssetsFolder) {
            options.imageAssetsFolder = imageAssetsFolder;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            options.scaleType = scaleType;
            return this;
        }

        public Builder setRepeatCount(int repeatCount) {
            options.repeatCount = repeatCount;
            return this;
        }

        public Builder setRepeatMode(int repeatMode) {
            options.repeatMode = repeatMode;
            return this;
        }

        public Builder setHardwareAcceleration(boolean hardwareAcceleration) {
            options.hardwareAcceleration = hardwareAcceleration;
            return this;
        }

        public Builder setUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
            options.updateListener = updateListener;
            return this;
        }

        public Builder setAnimatorListener(Animator.AnimatorListener animatorListener) {
            options.animatorListener = animatorListener;
            return this;
        }

        /**
         * The builder's own options object is passed without a copy. Setters called on this
         * builder after build() change the loader's stored options but not the player, which was
         * already configured.
         */
        public AnimationLoader build() {
            return new AnimationLoader(options);
        }
    }

}
