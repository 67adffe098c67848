/*
 * Five singleton UI states; because the class is sealed, a when over them needs no else.
 */
package com.pritefen.bralavio

sealed class ReportUiState {
    object Loading : ReportUiState()
    object Editing : ReportUiState()
    object Sent : ReportUiState()
    object Failed : ReportUiState()
    object Idle: ReportUiState()
}
