/*
 * Plays Lottie animations in a LottieAnimationView that attachTo creates and adds to the
 * container. Sources arrive four ways. A URL is downloaded through NetworkClient and treated as a
 * zip or as JSON text by its content type. A JSON string or a file path is handed to the view. An
 * input stream is parsed asynchronously by the composition factory. Zip archives are unpacked on
 * an RxJava io thread into a ParsedAnimation, and its composition and bitmaps are applied on the
 * main thread. The paused flag is set by pause() and cleared by resume() and by every animator
 * event.
 */
package com.brirevan.animation.player;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.brirevan.animation.AnimationLoader;
import com.brirevan.animation.network.NetworkClient;
import com.brirevan.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Lottie动画解析器
 */
public class LottieAnimationPlayer implements AnimationPlayer {

    private static final String TAG = "LottieParserManager";
    private ViewGroup viewContainer;
    /**
     * Set true only by pause(). resume() and the wrapped animator callbacks set it back to false.
     */
    private boolean paused;
    /**
     * When null, setScaleType is skipped and the view keeps its default.
     */
    private ImageView.ScaleType scaleType;

    public LottieAnimationPlayer(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Created in attachTo. Every other method dereferences it, so attachTo must be called first.
     */
    LottieAnimationView lottieView;

    @Override
    public void attachTo(ViewGroup viewGroup, Context context) {
        // The container is stored only when it is non-null, so onDestory skips removeView when no
        // container was given.
        if (viewGroup != null) {
            this.viewContainer = viewGroup;
        }
        // The view fills the container in both dimensions.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lottieView = new LottieAnimationView(context);
        if (scaleType != null) {
            lottieView.setScaleType(scaleType);
        }
        viewGroup.addView(lottieView, layoutParams);
    }

    @Override
    public void play() {
        lottieView.playAnimation();
    }

    @Override
    public void cancel() {
        lottieView.cancelAnimation();
    }

    @Override
    public void pause() {
        lottieView.pauseAnimation();
        paused = true;
    }

    @Override
    public void resume() {
        lottieView.resumeAnimation();
        paused = false;
    }


    @Override
    public void parseUrl(String urlString) {
        // The download completes in an OkHttp callback. The composition is applied later, so
        // setRepeatCount, listeners and the other setters called right after parseUrl reach the
        // view before any content arrives.
        NetworkClient.getInstance().fetchUrl(urlString, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the view stays without a composition.
                LogUtil.e("Download", "onFailure ", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a content type equal to application/zip is unpacked as an archive. Any
                    // other successful body is read whole as JSON text.
                    if (response.body() != null && MediaType.parse("application/zip").equals(response.body().contentType())) {
                        parseZipBody(response.body());
                    } else {
                        String jsonBody = response.body().string();
                        // An empty body is logged and dropped without a composition.
                        if (TextUtils.isEmpty(jsonBody)) {
                            LogUtil.e("download Animation body is null");
                            return;
                        }
                        parseJsonBody(jsonBody);
                    }
                } else {
                    LogUtil.e("download Animation failed");
                    // Unsuccessful responses are closed here after logging.
                    response.close();
                }

            }
        });
    }

    private void parseJsonBody(String jsonBody) {
        try {
            // The factory parses asynchronously. A parse exception thrown at the call is caught
            // and logged, and the view stays empty.
            LottieComposition.Factory.fromJsonString(jsonBody, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    if (composition == null) {
                        LogUtil.d(TAG, "composition is null");
                        return;
                    }
                    // Every image asset request now returns null, so a JSON-only download draws no
                    // bitmaps. This also replaces any delegate installed earlier by
                    // setImageAssets.
                    lottieView.setImageAssetDelegate(new ImageAssetDelegate() {
                        @Override
                        public Bitmap fetchBitmap(LottieImageAsset asset) {
                            return null;
                        }
                    });
                    lottieView.setComposition(composition);
                }
            });
        } catch (Exception e) {
            LogUtil.d(TAG, "Parse Json Failed");
        }
    }

    private void parseZipBody(final ResponseBody responseBody) {
        if (responseBody.byteStream() == null) {
            return;
        }
        // The body stream is unzipped on the io scheduler, and the result is applied on the main
        // thread. onNext receives null when parsing failed, and applyResult ignores it.
        Observable.just(responseBody.byteStream())
                .map(createZipParser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ParsedAnimation>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors from the parse chain are dropped silently, so the view stays
                    // unchanged.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(ParsedAnimation result) {
                        applyResult(result);
                    }

                    public void applyResult(final ParsedAnimation result) {
                        // The composition is null when the archive had no JSON entry that parsed.
                        // In that case the collected bitmaps are discarded as well.
                        if (result == null || result.composition == null) {
                            return;
                        }
                        lottieView.setComposition(result.composition);
                        // Bitmaps are looked up by the asset's file name, which matches the keys
                        // built from each png entry's last path segment. Assets with no matching
                        // entry get null.
                        lottieView.setImageAssetDelegate(new ImageAssetDelegate() {
                            @Override
                            public Bitmap fetchBitmap(LottieImageAsset asset) {
                                return result.getImageBitmaps().get(asset.getFileName());
                            }
                        });
                    }
                });
    }

    private Func1<? super InputStream, ParsedAnimation> createZipParser() {
        return new Func1<InputStream, ParsedAnimation>() {

            @Override
            public ParsedAnimation call(InputStream inputStream) {
                return parseZipStream(inputStream);
            }

            public ParsedAnimation parseZipStream(InputStream inputStream) {
                ParsedAnimation data = new ParsedAnimation();
                // A null stream yields null rather than an empty result, so applyResult does
                // nothing.
                if (inputStream == null) {
                    LogUtil.e("InputStream is null");
                    return null;
                }
                try (ZipInputStream inputZip = new ZipInputStream(inputStream)) {
                    ZipEntry zipEntry = inputZip.getNextEntry();
                    while (zipEntry != null) {
                        // The __MACOSX test comes first, so metadata copies such as
                        // __MACOSX/data.json are skipped before the json test can match them. Name
                        // tests use contains, so any name holding .json or .png counts.
                        if (zipEntry.getName().contains("__MACOSX")) {
                            inputZip.closeEntry();
                        } else if (zipEntry.getName().contains(".json")) {
                            // Reads the json entry from the zip stream; a later json entry
                            // replaces an earlier one.
                            // Lottie closes the stream it parses, so it gets a view of the entry
                            // whose close leaves the zip open for the entries after it.
                            LottieComposition composition = LottieComposition.Factory.fromInputStreamSync(
                                    new FilterInputStream(inputZip) {
                                        @Override
                                        public void close() {
                                        }
                                    }, false);
                            if (composition == null) {
                                LogUtil.e("Unable to parse composition");
                            } else {
                                data.composition = composition;
                            }
                        } else if (zipEntry.getName().contains(".png")) {
                            // The key is the part after the last slash. For example, an entry
                            // named anim/images/img_0.png is stored as img_0.png, and a later
                            // entry with the same file name replaces the earlier bitmap.
                            String[] splitName = zipEntry.getName().split("/");
                            String fileName = splitName[splitName.length - 1];
                            data.getImageBitmaps()
                                    .put(fileName, BitmapFactory.decodeStream(inputZip));
                        } else {
                            // Entries of any other type are skipped unread.
                            inputZip.closeEntry();//兜底
                        }

                        zipEntry = inputZip.getNextEntry();
                    }
                    inputZip.close();
                } catch (IOException e) {
                    LogUtil.e(e);
                    // An IOException at any point discards everything parsed so far, and the
                    // result is null.
                    return null;
                }
                return data;
            }
        };
    }

    @Override
    public void parseJson(String jsonString) {
        // Null or empty JSON is logged and ignored, and the view keeps its current content.
        if (TextUtils.isEmpty(jsonString)) {
            LogUtil.e("jsonString is null");
            return;
        }
        lottieView.setAnimationFromJson(jsonString);
    }

    @Override
    public void parseInputStream(InputStream inputStream) {
        if (inputStream == null) {
            LogUtil.e("inputStream is null");
            return;
        }
        try {
            // Parsing is asynchronous. A null composition leaves the view unchanged, and
            // exceptions thrown at the call are only logged.
            LottieComposition.Factory.fromInputStream(inputStream, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    if (composition != null) {
                        lottieView.setComposition(composition);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.d("AnimationMonitor", "lottie parse input stream failed: ", e);
        }

    }

    @Override
    public void parseFile(String filePath) {
        // Null or empty paths are logged and ignored. A non-empty path goes straight to
        // setAnimation; with RES_FILE_PATH, setImageAssets pairs it with setImageAssetsFolder.
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.e("filePath is null");
            return;
        }
        lottieView.setAnimation(filePath);
    }

    @Override
    public void addAnimatorListener(final Animator.AnimatorListener animatorListener) {
        if (animatorListener == null) {
            LogUtil.e("animationListener is null");
            return;
        }
        // The caller's listener is wrapped so that every event, including a repeat, clears paused
        // before it is forwarded. As a result, isPaused reads false after any start, end, cancel
        // or repeat.
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                paused = false;
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animator);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                paused = false;
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                paused = false;
                if (animatorListener != null) {
                    animatorListener.onAnimationCancel(animator);

                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                paused = false;
                if (animatorListener != null) {
                    animatorListener.onAnimationRepeat(animator);
                }
            }
        });
    }

    @Override
    public void setProgress(float progress) {
        lottieView.setProgress(progress);
    }

    @Override
    public void addUpdateListener(final ValueAnimator.AnimatorUpdateListener updateListener) {
        // A null listener is logged and not registered.
        if (updateListener == null) {
            LogUtil.e("updateListener is null");
            return;
        }
        lottieView.addAnimatorUpdateListener(updateListener);
    }

    @Override
    public void setImageAssets(final String folder, int resFormat) {
        // Only null is rejected here. AnimationLoader itself calls this only with a non-empty
        // folder.
        if (folder == null) {
            LogUtil.e("folderPath is null");
            return;
        }
        // With RES_FILE_PATH the folder goes to Lottie's image assets folder. For every other
        // source, a delegate reads each image from the file system. For URL sources, this delegate
        // is later replaced when the downloaded composition is applied, because both download
        // paths install their own delegate.
        if (resFormat == AnimationLoader.RES_FILE_PATH) {
            lottieView.setImageAssetsFolder(folder);
        } else {
            lottieView.setImageAssetDelegate(new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    // The path is the folder, a separator and the asset file name. For example,
                    // folder cache/anim and asset img_0.png give cache/anim/img_0.png. A file that
                    // is missing or cannot be decoded is logged and returns null.
                    try (FileInputStream imageStream = new FileInputStream(folder + File.separator + asset.getFileName())) {
                        return BitmapFactory.decodeStream(imageStream);
                    } catch (Exception e) {
                        LogUtil.e("AnimationMonitor", "fetchBitmapError: ", e);
                        return null;
                    }
                }
            });
        }
    }

    @Override
    public void setRepeatCount(int count) {
        lottieView.setRepeatCount(count);
    }

    @Override
    public void setRepeatMode(int mode) {
        lottieView.setRepeatMode(mode);
    }

    @Override
    public boolean isRunning() {
        return lottieView.isAnimating();
    }

    @Override
    public void setHardwareAcceleration(boolean use) {
        lottieView.useHardwareAcceleration(use);
    }

    @Override
    public void onDestory() {
        // The animation is cleared and all listeners are removed before the view is taken off the
        // container.
        lottieView.clearAnimation();
        lottieView.removeAllAnimatorListeners();
        lottieView.removeAllUpdateListeners();
        // The container is only known if attachTo received a non-null one.
        if (viewContainer != null) {
            viewContainer.removeView(lottieView);
        }
    }

    @Override
    public boolean isPaused() {
        // This is the flag, not a query to the view, so it reflects the last pause, resume or
        // animator event.
        return paused;
    }

}
