/*
 * buildRequest stores the URI string under the compressionUriKey input key and doWork reads it
 * back under the same key, so both sides must use identical keys. The work shows a compression
 * notification, then copies and compresses the file through the file manager, then cancels the
 * notification.
 */
package com.pritefen.bralavio

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import newsreport.MediaCompressor
import newsreport.NewsReportFileManager
import newsreport.NotificationHelper

/**
 * Compresses the media item behind the URI passed in the input data.
 */
class MediaCompressorWorker(
    private val context: Context,
    private val parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val uriKey = parameters.inputData.getString("compressionUriKey")
        val uri = Uri.parse(uriKey)
        val mediaCompressor = MediaCompressor(context)
        val fileManager = NewsReportFileManager(context)
        val notificationHelper = NotificationHelper(applicationContext)
        notificationHelper.showCompressionNotification()
        fileManager.copyAndCompressFile(uri, mediaCompressor)
        notificationHelper.cancelNotification()
        // Success is returned once the copy call returns; this method never returns a failure or
        // retry result.
        return Result.success()
    }

    companion object {
        /**
         * Builds a one-time request with no constraints; the caller enqueues it.
         */
        fun buildRequest(uri: Uri): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(MediaCompressorWorker::class.java)
            val dataBuilder = Data.Builder()
            dataBuilder.putString("compressionUriKey", uri.toString())
            builder.setInputData(dataBuilder.build())
            return builder.build()
        }
    }
}
