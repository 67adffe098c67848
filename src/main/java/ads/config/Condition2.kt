/*
 * Turns a condition field name into a sealed subtype that holds one current reading for that
 * field, or null when the name is unknown. Each subtype computes its value in a property
 * initializer, so the reading is taken once, when create builds it, and does not change later. The
 * providers and device object are defaulted parameters, so callers can pass their own.
 */
package ads.config

import ads.banner.DeviceInfo2
import android.content.Context
import app.adconfig.AppVersionProvider2
import app.adconfig.SdkVersion

sealed class Condition2 {

    /**
     * Nullable because a targeting key may be absent from the client map.
     */
    abstract val value: Any?

    companion object {
        fun create(
            context: Context,
            conditionField: String,
            clientTargeting: Map<String, String>,
            sdkVersionProvider: SdkVersion = SdkVersion,
            appVersionProvider: AppVersionProvider2 = AppVersionProvider2,
            device: DeviceInfo2 = DeviceInfo2()
        ): Condition2? {
            // Prefixed fields are checked before the fixed names, so any "targeting:" field goes
            // to the client map.
            return if (conditionField.startsWith("targeting:")) {
                Targeting(conditionField, clientTargeting)
            } else {
                when (conditionField) {
                    "deviceType" -> DeviceType(conditionField, device, context)
                    "os" -> DeviceOs(conditionField, device)
                    "osVersion" -> DeviceOsVersion(conditionField, device)
                    "sdkVersion" -> SdkInfo(sdkVersionProvider)
                    "appVersion" -> AppInfo(appVersionProvider, context)
                    "date" -> Date(conditionField)
                    else -> null
                }
            }
        }
    }

    data class Targeting(val field: String, val targeting: Map<String, String>) : Condition2() {
        /**
         * For "targeting:age" the key looked up is "age"; a missing key gives null.
         */
        override val value: String? = targeting[field.removePrefix("targeting:")]
    }

    data class DeviceType(val field: String, val device: DeviceInfo2, val context: Context) : Condition2() {
        override val value: String = device.getDeviceType(context)
    }

    data class DeviceOs(val field: String, val device: DeviceInfo2) : Condition2() {
        override val value: String = device.getPlatform()
    }

    data class DeviceOsVersion(val field: String, val device: DeviceInfo2) : Condition2() {
        override val value: String = device.getOsVersion()
    }

    data class SdkInfo(val sdkVersionProvider: SdkVersion) : Condition2() {
        override val value: String = sdkVersionProvider.getVersion()
    }

    data class AppInfo(val appVersionProvider: AppVersionProvider2, val context: Context) : Condition2() {
        override val value: String = appVersionProvider.getVersionName(context)
    }

    data class Date(val field: String) : Condition2() {
        /**
         * The value is the field string itself, i.e. "date", not a clock reading.
         */
        override val value: String = field
    }
}
