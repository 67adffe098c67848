/*
 * Records a screen-view analytics event when created, then renders the report screen inside the
 * app theme. The screen receives a callback that finishes the activity, the activity's view model,
 * and an uploader and a file manager built on the application context. Callers enter through
 * launch, which starts the activity only when the remote-config lookup for the report-screen
 * feature key returns true.
 */
package com.pritefen.bralavio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsService2
import theme.AppTheme
import app.remoteconfig.RemoteConfigUtils
import newsreport.NewsReportFileManager
import app.bralavio.ui.BralaVioScreen
import app.bralavio.ui.BralaVioViewModelFactory

class BralaVioActivity : AppCompatActivity() {

    /**
     * Created lazily on first access through the factory and scoped to the activity, so it
     * survives configuration changes.
     */
    private val viewModel by viewModels<BralaVioViewModel> { BralaVioViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the page view is sent once for each onCreate, including
        // recreations.
        trackPageView()
        setContent {
            AppTheme {
                BralaVioScreen(
                    this::finish,
                    viewModel,
                    WorkNewsReportUploader(applicationContext),
                    NewsReportFileManager(applicationContext)
                )
            }
        }
    }

    private fun trackPageView() {
        val screenData = HashMap<String, String?>()
        screenData["page_type"] = "other"
        screenData["page_screen_name"] = "report_news"
        screenData["page_navpath"] = "|BralaVio|"
        screenData["page_category"] = "report_news"
        AnalyticsService2.trackScreenInfo(screenData, applicationContext)
    }

    companion object {

        fun launch(context: Context) {
            if (RemoteConfigUtils.getBooleanValue(
                    "FEATURE_REPORT_NEWS_SCREEN",
                    "disabled"
                )) {
                val intent = Intent(context, BralaVioActivity::class.java)
                // Required because the context may not be an activity, for example the application
                // context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
