/*
 * Welcome screen that plays an entry animation on a panel holding register and login buttons each
 * time the activity resumes. onResume hides the panel and starts a 100 ms main-thread timer that
 * then shows the panel and plays the animation; onPause unsubscribes that timer. Both button
 * clicks only log an error message, and the first back press finishes the activity.
 */
package com.brirevan.originwidget.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.brirevan.common.base.BaseActivity;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "WelcomeActivity";

    private static final String MODULE_REGISTER = "register";

    private static final String REGISTER_FIRST_REGISTER_BEHAVIOR = "register_first_register";
    private static final String REGISTER_FIRST_SIGNIN_BEHAVIOR = "register_first_signin";

    /**
     * Panel holding the two buttons; startAnim hides it and then reveals it.
     */
    LinearLayout llWelcome;

    private Subscription animSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_end);
        llWelcome = findViewById(R.id.ll_welcome);

        findViewById(R.id.welcome_register).setOnClickListener(this);
        findViewById(R.id.welcome_login).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The next onResume starts the entry animation again.
        if (animSubscription != null) {
            animSubscription.unsubscribe();
        }
    }

    /**
     * Empty override; no dialogs are created here, so none need releasing.
     */
    @Override
    protected void releaseDialogs() {
    }

    private void startAnim() {

        // Hidden first, so the panel stays invisible during the 100 ms delay and every resume
        // replays the animation from a hidden panel.
        llWelcome.setVisibility(View.GONE);
        // The timer subscription is kept so that onPause can drop it before it fires.
        animSubscription = Observable.timer(100, TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Runs on the main thread because of observeOn, so the view can be changed here.
                Animation visibleMenuAnimation = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.welcome_login_register_anim);
                llWelcome.setVisibility(View.VISIBLE);
                llWelcome.startAnimation(visibleMenuAnimation);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Both known buttons only log; any other id logs an unknown-event message.
        switch (v.getId()) {
            case R.id.welcome_register:
                LogUtil.e("WelcomeActivity todo");
                break;
            case R.id.welcome_login:
                LogUtil.e("WelcomeActivity todo");
                break;
            default:
                LogUtil.e("unknown click event.");
                break;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only a first, non-repeated back press finishes the activity; a held key with a
                // repeat count above 0 falls through to the default handling.
                if (event.getRepeatCount() == 0) {
                    finish();
                    return true;
                }
                break;

        }
        return super.onKeyDown(keyCode, event);
    }
}
