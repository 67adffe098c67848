/*
 * Contract that uploads a report and streams its UI states.
 */
package app.bralavio.ui

import com.pritefen.bralavio.ReportUiState
import kotlinx.coroutines.flow.Flow

interface NewsReportUploader {
    fun upload(report: NewsReport): Flow<ReportUiState>
}
