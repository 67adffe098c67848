/*
 * Keeps the init config as JSON: saveInitConfig writes an InitConfigModel to
 * cacheDir/trackingsdk/init_config/<profileName>.json, readInitConfig reads that file back,
 * readDefaultInitConfig reads the bundled asset trackingsdk/<profileName>/default.json, and
 * clearDirectory deletes the cache directory. The shared json instance and the platform's
 * profileName set both the format and the file names, so a read after a save uses the same file.
 * Failures are caught and logged, not thrown. The read methods also send a Failure response to the
 * optional listener and return null.
 */
package tracking.init

import android.content.Context
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.InitConfig
import be.pellatix.tracking.config.InitConfigModel
import tracking3.TrackingResponseListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.Logger

internal class InitConfigStore(
    private val context: Context,
    private val platform: Platform,
    private val listener: TrackingResponseListener?,
    private val json: Json,
    private val logger: Logger = Logger
) {
    fun saveInitConfig(
        context: Context,
        initConfigModel: InitConfigModel
    ) {
        // Uses the cache dir of the context argument, not the constructor's context that the read
        // and clear defaults use.
        val cacheRootDir = File(context.cacheDir, TRACKING_COMPLETE_INIT_CONFIG_CACHE_DIR)
        if (!cacheRootDir.exists()) {
            // The mkdirs result is ignored; a failed creation is caught by the canWrite check
            // below, which is false for a missing directory.
            cacheRootDir.mkdirs()
        }
        val outputFile = File(cacheRootDir, platform.profileName + SUFFIX_JSON)
        try {
            if (!cacheRootDir.canWrite()) {
                logger.warn(ERROR_COULD_NOT_WRITE_CACHE_DIR)
                return
            }
            if (!outputFile.exists()) {
                outputFile.createNewFile()
            }
            if (!outputFile.canWrite()) {
                logger.warn(ERROR_COULD_NOT_WRITE_FILE)
                return
            }

            // FileOutputStream truncates any earlier file, and use closes the writer even when
            // encoding throws a SerializationException.
            OutputStreamWriter(FileOutputStream(outputFile), Charsets.UTF_8).use {
                it.write(json.encodeToString(initConfigModel))
            }
        } catch (e: IOException) {
            logger.error("Couldn't put init config in cache", e)
        } catch (e: SerializationException) {
            logger.error("Serialization exception: $e", e)
        }
    }

    fun readInitConfig(
        initConfigCacheFile: File = File(
            context.cacheDir.path + TRACKING_COMPLETE_INIT_CONFIG_CACHE_DIR,
            "${platform.profileName}$SUFFIX_JSON"
        )
    ): InitConfig? {
        try {
            // A missing cache file cannot be read, so it yields null without telling the listener.
            if (!initConfigCacheFile.canRead()) {
                return null
            }

            val content = initConfigCacheFile.readText()
            // Only the initConfig part of the decoded model is returned.
            return json.decodeFromString<InitConfigModel>(content).initConfig
        } catch (e: IOException) {
            listener?.onResponse(
                TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from cache", e)
            )
            logger.error("Couldn't read init config from cache", e)
        } catch (e: SerializationException) {
            listener?.onResponse(
                TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from cache", e)
            )
            logger.error("Serialization exception: $e", e)
        }
        return null
    }

    internal fun readDefaultInitConfig(): InitConfig? {
        try {
            // For a profile named p the asset path is trackingsdk/p/default.json; a missing asset
            // surfaces as an IOException from open.
            return json.decodeFromString<InitConfigModel>(
                InputStreamReader(
                    context.assets.open("$ASSET_PATH${platform.profileName}$SUFFIX_DEFAULT_JSON"),
                    Charsets.UTF_8
                ).use { it.readText() }
            ).initConfig
        } catch (e: IOException) {
            listener?.onResponse(
                TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from assets", e)
            )
            logger.error("Couldn't read init config from assets", e)
        } catch (e: SerializationException) {
            listener?.onResponse(
                TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from assets", e)
            )
            logger.error("Serialization exception: $e", e)
        }
        return null
    }

    /**
     * Returns the deleteRecursively result: false if any entry could not be removed, true when the
     * directory was already absent.
     */
    internal fun clearDirectory(
        initConfigCacheDir: File = File(context.cacheDir, TRACKING_COMPLETE_INIT_CONFIG_CACHE_DIR)
    ) = initConfigCacheDir.deleteRecursively()

    companion object {
        private const val SUFFIX_JSON = ".json"
        private const val SUFFIX_DEFAULT_JSON = "/default.json"
        private const val ERROR_COULD_NOT_WRITE_CACHE_DIR = "Couldn't write file init config in App cache directory"
        private const val ERROR_COULD_NOT_WRITE_FILE = "Couldn't write file init config in cache"
        private const val ASSET_PATH = "trackingsdk/"
        // The leading slash lets this be appended to cacheDir.path in readInitConfig, giving the
        // same directory that File(cacheDir, this) gives elsewhere.
        private const val TRACKING_COMPLETE_INIT_CONFIG_CACHE_DIR = "/trackingsdk/init_config/"
    }
}
