/*
 * Merges user ids from several child id managers with ids the app sets and, when device-class
 * consent is given, ids read from the device. The userIds getter builds this merge fresh on every
 * read. setExternalUserIds stores the app ids at once, then reads device ids and pushes the ids to
 * every child on the io dispatcher. It fetches all remote children in parallel and emits an update
 * event only if at least one fetch succeeds.
 */
package be.pellatix.advertising.userprofile

import android.content.Context

import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager as BaseIdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class IdManager(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val idManagers: List<BaseIdManager>,
    private val consentReader: ConsentReader,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val scope: CoroutineScope = MainScope(),
    private val dispatchers: Dispatchers = be.pellatix.advertising.userprofile.base.coroutine.Dispatchers,
) : BaseIdManager {

    override val userIds: Map<String, String>
        get() {

            val userIds: MutableMap<String, String> = mutableMapOf()

            // Children can report null values, and those entries are dropped; if two children
            // share a key, the later child in the list wins.
            idManagers.forEach { idResolver ->
                idResolver.userIds.forEach { (key, value) ->
                    value?.let {
                        userIds[key] = it
                    }
                }
            }

            // In Kotlin map addition the right-hand map wins on key clashes: with setUserIds
            // {"a":"1"} and a child reporting {"a":"2"}, the result holds "a" -> "2".
            return if (consentReader.isDeviceClassAllowed()) {
                setUserIds + computedUserIds + userIds
            } else {
                // Without consent, stored device ids are left out even if an earlier call computed
                // them.
                setUserIds + userIds
            }
        }

    private var setUserIds: Map<String, String> = emptyMap()
    private var computedUserIds: Map<String, String> = emptyMap()

    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {

        // Assigned before the coroutine starts, so userIds shows the new ids as soon as this
        // method returns, while the device and remote work is still running.
        setUserIds = externalUserIds

        val computedIds = mutableMapOf<String, String>()

        scope.launch(dispatchers.io) {

            if (consentReader.isDeviceClassAllowed()) {
                // The same advertising id is stored under two keys.
                computedIds[UserProfileIdType.ANDROID_IDFA.toString()] = deviceInfo.advertisingId(context)
                computedIds[UserProfileIdType.ADVERTISING_ID.toString()] = deviceInfo.advertisingId(context)
                computedIds[UserProfileIdType.DEVICE_ID.toString()] = deviceInfo.deviceId(context)
            }

            // coroutineScope does not finish until every async fetch started inside it has
            // completed.
            coroutineScope {
                val userIdResults: MutableList<Deferred<RemoteIdManager.Result>> = mutableListOf()
                idManagers.forEach {
                    // On a key clash, computed device ids override the external ones.
                    it.setExternalUserIds(externalUserIds + computedIds, context)
                    if (it is RemoteIdManager) {
                        userIdResults.add(async { it.fetch() })
                    }
                }
                var hasResults = false
                userIdResults.forEach {
                    // Results are awaited in list order, and failures are ignored.
                    when (val result = it.await()) {
                        is RemoteIdManager.Result.Success -> hasResults = true
                        is RemoteIdManager.Result.Failure -> {}
                    }
                }
                // Consent is checked again after the fetches, so device ids are kept only if
                // consent still holds at this point.
                if (consentReader.isDeviceClassAllowed()) {
                    computedUserIds = computedIds
                }
                if (hasResults) {
                    // Not sent when no child is a RemoteIdManager or every fetch fails; the
                    // payload is the merged map as read now.
                    onEvent?.invoke(UserProfileSdkEvent.UserIdsUpdated(userIds))
                }
            }
        }
    }
}
