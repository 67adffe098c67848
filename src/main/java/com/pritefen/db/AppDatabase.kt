package com.pritefen.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.pills.data.PillCacheDao
import app.pills.data.PillCatalogDao
import app.pills.data.PillDao
import app.pills.data.PillGroupDao
import app.pills.data.PillKeyStore
import app.pills.data.PillStoreDao
import app.pills.data.RegionDaoImpl
import app.pills.data.ScreenInfoDaoImpl
import app.pills.data.SectionDao
import app.pills.data.TagPushCategoryDaoImpl
import app.storage.entity.ActiveRegionEntity
import app.storage.entity.NavBarNotificationHistoryEntity
import app.storage.entity.PillClicksEntity
import app.storage.entity.ReadLaterEntity
import app.storage.entity.RegionEntity
import app.storage.entity.ScreenInfoPerDayEntity
import app.storage.entity.TagPushEntity
import app.storage.entity.VoteRequest

/**
 * The app's Room database: read-later list, regions, tag push subscriptions, navigation bar
 * notification history, pill clicks, screen views per day and poll votes. On first creation
 * DataBasePrePopulation moves the data of the earlier app's storage in.
 */
@Database(
    entities = [
        ReadLaterEntity::class,
        RegionEntity::class,
        ActiveRegionEntity::class,
        TagPushEntity::class,
        NavBarNotificationHistoryEntity::class,
        PillClicksEntity::class,
        ScreenInfoPerDayEntity::class,
        VoteRequest::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    // The tree already holds the generated implementations of these three DAOs, so they are built
    // here (once per database) and Room's processor generates only the abstract ones below.
    private val tagPushCategoryDaoImpl: PillCacheDao by lazy { TagPushCategoryDaoImpl(this) }

    private val regionDaoImpl: PillStoreDao by lazy { RegionDaoImpl(this) }

    fun getTagPushCategoryDao(): PillCacheDao = tagPushCategoryDaoImpl

    abstract fun getReadLaterDao(): PillGroupDao

    fun getRegionDao(): PillStoreDao = regionDaoImpl

    abstract fun getNavbarNotificationDao(): PillDao

    abstract fun getPillClicksDao(): SectionDao

    abstract fun getVotedPollDao(): PillCatalogDao

    val screenInfoDao: PillKeyStore by lazy { ScreenInfoDaoImpl(this) }

    companion object {
        private const val DATABASE_NAME = "kubus_database"

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * One database per process, built on first use with the application context.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                    .addCallback(DataBasePrePopulation(context.applicationContext))
                    .build()
                    .also { instance = it }
            }
    }
}
