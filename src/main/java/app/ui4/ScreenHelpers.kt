package app.ui4

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import app.analytics.AnalyticsTracker
import app.analytics2.InstallState
import app.analytics2.NavigationSource
import app.analytics2.ServiceActivatedEvent
import app.analytics2.ServiceActivationEvent
import app.analytics2.WidgetEvent
import app.buttons.ButtonContent
import app.buttons.CompactIconTextContent
import app.buttons.IconTextContent
import app.buttons.TextContent
import app.callbacks.ClockCallback
import app.common.ProgressLine
import app.common.WorkConfiguration
import app.common.currentDimensions
import app.components.CornerIcon
import app.components.LazyListLayout
import app.components.PlayerButton
import app.components.SecondaryButton
import app.components.TagLabel
import app.components.TitleLabel
import app.components.clipContent
import app.databases.Databases
import app.details.ExtendedMetadataSection
import app.devices.isCompactLayout
import app.dialogs.MessageDialog
import app.dimens.Spacing
import app.drawables.DrawableManager
import app.executors.TaskExecutor
import app.extensions.getExtensionOrNull
import app.evtetix.EvteTixInfo
import app.injection.KoinContext
import app.jvm.JvmSignatures
import app.layouts.LazyItemsLayout
import app.layouts.TitledSection
import app.layouts.resolveViewModel
import app.layouts.runWithDiskReads
import app.logging.Logger
import app.members.MemberSignature
import app.mylist.channels.PlayerViewModel
import app.navigation.BackStackEntry
import app.preferences.PreferencesLoader
import app.protos.ProtoProperty
import app.providers.ProviderVariantsSection
import app.resolvers.NameResolver
import app.schema.ForeignKeyColumn
import app.schema.IndexInfo
import app.sheets.ActionSheetOptions
import app.sheets.ActionSheetScaffold
import app.signatures.SignatureExtensions
import app.status.Corners
import app.status.StatusIcons
import app.sylelia.SeasonsContent
import app.sylelia.SyleLiaViewModel
import zb.PlayerMode
import app.swimlanes.SwimlaneItems
import app.swimlanes.SwimlaneSection
import app.tables.TypeTable
import app.tasks.QueuedTask
import app.tasks.TaskLogging
import app.tasks.WorkQueue
import app.theme.LocalColors
import app.theme.LocalDimensions
import app.theme.LocalTypography
import app.trackers.TrackerImpl
import app.ui.util.UiHelpers
import app.util.DatabaseBuilder
import app.zoomable.ScrollDirection
import app.zoomable.ZoomableContentScope
import app.zoomable.ZoomableItemProvider
import app.zoomable.ZoomableMeasurePolicy
import app.zoomable.ZoomableState
import app.zoomable.detectZoomGestures

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifier
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.impl.WorkDatabase

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import no.midedex.api.RequestStatus
import no.midedex.api.models.page.PageShallow
import no.midedex.api.models.supercoverpage.Section
import no.midedex.api.models.title.EvteTixProvider

import org.koin.android.ext.android.inject

/**
 * Process-wide cache filled by getPreferences. Read or assign it only while holding the lock taken
 * there.
 */
var preferences: SharedPreferences? = null

fun launchFling(
    state: ZoomableState,
    velocityTracker: VelocityTracker,
    scrollDirection: ScrollDirection,
    scope: CoroutineScope,
) {
    // Float.MAX_VALUE as the limit leaves the measured velocity effectively unclamped. The axis
    // the scroll direction excludes is then zeroed, so a fling never moves along it.
    var velocity = velocityTracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
    velocity = when (scrollDirection) {
        ScrollDirection.BOTH -> velocity
        ScrollDirection.HORIZONTAL -> Velocity(velocity.x, 0f)
        ScrollDirection.VERTICAL -> Velocity(0f, velocity.y)
    }
    scope.launch { state.fling(velocity) }
}
/**
 * A layer is added only for partial opacity. Because clip is true, content is clipped to bounds
 * only while alpha is not 1.
 */
