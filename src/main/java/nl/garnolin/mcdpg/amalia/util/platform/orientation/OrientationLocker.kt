/*
 * Locks an activity to a sensor-driven landscape or portrait orientation and, while resumed,
 * watches raw device rotation to report when the user physically turns the device onto the other
 * axis. The init block sets requestedOrientation and routes listener events into
 * onOrientationChanged, which sorts degrees into a state, may fire the callback, then records the
 * state. As a lifecycle observer, it enables the listener on resume, and only if a callback was
 * given, and disables it on pause. The callback fires only for a cross-axis state that differs
 * from the last recorded known state, so the first reading after construction never fires.
 */
package nl.garnolin.mcdpg.amalia.util.platform.orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.abs

class OrientationLocker(
    activity: Activity,
    private val orientationEventListener: SimpleOrientationEventListener,
    private val lockOrientation: LockOrientation,
    private val onUnlockOrientationChange: (() -> Unit)? = null
) : DefaultLifecycleObserver {

    init {
        with(activity) {
            requestedOrientation = toAndroidOsDomain(lockOrientation)
            orientationEventListener.setOnOrientationChangedListener(::onOrientationChanged)
        }
    }

    /**
     * Last known rotation bucket. It starts as Unknown and is never set back to Unknown, so the
     * first real reading only primes it.
     */
    private var currentRotationState: OrientationState = OrientationState.Unknown


    /**
     * Calling super first and stopping before super on pause keeps sensor events limited to the
     * resumed period.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startObserving()
    }

    override fun onPause(owner: LifecycleOwner) {
        stopObserving()
        super.onPause(owner)
    }

    private fun toAndroidOsDomain(orientation: LockOrientation) = when (orientation) {
        LockOrientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        LockOrientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    @VisibleForTesting
    internal fun onOrientationChanged(degrees: Int) {
        // Readings of ORIENTATION_UNKNOWN (device lying flat) are dropped before bucketing and
        // neither notify nor change the recorded state.
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) return

        val state: OrientationState = degrees.toState()
        // Notification must come before recording so the new state is compared with the previous
        // one; in the other order, the comparison would always see equal states.
        notifyUnlockOrientationChange(state)
        recordStateIfKnown(state)
    }

    /**
     * Buckets are ±14 degrees around each right angle, with strict comparison: 350 gives Portrait
     * (10 from 360), 100 gives Landscape, and 15 or 110 give Unknown. The ROT_180 * 2 test covers
     * the wrap near 360.
     */
    private fun Int.toState(): OrientationState {
        return when {
            abs(this - ROT_0) < ROT_THRESHOLD || abs(this - ROT_180 * 2) < ROT_THRESHOLD -> OrientationState.Portrait
            abs(this - ROT_90) < ROT_THRESHOLD -> OrientationState.Landscape
            abs(this - ROT_180) < ROT_THRESHOLD -> OrientationState.PortraitReverse
            abs(this - ROT_270) < ROT_THRESHOLD -> OrientationState.LandscapeReverse
            else -> OrientationState.Unknown
        }
    }

    /**
     * Needs a prior known state that differs from the new one. For example, if the lock is
     * Portrait and Portrait is recorded, a reading of 95 is Landscape and fires; a following
     * reading of 96 is also Landscape and does not fire.
     */
    private fun isAllowedToRotate(newState: OrientationState) =
        newState != currentRotationState && currentRotationState != OrientationState.Unknown

    private fun recordStateIfKnown(currentRotationState: OrientationState) {
        // Unknown readings in the gaps between buckets leave the last known state in place, so
        // moving through a gap does not re-prime detection.
        if (currentRotationState != this.currentRotationState && currentRotationState != OrientationState.Unknown) {
            this.currentRotationState = currentRotationState
        }
    }

    private fun notifyUnlockOrientationChange(newState: OrientationState) {
        // Only states on the axis opposite the lock are candidates; turning within the locked
        // axis, such as Portrait to PortraitReverse under a Portrait lock, never notifies.
        when (lockOrientation) {
            LockOrientation.Landscape -> {
                when (newState) {
                    OrientationState.Portrait -> onOrientationChange(newState)
                    OrientationState.PortraitReverse -> onOrientationChange(newState)
                    else -> Unit
                }
            }

            LockOrientation.Portrait -> {
                when (newState) {
                    OrientationState.Landscape -> onOrientationChange(newState)
                    OrientationState.LandscapeReverse -> onOrientationChange(newState)
                    else -> Unit
                }
            }
        }
    }

    private fun onOrientationChange(newState: OrientationState) {
        if (isAllowedToRotate(newState)) {
            this.onUnlockOrientationChange?.invoke()
        }
    }

    fun startObserving() {
        // Without a callback the listener stays disabled, so no sensor events are delivered at
        // all.
        if (onUnlockOrientationChange != null) {
            orientationEventListener.enable()
        }
    }

    fun stopObserving() {
        orientationEventListener.disable()
    }

    enum class LockOrientation {
        Landscape, Portrait
    }

    private enum class OrientationState {
        Landscape,
        LandscapeReverse,
        Portrait,
        PortraitReverse,
        Unknown
    }

    class Factory {

        fun create(
            activity: Activity,
            lockOrientation: LockOrientation,
            onUnlockOrientationChange: (() -> Unit)? = null,
        ): OrientationLocker {
            // The listener is built from the same activity whose orientation is locked.
            return OrientationLocker(
                activity = activity,
                orientationEventListener = SimpleOrientationEventListener(activity),
                lockOrientation = lockOrientation,
                onUnlockOrientationChange = onUnlockOrientationChange
            )
        }
    }

    companion object {
        private const val ROT_0 = 0
        /**
         * The platform listener reports degrees 0 to 359, matched against these anchors.
         */
        private const val ROT_90 = 90
        private const val ROT_180 = 180
        private const val ROT_270 = 270
        private const val ROT_THRESHOLD = 15
        private const val ROT_UNKNOWN = -1
    }
}
