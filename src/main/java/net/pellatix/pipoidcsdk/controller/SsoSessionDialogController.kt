/*
 * Common contract letting callers show either session dialog through one call.
 */
package net.pellatix.pipoidcsdk.controller

import androidx.fragment.app.FragmentActivity

internal interface SsoSessionDialogController {
    fun showDialog(activity: FragmentActivity)
}
