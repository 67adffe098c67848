/*
 * Stores the init config as JSON in the app cache, one file per platform profile name, and reads
 * it back or falls back to a default shipped in the app assets. The read and write methods catch
 * I/O and serialization exceptions and log a warning, so callers get null or a skipped write
 * instead of an exception. Reads decode an InitConfigModel and return its initConfig.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * With ignoreUnknownKeys, cached or shipped JSON can carry fields the model lacks without failing
 * to decode.
 */
class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val json: Json = Json { ignoreUnknownKeys = true },
    private val logger: Logger = Logger
) {

    // The write goes under the cache directory of the passed context, while readFromCache uses the
    // constructor's context. Both must resolve to the same cache directory for a written config to
    // be read back.
    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        val cacheDirPath = "userprofilesdk/init_config/"
        val cacheDir = File(context.cacheDir, cacheDirPath)
        if (!cacheDir.exists()) {
            // The mkdirs result goes unchecked. If the directory does not appear, the canWrite
            // check below fails and the method returns.
            cacheDir.mkdirs()
        }
        val initConfigFile = File(cacheDir, "${platform.profileName}.json")

        try {
            if (!cacheDir.canWrite()) {
                logger.w("Couldn't write file init config in App cache directory")
                return
            }

            if (!initConfigFile.exists()) {
                initConfigFile.createNewFile()
            }

            if (!initConfigFile.canWrite()) {
                logger.w("Couldn't write file init config in cache")
                return
            }

            // FileOutputStream truncates an existing file, so each write replaces the previous
            // cache, and use closes the writer.
            OutputStreamWriter(FileOutputStream(initConfigFile), Charsets.UTF_8).use { writer ->
                writer.write(json.encodeToString(initConfigModel))
            }
        } catch (e: IOException) {
            logger.w("Couldn't put init config in cache", e)
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e", e)
        }
    }

    fun readFromCache(): InitConfig? {
        val initConfigFile = File(
            context.cacheDir.path + "/userprofilesdk/init_config/",
            "${platform.profileName}.json"
        )
        try {
            // A file that was never written fails canRead, so the method returns null without
            // logging.
            if (initConfigFile.canRead()) {
                val cache = InputStreamReader(FileInputStream(initConfigFile), Charsets.UTF_8)
                    .use { it.readText() }

                return json.decodeFromString<InitConfigModel>(cache).initConfig
            }
        } catch (e: IOException) {
            logger.w("Couldn't read init config from cache", e)
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e", e)
        }

        return null
    }

    fun readShippedConfig(): InitConfig? {
        try {
            // If the asset is absent, open throws an IOException, which is logged, and the method
            // returns null.
            val config = context.assets.open("userprofilesdk/${platform.profileName}/default.json")
            val shippedConfig = InputStreamReader(config, Charsets.UTF_8).use { it.readText() }
            return json.decodeFromString<InitConfigModel>(shippedConfig).initConfig
        } catch (e: IOException) {
            logger.w("Couldn't read init config from assets", e)
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e", e)
        }

        return null
    }

    fun clearCache(context: Context) {
        // Deletes the whole init_config directory, which clears the cached file of every platform
        // and not just this one.
        File(context.cacheDir, "userprofilesdk/init_config/").deleteRecursively()
    }

}
