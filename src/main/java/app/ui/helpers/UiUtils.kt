package app.ui.helpers

import analytics.AppInstallState
import analytics.EventTracker
import analytics.ExternalAppEvent
import analytics.LinkEvent
import analytics.Tracker
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.u_2
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.widget.ProgressBar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.ParserException
import checks.Checks
import colors.ColorMath
import com.launchdarkly.sdk.android.F_2
import details.MetadataRow
import device.isTelevision
import drawables.Drawables
import enums.EnumEntryList
import exif.ExifReader
import focus.FocusRestorer
import fonts.ResourceFontSpec
import fonts.VariationSpec
import fonts.WeightSpec
import grid.GridSource
import grid.SwimlaneGrid
import imageloading.CircleTransformation
import imageloading.RemoteImage
import imageloading.RequestBuilder
import jsonlite.JsonArray
import jsonlite.JsonObject
import koinaccess.GlobalKoin
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Log
import media.BitReader
import media.MediaUtil
import media.ParsableBytes
import mesh.MeshPart
import mesh.MeshSet
import no.midedex.api.models.card.EpgGridDetails
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.page.Page
import no.midedex.api.models.supercoverpage.ProviderVariants
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.title.EvteTixProvider
import org.json.JSONException
import page.PageScreenState
import page.PageSwimlane
import page.ScrollTarget
import pagingui.collectAsPagingItems
import search.SearchSlots
import search.focusIndicator
import section.ProviderVariantButtons
import section.Section
import swimlane.SwimlaneContext
import theme.LocalAppColors
import theme.LocalAppDimensions
import theme.LocalAppTypography
import theme.Spacing
import viewmodel.DefaultExtras
import viewmodel.StateViewModel
import viewmodel.StoreProvider
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Collections
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.sqrt

object UiUtils {

    fun getString(json: JsonObject, field: String): String {
        Checks.checkNotNull(json, "json must not be null")
        // A missing field throws a JSONException that names the field.
        if (!json.values.containsKey(field)) {
            throw JSONException("field \"$field\" not found in json object")
        }
        return json.getString(field)
    }

    fun getStringIfDefined(json: JsonObject, field: String): String? {
        Checks.checkNotNull(json, "json must not be null")
        // Null means the key is absent. A present key is read normally.
        if (!json.values.containsKey(field)) {
            return null
        }
        return json.getString(field)
    }

    fun getAudience(json: JsonObject): ArrayList<String> {
        if (!json.values.containsKey("aud")) {
            throw JSONException("field \"aud\" not found in json object")
        }
        val array = json.getArray("aud")
        val list = ArrayList<String>()
        for (i in 0 until array.values.size) {
            // Each element is converted with toString, so non-string entries such as numbers
            // become text. A missing "aud" throws.
            list.add(array.get(i).toString())
        }
        return list
    }

