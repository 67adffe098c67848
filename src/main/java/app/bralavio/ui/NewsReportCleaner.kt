/*
 * Contract for anything that can clear the cached report files.
 */
package app.bralavio.ui

interface NewsReportCleaner {
    fun clearCache()
}
