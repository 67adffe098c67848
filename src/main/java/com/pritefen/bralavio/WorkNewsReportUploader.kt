/*
 * Turns a news report into WorkManager jobs and reports the upload job's progress as a flow of UI
 * states. One compression job is built per media URI, and the upload job runs after them. The
 * upload job's state, observed by its id, maps to Sent, Failed or Idle.
 */
package com.pritefen.bralavio

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.work.WorkInfo
import androidx.work.WorkManager
import newsreport.NewsReport
import newsreport.NewsReportUploader
import kotlinx.coroutines.flow.Flow

class WorkNewsReportUploader(private val context: Context) : NewsReportUploader {
    override fun upload(newReport: NewsReport): Flow<ReportUiState> {
        // A null media list gives no compression jobs, the same as an empty one.
        val compressRequests = newReport.mediaUris?.map { MediaCompressorWorker.buildRequest(it) }?.toMutableList() ?: emptyList()
        val uploadRequest = NewsReportUploaderWorker.buildRequest(newReport)

        val workInfoLiveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(uploadRequest.id)
        // Only the upload job is observed, so compression time shows as Idle, as do queued,
        // blocked, running and null info.
        val uploadState = workInfoLiveData.map { input: WorkInfo? ->
            val uiState: ReportUiState = when (input?.state) {
                WorkInfo.State.SUCCEEDED -> ReportUiState.Sent
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> ReportUiState.Failed
                else -> ReportUiState.Idle
            }

            uiState
        }.asFlow()

        // Media is compressed first when present, then the report is uploaded
        if (compressRequests.isEmpty()) {
            WorkManager.getInstance(context)
                .enqueue(uploadRequest)
        } else {
            WorkManager.getInstance(context)
                    .beginWith(compressRequests)
                    .then(uploadRequest)
                    .enqueue()
        }

        return uploadState
    }
}
