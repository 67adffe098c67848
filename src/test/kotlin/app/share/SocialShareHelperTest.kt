package app.share

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import article.components.ShareTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sharing from the article's share buttons: a share intent with the article's title and URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocialShareHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val title = "Kabinet trekt extra geld uit"
    private val url = "https://www.news.example/binnenland/~a10001"

    @Test
    fun shareGoesToTheChosenAppOrItsStorePageAndMailGoesThroughAChooser() {
        shadowOf(app).checkActivities(true)
        val whatsapp = ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")
        shadowOf(app.packageManager).addActivityIfNotPresent(whatsapp)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            whatsapp, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") }
        )

        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") }
        )
        // ArticleDetailNativeFragment shares from its activity
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SocialShareHelper.share(activity, ShareTarget.WHATSAPP, title, url)
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("com.whatsapp", shared.`package`)
        assertEquals("$title \n \n $url", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(title, shared.getStringExtra(Intent.EXTRA_TITLE))

        // Facebook is not installed: its store page opens instead.
        SocialShareHelper.share(activity, ShareTarget.FACEBOOK, title, url)
        assertEquals("http://play.google.com/store/apps/details?id=com.facebook.katana", shadowOf(activity).nextStartedActivity.dataString)

        shadowOf(app).checkActivities(false)
        SocialShareHelper.share(activity, ShareTarget.MAIL, title, url)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(title, mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("$title \n \n $url", mail.getStringExtra(Intent.EXTRA_TEXT))
    }
}
