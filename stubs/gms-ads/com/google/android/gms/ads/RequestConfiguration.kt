// Stand-in for com.google.android.gms.ads.RequestConfiguration of play-services-ads (classes not served).
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(testDeviceIds: List<String>): Builder = apply { this.testDeviceIds = testDeviceIds.toList() }

        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}
