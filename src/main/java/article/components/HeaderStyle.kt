package article.components

/**
 * Title uses Roboto Slab Bold for Evtavio and primaryFont for Regular.
 */
enum class HeaderStyle {
    Regular,
    Evtavio
}
