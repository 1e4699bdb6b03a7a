package no.midedex.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (not part of the normal test run; run with
 * `mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`): Robolectric creates the
 * application named in the manifest (MainApplication), launches MainActivity as the launcher
 * does, lets the start-up run and writes what the screen shows to target/start.png, and the
 * texts on it to standard output.
 *
 * Endpoint discovery is pointed at this machine through the `endpointDiscovery.url` setting: a
 * small local discovery answers scenarios.json and the configuration, sending the
 * supported-versions resource to itself and every other resource to the content-service
 * replacement (`-DcontentService.url=...`, default: this same local server).
 * [startWithUnsupportedVersion] runs once with the version gate answering "unsupported"
 * (target/start-unsupported.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class AppStart {
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop(0)
        GlobalContext.stopKoin()
    }

    @Test
    fun start() = run(minSupportedVersion = "1", png = "target/start.png")

    @Test
    fun startWithUnsupportedVersion() = run(minSupportedVersion = "99999999", png = "target/start-unsupported.png")

    private fun run(minSupportedVersion: String, png: String) {
        val base = startDiscovery(minSupportedVersion)
        System.setProperty("endpointDiscovery.url", "$base/")

        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("no.midedex.app.MainActivity") as Class<out Activity>
        val controller = Robolectric.buildActivity(activityClass).setup()
        // Lets the start-up checks (network on background threads) finish and the pages settle.
        repeat(20) {
            Thread.sleep(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        val activity = controller.get()
        println("AppStart: application ${activity.application.javaClass.name}, activity ${activity.javaClass.name}")

        val decor = activity.window.decorView
        val width = decor.width.takeIf { it > 0 } ?: 1080
        val height = decor.height.takeIf { it > 0 } ?: 2340
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // A dialog shown over the activity (e.g. the version gate) has its own window.
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            val dialogView = dialog.window!!.decorView
            canvas.save()
            canvas.translate(((width - dialogView.width) / 2).toFloat(), ((height - dialogView.height) / 2).toFloat())
            dialogView.draw(canvas)
            canvas.restore()
            println("AppStart: dialog shown")
            printTexts(dialogView, "  ")
        }
        File(png).parentFile?.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("AppStart: screen written to $png (${width}x$height)")
        printTexts(decor, "  ")
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }

    /** Local endpoint discovery and supported-versions answer; returns its base URL. */
    private fun startDiscovery(minSupportedVersion: String): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${http.address.port}"
        val content = System.getProperty("contentService.url") ?: base
        // The resource ids the app's interceptors look up (besides the supported-versions one).
        val resourceIds = listOf(
            "ac-3", "apphoppingcustomeractivation-viaplay-1", "channel-2", "client-api-2",
            "content-layout-1", "content-search-1", "content-search-api-1", "epg-2",
            "in-app-message-1", "midedex-gateway-1", "my-list-1", "profile-pin-2", "strim-gateway-1",
            "time-1", "title-2", "tvod-1", "wss-2",
        )
        fun answer(exchange: com.sun.net.httpserver.HttpExchange, json: String) {
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.createContext("/scenarios.json") {
            answer(it, """{"scenarios":[{"scenarioName":"prod","discoverySchema":"$base/configuration.json"}]}""")
        }
        http.createContext("/configuration.json") {
            val others = resourceIds.joinToString(",") { id ->
                """{"resourceId":"$id","uriHost":"$content","uriStem":"/$id"}"""
            }
            answer(it, """{"resources":[{"resourceId":"app-supported-versions-2","uriHost":"$base","uriStem":"/app-supported-versions-2"},$others]}""")
        }
        http.createContext("/app-supported-versions-2") {
            answer(it, """[{"minSupportedVersion":"$minSupportedVersion","minSupportedMessage":"Denne versjonen av appen støttes ikke lenger. Oppdater for å fortsette.","messageTitle":"Oppdater appen"}]""")
        }
        http.start()
        server = http
        return base
    }
}
