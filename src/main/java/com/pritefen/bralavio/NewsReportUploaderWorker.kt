/*
 * buildRequest writes the five report fields into WorkManager input data, and doWork rebuilds a
 * NewsReport from the same keys. The worker promotes itself to foreground with a notification that
 * carries a cancel intent for this work id. It then gathers the cached report files and submits
 * them with the report through the repository. Both outcomes show a notification, send an
 * analytics event and clear the file cache before returning success or failure.
 */
package com.pritefen.bralavio

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import analytics.AnalyticsService2
import app.bralavio.ui.NewsReportRepository
import app.models.Result2
import newsreport.CompressionResult
import newsreport.NewsReport
import newsreport.NewsReportFileManager
import newsreport.NotificationHelper
import com.mecom.bd.nl.R

/**
 * Uploads a news report with its media files as a foreground job and reports the outcome.
 */
class NewsReportUploaderWorker(
    private val context: Context,
    private val parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val data = parameters.inputData
        // A key absent from the input yields null, which is passed into NewsReport unchanged.
        val description = data.getString("description")
        val name = data.getString("name")
        val email = data.getString("email")
        val phone = data.getString("phone")
        val location = data.getString("location")

        val newsReport = NewsReport(
            description = description,
            name = name,
            email = email,
            phone = phone,
            location = location
        )

        val uploader = NewsReportRepository()
        val notificationHelper = NotificationHelper(applicationContext)
        // The channel must exist before the foreground notification is built, because Android 8
        // and later require a channel to post a notification.
        notificationHelper.createChannel()
        val workManager = WorkManager.getInstance(applicationContext)
        // Firing this pending intent cancels this work request by its id, so the foreground
        // notification can stop the upload.
        val intent = workManager.createCancelPendingIntent(id)
        val info = notificationHelper.createForegroundInfo(intent)
        // Runs the worker as a foreground service for the long upload that follows; it is called
        // before any file or network work.
        setForeground(info)
        val fileManager = NewsReportFileManager(applicationContext)
        // May be null; later uses go through ?. and ?: 0, so a null list is counted as zero media
        // items.
        val files = fileManager.listReportFiles(context)
        // Logs the length of each file, for example "file 0 size: 2048".
        files?.forEachIndexed { index, item -> Log.e("NewsReportFileManager", "file $index size: ${item.length()}") }

        // Result2 is matched as Success or Error; each branch returns the WorkManager result.
        return when (val result = uploader.submitNewsReport(newsReport, files)) {
            is Result2.Success -> {
                notificationHelper.showMessage(
                    R.string.report_news_upload_thanks,
                    R.string.report_news_upload_successfully_sent
                )
                sendReportEvent(
                    "report_news_success",
                    description?.length ?: 0,
                    files?.size ?: 0,
                    result.data
                )
                // Cleared in both branches, after files.size has already been read for the event.
                fileManager.clearCache()
                Result.success()
            }
            is Result2.Error -> {
                notificationHelper.showMessage(
                    R.string.report_news_upload_error_title,
                    R.string.report_news_upload_failure
                )
                sendReportEvent("report_news_failure", description?.length ?: 0,
                    files?.size ?: 0, null)
                fileManager.clearCache()
                // A failure result ends the work without a retry by WorkManager.
                Result.failure()
            }
        }
    }

    /**
     * Both events carry the two counts; the compression keys are added only when a result is
     * given, so failure events carry just the counts.
     */
    private fun sendReportEvent(
        eventName: String,
        descriptionCharactersAmount: Int,
        mediaAmount: Int,
        compressionResult: CompressionResult?
    ) {
        val eventProperties = HashMap<String, Any>()
        eventProperties["description_character_amount"] = descriptionCharactersAmount
        eventProperties["media_item_amount"] = mediaAmount
        if (compressionResult != null) {
            eventProperties["are_all_media_compressed"] = compressionResult.areAllMediaCompressed
            eventProperties["media_item_amount_compressed"] = compressionResult.mediaItemAmountCompressed
        }
        AnalyticsService2.trackEvent(eventName, eventProperties)
    }

    companion object {
        /**
         * The keys must match those read in doWork; the order of the puts does not matter.
         */
        fun buildRequest(newReport: NewsReport): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(NewsReportUploaderWorker::class.java)
            val dataBuilder = Data.Builder()
            dataBuilder.putString("description", newReport.description)
            dataBuilder.putString("name", newReport.name)
            dataBuilder.putString("location", newReport.location)
            dataBuilder.putString("phone", newReport.phone)
            dataBuilder.putString("email", newReport.email)
            builder.setInputData(dataBuilder.build())
            return builder.build()
        }
    }
}
