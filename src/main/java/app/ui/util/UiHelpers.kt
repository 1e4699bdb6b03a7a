package app.ui.util

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.lazy.layout.f_2
import androidx.core.view.ViewCompat
import androidx.fragment.app.m_2
import androidx.fragment.app.v
import androidx.lifecycle.Lifecycle
import app.R
import app.actions.ContextStateAction
import app.binaryclass.AnnotationArgumentVisitor
import app.builtinchecks.SpecialMemberChecks
import app.builtins.BuiltInsBinaryVersion
import app.builtins.BuiltInsExtensions
import app.builtinsfragment.BuiltInsPackageFragment
import app.builtinsproto.BuiltInsMessage
import app.collections.LazyItemsHolder
import app.components.ErrorIconContent
import app.components.LiveSwimlaneContent
import app.components.PosterDefaults
import app.connectivity.ConnectivityHelpers
import app.description.DescriptionComposables
import app.descriptors.CallableMember
import app.descriptors.ModuleHolder
import app.descriptorutils.CallableNames
import app.encoding.Base64Alphabet
import app.flags.FlagHolder
import app.header.HeaderAnnotationVisitor
import app.header.KotlinClassHeader
import app.header.KotlinClassHeaderKind
import app.headerargs.SerializedIrArgumentVisitor
import app.jvmmetadata.BitDecoder
import app.jvmmetadata.JvmMetadataVersion
import app.jvmnames.JvmAnnotationNames
import app.jvmnames.SpecialNames
import app.kindargs.KindArgumentVisitor
import app.loading.ClassLoaderHolder
import app.names.FqNameName
import app.navigation.BackHandlers
import app.navigation.ConstraintsPacking
import app.pin.PurchasePinFragment
import player.BasePlayerController
import player.PlaybackSource
import app.player.PlaybackSourceImpl
import player.PlaybackState
import app.player.ProgressComposables
import app.playereffects.FullscreenModeEffect
import app.playereffects.PlayerSourceEffect
import app.playerlifecycle.PlayerLifecycleEffect
import app.playerui.LocalAgeLimitSettings
import app.playerui.OrientationUtils
import app.playerui.PlayerViewAttachCallback
import app.proto.CodedInput
import app.proto.ExtensionRegistry
import app.proto.ProtoParsers
import app.protocol.Protocol
import app.reflectclass.ReflectKotlinClass
import app.reflectstructure.ReflectClassStructure
import app.reflectutil.ReflectClassUtil
import app.screen.LogoComposables
import app.screen.ScreenClass
import app.services.ServiceProvider
import app.settings.SettingsComposables
import app.settingsdialog.SettingsDialogContent
import app.shared.LayoutHelpers
import app.shared.MetadataArgumentVisitor
import app.sheets.SheetComposables
import app.statusline.StatusResult
import app.storage.StorageManagerHolder
import app.sylelia.ExtendedMetadataDismissAction
import app.sylelia.StateToggleAction
import app.theme.ColorScheme
import app.theme.Dimensions
import app.theme.Fonts
import app.theme.LocalColorScheme
import app.theme.LocalDimensions
import app.theme.LocalFonts
import app.titles.ContentTitles
import app.tv.layout.Dimens
import app.typeprojection.VarianceKind
import app.views.PlayerViewFactory
import app.viewtree.ViewTreeOwner
import app.widgets.ImageComposables
import app.render.StringUtils
import app.work.WorkContinuationImpl
import app.work.WorkManagerImpl
import app.workutils.EnqueueRunnable
import com.google.android.gms.measurement.internal.x_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.s_2
import com.launchdarkly.sdk.android.F_2
import java.io.InputStream
import java.math.RoundingMode
import java.net.ProtocolException
import java.util.Arrays
import java.util.Collections
import kotlin.math.abs
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.types.Variance
import no.midedex.api.models.card.Card
import no.midedex.api.models.common.Logo
import no.midedex.api.models.supercoverpage.Metadata
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.StackedContent
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.toHeight
import no.midedex.api.toWidth

abstract class UiHelpers {

