/*
 * Holds an immutable snapshot of the read-later screen; its defaults describe an empty,
 * not-loading, error-free, logged-out screen.
 */
package app.readlater

import com.zenvafen.core.model.data.ReadLaterItem
import app.error.ErrorType2

data class ReadLaterState(
    val isStored: Boolean = false,
    val isAdded : Boolean = false,
    val isChanged : Boolean = false,
    val readLaterContent: List<ReadLaterItem> = emptyList(),
    val launched: Boolean = false,
    val loading: Boolean = false,
    val isError: Boolean = false,
    val error: ErrorType2? = null,
    val isUserLoggedIn : Boolean = false
)
