package start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener (pom.xml): gives each test JVM a default handler for uncaught exceptions that prints them, as the
 * JVM does without one. Crashlytics, which MainApplication starts, hands an uncaught exception on to the handler it
 * found and ends the process with System.exit when there was none; on a device Android's handler is always there.
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testStarted(description: Description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Exception in thread \"${thread.name}\"")
                error.printStackTrace()
            }
        }
    }
}
