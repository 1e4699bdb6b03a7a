package app.util2

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.StrictMode
import android.os.Trace
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.VersionedParcelable
import brand.BrandSettings
import app.time.Brand
import cardframe.CardFrame
import cardframe.featuredCardExtraWidth
import com.adobe.marketing.mobile.EventHistoryRequest
import com.adobe.marketing.mobile.ExtensionApi
import com.launchdarkly.sdk.android.B_2
import controls.IconActionButton
import database.Database
import datastore.PreferencesDataStore
import density.LinearScaleConverter
import density.ScaledDensity
import density.nonLinearFontScalingDisabled
import design.VerticalSpace
import design.appColors
import design.appDimens
import design.appTypography
import device.currentDeviceType
import device.isExpandedLayout
import device.isWideLayout
import dialogs.MetadataDialog
import dimens.Gaps
import featuredcard.FeaturedCardArtwork
import fontscale.ScaleConverter
import fontscale.ScaleConverterFactory
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import keycollection.KeyCollection
import keys.EmptyKey
import keys.Key
import lifecyclestate.LifecycleEventSource
import logging.ExtensionLog
import metadata.MetadataTexts
import no.midedex.R
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ScheduledText
import no.midedex.api.models.epg.Program
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.supercoverpage.DescriptiveMetadata
import no.midedex.api.models.supercoverpage.ExtendedMetadata
import notifications.NotificationChannels
import notifications.NotificationManagerWrapper
import placeholder.SizedBlock
import schedule.rememberScheduledValue
import sdklog.SdkLogger
import spacing.Spacing
import sqlquery.SqlQuery
import status.ExpandableMetadataText
import status.scheduledStateColor
import app.theme.DeviceType
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalTypography
import theme.animateInteractionScale
import tracing.TraceApi29

