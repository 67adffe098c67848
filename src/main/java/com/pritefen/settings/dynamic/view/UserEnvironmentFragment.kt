package com.pritefen.settings.dynamic.view

import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType

/**
 * Shares CustomerServiceFragment's base screen and differs only in settings type and menu tag.
 */
class UserEnvironmentFragment : ZalbeNorFragment() {
    override fun getSettingsType(): ZalbeNorType = ZalbeNorType.USER_ENVIRONMENT
    override fun getMenuTag(): String = "mijnomgeving_menu"
}
