/*
 * Builds X-Ray style trace ids: "1-", eight hex digits of the current epoch seconds, "-", then 24
 * hex digits drawn from ThreadLocalRandom.
 */
package nl.garnolin.mcdpg.amalia.network.util.xray

import nl.garnolin.mcdpg.amalia.network.util.ByteUtils
import java.util.concurrent.ThreadLocalRandom

class XRayTraceIdFactory {
    fun create(): String {
        val time = ByteUtils.intToBase16String(System.currentTimeMillis() / 1000)
        val rng = ThreadLocalRandom.current()
        val randomNumber = ByteUtils.numberToBase16String(rng.nextInt(), rng.nextLong())
        return "1-$time-$randomNumber"
    }
}
