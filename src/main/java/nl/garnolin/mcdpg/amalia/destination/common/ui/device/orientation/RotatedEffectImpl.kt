package nl.garnolin.mcdpg.amalia.destination.common.ui.device.orientation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.RememberObserver
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker

// Hands the orientation lock and the effect to an OrientationLocker
// The locker observes while remembered and is registered as an observer of the activity lifecycle
public class RotatedEffectImpl(
    activity: ComponentActivity,
    lockOrientation: OrientationLocker.LockOrientation,
    effect: () -> Unit
) : RememberObserver {
    /**
     * Held weakly so this remembered object does not keep the activity alive; once it is
     * collected, the lifecycle lookups below return null and are skipped.
     */
    private val activityRef: WeakReference<ComponentActivity> = WeakReference(activity)
    private val orientationLocker = OrientationLocker.Factory().create(activity, lockOrientation, effect)

    private val lifecycle: Lifecycle?
        get() = activityRef.get()?.lifecycle

    private fun cleanup() {
        orientationLocker.stopObserving()
        lifecycle?.removeObserver(orientationLocker)
    }

    /**
     * Called only after the composition commits, so observing starts here rather than in the
     * constructor.
     */
    override fun onRemembered() {
        orientationLocker.startObserving()
        lifecycle?.addObserver(orientationLocker)
    }

    /**
     * Abandoned and forgotten share one cleanup, so either exit stops observing and detaches the
     * locker.
     */
    override fun onAbandoned() = cleanup()

    override fun onForgotten() = cleanup()
}
