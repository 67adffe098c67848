// Stand-in for com.usabilla.sdk.ubform.Usabilla of the Usabilla SDK (library not served). Forms are
// not fetched from Usabilla's servers: a plain built-in form is shown, and what is sent is kept in
// the app's files (usabilla/feedback.jsonl) together with the custom variables.
package com.usabilla.sdk.ubform

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.usabilla.sdk.ubform.sdk.form.ClosingFormData
import com.usabilla.sdk.ubform.sdk.form.FeedbackFormFragment
import com.usabilla.sdk.ubform.sdk.form.FormClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject
import java.io.File

object Usabilla {
    private const val TAG = "Usabilla"

    private var appId: String? = null

    var customVariables: Map<String, Any?> = emptyMap()
    var debugEnabled: Boolean = false
    var defaultNavigationButtonsVisibility: Boolean = true
    var submitTelemetryData: Boolean = false

    internal var mainButtonText: String = "Send"

    private val closingForm = MutableSharedFlow<ClosingFormData>(extraBufferCapacity = 1)
    val sharedFlowClosingForm: SharedFlow<ClosingFormData> = closingForm

    fun initialize(context: Context, appId: String?, client: Any?, callback: UsabillaReadyCallback?) {
        this.appId = appId
        if (debugEnabled) Log.d(TAG, "initialized for app $appId")
        callback?.onUsabillaInitialized()
    }

    /**
     * Campaigns are targeted at events by Usabilla's servers; none are available here, so an event
     * only shows up in the debug log.
     */
    fun sendEvent(context: Context, event: String) {
        if (debugEnabled) Log.d(TAG, "event $event")
    }

    fun loadFeedbackForm(formId: String, screenshot: Bitmap?, theme: Any?, callback: UsabillaFormCallback) {
        if (appId == null) {
            callback.formLoadFail()
            return
        }
        callback.mainButtonTextUpdated(mainButtonText)
        callback.formLoadSuccess(FormClient(formId, FeedbackFormFragment.newInstance(formId)))
    }

    internal fun closeForm(data: ClosingFormData) {
        closingForm.tryEmit(data)
    }

    internal fun storeFeedback(context: Context, formId: String, rating: Int, comment: String) {
        val entry = JSONObject()
            .put("appId", appId)
            .put("formId", formId)
            .put("rating", rating)
            .put("comment", comment)
            .put("customVariables", JSONObject(customVariables.mapValues { it.value?.toString() }))
            .put("time", System.currentTimeMillis())
        val dir = File(context.filesDir, "usabilla").apply { mkdirs() }
        File(dir, "feedback.jsonl").appendText(entry.toString() + "\n")
    }
}
