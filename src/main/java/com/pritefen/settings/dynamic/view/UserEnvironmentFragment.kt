/*
 * Binds ZalbeNorFragment to the USER_ENVIRONMENT type and the mijnomgeving_menu analytics label.
 */
package com.pritefen.settings.dynamic.view

import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType

class UserEnvironmentFragment : ZalbeNorFragment() {
    override val settingsType: ZalbeNorType = ZalbeNorType.USER_ENVIRONMENT
    override val analyticsType: String = "mijnomgeving_menu"
}
