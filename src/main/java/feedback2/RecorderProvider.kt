package feedback2

import callback.RecorderCallback
import com.usabilla.sdk.ubform.AppInfo
import config.RecorderConfig
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Interface defining the contract for providing feedback recorders and managing their configuration.
 */
public interface RecorderProvider {
    /**
     * Sets the callback.
     * @param callback The [RecorderCallback] implementation.
     */
    public fun setCallback(callback: RecorderCallback)

    /**
     * Updates the application information.
     * @param appInfo The [AppInfo] instance to be set.
     */
    public fun setAppInfo(appInfo: AppInfo)

    /**
     * The flow of log lines.
     */
    public fun getLogFlow(): Flow<String>

    /**
     * Returns a [FeedbackRecorder] instance.
     * @param log An optional pre-initialized [JSONObject] to be used for logging.
     * @return A [FeedbackRecorder] instance.
     */
    public fun getRecorder(log: JSONObject = JSONObject()): FeedbackRecorder

    /**
     * Sets the configuration object.
     * @param config The [RecorderConfig] instance.
     */
    public fun setConfig(config: RecorderConfig)
}
