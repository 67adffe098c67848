package com.pritefen.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.pills.data.TagPushCategoryDao
import app.pills.data.VotedPollDao
import app.pills.data.NavBarNotificationHistoryDao
import app.pills.data.ReadLaterDao
import app.pills.data.ScreenInfoDao
import app.pills.data.RegionDao
import app.pills.data.RegionDaoImpl
import app.pills.data.ScreenInfoDaoImpl
import app.pills.data.PillClicksDao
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
    private val tagPushCategoryDaoImpl: TagPushCategoryDao by lazy { TagPushCategoryDaoImpl(this) }

    private val regionDaoImpl: RegionDao by lazy { RegionDaoImpl(this) }

    fun getTagPushCategoryDao(): TagPushCategoryDao = tagPushCategoryDaoImpl

    abstract fun getReadLaterDao(): ReadLaterDao

    fun getRegionDao(): RegionDao = regionDaoImpl

    abstract fun getNavbarNotificationDao(): NavBarNotificationHistoryDao

    abstract fun getPillClicksDao(): PillClicksDao

    abstract fun getVotedPollDao(): VotedPollDao

    val screenInfoDao: ScreenInfoDao by lazy { ScreenInfoDaoImpl(this) }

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
