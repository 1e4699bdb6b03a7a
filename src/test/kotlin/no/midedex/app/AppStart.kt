package no.midedex.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import contentservice.ContentServer
import identityprovider.IdentityProvider
import java.io.File
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.time.Duration
import com.strimmobile.R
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
 * `mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dui.skip=true`): Robolectric creates the
 * application named in the manifest (MainApplication), launches MainActivity as the launcher
 * does, lets the start-up run and writes what the screen shows to target/start.png, and the
 * texts on it to standard output.
 *
 * Endpoint discovery is pointed at this machine through the `endpointDiscovery.url` setting: at
 * the content-service stand-in (stubs/contentservice), and the `auth.issuer` setting at the
 * identity-provider stand-in (stubs/identityprovider). [startWithUnsupportedVersion] runs once
 * with the version gate answering "unsupported" (target/start-unsupported.png): a local discovery
 * in front of the stand-in sends the supported-versions resource to an answer with a minimum
 * version above the app's, and every other resource to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = MainApplication::class)
class AppStart {
    private var server: HttpServer? = null
    private val content = ContentServer().start()
    private val identityProvider = IdentityProvider().start()

    @After
    fun tearDown() {
        server?.stop(0)
        content.stop()
        identityProvider.stop()
        GlobalContext.stopKoin()
    }

    @Test
    fun start() {
        val activity = run(content.discoveryUrl, png = "target/start.png")
        // The bottom menu reaches each page: one picture each.
        for ((item, name) in listOf(R.id.epg to "epg", R.id.search to "search", R.id.account to "account", R.id.start to "startpage")) {
            // The entry's own view, inside its fragment container, takes the tap.
            activity.findViewById<ViewGroup>(item).getChildAt(0).performClick()
            settle()
            write(activity, "target/start-$name.png")
        }
    }

    @Test
    fun startWithUnsupportedVersion() {
        run(startUnsupportedDiscovery(), png = "target/start-unsupported.png")
    }

    private fun settle() = repeat(20) {
        Thread.sleep(250)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    private fun run(discoveryUrl: String, png: String): Activity {
        System.setProperty("endpointDiscovery.url", discoveryUrl)
        // The issuer points at the identity-provider stand-in, so "Logg inn" reaches a sign-in service.
        System.setProperty("auth.issuer", identityProvider.issuer)
        System.setProperty("javax.net.ssl.trustStore", IdentityProvider.trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", IdentityProvider.TRUST_STORE_PASSWORD)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Lets the start-up checks (network on background threads) finish and the pages settle.
        settle()
        val activity = controller.get()
        println("AppStart: application ${activity.application.javaClass.name}, activity ${activity.javaClass.name}")
        write(activity, png)
        return activity
    }

    private fun write(activity: Activity, png: String) {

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

    /**
     * A discovery in front of the stand-in: its configuration with the supported-versions resource
     * sent here, where the minimum version is above the app's. Returns the discovery URL.
     */
    private fun startUnsupportedDiscovery(): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${http.address.port}"
        fun answer(exchange: com.sun.net.httpserver.HttpExchange, json: String) {
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.createContext("/discovery/scenarios.json") {
            answer(it, """{"scenarios":[{"scenarioName":"prod","discoverySchema":"$base/discovery/prod.json"}]}""")
        }
        http.createContext("/discovery/prod.json") {
            val configuration = java.net.URL("${content.base}/discovery/prod.json").readText()
            // Added last: with an id given twice, the last entry wins.
            val gate = """{"resourceId":"app-supported-versions-2","uriHost":"$base","uriStem":"/unsupported"}"""
            val end = configuration.lastIndexOf(']')
            answer(it, configuration.substring(0, end) + ",$gate" + configuration.substring(end))
        }
        http.createContext("/unsupported") {
            answer(it, """[{"minSupportedVersion":"99999999","minSupportedMessage":"Denne versjonen av appen støttes ikke lenger. Oppdater for å fortsette.","messageTitle":"Oppdater appen"}]""")
        }
        http.start()
        server = http
        return "$base/discovery/"
    }
}