    /**
     * Wraps one request in a continuation and runs it on the task executor. Valid only when this
     * is a WorkManagerImpl; any other receiver throws ClassCastException at the cast.
     */
    fun enqueue(workRequest: WorkRequestHolder) {
        val requests = Collections.singletonList(workRequest)
        val workManager = this as WorkManagerImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val continuation = WorkContinuationImpl(workManager, requests)
        // An already enqueued continuation is not run again; only its ids are logged.
        if (!continuation.isEnqueued) {
            continuation.workManager.taskExecutor.execute(EnqueueRunnable(continuation))
        } else {
            WorkLogger.get().warning(
                WorkContinuationImpl.TAG,
                "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")"
            )
        }
    }

    companion object {
        @Volatile
        @JvmField
        var cachedSmallIconResId: Int = -1

        @Volatile
        @JvmField
        var secondCachedResId: Int = -1

        /**
         * Builds a ReflectKotlinClass from the header annotations of klass. Returns null when no
         * header kind or no metadata version is found, or when a compatible CLASS, FILE_FACADE or
         * MULTIFILE_CLASS_PART header has no data.
         */
        @JvmStatic
        fun createReflectKotlinClass(klass: Class<*>): ReflectKotlinClass? {
            val visitor = HeaderAnnotationVisitor()
            visitor.metadataVersion = null
            visitor.extraString = null
            visitor.extraInt = 0
            visitor.data = null
            visitor.strings = null
            visitor.incompatibleData = null
            visitor.headerKind = null
            visitor.serializedIrFields = null
            for (annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                val classId = ReflectClassUtil.classIdOf(annotationClass)
                val fqName = classId.asSingleFqName()
                val argumentVisitor: AnnotationArgumentVisitor? = if (fqName == JvmAnnotationNames.METADATA_FQ_NAME) {
                    MetadataArgumentVisitor(visitor, 28)
                } else if (fqName == JvmAnnotationNames.SERIALIZED_IR_FQ_NAME) {
                    SerializedIrArgumentVisitor(visitor, 28)
                } else if (!HeaderAnnotationVisitor.ignoreOldMetadata && visitor.headerKind == null) {
                    val kind = HeaderAnnotationVisitor.headerKinds[classId]
                    if (kind != null) {
                        visitor.headerKind = kind
                        KindArgumentVisitor(visitor, 29)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (argumentVisitor != null) {
                    ReflectClassStructure.processAnnotation(argumentVisitor, annotation, annotationClass)
                }
            }
            val kind = visitor.headerKind
            val versionArray = visitor.metadataVersion
            if (kind == null || versionArray == null) {
                return null
            }
            // bit 8 of the extra int marks a strict metadata version
            val metadataVersion = JvmMetadataVersion(versionArray, (visitor.extraInt and 8) != 0)
            if (!metadataVersion.isCompatibleWith(JvmMetadataVersion.INSTANCE)) {
                // An incompatible version keeps the bytes as incompatibleData and clears data. The
                // header is still built, but its data is not read as current.
                visitor.incompatibleData = visitor.data
                visitor.data = null
            } else if ((kind == KotlinClassHeaderKind.CLASS || kind == KotlinClassHeaderKind.FILE_FACADE ||
                        kind == KotlinClassHeaderKind.MULTIFILE_CLASS_PART) && visitor.data == null
            ) {
                // With a compatible version these three kinds need data, and without it no header
                // is returned. Other kinds are built even when data is null.
                return null
            }
            visitor.serializedIrFields?.let { BitDecoder.decodeBytes(it) }
            val header = KotlinClassHeader(
                kind,
                metadataVersion,
                visitor.data,
                visitor.incompatibleData,
                visitor.strings,
                visitor.extraString,
                visitor.extraInt
            )
            return ReflectKotlinClass(klass, header)
        }

        /**
         * Reads a built-ins package fragment. The stream is closed by use before this returns or
         * throws. A stored version this side cannot read raises UnsupportedOperationException.
         */
        @JvmStatic
        fun readBuiltInsPackageFragment(fqName: FqNameName, storageManager: StorageManagerHolder, module: ModuleHolder, stream: InputStream): BuiltInsPackageFragment {
            val ourVersion = BuiltInsBinaryVersion.INSTANCE
            lateinit var version: BuiltInsBinaryVersion
            val message = stream.use {
                version = ContentTitles.readBuiltInsVersion(stream)
                // A 0.x version needs the same minor and our version must be 0.x too. Otherwise
                // the major versions must match and the stored minor may be older or equal. With
                // ours at 1.3, versions 1.0 to 1.3 are accepted, and 1.4 or 2.0 are not.
                val isSupported = if (version.major == 0) {
                    ourVersion.major == 0 && version.minor == ourVersion.minor
                } else {
                    version.major == ourVersion.major && version.minor <= ourVersion.minor
                }
                if (isSupported) {
                    val extensionRegistry = ExtensionRegistry()
                    BuiltInsExtensions.registerAllExtensions(extensionRegistry)
                    val input = CodedInput(stream)
                    val parsed = BuiltInsMessage.PARSER.parsePartialFrom(input, extensionRegistry)
                    try {
                        // A non-zero last tag means parsing stopped on an end-group tag rather
                        // than at the end of the stream. The partial message is attached to the
                        // exception.
                        if (input.lastTag != 0) {
                            throw InvalidProtocolBufferException.invalidEndTag()
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        throw e.setUnfinishedMessage(parsed)
                    }
                    // Required-field checks are done here, since parsePartialFrom skips them.
                    ProtoParsers.checkMessageInitialized(parsed)
                    parsed as BuiltInsMessage
                } else {
                    null
                }
            }
            // version is always set by now: it is assigned first inside use, and if reading it
            // throws, that exception leaves before this point.
            if (message == null) {
                throw UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " + ourVersion + ", actual " + version + ". Please update Kotlin")
            }
            return BuiltInsPackageFragment(fqName, storageManager, module, message, version)
        }

        /**
         * True when current equals str, or when current is a single pair of parentheses around
         * str, ignoring whitespace inside: "( foo )" matches "foo". "(a)(b)" and "((a)" match
         * nothing but themselves. A null str always gives false.
         */
        @JvmStatic
        fun matchesWildcardSignature(current: String, str: String?): Boolean {
            if (current == str) {
                return true
            }
            if (current.length == 0) {
                return false
            }
            var parenLevel = 0
            for (charIndex in 0 until current.length) {
                val c = current[charIndex]
                if (charIndex == 0 && '(' != c) {
                    return false
                }
                if ('(' == c) {
                    parenLevel++
                } else if (')' == c && --parenLevel == 0 && charIndex != current.length - 1) {
                    return false
                }
            }
            // A non-zero level means unbalanced parentheses, as in "((a)", and there is no match.
            return if (parenLevel == 0) {
                current.substring(1, current.length - 1).trim() == str
            } else {
                false
            }
        }

        /**
         * Divides p by q and rounds the quotient by mode. q == 0 throws ArithmeticException from
         * the division. Example: 5 / 2 gives 2 for DOWN, FLOOR, HALF_EVEN and HALF_DOWN, and 3 for
         * UP, CEILING and HALF_UP.
         */
        @JvmStatic
        fun divideRounded(p: Long, q: Long, mode: RoundingMode): Long {
            // Long division truncates toward zero, so div is already the DOWN result. Every other
            // mode moves it at most one step away from zero.
            val div = p / q
            val rem = p - (q * div)  // equivalent to p % q

            if (rem == 0L) {
                return div
            }

            // Sign of the exact quotient, as 1 or -1.
            val signum = (1 or (((p xor q) shr 63).toInt())).toLong()
            // CEILING and FLOOR depend on the sign. For -7 / 2, div is -3 and signum is -1, so
            // FLOOR steps to -4 and CEILING keeps -3.
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                RoundingMode.DOWN -> false
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                    val absRem = abs(rem)
                    // Computes 2 * |rem| - |q| without doubling rem, so it cannot overflow. Zero
                    // means exactly halfway, and a positive value means past halfway.
                    val cmpRemToHalfDivisor = absRem - (abs(q) - absRem)
                    when {
                        // On an exact half, HALF_EVEN moves away from div only when div is odd: 7
                        // / 2 goes from 3 to 4, while 5 / 2 stays 2.
                        cmpRemToHalfDivisor == 0L -> mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L)
                        cmpRemToHalfDivisor > 0 -> true
                        else -> false
                    }
                }
            }
            if (increment) {
                return div + signum
            } else {
                return div
            }
        }

        @JvmStatic
        fun base64Encode(src: ByteArray): ByteArray {
            val len = src.size
            val code = Base64Alphabet.encodeTable
            // Four output bytes per full 3-byte group, four more for a partial group, and one
            // newline per started block of 57 input bytes (19 groups, 76 characters). For 58 input
            // bytes that is 76 + 4 + 2 = 82: a full line and its newline, then two characters,
            // "==" and a final newline. Empty input gives an empty array.
            val dst = ByteArray((len / 3) * 4 + (if (len % 3 > 0) 4 else 0) + (if (len > 0) (len - 1) / 57 + 1 else 0))
            // Counts the groups still allowed on the current line. A newline is written after
            // every 19th group and the counter starts again.
            var linePos = 19
            var dstOffset = 0
            // Bytes after the last full group: 0, 1 or 2. They are encoded after the loop with "="
            // padding.
            var leftOver = len % 3
            var i = 0
            run {
                while (i < len - leftOver) {
                    val i0 =
                        ((src[i++].toInt() and 0xff) shl 16) or ((src[i++].toInt() and 0xff) shl 8) or (src[i++].toInt() and 0xff)
                    dst[dstOffset++] = code[(i0 shr 18) and 0x3f]
                    dst[dstOffset++] = code[(i0 shr 12) and 0x3f]
                    dst[dstOffset++] = code[(i0 shr 6) and 0x3f]
                    dst[dstOffset++] = code[i0 and 0x3f]
                    if (--linePos == 0) {
                        dst[dstOffset++] = '\n'.code.toByte()
                        linePos = 19
                    }
                }

                // One byte left: its 8 bits fill one character and the top 2 bits of a second,
                // padded with "==". Every non-empty output ends with a newline, written here, in
                // the next branch or in the final else.
                if (i == len - 1) {
                    val i0 = src[i++].toInt() and 0xff
                    val i1 = (i0 and 0x03) shl 4
                    dst[dstOffset++] = code[(i0 shr 2) and 0x3f]
                    dst[dstOffset++] = code[i1]
                    dst[dstOffset++] = '='.code.toByte()
                    dst[dstOffset++] = '='.code.toByte()
                    dst[dstOffset++] = '\n'.code.toByte()
                } else if (i == len - 2) {
                    val i0 = ((src[i++].toInt() and 0xff) shl 8) or (src[i++].toInt() and 0xff)
                    val i1 = (i0 and 0x0f) shl 2
                    dst[dstOffset++] = code[(i0 shr 10) and 0x3f]
                    dst[dstOffset++] = code[(i0 shr 4) and 0x3f]
                    dst[dstOffset++] = code[i1]
                    dst[dstOffset++] = '='.code.toByte()
                    dst[dstOffset++] = '\n'.code.toByte()
                } else if (dstOffset > 0 && 19 != linePos) {
                    dst[dstOffset++] = '\n'.code.toByte()
                }

                return dst
            }
        }

        @JvmStatic
        fun liveSwimlaneBackground(itemWidth: Int, itemHeight: Int, swimlaneStyle: SwimlaneStyle, navigate: () -> Unit): ComposableLambda? {
            // Only LIVE swimlanes get a background; for every other style callers receive null.
            if (swimlaneStyle != SwimlaneStyle.LIVE) {
                return null
            }
            return composableLambdaInstance(-318185743, true, LiveSwimlaneContent(itemWidth, itemHeight, navigate))
        }

        /**
         * Returns the greatest common divisor of a and b. Returns 0 if {@code a == 0 && b == 0}.
         */
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            StringUtils.checkNonNegative("a", a)
            StringUtils.checkNonNegative("b", b)
            if (a == 0L) {
                // 0 % b == 0, so b divides a, but the converse doesn't hold.
                // BigInteger.gcd is consistent with this decision.
                return b
            } else if (b == 0L) {
                return a // similar logic to above
            }
            val aTwos: Int = java.lang.Long.numberOfTrailingZeros(a)
            var a: Long = a shr aTwos // divide out all 2s
            val bTwos: Int = java.lang.Long.numberOfTrailingZeros(b)
            var b: Long = b shr bTwos // divide out all 2s
            while (a != b) { // both a, b are odd
                // The key to the binary GCD algorithm is as follows:
                // Both a and b are odd.  Assume a > b; then gcd(a - b, b) = gcd(a, b).
                // But in gcd(a - b, b), a - b is even and b is odd, so we can divide out powers of two.

                // Branch-free min/abs below.

                val delta = a - b // can't overflow, since a and b are nonnegative
                val minDeltaOrZero = delta and (delta shr (Long.SIZE_BITS - 1))
                // equivalent to Math.min(delta, 0)
                a = delta - minDeltaOrZero - minDeltaOrZero // sets a to Math.abs(a - b)
                // a is now nonnegative and even

                b = b + minDeltaOrZero // sets b to min(old a, b)
                a = a shr java.lang.Long.numberOfTrailingZeros(a) // divide out all 2s, since 2 doesn't divide b
            }
            // Puts back the shared factors of 2. Example: gcd(12, 18) strips the inputs to 3 and
            // 9, the loop ends at 3, and 3 shl min(2, 1) gives 6.
            return a shl Math.min(aTwos, bTwos)
        }

        @Composable
        @JvmStatic
        fun currentColors(): ColorScheme {
            return LocalColorScheme.current
        }

        @Composable
        @JvmStatic
        fun currentDimensions(): Dimensions {
            return LocalDimensions.current
        }

        @Composable
        @JvmStatic
        fun currentTypography(): Fonts {
            return LocalFonts.current
        }

        /**
         * Returns the icon resource ID from SharedPreferences.
         * Looks it up until a value is found, then returns the cached value.
         */
        @JvmStatic
        val smallIconResourceId: Int
            get() {
                // -1 means not found yet. A missing store or key leaves -1, so the next call reads
                // the preferences again.
                if (UiHelpers.cachedSmallIconResId != -1) {
                    return UiHelpers.cachedSmallIconResId
                }

                val serviceProvider = ServiceProvider.getInstance()
                val dataStore =
                    (serviceProvider.dataStoreService as x_2).e("ADOBE_MOBILE_APP_STATE")
                if (dataStore != null) {
                    UiHelpers.cachedSmallIconResId = (dataStore.preferences as SharedPreferences).getInt(
                        "SMALL_ICON_RESOURCE_ID",
                        -1
                    )
                }
                return UiHelpers.cachedSmallIconResId
            }

        @JvmStatic
        fun isSpecialBuiltinMember(callableMemberDescriptor: CallableMember): Boolean {
            // The name must be in SpecialNames.names. Then either the member matches one of
            // SpecialNames.classes and has no value parameters, or it is overridden and some
            // overridden member passes this same test. && binds tighter than ||.
            if(SpecialNames.names.contains((callableMemberDescriptor.name)) &&
                (SpecialNames.classes.any {
                    it == CallableNames.of(callableMemberDescriptor)
                } && callableMemberDescriptor.valueParameters.isEmpty() || SpecialMemberChecks.isOverridden(
                    callableMemberDescriptor
                ) && callableMemberDescriptor.overriddenDescriptors.any {
                    isSpecialBuiltinMember(it)
                })) { return true }else{ return false}
        }

        @JvmStatic
        fun nullIfNotLoaded(holder: ClassLoaderHolder, flag: FlagHolder): String? {
            // Returns holder.describe() when holder does not match flag, and null when it does.
            return if (!holder.matches(flag)) {
                holder.describe()
            } else {
                null
            }
        }

        /**
         * Shifts the min and max of each axis by x and y and clamps them at 0. Example: width
         * 10..100 with x = -20 gives 0..80. Both ends are clamped the same way, so max stays >=
         * min for createConstraints.
         */
        @JvmStatic
        fun offsetConstraints(x: Int, y: Int, constraints: Long): Long {
            val minLeft = (Constraints(constraints).minWidth + x).coerceAtLeast(0)
            // A maximum that comes out equal to Constraints.Infinity is kept instead of clamped.
            val maxRight = (Constraints(constraints).maxWidth + x).let { resultRight ->
                if (resultRight != Constraints.Infinity) resultRight.coerceAtLeast(0) else resultRight
            }
            val minTop = (Constraints(constraints).minHeight + y).coerceAtLeast(0)
            val maxBottom = (Constraints(constraints).maxHeight + y).let { resultBottom ->
                if (resultBottom != Constraints.Infinity) resultBottom.coerceAtLeast(0) else resultBottom
            }
            return createConstraints(minLeft, maxRight, minTop, maxBottom)
        }

        @Composable
        @JvmStatic
        fun addTopBarInset(modifier: Modifier): Modifier {
            val insets = WindowInsets.statusBars
            val density = LocalDensity.current
            // Top padding is the status bar inset, plus 8 dp on TV: a 24 dp inset on TV gives 32
            // dp.
            return modifier.padding(
                top = with(density) { insets.getTop(density).toDp() } + if (ScreenClass.isTvScreen()) 8.dp else 0.dp
            )
        }

        @Composable
        @JvmStatic
        fun addStatusBarInset(modifier: Modifier): Modifier {
            // Adds horizontal padding only: the page margin on tablets and 1 dp elsewhere.
            return modifier.padding(
                horizontal = if (ScreenClass.isTabletScreen()) currentDimensions().page.margin.horizontal else 1.dp
            )
        }

        @Composable
        @JvmStatic
        fun parseStatusLine(modifier: Modifier): Modifier {
            // Tablets get no extra top padding. Elsewhere the top is the page top (the
            // edge-to-edge value from API 35) plus the status bar inset, plus 8 dp on TV.
            if (ScreenClass.isTabletScreen()) {
                return modifier
            }
            val insets = WindowInsets.statusBars
            val density = LocalDensity.current
            val insetTop = with(density) { insets.getTop(density).toDp() }
            val pageTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                currentDimensions().page.topEdgeToEdge
            } else {
                currentDimensions().page.top
            }
            return modifier.padding(
                top = pageTop + insetTop + (if (ScreenClass.isTvScreen()) 8.dp else 0.dp)
            )
        }

        /**
         * Parses an HTTP/1.0, HTTP/1.1 or ICY status line. "HTTP/1.1 200 OK" gives HTTP_1_1, 200
         * and "OK". "ICY 200 OK" counts as HTTP_1_0. "HTTP/1.1 204" gives an empty message. Any
         * other shape throws ProtocolException.
         */
        @JvmStatic
        fun parseStatusLineToResponse(statusLine: String): StatusResult {
            val codeStart: Int
            val protocol: Protocol
            if (statusLine.startsWith(("HTTP/1."))) {
                // The minor version digit sits at index 7 and must be followed by a space, so the
                // code starts at index 9.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                val httpMinorVersion = statusLine[7] - '0'
                codeStart = 9
                when (httpMinorVersion) {
                    0 -> protocol = Protocol.HTTP_1_0
                    1 -> protocol = Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: " + statusLine)
                }
            } else if (statusLine.startsWith("ICY ")) {
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }

            // The code is exactly three characters. Checking the length first keeps substring from
            // throwing.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }

            val code: Int
            try {
                code = statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }

            val message: String
            if (statusLine.length <= codeStart + 3) {
                message = ""
            } else if (statusLine[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: " + statusLine)
            } else {
                message = statusLine.substring(codeStart + 4)
            }

            return StatusResult(protocol, code, message)
        }

        @JvmStatic
        fun applyIconTint(
            layout:TextInputLayout,
            iconView: CheckableImageButton,
            tintList: ColorStateList?
        ) {
            val icon = iconView.drawable
            // Runs only for a stateful tint list. With a null or stateless list the icon is left
            // untouched.
            if (iconView.getDrawable() != null && tintList != null && tintList.isStateful() ) {
                val layoutState=layout.getDrawableState()
                val iconViewState = iconView.getDrawableState()

                // We need to combine the state lists together to ensure that the current activated
                // state is used, if set.
                val stateSet = Arrays.copyOf(layoutState, layoutState.size + iconViewState.size)
                System.arraycopy(
                    /* src = */ iconViewState,
                    /* srcPos = */ 0,
                    /* dest = */ stateSet,
                    /* destPos = */ layoutState.size,
                    /* length = */ iconViewState.size
                )

                // The merged state is resolved to one color and set as a fixed list, so the tint
                // does not follow later state changes until this runs again.
                val color = tintList.getColorForState(stateSet, tintList.getDefaultColor())
                // mutate() keeps the tint off other users of the same drawable state.
                iconView.setImageDrawable(icon!!.mutate().apply {
                    setTintList(ColorStateList.valueOf(color))
                })
            }
        }

        /**
         * Multiplies, but returns Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping when the
         * product does not fit. Example: (Long.MAX_VALUE, 2) gives Long.MAX_VALUE, and
         * (Long.MAX_VALUE, -2) gives Long.MIN_VALUE.
         */
        @JvmStatic
        fun saturatedMultiply(long1: Long, long2: Long): Long {
            // Sum of the spare high bits of both operands. More than 65 means the product surely
            // fits, fewer than 64 means it surely does not, and 64 or 65 need the checks below.
            val leadingZeros = long1.countLeadingZeroBits() + long1.inv().countLeadingZeroBits() + long2.countLeadingZeroBits() + long2.inv().countLeadingZeroBits()
            if (leadingZeros > Long.SIZE_BITS + 1) {
                return long1 * long2
            } else {
                // The shift gives 1 when the signs differ, so MAX_VALUE + 1 wraps to
                // Long.MIN_VALUE. With equal signs the limit is Long.MAX_VALUE.
                val limit: Long = Long.MAX_VALUE + ((long1 xor long2) ushr 63)  // 0 or 1
                // Long.MIN_VALUE times a negative number always overflows. The division test below
                // cannot catch -1 * Long.MIN_VALUE, because that product wraps back to
                // Long.MIN_VALUE and divides back to it.
                if (leadingZeros < Long.SIZE_BITS || long2 == Long.MIN_VALUE && long1 < 0) {
                    return limit
                }
                val product = long1 * long2
                // product == java.math.BigInteger.valueOf(a).multiply(java.math.BigInteger.valueOf(b)).longValueExact() (Also when a or b is 0)
                if (long1 != 0L && product / long1 != long2) {
                    return limit
                }
                return product
            }
        }

        @JvmStatic
        fun setViewHolderTag(itemView: View, holder: ViewTreeOwner?) {
            // Replaces any tag stored under this id; null clears it.
            itemView.setTag(R.id.glide_custom_view_target_tag, holder)
        }

        @JvmStatic
        fun updateClickableState(iconView: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {

            // Clicking follows the view's own click listeners, and long-clicking follows the
            // passed listener. The view is focusable and important for accessibility when either
            // one is present, and pressable only with a click listener.
            var clickable = iconView.hasOnClickListeners()

            var longClickable = onLongClickListener != null
            var isClickableOrFocusable =  (clickable || longClickable)
            iconView.setFocusable(isClickableOrFocusable)
            iconView.setClickable(clickable)
            iconView.setPressable(clickable)
            iconView.setLongClickable(longClickable)

            ViewCompat.setImportantForAccessibility(
                /* view = */ iconView,
                /* mode = */ if (isClickableOrFocusable) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
            )
        }

        @JvmStatic
        fun showPinPicker(
            fragmentHost: v,
            pinInput: String?,
            msg: String?,
            enableGate: Boolean,
            resume: () -> Unit,
        ) {
            // With enableGate false, resume runs at once and no fragment is created. Otherwise
            // resume is handed to PurchasePinFragment.
            if (enableGate) {
                PurchasePinFragment(pinInput, msg, resume).Z(fragmentHost.m(), "PinPickerFragment")
            } else {
                resume.invoke()
            }
        }

        @JvmStatic
        @Composable
        fun AgeLimitBadge(card: Card, modifier: Modifier) {
            card.contentInfo?.ageLimit?.toInt()?.let { contentAgeLimit ->
                val userAgeLimit = LocalAgeLimitSettings.current.ageLimit
                // Shown only when the user limit is set, not negative and not above the content
                // limit. User 12 and content 15 show "15+". Content 0 shows the icon only, and a
                // missing content limit shows nothing.
                if (userAgeLimit != null && -1 < userAgeLimit && userAgeLimit <= contentAgeLimit) {
                    Row(
                        modifier = modifier
                            .background(
                                color = currentColors().badgeBackground,
                                shape = RoundedCornerShape(4.dp),
                            )
                            .padding(2.dp)
                            .testTag("TEST_TAG_AGE_LIMIT"),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageComposables.AgeLimitIcon()
                        if (contentAgeLimit > 0) {
                            Text(
                                text = "${contentAgeLimit}+",
                                style = currentTypography().caption
                            )
                        }
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun ToggleSettingsItem(checked: Boolean, onClick: () -> Unit) {
            SettingsComposables.SettingsItem(
                title = stringResource(2131951688),
                checked = checked,
                onClick = onClick
            )
        }

        @Composable
        @JvmStatic
        fun PlayerDialog(
            player: PlaybackSource,
            controller: BasePlayerController?,
            isMini: Boolean,
            isOnRoot: Boolean,
            onDismiss: () -> Unit,
        ) {
            BackHandlers.BackHandler(isMini, onDismiss)
            val context = LocalContext.current
            val attachView = PlayerViewAttachCallback(player, 1, context)
            val detachView = m_2(player, 1)
            val lifecycleOwner = LocalLifecycleOwner.current
            // Each remembered effect is rebuilt when one of its keys changes, and the
            // LaunchedEffect calls restart with their keys.
            val sourceEffect = remember(controller, player, lifecycleOwner, attachView, detachView) {
                PlayerSourceEffect(controller, player, lifecycleOwner, attachView, detachView, null)
            }
            LaunchedEffect(controller, sourceEffect)
            val fullscreenEffect = remember(player, isMini) {
                FullscreenModeEffect(player, isMini, null)
            }
            LaunchedEffect(isMini, fullscreenEffect)
            val playbackState = (player as PlaybackSourceImpl).session.playbackState.collectAsState()
            val lifecycleEffect = remember(player, controller, attachView, detachView) {
                PlayerLifecycleEffect(player, controller, attachView, detachView, 2)
            }
            // Keyed on Unit, so this effect is set up once when the dialog enters composition and
            // disposed when it leaves. A rebuilt lifecycleEffect does not restart it.
            DisposableEffect(Unit, lifecycleEffect)
            val configuration = LocalConfiguration.current
            val isLandscape = remember(configuration.orientation) {
                OrientationUtils.isLandscape(configuration)
            }
            val screenHeight = configuration.screenHeightDp.toFloat()
            val screenWidth = configuration.screenWidthDp.toFloat()
            val dismissModifier = LayoutHelpers.dismissOnSwipe(
                Modifier,
                screenHeight.dp,
                playbackState.value == PlaybackState.ENDED,
                onDismiss = onDismiss
            )
            val backgroundColor = if (isMini) currentColors().surface else currentColors().background
            Box(
                modifier = dismissModifier
                    .background(backgroundColor, RectangleShape)
                    .fillMaxSize()
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                val viewFactory = remember(player, lifecycleOwner) {
                    PlayerViewFactory(player, 13, lifecycleOwner)
                }
                AndroidView(
                    factory = viewFactory,
                    modifier = if (isOnRoot && !isLandscape && !isMini) {
                        // 0.5625 is 9 / 16. On a root portrait screen of 400 by 800 dp, scaleX is
                        // 800 / 400 / 0.5625 ≈ 3.56 and scaleY stays 1.
                        Modifier.graphicsLayer(scaleX = screenHeight / screenWidth / 0.5625f, scaleY = 1.0f)
                    } else if (isOnRoot && isLandscape && !isMini) {
                        Modifier.graphicsLayer(scaleX = 1.0f, scaleY = screenWidth / screenHeight * 0.5625f)
                    } else if (isLandscape) {
                        // Outside root mode the view is sized instead of scaled. In landscape its
                        // height is the screen height and toWidth derives the width.
                        Modifier.width(toWidth(screenHeight.dp)).height(screenHeight.dp)
                    } else {
                        Modifier.width(screenWidth.dp).height(toHeight(screenWidth.dp))
                    }
                )
                val state = playbackState.value
                if (state == PlaybackState.INITIAL || state == PlaybackState.BUFFERING) {
                    s_2.l(null)
                }
            }
        }

        /**
         * Packs the four bounds after checking max >= min on each axis and both mins >= 0. A
         * violation throws IllegalArgumentException. Constraints.Infinity as a max passes these
         * checks.
         */
        @JvmStatic
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            require(maxWidth >= minWidth) {
                "maxWidth($maxWidth) must be >= than minWidth($minWidth)"
            }
            require(maxHeight >= minHeight) {
                "maxHeight($maxHeight) must be >= than minHeight($minHeight)"
            }
            require(minWidth >= 0 && minHeight >= 0) {
                "minWidth($minWidth) and minHeight($minHeight)" +
                    " must be >= 0"
            }
            return ConstraintsPacking.pack(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * Example: defaultMask 14 (2 | 4 | 8) gives 0..Infinity wide and 0..Infinity high,
         * whatever values are passed. minWidth is always 0.
         */
        @JvmStatic
        fun createDefaultConstraints(maxWidth: Int, minHeight: Int, maxHeight: Int, defaultMask: Int): Long {
            // Bits 2, 4 and 8 of defaultMask select the default for maxWidth, minHeight and maxHeight.
            return createConstraints(
                0,
                if ((defaultMask and 2) != 0) Constraints.Infinity else maxWidth,
                if ((defaultMask and 4) != 0) 0 else minHeight,
                if ((defaultMask and 8) != 0) Constraints.Infinity else maxHeight
            )
        }

        @JvmStatic
        @Composable
        fun ErrorMessage(errorResId: Int, message: Int, backgroundColor: Color, isLoading: Boolean, isFullscreen: Boolean) {
            StringUtils.StatusContainer(isLoading, isFullscreen, showContent = true) {
                ErrorIconContent(backgroundColor, errorResId)
            }

            VerticalSpacer(Dimens.Small)

            Text(
                text = stringResource(message),
                style = currentTypography().body
            )
        }

        @JvmStatic
        @Composable
        fun HorizontalSpacer(size: Dimens) {
            // Zero height, so the spacer adds width only.
            Spacer(modifier = Modifier.width(size.dp).height(0.dp))
        }

        @Composable
        @JvmStatic
        fun NetworkStatusText(initialValue: Boolean) {
            val context = LocalContext.current
            // initialValue is read only on the first composition. Later changes to it are ignored,
            // since remember has no key.
            val isConnected = remember { mutableStateOf(initialValue) }
            // Connectivity is read again on each recomposition while the last lifecycle event is
            // ON_RESUME.
            if (ConnectivityHelpers.observe(LocalLifecycleOwner.current.lifecycle).value == Lifecycle.Event.ON_RESUME) {
                isConnected.value = ConnectivityHelpers.isConnected(context)
            }
            val title = stringResource(2131952376)
            val onClick = remember(context) { ContextStateAction(context, 20, isConnected) }
            SettingsComposables.SettingsItem(
                title = title,
                checked = isConnected.value,
                onClick = onClick
            )
        }

        @Composable
        @JvmStatic
        fun RetryButton(onClick: () -> Unit){
            SettingsComposables.SettingsItem(
                title = stringResource(2131952320),
                iconRes = 2131231285,
                onClick = onClick
            )
        }

        @Composable
        @JvmStatic
        fun ReloadButton(onClick: () -> Unit){
            SettingsComposables.SettingsItem(
                title = stringResource(2131952345),
                iconRes = 2131231285,
                onClick = onClick
            )
        }

        @JvmStatic
        @Composable
        fun ProgressBar(
            progress: Float,
            modifier: Modifier = Modifier,
            color: Color = currentColors().primary,
            trackColor: Color = currentColors().progressTrack
        ) {
            LinearProgressIndicator(
                progress = progress,
                modifier = modifier
                    .height(2.dp)
                    .clip(shape = RoundedCornerShape(5.dp))
                    .testTag("TEST_TAG_PROGRESS_BAR"),
                color = color,
                backgroundColor = trackColor,
                strokeCap = StrokeCap.Butt
            )
        }

        @Composable
        @JvmStatic
        fun SettingsDialog(
            title: String,
            isChecked: Boolean,
            onClose: () -> Unit,
            onToggleClick: () -> Unit,
            onOptionClick: () -> Unit,
            onDetailsClick: () -> Unit,
            onInfoClick: () -> Unit,
            showExtra: Boolean,
            onExtraClick: () -> Unit,
            isEnabled: Boolean,
            showFooter: Boolean,
        ) {
            val context = LocalContext.current
            SheetComposables.TitledSheet(title, stringResource(2131951676), onClose) {
                // Arguments are positional and in a different order from this function's
                // parameters. Keep them aligned with SettingsDialogContent when either one
                // changes.
                SettingsDialogContent(
                    isEnabled,
                    showExtra,
                    onExtraClick,
                    isChecked,
                    onOptionClick,
                    onDetailsClick,
                    showFooter,
                    onToggleClick,
                    onInfoClick,
                    context
                )
            }
        }

        @Composable
        @JvmStatic
        fun StackedContentMetadata(content: StackedContent) {
            // Phones get the centered key art, centered layout and no start padding. Other screens
            // get the left key art, start alignment and the page margin.
            val isPhone = ScreenClass.isPhoneScreen()
            val startPadding = if (!isPhone) currentDimensions().page.margin.horizontal else 0.dp
            val images = content.images
            val keyArtUrl = if (isPhone) images.keyArtCentered?.href else images.keyArtLeft?.href
            val posterUrl = content.images.posterImage?.href
            SyleLiaPageMetadata(
                content.defaultProviderVariant,
                posterUrl,
                keyArtUrl,
                content.metadata,
                isPhone,
                content.providerLogos,
                Modifier.padding(start = startPadding)
            )
        }

        @Composable
        @JvmStatic
        fun SyleLiaPageMetadata(
            variant: ProviderVariant?,
            posterUrl: String?,
            keyArtUrl: String?,
            metadata: Metadata,
            centered: Boolean,
            providerLogos: List<Logo>,
            modifier: Modifier,
        ) {
            val textAlign = if (centered) TextAlign.Center else null
            // Kept across recompositions. onDismissExtended is rebuilt only when isTablet changes.
            val showExtendedMetadata = remember { mutableStateOf(false) }
            val focusRequester = remember { FocusRequester() }
            val isTablet = ScreenClass.isTabletScreen()
            val onDismissExtended = remember(isTablet) {
                ExtendedMetadataDismissAction(isTablet, focusRequester, showExtendedMetadata)
            }
            val horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start
            Column(
                modifier = modifier.testTag("TEST_TAG_Super_Cover_Page_Metadata"),
                horizontalAlignment = horizontalAlignment
            ) {
                Row {
                    val posterWidth = currentDimensions().syleLia.posterWidth
                    // The poster is hidden only on a phone screen that is not a TV screen.
                    val showPoster = !(ScreenClass.isPhoneScreen() && !ScreenClass.isTvScreen())
                    if (showPoster && posterUrl != null) {
                        val posterModifier = Modifier.padding(end = currentDimensions().spacing.medium)
                        // The height is width / 0.6666667, which is 1.5 times the width: a 100 dp
                        // poster is 150 dp tall.
                        ImageComposables.PosterImage(
                            posterUrl,
                            posterWidth,
                            posterWidth / 0.6666667f,
                            SheetComposables.styled(posterModifier, PosterDefaults.style)
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(
                            if (ScreenClass.isPhoneScreen()) currentDimensions().spacing.medium else currentDimensions().spacing.small
                        ),
                        horizontalAlignment = horizontalAlignment
                    ) {
                        if (ScreenClass.isProviderLogoVisible()) {
                            LogoComposables.ProviderLogos(providerLogos, currentDimensions().syleLia.logoHeight)
                        }
                        val shiftTitle = ScreenClass.isPhoneScreen() && ScreenClass.isTvScreen()
                        // On a screen that is both phone and TV, the title moves left by half the
                        // poster width when a poster is present.
                        val titleModifier = if (shiftTitle && posterUrl != null) {
                            Modifier.offset(x = -posterWidth / 2)
                        } else {
                            Modifier
                        }
                        Column(modifier = titleModifier, horizontalAlignment = horizontalAlignment) {
                            ContentTitles.Title(metadata.title, keyArtUrl, textAlign, false)
                            ConnectivityHelpers.SubtitleWithRating(metadata.subtitle, metadata.imdbRating)
                        }
                        val linearData = variant?.linearData
                        if (linearData != null) {
                            val label = linearData.label
                            if (label != null) {
                                s_2.i(label, null)
                            }
                            if (linearData.isLive()) {
                                ProgressComposables.WatchProgress(linearData.ratio())
                            }
                        }
                        val description = metadata.description
                        if (description != null) {
                            val descriptionWidth = if (ScreenClass.isTvScreen()) currentDimensions().syleLia.descriptionWidth else Dp.Unspecified
                            val descriptionModifier = Modifier
                                .focusRequester(focusRequester)
                                .width(descriptionWidth)
                                .padding(end = currentDimensions().spacing.medium)
                            val onDescriptionClick = remember { StateToggleAction(3, showExtendedMetadata) }
                            DescriptionComposables.ExpandableDescription(description, descriptionModifier, onDescriptionClick, true)
                        }
                        F_2.a(variant?.episodeTitle)
                        ProgressComposables.WatchProgress(
                            variant?.progressData,
                            Modifier.padding(top = currentDimensions().spacing.small)
                        )
                    }
                }
            }
            // The dialog needs both a non-empty list and the flag set by the description click.
            if (metadata.extendedMetadata.isNotEmpty() && showExtendedMetadata.value) {
                SettingsComposables.ExtendedMetadataDialog(metadata.title, metadata.extendedMetadata, null, onDismissExtended)
            }
        }

        @Composable
        @JvmStatic
        fun ToggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
            // Track alphas of 1 show the track colors at full strength instead of the default
            // translucency.
            val colors = SwitchDefaults.colors(
                checkedThumbColor = currentColors().switchThumb,
                checkedTrackColor = currentColors().switchTrack,
                checkedTrackAlpha = 1.0f,
                uncheckedThumbColor = currentColors().switchThumb,
                uncheckedTrackColor = currentColors().surface,
                uncheckedTrackAlpha = 1.0f
            )
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = modifier.testTag("TEST_TAG_TOGGLE_SWITCH"),
                colors = colors
            )
        }

        @JvmStatic
        @Composable
        fun VerticalSpacer(size: Dimens) {
            // Zero width, so the spacer adds height only.
            Spacer(modifier = Modifier.height(size.dp).width(0.dp))
        }

        /**
         * Binary search over intervals.content by the a field, which must be ascending. Returns
         * the position of an entry whose a equals index, or of an entry whose a is below index
         * while its successor's a is above it. An empty or one-entry holder gives 0.
         */
        @JvmStatic
        fun findLazyItemIndex(index: Int, intervals: LazyItemsHolder): Int {
            var left = 0
            var right = intervals.size - 1
            while (left < right) {
                val mid = (right - left) / 2 + left
                if ((intervals.content[mid] as f_2).a == index) {
                    return mid
                } else if ((intervals.content[mid] as f_2).a > index) {
                    right = mid - 1
                } else if (index < (intervals.content[mid + 1] as f_2).a) {
                    return mid
                } else {
                    left = mid + 1
                }
            }
            return left
        }

        @JvmStatic
        fun applyIconTintMode(
            layout:TextInputLayout, iconView: CheckableImageButton, tintList: ColorStateList?, mode: PorterDuff.Mode?
        ) {
            var icon = iconView.getDrawable()
            if (icon != null) {
                icon = icon.mutate()
                if (tintList != null && tintList.isStateful) {
                    val layoutState=layout.getDrawableState()
                    val iconViewState = iconView.getDrawableState()

                    // We need to combine the state lists together to ensure that the current activated
                    // state is used, if set.
                    val stateSet = Arrays.copyOf(layoutState, layoutState.size + iconViewState.size)
                    System.arraycopy(
                        /* src = */ iconViewState,
                        /* srcPos = */ 0,
                        /* dest = */ stateSet,
                        /* destPos = */ layoutState.size,
                        /* length = */ iconViewState.size
                    )

                    val color = tintList.getColorForState(stateSet, tintList.getDefaultColor())
                    icon.setTintList(ColorStateList.valueOf(color))
                } else {
                    // A stateless list is applied as it is, and null removes the tint.
                    icon.setTintList(tintList)
                }
                // A null mode leaves the current tint mode in place.
                if (mode != null) {
                    icon.setTintMode(mode)
                }
            }
            // mutate() may return a new drawable, and only then is it set back on the view.
            if (iconView.getDrawable() != icon) {
                iconView.setImageDrawable(icon)
            }
        }

        /**
         * toIndex is exclusive, so toIndex == size and an empty range with fromIndex == toIndex
         * pass. Bounds are checked before order, so (5, 3, 2) throws IndexOutOfBoundsException,
         * not IllegalArgumentException.
         */
        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun checkedAdd2(a: Long, b: Long): Long {
            var result = a + b
            // Overflow is possible only when a and b share a sign and the result's sign differs
            // from it. MAX_VALUE + 1 throws, while MAX_VALUE + -1 does not.
            if (a xor b < 0 || a xor result >= 0) {
                return result
            } else {
                throw ArithmeticException(
                    "overflow: checkedAdd($a, $b)"
                )
            }
        }

        /**
         * size holds the width in its upper 32 bits and the height in the lower 32, and each is
         * clamped into the matching bounds. A 500 by 300 size in 0..400 by 0..400 gives 400 by
         * 300.
         */
        @JvmStatic
        fun combineBounds(constraints: Long, size: Long): Long {
            val bounds = Constraints(constraints)
            return LayoutHelpers.packSize(
                (size shr 32).toInt().coerceIn(bounds.minWidth, bounds.maxWidth),
                (size and 0xffffffffL).toInt().coerceIn(bounds.minHeight, bounds.maxHeight)
            )
        }

        // Clamps every bound of otherConstraints into constraints.
        @JvmStatic
        fun combineMaxSize(constraints: Long, otherConstraints: Long): Long {
            val bounds = Constraints(constraints)
            val other = Constraints(otherConstraints)
            // Each clamp keeps order, so other's min <= max survives and the checks in
            // createConstraints pass.
            return createConstraints(
                other.minWidth.coerceIn(bounds.minWidth, bounds.maxWidth),
                other.maxWidth.coerceIn(bounds.minWidth, bounds.maxWidth),
                other.minHeight.coerceIn(bounds.minHeight, bounds.maxHeight),
                other.maxHeight.coerceIn(bounds.minHeight, bounds.maxHeight)
            )
        }

        @JvmStatic
        fun constrainWidth(width: Int, constraints: Long): Int {
            return width.coerceIn(Constraints(constraints).minHeight, Constraints(constraints).maxHeight)
        }

        @JvmStatic
        fun constrainHeight(height: Int, constraints: Long): Int {
            return height.coerceIn(Constraints(constraints).minWidth, Constraints(constraints).maxWidth)
        }

        /**
         * 4 and any value not listed map to CENTER. MATRIX is never returned.
         */
        @JvmStatic
        fun toScaleType(fittingMode: Int): ImageView.ScaleType {
            return when (fittingMode) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        @JvmStatic
        fun toVariance(variance: Variance):VarianceKind {
            // The when is exhaustive over Variance, so a new constant fails compilation here
            // instead of falling through.
            return when (variance) {
                Variance.INVARIANT -> VarianceKind.INV
                Variance.IN_VARIANCE -> VarianceKind.IN
                Variance.OUT_VARIANCE -> VarianceKind.OUT
            }
        }
    }
}
