package app.dynamicconfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DynamicConfigUtils: ConfigSource {

    class ConfigMapType : TypeToken<HashMap<String, Any?>>() {}

    private var values: Map<String, Any?>? = null
    private val mutex: Mutex = Mutex()
    private var currentLoader: ConfigLoader? = null  // store loader instance

    // Walks nested maps along all keys but the last, then reads the last key
    fun getValue(vararg keys: String): Any? {
        var current = values as Map<String, Any?>?
        for (i in 0..keys.size - 1 - 1) {
            current = current?.get(keys[i]) as? Map<String, Any?>
        }
        return current?.get(keys.last())
    }

    override fun getString(keys: Array<String>, default: String): String {
        return getValue(*keys) as? String ?: default
    }

    // Suspend function that performs the config loading logic
    suspend fun initDynamicConfig(loader: ConfigLoader) {
        // ensure single-thread change of dynamic config
        mutex.withLock {
            try {
                currentLoader = loader
                parseConfigJson(loader.loadConfig())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun parseConfigJson(json: String)  {
       try {
           values = Gson().fromJson<Map<String, Any?>>(json, ConfigMapType().type)
       } catch (e: Exception) {
           e.printStackTrace()
       }
    }

}
