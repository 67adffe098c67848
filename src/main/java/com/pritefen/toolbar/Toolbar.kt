/*
 * Custom toolbar that inflates its menu when it is built and swaps between three header modes:
 * brand logo, section title and region selector. Menu clicks go through one listener that records
 * an analytics event before acting. Once attached to a window, it follows the auth token flow
 * while its lifecycle owner is at least STARTED, so the login icon hides after sign-in. The public
 * setters change the background, logo, title or region, and each resets which header views are
 * visible.
 */
package com.pritefen.toolbar

import android.content.Context
import androidx.core.view.ViewCompat
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import analytics.AnalyticsService2
import app.extensions.isEnabledFlag
import app.region.RegionTabDirections
import authentication.AuthSessionStore
import authentication.AuthenticationService
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pritefen.bralavio.BralaVioActivity
import com.mecom.bd.nl.R
import kotlinx.coroutines.launch

class Toolbar(
    context: Context,
    attrs: AttributeSet
) : androidx.appcompat.widget.Toolbar(context, attrs) {

    init {
        initMenu()
    }

    private fun inflateMenu() {
        inflateMenu(R.menu.toolbar_menu)
        setupMenu()
    }

    private fun setupMenu() {
        // Both menu entries return true so the toolbar treats them as handled, but the report
        // entry only records the click.
        val listener = OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_login_icon -> {
                    trackHeaderClick("loginButton")
                    showLoginDialog()
                    true
                }

                R.id.menu_report_news -> {
                    trackHeaderClick("report_news")
                    true
                }

                else -> false
            }
        }

        // The login item uses a custom action view, and taps on an action view do not reach the
        // menu item listener by themselves, so they are forwarded to the same listener here.
        val item = menu?.findItem(R.id.menu_login_icon)

        item?.actionView?.setOnClickListener {
            listener.onMenuItemClick(item)
        }

        setOnMenuItemClickListener(listener)
    }

    // Hides the login icon while the user is logged in.
    private suspend fun subscribeLoginState() {
        // The emitted token is ignored; each emission re-reads the login state from the store, so
        // any change to the token refreshes the icon.
        AuthSessionStore.getTokenFlow().collect {
            updateLoginMenuItem(AuthSessionStore.isLoggedIn())
        }
    }

    private fun updateHeaderVisibility(showDefault: Boolean) {
        // The logo and the section name are shown as opposites, and the region container is always
        // hidden here, so callers that need it must show it again afterwards.
        ViewCompat.requireViewById<View>(this, R.id.brand_logo).isVisible = showDefault
        ViewCompat.requireViewById<View>(this, R.id.section_name).isVisible = showDefault.not()
        ViewCompat.requireViewById<View>(this, R.id.region_container).isVisible = false
    }

    private fun trackHeaderClick(label: String) {
        AnalyticsService2.trackEvent("clicks", mapOf("header" to label))
    }

    fun setupIconButton() {
        // The icon is shown and given a click handler only when this flag check passes; otherwise
        // it keeps the visibility set in the layout.
        if("disabled".isEnabledFlag()){
            ViewCompat.requireViewById<AppCompatImageView>(this, R.id.icon_4040).apply {
                setOnClickListener {
                    BralaVioActivity.launch(this@Toolbar.context)
                    trackHeaderClick("report_news")
                }
                isVisible = true
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If no lifecycle owner is found, nothing subscribes and the login icon keeps its inflated
        // visibility. repeatOnLifecycle cancels the collection below STARTED and starts it again
        // on return.
        findViewTreeLifecycleOwner()?.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    subscribeLoginState()
                }
            }
        }
    }

    fun setBackgroundColor(backgroundColor: String?) {
        if (backgroundColor != null) {
            // A null colour leaves the background unchanged, while a string that cannot be parsed
            // as a colour makes toColorInt throw.
            setBackgroundColor(backgroundColor.toColorInt())
        }
    }

    fun setBackgroundImage(url: String?) {
        if (url != null) {
            // The bitmap is loaded asynchronously and only replaces the background when it
            // arrives; a failed load leaves the current background.
            Glide.with(this@Toolbar).asBitmap().load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        background = resource.toDrawable(resources)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        }
    }

    fun setLogo(logoImage: String?) {
        if (logoImage != null) {
            with(ViewCompat.requireViewById<ImageView>(this, R.id.brand_logo)) {
                // Here this is the logo ImageView, so the request is tied to that view. The logo
                // header only appears after the bitmap is ready, not when the request starts.
                Glide.with(this).asBitmap().load(logoImage)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            setImageDrawable(resource.toDrawable(this@Toolbar.resources))
                            updateHeaderVisibility(true)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                    })
            }
        }
    }

    fun setRegionTitle(title: String) {
        // This must run before the region container is shown at the end, because
        // updateHeaderVisibility hides that container.
        updateHeaderVisibility(false)

        ViewCompat.requireViewById<AppCompatTextView>(this, R.id.region_name).apply {
            text = title
        }

        applyRegionBackground()

        clearNavigationIcon()

        ViewCompat.requireViewById<LinearLayoutCompat>(this, R.id.edit_region_container).setOnClickListener {
            // Navigation uses the controller found from this view, so the toolbar must sit inside
            // a navigation host that has this action.
            with(findNavController()) {
                navigate(RegionTabDirections.toRegionPicker())
            }
        }

        ViewCompat.requireViewById<View>(this, R.id.region_container).isVisible = true
    }

    override fun setTitle(title: CharSequence?) {
        // The base title is cleared so that the text appears only in the custom section_name view.
        super.setTitle(null)

        updateHeaderVisibility(false)

        ViewCompat.requireViewById<AppCompatTextView>(this, R.id.section_name).apply {
            text = title
            isVisible = true
        }
    }

    private fun clearNavigationIcon() {
        navigationIcon = null
    }

    private fun initMenu() {
        inflateMenu()
    }

    private fun applyRegionBackground() {
        setBackgroundColor(resources.getColor(R.color.regionPrimaryColor, context.theme))
    }

    private fun updateLoginMenuItem(isLoggedIn: Boolean) {
        menu?.findItem(R.id.menu_login_icon)?.isVisible = isLoggedIn.not()
    }

    private fun showLoginDialog() {
        AuthenticationService.launchLogin(context = context)
    }
}
