/*
 * Provides the toolbar for an article screen, with login, share and read-later menu items plus a
 * choice of default, region or premium header styles. Menu clicks, including taps on the login
 * item's custom action view, go through one listener: login opens the login flow, share opens a
 * chooser for the stored share intent, and read-later calls a callback supplied by the caller. The
 * login and share items are shown or hidden from the login state, the result of
 * `"enabled".isEnabledFlag()` and whether a share intent is set. These are checked again on attach
 * and in `setShareIntent`. The header styles also recolor the hosting activity's status bar.
 */
package com.pritefen.toolbar

import analytics.AnalyticsService2
import androidx.core.view.ViewCompat
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import authentication.AuthSessionStore
import authentication.AuthenticationService
import com.mecom.bd.nl.R
import app.extensions.isEnabledFlag
import app.remoteconfig.RemoteConfigUtils
import app.share.SocialShareHelper

class ArticleDetailToolbar : Toolbar {
    /**
     * Used for the share chooser and the tracked share URL. While the flag is on, the share item
     * is visible only if this is non-null. It is cleared on detach, so after a reattach the share
     * item stays hidden until `setShareIntent` is called again.
     */
    private var shareIntent: Intent? = null
    private var readLaterTapListener: (() -> Unit)? = null

    /**
     * This is the only constructor, so the toolbar can only be built with attributes, as from a
     * layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        inflateMenu()
    }

    /**
     * Swaps the drawable on the read-later item; does nothing if the menu has no such item.
     */
    fun setReadLaterState(isFilled: Boolean) {
        val iconResId = if (isFilled) R.drawable.ic_read_later_filled else R.drawable.ic_read_later

        menu?.findItem(R.id.menu_read_later)?.icon = ResourcesCompat.getDrawable(resources, iconResId, context.theme)
    }

    fun setOnReadLaterTapListener(listener: () -> Unit) {
        readLaterTapListener = listener
    }

    private fun invokeReadLaterTap() {
        readLaterTapListener?.invoke()
    }

    /**
     * Premium takes precedence: with both flags true the premium theme applies and `regionName` is
     * ignored.
     */
    fun setHeaderMode(isRegion: Boolean, isPremium: Boolean, regionName: String?) {
        when {
            isPremium -> applyPremiumTheme()
            isRegion -> applyRegionStyle(regionName)
            else -> applyDefaultStyle()
        }
    }

    /**
     * Reads the login state on every attach, so login and share visibility follow any login that
     * happened while detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateMenuVisibility(AuthSessionStore.isLoggedIn())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shareIntent = null
    }

    /**
     * Sets icons, text colors and logo visibility only; callers set the background and status bar
     * before or after this.
     */
    private fun applyRegularTheme() {
        setNavigationIcon(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.navigation_icon_regular,
                context.theme
            )
        )

        // Set title color
        setTitleTextColor(resources.getColor(R.color.primaryTitleColor, context.theme))
        ViewCompat.requireViewById<AppCompatTextView>(this, R.id.section_name)
            .setTextColor(resources.getColor(R.color.primaryTitleColor, context.theme))

        // Set menu icon colors
        tintMenuIcon(menu?.findItem(R.id.menu_read_later), R.color.primaryTitleColor)
        tintMenuIcon(menu?.findItem(R.id.menu_share_icon), R.color.primaryTitleColor)
        tintMenuIcon(menu?.findItem(R.id.menu_login_icon), R.color.primaryTitleColor)

        // The login item's action view is replaced only when it already has one. Listeners are
        // bound again because the new view has no click handler yet.
        if (menu?.findItem(R.id.menu_login_icon)?.actionView != null) {
            menu?.findItem(R.id.menu_login_icon)
                ?.setActionView(R.layout.menu_login_button_layout)
            bindMenuListeners()
        }

