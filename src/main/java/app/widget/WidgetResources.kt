package app.widget

import com.mecom.bd.nl.R

/**
 * Resources of the "Net binnen" home-screen widget.
 */
object WidgetLayout {
    val layout = R.layout.widget_net_binnen
    val header = R.layout.widget_net_binnen_header
    val item = R.layout.widget_net_binnen_item
    val moreItem = R.layout.widget_net_binnen_more_item
}

object WidgetIds {
    val list = R.id.widget_list
    val refresh = R.id.widget_refresh
    val loading = R.id.widget_loading
    val image = R.id.widget_image
    val headerText = R.id.widget_header_text
    val title = R.id.widget_title
    val date = R.id.widget_date
    val row = R.id.widget_row
    val paidBadge = R.id.widget_paid_badge
}

object WidgetDrawables {
    /** Shown while an article image loads or when it fails. */
    val image = R.drawable.widget_image_placeholder
}

object WidgetDimens {
    val imageSize = R.dimen.widget_image_size
}
