/*
 * Holds a news report form's fields and attached media as state flows, checks them against
 * required fields read from dynamic config, and hands a valid report to an uploader. The exposed
 * state starts at Loading. submit sets it to Editing when the check fails, or to Idle when an
 * upload starts, and the upload's Sent or Failed result then replaces it. resetState sets it back
 * to Loading. Analytics events carry the current description length and media count.
 */
package com.pritefen.bralavio

import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsService2
import app.dynamicconfig.DynamicConfigUtils
import newsreport.NewsReport
import newsreport.NewsReportUploader
import newsreport.NewsReportFileManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BralaVioViewModel(defaultName: String, defaultEmail: String) : ViewModel() {

    val description = MutableStateFlow("")
    val name = MutableStateFlow(defaultName)
    val email = MutableStateFlow(defaultEmail)
    val location = MutableStateFlow("")
    val phone = MutableStateFlow("")
    private val mediaUris = MutableStateFlow<List<Uri>>(emptyList())
    private val uploadState = MutableStateFlow<ReportUiState>(ReportUiState.Loading)

    val mediaItems: StateFlow<List<Uri>>
        get() = mediaUris

    val state: StateFlow<ReportUiState>
        get() = uploadState

    /** Get required fields from dynamic config as a comma separated string **/
    fun getRequiredFields(): List<String> {
        val requiredFieldsAsString = DynamicConfigUtils
            .getString(arrayOf("REPORT_NEWS_REQUIRED_FIELDS"), "")

        // Entries must match field names exactly because they are not trimmed, so "name, email"
        // yields "name" and " email" and email would not count as required. An empty config value
        // gives one empty entry, so no field is required.
        return requiredFieldsAsString.split(",")
    }

    private fun trackEvent(eventName: String) {
        val descriptionLength = description.value.length
        val mediaItemAmount = mediaUris.value.size
        val eventParameters = hashMapOf<String, Any>(
            "description_character_amount" to descriptionLength,
            "media_item_amount" to mediaItemAmount
        )

        AnalyticsService2.trackEvent(eventName, eventParameters)
    }

    private fun uploadNews(uploader: NewsReportUploader) {
        trackEvent("report_news_submit_pressed")

        // Idle is set before the coroutine starts, so the UI leaves Editing or Loading at once.
        // The uploader's own Idle updates are filtered out below, so the state stays Idle until a
        // final result arrives.
        uploadState.value = ReportUiState.Idle

        viewModelScope.launch {
            val newReport = NewsReport(
                description = description.value,
                name = name.value,
                email = email.value,
                phone = phone.value,
                location = location.value,
                mediaUris = mediaUris.value
            )

            // Only final upload results are forwarded to the UI state
            uploader.upload(newReport)
                .collect {
                    if (it == ReportUiState.Sent || it == ReportUiState.Failed) {
                        uploadState.value = it
                    }
                }
        }
    }

    private fun validate(): FormValidity {
        val isDescriptionBlank = description.value.isBlank()
        val emptyMediaList = mediaUris.value.isEmpty()

        // A report needs text or at least one media item; for example, a blank description with
        // one attached image passes this check.
        if (isDescriptionBlank && emptyMediaList) {
            return FormValidity.INVALID
        }

        // Validate required fields
        if (isRequiredField("name")) {
            if (name.value.isBlank()) {
                return FormValidity.INVALID
            }
        }

        if (isRequiredField("email")) {
            if (email.value.isBlank()) {
                return FormValidity.INVALID
            }
        }

        // Validate email always, if value exists
        if (!email.value.isBlank()) {
            // A blank email passes, so an optional email can stay empty, but any entered text must
            // match the platform email pattern.
            if (!isValidEmail(email.value)) {
                return FormValidity.INVALID
            }
        }

        if (isRequiredField("location")) {
            if (location.value.isBlank()) {
                return FormValidity.INVALID
            }
        }

        if (isRequiredField("phone")) {
            if (phone.value.isBlank()) {
                return FormValidity.INVALID
            }
        }

        return FormValidity.VALID
    }

    fun addMedia(selectedImagesList: List<Uri>, newsReportFileManager: NewsReportFileManager) {
        // The cache is cleared only when no media is attached before this call, so adding to a
        // non-empty list leaves it alone.
        if (mediaUris.value.isEmpty()) {
            newsReportFileManager.clearCache()
        }

        // Read, copy and compare-and-set repeat until no other update changed the list in between,
        // so concurrent changes are not lost. New items go after existing ones, and duplicates are
        // kept.
        do {
            val originalList = mediaUris.value
            val mutableList: MutableList<Uri> = originalList.toMutableList()
            mutableList.addAll(selectedImagesList)
        } while (!mediaUris.compareAndSet(originalList, mutableList))
    }

    /**
     * The argument is a position in mediaItems; an index outside 0 until size makes removeAt throw
     * IndexOutOfBoundsException.
     */
    fun removeMedia(mediaUri: Int) {
        do {
            val originalList = mediaUris.value
            val mutableList = originalList.toMutableList()
            mutableList.removeAt(mediaUri)
        } while (!mediaUris.compareAndSet(originalList, mutableList))
    }

    fun submit(newsReportUploader: NewsReportUploader) {
        if (validate() == FormValidity.VALID) {
            uploadNews(newsReportUploader)
        } else {
            uploadState.value = ReportUiState.Editing
        }
    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun resetState() {
        uploadState.value = ReportUiState.Loading
    }

    fun isRequiredField(fieldName: String): Boolean {
        // Dynamic config is read again on each call, so it is read four times per validate.
        val requiredFields = getRequiredFields()

        return requiredFields.contains(fieldName)
    }

    fun addMediaPressed() {
        trackEvent("report_news_add_media_pressed")
    }

}
