package com.pritefen.bralavio

import android.app.Application
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.dynamicconfig.DynamicConfigUtils
import contentserver.ContentServer
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import newsreport.NewsReportFileManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Report a news tip: BralaVioViewModel.submit with the app's WorkNewsReportUploader runs the WorkManager
 * chain MediaCompressorWorker → NewsReportUploaderWorker → NewsReportRepository (multipart POST <mobile>/newsreport).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BralaVioUploadTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: ContentServer
    private val received = CopyOnWriteArrayList<ByteArray>()
    private var status = 200
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var picture: File

    /** The gallery's provider, as the picker hands its pictures to the app (its content is registered below). */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        server = ContentServer(folder.newFolder("data").toPath(), 0)
        server.handle("/mobile/newsreport") { exchange ->
            received += exchange.requestBody.readAllBytes()
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        System.setProperty("content.server.url", server.url())
        Robolectric.setupContentProvider(Pictures::class.java, "gallery")
        picture = folder.newFile("photo.png")
        val image = BufferedImage(4000, 2000, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 4000 step 7) for (y in 0 until 2000 step 5) image.setRGB(x, y, x * y)
        ImageIO.write(image, "png", picture)
        // The served dynamic config (stubs/server/data/config/brand/prod.json) names the required form fields.
        DynamicConfigUtils.parseConfigJson(Files.readString(Path.of("stubs/server/data/config/brand/prod.json")))
        MainScreen.host() // WorkManager, which the upload runs on, as the manifest's startup provider initializes it
    }

    @After
    fun tearDown() {
        MainScreen.reset() // the activities it launched, and WorkManager, a process-wide singleton: each test's app gets its own
        System.clearProperty("content.server.url")
        server.close()
    }

    private fun pictureUri(path: String = "pic1"): Uri = Uri.parse("content://gallery/$path").also { uri ->
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { picture.inputStream() }
    }

    private fun submit(viewModel: BralaVioViewModel): ReportUiState {
        viewModel.submit(WorkNewsReportUploader(app))
        val end = System.nanoTime() + 20_000_000_000L
        while (System.nanoTime() < end && viewModel.state.value !in setOf(ReportUiState.Sent, ReportUiState.Failed)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.state.value
    }

    // A tip from Anna with a text and the given picture, as the screen fills it in.
    private fun tipWith(uri: Uri) = BralaVioViewModel("Anna de Vries", "anna@example.nl").apply {
        description.value = "Brand in de Grote Kerk"
        addMedia(listOf(uri), NewsReportFileManager(app))
    }

    // The bytes of the picture sent as pic1.png in a received multipart body.
    private fun uploadedPicture(body: String): String {
        val file = Regex("name=\"files\"; filename=\"pic1.png\"\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n").find(body)!!
        return body.substring(file.range.last + 1, body.indexOf("\r\n--", file.range.last))
    }

    private fun notificationTexts() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.map {
            it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString() + " / " +
                it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)
        }

    // A tip with text and one picture is sent: the server receives name, e-mail, text and the compressed
    // picture, and the notification says it was sent (the compression notice is gone).
    @Test
    fun tipWithPictureIsCompressedAndSent() {
        val viewModel = tipWith(pictureUri())

        assertEquals(ReportUiState.Sent, submit(viewModel))

        val body = String(received.single(), Charsets.ISO_8859_1)
        for ((part, value) in listOf("name" to "Anna de Vries", "email" to "anna@example.nl", "description" to "Brand in de Grote Kerk")) {
            assertTrue(body, Regex("name=\"$part\"[^\\r]*\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n\\Q$value\\E\\r\\n").containsMatchIn(body))
        }
        val uploaded = uploadedPicture(body)
        assertTrue(uploaded.isNotEmpty())
        assertFalse("the picture is re-encoded, not sent as picked",
            uploaded.toByteArray(Charsets.ISO_8859_1).contentEquals(picture.readBytes()))
        assertTrue(notificationTexts().toString(), "Bedankt! / Je tip is verstuurd." in notificationTexts())
        val compressing = app.getString(R.string.report_news_tip_title) + " / " + app.getString(R.string.report_news_compression)
        assertFalse("the ongoing compression notice is gone", compressing in notificationTexts())
        assertTrue(NewsReportFileManager(app).listReportFiles(app).isNullOrEmpty())
    }

    // A picture picked through a document provider, whose last path segment holds a folder ("primary:DCIM/pic1"),
    // is copied and sent as well.
    @Test
    fun pictureFromADocumentProviderIsSent() {
        val viewModel = tipWith(pictureUri("document/primary%3ADCIM%2Fpic1"))

        assertEquals(ReportUiState.Sent, submit(viewModel))
        val body = String(received.single(), Charsets.ISO_8859_1)
        assertTrue(body, "name=\"files\"; filename=\"primary:DCIM_pic1.png\"" in body)
    }

    // A picture larger than the compressor's maximum (this one is 4000 x 2000) is sent at most 1920 pixels a side.
    @Test
    fun aLargePictureIsSentScaledToTheMaximumSide() {
        val viewModel = tipWith(pictureUri())

        assertEquals(ReportUiState.Sent, submit(viewModel))

        val body = String(received.single(), Charsets.ISO_8859_1)
        val uploaded = uploadedPicture(body)
        val image = ImageIO.read(uploaded.toByteArray(Charsets.ISO_8859_1).inputStream())
        assertEquals(listOf(1920, 960), listOf(image.width, image.height))
    }

    // The chain's failure path: the server refuses the tip → Failed, a failure notification, the copies are removed.
    // (Its title and text are swapped: NewsReportUploaderWorker passes the message as title, the title as text.)
    @Test
    fun refusedUploadFails() {
        status = 500
        val viewModel = tipWith(pictureUri())

        assertEquals(ReportUiState.Failed, submit(viewModel))
        assertEquals(1, received.size)
        assertTrue(notificationTexts().toString(), notificationTexts().any { "Je tip kon niet worden verstuurd." in it })
        assertTrue(NewsReportFileManager(app).listReportFiles(app).isNullOrEmpty())
    }

    // Form checks: the served config requires name and e-mail; an empty or malformed e-mail, an empty name, or a tip
    // without text and media is refused on the form (Editing) and nothing is sent.
    @Test
    fun formRefusesIncompleteTips() {
        fun refused(name: String, email: String, text: String) {
            val viewModel = BralaVioViewModel(name, email)
            viewModel.description.value = text
            viewModel.submit(WorkNewsReportUploader(app))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("$name/$email/$text", ReportUiState.Editing, viewModel.state.value)
        }
        refused("Anna", "", "Brand")
        refused("Anna", "anna@", "Brand")
        refused("", "anna@example.nl", "Brand")
        refused("Anna", "anna@example.nl", " ")
        assertTrue(received.isEmpty())
    }

    // The form's start: BralaVioActivity.launch (the report-news deep link) opens the form when the served config enables
    // it; the form marks the fields the config requires, the phone number among them when it is named.
    @Test
    fun launchOpensTheFormWithTheRequiredFieldsMarked() {
        BralaVioActivity.launch(app)
        val form = MainScreen.launch(BralaVioActivity::class.java, shadowOf(app).nextStartedActivity)
        val shown = MainScreen.texts(form)
        assertTrue(shown.toString(), listOf("Naam verplicht", "E-mailadres verplicht", "Telefoonnummer optioneel").all { it in shown })

        DynamicConfigUtils.parseConfigJson("""{"FEATURE_REPORT_NEWS_SCREEN":"enabled","REPORT_NEWS_REQUIRED_FIELDS":"name,email,phone"}""")
        BralaVioActivity.launch(app)
        val withPhone = MainScreen.launch(BralaVioActivity::class.java, shadowOf(app).nextStartedActivity)
        assertTrue(MainScreen.texts(withPhone).toString(), "Telefoonnummer verplicht" in MainScreen.texts(withPhone))
    }
}
