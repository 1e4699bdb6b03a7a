/*
 * Packs many unrelated helpers into one class with three untyped slots, and the integer kind
 * chosen by the constructor decides which methods apply and how toString and k behave. Each method
 * casts the slots to the types its constructor stored, so calling a method on a holder built by a
 * different constructor fails with a ClassCastException or NullPointerException. Companion
 * functions bind layout views, search and parse SVG documents, and run two database calls in
 * order. Instance methods cover a view-model cache, a per-thread value, stream extraction,
 * timestamped sample writing, template filling and several callbacks. Some of them write back into
 * the slots, so state carries between calls, for example the chosen extractor, the current input
 * or a lazily created tracker.
 */
package app.channels.db

import analytics.AnalyticsClient
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.s0_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.w0_2
import androidx.media3.common.O_2
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.mediarouter.app.MediaRouteButton
import audio.AudioFormatSpec
import audio.AudioStage
import audio.PitchShifter
import callbacks.ResultCallback
import calls.HolderCall
import checks.Requirements
import codec.Utf8
import com.caverock.androidsvg.E0_2
import com.caverock.androidsvg.J_2
import com.caverock.androidsvg.a1_2
import com.caverock.androidsvg.i0_2
import com.caverock.androidsvg.l0_2
import com.caverock.androidsvg.n0_2
import com.caverock.androidsvg.p0_2
import com.google.android.gms.internal.gtm.Y0_2
import com.google.android.gms.measurement.internal.S_2
import com.google.android.gms.measurement.internal.m1_2
import com.google.common.collect.e0_2
import com.launchdarkly.sdk.android.u_2
import com.launchdarkly.sdk.android.v
import common.ClassifierInfo
import common.SeparatorJoiner
import config.Settings
import coroutines.Launcher
import db.Transactions
import effects.SilenceSkipper
import encoding.ByteEncoder
import extractor.ExtractorSource
import extractor.SampleSink
import extractor.StreamExtractor
import extractor.StreamInput
import extractor.TrackProvider
import extras.ExtrasBundle
import extras.MutableExtrasBundle
import geometry.ViewBox
import images.ImageTarget
import keys.ModelKey
import logging.AppLog
import logs.LogHandler
import media.ByteArrayReader
import media.MediaChecks
import media.Platform
import media.TimeAdjuster
import mime.ContentTypes
import no.midedex.api.models.epg.ITVChannel
import no.midedex.database.Database_Impl
import output.StreamOutput
import randomness.Randoms
import reporting.UploadRecord
import scheduling.PendingRegistry
import G9.AppScope
import strings.Concat
import support.InsertAdapter
import support.ValueNode
import tasks.OnTaskCompleteListener
import tasks.PendingTask
import theme.DaylightState
import threads.ThreadMap
import threads.ThreadMapHolder
import ts.SectionReader
import ts.TrackIds
import upstream.DataReader
import work.ChannelIconJob
import java.io.BufferedInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import kotlin.reflect.KClass

/**
 * Holds up to three values whose meaning depends on [kind].
 */
@Suppress("UNCHECKED_CAST")
class ViewBinderHolder : ResultCallback, OnTaskCompleteListener, SectionReader, S_2, ImageTarget {
    /**
     * Fixed at construction; toString and k branch on it, and constructors without a kind argument
     * assign their own fixed value.
     */
    @JvmField
    val kind: Int

    /**
     * First slot; its type depends on the constructor, and consume and defaultTracker replace it
     * after construction.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; prepare stores the chosen extractor here, initialize stores the time adjuster,
     * and set locks on it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot; prepare stores the current input here, and get and set use it as the value for
     * one particular thread.
     */
    @JvmField
    var tertiary: Any? = null

