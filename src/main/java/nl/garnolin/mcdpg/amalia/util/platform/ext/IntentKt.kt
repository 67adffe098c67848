/*
 * Logs an intent's action, data string and each extra key with its value between separator lines;
 * without extras, no keys are logged.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.Intent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal fun Intent.logExtras() {
    log("Intent Details:")
    log("---------------")
    log("Action: ${this.action}")
    log("Data: ${this.dataString}")
    log("Extras:")
    this.extras?.keySet()?.forEach { key ->
        log(" ● $key: ${this.extras?.get(key)}")
    }
    log("---------------")
}
