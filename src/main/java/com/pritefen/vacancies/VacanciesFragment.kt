/*
 * Web view screen that sends a fixed map of page fields, including an empty page category, to
 * analytics when the base class reports its content as ready.
 */
package com.pritefen.vacancies

import analytics.AnalyticsService2
import app.webview.WebViewFragment

class VacanciesFragment : WebViewFragment() {

    override fun onContentReady() {
        AnalyticsService2.trackScreenInfo(
            hashMapOf(
                "page_type" to "section",
                "page_screen_name" to "Vacatures",
                "page_navpath" to "|Vacatures|",
                "page_world_identifier" to "Nieuws",
                "page_category" to "",
            ),
            requireContext(),
        )
    }
}
