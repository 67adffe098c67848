/*
 * Holds one pill's kind, label, key and trending flag for the navigation row.
 */
package app.pills.ui

class PillItem (
    val pillType: PillType,
    val title: String,
    val key: String,
    val trending: Boolean
)
