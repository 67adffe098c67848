/*
 * Returns the Firebase Crashlytics singleton to the monitoring module on each call.
 */
package com.pritefen.mcdpg

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object CrashlyticsProvider : () -> FirebaseCrashlytics {
    override fun invoke(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