    companion object {
        @JvmField
        var sharedInstance: ViewBinderHolder? = null

        /**
         * Looks up three child views in order and wraps them with kind 26. The variable id tracks
         * the lookup being attempted, so a missing view is reported by its own resource name.
         */
        @JvmStatic
        fun bindMediaRouteLayout(view: View): ViewBinderHolder {
            val layout = view as ConstraintLayout
            // Assigned before each lookup so the error message names the view that was not found.
            var id = 2131361964
            val routeButton = Views.findChild(view, 2131361964) as MediaRouteButton?
            if (routeButton != null) {
                id = 2131362497
                val firstButton = Views.findChild(view, 2131362497) as AppCompatImageButton?
                if (firstButton != null) {
                    id = 2131362555
                    val secondButton = Views.findChild(view, 2131362555) as AppCompatImageButton?
                    if (secondButton != null) {
                        return ViewBinderHolder(routeButton, firstButton, secondButton, 26)
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the numeric ID into
            // a readable name for the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        /**
         * Same pattern with kind 27, holding the root RelativeLayout, the icon and the text view;
         * the root is cast only after the icon is found.
         */
        @JvmStatic
        fun bindChannelItem(view: View): ViewBinderHolder {
            var id = 2131362502
            val tv_icon = Views.findChild(view, 2131362502) as ImageView?
            if (tv_icon != null) {
                val layout = view as RelativeLayout
                val tv_text = Views.findChild(view, 2131362505) as TextView?
                if (tv_text != null) {
                    return ViewBinderHolder(layout, tv_icon, tv_text, 27)
                }
                // Updated only when the icon was found but the text was not; if the icon is
                // missing, id still holds the icon's ID.
                id = 2131362505
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        /**
         * Depth-first search in document order: checks the container itself, then each direct
         * child of type n0_2, recursing into children that are also l0_2, and returns the first
         * match or null. The container is cast to n0_2 first, so a container of another type
         * throws.
         */
        @JvmStatic
        fun findSvgElementById(container: l0_2, id: String): n0_2? {
            val element = container as n0_2
            if (id == element.c) {
                return element
            }
            for (child in container.a() as List<p0_2>) {
                // Children of other types have no c field and are skipped.
                if (child !is n0_2) {
                    continue
                }
                if (id == child.c) {
                    return child
                }
                if (child is l0_2) {
                    val found = findSvgElementById(child, id)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        /**
         * Clears the parser fields, unwraps gzip when the first two bytes match, parses with B and
         * returns whatever B left in field a. The stream is closed in every case, and an exception
         * from B still reaches the caller.
         */
        @JvmStatic
        fun parseSvgStream(stream: InputStream): ViewBinderHolder? {
            val parser = a1_2()
            parser.a = null
            parser.b = null
            parser.c = false
            parser.e = false
            parser.f = null
            parser.g = null
            parser.h = false
            parser.i = null
            var input = stream
            // The magic check needs mark and reset to peek and rewind, so a stream without mark
            // support is buffered first.
            if (!input.markSupported()) {
                input = BufferedInputStream(input)
            }
            try {
                input.mark(3)
                // The first byte becomes the low byte and the second the high byte; at end of
                // stream read returns -1, giving -1 + (-1 shl 8) = -257, which cannot match.
                val magic = input.read() + (input.read() shl 8)
                input.reset()
                // 35615 is the gzip magic number read little-endian
                if (magic == 35615) {
                    input = BufferedInputStream(GZIPInputStream(input))
                }
            } catch (e: IOException) {
                // fall back to reading the stream as it is
            }
            try {
                input.mark(4096)
                parser.B(input)
            } finally {
                // A failure while closing is only logged, so it never replaces the parse result or
                // an exception thrown by B.
                try {
                    input.close()
                } catch (e: IOException) {
                    Log.e("SVGParser", "Exception thrown closing input stream")
                }
            }
            return parser.a
        }

        /**
         * Runs the HolderCall and then the ListCall carrying items, in that order, on the database
         * in dao.primary, which the kind 0 constructor stores there.
         */
        @JvmStatic
        suspend fun replaceItems(dao: ViewBinderHolder, items: ArrayList<*>) {
            Transactions.execute(dao.primary as Database_Impl, HolderCall(dao, 2))
            Transactions.execute(dao.primary as Database_Impl, ListCall(dao, 3, items))
        }
    }

    /**
     * Removes the key from the registry's pending map under that map's lock, then cancels the
     * scheduled future with false, so a run already in progress is not interrupted.
     */
    override fun onComplete(task: PendingTask) {
        val registry = primary as PendingRegistry
        val key = secondary as String?
        val future: Future<*> = tertiary as ScheduledFuture<*>
        synchronized(registry.pending) {
            registry.pending.remove(key)
        }
        future.cancel(false)
    }

    /**
     * Countdown: each result decrements the shared counter, and only the call that brings it to
     * exactly zero calls b on secondary with tertiary. For example, starting at 3, the third call
     * fires it, and any later call goes negative and does nothing.
     */
    override fun onResult(result: Any?) {
        if ((primary as AtomicInteger).decrementAndGet() == 0) {
            (secondary as u_2).b(tertiary as v)
        }
    }

    /**
     * Writes all remaining bytes as one sample stamped with the adjuster's current time. If the
     * offset changed, it first pushes a format carrying the new offset. If either the time or the
     * offset is unset, the bytes are dropped.
     */
    override fun consume(data: ByteArrayReader) {
        // initialize must have run first so the adjuster is in secondary.
        MediaChecks.checkNotNull(secondary as TimeAdjuster?)
        val sdkInt = Platform.sdkInt
        val adjuster = secondary as TimeAdjuster
        // -9223372036854775807L marks an unset time
        val lastTimestampUs = synchronized(adjuster) {
            val lastUnadjustedUs = adjuster.lastUnadjustedUs
            // The last unadjusted time plus the offset gives the adjusted time, e.g. 1,000,000 +
            // 500 = 1,000,500 µs; before any sample is seen, firstSampleUs is used instead.
            if (lastUnadjustedUs != -9223372036854775807L) lastUnadjustedUs + adjuster.offsetUs else adjuster.firstSampleUs()
        }
        val offsetAdjuster = secondary as TimeAdjuster
        val offsetUs = synchronized(offsetAdjuster) {
            offsetAdjuster.offsetUs
        }
        if (lastTimestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as androidx.media3.common.s_2
            // The offset is compared with the format's r field. Only when they differ is a copy
            // built with q set to the new offset, stored in primary and sent to the sink, so
            // packets with an unchanged offset do not resend the format.
            if (offsetUs != format.r) {
                val formatBuilder = format.a()
                formatBuilder.q = offsetUs
                val updated = androidx.media3.common.s_2(formatBuilder)
                primary = updated
                (tertiary as SampleSink).setFormat(updated)
            }
            // The size is read before writeData consumes the bytes, so the metadata gets the full
            // payload length.
            val size = data.bytesLeft()
            (tertiary as SampleSink).writeData(data, size, 0)
            (tertiary as SampleSink).writeMetadata(lastTimestampUs, 1, size, 0, null)
        }
    }

    /**
     * Must run before consume: it stores the adjuster, allocates a track id, creates the output
     * track and gives it the format built by the String constructor.
     */
    override fun initialize(adjuster: TimeAdjuster, output: TrackProvider, trackIds: TrackIds) {
        secondary = adjuster
        trackIds.generateNewId()
        trackIds.checkInitialized()
        val sink = output.createTrack(trackIds.trackId, 5)
        tertiary = sink
        sink.setFormat(primary as androidx.media3.common.s_2)
    }

    /**
     * Nothing happens when loading starts; only onSuccess acts.
     */
    override fun onStart(placeholder: Drawable?) {}

    /**
     * Interleaves literal pieces from primary with values chosen by the codes in secondary. Code 1
     * inserts text, while 2, 3 and 4 format number, count and time with the matching format string
     * in tertiary under Locale.US; other codes insert nothing. There must be one more piece than
     * codes. Example: pieces seg, ., x with codes 1, 2, format %05d, text v and number 42 gives
     * segv.00042x.
     */
    fun fillTemplate(text: String?, number: Long, count: Int, time: Long): String {
        val builder = StringBuilder()
        var index = 0
        while (true) {
            val identifiers = secondary as ArrayList<*>
            val size = identifiers.size
            val pieces = primary as ArrayList<*>
            if (index >= size) {
                // Appends the trailing literal after the last placeholder and ends the loop.
                return builder.append(pieces[identifiers.size] as String?).toString()
            }
            builder.append(pieces[index] as String?)
            if ((identifiers[index] as Int) == 1) {
                // StringBuilder writes a null text as the word null.
                builder.append(text)
            } else {
                val identifier = identifiers[index] as Int
                val formatTags = tertiary as ArrayList<*>
                if (identifier == 2) {
                    builder.append(String.format(Locale.US, formatTags[index] as String, number))
                } else if ((identifiers[index] as Int) == 3) {
                    builder.append(String.format(Locale.US, formatTags[index] as String, count))
                } else if ((identifiers[index] as Int) == 4) {
                    builder.append(String.format(Locale.US, formatTags[index] as String, time))
                }
            }
            index++
        }
    }

    /**
     * Per-thread value. The thread whose id equals b_2.a_3 keeps its value in tertiary and needs
     * no lookup. Every other thread finds its id in the ThreadMap held by primary and gets null
     * when it has no entry. Reads take no lock and see whichever map the AtomicReference holds at
     * that moment.
     */
    fun get(): Any? {
        val id = Thread.currentThread().id
        val value: Any?
        if (id == androidx.compose.runtime.b_2.a_3) {
            value = tertiary
        } else {
            val map = (primary as AtomicReference<*>).get() as ThreadMap
            val index = map.find(id)
            value = if (index >= 0) map.values[index] else null
        }
        return value
    }

    /**
     * Position of the input created by the last prepare call, or -1 before any prepare.
     */
    fun inputPosition(): Long {
        val input = tertiary as StreamInput?
        return if (input != null) input.position else -1L
    }

    /**
     * Gives a box only when the root width is present, h() is false for it and its unit is not
     * percent, em or ex. A present height must pass the same checks. An absent height is derived
     * from the root viewBox aspect ratio, or equals the width when there is no viewBox. All other
     * cases return the box of -1 values.
     */
    fun documentViewBox(): ViewBox {
        val root = primary as i0_2
        val width: J_2? = root.r
        val height: J_2? = root.s
        if (width != null && !width.h()) {
            val percent = E0_2.percent
            val widthUnit = width.b
            if (widthUnit != percent) {
                val em = E0_2.em
                if (widthUnit != em) {
                    val ex = E0_2.ex
                    if (widthUnit != ex) {
                        val widthValue = width.c()
                        val heightValue: Float
                        if (height != null) {
                            if (height.h()) {
                                return ViewBox(-1.0f, -1.0f, -1.0f, -1.0f)
                            }
                            val heightUnit = height.b
                            if (heightUnit == percent || heightUnit == em || heightUnit == ex) {
                                return ViewBox(-1.0f, -1.0f, -1.0f, -1.0f)
                            }
                            heightValue = height.c()
                        } else {
                            val viewBox = (primary as i0_2).o
                            // Example: width 200 with a 100 by 50 viewBox gives 50 × 200 / 100 =
                            // 100, so the box is 0, 0, 200, 100.
                            heightValue = if (viewBox != null) viewBox.height * widthValue / viewBox.width else widthValue
                        }
                        return ViewBox(0.0f, 0.0f, widthValue, heightValue)
                    }
                }
            }
        }
        return ViewBox(-1.0f, -1.0f, -1.0f, -1.0f)
    }

    /**
     * Routes the result by kind. Kind 20 calls A with true, the status, error, body, the name in
     * primary and the list in secondary. Any other kind calls w with the name, status, error, body
     * and the record in secondary.
     */
    override fun k(name: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<Any?, Any?>?) {
        when (kind) {
            20 -> {
                val items = secondary as ArrayList<*>?
                (tertiary as m1_2).A(true, status, error, body, primary as String?, items)
                return
            }
            else -> {
                val record = secondary as UploadRecord?
                (tertiary as m1_2).w(primary as String?, status, error, body, record)
                return
            }
        }
    }

    /**
     * Looks up key in the store's map. An entry of the requested class is returned, passed to a()
     * first when the factory is v0_2. Otherwise a new model is created with a copy of tertiary's
     * extras plus the key under ModelKey.instance and stored under key, and b() is called on any
     * model it replaces.
     */
    fun <T : s0_2> getViewModel(modelClass: KClass<T>, key: String): T {
        val store = primary as w0_2
        val viewModels = store.a
        val existing = viewModels[key] as s0_2?
        val isInstance = modelClass.isInstance(existing)
        val factory = secondary as u0_2
        if (isInstance) {
            if (factory is v0_2) {
                factory.a(existing!!)
            }
            return existing as T
        }
        val extras = MutableExtrasBundle(tertiary as ExtrasBundle)
        val modelKey = ModelKey.instance
        extras.map.put(modelKey, key)
        // Tries the three factory methods in turn, falling back when the factory's class lacks one
        // and the runtime throws AbstractMethodError.
        val viewModel: T = try {
            factory.c(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.d(modelClass.java, extras)
            } catch (e1: AbstractMethodError) {
                factory.e(modelClass.java)
            }
        }
        // put returns the replaced entry, which can be non-null here only when key held a model of
        // another class.
        val previous = viewModels.put(key, viewModel) as s0_2?
        if (previous != null) {
            previous.b()
        }
        return viewModel
    }

    /**
     * Wraps the range in a new input on every call, but an extractor chosen earlier is reused
     * without sniffing. A single candidate is used as it is. With several, each sniffs in turn and
     * the first that accepts wins; if none does, the call throws UnrecognizedInputFormatException.
     * The chosen extractor is then attached to output.
     */
    @Throws(IOException::class)
    fun prepare(dataReader: DataReader, uri: Uri, headers: Map<*, *>, position: Long, length: Long, output: StreamOutput) {
        val input = StreamInput(dataReader, position, length)
        tertiary = input
        if ((secondary as StreamExtractor?) != null) {
            return
        }
        val extractors = (primary as ExtractorSource).create(uri, headers)
        val count = extractors.size
        val emptyItems = com.google.common.collect.J_2.b
        com.google.common.collect.s_2.g(count, "expectedSize")
        val names = com.google.common.collect.G_2(count)
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    // A candidate that rejects the stream adds its underlying() value to names for
                    // the exception; one that hits end of stream while sniffing is skipped without
                    // being added.
                    if (extractor.sniff(input)) {
                        secondary = extractor
                        break
                    }
                    names.e(extractor.underlying())
                } catch (e: EOFException) {
                    // the input ended while sniffing; try the next extractor
                } finally {
                    // Runs after every candidate: sniffing may only advance the read position if
                    // an extractor was chosen, and resetting the peek position lets the next
                    // candidate start at the beginning.
                    MediaChecks.checkState((secondary as StreamExtractor?) != null || input.position == position)
                    input.peekPosition = 0
                }
            }
            if ((secondary as StreamExtractor?) == null) {
                // Builds the message from all candidates joined with commas, each mapped through
                // n_2(8).
                val joiner = SeparatorJoiner(", ", 2)
                val iterator = com.google.common.collect.s_2.A(
                    com.google.common.collect.J_2.x(extractors),
                    androidx.media3.exoplayer.n_2(8)
                ).iterator()
                val builder = StringBuilder()
                joiner.appendTo(builder, iterator)
                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."
                val sniffed: e0_2 = names.j()
                throw UnrecognizedInputFormatException(message, uri, sniffed)
            }
        } else {
            secondary = extractors[0]
        }
        (secondary as StreamExtractor).attach(output)
    }

    /**
     * Resolves a reference such as "#logo" or '#logo'. It strips matching quotes and unescapes the
     * quote inside, removes escaped line breaks, turns \A into a newline and then requires a
     * leading # before a non-empty id. The root matches on its c field; other ids are cached in
     * tertiary.
     */
    fun findElementById(reference: String?): n0_2? {
        var element: n0_2? = null
        if (reference == null) {
            return null
        }
        var id: String = reference
        if (id.startsWith("\"") && id.endsWith("\"")) {
            id = id.substring(1, id.length - 1).replace("\\\"", "\"")
        } else if (id.startsWith("'") && id.endsWith("'")) {
            id = id.substring(1, id.length - 1).replace("\\'", "'")
        }
        val cleaned = id.replace("\\\n", "").replace("\\A", "\n")
        if (cleaned.length > 1 && cleaned.startsWith("#")) {
            val key = cleaned.substring(1)
            if (key.length != 0) {
                if (key == (primary as i0_2).c) {
                    element = primary as i0_2
                } else {
                    val cache = tertiary as HashMap<String, n0_2?>
                    // Misses are cached as null too, and containsKey tells them apart from ids
                    // never searched, so a failed search is not repeated.
                    if (cache.containsKey(key)) {
                        element = cache[key]
                    } else {
                        element = findSvgElementById(primary as i0_2, key)
                        cache[key] = element
                    }
                }
            }
        }
        return element
    }

    /**
     * Launches ChannelIconJob on the AppScope in primary with the context from tertiary, the
     * channel from secondary and the loaded drawable, then logs the channel's service name.
     */
    override fun onSuccess(result: Drawable) {
        val channel = secondary as ITVChannel
        val context = tertiary as Context
        val job = ChannelIconJob(context, channel, result, null)
        Launcher.launch(primary as AppScope, null, null, job, 3)
        AppLog.instance.log(Concat.join("Downloaded: ", channel.serviceName))
    }

    /**
     * The thread matching b_2.a_3 writes tertiary directly. Other threads lock on the secondary
     * object and either update their existing entry in place or publish the map returned by
     * newWith through the AtomicReference that get reads.
     */
    fun set(value: Any?) {
        val id = Thread.currentThread().id
        if (id == androidx.compose.runtime.b_2.a_3) {
            tertiary = value
        } else {
            synchronized(secondary as Any) {
                val map = (primary as AtomicReference<*>).get() as ThreadMap
                val index = map.find(id)
                if (index >= 0) {
                    map.values[index] = value
                    // Returning inside synchronized still releases the lock.
                    return
                }
                (primary as AtomicReference<Any?>).set(map.newWith(id, value))
            }
        }
    }

    /**
     * On the first call, under this holder's lock, creates the client from the context in
     * secondary and one tracker; later calls return the stored tracker.
     */
    fun defaultTracker(): AnalyticsTracker {
        synchronized(this) {
            if ((primary as AnalyticsClient?) == null) {
                val client = AnalyticsClient.getInstance(secondary as Context)
                primary = client
                client.setLogger(LogHandler(19))
                val session: android.support.v4.media.session.u_2 = primary as AnalyticsClient
                // The tracker is built and M1 is called while holding the client's lock.
                val tracker: com.google.android.gms.internal.gtm.l = synchronized(session) {
                    val created = AnalyticsTracker(session.c as com.google.android.gms.internal.gtm.o_2, 0)
                    created.M1()
                    created
                }
                tertiary = tracker
            }
        }
        return tertiary as AnalyticsTracker
    }

    /**
     * Kind 12 prints primary followed by the values of the nodes after the head in secondary,
     * comma-separated inside braces. Kind 13 prints whichever of uri, action and mimetype are not
     * null. Other kinds use the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            12 -> {
                val builder = StringBuilder(32)
                builder.append(primary as String?)
                builder.append('{')
                var node = (secondary as ValueNode).next as ValueNode?
                var separator = ""
                while (node != null) {
                    val value = node.value
                    builder.append(separator)
                    // Wrapping the value in a one-element array lets deepToString print any array
                    // type; cutting the outer brackets turns an int array of 1 and 2 from [[1, 2]]
                    // into [1, 2].
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf<Any>(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    node = node.next as ValueNode?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            13 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = primary as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val action = secondary as String?
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                val mimeType = tertiary as String?
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Both id and value must be set; the list in tertiary is passed on as it is.
     */
    fun build(): Y0_2 {
        val id = primary as Int?
        Requirements.requireNotNull(id)
        val value = secondary
        Requirements.requireNotNull(value)
        return Y0_2(id, value, tertiary as ArrayList<*>?)
    }

    override fun onError(error: Drawable?) {}

    /**
     * All three slots stay null; flag is not stored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 18, for defaultTracker, which fills primary and tertiary on first use.
     */
    constructor(context: Context?) {
        kind = 18
        secondary = context
    }

    /**
     * Name goes to primary, value to secondary and service to tertiary, the slots k reads.
     */
    constructor(service: m1_2?, name: String?, value: Any?, kind: Int) {
        this.kind = kind
        primary = name
        secondary = value
        tertiary = service
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Kind 19, for build, with an empty list ready in tertiary.
     */
    constructor(id: Int, value: Any?) {
        kind = 19
        tertiary = ArrayList<Any?>()
        primary = id
        secondary = value
    }

    /**
     * Kind 5: the counter starts at the low 16 random bits times 10000, so between 0 and
     * 655,350,000; low bits of 3 give 30000.
     */
    constructor(settings: Settings?) {
        kind = 5
        tertiary = settings
        secondary = AtomicLong((Randoms.shared.nextLong() and 0xffffL) * 10000L)
    }

    /**
     * Kind 0: holds the database together with an adapter and a statement bound to it;
     * replaceItems reads the database from primary.
     */
    constructor(database: Database_Impl) {
        kind = 0
        primary = database
        secondary = InsertAdapter(database, 9)
        tertiary = DaoStatement(database, 2)
    }

    /**
     * Kind 2, holding the store, factory and default extras that getViewModel uses.
     */
    constructor(store: w0_2, factory: u0_2, extras: ExtrasBundle) {
        kind = 2
        primary = store
        secondary = factory
        tertiary = extras
    }

    constructor(argumentRange: IntRange, methods: Array<Method?>?, method: Method?) {
        kind = 1
        primary = argumentRange
        secondary = methods
        tertiary = method
    }

    /**
     * Kind 12 starts a node list whose head and tail are the same node, which toString walks. Any
     * other kind builds the format that initialize and consume use, with its l field set from
     * O_2.n(text).
     */
    constructor(text: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                val node = ValueNode(12, false)
                secondary = node
                tertiary = node
                primary = text
                return
            }
            else -> {
                val formatBuilder = androidx.media3.common.r_2()
                formatBuilder.l = O_2.n(text)
                primary = androidx.media3.common.s_2(formatBuilder)
                return
            }
        }
    }

    /**
     * Kind 23 holds the UTF-8 bytes of a random UUID, the default content type and an empty list.
     * Any other kind prepares get and set with an AtomicReference to the empty ThreadMap and a new
     * lock object.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                val boundary = UUID.randomUUID().toString()
                val encoder = ByteEncoder.instance
                primary = Utf8.encode(boundary)
                secondary = ContentTypes.defaultType
                tertiary = ArrayList<Any?>()
                return
            }
            else -> {
                primary = AtomicReference(ThreadMapHolder.empty)
                secondary = Any()
                return
            }
        }
    }

    /**
     * Kind 16, for prepare; secondary starts null, so the first prepare call picks an extractor.
     */
    constructor(source: ExtractorSource) {
        kind = 16
        primary = source
    }

    /**
     * Kind 13, copying the intent's data, action and type for toString.
     */
    constructor(intent: Intent) {
        kind = 13
        val data = intent.data
        val action = intent.action
        val type = intent.type
        primary = data
        secondary = action
        tertiary = type
    }

    constructor(classifier: ClassifierInfo, arguments: List<*>, outer: ViewBinderHolder?) {
        kind = 3
        primary = classifier
        secondary = arguments
        tertiary = outer
    }

    /**
     * Kind 24, with a new DaylightState in tertiary next to the context and location manager.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 24
        tertiary = DaylightState()
        primary = context
        secondary = locationManager
    }

    /**
     * Kind 9: appends a SilenceSkipper and then a PitchShifter after the caller's stages, so two
     * stages give a four-element array, and keeps direct references to both in secondary and
     * tertiary. The shifter starts at speed and pitch 1 with unset formats, the shared empty
     * buffer and a pending sample rate of -1.
     */
    constructor(stages: Array<AudioStage>) {
        kind = 9
        val silenceSkipper = SilenceSkipper()
        val pitchShifter = PitchShifter()
        pitchShifter.speed = 1.0f
        pitchShifter.pitch = 1.0f
        val unset = AudioFormatSpec.unset
        pitchShifter.inputFormat = unset
        pitchShifter.outputFormat = unset
        pitchShifter.pendingInputFormat = unset
        pitchShifter.pendingOutputFormat = unset
        val emptyBuffer: ByteBuffer = AudioStage.emptyBuffer
        pitchShifter.buffer = emptyBuffer
        pitchShifter.shortBuffer = emptyBuffer.asShortBuffer()
        pitchShifter.outputBuffer = emptyBuffer
        pitchShifter.pendingOutputSampleRate = -1
        val allStages = arrayOfNulls<AudioStage>(stages.size + 2)
        primary = allStages
        System.arraycopy(stages, 0, allStages, 0, stages.size)
        secondary = silenceSkipper
        tertiary = pitchShifter
        allStages[stages.size] = silenceSkipper
        allStages[stages.size + 1] = pitchShifter
    }
}
