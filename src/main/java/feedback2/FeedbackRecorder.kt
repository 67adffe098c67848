/*
 * Declares how a feedback recorder takes app info and tracked fields, runs blocks under a
 * recording option, and exposes its log as JSON.
 */
package feedback2

import com.usabilla.sdk.ubform.AppInfo
import java.io.Serializable
import org.json.JSONObject

public interface FeedbackRecorder {
    public fun setAppInfo(appInfo: AppInfo)

    /**
     * Returns a recorder, so calls can be chained.
     */
    public fun <T : Serializable> addData(data: Payload.TrackedField<T>): FeedbackRecorder

    public fun <T> recordBlockSafely(
        recordingOption: RecordingOption,
        block: (FeedbackRecorder) -> T,
    ): T?

    public fun getLog(): JSONObject

    public fun setLevel(level: Int)

    public fun <T> recordBlock(recordingOption: RecordingOption, block: (FeedbackRecorder) -> T): T

    public fun stop()
}
