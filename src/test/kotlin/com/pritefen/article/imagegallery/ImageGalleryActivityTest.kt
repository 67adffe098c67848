package com.pritefen.article.imagegallery

import androidx.core.os.bundleOf
import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import com.pritefen.MainScreen.open
import com.pritefen.MainScreen.texts
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files

/** Image gallery: a picture tapped in the reader opens the full-screen gallery on that picture. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ImageGalleryActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() {
            MainScreen.start()
            // Article 10002 as served, with a second picture after its last paragraph.
            val file = MainScreen.data.resolve("mobile/article/10002.json")
            val article = JSONObject(Files.readString(file))
            article.getJSONObject("articleDetail").getJSONArray("components").put(
                JSONObject().put("componentType", "picture").put(
                    "picture",
                    JSONObject().put("url", MainScreen.server.url() + "amalia/media/cover.png?foto=2").put("width", 1200)
                        .put("height", 675).put("caption", "Strooiwagens rijden uit").put("credit", "Foto: ANP")
                )
            )
            Files.writeString(file, article.toString())
        }

        @AfterClass @JvmStatic fun stop() = MainScreen.stop()
    }

    @Test
    fun theSecondPictureTappedInTheReaderOpensTheGalleryOnIt() {
        val main = MainScreen.launch()
        val reader = main.open(R.id.article_screen, bundleOf("articleIds" to arrayOf("10002"), "selectedArticleId" to "10002"))
        MainScreen.await("the second picture") { texts(reader).takeIf { "Strooiwagens rijden uit Foto: ANP" in it } }
        assertTrue(MainScreen.click(reader.requireView(), "Strooiwagens rijden uit Foto: ANP"))

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ImageGalleryActivity::class.java.name, intent.component?.className)
        val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java, intent).setup().get()
        val shown = MainScreen.await("the gallery on the second picture") {
            texts(gallery.window.decorView).takeIf { "Strooiwagens rijden uit Foto: ANP" in it }
        }
        assertFalse("Gladheid zorgt voor lange files in de ochtendspits Foto: redactie" in shown)
    }
}
