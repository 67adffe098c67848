/*
 * Launches PrivacyConsentTCF2Activity from this Activity with the intent built by its
 * createIntent.
 */
package com.pritefen.settings

import android.app.Activity
import com.pritefen.onboarding.PrivacyConsentTCF2Activity

fun Activity.openPrivacyConsent() {
    val intent = PrivacyConsentTCF2Activity.createIntent(this)
    startActivity(intent)
}