fun Modifier.applyAlpha(alpha: Float): Modifier = if (alpha != 1f) {
    graphicsLayer(alpha = alpha, clip = true)
} else {
    this
}
@Composable
fun getDoubleSpacing(): Dp = LocalDimensions.current.sizes.small * 2
fun Fragment.trackActivation(
    activationSource: NavigationSource,
    externalService: EvteTixInfo?,
) {
    // Nothing is tracked when externalService is null. A null providerId is written to the log
    // instead of sending an event.
    if (externalService != null) {
        val analyticsTracker = inject<AnalyticsTracker>().value
        val provider: EvteTixProvider = externalService.provider
        val providerId = provider.providerId
        if (providerId != null) {
            analyticsTracker.logEvent(WidgetEvent(providerId, activationSource))
        } else {
            Logger.log("Tried to track ${WidgetEvent::class.java.simpleName} for provider with null providerId.")
        }
    }
}
/**
 * Zero passes. A negative value throws IllegalArgumentException naming the value.
 */
fun requireNonNegative(name: String, value: Long) {
    require(value >= 0) { "$name ($value) must be >= 0" }
}
fun Fragment.trackInstalledActivation(
    activationSource: NavigationSource,
    externalService: EvteTixInfo?,
) {
    if (externalService != null) {
        val analyticsTracker = inject<AnalyticsTracker>().value
        // Uses the same null handling as trackActivation. Resolving the install state needs the
        // fragment attached, because requireContext throws otherwise.
        val installState = getInstallState(externalService)
        val provider: EvteTixProvider = externalService.provider
        val providerId = provider.providerId
        if (providerId != null) {
            analyticsTracker.logEvent(
                ServiceActivatedEvent(
                    installState,
                    providerId,
                    activationSource,
                )
            )
        } else {
            Logger.log("Tried to track ${ServiceActivatedEvent::class.java.simpleName} for provider with null providerId.")
        }
    }
}
/**
 * toIndex equal to size is allowed, as for an exclusive end index. Only a larger value throws.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
fun createWorkManager(context: Context, configuration: WorkConfiguration): WorkManagerImpl {
    val taskExecutor = TaskExecutor(configuration.executor)
    val applicationContext = context.applicationContext
    val serialTaskExecutor = taskExecutor.serialTaskExecutor
    // The resource flag selects an in-memory database (null name) that also allows main-thread
    // queries. Otherwise the database is a file named "androidx.work.workdb".
    val useInMemoryDatabase = context.resources.getBoolean(R.bool.workmanager_test_configuration)
    val clock = configuration.clock
    val builder = if (useInMemoryDatabase) {
        // In-memory database
        DatabaseBuilder(
            applicationContext,
            WorkDatabase::class.java,
            null,
        )
            .allowMainThreadQueries()
    } else {
        Databases.builder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
            .openHelperFactory(
                SupportSQLiteOpenHelper.Factory { helperConfiguration ->
                    FrameworkSQLiteOpenHelperFactory().create(
                        SupportSQLiteOpenHelper.Configuration.builder(applicationContext)
                            .name(helperConfiguration.name)
                            .callback(helperConfiguration.callback)
                            .build()
                    )
                }
            )
    }
    // A serial executor runs database queries one at a time, in submission order.
    builder.queryExecutor = serialTaskExecutor
    builder.addCallback(ClockCallback(clock))
    // The steps chain schema versions up to 15. A new schema version needs its step appended here,
    // or there is no path to it from the previous one.
    builder.addMigrations(WorkMigrations.migration1To2)
    builder.addMigrations(ContextMigration(applicationContext, 2, 3))
    builder.addMigrations(WorkMigrations.migration3To4)
    builder.addMigrations(WorkMigrations.migration4To5)
    builder.addMigrations(ContextMigration(applicationContext, 5, 6))
    builder.addMigrations(WorkMigrations.migration6To7)
    builder.addMigrations(WorkMigrations.migration7To8)
    builder.addMigrations(WorkMigrations.migration8To9)
    builder.addMigrations(ContextMigration(applicationContext))
    builder.addMigrations(ContextMigration(applicationContext, 10, 11))
    builder.addMigrations(WorkMigrations.migration11To12)
    builder.addMigrations(WorkMigrations.migration12To13)
    builder.addMigrations(WorkMigrations.migration13To14)
    builder.addMigrations(WorkMigrations.migration14To15)
    // With requireMigration off and destructive downgrades allowed, a missing path or an older
    // schema can clear the stored work instead of failing to open.
    builder.requireMigration = false
    builder.allowDestructiveMigrationOnDowngrade = true
    val database = builder.build()
    val eventsTracker = TrackerImpl(context.applicationContext, taskExecutor)
    // The processor is built before the schedulers because the schedulers and WorkManagerImpl
    // share this one instance, along with the executor and database.
    val container = Processor(context.applicationContext, configuration, taskExecutor, database)
    return WorkManagerImpl(
        context.applicationContext,
        configuration,
        taskExecutor,
        database,
        Schedulers.createSchedulers(
            context,
            configuration,
            taskExecutor,
            database,
            eventsTracker,
            container
        ),
        container,
        eventsTracker,
    )
}
/**
 * A back-stack entry with arguments gets a saved-state bundle built from them. If that helper
 * returns null, the result is Empty, not the owner's default extras. Owners without arguments use
 * their default extras when they provide a factory, else Empty.
 */
