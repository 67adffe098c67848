/*
 * Feeds a home-screen collection widget with article rows plus a trailing "more" row. The host
 * calls onCreate first, which reads the widget id and the image corner radius. onDataSetChanged
 * then fetches articles synchronously and, only when the result is non-empty, replaces the cached
 * list and clears the header text. getCount reports the cached articles plus one, and getViewAt
 * builds either the more row or an article row whose image Glide loads in a blocking call. Clicks
 * carry a fill-in intent with the article id, or no id for the more row.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dallania.widgetnetbinnen.NetBinnenWidgetArticle
import com.dallania.widgetnetbinnen.NetBinnenWidgetNetworkService

class ArticleWidgetFactory(private val context: Context,
                           private val intent: Intent?) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Starts at 0 and is replaced in onCreate; it is used only to target the partial header
     * update.
     */
    private var appWidgetId = 0
    private val networkService = NetBinnenWidgetNetworkService(context)
    private val articles = ArrayList<NetBinnenWidgetArticle>()
    /**
     * Corner radius in pixels for the rounded image transform; it is 16 until onCreate reads the
     * dimension resource.
     */
    private var imageSize = 16

    // Build the fill-in intent for a clicked item
    private fun buildArticleIntent(id: String?) = Intent().apply {
        // A null id yields an empty bundle, so the more row's intent carries no ARTICLE_ID extra.
        val extras = Bundle().apply {
            if (id != null) {
                putString("ARTICLE_ID", id)
            }
        }
        this.putExtras(extras)
    }

    private fun updateArticles(fetchedArticles: List<NetBinnenWidgetArticle>?) {
        // A null or empty fetch keeps the previous articles, so a failed refresh leaves the old
        // rows and header untouched.
        if (!fetchedArticles.isNullOrEmpty()) {
            articles.clear()
            articles.addAll(fetchedArticles)
            val headerRemoteViews = RemoteViews(context.packageName, WidgetLayout.header)
            headerRemoteViews.setTextViewText(WidgetIds.headerText, "")
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, headerRemoteViews)
        }
    }

    /**
     * With three articles the count is 4, so position 3 is the more row and positions 0 to 2 map
     * directly to articles[position]; with no articles, position 0 is the more row.
     */
    override fun getViewAt(position: Int): RemoteViews {
        // Handle the more button item
        if (count - 1 == position) {
            // Set the intent for the "more" item
            return RemoteViews(context.packageName, WidgetLayout.moreItem).apply {
                setOnClickFillInIntent(WidgetIds.title, buildArticleIntent(null))
            }
        }

        return RemoteViews(context.packageName, WidgetLayout.item).apply {
            if (articles.isNotEmpty()) {
                // Download the image for this article
                val bitmap = try {
                    // submit().get() blocks until Glide finishes; any exception is caught and the
                    // image view then gets a null bitmap.
                    Glide.with(context.applicationContext)
                            .asBitmap()
                            .dontAnimate()
                            .placeholder(WidgetDrawables.image)
                            .load(articles[position].imageUrl)
                            .transform(CenterCrop(), RoundedCorners(imageSize))
                            .submit()
                            .get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Set the image bitmap
                setImageViewBitmap(WidgetIds.image, bitmap)
                // Set the title
                setTextViewText(WidgetIds.title, articles[position].title)
                // Set the date
                setTextViewText(WidgetIds.date, articles[position].publicationDate)
                // Set the intent for this item
                setOnClickFillInIntent(WidgetIds.row, buildArticleIntent(articles[position].id))
                // Set paid icon visibility
                val paidBadgeVisibility = if (articles[position].paidContent) View.VISIBLE else View.GONE
                setViewVisibility(WidgetIds.paidBadge, paidBadgeVisibility)
            }
        }
    }

    override fun onCreate() {
        // A missing intent or missing extra falls back to INVALID_APPWIDGET_ID.
        appWidgetId = intent?.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        imageSize = context.resources.getDimensionPixelSize(WidgetDimens.imageSize)
    }

    override fun getCount(): Int {
        // An extra item for the "more" button at the end
        return articles.size + 1
    }

    /**
     * Uses the row position as the id, so the more row's id equals the article count.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, WidgetLayout.item)
    }

    override fun getViewTypeCount(): Int {
        // Two types: the item and the "more" item
        return 2
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onDataSetChanged() {
        // Fetch the articles synchronously
        updateArticles(networkService.fetchArticles())
    }

    /**
     * Drops the cached articles; a later onDataSetChanged refills them.
     */
    override fun onDestroy() {
        articles.clear()
    }

}
