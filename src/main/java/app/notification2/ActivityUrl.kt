/*
 * Starts an ACTION_VIEW intent for the parsed URL from this activity.
 */
package app.notification2

import android.app.Activity
import android.content.Intent
import android.net.Uri

fun Activity.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
