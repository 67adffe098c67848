package com.pellatix.temptationsdk.base

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.network.Call
import com.pellatix.temptationsdk.data.network.Callback
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Mappable
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.data.network.TmsResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Get the device specific drawable density
 */
fun String.getDeviceDensityInt(): Int? = when (this) {
    "ldpi" -> 120
    "mdpi" -> 160
    "hdpi" -> 240
    "xhdpi" -> 320
    "xxhdpi" -> 480
    "xxxhdpi" -> 640
    else -> null
}

/**
 * Method to cast a [Call] into a [Success] or a [Failure]
 */
internal suspend fun <T : Mappable<out R>, R> Call<T>.getResult(): Result<T> =
    suspendCoroutine { continuation ->
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: TmsResponse<T>?) {
                val body = response?.body()
                if (body != null) {
                    continuation.resume(Success(body))
                } else {
                    // An HTTP error, or a reply without a body, becomes PARSE_RESPONSE_ERROR; the
                    // contents of the error body are not used.
                    continuation.resume(Failure(HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, "")))
                }
            }

            // Transport failures pass the original throwable through unchanged.
            override fun onFailure(call: Call<T>, error: Throwable) {
                continuation.resume(Failure(error))
            }
        })
    }

/**
 * Map method for a [Result]
 */
internal inline fun <T, R> Result<T>.mapOnSuccess(map: (T) -> R): Result<R> =
    when (this) {
        is Success -> Success(map(this.data))
        is Failure ->  this
    }

/**
 * Action against [Failure.error]
 */
internal inline fun <T> Result<T>.onError(action: (error: Throwable) -> Unit) {
    // A Failure whose error is null never runs the action.
    if (this is Failure && error != null) {
        action(error)
    }
}

/**
 * Action against [Success.data]
 */
internal inline fun <T> Result<T>.onSuccess(action: (data: T) -> Unit): Result<T> {
    if (this is Success) action(this.data)
    // Returns the same result so calls can be chained.
    return this
}

/**
 * Action against [Failure.error] using coroutine scope
 */
internal inline fun <T> Result<T>.onScopedError(
    scope: CoroutineScope,
    crossinline action: (error: Throwable) -> Unit
) {
    if (this is Failure && error != null) {
        // The action runs in a coroutine launched in the scope, so it may run after this function
        // returns.
        scope.launch { action(error) }
    }
}

/**
 * Action against [Success.data] using a coroutine scope
 */
internal inline fun <T> Result<T>.onScopedSuccess(
    scope: CoroutineScope,
    crossinline action: (T) -> Unit
): Result<T> {
    if (this is Success) {
        // Same as onScopedError: the action may run after the result has been returned.
        scope.launch { action(data) }
    }
    return this
}

/**
 * The block runs under the lock only when the receiver is null; the receiver is read once, before
 * locking.
 */
inline fun <reified T: Any> T?.sync(lock: Any, crossinline block: () -> T): T {
    return this ?: synchronized(lock) {
        block()
    }
}

/**
 * Get the [Context]'s device drawable density
 */
internal fun Context?.deviceDensity() = this?.displayMetrics()?.densityDpi

/**
 * Get [Context]'s [DisplayMetrics]
 */
internal fun Context?.displayMetrics() = this?.resources?.displayMetrics

/**
 * Get the device specific drawable density based on Int
 */
internal fun Int.getDeviceDensityString(): String? = when (this) {
    // Only the listed densityDpi values map to a bucket; any other value, such as 200, gives null.
    DisplayMetrics.DENSITY_LOW -> "ldpi"
    DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
    DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_HIGH -> "hdpi"
    // Densities between buckets go to the bucket at or above them, e.g. 280 gives xhdpi (320).
    DisplayMetrics.DENSITY_260, DisplayMetrics.DENSITY_280, DisplayMetrics.DENSITY_300, DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
    DisplayMetrics.DENSITY_340, DisplayMetrics.DENSITY_360, DisplayMetrics.DENSITY_400, DisplayMetrics.DENSITY_420, DisplayMetrics.DENSITY_440, DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
    DisplayMetrics.DENSITY_560, DisplayMetrics.DENSITY_XXXHIGH -> "xxxhdpi"
    else -> null
}

/**
 * Get the [Context]'s device drawable density
 */
internal fun Context?.getDynamicDeviceDensity(): String? = this.deviceDensity()?.getDeviceDensityString()

/**
 * Get the [Context]'s screen height in pixels
 */
internal fun Context?.getScreenHeight() = this?.displayMetrics()?.heightPixels

/**
 * Get the [Context]'s screen width in pixels
 */
internal fun Context?.getScreenWidth() = this?.displayMetrics()?.widthPixels

/**
 * Convert dp value to pixels value
 */
internal val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Convert pixels value to dp value
 */
internal val Int.toDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * If the input is not null execute the callback with that input as parameter
 *
 * @param input parameter for the callback
 * @param callback returned lambda
 * @return lambda will return null if the input is null
 */
fun <T: Any, R> ifNotNull(input: T?, callback: (T) -> R): R? =
    if (input != null) callback(input) else null

/***
 * An extension method for the [Any] type that allows to execute a function on a non-null value
 */
inline fun <T : Any> T?.notNull(f: (it: T) -> Unit) {
    if (this != null) f(this)
}
