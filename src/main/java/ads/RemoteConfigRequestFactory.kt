/*
 * Builds a remote-config request from fixed constructor inputs plus values read fresh on every
 * call: SDK version, integration profile id, app package name and advertising id.
 */
package ads

import android.content.Context
import com.criteo.publisher.model.RemoteConfigRequest
import ads.banner.AdvertisingInfo
import app.util2.BuildConfigWrapper
import com.criteo.publisher.integration.IntegrationRegistry

internal class RemoteConfigRequestFactory(
    private val context: Context,
    private val criteoPublisherId: String,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val integrationRegistry: IntegrationRegistry,
    private val advertisingInfo: AdvertisingInfo
) {

  fun createRemoteConfigRequest(): RemoteConfigRequest {
    val sdkVersion = buildConfigWrapper.sdkVersion
    val mediation = integrationRegistry.getProfileId()
    val bundleId = context.packageName
    val gaid = advertisingInfo.getAdvertisingId(context)
    // Arguments are positional, so their order has to follow RemoteConfigRequest's constructor;
    // because all four values are reread per call, a changed profile or advertising id appears in
    // the next request.
    return RemoteConfigRequest(criteoPublisherId, bundleId, sdkVersion, mediation, gaid)
  }
}