@Composable
fun getCreationExtras(owner: ViewModelStoreOwner): CreationExtras {
    val arguments = (owner as? BackStackEntry)?.arguments
    return if (arguments != null) {
        UiHelpers.createSavedStateBundle(
            arguments,
            owner
        )
            ?: CreationExtras.Empty
    } else if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
}
fun intsEqual(first: Int, second: Int) = first == second
/**
 * An exact slug match wins over any prefix match. Among prefix matches the first in list order is
 * returned, and pages with a null slug are skipped. An empty slug prefix-matches the first page
 * with a non-null slug unless some page's slug is itself empty.
 */
fun findPageBySlug(slug: String, pages: List<PageShallow>): PageShallow? {
    return pages.find { it.slug == slug } ?: pages.firstOrNull { it.slug?.startsWith(slug) == true }
}
fun formatDuration(d: Long): String {
    return when {
        // Input is in nanoseconds and is rounded half away from zero to µs, ms or s. Integer
        // division truncates toward zero, so negative values subtract the half unit and positive
        // values add it.
        d <= -999_500_000 -> "${(d - 500_000_000) / 1_000_000_000} s "
        d <= -999_500 -> "${(d - 500_000) / 1_000_000} ms"
        d <= 0 -> "${(d - 500) / 1000} \u00b5s"
        // Each threshold sits at 999.5 of the smaller unit, so a value that would round to 1000
        // moves up a unit. For example, 999_499 ns gives "999 µs", 999_500 ns gives "1 ms", and
        // 1_499_999 ns also gives "1 ms".
        d < 999_500 -> "${(d + 500) / 1000} \u00b5s"
        d < 999_500_000 -> "${(d + 500_000) / 1_000_000} ms"
        else -> "${(d + 500_000_000) / 1_000_000_000} s "
    }.let {
        // The text is right-aligned to at least six characters. The space after "s" makes that
        // unit as wide as "ms" and "µs", so columns line up.
        java.lang.String.format("%6s", it)
    }
}
/**
 * Any failed package lookup counts as NOT_INSTALLED. Flags 0 asks for no extra package details.
 */
