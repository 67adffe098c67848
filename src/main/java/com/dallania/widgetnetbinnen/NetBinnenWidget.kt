/*
 * Runs a home-screen widget whose list rows come from NetBinnenWidgetService. Both onUpdate and
 * refreshWidget go through updateWidget, which binds the list adapter, a shared row-click
 * template, a per-widget refresh intent and the image, then pushes the layout. A refresh tap
 * returns through onReceive, reloads the list data and shows a loading view. After a delay the
 * same views object is re-sent with the refresh button restored. onEnabled and onDisabled write an
 * active flag to the app's KeyValueStore.
 */
package com.dallania.widgetnetbinnen

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import app.widget.KeyValueStore
import app.widget.WidgetIds
import app.widget.WidgetLayout

class NetBinnenWidget : AppWidgetProvider() {

    /**
     * Main-looper handler, so the delayed refresh reset runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * views defaults to a fresh layout; refreshWidget passes its own so the loading state survives
     * and the same object can later be re-sent.
     */
    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int,
                             views: RemoteViews = RemoteViews(context.packageName, WidgetLayout.layout)) {
        val serviceIntent = Intent(context, NetBinnenWidgetService::class.java).apply {
            // The list factory reads this extra to know which widget it serves.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }

        val appWidgetLayout = views.apply {
            setRemoteAdapter(WidgetIds.list, serviceIntent)
            val toastIntent = Intent(context, NetBinnenWidget::class.java).apply {
                action = "TOAST_ACTION"
            }
            // Request code 0 gives every widget the same template, which holds no widget id; each
            // row's fill-in intent adds its own extras.
            val toastPendingIntent: PendingIntent = PendingIntent.getBroadcast(context, 0, toastIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 the template must be mutable, or the row fill-in extras
                    // could not be merged into it.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            setPendingIntentTemplate(WidgetIds.list, toastPendingIntent)

            val refreshIntent = Intent(context, NetBinnenWidget::class.java).apply {
                action = "REFRESH_ACTION"
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            // One request code per widget so each refresh button keeps its own widget id
            val refreshPendingIntent: PendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            setOnClickPendingIntent(WidgetIds.refresh, refreshPendingIntent)

            // The image resource id is whatever the store's size() returns.
            setImageViewResource(WidgetIds.image, getImageResId(context))
        }

        appWidgetManager.updateAppWidget(appWidgetId, appWidgetLayout)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Custom actions are handled first; super.onReceive then routes standard widget broadcasts
        // such as updates to onUpdate.
        when (intent.action) {
            "TOAST_ACTION" -> openArticle(context, intent)
            "REFRESH_ACTION" -> refreshWidget(intent, context)
        }
        super.onReceive(context, intent)
    }

    private fun openArticle(context: Context, intent: Intent) {
        val stringObject = context.applicationContext as KeyValueStore
        // Comes from the clicked row's fill-in intent; it is null if the row supplied none.
        val articleId = intent.getStringExtra("ARTICLE_ID")
        stringObject.delete(articleId)
    }

    private fun refreshWidget(intent: Intent, context: Context) {
        val views = RemoteViews(context.packageName, WidgetLayout.layout)
        views.setViewVisibility(WidgetIds.loading, View.VISIBLE)
        views.setViewVisibility(WidgetIds.refresh, View.GONE)

        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Makes the list factory reload its data, then shows the loading state on the full layout,
        // with its adapter and click intents, which the delayed reset below updates again.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.list)
        updateWidget(context, appWidgetManager, appWidgetId, views)

        // After 1700 ms the same views, still holding adapter and click intents, are re-sent with
        // loading hidden and refresh shown.
        handler.postDelayed({ resetRefreshState(views, appWidgetManager, appWidgetId) }, 1700)
    }

    override fun onEnabled(context: Context) {
        val stringObject = context.applicationContext as KeyValueStore
        // Runs when the first instance of this widget is placed.
        stringObject.write("widget_active", "true")
    }

    override fun onDisabled(context: Context) {
        // Drops any pending refresh reset before recording that the last instance was removed.
        handler.removeCallbacksAndMessages(null)
        val stringObject = context.applicationContext as KeyValueStore
        stringObject.write("widget_active", "false")
    }

    private fun getImageResId(context: Context): Int {
        val stringObject = context.applicationContext as KeyValueStore
        return stringObject.size()
    }

    companion object {
        private fun resetRefreshState(views: RemoteViews, manager: AppWidgetManager, appWidgetId: Int) {
            views.setViewVisibility(WidgetIds.loading, View.GONE)
            views.setViewVisibility(WidgetIds.refresh, View.VISIBLE)
            manager.updateAppWidget(appWidgetId, views)
        }
    }
}
