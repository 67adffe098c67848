/*
 * A bottom navigation bar whose menu and width are chosen by remote-config experiments. Its menu
 * view is SausageMenuView, so its items use the tracking item view. The menu is picked once at
 * construction, and the full-width style is applied on attach to a window. setBadges and
 * setupWithNavController are called from outside afterwards.
 */
package com.pritefen.menu.sausage

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.experiment.Experiment
import app.experiment.RemoteConfigAssigner
import app.experiment.Variant
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarMenuView
import com.mecom.bd.nl.R
import navbar.NavMenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

class SausageNavigationView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bottomNavigationStyle,
    defStyleRes: Int = R.style.Widget_Design_BottomNavigationView,
) : BottomNavigationView(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.bottomNavigationStyle,
        R.style.Widget_Design_BottomNavigationView,
    )

    init {
        // Clears any items already present, such as ones from a layout's menu attribute, so the
        // chosen menu is the only one.
        menu.clear()

        // The podcast experiment takes priority: variant A gives the podcast menu. Only otherwise
        // does the icon test pick the search menu, and every remaining case gets the default menu.
        if (Variant.A ==
            RemoteConfigAssigner.assign(Experiment.PODCAST_BOTTOM_BAR)
        ) {
            inflateMenu(R.menu.bottom_navigation_menu_podcast)
        } else {
            if (Variant.A ==
                RemoteConfigAssigner.assign(Experiment.AB_TEST_MENU_ICON)
            ) {
                inflateMenu(R.menu.bottom_navigation_menu_search)
            } else {
                inflateMenu(R.menu.bottom_navigation_menu)
            }
        }
    }

    private fun applyFullWidthLayout() {
        // The cast needs a parent that uses margin layout params; this runs from
        // onAttachedToWindow, once layoutParams is set. The width becomes MATCH_PARENT and the
        // bottom margin 0, while the other margins are kept.
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        val tempWidth = ViewGroup.LayoutParams.MATCH_PARENT
        lp.width = tempWidth
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, 0)
        layoutParams = lp
        val backgroundColor = ContextCompat.getColor(context, R.color.bottom_navigation_background_color)
        setBackgroundColor(backgroundColor)
    }

    fun setBadges(navMenuItems: List<NavMenuItem?>) {
        for (navMenuItem in navMenuItems) {
            if (navMenuItem != null) {
                val menuRes = navMenuItem.menuRes
                // Badges are added only while the menu view has a parent; items passed before that
                // are skipped, not queued.
                if ((this.menuView as ViewGroup).parent != null) {
                    // menuRes serves as the menu item id. getOrCreateBadge reuses an existing
                    // badge, so repeated calls just reapply visibility, the brand color and an
                    // offset of 2.
                    getOrCreateBadge(menuRes).apply {
                        setVisible(true)
                        ContextCompat.getColor(
                            context,
                            R.color.brandColor,
                        ).apply { setBackgroundColor(this) }
                        verticalOffset = 2
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Checked on every attach, so re-attaching reapplies the full-width layout while variant A
        // holds.
        val experiment = RemoteConfigAssigner.assign(Experiment.AB_BOTTOMBAR)
        if (experiment == Variant.A) {
            applyFullWidthLayout()
        }
    }

    override fun createNavigationBarMenuView(context: Context): NavigationBarMenuView {
        return SausageMenuView(context)
    }

    fun setupWithNavController(navController: NavController) {
        NavigationUI.setupWithNavController(this, navController)
    }
}