fun Fragment.getInstallState(externalService: EvteTixInfo): InstallState {
    val context = requireContext()
    val packageName = externalService.androidAppId
    val appInfo: PackageInfo? = try {
        context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    return when (appInfo) {
        null -> InstallState.NOT_INSTALLED
        else -> InstallState.INSTALLED
    }
}
/**
 * Retrieves the Drawable resource identified by the specified resource identifier.
 *
 * @param context The Context instance used to load the Drawable.
 * @param id The resource identifier of the Drawable.
 */
fun getDrawable(context: Context, id: Int): Drawable? {
    return DrawableManager.get().getDrawable(context, id)
}
/**
 * Returns null when the property has no signature extension. With field set, only the field
 * signature is tried and syntheticMethod is ignored. Otherwise a result exists only when a
 * synthetic method is requested and flagged.
 */
fun propertySignature(
    proto: ProtoProperty,
    nameResolver: NameResolver,
    typeTable: TypeTable,
    field: Boolean = false,
    syntheticMethod: Boolean = false,
    requireHasFieldFlag: Boolean = true,
): MemberSignature? {
    val signature = getExtensionOrNull(proto, SignatureExtensions.propertySignature) ?: return null
    if (field) {
        val fieldSignature = JvmSignatures.fieldSignature(proto, nameResolver, typeTable, requireHasFieldFlag)
            ?: return null
        return UiHelpers.toSignature(fieldSignature)
    }
    // Bit 2 of the signature flags marks a synthetic method being present.
    if (syntheticMethod && (signature.bitField and 2) == 2) {
        val methodSignature = signature.syntheticMethod
        val name = nameResolver.getString(methodSignature.name)
        val desc = nameResolver.getString(methodSignature.desc)

        // The synthetic method's signature is its name followed directly by its descriptor.
        return MemberSignature(name + desc)
    }
    return null
}
fun Fragment.trackProviderEvent(
    activationSource: NavigationSource,
    externalService: EvteTixInfo?,
) {
    if (externalService != null) {
        val analyticsTracker = inject<AnalyticsTracker>().value
        // Uses the same null handling and attachment requirement as trackInstalledActivation, but
        // sends a ServiceActivationEvent.
        val installState = getInstallState(externalService)
        val provider: EvteTixProvider = externalService.provider
        val providerId = provider.providerId
        if (providerId != null) {
            analyticsTracker.logEvent(
                ServiceActivationEvent(
                    installState,
                    providerId,
                    activationSource,
                )
            )
        } else {
            Logger.log("Tried to track ${ServiceActivationEvent::class.java.simpleName} for provider with null providerId.")
        }
    }
}
@Composable
fun Modifier.constrainSize(
    itemProvider: LazyLayoutItemProvider,
    state: LazyLayoutSemanticState,
    reverseScrolling: Boolean,
    layoutDirection: LayoutDirection,
    orientation: Orientation,
    userScrollEnabled: Boolean,
): Modifier = if (userScrollEnabled) {
    // Semantics are attached only while user scrolling is enabled. The keys rebuild the modifier
    // whenever any of its inputs changes.
    this then remember(itemProvider, state, reverseScrolling, layoutDirection, orientation) {
        LazyLayoutSemanticsModifier(itemProvider, state, reverseScrolling, layoutDirection, orientation)
    }
} else {
    this
}
/**
 * Column indexes are looked up once. Reading starts from the cursor's current position, so rows
 * already passed are skipped. The cursor is left open. The result is sorted by ForeignKeyColumn's
 * natural order, so it does not depend on row order.
 */
fun readForeignKeys(cursor: Cursor): List<ForeignKeyColumn> {
    val idColumnIndex = cursor.getColumnIndex("id")
    val seqColumnIndex = cursor.getColumnIndex("seq")
    val fromColumnIndex = cursor.getColumnIndex("from")
    val toColumnIndex = cursor.getColumnIndex("to")
    return buildList {
        while (cursor.moveToNext()) {
            val id = cursor.getInt(idColumnIndex)
            val seq = cursor.getInt(seqColumnIndex)
            val fromColumn: String = cursor.getString(fromColumnIndex)
            val toColumn: String = cursor.getString(toColumnIndex)
            add(ForeignKeyColumn(fromColumn, id, toColumn, seq))
        }
    }.sorted()
}
fun readIndex(database: FrameworkSQLiteDatabase, name: String, unique: Boolean): IndexInfo? {
    // The index name is back-quoted so names containing spaces or keywords still parse.
    database.query("PRAGMA index_xinfo(`$name`)").use { cursor ->
        val seqnoColumnIndex = cursor.getColumnIndex("seqno")
        val cidColumnIndex = cursor.getColumnIndex("cid")
        val nameColumnIndex = cursor.getColumnIndex("name")
        val descColumnIndex = cursor.getColumnIndex("desc")
        // If any expected column is missing, the result is null rather than a partial IndexInfo.
        if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
            return null
        }
        // Keying by seqno puts columns and their orders in index-position order whatever order the
        // rows arrive in. It also keeps the two lists aligned index for index.
        val columnsMap = TreeMap<Int, String>()
        val ordersMap = TreeMap<Int, String>()
        while (cursor.moveToNext()) {
            // Negative column ids belong to auxiliary index columns.
            if (cursor.getInt(cidColumnIndex) < 0) {
                continue
            }
            val seqno = cursor.getInt(seqnoColumnIndex)
            val columnName: String = cursor.getString(nameColumnIndex)
            // Any positive desc value counts as descending.
            val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
            columnsMap[seqno] = columnName
            ordersMap[seqno] = order
        }
        val columns = columnsMap.values.toList()
        val orders = ordersMap.values.toList()
        return IndexInfo(name, unique, columns, orders)
    }
}
@Throws(Exception::class)
fun getPreferences(context: Context): SharedPreferences? {
    // Locking on the SharedPreferences class serialises the first load. Any other code
    // synchronising on that class shares this lock. A null load result is not cached, so the next
    // call loads again.
    synchronized(SharedPreferences::class.java) {
        if (preferences == null) {
            preferences = runWithDiskReads(PreferencesLoader(context)) as SharedPreferences?
        }
        return preferences
    }
}
fun packSizeFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    // val1's raw float bits go in the high 32 bits and val2's in the low 32. The mask is required:
    // a negative float has its sign bit set, so toLong() sign-extends it. For example, -1f becomes
    // 0xFFFFFFFFBF800000, and without the mask the upper half would fill with ones. val1 needs no
    // mask because shl 32 shifts the extension out.
    return (v1 shl 32) or (v2 and 0xffffffffL)
}
fun packOffsetFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    // Infix shl and or have equal precedence and group left to right. This line is therefore (v1
    // shl 32) or (...), the same packing as packSizeFloats.
    return v1 shl 32 or (v2 and 0xffffffffL)
}
@Composable
fun ShowBadge(count: Int?, content: @Composable () -> Unit) {
    BadgedBox(
        badge = {
            if (count != null) {
                Badge { Text(count.toString()) }
            }
        },
    ) {
        content()
    }
}
@Composable
fun ConfirmDialog(isOpen: Boolean, onSelectEvent: () -> Unit) {
    MessageDialog(
        title = stringResource(R.string.blacklist_title),
        isOpen = isOpen,
        message = stringResource(R.string.blacklist_message),
        onDismiss = onSelectEvent,
    )
}
@Composable
fun TagText(tag: String) {
    TagLabel(tag, Modifier.padding(start = 8.dp, top = 8.dp))
}
@Composable
fun FetchEarlierEpisodesButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val text = stringResource(R.string.swimlane_fetch_earlier_episodes)
    SecondaryButton(
        TextContent(text, true),
        modifier = modifier
            .padding(start = LocalDimensions.current.layout.margins.start)
            .testTag("TAG_FETCH_EARLIER_EPISODES"),
        onClick = onClick
    )
}
@Composable
fun FetchMoreEpisodesButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val text = stringResource(R.string.swimlane_fetch_more_episodes)
    SecondaryButton(
        TextContent(text, true),
        modifier = modifier
            .padding(start = LocalDimensions.current.layout.margins.start)
            .testTag("TAG_FETCH_MORE_EPISODES"),
        onClick = onClick
    )
}
@Composable
fun BorderedBox(
    isOpen: Boolean,
    isBeingHeld: Boolean,
    modifier: Modifier = Modifier,
    radius: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    // The border is accent while open or held and transparent otherwise, and the colour change is
    // animated.
    val borderColor = when {
        isOpen -> LocalColors.current.accent
        isBeingHeld -> LocalColors.current.accent
        else -> LocalColors.current.transparent
    }
    val borderColorState by animateColorAsState(borderColor, label = "Border color")
    // This is the shape's corner radius, cornerRadius plus the small size. The stroke width is
    // sizes.borderWidth.
    val borderWidth = currentDimensions().cornerRadius + currentDimensions().sizes.small
    // Cached so the shape is not recreated on every recomposition.
    val roundShapeEdge = remember {
        if (radius) {
            CircleShape
        } else {
            RoundedCornerShape(borderWidth)
        }
    }
    Box(
        modifier = modifier
            .border(
                width = currentDimensions().sizes.borderWidth,
                brush = SolidColor(borderColorState),
                shape = roundShapeEdge,
            )
            .padding(currentDimensions().sizes.small),
        content = content,
    )
}
@Composable
fun StatusDialog(isOpen: Boolean, onSelectEvent: () -> Unit) {
    MessageDialog(
        title = stringResource(R.string.status),
        isOpen = isOpen,
        onDismiss = onSelectEvent,
    )
}
@Composable
fun SwimlaneRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    // The two wrappers differ only in the fifth argument and in which alignment and arrangement
    // slots are filled. The unused slots are null.
    LazyListLayout(
        modifier,
        state,
        contentPadding,
        reverseLayout,
        true,
        flingBehavior,
        userScrollEnabled,
        0,
        verticalAlignment,
        horizontalArrangement,
        null,
        null,
        content,
    )
}
@Composable
fun ScrollableColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    LazyListLayout(
        modifier,
        state,
        contentPadding,
        reverseLayout,
        false,
        flingBehavior,
        userScrollEnabled,
        0,
        null,
        null,
        horizontalAlignment,
        verticalArrangement,
        content,
    )
}
@Composable
fun DividerWithPadding(pos: Float, modifier: Modifier) {
    Box(modifier) {
        CornerIcon(Modifier.padding(start = 8.dp, top = 8.dp).align(Alignment.TopStart))
        ProgressLine(
            pos,
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                .align(Alignment.BottomStart),
        )
    }
}
@Composable
fun TouchLayer(
    modifier: Modifier,
    direction: ZoomableState,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    type: ScrollDirection = ScrollDirection.BOTH,
    content: ZoomableContentScope.() -> Unit,
) {
    val currentScope = rememberCoroutineScope()
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current
    // Padding is converted to pixels and carried in a Rect as left, top, right and bottom amounts,
    // not as coordinates. Layout direction decides which side start and end padding land on.
    val contents = with(density) {
        Rect(
            contentPadding.calculateLeftPadding(layoutDirection).toPx(),
            contentPadding.calculateTopPadding().toPx(),
            contentPadding.calculateRightPadding(layoutDirection).toPx(),
            contentPadding.calculateBottomPadding().toPx(),
        )
    }
    val galleryComposable = ZoomableContentScope()

    // content runs on every recomposition into a fresh scope, so the item list always reflects the
    // latest call.
    content.invoke(galleryComposable)

    val drawComposable = ZoomableItemProvider(galleryComposable.items)
    val measuredState = remember { mutableStateOf<Any?>(null) }
    LazyItemsLayout(
        drawComposable,
        modifier.clipContent().pointerInput(Unit) {
            detectZoomGestures(type, direction)
        },
        null,
        ZoomableMeasurePolicy(direction, drawComposable, contents, currentScope, measuredState),
    )
}
@Composable
fun MyListButton(
    enabled: Boolean,
    mediaId: String?,
    searchText: String?,
    buttonState: PlayerMode,
    modifier: Modifier,
    playerViewModel: PlayerViewModel = run {
        // The default view model resolution throws if no ViewModelStoreOwner is provided or if
        // Koin has not been started.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val defaultExtras = getCreationExtras(viewModelStoreOwner)
        val koinApplication = KoinContext.application
            ?: throw IllegalStateException("KoinApplication has not been started")
        val rootScope = koinApplication.koin.rootScope
        val ownerExtras = (viewModelStoreOwner as? BackStackEntry)?.arguments?.let {
            UiHelpers.createSavedStateBundle(it, viewModelStoreOwner)
        }
        resolveViewModel(
            PlayerViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            ownerExtras ?: defaultExtras,
            null,
            rootScope,
            null,
        ) as PlayerViewModel
    },
) {
    // The constant key runs load once while this composable stays in composition. Later changes to
    // enabled, mediaId or searchText do not reload.
    LaunchedEffect("INIT") {
        playerViewModel.load(enabled, mediaId, searchText)
    }
    val resourceState = remember(playerViewModel.isInList()) {
        if (playerViewModel.isInList()) {
            R.string.tv_detail_button_added
        } else {
            R.string.tv_detail_button_to_list
        }
    }
    val iconId = remember(playerViewModel.isInList()) {
        if (playerViewModel.isInList()) {
            R.drawable.des_checkmark
        } else {
            R.drawable.ic_add_circle
        }
    }
    val onClick: () -> Unit by lazy { { playerViewModel.toggleMyList() } }
    // In compact layout the label is always the add-to-list text. Only the icon shows whether the
    // item is already in the list.
    val buttonContent: ButtonContent = if (isCompactLayout()) {
        CompactIconTextContent(stringResource(R.string.widget_switcher_add_to_list), iconId, true)
    } else {
        IconTextContent(stringResource(resourceState), iconId, true)
    }
    val buttonModifier = modifier.testTag("MY_LIST_BUTTON_TEST_TAG")
    when (buttonState) {
        PlayerMode.SECONDARY -> SecondaryButton(
            buttonContent,
            modifier = buttonModifier,
            onClick = onClick,
        )
        PlayerMode.PLAYER -> PlayerButton(
            buttonContent,
            buttonModifier,
            onClick,
        )
    }
}
@Composable
fun NotInArchiveMessage(
    enabled: Boolean,
    text: String?,
    modifier: Modifier,
    cornerRadius: Corners = LocalDimensions.current.sizes.cornerRadius.let { Corners(it, it, it, it) },
) {
    CornerBox(
        isBeingHeld = enabled,
        modifier = modifier.testTag("TEST_TAG_NOT_IN_ARCHIVE"),
        title = text,
        cornerRadius = cornerRadius,
        content = StatusIcons.notInArchive,
    )
}
@Composable
fun NotInSubscriptionMessage(
    enabled: Boolean,
    modifier: Modifier,
    availabilityText: String? = null,
    cornerRadius: Corners = LocalDimensions.current.sizes.cornerRadius.let { Corners(it, it, it, it) },
) {
    CornerBox(
        isBeingHeld = enabled,
        modifier = modifier.testTag("TEST_TAG_NOT_IN_SUBSCRIPTION"),
        title = availabilityText
            ?: stringResource(R.string.search_programs_blocked_warning).toUpperCase(Locale.current),
        cornerRadius = cornerRadius,
        content = StatusIcons.notInSubscription,
    )
}
@Composable
fun OptionSelector(
    title: String,
    selectedOption: String?,
    options: ArrayList<String>,
    modifier: Modifier = Modifier,
    onItemSelected: (String) -> Unit,
) {
    // The index is remembered once from the first options and selectedOption, and it is -1 if
    // selectedOption is not in the list. options must not be empty, because first() and last()
    // throw NoSuchElementException.
    var optionSelectedIndex by remember { mutableIntStateOf(options.indexOf(selectedOption)) }

    Row(
        modifier = modifier.testTag("TEST_TAG_OPTION_SELECTOR"),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SecondaryButton(
            IconTextContent(
                stringResource(R.string.blacklist_select_reason_error),
                R.drawable.ic_arrow_left,
                options.first() != selectedOption,
            ),
            modifier = Modifier.testTag("TEST_TAG_OPTION_SELECTOR_LEFT"),
            onClick = {
                optionSelectedIndex -= 1
                onItemSelected(options[optionSelectedIndex])
            },
        )
        Text(
            title,
            style = LocalTypography.current.body,
        )
        SecondaryButton(
            IconTextContent(
                stringResource(R.string.blacklist_select_reason_other),
                R.drawable.ic_arrow_right,
                options.last() != selectedOption,
            ),
            modifier = Modifier.testTag("TEST_TAG_OPTION_SELECTOR_RIGHT"),
            onClick = {
                optionSelectedIndex += 1
                onItemSelected(options[optionSelectedIndex])
            },
        )
    }
}
@Composable
fun CornerBox(
    isBeingHeld: Boolean,
    modifier: Modifier,
    title: String?,
    cornerRadius: Corners,
    content: @Composable (Modifier) -> Unit,
) {
    val backgroundColor = if (isBeingHeld) {
        LocalColors.current.overlayPrimary
    } else {
        LocalColors.current.overlaySecondary
    }
    val colorState by animateColorAsState(backgroundColor, label = "background overlay")
    Box(
        modifier = modifier.background(
            color = colorState,
            shape = RoundedCornerShape(
                cornerRadius.topStart,
                cornerRadius.topEnd,
                cornerRadius.bottomEnd,
                cornerRadius.bottomStart,
            ),
        ),
    ) {
        // The title is shown only while held. Otherwise the content is shown alone, centred.
        if (isBeingHeld) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content(Modifier)
                if (title != null) {
                    Text(
                        text = title,
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.caption,
                    )
                }
            }
        } else {
            content(Modifier.align(Alignment.Center))
        }
    }
}
@Composable
fun ReminderDialog(isOpen: Boolean, onSelectEvent: () -> Unit) {
    MessageDialog(
        title = stringResource(R.string.notifications_dialog_title),
        isOpen = isOpen,
        message = stringResource(R.string.notifications_dialog_message),
        onDismiss = onSelectEvent,
    )
}
@Composable
fun SimpleText(text: String) {
    TitleLabel(text, Modifier.padding(start = 8.dp, top = 8.dp))
}
@Composable
fun SectionContent(
    title: String,
    section: Section,
    externalButtonState: (EvteTixProvider) -> Any?,
    onProviderClick: (EvteTixProvider) -> Unit,
    onSwimlaneClick: (Any?, Any?, Any?) -> Unit,
    viewModel: SyleLiaViewModel,
    item: Any?,
    onShowMore: (Any?) -> Unit,
    modifier: Modifier,
) {
    // Checks run in this order, so a section with provider variants never shows its metadata,
    // swimlane or series.
    when {
        section.providerVariants != null -> ProviderVariantsSection(
            section.providerVariants!!,
            externalButtonState,
            modifier,
            onProviderClick,
        )
        section.extendedMetadata != null -> ExtendedMetadataSection(
            title,
            section.extendedMetadata!!,
            modifier,
        )
        section.swimlane != null -> {
            // The property is re-read into a local so it can be smart-cast. The when check alone
            // does not narrow a property read.
            val swimlane = section.swimlane
            if (swimlane != null) {
                // A swimlane renders nothing until its id has a status in swimlaneStates.
                val status = viewModel.swimlaneStates.value[swimlane.id] as RequestStatus?
                if (status != null) {
                    SwimlaneSection(
                        swimlane.name,
                        swimlane.style,
                        status,
                    ) {
                        SwimlaneItems(swimlane, item, onSwimlaneClick, modifier, onShowMore)
                    }
                }
            }
        }
        else -> section.series()?.let { series ->
            if (series.seasons.isNotEmpty()) {
                TitledSection(
                    series.name
                        ?: stringResource(R.string.seasons_default_season_name),
                    modifier,
                ) {
                    SeasonsContent(viewModel, series, onSwimlaneClick)
                }
            }
        }
    }
}
@Composable
fun ShowDialog(isOpen: Boolean, onSelectEvent: () -> Unit) {
    MessageDialog(
        title = stringResource(R.string.bridge_offline),
        isOpen = isOpen,
        onDismiss = onSelectEvent,
    )
}
@Composable
fun SkeletonItem(
    enabled: Boolean,
    flag: Boolean = false,
    compact: Boolean,
    size: Dp = 48.dp,
    color: Color = LocalColors.current.accent,
    innerColor: Color = LocalColors.current.surface,
) {
    Box(Modifier.size(size)) {
        // flag and compact each add a 2.dp line of half the height, above or below the centre.
        if (flag) {
            Box(
                Modifier
                    .width(2.dp)
                    .height(size / 2)
                    .background(color, RectangleShape)
                    .align(Alignment.TopCenter)
            )
        }
        if (compact) {
            Box(
                Modifier
                    .width(2.dp)
                    .height(size / 2)
                    .background(color, RectangleShape)
                    .align(Alignment.BottomCenter)
            )
        }
        // With the default 48.dp, the outer circle is 3*48/6 = 24.dp, the inner fill is 3*48/7 ≈
        // 20.6.dp, and the enabled dot is 48/4 = 12.dp.
        val outerSize = 3 * size
        Box(
            modifier = Modifier
                .size(outerSize / 6)
                .background(color, CircleShape)
                .align(Alignment.Center),
            contentAlignment = Alignment.Center,
        ) {
            Box(Modifier.size(outerSize / 7).background(innerColor, CircleShape))
            if (enabled) {
                Box(Modifier.size(size / 4).background(color, CircleShape))
            }
        }
    }
}
@Composable
fun ActionSheet(
    title: String,
    onDismiss: () -> Unit,
    checked: Boolean,
    firstVisible: Boolean,
    onFirst: () -> Unit,
    secondVisible: Boolean,
    onSecond: () -> Unit,
    thirdVisible: Boolean,
    onThird: () -> Unit,
    fourthVisible: Boolean,
    onFourth: () -> Unit,
) {
    ActionSheetScaffold(
        title,
        stringResource(R.string.action_share),
        onDismiss,
    ) {
        // Arguments are positional and not in this function's parameter order. The fourth option's
        // pair comes first, and checked sits between the first and second pairs. Reordering them
        // changes which callback is bound to which option.
        ActionSheetOptions(
            fourthVisible,
            onFourth,
            firstVisible,
            onFirst,
            checked,
            secondVisible,
            onSecond,
            thirdVisible,
            onThird,
        )
    }
}
fun logFine(functionName: QueuedTask, coroutineName: WorkQueue, message: String) {
    val logger = TaskLogging.logger
    // The message is left-justified and padded to 22 characters, so the task names after it line
    // up.
    val formattedMessage = java.lang.String.format("%-22s", message)
    logger.fine("${coroutineName.name} $formattedMessage: ${functionName.name}")
}
fun handlePointerDown(
    state: ZoomableState,
    pointerInputChange: PointerInputChange,
    pan: Offset,
    velocityTracker: VelocityTracker,
    coroutineScope: CoroutineScope,
) {
    // Consuming first stops other pointer handlers from acting on the same change. The position is
    // recorded before the pan so a later fling can use it.
    pointerInputChange.consume()
    velocityTracker.addPosition(pointerInputChange.uptimeMillis, pointerInputChange.position)
    // The pan is applied asynchronously in the given scope.
    coroutineScope.launch { state.applyPan(pan) }
}
