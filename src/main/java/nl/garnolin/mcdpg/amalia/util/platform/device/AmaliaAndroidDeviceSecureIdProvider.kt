/*
 * Reads the ANDROID_ID secure setting through the context's content resolver again on every access
 * of secureId.
 */
package nl.garnolin.mcdpg.amalia.util.platform.device

import android.content.Context
import android.provider.Settings

internal class AmaliaAndroidDeviceSecureIdProvider(private val context: Context) {

    val secureId: String?
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
