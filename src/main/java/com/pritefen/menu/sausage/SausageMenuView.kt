/*
 * A bottom menu view whose created item views are TrackingSausageItemView, which gives items the
 * custom layout and click tracking.
 */
package com.pritefen.menu.sausage

import android.content.Context
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarItemView

class SausageMenuView(context: Context) : BottomNavigationMenuView(context) {
    override fun createNavigationBarItemView(context: Context): NavigationBarItemView =
        TrackingSausageItemView(context)
}
