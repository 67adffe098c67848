package be.pellatix.advertising.cxense

import io.piano.android.cxense.CxenseSdk

/**
 * Hands out the Cxense SDK instance.
 */
object CxenseSdkFactory {
    fun create(): CxenseSdk = CxenseSdk.getInstance()
}
