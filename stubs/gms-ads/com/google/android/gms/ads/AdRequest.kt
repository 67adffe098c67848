// Stand-in for com.google.android.gms.ads.AdRequest of play-services-ads (its classes are not served):
// the error codes and the emulator device id the project reads, and the request values its builder collects.
package com.google.android.gms.ads

import android.location.Location
import android.os.Bundle

open class AdRequest protected constructor(builder: Builder<*>) {
    val customTargeting: Map<String, List<String>> = builder.customTargeting.mapValues { it.value.toList() }
    val contentUrl: String? = builder.contentUrl
    val location: Location? = builder.location
    val networkExtras: Map<Class<*>, Bundle> = builder.networkExtras.toMap()

    @Suppress("UNCHECKED_CAST")
    abstract class Builder<B : Builder<B>> {
        internal val customTargeting = LinkedHashMap<String, MutableList<String>>()
        internal var contentUrl: String? = null
        internal var location: Location? = null
        internal val networkExtras = LinkedHashMap<Class<*>, Bundle>()

        fun addCustomTargeting(key: String, value: String): B {
            customTargeting[key] = mutableListOf(value)
            return this as B
        }

        fun addCustomTargeting(key: String, values: List<String>): B {
            customTargeting[key] = values.toMutableList()
            return this as B
        }

        fun setContentUrl(contentUrl: String): B {
            this.contentUrl = contentUrl
            return this as B
        }

        fun setLocation(location: Location): B {
            this.location = location
            return this as B
        }

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): B {
            this.networkExtras[adapterClass] = networkExtras
            return this as B
        }
    }

    companion object {
        const val DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB"
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
    }
}
