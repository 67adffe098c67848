/*
 * Toolbar whose title is drawn by a child text view with id setting_title instead of the built-in
 * title, and whose navigation icon can be reset to the regular back drawable.
 */
package com.pritefen.settings

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.mecom.bd.nl.R

class SettingsToolbar(
    context: Context,
    attrs: AttributeSet
) : Toolbar(context, attrs) {

    fun setBackNavigationIcon() {
        navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.navigation_icon_regular, context.theme)
    }

    override fun setTitle(title: CharSequence?) {
        // Clearing the built-in title stops it being drawn beside the custom text view.
        // requireViewById throws if the layout lacks setting_title.
        super.setTitle(null)
        val textView = ViewCompat.requireViewById<AppCompatTextView>(this, R.id.setting_title)
        textView.text = title
    }

}
