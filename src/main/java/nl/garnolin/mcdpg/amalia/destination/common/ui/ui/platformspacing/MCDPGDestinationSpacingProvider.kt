package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing

/**
 * Base class for a spacing provider that you can override to provide your own [AmaliaDestinationSpacing] values.
 *
 * If your implementing class holds an `Activity` reference, override the [onEnterDestination] to assign the Activity
 * context to your implementing class, and override [onExitDestination] to remove the context again.
 * Assigning a new [spacing] value notifies the current update listener.
 */
public open class MCDPGDestinationSpacingProvider(
  defaultSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
) {
    public var spacing: AmaliaDestinationSpacing = defaultSpacing
        set(value) {
            field = value
            // The listener is called on every assignment, even when the new value equals the old
            // one.
            updateListener?.invoke(value)
        }
    /**
     * Holds a single listener, so assigning one replaces the previous one. observeSpacingProvider
     * sets it when it starts observing.
     */
    public var updateListener: ((AmaliaDestinationSpacing) -> Unit)? = null

    /**
     * Called when [observeSpacingProvider] starts observing this provider.
     * You can use this to allocate references to your own providers such as to some parts of the UI to read values like
     * `View.y` or `View.height` to calculate the [AmaliaDestinationSpacing.bottom] property.
     *
     * Make sure to free those references in [onExitDestination]
     */
    public open fun onEnterDestination() {}

    /**
     * Called when [observeSpacingProvider] stops observing this provider.
     * You can use this to deallocate any resources or references to certain UI implementations. (such as to use [onEnterDestination] to later re-allocate those references again)
     */
    public open fun onExitDestination() {}
}
