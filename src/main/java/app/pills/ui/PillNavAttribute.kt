/*
 * Value handed to the tap callback, carrying the pill's key as uri, its title and its trending
 * flag.
 */
package app.pills.ui

data class PillNavAttribute (
    val uri: String,
    val title: String,
    val trending: Boolean
)
