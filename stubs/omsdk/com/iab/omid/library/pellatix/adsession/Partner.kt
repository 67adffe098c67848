// Stand-in for the IAB Open Measurement SDK (omsdk-android, com.iab.omid.library.*; not served):
// the integration partner's name and version.
package com.iab.omid.library.pellatix.adsession

class Partner private constructor(val name: String, val version: String?) {
    companion object {
        @JvmStatic
        fun createPartner(name: String, version: String?): Partner {
            require(name.isNotBlank()) { "Name is null or empty" }
            return Partner(name, version)
        }
    }
}
