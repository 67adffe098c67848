/*
 * Serves as the app's Application and also implements KeyValueStore, sending each interface call
 * to a separate service: time formatting, analytics user properties, API server configuration,
 * opening a web page in ConsentPrivacyActivity, and the launcher icon id.
 */
package com.pritefen

import android.app.Application
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsService2
import app.network3.ApiConfig
import app.util.DateFormatter
import app.widget.KeyValueStore
import com.mecom.bd.nl.R

open class KubusApplication : Application(), KeyValueStore {
    override fun read(time: String): String {
        // A null from formatIso is returned as an empty string, so callers never get null.
        return DateFormatter().formatIso(time) ?: ""
    }

    override fun write(key: String, value: String) {
        AnalyticsService2.setUserProperty(key, value)
    }

    override fun current() = ApiConfig.serverUrl("https://mobileapi.news.example/mobile/")

    override fun delete(articleId: String?) {
        val urlPart = if (articleId != null) "/article/~a$articleId" else "/detail/net-binnen"
        val url = "https://www.news.example$urlPart?context=widget"

        val intent =
            Intent(applicationContext, ConsentPrivacyActivity::class.java)
        // The start comes from the application rather than an activity, and Android requires
        // NEW_TASK for that.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun size() = R.mipmap.ic_launcher
}
