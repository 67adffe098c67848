/*
 * Hands each list binding request to an ArticleWidgetFactory along with the intent carrying the
 * widget id.
 */
package com.dallania.widgetnetbinnen

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget.ArticleWidgetFactory

class NetBinnenWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return ArticleWidgetFactory(this.applicationContext, intent)
    }
}
