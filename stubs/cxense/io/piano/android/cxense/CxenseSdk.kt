// Stand-in for io.piano.android.cxense.CxenseSdk of the Piano Cxense SDK (library not served).
// No request reaches Cxense: pushed events are dropped, and every load reports a failure through
// its LoadCallback, as the SDK does when the service cannot be reached.
package io.piano.android.cxense

import io.piano.android.cxense.model.UserIdentity
import java.util.UUID

class CxenseSdk private constructor() {
    val configuration: CxenseConfiguration = CxenseConfiguration()

    /** The SDK makes its own user id; here a random one for the life of the process. */
    val userId: String = UUID.randomUUID().toString()

    val defaultUserId: String?
        get() = userId

    fun pushEvents(vararg events: Any) {
        // no service: events are not sent
    }

    fun <T : Any> executePersistedQuery(url: String, persistentQueryId: String, data: Any? = null, callback: LoadCallback<T>) {
        callback.onError(unavailable())
    }

    fun getUserSegmentIds(identities: List<UserIdentity>, siteGroupIds: List<String>, callback: LoadCallback<List<String>>) {
        callback.onError(unavailable())
    }

    fun addUserExternalLink(cxenseId: String, identity: UserIdentity, callback: LoadCallback<UserIdentity>) {
        callback.onError(unavailable())
    }

    private fun unavailable() = IllegalStateException("Cxense service not available")

    companion object {
        @Volatile
        private var instance: CxenseSdk? = null

        @JvmStatic
        fun getInstance(): CxenseSdk =
            instance ?: synchronized(this) { instance ?: CxenseSdk().also { instance = it } }
    }
}
