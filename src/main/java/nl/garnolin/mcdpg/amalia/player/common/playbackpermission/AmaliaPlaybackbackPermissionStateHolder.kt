/*
 * Keeps an observable permission flag for each PlayerManagerType in one StateFlow of maps. Writers
 * replace the whole map, and readers either read the current map or observe one type's flag.
 */
package nl.garnolin.mcdpg.amalia.player.common.playbackpermission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType

class AmaliaPlaybackbackPermissionStateHolder {
    private val allTypes = PlayerManagerType.values().toSet()
    /**
     * Every enum value starts out permitted, so getValue in the readers always finds a key.
     */
    private val initialMap = buildMap<PlayerManagerType, Boolean> {
        allTypes.forEach {
            put(it, true)
        }
    }

    private val mutablePermittedMapFlow = MutableStateFlow(initialMap)

    private val permittedMapFlow = mutablePermittedMapFlow.asStateFlow()

    fun getIsPermittedFlowForType(type: PlayerManagerType): Flow<Boolean> {
        // Emits on any map change, so a collector may see the same value again when another type's
        // flag changes.
        return permittedMapFlow.map { it.getValue(type) }
    }

    fun setIsPermitted(
        type: PlayerManagerType,
        permitted: Boolean
    ) {
        // Emitting a fresh copy lets the StateFlow see the change; an equal map, such as one from
        // setting a flag to its current value, is not emitted.
        val newMap = getPermittedMap().toMutableMap()
        newMap[type] = permitted
        mutablePermittedMapFlow.value = newMap
    }

    private fun getPermittedMap(): Map<PlayerManagerType, Boolean> {
        return permittedMapFlow.value
    }

    fun isPermitted(type: PlayerManagerType): Boolean {
        return getPermittedMap().getValue(type)
    }
}
