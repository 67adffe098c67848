/*
 * Contract the component must implement so HiltSettingsActivity.inject() can inject a
 * SettingsActivity.
 */
package com.pritefen.settings;

public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity activity);
}