abstract class CursorQueries {
    companion object {
        fun coerceIntInRange(
            n: Int,
            min: Int,
            max: Int,
        ): Int {
            // Equal bounds are allowed and give that single value. Example: coerceIntInRange(15,
            // 0, 10) is 10.
            if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            return if (n < min) min else if (n > max) max else n
        }

        fun coerceFloatInBounds(
            n: Float,
            min: Float,
            max: Float,
        ): Float {
            if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            // A NaN n fails both comparisons and is returned unchanged.
            return if (n < min) min else if (n > max) max else n
        }

        fun coerceDoubleInRange(
            n: Double,
            min: Double,
            max: Double,
        ): Double {
            if (min > max) throw java.lang.IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            // A NaN n fails both comparisons and is returned unchanged.
            return if (n < min) min else (if (n > max) max else n)
        }

        fun coerceLongInRange(
            n: Long,
            min: Long,
            max: Long,
        ): Long {
            if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            return if (n < min) min else if (n > max) max else n
        }

        fun coerceFloatInRange(
            n: Float,
            range: ClosedFloatingPointRange<Float>,
        ): Comparable<*> {
            // An empty range means a start above the end, as judged by the range's own comparison.
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            var retVal = n
            // Strict less-than, written with the range's own comparison. A value equal to start is
            // kept as it is; the same holds for end below.
            if (range.lessThanOrEquals(retVal, range.start) && !range.lessThanOrEquals(range.start, retVal)) {
                retVal = range.start
            } else if (range.lessThanOrEquals(range.endInclusive, retVal) && !range.lessThanOrEquals(retVal, range.endInclusive)) {
                retVal = range.endInclusive
            }
            // The result is typed Comparable<*>, so callers must cast it back to Float.
            return retVal
        }

        fun maxFloat(
            a: Float,
            b: Float,
        ): Float {
            // With a NaN argument the comparison is false and a is returned: maxFloat(NaN, 1f) is
            // NaN, but maxFloat(1f, NaN) is 1f.
            return if (a < b) b else a
        }

        fun maxLong(
            a: Long,
            b: Long,
        ): Long {
            return if (a < b) b else a
        }

        /**
         * The name carries the pid and tid so that concurrent callers try different files, for
         * example ".font1234-5678-0". createNewFile fails on existing names, so up to 100 suffixes
         * are tried. Null is returned if all are taken or there is no cache directory.
         */
        fun createTempFontFile(context: Context): File? {
            val cacheDir: File = context.getCacheDir() ?: return null
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    /* ignore */
                }
            }
            return null
        }

        fun copyRawResourceToFile(
            file: File,
            resources: Resources,
            id: Int,
        ): Boolean {
            // Backticks are needed because "is" is a Kotlin keyword.
            var `is`: InputStream? = null
            try {
                `is` = resources.openRawResource(id)
                return copyStreamToFile(file, `is`)
            } finally {
                closeQuietly(`is`)
            }
        }

        fun copyStreamToFile(
            file: File,
            `is`: InputStream,
        ): Boolean {
            val oldPolicy: StrictMode.ThreadPolicy = StrictMode.allowThreadDiskWrites()
            var os: FileOutputStream? = null
            try {
                // false truncates any existing content instead of appending.
                os = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var readLen: Int
                // read may fill less than the buffer, so only readLen bytes are written. -1 marks
                // the end of the stream.
                while (`is`.read(buffer).also { readLen = it } != -1) {
                    os.write(buffer, 0, readLen)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                // The output is closed before the old thread policy comes back, because closing
                // can still write to disk.
                closeQuietly(os)
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }

        /**
         * A null argument does nothing. Only IOException is swallowed.
         */
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                // ignore exception
            }
        }

        /**
         * All names are read and the cursor closed before any DROP runs, so the schema is not
         * changed while sqlite_master is being read.
         */
        fun deleteTriggersWithPrefix(db: FrameworkSQLiteDatabase) {
            val triggers: MutableList<String> = ArrayList()
            val cursor: Cursor =
                db
                    .query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
            cursor.use {
                while (cursor.moveToNext()) {
                    triggers.add(cursor.getString(0))
                }
            }
            for (i in triggers) {
                // Only triggers with this prefix are dropped. IF EXISTS makes a repeated drop
                // harmless.
                if (i.startsWith("room_fts_content_sync_")) {
                    db.execSQL("DROP TRIGGER IF EXISTS $i")
                }
            }
        }

        fun isTraceTagEnabled(): Boolean {
            return if (Build.VERSION.SDK_INT >= 29) {
                TraceApi29.isEnabled()
            } else {
                try {
                    // The reflected field and method are looked up once and cached in the
                    // companion fields. If the lookup throws, the method stays null and the lookup
                    // is tried again on the next call.
                    if (isTagEnabledMethod == null) {
                        enabledFlag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                        isTagEnabledMethod =
                            Trace::class
                                .java
                                .getMethod("isTagEnabled", java.lang.Long.TYPE)
                    }
                    isTagEnabledMethod!!.invoke(null, enabledFlag) as Boolean
                } catch (e: Exception) {
                    // Exceptions thrown inside isTagEnabled itself are rethrown: RuntimeExceptions
                    // as they are, anything else wrapped. Only failures to find or call the hidden
                    // member are logged and reported as false.
                    if (e is InvocationTargetException) {
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                    false
                }
            }
        }

        /**
         * Shared by every call of isTraceTagEnabled below API 29. They are filled only by a
         * successful reflective lookup.
         */
        var enabledFlag: Long = 0
        var isTagEnabledMethod: Method? = null

        fun migrateLaunchDarklyStore(
            store: PreferencesDataStore,
            logger: SdkLogger,
        ) {
            // Any stored marker value ends the migration at once, so it runs at most once per
            // store. The marker is written last, so a run that throws before the end is tried
            // again next time.
            val lastMigrated: String? = store.getValue("LaunchDarkly-migrations", "v4.0.0")
            if (lastMigrated != null) {
                return
            }
            val keysToBeRemoved = ArrayList<String>()
            var userKeyToBeMigrated: String? = null
            // shared_prefs sits beside the files directory. store.context must be an Application
            // or the cast throws. If the directory is missing or unreadable, listFiles gives null
            // and nothing is removed.
            val prefsDirFiles =
                File("${(store.context as Application).filesDir.parent}/shared_prefs/").listFiles()
            val preferenceNames = ArrayList<String>()
            if (prefsDirFiles != null) {
                for (prefsDirFile in prefsDirFiles) {
                    if (prefsDirFile.isFile && prefsDirFile.getName().endsWith(".xml")) {
                        // Drops the four-character ".xml" suffix: "LaunchDarkly-id.xml" becomes
                        // "LaunchDarkly-id".
                        preferenceNames.add(prefsDirFile.getName().substring(0, prefsDirFile.getName().length - 4))
                    }
                }
            }
            for (name in preferenceNames) {
                if (name.startsWith("LaunchDarkly-")) {
                    keysToBeRemoved.add(name)
                    // The earlier user key is read here, before the loop below clears and deletes
                    // that same file.
                    if (name == "LaunchDarkly-id") {
                        // get the user key (ID) stored by the earlier SDK
                        userKeyToBeMigrated = store.getValue(name, "instanceId")
                    }
                }
            }
            for (keyToBeRemoved in keysToBeRemoved) {
                // clear shared preferences
                (store.context as Application)
                    .getSharedPreferences(keyToBeRemoved, Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply()

                // delete shared preferences files
                File("${(store.context as Application).filesDir.parent}/shared_prefs/$keyToBeRemoved.xml").delete()
            }
            // Failures while writing the carried-over key are logged, not rethrown, and the
            // migration marker is still written afterwards.
            if (userKeyToBeMigrated != null) {
                val storeMutex = Any()
                val hashedContextIdsCache = HashMap<String, Any>()
                val flushed = AtomicBoolean(false)
                try {
                    synchronized(storeMutex) {
                        store.setValue("LaunchDarkly", "anonKey_user", userKeyToBeMigrated)
                    }
                } catch (ex: Exception) {
                    if (!flushed.getAndSet(true)) {
                        B_2.a(logger, ex, true, "Failure in persistent data store")
                    }
                }
            }

            // if we deleted anything, log about it
            if (keysToBeRemoved.size != 0) {
                logger.info("initialized v4.0.0 store schema and removed earlier SDK data")
            }

            // mark migration as done so it is not carried out again
            store.setValue("LaunchDarkly-migrations", "v4.0.0", "v4.0.0")
        }

        /**
         * Builds an ordered union with duplicates dropped: [a, b] and [b, c] give {a, b, c}. When
         * collection1 is already a LinkedHashSet it is changed in place and returned. An empty
         * second argument returns collection1 as is, even when it is null. A null collection1
         * returns the second argument itself.
         */
        fun mergeCollections(
            collection1: Collection<*>?,
            collection: Collection<*>,
        ): Collection<*>? {
            if (collection.isEmpty()) return collection1
            if (collection1 == null) return collection
            if (collection1 is LinkedHashSet<*>) {
                @Suppress("UNCHECKED_CAST")
                (collection1 as LinkedHashSet<Any?>).addAll(collection)
                return collection1
            }
            val set =
                LinkedHashSet<Any?>(collection1.size + collection.size)
            set.addAll(collection1)
            set.addAll(collection)
            return set
        }

        /**
         * Returns null when the key is absent, when entry "a" is missing or not a ParcelImpl, or
         * when unparcelling throws any RuntimeException.
         */
        fun readSessionToken(extras: Bundle): VersionedParcelable? {
            try {
                val baseToken =
                    extras.getParcelable<Bundle?>("android.support.v4.media.session.SESSION_TOKEN2")
                if (baseToken == null) {
                    return null
                }
                // Sets the bundle's class loader before the nested parcelable is read, so that its
                // class can be resolved while unmarshalling.
                baseToken.classLoader = CursorQueries::class.java.classLoader
                val parcelImpl = baseToken.getParcelable<Parcelable?>("a")
                if (parcelImpl !is ParcelImpl) {
                    throw IllegalArgumentException("Invalid parcel")
                }
                return parcelImpl.getVersionedParcel()
            } catch (e: RuntimeException) {
                // Error. Ignore
            }
            return null
        }

        fun beginTraceSection(name: String) {
            // The platform rejects trace section names longer than 127 characters. A 200-character
            // name is cut to its first 127.
            Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
        }

        fun isWriteMethod(method: String): Boolean {
            // Every method other than GET and HEAD counts as a write, including OPTIONS and
            // unknown ones. The comparison is case-sensitive, so "get" counts as a write.
            return method != "GET" && method != "HEAD"
        }

        fun stepRange(
            a: IntRange,
            step: Int,
        ): IntProgression {
            // Zero or negative steps are rejected. The direction comes from the sign of a's own
            // step.
            if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
            // fromClosedRange can pull the last element back onto the step: 1..10 with step 3
            // gives 1, 4, 7, 10; 1..9 with step 3 gives 1, 4, 7.
            return IntProgression.fromClosedRange(a.first, a.last, if (a.step > 0) step else (-step))
        }

        fun checkedAddInt(
            left: Int,
            right: Int,
        ): Int {
            // The sum is taken in Long, so it cannot wrap. Narrowing back exposes overflow:
            // Int.MAX_VALUE + 1 is 2147483648L, which becomes -2147483648 as an Int, so the check
            // throws.
            val long = left.toLong() + right
            val inted = long.toInt()
            if (long != inted.toLong()) {
                throw ArithmeticException(
                    "overflow: checkedAdd($left, $right)",
                )
            }
            return inted
        }

        fun copyIntRange(
            fromIndex: Int,
            toIndex: Int,
        ): IntRange {
            // toIndex is exclusive. At Int.MIN_VALUE, toIndex - 1 would wrap to Int.MAX_VALUE, so
            // that case gives an empty range instead. copyIntRange(2, 5) is 2..4, and fromIndex >=
            // toIndex gives an empty range.
            return if (toIndex <= Int.MIN_VALUE) {
                IntRange.EMPTY
            } else {
                IntRange(fromIndex, toIndex - 1)
            }
        }

        fun hasNotificationsEnabled(context: Context): Boolean {
            val notificationManagerCompat = NotificationManagerWrapper(context)
            // From API 26 the app's own channel must exist and not have importance 0 (none), on
            // top of notifications being enabled for the app. Older versions check the app-level
            // switch only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel: NotificationChannel? = NotificationChannels.getChannel(notificationManagerCompat.notificationManager, context.getString(R.string.notification_channel_id))
                return notificationChannel != null && notificationChannel.getImportance() != 0 && notificationManagerCompat.notificationManager.areNotificationsEnabled()
            } else {
                return notificationManagerCompat.notificationManager.areNotificationsEnabled()
            }
        }

        fun minFloat(
            a: Float,
            b: Float,
        ): Float {
            // With a NaN argument the comparison is false and a is returned, as in maxFloat.
            return if (a > b) b else a
        }

        /**
         * Blocks the calling thread for up to 1000 ms waiting for the callback. A timeout or an
         * exception yields 0. Only the guid "any" sets the boolean passed to getHistoricalEvents.
         */
        fun countHistoricalEvents(
            eventHistoryRequests: MutableList<EventHistoryRequest?>,
            guid: String,
            extensionApi: ExtensionApi,
        ): Int {
            var totalEvents = 0
            try {
                val latch = CountDownLatch(1)
                var eventCount = 0
                extensionApi
                    .getHistoricalEvents(
                        eventHistoryRequests
                            .toTypedArray(),
                        guid == "any",
                    ) { result ->
                        eventCount = result
                        latch.countDown()
                    }

                // The result of await is not checked, so a timeout cannot be told apart from a
                // real count of 0.
                latch.await(1000, TimeUnit.MILLISECONDS)
                totalEvents = eventCount
            } catch (e: Exception) {
                ExtensionLog.debug(
                    "LaunchRulesEngine",
                    "historicalEventsQuerying",
                    "Unable to retrieve historical events, caused by the exception: " +
                        e.localizedMessage,
                )
            }
            return totalEvents
        }

        fun queryCursor(
            db: Database,
            sqLiteQuery: SqlQuery,
        ): Cursor {
            return db.query(sqLiteQuery, null)
        }

        /**
         * Unknown or null channels give null. When several programs match the date, the earliest
         * one in the list wins.
         */
        fun Map<String, List<Program>>.findProgramAt(
            channel: TVChannelShallow?,
            date: Date,
        ): Program? {
            if (channel != null) {
                val programs = this[channel.channelId]
                if (programs != null) {
                    return programs.firstOrNull { it.broadcastAt(date) }
                }
            }
            return null
        }

        fun filterNonEmptyKeys(keys: ArrayList<Key?>): KeyCollection {
            val nonEmptyKeys = KeyCollection()
            for (key in keys) {
                // Nulls and EmptyKey are skipped; the order of the rest is kept.
                if (key != null && key != EmptyKey) {
                    nonEmptyKeys.add(key)
                }
            }
            return nonEmptyKeys
        }

        /**
         * The mapping stays usable after the stream and descriptor are closed by use. Null comes
         * back when the provider gives no descriptor or an IOException occurs; other exceptions
         * propagate.
         */
        fun mapFileToBuffer(
            context: Context,
            uri: Uri,
        ): MappedByteBuffer? {
            val contentResolver =
                context
                    .getContentResolver()
            return try {
                contentResolver
                    .openFileDescriptor(uri, "r", null)
                    .use { fileDescriptor ->
                        if (fileDescriptor == null) {
                            // This non-local return leaves the function, but use still closes the
                            // descriptor first.
                            return null
                        }
                        FileInputStream(fileDescriptor.getFileDescriptor()).use { stream ->
                            val fileChannel =
                                stream.channel
                            val size = fileChannel.size()
                            fileChannel.map(
                                FileChannel.MapMode.READ_ONLY,
                                0,
                                size,
                            )
                        }
                    }
            } catch (e: IOException) {
                null
            }
        }

        fun readNullableParcelable(
            parcel: Parcel,
            creator: Parcelable.Creator<*>,
        ): Any? {
            // Reads the presence marker written by writeParcelableOrNull: non-zero means a value
            // follows. Both sides must use the same order and the same int marker.
            val isPresent = parcel.readInt()
            return if (isPresent != 0) creator.createFromParcel(parcel) else null
        }

        fun writeParcelableOrNull(
            dest: Parcel,
            `val`: Parcelable?,
        ) {
            if (`val` != null) {
                dest.writeInt(1)
                // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                `val`.writeToParcel(dest, 1)
            } else {
                dest.writeInt(0)
            }
        }

        fun findClassOrNull(
            loader: ClassLoader?,
            fqName: String,
        ): Class<*>? {
            return try {
                // false means the class is loaded but not initialised, so its static initialisers
                // do not run. Only ClassNotFoundException becomes null; linkage errors propagate.
                Class.forName(fqName, false, loader)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        fun hasInputType(editText: EditText): Boolean {
            return editText
                .getInputType() != InputType.TYPE_NULL
        }

        fun createDensity(context: Context): ScaledDensity {
            val configuration: Configuration = context.resources.configuration
            val fontScale = configuration.fontScale
            val converter: ScaleConverter =
                if (nonLinearFontScalingDisabled) {
                    LinearScaleConverter(fontScale)
                } else {
                    // Falls back to linear scaling when the factory has no converter for this font
                    // scale.
                    ScaleConverterFactory.forScale(fontScale) ?: LinearScaleConverter(fontScale)
                }
            return ScaledDensity(
                context.resources.displayMetrics.density,
                fontScale,
                converter,
            )
        }

        @Composable
        fun LifecycleEventSource.rememberLifecycleState(): MutableState<Lifecycle.Event> {
            // Holds ON_ANY until the first event arrives. Collection restarts if the receiver
            // changes.
            val lifecycleState = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
            LaunchedEffect(this) {
                this@rememberLifecycleState.eventFlow.collect { lifecycleState.value = it }
            }
            return lifecycleState
        }

        @Composable
        fun showAssetTitleMetadata(
            assetTitle: String,
            metadata: ExtendedMetadata,
            modifier: Modifier,
        ) {
            val deviceType: DeviceType = currentDeviceType()
            if (deviceType === DeviceType.MOBILE) {
                showExtendedMetadataContent(assetTitle, metadata)
            } else {
                showExtendedMetadata(assetTitle, metadata, modifier)
            }
        }

        @Composable
        fun showExtendedMetadata(
            title: String,
            metadata: ExtendedMetadata,
            modifier: Modifier,
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            val isFocused = interactionSource.collectIsFocusedAsState()
            val isPressed = interactionSource.collectIsPressedAsState()
            val isHovered = interactionSource.collectIsHoveredAsState()
            val scale =
                animateInteractionScale(
                    isFocused.value,
                    isPressed.value,
                    isHovered.value,
                )
            val paddedModifier =
                modifier
                    .fillMaxWidth()
                    .padding(horizontal = appDimens().page.padding.horizontal)
            val scaledModifier =
                paddedModifier
                    .scale(scale.value)
                    .padding(horizontal = appDimens().page.padding.horizontal)
            val blockPadding = 32.dp
            // padding(bottom) comes before background, so that gap stays outside the surface. The
            // later padding insets the content inside it.
            Row(
                modifier =
                    scaledModifier
                        .padding(bottom = blockPadding)
                        .background(appColors().surface, RoundedCornerShape(appDimens().cornerRadius))
                        .padding(blockPadding)
                        .focusable(interactionSource = interactionSource),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                showDescriptiveMetadataList(
                    title,
                    listOf(metadata.description),
                    Modifier.width(272.dp),
                )
                showDescriptiveMetadataList(
                    title,
                    metadata.descriptiveMetadata,
                )
                showDescriptiveMetadataList(
                    title,
                    metadata.technicalMetadata,
                )
            }
        }

        @Composable
        fun showExtendedMetadataContent(
            title: String,
            extendedMetadata: ExtendedMetadata,
        ) {
            val mediumPadding = Spacing.Medium.dp
            // Screen width minus the padding on both sides: a 360dp screen with 16dp padding gives
            // 328dp.
            val textSectionWidth = LocalConfiguration.current.screenWidthDp.dp - 2 * mediumPadding
            val listModifier =
                Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .width(textSectionWidth)
                    .background(appColors().surface, RoundedCornerShape(appDimens().cornerRadius))
                    .padding(mediumPadding)
            Column(
                verticalArrangement = Arrangement.spacedBy(appDimens().gaps.large),
                modifier = Modifier.padding(start = appDimens().gaps.large),
            ) {
                Text(
                    text = stringResource(2131951992),
                    color = appColors().textPrimary,
                    style = appTypography().sectionTitle,
                )
                showDescriptiveMetadataList(
                    title,
                    extendedMetadata.descriptiveMetadata + extendedMetadata.technicalMetadata,
                    listModifier,
                )
            }
        }

        @Composable
        fun showCardTitleAndDescription(
            card: Card,
            isFocused: Boolean,
            modifier: Modifier = Modifier,
        ) {
            Column(modifier = modifier) {
                Text(
                    text = card.title,
                    modifier = Modifier.testTag("TEST_TAG_TITLE"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypography.current.titleMedium,
                )
                showCardDetails(card, showImdbRating = false)
                if (isExpandedLayout()) {
                    VerticalSpace(Spacing.Tiny)
                    val description = card.description ?: ""
                    // Only one brand highlights the description on focus. Unspecified lets the
                    // style's colour apply.
                    val descriptionTextColor =
                        if (BrandSettings.current == Brand.STRIM && isFocused) {
                            LocalColors.current.foreground
                        } else {
                            Color.Unspecified
                        }
                    Text(
                        text = description,
                        color = descriptionTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = LocalTypography.current.bodySmall,
                    )
                }
            }
        }

        @Composable
        fun showTextTrackButton(onClick: () -> Unit) {
            val modifier = Modifier.testTag("TEST_TAG_TEXT_TRACK_BUTTON")
            val buttonSize = LocalDimensions.current.buttons.icon.size
            IconActionButton(
                modifier = modifier,
                icon = 2131231300,
                contentDescription = stringResource(2131951825),
                size = buttonSize,
                onClick = onClick,
            )
        }

        @Composable
        fun showMetadataLine(
            primaryText: String?,
            secondaryText: String?,
            modifier: Modifier = Modifier,
            textStyle: TextStyle = LocalTypography.current.labelSmall,
        ) {
            MetadataTexts(
                primaryText,
                secondaryText,
                modifier.testTag("TEST_TAG_META_DATA"),
                textStyle,
            )
        }

        @Composable
        fun showCardDetails(
            card: Card,
            modifier: Modifier = Modifier,
            isSelected: Boolean = false,
            showImdbRating: Boolean = true,
        ) {
            val textStyle = LocalTypography.current.labelSmall
            val scheduledText: ScheduledText? = rememberScheduledValue(card) { card.scheduledText }.value
            val text = scheduledText?.value
            val imdbRating = card.imdbRating
            showMetadataLine(
                text,
                if (showImdbRating) imdbRating else null,
                modifier,
                textStyle,
            )
        }

        @Composable
        fun showTabButton(
            text: String,
            isSelected: Boolean,
            enabled: Boolean,
            modifier: Modifier = Modifier,
            onClick: (String) -> Unit,
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            val isFocused = interactionSource.collectIsFocusedAsState()
            val isPressed = interactionSource.collectIsPressedAsState()
            val isHovered = interactionSource.collectIsHoveredAsState()
            // Focus takes priority over selection.
            val targetBackground =
                if (isFocused.value) {
                    LocalColors.current.foreground
                } else if (isSelected) {
                    LocalColors.current.selected
                } else {
                    LocalColors.current.background
                }
            val backgroundColor = animateColorAsState(targetBackground, label = "background")
            // When focused, the text takes the background colour so that it contrasts with the
            // foreground-coloured fill.
            val targetTextColor =
                if (isFocused.value) {
                    LocalColors.current.background
                } else {
                    LocalColors.current.foreground
                }
            val textColor = animateColorAsState(targetTextColor, label = "text")
            val scale =
                animateInteractionScale(
                    isFocused.value,
                    isPressed.value,
                    isHovered.value,
                )
            Box(
                modifier =
                    modifier
                        .height(appDimens().tab.height)
                        .defaultMinSize(minWidth = appDimens().tab.height)
                        .scale(scale.value)
                        .background(backgroundColor.value, RoundedCornerShape(appDimens().cornerRadius))
                        .testTag("TEST_TAG_TAB_BUTTON")
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = enabled,
                            onClick = { onClick(text) },
                        ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = Gaps.small),
                    color = textColor.value,
                    style = appTypography().tabLabel,
                )
            }
        }

        @Composable
        fun showFeaturedCard(
            card: Card,
            interactionSource: MutableInteractionSource,
            modifier: Modifier = Modifier,
        ) {
            val isFocused = interactionSource.collectIsFocusedAsState()
            val isPressed = interactionSource.collectIsPressedAsState()
            val isHovered = interactionSource.collectIsHoveredAsState()
            // Only a press changes the scale here; focus and hover are passed on to the card
            // frame.
            val scale = animateInteractionScale(isPressed = isPressed.value)
            val cardSize = LocalDimensions.current.cards.featured
            Column(
                modifier =
                    modifier
                        .width(featuredCardExtraWidth() + cardSize.width)
                        .scale(scale.value)
                        .clip(RectangleShape)
                        .testTag("TEST_TAG_FEATURED_CARD"),
            ) {
                showCardStatus(card, isFocused.value, isHovered.value)
                VerticalSpace(Spacing.Small)
                showCardTitleAndDescription(card, isFocused.value)
            }
        }

        @Composable
        fun showCardStatus(
            card: Card,
            isFocused: Boolean,
            isHovered: Boolean,
        ) {
            val scheduledState = rememberScheduledValue(card) { card.scheduledState }
            val statusColor = scheduledStateColor(scheduledState.value?.value, isFocused)
            val width = LocalDimensions.current.cards.featured.width
            val height = LocalDimensions.current.cards.featured.height
            CardFrame(isFocused, isHovered) {
                FeaturedCardArtwork(card, width, height, statusColor, isFocused, scheduledState)
            }
        }

        @Composable
        fun showDividerBlock() {
            val cardSize = LocalDimensions.current.cards.featured
            SizedBlock(cardSize.width, cardSize.height)
        }

        @Composable
        fun showDescriptiveMetadataList(
            assetTitle: String,
            descriptiveMetadatas: List<DescriptiveMetadata>,
            modifier: Modifier = Modifier,
        ) {
            Column(
                modifier = modifier.testTag("TEST_TAG_EXTENDED_METADATA_COLUMN"),
                verticalArrangement = Arrangement.spacedBy(Spacing.Medium.dp),
            ) {
                for (metadata in descriptiveMetadatas) {
                    showDescriptiveMetadataItem(assetTitle, metadata)
                }
            }
        }

        @Composable
        fun showDescriptiveMetadataItem(
            assetTitle: String,
            descriptiveMetadata: DescriptiveMetadata,
            modifier: Modifier = Modifier,
        ) {
            // Each item keeps its own dialog state, and the dialog shows only this one entry.
            val showDialog = remember { mutableStateOf(false) }
            if (showDialog.value) {
                MetadataDialog(assetTitle, listOf(descriptiveMetadata), null) { showDialog.value = false }
            }
            // Wide layouts put the label and values on one row joined by ": "; others stack them.
            if (isWideLayout()) {
                Row(
                    modifier =
                        modifier
                            .testTag("TEST_TAG_EXTENDED_METADATA_BLOCK")
                            .widthIn(max = 300.dp),
                ) {
                    Text(
                        text = descriptiveMetadata.label + ": ",
                        style = LocalTypography.current.titleMedium,
                    )
                    ExpandableMetadataText(
                        text = descriptiveMetadata.values.joinToString(" \u00b7 "),
                        maxLines = 15,
                        onClick = { showDialog.value = true },
                    )
                }
            } else {
                Column(
                    modifier =
                        modifier
                            .testTag("TEST_TAG_EXTENDED_METADATA_BLOCK")
                            .widthIn(max = 300.dp),
                ) {
                    Text(
                        text = descriptiveMetadata.label,
                        style = LocalTypography.current.titleMedium,
                    )
                    ExpandableMetadataText(
                        text = descriptiveMetadata.values.joinToString(" \u00b7 "),
                        maxLines = 15,
                        onClick = { showDialog.value = true },
                    )
                }
            }
        }
    }

    abstract fun startBound(): Int

    abstract fun endBound(): Int

    abstract fun lowerBound(): Int

    abstract fun upperBound(): Int

    abstract fun positionOf(view: View): Int

    abstract fun sizeOf(parent: CoordinatorLayout): Int

    abstract fun referencePosition(): Int

    abstract fun exceedsThreshold(value: Float): Boolean

    abstract fun isPastBound(view: View): Boolean

    abstract fun isBeyond(first: Float, second: Float): Boolean

    abstract fun shouldRelease(view: View, velocity: Float): Boolean

    abstract fun applyMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun marginOf(params: ViewGroup.MarginLayoutParams): Int

    abstract fun fractionOf(position: Int): Float
}
