package ads

import android.content.Context
import com.criteo.publisher.model.RemoteConfigRequest
import lc.d_2
import app.util2.b_2
import app.util2.f_2

internal class RemoteConfigRequestFactory(
    private val context: Context,
    private val criteoPublisherId: String,
    private val buildConfigWrapper: f_2,
    private val integrationRegistry: d_2,
    private val advertisingInfo: b_2
) {

  /**
   * Every value is read again on each call, so nothing here is cached between requests.
   */
  fun createRemoteConfigRequest(): RemoteConfigRequest {
    val sdkVersion = buildConfigWrapper.q()
    val mediation = integrationRegistry.c()
    // The app's package name stands in as the bundle id.
    val bundleId = context.packageName
    val gaid = advertisingInfo.c()
    // Arguments are positional, so this order must match the RemoteConfigRequest constructor.
    return RemoteConfigRequest(criteoPublisherId, bundleId, sdkVersion, mediation, gaid)
  }
}
