package com.pritefen.settings.dynamic.view

import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType

/**
 * Only the settings type and menu tag differ from UserEnvironmentFragment.
 */
class CustomerServiceFragment : ZalbeNorFragment() {
    override fun getSettingsType(): ZalbeNorType = ZalbeNorType.CUSTOMER_SERVICE
    override fun getMenuTag(): String = "services_menu"

}
