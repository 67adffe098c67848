/*
 * Contract the component must implement so HiltSettingsFragment.inject() can inject a
 * SettingsFragment.
 */
package com.pritefen.settings;

public interface SettingsFragmentInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
