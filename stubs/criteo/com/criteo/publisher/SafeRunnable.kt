// Stand-in for com.criteo.publisher.SafeRunnable of the Criteo SDK (library not served):
// a Runnable whose failures are caught and printed instead of crashing the thread.
package com.criteo.publisher

abstract class SafeRunnable : Runnable {
    override fun run() {
        try {
            runSafely()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    abstract fun runSafely()
}
