// Stand-in for the vendor list Sourcepoint's servers send for a property (library not served): the
// purposes, custom categories and special features the consent screen offers, with their ids.
package com.sourcepoint.gdpr_cmplibrary

internal object VendorList {
    class Category(val id: String, val name: String, val required: Boolean = false)

    val categories = listOf(
        Category("5ebba5d67628075a26a30293", "Store and/or access information on a device"),
        Category("5ebba5d67628075a26a30257", "Select basic ads"),
        Category("5ebba5d67628075a26a30258", "Create a personalised ads profile"),
        Category("5ebba5d67628075a26a30256", "Select personalised ads"),
        Category("5ebba5d67628075a26a30259", "Measure ad performance"),
        Category("5ebba5d67628075a26a3025a", "Apply market research to generate audience insights"),
        Category("5ebba5d67628075a26a3025c", "Develop and improve products"),
        Category("5ebba5d67628075a26a302da", "Functional", required = true),
        Category("5ebba5d67628075a26a302e4", "Analytics"),
        Category("5ebba5d67628075a26a302dd", "Content recommendation"),
        Category("5ebba5d67628075a26a302e7", "Social media"),
        Category("64906076f75ca804f8427811", "Cookies"),
    )

    /** Special feature 1: precise geolocation. */
    const val GEOLOCATION = "Use precise geolocation data"

    /** No vendors are listed apart from the publisher itself. */
    val vendors = emptyList<String>()
}