    fun getStringMap(json: JsonObject, field: String): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        // A missing field gives an empty map, never null. LinkedHashMap keeps the order returned
        // by keys().
        if (!json.values.containsKey(field)) {
            return map
        }
        val nested = json.getObject(field)
        val keys = nested.keys()
        while (keys.hasNext()) {
            val key = keys.next() as String
            map[key] = nested.getString(key)
        }
        return map
    }

    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // An attribute that points at a resource loads the colour from it. Otherwise the colour is
        // held inline in data, which stays 0 if the attribute does not resolve.
        if (value.resourceId != 0) {
            return context.resources.getColor(value.resourceId)
        }
        return value.data
    }

    fun resolveResourceId(context: Context, attr: Int): Int {
        val value = TypedValue()
        // Returns 0 when the theme does not define the attribute.
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }

    /**
     * Any action other than down or up maps to Unknown.
     */
    fun getKeyEventType(event: KeyEvent): KeyEventType = when (event.action) {
        KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
        KeyEvent.ACTION_UP -> KeyEventType.KeyUp
        else -> KeyEventType.Unknown
    }

    fun getUri(json: JsonObject, field: String): Uri = Uri.parse(json.getString(field))

    fun getUriIfDefined(json: JsonObject, field: String): Uri? {
        Checks.checkNotNull(json, "json must not be null")
        if (!json.values.containsKey(field)) {
            return null
        }
        return Uri.parse(json.getString(field))
    }

    /** Five-bit index segment of [index] at the given [shift]. */
    fun indexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

    fun isDarkTheme(context: Context): Boolean {
        val value = TypedValue()
        // True only when the attribute resolves and its data is non-zero.
        return context.theme.resolveAttribute(2130969247, value, true) && value.data != 0
    }

    fun mapToJsonObject(map: Map<String?, String?>): JsonObject {
        val json = JsonObject()
        for ((key, value) in map) {
            // Null keys or values are rejected before anything is written.
            Checks.checkNotNull(key, "map entries must not have null keys")
            Checks.checkNotNull(value, "map entries must not have null values")
            put(json, key, value)
        }
        return json
    }

    fun openLink(context: Context, urlRes: Int, titleRes: Int, track: (LinkEvent) -> Unit) {
        val url = context.getString(urlRes)
        val uri = Uri.parse(url)
        val title = context.getString(titleRes)
        // The event is tracked before the chooser starts, so it is recorded even if the user
        // dismisses the chooser.
        track(LinkEvent(1, url, title))
        context.startActivity(
            Intent.createChooser(createViewIntent(getDefaultBrowserPackage(context), uri), context.getString(2131951660))
        )
    }

    /**
     * Parses a mesh container: a version byte that must be zero, seven skipped bytes, a four-byte
     * encoding tag, then size-prefixed boxes. Any malformed or out-of-range value returns null
     * instead of throwing, and boxes other than "mesh" are skipped by their size.
     */
    fun parseMeshes(input: ParsableBytes): ArrayList<MeshSet>? {
        var data = input
        if (input.readUnsignedByte() != 0) {
            return null
        }
        input.skipBytes(7)
        val encoding = input.readInt()
        if (encoding == 1684433976) {
            // "dfl8": deflate-compressed mesh data
            data = ParsableBytes()
            // Inflater(true) expects raw deflate data with no zlib header or checksum. The
            // inflater is ended in finally so its native memory is released even when inflating
            // fails or returns early.
            val inflater = Inflater(true)
            try {
                if (!MediaUtil.inflate(input, data, inflater)) {
                    return null
                }
            } finally {
                inflater.end()
            }
        } else if (encoding != 1918990112) {
            // Neither "dfl8" nor "raw "
            return null
        }
        // From here data is either the inflated buffer or the input itself, positioned just past
        // the header.
        val meshes = ArrayList<MeshSet>()
        var position = data.position
        val limit = data.limit
        while (position < limit) {
            // The size counts from the start of the box, including the size field itself, so end
            // is absolute. For example, a box at position 100 with size 24 ends at 124.
            val end = data.readInt() + position
            // A zero or negative size would stall or rewind the loop, and an end past limit would
            // read beyond the data. Either case rejects the whole input.
            if (end <= position || end > limit) {
                return null
            }
            if (data.readInt() == 1835365224) {
                // "mesh" box
                var mesh: MeshSet? = null
                val vertexCount = data.readInt()
                // The count caps bound allocations sized from input values: at most 10000 floats
                // here and 32000 coordinates below.
                if (vertexCount <= 10000) {
                    val vertices = FloatArray(vertexCount)
                    for (i in 0 until vertexCount) {
                        vertices[i] = Float.fromBits(data.readInt())
                    }
                    val coordinateCount = data.readInt()
                    if (coordinateCount <= 32000) {
                        val log2 = ln(2.0)
                        // Each index is read at a width that covers twice the vertex count,
                        // leaving room for the sign bit of a zigzag delta. For example, 1000
                        // vertices gives ceil(log2 2000) = 11 bits.
                        val vertexIndexBits = ceil(ln(vertexCount * 2.0) / log2).toInt()
                        // The bit reader works on the same byte array and starts at the current
                        // byte position converted to bits.
                        val bits = BitReader(data.data.size, data.data)
                        bits.setPosition(data.position * 8)
                        // Each coordinate holds five components, each an index into vertices.
                        // lastIndices keeps a separate running base per component, so deltas are
                        // relative to the same component of the previous coordinate.
                        val coordinates = FloatArray(coordinateCount * 5)
                        val lastIndices = IntArray(5)
                        var coordinateIndex = 0
                        var valid = true
                        coordinateLoop@ for (i in 0 until coordinateCount) {
                            for (j in 0 until 5) {
                                val encoded = bits.readBits(vertexIndexBits)
                                // Zigzag-encoded delta from the previous index of this component
                                val index = (encoded shr 1 xor -(encoded and 1)) + lastIndices[j]
                                if (index >= vertexCount || index < 0) {
                                    valid = false
                                    break@coordinateLoop
                                }
                                coordinates[coordinateIndex] = vertices[index]
                                lastIndices[j] = index
                                coordinateIndex++
                            }
                        }
                        if (valid) {
                            // Rounds the bit position up to the next multiple of eight, so the
                            // sub-mesh count starts on a byte boundary. For example, 83 becomes
                            // 88.
                            bits.setPosition(bits.position + 7 and 7.inv())
                            val subMeshCount = bits.readBits(32)
                            // Each sub-mesh header takes at least 48 bits of the remaining data.
                            valid = subMeshCount >= 0 &&
                                subMeshCount.toLong() * 48 <= limit.toLong() * 8 - bits.position
                            // When the count fails the check, a zero-length array skips the loop
                            // and mesh stays null.
                            val subMeshes = arrayOfNulls<MeshPart>(if (valid) subMeshCount else 0)
                            subMeshLoop@ for (i in 0 until subMeshes.size) {
                                val textureId = bits.readBits(8)
                                val drawMode = bits.readBits(8)
                                val indexCount = bits.readBits(32)
                                // Caps the per-sub-mesh allocation at 128000 indices.
                                if (indexCount > 128000) {
                                    valid = false
                                    break
                                }
                                // Same width rule, applied to the coordinate count. For example,
                                // 500 coordinates gives ceil(log2 1000) = 10 bits.
                                val coordinateIndexBits = ceil(ln(coordinateCount * 2.0) / log2).toInt()
                                val triangleVertices = FloatArray(indexCount * 3)
                                val textureCoordinates = FloatArray(indexCount * 2)
                                var index = 0
                                for (k in 0 until indexCount) {
                                    val encoded = bits.readBits(coordinateIndexBits)
                                    // Unlike coordinates, this uses one running index per
                                    // sub-mesh, starting again from 0 for each sub-mesh.
                                    index += encoded shr 1 xor -(encoded and 1)
                                    if (index < 0 || index >= coordinateCount) {
                                        valid = false
                                        break@subMeshLoop
                                    }
                                    // Components 0 to 2 of the chosen coordinate go to the vertex
                                    // array and 3 to 4 go to the texture array. For example, index
                                    // 7 reads coordinates[35] to coordinates[39].
                                    val vertexOffset = k * 3
                                    val coordinateOffset = index * 5
                                    triangleVertices[vertexOffset] = coordinates[coordinateOffset]
                                    triangleVertices[vertexOffset + 1] = coordinates[coordinateOffset + 1]
                                    triangleVertices[vertexOffset + 2] = coordinates[coordinateOffset + 2]
                                    val uvOffset = k * 2
                                    textureCoordinates[uvOffset] = coordinates[coordinateOffset + 3]
                                    textureCoordinates[uvOffset + 1] = coordinates[coordinateOffset + 4]
                                }
                                subMeshes[i] = MeshPart(textureId, drawMode, triangleVertices, textureCoordinates)
                            }
                            if (valid) {
                                mesh = MeshSet(subMeshes)
                            }
                        }
                    }
                }
                // A failure in any mesh box discards every box, not only the failing one.
                if (mesh == null) {
                    return null
                }
                meshes.add(mesh)
            }
            // Seeking to end skips any unread bytes of the box, however many bits the mesh parse
            // consumed.
            data.setPosition(end)
            position = end
        }
        return meshes
    }

    fun put(json: JsonObject, field: String?, value: String?) {
        Checks.checkNotNull(field, "field must not be null")
        Checks.checkNotNull(value, "value must not be null")
        try {
            json.put(value, field)
        } catch (e: JSONException) {
            // A JSONException here is rethrown as an unchecked IllegalStateException.
            throw IllegalStateException("JSONException thrown in violation of contract", e)
        }
    }

    fun put(json: JsonObject, field: String?, value: JsonObject?) {
        Checks.checkNotNull(value, "value must not be null")
        try {
            json.put(value, field)
        } catch (e: JSONException) {
            throw IllegalStateException("JSONException thrown in violation of contract", e)
        }
    }

    fun putIfNotNull(json: JsonObject, field: String?, value: Uri?) {
        // A null value writes nothing, so the field stays absent.
        if (value == null) {
            return
        }
        try {
            json.put(value.toString(), field)
        } catch (e: JSONException) {
            throw IllegalStateException("JSONException thrown in violation of contract", e)
        }
    }

    fun putIfNotNull(json: JsonObject, field: String?, value: String?) {
        if (value == null) {
            return
        }
        try {
            json.put(value, field)
        } catch (e: JSONException) {
            throw IllegalStateException("JSONException thrown in violation of contract", e)
        }
    }

    fun tintProgressBar(context: Context, bar: ProgressBar) {
        // Determinate bars are left untouched, and only the indeterminate drawable is tinted.
        if (!bar.isIndeterminate) {
            return
        }
        val color = context.getColor(if (isDarkTheme(context)) 2131100422 else 2131100421)
        bar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Appends [pattern] from [start] up to and including the next unescaped "{}" placeholder,
     * replaced by [argument], and returns the index following it.
     */
    fun appendArgument(start: Int, argument: Any?, pattern: String, builder: StringBuilder): Int {
        // Only a single backslash directly before "{}" is checked. An escaped placeholder is
        // copied as a literal "{}" without the backslash, and scanning continues to the next one.
        // For example, starting at 0, "a \{} b {}" appends "a {} b " followed by the argument. A
        // placeholder at index 0 can never be escaped.
        var index = start
        while (index < pattern.length) {
            val placeholder = pattern.indexOf("{}", index)
            // With no placeholder left, the rest of the pattern is copied and the argument is
            // dropped.
            if (placeholder < 0) {
                builder.append(pattern.substring(index))
                return pattern.length
            }
            if (placeholder > 0) {
                val escape = placeholder - 1
                if (pattern[escape] == '\\') {
                    builder.append(pattern.substring(index, escape))
                    index = placeholder + 2
                    builder.append(pattern.substring(placeholder, index))
                    continue
                }
            }
            builder.append(pattern.substring(index, placeholder))
            // A null argument is written as an empty string, not "null".
            builder.append(if (argument == null) "" else argument.toString())
            return placeholder + 2
        }
        return pattern.length
    }

    fun toList(array: JsonArray): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        for (i in 0 until array.values.size) {
            var value = array.get(i)
            // Nested arrays and objects are converted recursively. Other values are kept as
            // returned.
            if (value is JsonArray) {
                value = toList(value)
            } else if (value is JsonObject) {
                value = toMap(value)
            }
            list.add(value)
        }
        return list
    }

    fun toLowerCaseAscii(text: String): String {
        val length = text.length
        for (i in 0 until length) {
            val ch = text[i]
            if (ch >= 'A' && ch <= 'Z') {
                // The array is copied only from the first letter that needs changing. A string
                // that needs no change is returned as the same instance.
                val chars = text.toCharArray()
                for (j in i until length) {
                    val c = chars[j]
                    if (c >= 'A' && c <= 'Z') {
                        // Flipping bit 0x20 switches the ASCII case, for example 'A' (65) to 'a'
                        // (97). Characters outside A to Z, including non-ASCII letters, are
                        // unchanged.
                        chars[j] = (c.code xor 0x20).toChar()
                    }
                }
                return String(chars)
            }
        }
        return text
    }

    fun toMap(json: JsonObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next() as String
            var value = json.get(key)
            if (value is JsonArray) {
                value = toList(value)
            } else if (value is JsonObject) {
                value = toMap(value)
            }
            map[key] = value
        }
        return map
    }

    fun toUpperCaseAscii(text: String): String {
        val length = text.length
        for (i in 0 until length) {
            val ch = text[i]
            if (ch >= 'a' && ch <= 'z') {
                val chars = text.toCharArray()
                for (j in i until length) {
                    val c = chars[j]
                    if (c >= 'a' && c <= 'z') {
                        // Flips 'a' (97) to 'A' (65). Other characters are unchanged.
                        chars[j] = (c.code xor 0x20).toChar()
                    }
                }
                return String(chars)
            }
        }
        return text
    }

    fun trackExternalApp(
        tracker: Tracker,
        appInstalled: AppInstallState,
        evteTixProvider: EvteTixProvider,
        tracking: Tracking?,
    ) {
        val providerId = evteTixProvider.providerId
        if (providerId != null) {
            // The event is sent only when providerId is set, and tracker must be an EventTracker
            // or the cast throws.
            val event = ExternalAppEvent(appInstalled, tracking?.elementId, tracking?.elementName, providerId)
            (tracker as EventTracker).track(event)
        } else {
            Log.tree.warn("Tried to track ${ExternalAppEvent::class.java.simpleName} for provider with null providerId.")
        }
    }

    fun resolveBrowser(context: Context, onResolved: (String?) -> Unit) {
        val defaultBrowser = getDefaultBrowserPackage(context)
        // A null default, or any package outside this list and outside the org.mozilla. prefix,
        // falls back to Chrome when it is installed, and to null otherwise. onResolved is called
        // exactly once on every path.
        if (defaultBrowser != "com.android.chrome" && defaultBrowser != "com.vivaldi.browser" &&
            defaultBrowser != "com.brave.browser" &&
            defaultBrowser != "com.opera.browser" &&
            defaultBrowser != "com.android.browser" &&
            (defaultBrowser == null || !defaultBrowser.startsWith("org.mozilla."))
        ) {
            var info: PackageInfo? = null
            try {
                info = context.packageManager.getPackageInfo("com.android.chrome", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Chrome is not installed.
            }
            if (info != null) {
                onResolved("com.android.chrome")
            } else {
                Log.tree.debug("User failed to use default browser: $defaultBrowser")
                onResolved(null)
            }
        } else {
            onResolved(defaultBrowser)
        }
    }

    @Composable
    fun CircleImage(url: String, contentDescription: String, modifier: Modifier, placeholder: Int? = null) {
        // The transformation is remembered across recompositions, while the request builder is
        // rebuilt on each composition.
        val circleCrop = remember { CircleTransformation() }
        val builder = RequestBuilder(LocalContext.current)
        builder.transformations = listOf(circleCrop).toList()
        if (placeholder != null) {
            builder.placeholder = placeholder
        }
        builder.data = url
        RemoteImage(builder.build(), contentDescription, modifier.testTag("TEST_TAG_CIRCLE_IMAGE"))
    }

    @Composable
    fun EpgGridDetailsView(details: EpgGridDetails) {
        // When the series name equals the title, a single heading is shown and the title takes the
        // heading style.
        val sameTitle = details.seriesName == details.title
        Column(
            modifier = Modifier.fillMaxWidth(0.9f),
            verticalArrangement = Arrangement.spacedBy(Spacing.small),
        ) {
            if (!sameTitle) {
                Text(
                    text = details.seriesName,
                    modifier = Modifier.testTag("TEST_TAG_DETAIL_VIEW_SERIES_TITLE"),
                    style = LocalAppTypography.current.heading,
                )
            }
            Text(
                text = details.title,
                modifier = Modifier.testTag("TEST_TAG_DETAIL_VIEW_TITLE"),
                style = if (sameTitle) LocalAppTypography.current.heading else LocalAppTypography.current.subheading,
            )
            MetadataRow(
                details.subtitle,
                details.imdbRating,
                Modifier.testTag("TEST_TAG_DETAIL_VIEW_METADATA"),
            )
            Text(
                text = details.description ?: "",
                modifier = Modifier.testTag("TEST_TAG_DETAIL_VIEW_DESCRIPTION"),
                style = LocalAppTypography.current.body,
            )
        }
    }

    fun resourceFont(resId: Int, weight: WeightSpec = WeightSpec.regular): ResourceFontSpec =
        ResourceFontSpec(resId, weight, 0, VariationSpec(), 0)

    @Composable
    fun PageContent(
        screenState: PageScreenState,
        swimlaneContext: SwimlaneContext,
        gridSource: GridSource,
        page: Page,
        onShowMore: (SwimlaneShallow) -> Unit,
        modifier: Modifier = Modifier,
        scrollTarget: ScrollTarget? = null,
        onScrolledToTop: (() -> Unit)? = null,
        onScrolledDown: (() -> Unit)? = null,
        onBack: (() -> Unit)? = null,
        showTitles: Boolean = false,
        isLoading: Boolean = false,
        fillHeight: Boolean = false,
        onClick: (SwimlaneShallow, Any?, Int) -> Unit,
    ) {
        // load runs again whenever page changes.
        LaunchedEffect(page) { screenState.load(page) }
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        val hasFocus = remember { mutableStateOf(false) }
        val isTv = isTelevision()
        val focusRequester = remember { FocusRequester() }
        // Grids are split from swimlanes, and only the first grid is rendered below the list.
        val (grids, swimlanes) = page.swimlanes.partition { it.isGrid }
        // The saved index is keyed by page, so it resets to 0 for a new page.
        val selectedIndex = rememberSaveable(page) { mutableIntStateOf(0) }
        val onListKeyEvent: (ComposeKeyEvent) -> Boolean = remember {
            { event ->
                if (event.type == KeyEventType.KeyUp && event.key == Key.Back && listState.firstVisibleItemIndex > 0) {
                    scope.launch { listState.animateScrollToItem(0) }
                    focusRequester.requestFocus()
                    true
                } else if (event.type == KeyEventType.KeyUp && event.key == Key.Back && onBack != null) {
                    onBack()
                    true
                } else {
                    false
                }
            }
        }
        Row(modifier = modifier) {
            val onFocusChanged: (FocusState) -> Unit = remember { { state -> hasFocus.value = state.hasFocus } }
            Column(
                modifier = Modifier
                    .onFocusChanged(onFocusChanged)
                    .fillMaxWidth(1f)
                    .padding(top = if (!isTv) LocalAppDimensions.current.spacing.large else 0.dp),
            ) {
                if (isTv) {
                    // Restores the scroll position of the selected swimlane on TV.
                    val index = selectedIndex.intValue
                    val count = swimlanes.size
                    val restoreScope = rememberCoroutineScope()
                    // The restorer is recreated per page with the current swimlane count and
                    // index.
                    val restorer = remember(page) { FocusRestorer(count, index) }
                    val pendingScroll = remember { mutableStateOf<Job?>(null) }
                    LaunchedEffect(index) {
                        // The previous restore job is cancelled first, so only the scroll for the
                        // latest index runs.
                        pendingScroll.value?.cancel()
                        pendingScroll.value = restoreScope.launch { restorer.restore(listState, index, count) }
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .focusRequester(focusRequester)
                        .onKeyEvent(onListKeyEvent),
                    state = listState,
                    contentPadding = PaddingValues(bottom = LocalAppDimensions.current.spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacing.extraLarge),
                ) {
                    items(swimlanes) { swimlane ->
                        PageSwimlane(
                            swimlane = swimlane,
                            page = page,
                            context = swimlaneContext,
                            screenState = screenState,
                            listState = listState,
                            scope = scope,
                            scrollTarget = scrollTarget,
                            swimlanes = swimlanes,
                            onScrolledToTop = onScrolledToTop,
                            onScrolledDown = onScrolledDown,
                            showTitles = showTitles,
                            isLoading = isLoading,
                            isTv = isTv,
                            fillHeight = fillHeight,
                            selectedIndex = selectedIndex,
                            onShowMore = onShowMore,
                            onClick = onClick,
                        )
                    }
                }
                val grid = swimlaneFirstOrNull(grids)
                if (grid != null) {
                    val gridState = rememberLazyGridState()
                    val gridItems = gridSource.pagingFlow(grid.link).collectAsPagingItems()
                    val onGridKeyEvent: (ComposeKeyEvent) -> Boolean = remember(gridState, scope) {
                        { event ->
                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                                gridState.firstVisibleItemIndex == 0
                            ) {
                                scope.launch { gridState.scrollToItem(0) }
                                focusRequester.requestFocus()
                                true
                            } else {
                                false
                            }
                        }
                    }
                    SwimlaneGrid(
                        items = gridItems,
                        type = grid.type,
                        style = grid.style,
                        modifier = Modifier.onKeyEvent(onGridKeyEvent),
                        contentPadding = LocalAppDimensions.current.cards.layout.contentPadding(),
                        state = gridState,
                        onClick = { item, index, _ -> onClick(grid, item, index) },
                    )
                }
            }
        }
    }

    private fun swimlaneFirstOrNull(grids: List<SwimlaneShallow>): SwimlaneShallow? = grids.firstOrNull()

    @Composable
    fun ProviderVariantsSection(
        variants: ProviderVariants,
        externalButtonState: (EvteTixProvider) -> Any?,
        modifier: Modifier,
        onClick: (EvteTixProvider) -> Unit,
    ) {
        Section(
            title = variants.title,
            modifier = Modifier.testTag("TEST_TAG_PROVIDER_VARIANTS_CONTAINER"),
        ) {
            ProviderVariantButtons(modifier, variants, externalButtonState, onClick)
        }
    }

    @Composable
    fun SearchField(
        modifier: Modifier = Modifier,
        initialQuery: String,
        enabled: Boolean = true,
        onSearch: (String) -> Unit,
    ) {
        // The query resets whenever initialQuery changes.
        val queryState = rememberSaveable(initialQuery) { mutableStateOf(initialQuery) }
        val colors = LocalAppColors.current
        val keyboardController = LocalSoftwareKeyboardController.current
        val configuration = LocalConfiguration.current
        // Grows the field with the user's font scale.
        val fieldHeight = remember(configuration.fontScale) { 60.dp * sqrt(configuration.fontScale) }
        OutlinedTextField(
            value = queryState.value,
            onValueChange = { value ->
                queryState.value = value
                onSearch(value)
            },
            modifier = modifier
                .focusIndicator(enabled, 1)
                .fillMaxWidth(1f)
                .padding(LocalAppDimensions.current.spacing.large)
                .height(fieldHeight)
                .testTag("TEST_TAG_SEARCH"),
            label = SearchSlots.label,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                onSearch(queryState.value)
                keyboardController?.hide()
            }),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = colors.text,
                cursorColor = colors.primary,
                focusedBorderColor = colors.primary,
                unfocusedBorderColor = colors.primary,
                disabledLabelColor = colors.primary,
                placeholderColor = colors.primary,
            ),
        )
    }

    fun packTextRange(start: Int, end: Int): Long {
        require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
        require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
        // start takes the high 32 bits and end the low 32 bits. For example, (2, 5) packs to
        // 0x0000000200000005. end is not required to be at least start.
        return (end.toLong() and 0xFFFFFFFFL) or (start.toLong() shl 32)
    }

    fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
        // Only spans of the same class with exactly this range and the same flags value as below
        // are removed, so setting the span again does not stack duplicates. Spans with other
        // ranges or flags stay.
        for (existing in builder.getSpans(start, end, span.javaClass)) {
            if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                builder.getSpanFlags(existing) == 33
            ) {
                builder.removeSpan(existing)
            }
        }
        builder.setSpan(span, start, end, 33)
    }

    fun createViewIntent(browserPackage: String?, uri: Uri): Intent {
        val intent: Intent
        // Chrome gets the custom-tab extras and is pinned with setPackage. Any other browser gets
        // a plain view intent with no package.
        if (browserPackage == "com.android.chrome") {
            intent = Intent("android.intent.action.VIEW")
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val bundle = Bundle()
                bundle.putBinder("android.support.customtabs.extra.SESSION", null)
                intent.putExtras(bundle)
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.putExtras(Bundle())
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
            intent.setPackage("com.android.chrome")
            intent.data = uri
        } else {
            intent = Intent("android.intent.action.VIEW", uri)
        }
        return intent
    }

    fun <T : Comparable<T>> compareNullsFirst(first: T?, second: T?): Int {
        // Identical references, including two nulls, compare equal. A null sorts before any value.
        if (first === second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        return first.compareTo(second)
    }

    fun createThemedContext(context: Context, secondary: Boolean): ContextThemeWrapper {
        val theme = resolveResourceId(context, if (!secondary) 2130969023 else 2130968625)
        val wrapper = ContextThemeWrapper(context, theme)
        // When the wrapped theme defines this attribute, getDefaultTheme is layered on top.
        // Otherwise the plain wrapper is returned.
        return if (resolveResourceId(wrapper, 2130969468) != 0) {
            ContextThemeWrapper(wrapper, getDefaultTheme(wrapper))
        } else {
            wrapper
        }
    }

    fun getDialogTheme(wrapper: ContextThemeWrapper): Int {
        val theme = resolveResourceId(wrapper, 2130969468)
        // A theme that lacks the attribute falls back to getDefaultTheme.
        return if (theme == 0) getDefaultTheme(wrapper) else theme
    }

    @Throws(IOException::class)
    fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
        var rotation = 0
        // A decode failure surfaces as a ParserException, which is an IOException.
        var bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
            ?: throw ParserException.createForMalformedContainer(
                "Could not decode image data",
                IllegalStateException(),
            )
        // EXIF is read from the same bytes, and the stream is closed by use.
        val exif = ByteArrayInputStream(data).use { stream -> ExifReader(stream) }
        val orientationAttribute = exif.getAttribute("Orientation")
        var orientation = 1
        if (orientationAttribute != null) {
            try {
                // An unparsable value keeps orientation 1.
                orientation = orientationAttribute.intValue(exif.byteOrder)
            } catch (e: NumberFormatException) {
                // Keeps the default orientation.
            }
        }
        // Values 3 to 8 map to a rotation. Any other value leaves the bitmap as decoded.
        when (orientation) {
            3, 4 -> rotation = 180
            5, 8 -> rotation = 270
            6, 7 -> rotation = 90
            else -> {}
        }
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // This returns a new bitmap, and width and height swap for 90 and 270 degrees.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        }
        return bitmap
    }

    fun getDefaultBrowserPackage(context: Context): String? {
        val intent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
        val info = context.packageManager.resolveActivity(intent, 65536)
        if (info != null) {
            val activityInfo = info.activityInfo
            if (activityInfo != null) {
                return activityInfo.packageName
            }
        }
        return null
    }

    fun toQueryString(map: Map<String, String>): String {
        val builder = StringBuilder()
        for ((key, value) in map) {
            // Separators go only between pairs, so an empty map gives "".
            if (builder.length > 0) {
                builder.append("&")
            }
            builder.append(F_2.p(key))
            builder.append("=")
            builder.append(F_2.p(value))
        }
        return builder.toString()
    }

    fun enumEntriesOf(entries: Array<Enum<*>>): EnumEntryList = EnumEntryList(entries)

    fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
        val length = first.length
        // Identical instances short-circuit before the length check.
        if (first === second) {
            return true
        }
        if (length != second.length) {
            return false
        }
        for (i in 0 until length) {
            val a = first[i]
            val b = second[i]
            if (a != b) {
                // Letters only match when both lower-case to the same ASCII letter.
                val letter = ((a.code or 0x20) - 97).toChar()
                // After or-ing 0x20 and subtracting 97, 'a' to 'z' map to 0 to 25. Any other
                // character lands at 26 or above, or wraps to a large Char value, and is rejected.
                // For example, 'A' and 'a' both map to 0, while '[' (91) maps to 26.
                if (letter >= '\u001a' || letter != ((b.code or 0x20) - 97).toChar()) {
                    return false
                }
            }
        }
        return true
    }

    fun getContrastTextColor(context: Context): Int {
        // Chooses the first colour when its contrast against the resolved theme colour is at least
        // 3.0, and the second otherwise.
        if (ColorMath.contrast(-1, resolveColor(context, 2130968912)) >= 3.0) {
            return -1
        }
        return -570425344
    }

    fun getDisabledAlpha(context: Context): Float {
        val value = TypedValue()
        // Falls back to 0.5 when the theme does not define disabledAlpha.
        return if (context.theme.resolveAttribute(android.R.attr.disabledAlpha, value, true)) value.float else 0.5f
    }

    fun getEmojiConsistencySet(): Set<*> {
        try {
            // The platform class is looked up by reflection. A missing class, any thrown error, a
            // null result, or any element that is not an IntArray all yield an empty set, so
            // callers only ever see IntArray elements.
            val result = Class.forName("android.text.EmojiConsistency")
                .getMethod("getEmojiConsistencySet")
                .invoke(null)
                ?: return Collections.emptySet<Any>()
            val set = result as Set<*>
            for (item in set) {
                if (item !is IntArray) {
                    return Collections.emptySet<Any>()
                }
            }
            return set
        } catch (e: Throwable) {
            return Collections.emptySet<Any>()
        }
    }

    fun getTintedDrawable(context: Context, attr: Int): Drawable {
        val array = context.obtainStyledAttributes(intArrayOf(attr))
        val drawable = Drawables.load(context, array.getResourceId(0, 0))
        if (isDarkTheme(context)) {
            drawable.setTint(context.getColor(2131100430))
        }
        // The styled array is recycled once its resource id has been read. Tinting applies only in
        // dark theme.
        array.recycle()
        return drawable
    }

    fun getStateViewModel(store: ViewModelStore): StateViewModel {
        val factory = StateViewModel.factory
        val extras = DefaultExtras.empty
        val provider = StoreProvider(store, factory, extras)
        val modelClass = StateViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows the default ViewModelProvider key format, so lookups on the same store
        // reach the same instance.
        return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as StateViewModel
    }

    fun getKey(event: KeyEvent): Key = Key(event.keyCode)

    fun getKoin(): u_2 {
        // Throws until a Koin application has been started.
        return GlobalKoin.instance ?: throw IllegalStateException("KoinApplication has not been started")
    }

    fun getExpiresAt(json: JsonObject): Long? {
        Checks.checkNotNull(json, "json must not be null")
        // A missing key, an explicit JSON null, or a value that does not read as a long all give
        // null instead of throwing.
        if (json.values.containsKey("expires_at") && JsonObject.NULL != json.opt("expires_at")) {
            try {
                return json.getLong("expires_at")
            } catch (e: JSONException) {
                return null
            }
        }
        return null
    }

    fun getDefaultTheme(context: Context): Int {
        return if (isDarkTheme(context)) {
            // Picks one of four themes, by dark or light theme and by which text colour
            // getContrastTextColor returned.
            if (getContrastTextColor(context) == -570425344) 2132017883 else 2132017884
        } else {
            if (getContrastTextColor(context) == -570425344) 2132017885 else 2132017882
        }
    }
}
