/*
 * Binds ZalbeNorFragment to the CUSTOMER_SERVICE type and the services_menu analytics label.
 */
package com.pritefen.settings.dynamic.view

import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType

class CustomerServiceFragment : ZalbeNorFragment() {
    override val settingsType: ZalbeNorType = ZalbeNorType.CUSTOMER_SERVICE
    override val analyticsType: String = "services_menu"

}
