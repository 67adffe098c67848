/*
 * Copies values from the legacy key-value storage database into the Room database when Room first
 * creates its schema. onCreate starts runMigration on a new single-thread executor. runMigration
 * checks that the legacy file exists, then migrates regions, then read-later slugs as unread, then
 * the read list as read. Each migrate method reads a raw JSON string through getLocalStorageValue,
 * parses it with Gson into a list of strings, and passes entities to a DAO. The read-list pass
 * calls updateAll with slugs that the insert pass may already have added, so it runs after that
 * pass.
 */
package com.pritefen.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.pills.data.ReadLaterDao
import app.pills.data.RegionDao
import app.storage.entity.ReadLaterEntity
import app.storage.entity.RegionEntity
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

/**
 * When the app SQLite db is first created, copy previous data to the new database
 */
class DataBasePrePopulation(private val context: Context) : RoomDatabase.Callback() {

    private suspend fun migrateAllReadLaterArticles(readLaterDao: ReadLaterDao) {
        try {
            val readLaterListToken = ReadLaterListTypeToken().type
            // A missing key yields an empty string, which Gson parses to null, so the null-safe
            // check below skips the insert.
            val readLaterList = Gson().fromJson<List<String>>(
                getLocalStorageValue(context, "kubus:read_later_list_key"),
                readLaterListToken
            )

            // Each slug becomes one entity with hasBeenRead false; for example, two stored slugs
            // insert two unread rows.
            if (!readLaterList?.toList().isNullOrEmpty()) {
                readLaterDao.insertAll(
                    readLaterList!!.toList()
                        .map { slug -> ReadLaterEntity(articleId = slug, hasBeenRead = false) })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private suspend fun migrateHasBeenReadArticles(readLaterDao: ReadLaterDao) {
        try {
            val readLaterReadListToken = ReadLaterReadListTypeToken().type
            val readLaterList = Gson().fromJson<List<String>>(
                getLocalStorageValue(context, "@kubus:read_later_read_list_key"),
                readLaterReadListToken
            )

            if (!readLaterList?.toList().isNullOrEmpty()) {
                // The same slugs are sent again with hasBeenRead true, so this depends on running
                // after migrateAllReadLaterArticles.
                readLaterDao.updateAll(
                    readLaterList!!.toList()
                        .map { slug -> ReadLaterEntity(articleId = slug, hasBeenRead = true) })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun migrateRegions(regionDao: RegionDao) {
        try {
            val dbRegionNames = getLocalStorageValue(context, "SELECTED_REGIO_NAMES_KEY")
            val regionNamesTypeToken = RegionNamesTypeToken().type
            val regionNamesList =
                Gson().fromJson<List<String>>(dbRegionNames, regionNamesTypeToken).toList()
            val regions = regionNamesList
                .map { name ->
                    val cleanName = name
                    // The stored name fills both constructor arguments unchanged.
                    RegionEntity(cleanName, cleanName)
                }
            if (regions.isNotEmpty()) {
                regionDao.insertAll(regions)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getLocalStorageValue(context: Context, key: String): String {
        // Context.dataDir exists only from API 24, so older devices always get the empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val path = File(context.dataDir, "databases/RKStorage")
            try {
                val db = SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READWRITE)
                // Column 0 is read as the key and column 1 as the value.
                val values = db.rawQuery("SELECT * FROM catalystLocalStorage", null)
                if (values.moveToFirst()) {
                    do {
                        val keyCurrent = values.getString(0)
                        // Matching uses contains, so a stored key that merely includes the given
                        // key also matches; the first such row wins.
                        if (keyCurrent.contains(key)) {
                            return values.getString(1)
                        }
                    } while (values.moveToNext())
                }
                values.close()
            } catch (e: Exception) {
                // Legacy storage unreadable: fall back to an empty value
            }
        }
        return ""
    }

    private suspend fun runMigration() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            File(context.dataDir, "databases/RKStorage").exists()
        ) {
            val appDatabase = AppDatabase.getInstance(context)
            migrateRegions(appDatabase.getRegionDao())
            migrateAllReadLaterArticles(appDatabase.getReadLaterDao())
            migrateHasBeenReadArticles(appDatabase.getReadLaterDao())
        }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // runBlocking lets the suspending DAO calls run inside the executor task, so this work
        // stays off the thread that calls onCreate.
        Executors.newSingleThreadExecutor().submit { runBlocking { runMigration() } }
    }
}
