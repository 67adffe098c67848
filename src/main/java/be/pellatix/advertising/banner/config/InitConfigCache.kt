/*
 * Persists the init config model as JSON in the app cache, one file per platform profile, reads
 * its config back, and reads a bundled default from assets. Writes go to
 * advertisingsdk/init_config/<profileName>.json under cacheDir, the same path readCache reads and
 * whose directory clearCache deletes. readCache and readDefaultConfig use the constructor's
 * context, while writeCache and clearCache use the context passed in. I/O and serialization
 * failures are logged and swallowed: a write just stops and a read returns null.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import ads.banner.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlin.text.Charsets.UTF_8
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class InitConfigCache(private val context: Context, private val platform: Platform, private val json: Json) {

    fun writeCache(context: Context, initConfigModel: InitConfigModel) {
        val dir = File(context.cacheDir, "advertisingsdk/init_config/")
        if (!dir.exists()) {
            // The mkdirs result is ignored; if it fails, the directory check below ends the write.
            dir.mkdirs()
        }
        val file = File(dir, "${platform.profileName}.json")
        try {
            if (!dir.canWrite()) {
                Logger2.warn("Couldn't write file init config in App cache directory")
                return
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            if (!file.canWrite()) {
                Logger2.warn("Couldn't write file init config in cache")
                return
            }
            // FileOutputStream truncates an existing file, so the new JSON replaces the previous
            // cache rather than being appended.
            OutputStreamWriter(FileOutputStream(file), UTF_8).use { writer ->
                val jsonSerializedCache = json.encodeToString(InitConfigModel.serializer(), initConfigModel)
                writer.write(jsonSerializedCache)
            }
        } catch (e: IOException) {
            Logger2.warn("Couldn't put init config in cache", e)
        } catch (serializationException: SerializationException) {
            Logger2.warn("Serialization exception: $serializationException", serializationException)
        }
    }

    fun readCache(): InitConfig? {
        val cacheFilePath = context.cacheDir.path + "/advertisingsdk/init_config/"
        val file = File(cacheFilePath, "${platform.profileName}.json")
        return try {
            // canRead is false for a missing file, so an absent cache yields null without raising
            // an exception.
            if (!file.canRead()) {
                return null
            }
            val text = InputStreamReader(FileInputStream(file), UTF_8).use { reader ->
                reader.readText()
            }

            val cacheResponse = json.decodeFromString(InitConfigModel.serializer(), text)
            // Only the initConfig part of the stored model is returned to the caller.
            cacheResponse.initConfig
        } catch (exception: IOException) {
            Logger2.warn("Couldn't read init config from cache", exception)
            null
        } catch (serializationException: SerializationException) {
            Logger2.warn("Serialization exception: $serializationException", serializationException)
            null
        }
    }

    fun readDefaultConfig(): InitConfig? {
        return try {
            // The asset path is relative to the assets root; a missing asset throws an
            // IOException, which is caught below.
            val text = context.assets.open("${platform.profileName}/default.json").reader(UTF_8)
                .use { it.readText() }
            val initConfig = json.decodeFromString(InitConfigModel.serializer(), text)
            initConfig.initConfig
        } catch (exception: IOException) {
            Logger2.warn("Couldn't read init config from assets", exception)
            null
        } catch (serializationException: SerializationException) {
            Logger2.warn("Serialization exception: $serializationException", serializationException)
            null
        }
    }

    fun clearCache(context: Context) {
        val dir = File(context.cacheDir, "advertisingsdk/init_config/")
        // This removes the cached files of every profile, not only this platform's.
        dir.deleteRecursively()
    }

    companion object
}
