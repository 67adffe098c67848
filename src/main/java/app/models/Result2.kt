/*
 * An outcome as either Success with data or Error with an exception.
 */
package app.models

sealed class Result2<out R> {

    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val exception: Exception) : Result2<Nothing>()

}
