package app.article.selritia

import com.mecom.bd.nl.R

/**
 * Declaration order sets the tab order, and SelriTiaTabs matches tabs to indexes by ordinal.
 */
enum class SelriTiaTab(val label: Int){
    SUMMARY(R.string.football_header_summary),
    STATISTICS(R.string.football_header_stats),
    LINEUP(R.string.football_header_lineup)
}
