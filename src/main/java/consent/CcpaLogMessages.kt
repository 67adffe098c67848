/*
 * Builds the Criteo log message reporting the CCPA opt-out value.
 */
package consent

import com.criteo.publisher.logging.LogMessage

object CcpaLogMessages {

    @JvmStatic
    fun createLogMessage(consentGiven: Boolean) = LogMessage(message = "CCPA opt-out set: $consentGiven")
}
