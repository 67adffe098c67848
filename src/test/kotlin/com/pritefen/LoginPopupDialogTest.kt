package com.pritefen

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import app.theme.DarkMode
import authentication.AuthSessionStore
import com.drasalor.auth.authentication.LoginActivity
import com.mecom.bd.nl.R
import com.pritefen.article.ArticleDetailFragmentDirections
import com.pritefen.readlater.articles.ReadLaterRequestLoginFragment
import com.pritefen.settings.DarkModeDialogFragment
import com.pritefen.settings.SettingsDirections
import com.zenvafen.core.model.data.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The login-required popups, shown as the app's navigation shows them (a dialog destination with the
 * arguments of its Directions): they say why, open the login screen, and after a login hand the pending action back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginPopupDialogTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var host: ActivityController<FragmentActivity>
    private lateinit var nav: NavController

    @After
    fun tearDown() = AuthSessionStore.clear()

    @Test
    fun readLaterPopupOpensLoginAndAfterALoginHandsTheArticleBackAndCloses() {
        val popup = show<ReadLaterRequestLoginFragment>(
            ArticleDetailFragmentDirections.actionArticleScreenToReadLaterLogin(
                R.string.popup_readLater_login_request_description_text, R.drawable.ic_bookmark,
                R.string.popup_readLater_login_request_title_text, "article-7", "ArticleScreen"
            ).arguments
        )
        val view = popup.requireView()
        assertEquals(app.getString(R.string.popup_readLater_login_request_title_text), view.text(R.id.title))
        assertEquals(app.getString(R.string.popup_readLater_login_request_description_text), view.text(R.id.description))
        assertEquals(View.VISIBLE, view.find(R.id.icon).visibility)

        view.find(R.id.action_button).performClick()
        val login = shadowOf(host.get()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // The user logs in on the login screen (LoginViewModelTest) and comes back.
        AuthSessionStore.setAuthorization("session", UserInfo("u1", "Reader", "reader@x.nl", null))
        backFromLogin()
        assertEquals("article-7", nav.currentBackStackEntry?.savedStateHandle?.get<String>("read_later_login_key"))
        assertEquals("start", nav.currentDestination?.route)
    }

    @Test
    fun popupClosedOrLoginLeftWithoutLoggingInHandsNothingBack() {
        val args = ArticleDetailFragmentDirections.actionArticleScreenToReadLaterLogin(
            R.string.popup_readLater_login_request_description_text, R.drawable.ic_bookmark,
            R.string.popup_readLater_login_request_title_text, "article-7", "ArticleScreen"
        ).arguments
        show<ReadLaterRequestLoginFragment>(args).requireView().find(R.id.close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("start", nav.currentDestination?.route)
        assertNull(shadowOf(host.get()).nextStartedActivity)

        show<ReadLaterRequestLoginFragment>(args).requireView().find(R.id.action_button).performClick()
        backFromLogin()
        assertEquals("start", nav.currentDestination?.route)
        assertFalse(nav.currentBackStackEntry!!.savedStateHandle.contains("read_later_login_key"))
    }

    @Test
    fun darkModePopupHandsTheChosenModeBackAfterALogin() {
        val popup = show<DarkModeDialogFragment>(
            SettingsDirections.actionToDarkModeLoginDialog(
                R.string.dark_mode_dialog_description, R.drawable.ic_baseline_wb_sunny_24, R.string.dark_mode_title,
                DarkMode.NIGHT_ON.preferenceKey
            ).arguments
        )
        popup.requireView().find(R.id.action_button).performClick()
        AuthSessionStore.setAuthorization("session", UserInfo("u1", "Reader", "reader@x.nl", null))
        backFromLogin()
        val handle = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals(app.getString(DarkMode.NIGHT_ON.preferenceKey), handle.get<String>("dark_mode_preference_value"))
        assertTrue(handle.contains("DISMISS_KEY"))
        assertEquals("start", nav.currentDestination?.route)
    }

    /** Navigates from a start screen to the popup destination with [args], as the app's Directions do. */
    private inline fun <reified T : Fragment> show(args: android.os.Bundle): T =
        show(T::class.java, args)

    private fun <T : Fragment> show(type: Class<T>, args: android.os.Bundle): T {
        if (!::host.isInitialized) {
            host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val navHost = NavHostFragment()
            host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
            nav = navHost.navController
            nav.graph = nav.createGraph(startDestination = "start") {
                fragment<Fragment>("start")
                dialog<ReadLaterRequestLoginFragment>("read_later")
                dialog<DarkModeDialogFragment>("dark_mode")
            }
        }
        val route = if (type == DarkModeDialogFragment::class.java) "dark_mode" else "read_later"
        nav.navigate(nav.graph.findNode(route)!!.id, args)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(route, nav.currentDestination?.route)
        val navHost = host.get().supportFragmentManager.fragments.single() as NavHostFragment
        return navHost.childFragmentManager.fragments.filterIsInstance(type).single()
    }

    /** The login screen closes: the popup's activity is resumed again. */
    private fun backFromLogin() {
        host.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.text(id: Int): String = (find(id) as TextView).text.toString()

    private fun View.find(id: Int): View = findViewById<View>(id)!!
}
