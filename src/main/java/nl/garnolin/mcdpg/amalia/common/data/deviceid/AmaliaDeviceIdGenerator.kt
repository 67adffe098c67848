/*
 * Returns a new random UUID string on every call.
 */
package nl.garnolin.mcdpg.amalia.common.data.deviceid

import java.util.UUID

class AmaliaDeviceIdGenerator {

    fun generateNewDeviceId(): String = UUID.randomUUID().toString()
}
