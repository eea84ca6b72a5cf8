/*
 * Models a spring moving from a start position toward an end position, keeping current, previous
 * and scratch position/velocity pairs, rest thresholds and a tension/friction config.
 * setEndPosition moves the target and records the current position as the start. isAtRest compares
 * the current velocity and the distance to the target against the thresholds. setMaxDeltaTimeSec
 * places the spring at a position and then updates the static maxDeltaTimeSec from the display
 * refresh rate; that lookup needs a context from an earlier setContext call. maxDeltaTimeSec and
 * mInstanceCount are static, so they are shared by every instance.
 */
package evratro.common.internal.support.spring;

import android.content.Context;

import com.evmerel.widget.common.util.VivoLog;

import java.lang.ref.WeakReference;

import galtafen.galtafen.vivo_if.galtafen.Georgia.ScreenUtils;

public class ReboundSpring {
    /**
     * Incremented once in each constructor call and shared across all instances.
     */
    public static int mInstanceCount = 0;

    public SpringConfig mSpringConfig;
    /**
     * Static, so the last successful refresh-rate lookup in any instance changes it for every
     * spring; the initial 0.064 equals the 60 Hz case.
     */
    public static double maxDeltaTimeSec = 0.064D;
    /**
     * Position and velocity read by isAtRest and getDistanceFrom, and written by the setters and
     * reset.
     */
    public final SpringState mCurrentState = new SpringState();
    public final SpringState mScratchState = new SpringState();
    public final SpringState mPreviousState = new SpringState();

    public double startPosition;
    public double endPosition;
    public boolean isDirty = true;

    /**
     * Both thresholds are compared with <= in isAtRest, so a speed or distance of exactly 0.005
     * still counts as resting.
     */
    public double restSpeedThreshold = 5.0E-03D;
    public double restDisplacementThreshold = 5.0E-03D;

    /**
     * A weak reference, so the spring does not keep the context alive; it stays null until
     * setContext runs.
     */
    public WeakReference<Context> mContextWeakReference = null;
    public double initialDistance = 0.0D;
    public boolean initialized = true;

    public ReboundSpring setEndPosition(double endPosition) {
        // Returns without changes when the target is unchanged and the spring already rests, so
        // startPosition is kept; a moving spring given the same target still gets a new start.
        if ((this.endPosition == endPosition) && (isAtRest())) {
            return this;
        }
        this.startPosition = this.mCurrentState.position;
        this.endPosition = endPosition;
        return this;
    }

    /**
     * The argument becomes the current and start position; reset then makes the end equal to it
     * and zeroes the velocity, before the frame-step refresh.
     */
    public ReboundSpring setMaxDeltaTimeSec(double position) {
        this.startPosition = position;
        this.mCurrentState.position = position;
        reset();
        VivoLog.d("ReboundSpring", "setMaxDeltaTimeSec");
        String message;

        // Without a live context, because setContext was not called or the context was collected,
        // maxDeltaTimeSec is left unchanged and only the reason is logged.
        if (null == this.mContextWeakReference) {
            message = "null == mContextWeakReference";
        } else {
            Context context = this.mContextWeakReference.get();
            if (null == context) {
                message = "null == context";
            } else {
                // Maximum frame step follows the display refresh rate; other rates keep the previous value.
                int rate = ScreenUtils.getRefreshRate(context);
                // getRefreshRate has already bucketed the raw rate, so a 100 Hz display arrives as
                // 90 and gives 0.041; a rate it passes through unbucketed, such as 165, hits
                // default.
                switch (rate) {
                    case 30:
                        maxDeltaTimeSec = 0.125D;
                        break;
                    case 60:
                        maxDeltaTimeSec = 0.064D;
                        break;
                    case 72:
                        maxDeltaTimeSec = 0.052D;
                        break;
                    case 90:
                        maxDeltaTimeSec = 0.041D;
                        break;
                    case 120:
                        maxDeltaTimeSec = 0.032D;
                        break;
                    case 144:
                        maxDeltaTimeSec = 0.026D;
                        break;
                    default:
                }
                message = "MAX_DELTA_TIME_SEC=" + maxDeltaTimeSec;
            }
        }
        VivoLog.d("ReboundSpring", message);
        return this;
    }

    public static class SpringState {
        public double velocity;
        public double position;
    }

    public ReboundSpring() {
        mInstanceCount += 1;
        // Every new spring references the same static DEFAULT_CONFIG object, so changing its
        // fields affects all springs that still use it.
        setSpringConfig(SpringConfig.DEFAULT_CONFIG);
    }

    public ReboundSpring setCurrentVelocity(double velocity) {
        if (velocity == this.mCurrentState.velocity) {
            return this;
        }
        this.mCurrentState.velocity = velocity;

        return this;
    }

    public ReboundSpring setRestDisplacementThreshold(double displacementFromRestThreshold) {
        this.restDisplacementThreshold = displacementFromRestThreshold;

        return this;
    }

    /**
     * Absolute gap to the target, e.g. end 10 and position 7.5 give 2.5, and position 12.5 also
     * gives 2.5.
     */
    public final double getDistanceFrom(SpringState state) {
        return Math.abs(this.endPosition - state.position);
    }


    public ReboundSpring reset() {

        // Making the end equal the current position sets the distance to zero, and velocity is
        // zeroed too, so isAtRest returns true right after this; startPosition is left untouched.
        this.endPosition = this.mCurrentState.position;
        this.mPreviousState.position = this.endPosition;
        this.mCurrentState.velocity = 0.0D;
        return this;
    }


    public ReboundSpring setSpringConfig(SpringConfig springConfig) {
        // A null config is rejected because isAtRest reads its tension.
        if (springConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        this.mSpringConfig = springConfig;

        return this;
    }

    public void setContext(Context context) {
        VivoLog.d("ReboundSpring", "setContext");
        this.mContextWeakReference = new WeakReference(context);
    }

    /**
     * @return true when the speed is within its rest threshold and either the distance is within
     * its rest threshold or the tension is zero
     */
    public boolean isAtRest() {
        VivoLog.d("ReboundSpring", "SpeedThreshold =" + (Math.abs(this.mCurrentState.velocity) <= this.restSpeedThreshold)
                + " , DistanceThreshold =" + (getDistanceFrom(this.mCurrentState) <= this.restDisplacementThreshold));
        VivoLog.d("ReboundSpring", "mCurrentState.velocity =" + Math.abs(this.mCurrentState.velocity) + " , mCurrentDistance =" + getDistanceFrom(this.mCurrentState));
        // Worked case: speed 0.004 and distance 3 give false with tension 176 but true with
        // tension 0.
        return (Math.abs(this.mCurrentState.velocity) <= this.restSpeedThreshold)
                && ((getDistanceFrom(this.mCurrentState) <= this.restDisplacementThreshold)
                || (this.mSpringConfig.tension == 0.0D));
    }

}
