/*
 * Counts of staged versus uploaded media for a submitted report.
 */
package app.bralavio.ui

data class NewsReportResponse(val mediaItemAmount: Int,
                              val mediaItemAmountCompressed: Int,
                              val areAllMediaCompressed: Boolean)
