package start

import android.os.Looper
import contentserver.ContentServer
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import org.robolectric.Shadows.shadowOf

/**
 * The content server for a test class that runs the real Application (MainApplication, created by Robolectric from the
 * manifest): call [start] from @BeforeClass, before the Application is created, and [stop] from @AfterClass.
 */
object ServedApp {
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    /** The copies [data] made, removed when the test JVM ends. */
    private val copies = mutableListOf<java.io.File>()

    init {
        Runtime.getRuntime().addShutdownHook(Thread { copies.forEach { it.deleteRecursively() } })
    }

    /**
     * Serves a copy of stubs/server/data, changed by [edit] (given the copy's folder), and points `content.server.url`
     * at it. The media SDK installs once per process: an earlier test's Application in this JVM may have installed it.
     */
    fun start(edit: (Path) -> Unit = {}): ContentServer {
        val data = data()
        edit(data)
        val server = ContentServer(data, 0)
        System.setProperty("content.server.url", server.url())
        // The media SDK binds its media library service while the Application starts: the real one, as on a device.
        System.setProperty("robolectric.bindRealServices", "true")
        AmaliaSdkTestSupport.reset()
        return server
    }

    /**
     * A fresh copy of stubs/server/data (a test may change its files), with the files of [overlays] (folders under
     * src/test/resources that hold only a test's own documents) laid over it in turn.
     */
    fun data(vararg overlays: String): Path {
        val data = Files.createTempDirectory("served-app")
        copies += data.toFile()
        for (source in listOf(Path.of("stubs/server/data")) + overlays.map { Path.of("src/test/resources", it) }) {
            Files.walk(source).forEach {
                val target = data.resolve(source.relativize(it).toString())
                if (Files.isDirectory(it)) Files.createDirectories(target) else Files.copy(it, target, REPLACE_EXISTING)
            }
        }
        return data
    }

    /** Crashlytics, started with the app, ends the process on an uncaught exception: later tests keep the JVM's own. */
    fun stop(server: ContentServer) {
        server.close()
        System.clearProperty("content.server.url")
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
        AmaliaSdkTestSupport.reset()
    }

    fun idleUntil(timeoutMs: Long = 90_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }
}
