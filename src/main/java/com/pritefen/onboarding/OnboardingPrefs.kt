package com.pritefen.onboarding

import android.content.Context
import android.content.SharedPreferences

/**
 * Both keys share one private prefs file. apply writes to disk asynchronously, but later reads see
 * the value at once. Defaults are not complete and null progress.
 */
class OnboardingPrefs(val context: Context) {

    /**
     * SharedPreferences instance for the current context
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "ON_BOARDING_PREFERENCE",
            Context.MODE_PRIVATE
        )
    }

    /**
     * returns if onboarding has been complete or not
     */
    fun isOnboardingComplete(): Boolean = prefs.getBoolean("KEY_ON_BOARDING_COMPLETE", false)

    /**
     * returns the current screen which onboarding has reached
     */
    fun getOnboardingProgress(): String? = prefs.getString("KEY_ON_BOARDING_PROGRESS", null)

    /**
     * set onboarding complete
     */
    fun setOnboardingComplete(flag: Boolean) = prefs.edit()
        .putBoolean("KEY_ON_BOARDING_COMPLETE", flag)
        .apply()

    /**
     * set onboarding progress to a specific screen
     */
    fun setOnboardingProgress(screen: String?) = prefs.edit()
        .putString("KEY_ON_BOARDING_PROGRESS", screen)
        .apply()
}
