package app.pills.data

import app.storage.entity.ScreenInfoPerDayEntity

interface PillKeyStore {
    /**
     * findByKey suspends and returns a nullable result; remove is a plain, non-suspending call.
     */
    suspend fun findByKey(key: String): ScreenInfoPerDayEntity?
    fun remove(key: String)
}
