// Stand-in for com.criteo.publisher.model.RemoteConfigRequest of the Criteo SDK (library not served).
package com.criteo.publisher.model

data class RemoteConfigRequest(
    val criteoPublisherId: String,
    val bundleId: String,
    val sdkVersion: String,
    val profileId: Int,
    val deviceId: String? = null,
    val deviceOs: String = "android",
)
