package app.resource

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Provides a scoping mechanism to open and close resources.
 */
abstract class ResourceScope {

    /**
     * Opens a new [ScopeHandle] and passes it to [resourceHandler].
     * The handle is only closed here when [resourceHandler] throws, after which the exception is rethrown.
     * On success the handle stays open and has to be closed by its user.
     */
    fun use(resourceHandler: ScopeHandle.() -> Unit) {
        // Creating the handle runs onOpen before the try, so if onOpen throws, nothing is closed.
        val handle = ScopeHandle()
        try {
            handle.resourceHandler()
        } catch (throwable: Throwable) {
            // The handle is closed before rethrowing so a failing handler never leaves the scope
            // open.
            handle.close()
            throw throwable
        }
    }

    /**
     * Opens the scope to ensure that all resources that need to be open are actually open.
     */
    protected abstract fun onOpen()

    /**
     * Closes all resources that need to be closed and ensures that they can no longer be used after this method has been called.
     */
    protected abstract fun onClose()

    /**
     * Handle opened through the hosting [ResourceScope].
     * Creating it calls [ResourceScope.onOpen]; closing it delegates to [ResourceScope.onClose].
     */
    inner class ScopeHandle {

        private val closed = AtomicBoolean(false)

        init {
            onOpen()
        }

        /**
         * Close this handle and delegate to the hosting [ResourceScope] to release resources.
         * Calling [close] more than once will not have any effect after the first call.
         */
        fun close() {
            // compareAndSet lets only the first caller, even across threads, run onClose; later
            // calls do nothing.
            if (closed.compareAndSet(false, true)) {
                onClose()
            }
        }
    }
}
