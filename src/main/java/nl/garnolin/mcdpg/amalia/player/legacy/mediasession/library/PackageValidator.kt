package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.util.Base64
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

private const val ANDROID_PLATFORM = "android"

private const val TAG = "PackageValidator"

/**
 * Matches a single whitespace character, newlines included.
 */
private val WHITESPACE_REGEX = Regex("""\s|\n""")

/**
 * Decides whether a media browser client may browse and search the library (Android Auto and
 * other controllers). Known callers are this app itself, the system, packages signed with the
 * platform key, and packages granted media content control or a notification listener.
 * Results are cached per package and uid.
 */
class PackageValidator(private val context: Context) {
    private val packageManager: PackageManager = context.packageManager

    private val platformSignature: String? by lazy { getSignature(ANDROID_PLATFORM) }

    private val callerChecked = mutableMapOf<String, Pair<Int, Boolean>>()

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean {
        // A cached answer only counts for the same uid; a reinstalled package gets a new one.
        callerChecked[callingPackage]?.let { (checkedUid, checkResult) ->
            if (checkedUid == callingUid) return checkResult
        }

        val isKnown = when {
            callingUid == Process.myUid() -> true
            callingUid == Process.SYSTEM_UID -> true
            platformSignature != null && getSignature(callingPackage) == platformSignature -> true
            hasPermission(callingPackage, MEDIA_CONTENT_CONTROL) -> true
            hasPermission(callingPackage, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE) -> true
            else -> false
        }

        if (!isKnown) {
            log(tag = TAG, message = "Package $callingPackage (uid $callingUid) is not a known caller")
        }

        callerChecked[callingPackage] = Pair(callingUid, isKnown)
        return isKnown
    }

    private fun hasPermission(packageName: String, permission: String): Boolean =
        packageManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED

    /**
     * The package's first signing certificate as Base64 without whitespace, or null when the
     * package is unknown or unsigned.
     */
    @Suppress("DEPRECATION")
    private fun getSignature(packageName: String): String? {
        val packageInfo = try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val certificate = packageInfo.signatures?.firstOrNull()?.toByteArray() ?: return null
        return Base64.encodeToString(certificate, Base64.DEFAULT).replace(WHITESPACE_REGEX, "")
    }

    private companion object {
        const val MEDIA_CONTENT_CONTROL = "android.permission.MEDIA_CONTENT_CONTROL"
    }
}
