/*
 * Builds an Ad Manager request builder from a DfpAdConfig and then passes it through each bidder
 * config in turn. createRequestBuilder registers test devices on debuggable builds. It also turns
 * the targeting provider's key/value map into custom targeting, a content URL and a location, and
 * attaches the npa extras bundle. buildRequest then runs the enhancers over that result.
 * getHashedAndroidId is used only for the test-device list.
 */
package app.ads.dfp

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.provider.Settings
import ads.banner.AdResponseListener
import ads.banner.DeviceTargetingParamsProvider
import ads.banner.TargetingParamsProvider
import ads.dfp.DfpAdConfig
import ads.dfp.enhancer.BidderConfig
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.security.MessageDigest
import java.util.Locale

public class DefaultDfpRequestBuilder(
    private val requestEnhancers: List<BidderConfig> = emptyList(),
    private val dfpTargetingManipulator: TargetingParamsProvider = DeviceTargetingParamsProvider()
) : DfpRequestBuilder {

    private fun createRequestBuilder(
        context: Context,
        adConfig: DfpAdConfig
    ): AdManagerAdRequest.Builder {
        val builder = AdManagerAdRequest.Builder()

        val isDebugBuild = (context.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Debuggable builds register the emulator and this device as test devices.
        if (isDebugBuild) {
            // MobileAds request configuration is process-wide, so this affects every later
            // request, not only ones from this builder.
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(
                    listOf(AdRequest.DEVICE_ID_EMULATOR, getHashedAndroidId(context))
                ).build()
            )
        }

        val targetingParams = dfpTargetingManipulator.buildTargetingParams(
            context,
            adConfig.consents,
            adConfig.targeting,
            adConfig.deviceTargetingMappings
        )

        // Every targeting pair is sent as custom targeting, including any content URL key read
        // below.
        targetingParams.forEach { (name: String, value: String) ->
            builder.addCustomTargeting(name, value)
        }

        // The camelCase key wins when both keys are present; with neither, no content URL is set.
        val contentUrl = targetingParams["contentUrl"] ?: targetingParams["content_url"]
        if (contentUrl != null) {
            builder.setContentUrl(contentUrl)
        }

        adConfig.location?.let { builder.setLocation(it) }

        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply {
            // Sent as the string "1" or "0", so the extra is present on every request whatever the
            // consent state.
            putString("npa", if (adConfig.consents.shouldUseNPAFlag) "1" else "0")
        })

        return builder
    }

    /**
     * Returns the MD5 of ANDROID_ID as 32 uppercase hex characters, two per digest byte.
     */
    private fun getHashedAndroidId(context: Context): String {
        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        val digest = MessageDigest.getInstance("MD5")
        digest.update(androidId.toByteArray())

        val messageDigest = digest.digest()
        val hexString = StringBuffer()
        for (aMessageDigest in messageDigest) {
            // Setting bit 8 keeps a leading zero; the two low hex digits are kept.
            val h = Integer.toHexString((aMessageDigest.toInt() and 0xFF) or 0x100)
            // Example: byte 0x0A gives 0x10A, "10a", kept as "0a"; byte -1 masks to 0xFF, gives
            // "1ff", kept as "ff".
            hexString.append(h.substring(1, 3))
        }
        return hexString.toString().uppercase(Locale.ROOT)
    }

    override suspend fun buildRequest(
        context: Context,
        adConfig: DfpAdConfig,
        listener: AdResponseListener
    ): AdManagerAdRequest.Builder {

        var builder = createRequestBuilder(context, adConfig)
        // Each enhancer receives the builder returned by the one before it and may return another
        // instance. Enhancers run one after another, so their suspensions add up. With no
        // enhancers the base builder is returned as is.
        requestEnhancers.forEach {
            builder = it.enhance(context, builder, adConfig, listener)
        }
        return builder
    }
}