        // Hide premium indicator, show brand logo
        setPremiumIndicatorVisible(false)
        setBrandLogoVisible(true)
    }

    private fun applyPremiumTheme() {
        setNavigationIcon(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.navigation_icon_premium,
                context.theme
            )
        )
        setBackgroundColor(resources.getColor(R.color.premiumHeaderBackground, context.theme))

        // A resource-driven choice, so themes can decide the status bar appearance for the premium
        // color.
        val lightStatusBar = resources.getBoolean(R.bool.light_status_bar_for_premium)

        setStatusBarColor(R.color.premiumHeaderBackground, lightStatusBar)

        // Goes through the overridden `setTitle`, which clears the section name text and hides the
        // brand logo.
        title = null

        setTitleTextColor(resources.getColor(R.color.premiumHeaderTitle, context.theme))
        ViewCompat.requireViewById<AppCompatTextView>(this, R.id.section_name)
            .setTextColor(resources.getColor(R.color.premiumHeaderTitle, context.theme))

        tintMenuIcon(menu?.findItem(R.id.menu_read_later), R.color.premiumHeaderIcons)
        tintMenuIcon(menu?.findItem(R.id.menu_share_icon), R.color.premiumHeaderIcons)
        tintMenuIcon(menu?.findItem(R.id.menu_login_icon), R.color.premiumHeaderIcons)

        if (menu?.findItem(R.id.menu_login_icon)?.actionView != null) {
            menu?.findItem(R.id.menu_login_icon)
                ?.setActionView(R.layout.menu_login_button_layout_premium)
            bindMenuListeners()
        }

        setBrandLogoVisible(false)
        setPremiumIndicatorVisible(true)
    }

    /**
     * Keeps the Toolbar's built-in title empty and shows the text in the `section_name` view
     * instead, hiding the brand logo.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(null)
        setBrandLogoVisible(false)
        ViewCompat.requireViewById<AppCompatTextView>(this, R.id.section_name).apply {
            text = title
            visibility = View.VISIBLE
        }
    }

    private fun applyDefaultStyle() {
        setBackgroundColor(resources.getColor(R.color.headerColor, context.theme))
        setStatusBarColor(R.color.headerColor, false)
        // Runs after the background is set; `applyRegularTheme` does not touch the background, so
        // this color stays.
        applyRegularTheme()
    }

    /**
     * Region-specific: same icons & menu colors as regular,
     * but override background and status bar to the region's primary color.
     */
    private fun applyRegionStyle(regionName: String?) {
        // Runs first so the region background and status bar below override the regular look.
        applyRegularTheme()

        setBackgroundColor(resources.getColor(R.color.regionPrimaryColor, context.theme))
        setStatusBarColor(R.color.regionPrimaryColor, false)

        // A blank name such as "  " counts as missing, so the brand logo stays and no title is
        // set.
        if (!regionName.isNullOrBlank()) {
            title = regionName
        } else {
            setBrandLogoVisible(true)
        }

    }

    private fun showLoginDialog() {
        AuthenticationService.launchLogin(
            context = context
        )
    }

    private fun inflateMenu() {
        // Keep the XML menu inflation
        inflateMenu(R.menu.toolbar_menu_article)
        // Binds before the visibility update; the listener does not depend on which items are
        // visible.
        bindMenuListeners()
        updateReadLaterVisibility()
    }

    private fun bindMenuListeners() {
        // One listener serves both toolbar menu clicks and the login action view, so analytics and
        // actions stay the same on either path.
        val menuListener = Toolbar.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_login_icon -> {
                    trackClick("loginButton")
                    showLoginDialog()
                    true
                }

                R.id.menu_share_icon -> {
                    // Tracks the part of the shared text before the first blank line. For example,
                    // "Title\n\nBody" gives "Title", text without "\n\n" is used whole, and a
                    // missing intent or extra gives "".
                    val url = shareIntent
                        ?.getStringExtra(android.content.Intent.EXTRA_TEXT)
                        ?.substringBefore("\n\n")
                        ?: ""

                    SocialShareHelper.trackShare("top share icon", url)
                    shareArticle()
                    true
                }

                R.id.menu_read_later -> {
                    trackClick("read_later")
                    invokeReadLaterTap()
                    true
                }

                else -> false
            }
        }

        // Bind the listener to the custom view directly
        val loginItem = menu.findItem(R.id.menu_login_icon) // Use the XML item for click logic
        // An action view takes its own clicks, so the Toolbar listener would not fire for it; the
        // click is forwarded by hand.
        loginItem?.actionView?.let { actionView ->
            actionView.setOnClickListener {
                menuListener.onMenuItemClick(loginItem)
            }
        }

        // Also register it as the toolbar's menu item click listener
        setOnMenuItemClickListener(menuListener)
    }


    private fun tintMenuIcon(item: android.view.MenuItem?, colorResId: Int) {
        item?.let {
            // From API 26 the menu item's own tint list is used. Below that, the icon is mutated
            // first so the tint does not change other users of the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.iconTintList = resources.getColorStateList(colorResId, context.theme)
            } else {
                val wrappedIcon = it.icon
                wrappedIcon?.mutate()
                wrappedIcon?.setTint(resources.getColor(colorResId, context.theme))
            }
        }
    }

    private fun setBrandLogoVisible(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.brand_logo)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setPremiumIndicatorVisible(visible: Boolean) {
        findViewById<View>(R.id.premium_indication)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both checks use the same login state; read-later visibility is handled separately at
     * inflation.
     */
    fun updateMenuVisibility(isLoggedIn: Boolean) {
        updateLoginVisibility(isLoggedIn)
        updateShareVisibility(isLoggedIn)
    }

    fun updateLoginVisibility(isLoggedIn: Boolean) {
        // Visible only when the flag is on and the user is logged out.
        menu?.findItem(R.id.menu_login_icon)?.isVisible = "enabled".isEnabledFlag() && !isLoggedIn
    }

    private fun updateShareVisibility(isLoggedIn: Boolean) {
        menu?.findItem(R.id.menu_share_icon)?.isVisible =
            !"enabled".isEnabledFlag() || (isLoggedIn && shareIntent != null)
    }

    private fun updateReadLaterVisibility() {
        // Read-later is kept if either remote config key is true.
        val isReadLaterVisible = RemoteConfigUtils
            .getBooleanValue("FEATURE_READ_LATER_WITH_LOGIN", "enabled") ||
                RemoteConfigUtils
                    .getBooleanValue("FEATURE_READ_LATER", "enabled")

        // This only ever hides the item and is called only at inflation, so a later config change
        // does not show it again.
        if (!isReadLaterVisible) {
            menu.findItem(R.id.menu_read_later).isVisible = false
        }
    }

    fun setShareIntent(intent: Intent) {
        shareIntent = intent
        // Also stored on the menu item, then visibility is re-evaluated since a non-null intent
        // can reveal the share item.
        menu?.findItem(R.id.menu_share_icon)?.intent = intent
        updateShareVisibility(AuthSessionStore.isLoggedIn())
    }

    private fun shareArticle() {
        shareIntent?.let {
            // The chooser title comes from the intent's `EXTRA_TITLE`, which may be null.
            context.startActivity(Intent.createChooser(it, it.getStringExtra(Intent.EXTRA_TITLE)))
        }
    }

    private fun setStatusBarColor(colorResId: Int, lightIcons: Boolean) {
        // Does nothing when the context is not an `Activity`, so the background still changes but
        // the status bar does not.
        val window = (context as? Activity)?.window ?: return
        window.statusBarColor = ContextCompat.getColor(context, colorResId)
        // `true` asks for dark status bar icons suited to a light background.
        WindowCompat.getInsetsController(window, this).isAppearanceLightStatusBars = lightIcons
    }

    private fun trackClick(label: String) {
        // Every tracked click uses the event name "clicks", with the label under "header".
        AnalyticsService2.trackClickEvent(eventName = "clicks", params = mapOf("header" to label))
    }
}
