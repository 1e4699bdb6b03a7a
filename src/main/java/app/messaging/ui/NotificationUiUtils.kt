package app.messaging.ui

import A0.K_2
import G9.C_2
import P6.r_2
import Q6.c_2
import Ub.e_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import androidx.compose.animation.core.O_2
import androidx.compose.foundation.D_2
import androidx.compose.foundation.E0_2
import androidx.compose.foundation.T_2
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.f0_2
import androidx.compose.foundation.gestures.q0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.X_2
import androidx.compose.foundation.layout.Y_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.lazy.layout.F_2
import androidx.compose.foundation.lazy.layout.G_2
import androidx.compose.foundation.lazy.layout.H_2
import androidx.compose.material.O0_2
import androidx.compose.material.o2
import androidx.compose.material.p0_2
import androidx.compose.material.r0_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.B_2
import androidx.compose.runtime.K0_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.S_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.w_2
import androidx.compose.ui.i_2
import androidx.compose.ui.l
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import assetimage.AssetImageUpdater
import badge.BadgeLayout
import closebutton.CloseButton
import com.google.firebase.messaging.FirebaseMessaging
import components.DefaultDialogAction
import components.MessageDialogContent
import coroutines.SuspendBlockCall
import designsystem.SelectionIndicator
import designsystem.VerticalSpacer
import designsystem.appColors
import designsystem.appDimens
import designsystem.appTypography
import device.isCompactLayout
import device.isLandscape
import device.isTablet
import dialog.ChoiceDialogContent
import dialog.DialogActionHandler
import dialog.ExpandToggleHandler
import dialogbuttons.PrimaryButton
import dialogbuttons.SecondaryButton
import dialogbuttons.initialFocus
import dimensions.Spacing
import app.core.f_2
import app.core.n_2
import app.core.q_2
import app.core.s_2
import errors.ErrorDialogButtons
import icons.ChevronIcon
import imageview.ImageViewFactory
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import layout.Z_2
import kotlin.jvm.internal.m_2
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.swimlane.Swimlane
import options.OptionClickHandler
import pin.PinChangeHandler
import app.compose3.u0_2
import scrollbar.ScrollbarDrawer
import scrollbar.ScrollbarFadeEffect
import scrollbar.ScrollbarFadeSpec
import scrollbar.ScrollbarMetric
import settings.SelectionOption
import spacing.SpacerSize
import swimlanes.SwimlaneContent
import theme.AppColors
import theme.AppDimens
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalAppDimens
import theme.LocalAppTypography
import theme.animateInteractionScale
import u0.v
import u0.x_2
import widgets.ButtonModel
import widgets.CompactButtonModel
import widgets.MetadataDialogContent
import widgets.NoInternetDialogButtons
import widgets.RegularButtonModel
import widgets.TextButtonModel
import app.swimlane.layout.z_2

/**
 * Static helpers for message analytics, text spans, bounds checks and a set of composable dialogs
 * and rows. Subclasses implement only the five abstract callbacks at the end.
 */
abstract class NotificationUiUtils {

    companion object {
        @JvmField
        var enabledFlag: Boolean? = null

        @JvmStatic
        fun getKoinService(type: Class<*>): Any? {
            val kotlinClass = e_2.J(type)
            // Throws IllegalStateException while Hc.a_2.b is still null, so this must not run
            // before the Koin application has been started.
            val koinContext = Hc.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
            return (koinContext.b as Oc.a_2).b.a(null, null, kotlinClass)
        }

        @JvmStatic
        fun formatRfc2822(epoch: Long, timeZone: TimeZone, locale: Locale): String {
            // A new SimpleDateFormat is made on each call because SimpleDateFormat holds mutable
            // state and cannot be shared safely across threads.
            val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale)
            // Without this, the JVM default zone would be used, and the z field would name that
            // zone instead of timeZone.
            formatter.timeZone = timeZone
            return formatter.format(epoch)
        }

        /**
         * Chooses between a(offset) and n(offset) on the layout result, depending on whether
         * offset has a neighbouring offset on its own line.
         */
        @JvmStatic
        fun getWordRangeAt(layoutResult: v, offset: Int): h {
            val layoutInput = layoutResult.a
            // For empty text the neighbour check is skipped, and n(offset) is used directly.
            if (layoutInput.a.a.length != 0) {
                val line = layoutResult.g(offset)
                // Offset 0 has no left neighbour and offset == length has no right one; the
                // short-circuits keep every g() call within 0..length. If either neighbour is on
                // the same line, a(offset) is returned. An offset that is alone on its line falls
                // through to n(offset).
                if (offset != 0 && line == layoutResult.g(offset - 1) ||
                    offset != layoutInput.a.a.length && line == layoutResult.g(offset + 1)
                ) {
                    return layoutResult.a(offset)
                }
            }
            return layoutResult.n(offset)
        }

        /**
         * The branch is chosen by mode.ordinal, so reordering the constants of e8.h changes which
         * object is built. Ordinals 1 and 2 build different holder types but fill them the same
         * way: the initializer goes in a and q_2.a goes in b.
         */
        @JvmStatic
        fun createInitializerByMode(mode: e8.h, initializer: () -> Any?): f_2 {
            return when (mode.ordinal) {
                0 -> e8.o_2(initializer)
                1 -> n_2().apply {
                    // The initializer must also be an m_2; any other function object throws
                    // ClassCastException here.
                    this.a = initializer as m_2
                    this.b = q_2.a
                }
                2 -> s_2().apply {
                    this.a = initializer as m_2
                    this.b = q_2.a
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Builds the same object as ordinal 0 of createInitializerByMode.
         */
        @JvmStatic
        fun createLazyInitializer(initializer: () -> Any?): e8.o_2 {
            return e8.o_2(initializer)
        }

        /**
         * Builds the semantics modifier for a lazy layout and appends it to modifier. Each
         * composer.T below is paired with a later composer.q(false), in reverse order; keep the
         * pairs intact when editing.
         */
        @JvmStatic
        fun createScrollableModifier(
            modifier: l,
            itemProvider: x8.q_2,
            state: F_2,
            orientation: q0_2,
            userScrollEnabled: Boolean,
            reverseScrolling: Boolean,
            composer: o_2
        ): l {
            composer.T(1070136913)
            composer.T(773894976)
            composer.T(-492369756)
            val remembered = composer.I()
            val empty = androidx.compose.runtime.k.a
            // The coroutine scope holder is created on the first pass only and reused after that.
            val scopeHolder = if (remembered == empty) {
                A0.l.f(androidx.compose.runtime.d_2.z(composer), composer)
            } else {
                remembered
            }
            composer.q(false)
            val coroutineScope = (scopeHolder as w_2).a
            composer.q(false)
            val keys = arrayOf<Any?>(itemProvider, state, orientation, userScrollEnabled)
            composer.T(-568225417)
            var invalid = false
            // The non-short-circuit or makes composer.f run for all four keys, even after one has
            // already returned true.
            for (index in 0 until 4) {
                invalid = invalid or composer.f(keys[index])
            }
            var semantics = composer.I()
            // The semantics object is rebuilt when itemProvider, state, orientation or
            // userScrollEnabled changes. reverseScrolling is read only while rebuilding.
            if (invalid || semantics == empty) {
                val isVertical = orientation == q0_2.Vertical
                val indexForKey = T_2(itemProvider, 7)
                val scrollAxisRange = s0.h(H_2(state, 0), H_2(state, 1), reverseScrolling)
                // When user scrolling is disabled, the scroll-by and scroll-to-index actions are
                // null.
                val scrollByAction = if (userScrollEnabled) E0_2(isVertical, coroutineScope, state) else null
                val scrollToIndexAction = if (userScrollEnabled) C.l(itemProvider, coroutineScope, state, 18) else null
                val collectionInfo = state.c()
                semantics = s0.l.a(
                    i_2.a,
                    false,
                    G_2(indexForKey, isVertical, scrollAxisRange, scrollByAction, scrollToIndexAction, collectionInfo)
                )
                composer.c0(semantics)
            }
            composer.q(false)
            val result = modifier.e(semantics as l)
            composer.q(false)
            return result
        }

        /**
         * Logs the "_nr" analytics event when the intent asks for it. Then, if delivery export is
         * enabled, it sends one MESSAGE_DELIVERED record through the FCM_CLIENT_EVENT_LOGGING
         * transport. Intents with the RECEIVE_DIRECT_BOOT action skip both steps.
         */
        @JvmStatic
        fun exportDeliveryMetrics(intent: Intent?) {
            if (hasAnalyticsFlag(intent)) {
                logScionEvent("_nr", intent?.extras)
            }
            if (intent != null &&
                "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action &&
                isDeliveryMetricsEnabled()
            ) {
                val event = Q6.a_2.MESSAGE_DELIVERED
                // When the transport factory is null, an error is logged and the record is
                // dropped.
                val transportFactory = FirebaseMessaging.l.get() as p4.f_2?
                if (transportFactory == null) {
                    Log.e(
                        "FirebaseMessaging",
                        "TransportFactory is null. Skip exporting message delivery metrics to Big Query"
                    )
                } else {
                    val messagingEvent: Q6.d_2? = if (intent == null) {
                        null
                    } else {
                        val extras = intent.extras ?: Bundle.EMPTY
                        Q6.d_2.n
                        Q6.b_2.UNKNOWN
                        c_2.UNKNOWN_OS
                        // google.ttl may arrive as an Int or a String. A non-numeric string logs a
                        // warning and becomes 0. A missing value, or one of any other type, is
                        // also 0.
                        val ttlValue = extras.get("google.ttl")
                        val ttl = if (ttlValue is Int) {
                            ttlValue
                        } else if (ttlValue is String) {
                            try {
                                Integer.parseInt(ttlValue)
                            } catch (e: NumberFormatException) {
                                Log.w("FirebaseMessaging", "Invalid TTL: $ttlValue")
                                0
                            }
                        } else {
                            0
                        }

                        // The addressee comes from google.to. When that is missing or empty, it is
                        // read from the installations component instead. An ExecutionException or
                        // InterruptedException there is rethrown as RuntimeException. This step
                        // sits outside the try further down, so that exception reaches the caller.
                        var instanceId = extras.getString("google.to")
                        if (TextUtils.isEmpty(instanceId)) {
                            try {
                                val app = b6.f_2.c()
                                com.google.firebase.installations.a_2.m
                                val installations =
                                    app.b(J6.e_2::class.java) as com.google.firebase.installations.a_2
                                instanceId = eb.a_2.r(installations.c()) as String?
                            } catch (e: ExecutionException) {
                                throw RuntimeException(e)
                            } catch (e: InterruptedException) {
                                throw RuntimeException(e)
                            }
                        }

                        val firebaseApp = b6.f_2.c()
                        firebaseApp.a()
                        val packageName = firebaseApp.a.packageName
                        val platform = c_2.ANDROID
                        // r_2.l(extras) decides between a display notification and a data message.
                        // logScionEvent uses the same test for "_nmc".
                        val messageType =
                            if (r_2.l(extras)) Q6.b_2.DISPLAY_NOTIFICATION else Q6.b_2.DATA_MESSAGE

                        // Priority is resolved in this order. google.delivered_priority wins when
                        // present. If it is absent and google.priority_reduced is "1", the result
                        // is 2. Otherwise google.priority is read: "high" gives 1, "normal" gives
                        // 2, and anything else, including null, gives 0.
                        var priorityValue = extras.getString("google.delivered_priority")
                        val priority: Int
                        if (priorityValue == null && "1" == extras.getString("google.priority_reduced")) {
                            priority = 2
                        } else {
                            if (priorityValue == null) {
                                priorityValue = extras.getString("google.priority")
                            }
                            priority = if ("high" == priorityValue) 1 else if ("normal" != priorityValue) 0 else 2
                        }
                        // The record stores a different scale: 2 becomes 5, 1 becomes 10, and 0
                        // stays 0. Example: with no delivered_priority and priority_reduced "1",
                        // the record gets 5 even when google.priority says "high".
                        var messagePriority = 0
                        if (priority == 2) {
                            messagePriority = 5
                        } else if (priority == 1) {
                            messagePriority = 10
                        }

                        // The message id falls back from google.message_id to message_id to "", so
                        // the record never holds null here.
                        val messageId = extras.getString("google.message_id")
                            ?: extras.getString("message_id")
                            ?: ""

                        // Only a from value of the form /topics/... counts as a topic. Any other
                        // value becomes "".
                        var from = extras.getString("from")
                        if (from == null || !from.startsWith("/topics/")) {
                            from = null
                        }
                        val topic = from ?: ""

                        val collapseKey = extras.getString("collapse_key") ?: ""
                        val analyticsLabel = extras.getString("google.c.a.m_l") ?: ""
                        val composerLabel = extras.getString("google.c.a.c_l") ?: ""

                        // The project number comes from the first source that parses: the
                        // google.c.sender.id extra, then the app's sender id option, then the app
                        // id. Each parse failure logs a warning and falls through to the next
                        // source.
                        val projectNumber: Long = run {
                            if (extras.containsKey("google.c.sender.id")) {
                                try {
                                    return@run java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                                } catch (e: NumberFormatException) {
                                    Log.w("FirebaseMessaging", "error parsing project number", e)
                                }
                            }
                            val defaultApp = b6.f_2.c()
                            defaultApp.a()
                            val options = defaultApp.c
                            val senderId = options.e
                            if (senderId != null) {
                                try {
                                    return@run java.lang.Long.parseLong(senderId)
                                } catch (e: NumberFormatException) {
                                    Log.w("FirebaseMessaging", "error parsing sender ID", e)
                                }
                            }
                            defaultApp.a()
                            val appId = options.b
                            // An app id that does not start with "1:" is parsed whole and gives 0
                            // if it is not numeric. An app id starting with "1:" uses its second
                            // colon-separated field: "1:42:x" gives 42, and "1::x" gives 0.
                            if (!appId.startsWith("1:")) {
                                try {
                                    java.lang.Long.parseLong(appId)
                                } catch (e: NumberFormatException) {
                                    Log.w("FirebaseMessaging", "error parsing app ID", e)
                                    0L
                                }
                            } else {
                                val parts = appId.split(":")
                                if (parts.size >= 2) {
                                    val projectPart = parts[1]
                                    if (!projectPart.isEmpty()) {
                                        try {
                                            java.lang.Long.parseLong(projectPart)
                                        } catch (e: NumberFormatException) {
                                            Log.w("FirebaseMessaging", "error parsing app ID", e)
                                            0L
                                        }
                                    } else {
                                        0L
                                    }
                                } else {
                                    0L
                                }
                            }
                        }

                        // Negative project numbers are clamped to 0 before the record is built.
                        Q6.d_2(
                            if (projectNumber > 0L) projectNumber else 0L,
                            messageId,
                            instanceId,
                            messageType,
                            platform,
                            packageName,
                            collapseKey,
                            messagePriority,
                            ttl,
                            topic,
                            event,
                            analyticsLabel,
                            composerLabel
                        )
                    }

                    if (messagingEvent != null) {
                        // Any RuntimeException from building the transport or sending is logged
                        // and swallowed, so a failed send never reaches the caller.
                        try {
                            // 111881503 is the product id used when the intent carries no
                            // google.product_id.
                            val productId = intent.getIntExtra("google.product_id", 111881503)
                            val productData = p4.b_2(productId)
                            val encoding = p4.c_2("proto")
                            val transformer = K_2(16)
                            val transport = (transportFactory as s4.o_2).a(
                                "FCM_CLIENT_EVENT_LOGGING",
                                encoding,
                                transformer
                            )
                            val eventExtension = Q6.e_2(messagingEvent)
                            transport.G(
                                p4.a_2(null, eventExtension, p4.d_2.DEFAULT, productData),
                                s3.l(3)
                            )
                        } catch (e: RuntimeException) {
                            Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", e)
                        }
                    }
                }
            }
        }

        /**
         * Sends an "fcm" analytics event, copying notification fields from extras under the short
         * keys the event uses. Null extras are treated as an empty Bundle; the event then carries
         * at most "_nmc".
         */
        @JvmStatic
        fun logScionEvent(event: String, extras: Bundle?) {
            // If b6.f_2.c() throws IllegalStateException, the default app is not ready. The event
            // is then dropped and the caller does not fail.
            try {
                b6.f_2.c()
            } catch (e: IllegalStateException) {
                Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.")
                return
            }
            val source = extras ?: Bundle()
            val params = Bundle()

            // c_id and c_l are copied whenever present, even as empty strings. label and
            // message_channel below are copied only when non-empty.
            source.getString("google.c.a.c_id")?.let { params.putString("_nmid", it) }
            source.getString("google.c.a.c_l")?.let { params.putString("_nmn", it) }

            val label = source.getString("google.c.a.m_l")
            if (!TextUtils.isEmpty(label)) {
                params.putString("label", label)
            }
            val messageChannel = source.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(messageChannel)) {
                params.putString("message_channel", messageChannel)
            }

            var topic = source.getString("from")
            if (topic == null || !topic.startsWith("/topics/")) {
                topic = null
            }
            topic?.let { params.putString("_nt", it) }

            // A timestamp that is not an integer is logged and left out; the rest of the event is
            // still sent.
            source.getString("google.c.a.ts")?.let {
                try {
                    params.putInt("_nmt", Integer.parseInt(it))
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
                }
            }

            // use_device_time is read only when its key exists. As with the timestamp, a value
            // that does not parse is skipped.
            val useDeviceTime = if (source.containsKey("google.c.a.udt")) source.getString("google.c.a.udt") else null
            useDeviceTime?.let {
                try {
                    params.putInt("_ndt", Integer.parseInt(it))
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e)
                }
            }

            val messageType = if (r_2.l(source)) "display" else "data"
            // The message type is attached only to "_nr" and "_nf" events.
            if ("_nr" == event || "_nf" == event) {
                params.putString("_nmc", messageType)
            }

            // Level 3 is Log.DEBUG. The payload is turned into a string only when that level is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Logging to scion event=$event scionPayload=$params")
            }

            // If no analytics component is registered, a warning is logged and the event is lost.
            val analytics = b6.f_2.c().b(f6.a_2::class.java) as f6.a_2?
            if (analytics != null) {
                (analytics as f6.b_2).a("fcm", event, params)
            } else {
                Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
            }
        }

        /**
         * The inverse of formatRfc2822, using the same pattern. The locale must match the one used
         * when formatting, because day and month names differ by locale. Null input, or any
         * exception while parsing, gives null.
         */
        @JvmStatic
        fun parseRfc2822(value: String?, timeZone: TimeZone, locale: Locale): Date? {
            if (value == null) return null
            val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale)
            format.timeZone = timeZone
            return try {
                format.parse(value) ?: Date()
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Converts a packed text unit to pixels relative to contextFontSize. The unit type is
         * compared with 1 shl 32 (4294967296) and 2 shl 32 (8589934592); any other type returns
         * Float.NaN.
         */
        @JvmStatic
        fun convertTextUnitToPx(fontSize: Long, contextFontSize: Float, density: H0.b_2): Float {
            val type = H0.n_2.b(fontSize)
            val scale: Float
            if (H0.o_2.a(type, 4294967296L)) {
                // For the first type, when density.j() is at most 1.05, the value converts
                // straight through density.X. Above that threshold it becomes a ratio. Example: if
                // c(fontSize) is 24 and c(c0(contextFontSize)) is 12, the scale is 2, so
                // contextFontSize 16 returns 32.
                if (!(density.j() > 1.05)) {
                    return density.X(fontSize)
                }
                val contextSize = density.c0(contextFontSize)
                scale = H0.n_2.c(fontSize) / H0.n_2.c(contextSize)
            } else {
                if (!H0.o_2.a(type, 8589934592L)) {
                    return Float.NaN
                }
                // For the second type the raw value itself is the multiplier: 1.5 with
                // contextFontSize 16 returns 24.
                scale = H0.n_2.c(fontSize)
            }
            return scale * contextFontSize
        }

        /**
         * Returns the result of running block through C_2.A. Any Exception is handed to Vc.b_2.a.e
         * and null is returned, so a caller cannot tell a failure from a block that returned null.
         */
        @JvmStatic
        fun runCatchingSuspend(block: suspend () -> Any?): Any? {
            var result: Any? = null
            try {
                G9.K_2.a
                result = C_2.A(L9.n_2.a.r, SuspendBlockCall(block, null))
            } catch (e: Exception) {
                Vc.b_2.a.e(e)
            }
            return result
        }

        /**
         * Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at start or end does
         * not take the span. A color equal to Y.s_2.g adds no span at all.
         */
        @JvmStatic
        fun applyForegroundColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            if (color != Y.s_2.g) {
                spannable.setSpan(ForegroundColorSpan(Y.K_2.A(color)), start, end, 33)
            }
        }

        /**
         * Uses the same unit-type tests as convertTextUnitToPx. The first type becomes an
         * AbsoluteSizeSpan in pixels (dip is false). The second becomes a RelativeSizeSpan of the
         * raw value. Any other type leaves the text unchanged.
         */
        @JvmStatic
        fun applyTextSizeSpan(spannable: Spannable, fontSize: Long, density: H0.b_2, start: Int, end: Int) {
            val type = H0.n_2.b(fontSize)
            if (H0.o_2.a(type, 4294967296L)) {
                spannable.setSpan(AbsoluteSizeSpan(s8.a_2.d0(density.X(fontSize)), false), start, end, 33)
            } else if (H0.o_2.a(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(H0.n_2.c(fontSize)), start, end, 33)
            }
        }

        /**
         * True only for an intent without the direct-boot action whose google.c.a.e extra is
         * exactly "1". A missing bundle or any other value gives false.
         */
        @JvmStatic
        fun hasAnalyticsFlag(intent: Intent?): Boolean {
            return intent != null &&
                    "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action &&
                    intent.extras?.getString("google.c.a.e") == "1"
        }

        /**
         * Names exist for codes 1 through 9. Zero, negatives and anything above 9 all give
         * "Invalid".
         */
        @JvmStatic
        fun keyboardTypeName(type: Int): String = when {
            intsEqual(type, 1) -> "Text"
            intsEqual(type, 2) -> "Ascii"
            intsEqual(type, 3) -> "Number"
            intsEqual(type, 4) -> "Phone"
            intsEqual(type, 5) -> "Uri"
            intsEqual(type, 6) -> "Email"
            intsEqual(type, 7) -> "Password"
            intsEqual(type, 8) -> "NumberPassword"
            intsEqual(type, 9) -> "Decimal"
            else -> "Invalid"
        }

        /**
         * max is always 1, so factor is 10 and the value is rounded half-up to one decimal.
         * Example: 3.14f scales to 31.4 and gives "3.1"; 3.16f scales to 31.6 and gives "3.2".
         * Since max > 0 always holds, the toInt branch is not taken and whole numbers still print
         * with ".0".
         */
        @JvmStatic
        fun formatRounded(value: Float): String {
            val max = Math.max(1, 0)
            val factor = Math.pow(10.0, max.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (max > 0) rounded.toString() else rounded.toInt().toString()
        }

        /**
         * The changed and defaults ints follow the scheme shared by every show* function here.
         * Each parameter owns a three-bit slot, where slot i is (changed shr 3*i) and 6. When that
         * slot is 0, it is filled with 4 if composer.f, h, e, g or d returns true for the
         * argument, and with 2 otherwise. The restart lambdas set bit 0. defaults holds one bit
         * per parameter that should take its default value.
         */
        @JvmStatic
        fun showAssetImage(modifier: l, background: Long, composer: o_2, changed: Int, defaults: Int) {
            composer.U(-468983929)
            val modifierDefault = defaults and 1
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // With defaults bit 2 set, the background slot is marked 16 (2 in slot 1) without
            // consulting the composer, because the value is replaced below.
            if ((changed and 0x30) == 0) {
                dirty = dirty or if ((defaults and 2) == 0 && composer.e(background)) 32 else 16
            }
            var resolvedBackground = background
            val resolvedModifier: l
            // The mask 0x13 covers bit 0 plus the low bits of slots 0 and 1. A value of 18 means
            // both slots hold 2 and no restart bit is set; together with composer.z(), the body is
            // then skipped.
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
                resolvedModifier = modifier
            } else {
                composer.P()
                // On a restart (bit 0) while composer.y() is false, the values passed back by the
                // restart lambda are kept and no defaults are recomputed.
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.N()
                    resolvedModifier = modifier
                } else {
                    resolvedModifier = if (modifierDefault != 0) i_2.a else modifier
                    // The default background is the placeholder color from LocalAppColors.
                    if ((defaults and 2) != 0) {
                        composer.S(-437290076)
                        val colors = composer.k(LocalAppColors) as AppColors
                        composer.q(false)
                        resolvedBackground = colors.placeholder
                    }
                }
                composer.r()

                composer.S(-6998592)
                var factory = composer.I()
                val empty = androidx.compose.runtime.k.a
                // The view factory and the update callback are created once and stored, so K0.k.a
                // receives the same instances on every pass.
                if (factory == empty) {
                    factory = ImageViewFactory(29)
                    composer.c0(factory)
                }
                val viewFactory = factory as (Context) -> android.view.View
                composer.q(false)

                composer.S(1664688455)
                val dimens = composer.k(LocalAppDimens) as AppDimens
                composer.q(false)
                val imageModifier = androidx.compose.foundation.m_2.d(
                    g0_2.j(resolvedModifier, dimens.sizes.small),
                    resolvedBackground,
                    B.e_2.a
                )

                composer.S(-6991647)
                var update = composer.I()
                if (update == empty) {
                    update = AssetImageUpdater(0)
                    composer.c0(update)
                }
                val viewUpdate = update as (android.view.View) -> Unit
                composer.q(false)

                K0.k.a(viewFactory, imageModifier, viewUpdate, composer, 390, 0)
            }

            // The restart lambda passes the resolved modifier and background, so defaults computed
            // in this pass are reused.
            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showAssetImage(resolvedModifier, resolvedBackground, restartComposer, changed or 1, defaults)
                }
            }
        }

        /**
         * Shows ChoiceDialogContent inside a dialog. It is laid out for large screens when
         * isTablet or isLandscape is true.
         */
        @JvmStatic
        fun showChoiceDialog(
            onDismissRequest: () -> Unit,
            modifier: l,
            title: String?,
            message: String?,
            contentPadding: X_2,
            choices: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.U(1902631324)
            val dismissDirty = ((if ((changed and 6) == 0) {
                changed or (if (composer.h(onDismissRequest)) 4 else 2)
            } else {
                changed
            }) or 0x6db0)
            val dirty = if ((changed and 0x30000) == 0) {
                dismissDirty or (if (composer.h(choices)) 131072 else 65536)
            } else {
                dismissDirty
            }
            val resolvedModifier: l
            val resolvedTitle: String?
            val resolvedMessage: String?
            val resolvedPadding: X_2
            // The mask 0x12493 covers bit 0 and slots 0 to 5. 74898 (2 + 16 + 128 + 1024 + 8192 +
            // 65536) means every slot holds 2.
            if ((0x12493 and dirty) == 74898 && composer.z()) {
                composer.N()
                resolvedModifier = modifier
                resolvedTitle = title
                resolvedMessage = message
                resolvedPadding = contentPadding
            } else {
                val base = i_2.a
                val padding = N_2.c(0.0f, 0.0f, 75, 7)
                composer.S(-1329984272)
                val largeScreen = isTablet(composer) || isLandscape(composer)
                composer.q(false)
                Ra.r_2.e(
                    onDismissRequest,
                    L0.r_2(),
                    O.b_2.c(
                        -617731597,
                        ChoiceDialogContent(base, padding, onDismissRequest, largeScreen, null, null, choices),
                        composer
                    ),
                    composer,
                    (dirty and 0xe) or 0x1b0,
                    0
                )
                resolvedModifier = base
                resolvedPadding = padding
                resolvedTitle = null
                resolvedMessage = null
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showChoiceDialog(
                        onDismissRequest,
                        resolvedModifier,
                        resolvedTitle,
                        resolvedMessage,
                        resolvedPadding,
                        choices,
                        restartComposer,
                        changed or 1
                    )
                }
            }
        }

        /**
         * Shows the title above a scrollable column of radio rows, one per option. The row whose
         * key equals selectedOption is shown as selected. A row's click handler receives onClick,
         * the option and onDismiss.
         */
        @JvmStatic
        fun showOptionList(
            title: String,
            options: List<SelectionOption>,
            onClick: (Any?) -> Unit,
            onDismiss: () -> Unit,
            selectedOption: String,
            composer: o_2,
            changed: Int
        ) {
            composer.U(-696655392)
            var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(options)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.h(onClick)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.h(onDismiss)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.f(selectedOption)) 16384 else 8192
            }
            // Compared with 9362, slots 0 to 4 must all hold 2 (2 + 16 + 128 + 1024 + 8192) and
            // the restart bit must be clear.
            if ((dirty and 0x2493) == 9362 && composer.z()) {
                composer.N()
            } else {
                val remembered = composer.I()
                val empty = androidx.compose.runtime.k.a
                val coroutineScope = ((if (remembered == empty) {
                    A0.l.f(androidx.compose.runtime.d_2.z(composer), composer)
                } else {
                    remembered
                }) as w_2).a
                val scrollState = androidx.compose.foundation.m_2.m(composer)
                val base = i_2.a
                val fullWidth = g0_2.c(base, 1.0f)
                composer.S(1664688455)
                val dimens = composer.k(LocalAppDimens) as AppDimens
                composer.q(false)
                val headerModifier = N_2.v(fullWidth, dimens.spacing.medium, 0.0f, 0.0f, 0.0f, 14)

                composer.T(733328855)
                val boxPolicy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
                composer.T(-1323940314)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val nodeFactory = m0.i_2.b
                val boxContent = Z_2.i(headerModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                val setMeasurePolicy = m0.i_2.e
                androidx.compose.runtime.d_2.R(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = m0.i_2.d
                androidx.compose.runtime.d_2.R(composer, boxLocals, setLocalMap)
                val setKeyHash = m0.i_2.f
                if (composer.O_3 || composer.I() != boxKeyHash) {
                    s.m_2.i(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)
                val boxScope = p_2.a
                composer.S(-1056156758)
                val typography = composer.k(LocalAppTypography) as AppTypography
                composer.q(false)
                val titleStyle = x_2.a(
                    typography.headlineSmall, 0L, Gb.k.D(20), null, null, 0L, 0, 0L, null, null, 16777213
                )
                o2.b(
                    title, boxScope.a(base, androidx.compose.ui.a_2.d), 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composer, dirty and 0xe, 0, 65532
                )
                s.m_2.j(composer, false, true, false, false)

                val scrollModifier = androidx.compose.foundation.m_2.o(base, scrollState)
                composer.T(-483455358)
                val columnPolicy = androidx.compose.foundation.layout.s_2.a(g_2.c, androidx.compose.ui.a_2.L, composer)
                composer.T(-1323940314)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnContent = Z_2.i(scrollModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, columnLocals, setLocalMap)
                if (composer.O_3 || composer.I() != columnKeyHash) {
                    s.m_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                s.m_2.h(0, columnContent, A0_2(composer), composer, 2058660585)

                composer.S(636967117)
                // Each iteration uses the same group keys, so the per-row remembered values are
                // matched by iteration order, not by option.
                for (option in options) {
                    composer.S(-140240659)
                    var rememberedSource = composer.I()
                    if (rememberedSource == empty) {
                        rememberedSource = A0.l.t(composer)
                    }
                    val interactionSource = rememberedSource as w.l
                    composer.q(false)
                    val hoveredState = com.google.common.util.concurrent.s_2.t(interactionSource, composer, 6)
                    composer.S(-140236184)
                    var rememberedHighlight = composer.I()
                    if (rememberedHighlight == empty) {
                        rememberedHighlight = androidx.compose.runtime.d_2.K(java.lang.Boolean.FALSE, S_2.r)
                        composer.c0(rememberedHighlight)
                    }
                    val highlighted = rememberedHighlight as androidx.compose.runtime.Y_2
                    composer.q(false)
                    val targetBackground: Long
                    // The row background is surfaceHighlight while the row is hovered or
                    // highlighted, and surface otherwise. The target is passed to u.g_2.a with the
                    // label SelectedOptionBackground.
                    if (!(hoveredState.getValue() as Boolean) && !(highlighted.getValue() as Boolean)) {
                        composer.S(-140230383)
                        composer.S(-437290076)
                        val colors = composer.k(LocalAppColors) as AppColors
                        composer.q(false)
                        targetBackground = colors.surface
                    } else {
                        composer.S(-140231749)
                        composer.S(-437290076)
                        val colors = composer.k(LocalAppColors) as AppColors
                        composer.q(false)
                        targetBackground = colors.surfaceHighlight
                    }
                    composer.q(false)
                    val animatedBackground = u.g_2.a(targetBackground, null, "SelectedOptionBackground", composer, 384, 10)
                    composer.S(-140226240)
                    // 256 and 2048 are the value 4 in the onClick slot (4 shl 6) and the onDismiss
                    // slot (4 shl 9). The handler is rebuilt when either callback, the option or
                    // the scope changes.
                    val clickChanged = composer.h(coroutineScope) or ((dirty and 0x380) == 256) or
                            composer.h(option) or ((dirty and 0x1c00) == 2048)
                    var rememberedClick = composer.I()
                    if (clickChanged || rememberedClick == empty) {
                        val handler = OptionClickHandler(coroutineScope, highlighted, onClick, option, onDismiss)
                        composer.c0(handler)
                        rememberedClick = handler
                    }
                    val onSelect = rememberedClick as () -> Unit
                    composer.q(false)
                    val verticalAlignment = androidx.compose.ui.a_2.K
                    val rowModifier = androidx.compose.foundation.m_2.g(
                        androidx.compose.foundation.m_2.d(
                            g0_2.c(base, 1.0f),
                            (animatedBackground.getValue() as Y.s_2).a,
                            Y.K_2.a
                        ),
                        interactionSource,
                        composer.k(f0_2.a) as d0_2,
                        false,
                        null,
                        onSelect,
                        28
                    )
                    composer.T(693286680)
                    val rowPolicy = e0_2.a(g_2.a, verticalAlignment, composer)
                    composer.T(-1323940314)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowNodeFactory = m0.i_2.b
                    val rowContent = Z_2.i(rowModifier)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(rowNodeFactory)
                    } else {
                        composer.f0()
                    }
                    androidx.compose.runtime.d_2.R(composer, rowPolicy, m0.i_2.e)
                    androidx.compose.runtime.d_2.R(composer, rowLocals, m0.i_2.d)
                    val setRowKeyHash = m0.i_2.f
                    if (composer.O_3 || composer.I() != rowKeyHash) {
                        s.m_2.i(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                    }
                    s.m_2.h(0, rowContent, A0_2(composer), composer, 2058660585)

                    // Selection is decided by key equality with selectedOption, so an unmatched
                    // selectedOption leaves every row unselected.
                    val selected = option.key == selectedOption
                    composer.S(-437290076)
                    val colorsLocal = LocalAppColors
                    val selectedColors = composer.k(colorsLocal) as AppColors
                    composer.q(false)
                    var selectedColor = selectedColors.primary
                    composer.S(-437290076)
                    val unselectedColors = composer.k(colorsLocal) as AppColors
                    composer.q(false)
                    var unselectedColor = unselectedColors.secondary
                    composer.T(1370708026)
                    if ((4 and 1) != 0) {
                        selectedColor = ((composer.k(androidx.compose.material.J_2.a) as androidx.compose.material.H_2)
                            .c.getValue() as Y.s_2).a
                    }
                    if ((4 and 2) != 0) {
                        unselectedColor = Y.s_2.b(
                            0.6f,
                            (composer.k(androidx.compose.material.J_2.a) as androidx.compose.material.H_2).b()
                        )
                    }
                    val onSurface = (composer.k(androidx.compose.material.J_2.a) as androidx.compose.material.H_2).b()
                    val disabledColor = Y.s_2.b(androidx.compose.material.i_2.i(composer), onSurface)
                    val selectedKey = Y.s_2(selectedColor)
                    val unselectedKey = Y.s_2(unselectedColor)
                    val disabledKey = Y.s_2(disabledColor)
                    composer.T(1618982084)
                    // The radio colors object is rebuilt only when one of its three colors
                    // changes.
                    val colorsChanged = composer.f(selectedKey) or composer.f(unselectedKey) or composer.f(disabledKey)
                    var radioColors = composer.I()
                    if (colorsChanged || radioColors == androidx.compose.runtime.k.a) {
                        radioColors = androidx.compose.material.S_2(selectedColor, unselectedColor, disabledColor)
                        composer.c0(radioColors)
                    }
                    composer.q(false)
                    val resolvedRadioColors = radioColors as androidx.compose.material.S_2
                    composer.q(false)
                    O0_2.a(selected, onSelect, null, false, null, resolvedRadioColors, composer, 0)
                    composer.S(-1056156758)
                    val optionTypography = composer.k(LocalAppTypography) as AppTypography
                    composer.q(false)
                    val optionStyle = optionTypography.bodySmall
                    o2.b(
                        option.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        optionStyle, composer, 0, 0, 65534
                    )
                    s.m_2.j(composer, false, true, false, false)
                }
                s.m_2.j(composer, false, false, true, false)
                composer.q(false)
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showOptionList(title, options, onClick, onDismiss, selectedOption, restartComposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun showCancelButton(changed: Int, composer: o_2, modifier: l, onClick: () -> Unit) {
            composer.U(1802161225)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(onClick)) 32 else 16
            }
            var resolvedModifier = modifier
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                resolvedModifier = i_2.a
                val cancelText = u0_2.e0(2131951710, composer)
                // (dirty shl 9) and 0xe000 moves onClick from slot 1 to slot 4 of SecondaryButton:
                // three slots of three bits each make 9.
                SecondaryButton(
                    TextButtonModel(cancelText, true),
                    app.accessibility.J_2.w(resolvedModifier, "TEST_TAG_DIALOG_CANCEL_BUTTON"),
                    null,
                    false,
                    onClick,
                    composer,
                    (dirty shl 9) and 0xe000,
                    12
                )
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showCancelButton(changed or 1, restartComposer, resolvedModifier, onClick)
                }
            }
        }

        @JvmStatic
        fun showConfirmButton(changed: Int, composer: o_2, modifier: l, text: String, onClick: () -> Unit) {
            composer.U(610258304)
            var dirty = (if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.h(onClick)) 256 else 128
            }
            val resolvedModifier: l
            if ((dirty and 0x93) == 146 && composer.z()) {
                composer.N()
                resolvedModifier = modifier
            } else {
                val base = i_2.a
                // dirty and 0x380 forwards onClick's slot 2 unshifted, because PrimaryButton also
                // takes the click callback in slot 2.
                PrimaryButton(
                    TextButtonModel(text, true),
                    app.accessibility.J_2.w(base, "TEST_TAG_DIALOG_CONFIRM_BUTTON"),
                    onClick,
                    composer,
                    dirty and 0x380,
                    0
                )
                resolvedModifier = base
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showConfirmButton(changed or 1, restartComposer, resolvedModifier, text, onClick)
                }
            }
        }

        /**
         * With an errorCode, the message is the string that formats that code; without one, it is
         * a generic string. onDismiss moves from slot 2 to slot 5 of showMessageDialog through shl
         * 9.
         */
        @JvmStatic
        fun showErrorDialog(
            errorCode: String?,
            onRetry: (() -> Unit)?,
            onDismiss: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.U(-731879901)
            var dirty = (if ((changed and 6) == 0) (if (composer.f(errorCode)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.h(onDismiss)) 256 else 128
            }
            val resolvedRetry: (() -> Unit)?
            if ((dirty and 0x93) == 146 && composer.z()) {
                composer.N()
                resolvedRetry = onRetry
            } else {
                composer.S(-746440850)
                val codeMessage = if (errorCode == null) {
                    null
                } else {
                    u0_2.f0(2131951925, arrayOf<Any?>(errorCode), composer)
                }
                composer.q(false)
                composer.S(-746441074)
                val message = codeMessage ?: u0_2.e0(2131951920, composer)
                composer.q(false)
                showMessageDialog(
                    u0_2.e0(2131951939, composer),
                    message,
                    app.accessibility.J_2.w(i_2.a, "TEST_TAG_ERROR_DIALOG"),
                    O.b_2.c(-229416296, ErrorDialogButtons(null, 3), composer),
                    null,
                    onDismiss,
                    composer,
                    ((dirty shl 9) and 0x70000) or 0xd80
                )
                resolvedRetry = null
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showErrorDialog(errorCode, resolvedRetry, onDismiss, restartComposer, changed or 1)
                }
            }
        }

        /**
         * A toggle button whose chevron direction value runs between 1 when expanded and -1 when
         * collapsed. The expanded flag starts false and is held in this composition.
         */
        @JvmStatic
        fun showExpandToggle(onToggle: () -> Unit, composer: o_2, changed: Int) {
            composer.U(1626599344)
            val dirty = if ((changed and 6) == 0) (if (composer.h(onToggle)) 4 else 2) or changed else changed
            // (dirty and 3) == 2 means slot 0 holds 2 and no restart bit is set.
            if ((dirty and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                val remembered = composer.I()
                val empty = androidx.compose.runtime.k.a
                val coroutineScope = ((if (remembered == empty) {
                    A0.l.f(androidx.compose.runtime.d_2.z(composer), composer)
                } else {
                    remembered
                }) as w_2).a
                composer.S(536461181)
                var rememberedExpanded = composer.I()
                if (rememberedExpanded == empty) {
                    rememberedExpanded = androidx.compose.runtime.d_2.K(java.lang.Boolean.FALSE, S_2.r)
                    composer.c0(rememberedExpanded)
                }
                val expanded = rememberedExpanded as androidx.compose.runtime.Y_2
                composer.q(false)
                val direction = androidx.compose.animation.core.h.b(
                    if (expanded.getValue() as Boolean) 1.0f else -1.0f,
                    null,
                    "chevron up/down direction",
                    composer,
                    3072,
                    22
                )
                val base = i_2.a
                composer.S(1664688455)
                val dimens = composer.k(LocalAppDimens) as AppDimens
                composer.q(false)
                val buttonModifier = g0_2.d(base, dimens.sizes.medium)
                composer.S(536470917)
                // (dirty and 0xe) == 4 means onToggle changed, so the handler is rebuilt with the
                // new callback.
                val handlerChanged = composer.h(coroutineScope) or ((dirty and 0xe) == 4)
                var rememberedHandler = composer.I()
                if (handlerChanged || rememberedHandler == empty) {
                    rememberedHandler = ExpandToggleHandler(coroutineScope, expanded, onToggle, 6)
                    composer.c0(rememberedHandler)
                }
                val onCheckedChange = rememberedHandler as (Boolean) -> Unit
                composer.q(false)
                p0_2.a(
                    onCheckedChange,
                    buttonModifier,
                    false,
                    null,
                    O.b_2.c(725470271, ChevronIcon(direction, 13), composer),
                    composer,
                    196614
                )
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showExpandToggle(onToggle, restartComposer, changed or 1)
                }
            }
        }

        /**
         * Moves value into the high 32 bits; the low 32 bits are always zero. Example: 3 gives
         * 12884901888 (3 shl 32). Negative values are sign-extended first, so -1 gives
         * 0xFFFFFFFF00000000.
         */
        @JvmStatic
        fun intToLongHigh(value: Int): Long {
            g0.a_2.y
            return value.toLong() shl 32
        }

        /**
         * A lazy list whose orientation is always Vertical. changed carries ten slots, and
         * changed1 carries the slot for content.
         */
        @JvmStatic
        fun showScrollableList(
            modifier: l,
            state: z_2,
            slots: y.c_2,
            contentPadding: X_2,
            reverseLayout: Boolean,
            flingBehavior: androidx.compose.foundation.gestures.v,
            userScrollEnabled: Boolean,
            verticalArrangement: androidx.compose.foundation.layout.e_2,
            horizontalArrangement: androidx.compose.foundation.layout.c_2,
            content: (Any?) -> Unit,
            composer: o_2,
            changed: Int,
            changed1: Int
        ) {
            composer.U(-649686062)
            var dirty = if ((changed and 0xe) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.f(state)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.f(slots)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.f(contentPadding)) 2048 else 1024
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or if (composer.g(reverseLayout)) 16384 else 8192
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or if (composer.g(true)) 131072 else 65536
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or if (composer.f(flingBehavior)) 1048576 else 524288
            }
            if ((0x1c00000 and changed) == 0) {
                dirty = dirty or if (composer.g(userScrollEnabled)) 8388608 else 4194304
            }
            if ((0xe000000 and changed) == 0) {
                dirty = dirty or if (composer.f(verticalArrangement)) 67108864 else 33554432
            }
            if ((0x70000000 and changed) == 0) {
                dirty = dirty or if (composer.f(horizontalArrangement)) 536870912 else 268435456
            }
            val dirty1 = if ((changed1 and 0xe) == 0) changed1 or (if (composer.h(content)) 4 else 2) else changed1
            // Compared with 306783378 (0x12492492), 0x5b6db6db requires all ten slots in changed
            // to hold 2. (dirty1 and 0xb) == 2 checks the same for content.
            if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composer.z()) {
                composer.N()
            } else {
                composer.P()
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.N()
                }
                composer.r()
                val overscroll = androidx.compose.foundation.gestures.d0_2.j(composer)
                composer.T(-1898306282)
                val latestContent = androidx.compose.runtime.d_2.N(content, composer)
                composer.T(1157296644)
                val stateChanged = composer.f(state)
                var rememberedProvider = composer.I()
                val empty = androidx.compose.runtime.k.a
                // The item provider is rebuilt only when state changes; content is not one of its
                // keys.
                if (stateChanged || rememberedProvider == empty) {
                    val policy = S_2.d
                    val intervalContent = C.p_2(4, latestContent)
                    K0_2.a
                    val stateClass = S0_2::class.java
                    val intervalState = B_2(policy, intervalContent)
                    val providerFactory = qa.e_2(intervalState, 18, state)
                    val providerState = B_2(policy, providerFactory)
                    rememberedProvider = L9.i_2(0, 2, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.c0(rememberedProvider)
                }
                composer.q(false)
                val itemProvider = rememberedProvider as x8.q_2
                composer.q(false)
                composer.T(-1247008005)
                val reverseKey: Boolean = reverseLayout
                composer.T(511388516)
                val stateKeyChanged = composer.f(state)
                val semanticStateChanged = composer.f(reverseKey) or stateKeyChanged
                var rememberedSemanticState = composer.I()
                if (semanticStateChanged || rememberedSemanticState == empty) {
                    rememberedSemanticState = y.B_2(state)
                    composer.c0(rememberedSemanticState)
                }
                composer.q(false)
                val semanticState = rememberedSemanticState as y.B_2
                composer.q(false)
                composer.T(773894976)
                composer.T(-492369756)
                val rememberedScope = composer.I()
                val scopeHolder = if (rememberedScope == empty) {
                    A0.l.f(androidx.compose.runtime.d_2.z(composer), composer)
                } else {
                    rememberedScope
                }
                composer.q(false)
                val coroutineScope = (scopeHolder as w_2).a
                composer.q(false)
                composer.T(-2068958445)
                // The measure policy keys are state, slots, contentPadding, reverseLayout, a
                // constant true, and both arrangements. flingBehavior and userScrollEnabled are
                // not keys.
                val keys = arrayOfNulls<Any>(7)
                keys[0] = state
                keys[1] = slots
                keys[2] = contentPadding
                keys[3] = reverseLayout
                keys[4] = java.lang.Boolean.TRUE
                keys[5] = horizontalArrangement
                keys[6] = verticalArrangement
                composer.T(-568225417)
                var invalid = false
                // As in createScrollableModifier, the non-short-circuit or checks all seven keys
                // on every pass.
                for (index in 0 until 7) {
                    invalid = invalid or composer.f(keys[index])
                }
                var rememberedMeasurePolicy = composer.I()
                if (invalid || rememberedMeasurePolicy == empty) {
                    val measurePolicy = y.o_2(
                        contentPadding,
                        reverseLayout,
                        itemProvider,
                        slots,
                        state,
                        verticalArrangement,
                        horizontalArrangement,
                        coroutineScope
                    )
                    composer.c0(measurePolicy)
                    rememberedMeasurePolicy = measurePolicy
                }
                composer.q(false)
                val measurePolicy = rememberedMeasurePolicy as (Any?, Any?) -> Any?
                composer.q(false)
                // state.g is set to true on every pass that is not skipped, before the modifiers
                // below read state.
                state.g = true
                val orientation = q0_2.Vertical
                val semanticsModifier = createScrollableModifier(
                    modifier.e(state.n).e(state.o),
                    itemProvider,
                    semanticState,
                    orientation,
                    userScrollEnabled,
                    reverseLayout,
                    composer
                )
                D_2.a
                val clippedModifier = semanticsModifier.e(D_2.c)
                composer.T(2004349821)
                composer.T(1157296644)
                val beyondBoundsChanged = composer.f(state)
                var rememberedBeyondBounds = composer.I()
                if (beyondBoundsChanged || rememberedBeyondBounds == empty) {
                    rememberedBeyondBounds = y.e_2(state)
                    composer.c0(rememberedBeyondBounds)
                }
                composer.q(false)
                val beyondBoundsState = rememberedBeyondBounds as y.e_2
                composer.q(false)
                val layoutDirectionLocal = n0.e0_2.k
                val layoutDirection = composer.k(layoutDirectionLocal) as H0.l
                val layoutModifier = x3.q_2.R(
                    clippedModifier,
                    beyondBoundsState,
                    state.r,
                    reverseLayout,
                    layoutDirection,
                    orientation,
                    userScrollEnabled,
                    composer
                ).e(overscroll.d())
                composer.k(layoutDirectionLocal)
                H0.l.Ltr
                Ra.s_2.k(
                    itemProvider,
                    androidx.compose.foundation.gestures.J0.b(
                        layoutModifier,
                        state,
                        orientation,
                        overscroll,
                        userScrollEnabled,
                        !reverseLayout,
                        flingBehavior,
                        state.c
                    ),
                    state.x,
                    measurePolicy,
                    composer,
                    0
                )
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                // Restarts go through y.m_2 with the original arguments and both flag ints.
                recomposeScope.d = y.m_2(
                    modifier,
                    state,
                    slots,
                    contentPadding,
                    reverseLayout,
                    flingBehavior,
                    userScrollEnabled,
                    verticalArrangement,
                    horizontalArrangement,
                    content,
                    changed,
                    changed1
                )
            }
        }

        /**
         * A full-width card that is clickable as a whole and calls onExpandToggle. The header and
         * title always show. The expand toggle and the play/pause box appear only when
         * showControls is true.
         */
        @JvmStatic
        fun showHeaderCard(
            header: String,
            title: String,
            imageUrl: String,
            showControls: Boolean,
            playbackIcon: Int,
            onPlayPause: () -> Unit,
            onExpandToggle: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.U(-1447772299)
            var dirty = if ((changed and 6) == 0) (if (composer.f(header)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(title)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.f(imageUrl)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.g(showControls)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.d(playbackIcon)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (composer.h(onPlayPause)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (composer.h(onExpandToggle)) 1048576 else 524288
            }
            // Compared with 599186 (0x92492), slots 0 to 6 must all hold 2.
            if ((0x92493 and dirty) == 599186 && composer.z()) {
                composer.N()
            } else {
                val base = i_2.a
                val clickableCard = androidx.compose.foundation.m_2.h(
                    g0_2.d(g0_2.c(base, 1.0f), appDimens(composer).sizes.medium),
                    false,
                    onExpandToggle,
                    7
                )
                val cardColor = appColors(composer).primary
                val rectangle = Y.K_2.a
                val cardModifier = androidx.compose.foundation.m_2.d(clickableCard, cardColor, rectangle)

                composer.T(733328855)
                val boxPolicy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
                composer.T(-1323940314)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val nodeFactory = m0.i_2.b
                val boxContent = Z_2.i(cardModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                val setMeasurePolicy = m0.i_2.e
                androidx.compose.runtime.d_2.R(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = m0.i_2.d
                androidx.compose.runtime.d_2.R(composer, boxLocals, setLocalMap)
                val setKeyHash = m0.i_2.f
                if (composer.O_3 || composer.I() != boxKeyHash) {
                    s.m_2.i(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)
                val boxScope = p_2.a

                val paddedModifier = N_2.s(base, Spacing.large)
                val textArrangement = g_2.e
                composer.T(-483455358)
                val columnPolicy = androidx.compose.foundation.layout.s_2.a(
                    textArrangement,
                    androidx.compose.ui.a_2.L,
                    composer
                )
                composer.T(-1323940314)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnContent = Z_2.i(paddedModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, columnLocals, setLocalMap)
                if (composer.O_3 || composer.I() != columnKeyHash) {
                    s.m_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                s.m_2.h(0, columnContent, A0_2(composer), composer, 2058660585)

                val headerStyle = appTypography(composer).labelLarge
                val headerColor = appColors(composer).textMuted
                o2.b(
                    header, app.accessibility.J_2.w(base, "TEST_TAG_HEADER"), headerColor, 0L, null, null, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, headerStyle, composer, (dirty and 0xe) or 0x30, 3120, 55288
                )
                VerticalSpacer(SpacerSize.Small, composer, 6)
                val titleStyle = appTypography(composer).titleMedium
                val titleColor = appColors(composer).onPrimary
                o2.b(
                    title, app.accessibility.J_2.w(g0_2.c(base, 1.0f), "TEST_TAG_TITLE"), titleColor, 0L, null, null, null, 0L,
                    null, null, 0L, 2, false, 2, 0, null, titleStyle, composer, ((dirty shr 3) and 0xe) or 0x30,
                    3120, 55288
                )
                s.m_2.j(composer, false, true, false, false)

                composer.S(1754082599)
                if (showControls) {
                    val controlsModifier = androidx.compose.foundation.m_2.d(
                        boxScope.a(base, androidx.compose.ui.a_2.r),
                        appColors(composer).primary,
                        rectangle
                    )
                    composer.T(693286680)
                    val rowPolicy = e0_2.a(g_2.a, androidx.compose.ui.a_2.J, composer)
                    composer.T(-1323940314)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowContent = Z_2.i(controlsModifier)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.f0()
                    }
                    androidx.compose.runtime.d_2.R(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.R(composer, rowLocals, setLocalMap)
                    if (composer.O_3 || composer.I() != rowKeyHash) {
                        s.m_2.i(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    s.m_2.h(0, rowContent, A0_2(composer), composer, 2058660585)

                    // (dirty shr 18) and 0xe moves onExpandToggle from slot 6 to slot 0, where
                    // showExpandToggle expects it.
                    showExpandToggle(onExpandToggle, composer, (dirty shr 18) and 0xe)

                    val playPauseModifier = app.accessibility.J_2.w(
                        androidx.compose.foundation.m_2.h(base, false, onPlayPause, 7),
                        "TEST_TAG_PLAY_PAUSE"
                    )
                    val center = androidx.compose.ui.a_2.g
                    composer.T(733328855)
                    val playPausePolicy = androidx.compose.foundation.layout.k.c(center, false, composer)
                    composer.T(-1323940314)
                    val playPauseKeyHash = composer.P
                    val playPauseLocals = composer.m()
                    val playPauseContent = Z_2.i(playPauseModifier)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.f0()
                    }
                    androidx.compose.runtime.d_2.R(composer, playPausePolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.R(composer, playPauseLocals, setLocalMap)
                    if (composer.O_3 || composer.I() != playPauseKeyHash) {
                        s.m_2.i(playPauseKeyHash, composer, playPauseKeyHash, setKeyHash)
                    }
                    s.m_2.h(0, playPauseContent, A0_2(composer), composer, 2058660585)

                    val imageModifier = g0_2.d(
                        g0_2.m(base, appDimens(composer).sizes.large),
                        appDimens(composer).sizes.large
                    )
                    // (dirty shr 6) and 0xe forwards imageUrl from slot 2 as slot 0.
                    L3.u_2.b(
                        imageUrl, null, e_2.N(imageModifier), null, null, null, composer,
                        ((dirty shr 6) and 0xe) or 0x30, 4088
                    )
                    androidx.compose.foundation.layout.k.a(
                        androidx.compose.foundation.m_2.d(imageModifier, appColors(composer).overlay, rectangle),
                        composer,
                        0
                    )
                    r0_2.a(
                        nc.d_2.C(playbackIcon, composer),
                        u0_2.e0(2131951822, composer),
                        null,
                        appColors(composer).primary,
                        composer,
                        0,
                        4
                    )
                    // The two closing calls here match the play/pause box and the controls row
                    // opened above; removing a layout means removing its close as well.
                    s.m_2.j(composer, false, true, false, false)
                    s.m_2.j(composer, false, true, false, false)
                }
                s.m_2.j(composer, false, false, true, false)
                composer.q(false)
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showHeaderCard(
                        header,
                        title,
                        imageUrl,
                        showControls,
                        playbackIcon,
                        onPlayPause,
                        onExpandToggle,
                        restartComposer,
                        changed or 1
                    )
                }
            }
        }

        /**
         * A message dialog whose title and text depend on the manager's isConnected(). The manager
         * is fetched from Koin and remembered. The manager argument is used only when the function
         * restarts with bit 0 set and composer.y() is false.
         */
        @JvmStatic
        fun showNoInternetDialog(
            manager: IConnectivityManager?,
            onRetry: (() -> Unit)?,
            onConnected: () -> Unit,
            onDismiss: () -> Unit,
            composer: o_2,
            changed: Int,
            defaults: Int
        ) {
            composer.U(543635153)
            // Slot 0 is marked 2 without consulting the composer, so the manager argument is never
            // compared.
            var dirty = if ((changed and 6) == 0) changed or 2 else changed
            val retryDefault = defaults and 2
            var resolvedRetry = onRetry
            // defaults bit 2 means onRetry was not supplied; it is then replaced by a remembered
            // DefaultDialogAction(9).
            if (retryDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(onRetry)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.h(onConnected)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.h(onDismiss)) 2048 else 1024
            }
            val resolvedManager: IConnectivityManager?
            if ((dirty and 0x493) == 1170 && composer.z()) {
                composer.N()
                resolvedManager = manager
            } else {
                composer.P()
                val empty = androidx.compose.runtime.k.a
                val resolvedDirty: Int
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.N()
                    // Clears slot 0 so the manager slot carries no state into the calls below.
                    resolvedDirty = dirty and 0xe.inv()
                    resolvedManager = manager
                } else {
                    composer.T(860969189)
                    val koinContext = Hc.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
                    val koinScope = (koinContext.b as Oc.a_2).b
                    composer.T(511388516)
                    val keysChanged = composer.f(null) or composer.f(null)
                    var rememberedManager = composer.I()
                    if (keysChanged || rememberedManager == empty) {
                        rememberedManager = koinScope.a(
                            null,
                            null,
                            kotlin.jvm.internal.x_2.a.b(IConnectivityManager::class.java)
                        )
                        composer.c0(rememberedManager)
                    }
                    composer.q(false)
                    composer.q(false)
                    resolvedManager = rememberedManager as IConnectivityManager
                    resolvedDirty = dirty and 0xe.inv()
                    if (retryDefault != 0) {
                        composer.S(-1170706930)
                        var rememberedRetry = composer.I()
                        if (rememberedRetry == empty) {
                            rememberedRetry = DefaultDialogAction(9)
                            composer.c0(rememberedRetry)
                        }
                        resolvedRetry = rememberedRetry as () -> Unit
                        composer.q(false)
                    }
                }
                composer.r()
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val lifecycleOwner = composer.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())
                        as androidx.lifecycle.K_2
                // connected is read directly rather than observed, so its value changes only on a
                // later pass.
                val connected = resolvedManager!!.isConnected()
                composer.S(-1170699250)
                var rememberedRecheck = composer.I()
                if (rememberedRecheck == empty) {
                    rememberedRecheck = androidx.compose.runtime.d_2.K(java.lang.Boolean.FALSE, S_2.r)
                    composer.c0(rememberedRecheck)
                }
                val recheckPending = rememberedRecheck as androidx.compose.runtime.Y_2
                composer.q(false)
                val lifecycleState = u3.a_2.Z(
                    (composer.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.K_2).g(),
                    composer
                )
                composer.S(-1170695166)
                // While the lifecycle is resumed and the device is either disconnected or has a
                // recheck pending, the pending flag is cleared. Then the DialogActionHandler built
                // from lifecycleOwner, the manager and onConnected is passed to d_2.g.
                if (lifecycleState.getValue() == androidx.lifecycle.z_2.ON_RESUME &&
                    (!connected || recheckPending.getValue() as Boolean)
                ) {
                    recheckPending.setValue(java.lang.Boolean.FALSE)
                    composer.S(-1170690191)
                    // (resolvedDirty and 0x380) == 256 means the onConnected slot reads 4.
                    val effectChanged = ((resolvedDirty and 0x380) == 256) or
                            (composer.h(lifecycleOwner) or composer.h(resolvedManager))
                    var rememberedEffect = composer.I()
                    if (effectChanged || rememberedEffect == empty) {
                        rememberedEffect = DialogActionHandler(lifecycleOwner, resolvedManager, onConnected, 10)
                        composer.c0(rememberedEffect)
                    }
                    val effect = rememberedEffect as () -> Unit
                    composer.q(false)
                    androidx.compose.runtime.d_2.g(effect, composer)
                }
                composer.q(false)
                val messageRes = if (connected) 2131952295 else 2131952298
                // (resolvedDirty shl 6) and 0x70000 moves onDismiss from slot 3 to slot 5 of
                // showMessageDialog.
                showMessageDialog(
                    u0_2.e0(if (connected) 2131952296 else 2131952299, composer),
                    u0_2.e0(messageRes, composer),
                    app.accessibility.J_2.w(i_2.a, "TEST_TAG_NO_INTERNET_DIALOG"),
                    O.b_2.c(
                        -1483724164,
                        NoInternetDialogButtons(context, resolvedRetry, connected, recheckPending),
                        composer
                    ),
                    null,
                    onDismiss,
                    composer,
                    ((resolvedDirty shl 6) and 0x70000) or 0xd80
                )
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showNoInternetDialog(
                        resolvedManager,
                        resolvedRetry,
                        onConnected,
                        onDismiss,
                        restartComposer,
                        changed or 1,
                        defaults
                    )
                }
            }
        }

        /**
         * Shows number + 1, not number itself; a null number shows no text. Example: number 9
         * displays "10".
         */
        @JvmStatic
        fun showNumberBadge(number: Int?, modifier: l, content: O.a_2, composer: o_2, changed: Int) {
            composer.U(-611298536)
            var dirty = if ((changed and 6) == 0) (if (composer.f(number)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.h(content)) 256 else 128
            }
            if ((dirty and 0x93) == 146 && composer.z()) {
                composer.N()
            } else {
                composer.S(1848215287)
                val numberDirty = dirty and 0xe
                // Both digit-count values are recomputed only when the number slot reads 4.
                val numberChanged = numberDirty == 4
                var rememberedDigits = composer.I()
                val empty = androidx.compose.runtime.k.a
                if (numberChanged || rememberedDigits == empty) {
                    // The digit count of the displayed value sets the start padding. Example: 9
                    // gives 2 digits and padding of digitOffset * 2 + 12. A null number gives 0
                    // digits and padding of 12.
                    rememberedDigits = if (number != null) (number + 1).toString().length else 0
                    composer.c0(rememberedDigits)
                }
                val digitCount = (rememberedDigits as Number).toInt()
                composer.q(false)
                val base = i_2.a
                composer.S(1664688455)
                val dimensLocal = LocalAppDimens
                val dimens = composer.k(dimensLocal) as AppDimens
                composer.q(false)
                val badgeModifier = N_2.v(base, dimens.badge.digitOffset * digitCount + 12, 0.0f, 0.0f, 0.0f, 14)

                composer.T(733328855)
                val topStart = androidx.compose.ui.a_2.a
                val boxPolicy = androidx.compose.foundation.layout.k.c(topStart, false, composer)
                composer.T(-1323940314)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val nodeFactory = m0.i_2.b
                val boxContent = Z_2.i(badgeModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                val setMeasurePolicy = m0.i_2.e
                androidx.compose.runtime.d_2.R(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = m0.i_2.d
                androidx.compose.runtime.d_2.R(composer, boxLocals, setLocalMap)
                val setKeyHash = m0.i_2.f
                if (composer.O_3 || composer.I() != boxKeyHash) {
                    s.m_2.i(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)

                val displayNumber: Int? = if (number != null) number + 1 else null
                composer.S(143930468)
                if (displayNumber != null) {
                    val shownNumber = displayNumber
                    composer.S(624805042)
                    val shownChanged = numberDirty == 4
                    var rememberedLength = composer.I()
                    if (shownChanged || rememberedLength == empty) {
                        rememberedLength = shownNumber.toString().length
                        composer.c0(rememberedLength)
                    }
                    val shownLength = (rememberedLength as Number).toInt()
                    composer.q(false)
                    val numberText = shownNumber.toString()
                    composer.S(-1056156758)
                    val typography = composer.k(LocalAppTypography) as AppTypography
                    composer.q(false)
                    val numberStyle = typography.labelSmall
                    composer.S(1664688455)
                    val numberDimens = composer.k(dimensLocal) as AppDimens
                    composer.q(false)
                    // The text width is digitWidth times the digit count of the shown number.
                    o2.b(
                        numberText,
                        app.accessibility.J_2.w(N_2.q(modifier, numberDimens.badge.digitWidth * shownLength, 0.0f, 2), "TEST_TAG_NUMBER_WRAP"),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        numberStyle, composer, 0, 0, 65532
                    )
                }
                composer.q(false)

                val contentModifier = b6.b_2.p(base, BadgeLayout(1, 0))
                composer.T(733328855)
                val contentPolicy = androidx.compose.foundation.layout.k.c(topStart, false, composer)
                composer.T(-1323940314)
                val contentKeyHash = composer.P
                val contentLocals = composer.m()
                val innerContent = Z_2.i(contentModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, contentPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, contentLocals, setLocalMap)
                if (composer.O_3 || composer.I() != contentKeyHash) {
                    s.m_2.i(contentKeyHash, composer, contentKeyHash, setKeyHash)
                }
                s.m_2.h(0, innerContent, A0_2(composer), composer, 2058660585)
                // (dirty shr 6) and 0xe forwards content from slot 2 as slot 0.
                A0.l.u((dirty shr 6) and 0xe, content, composer, false, true)
                s.m_2.j(composer, false, false, false, true)
                composer.q(false)
                composer.q(false)
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showNumberBadge(number, modifier, content, restartComposer, changed or 1)
                }
            }
        }

        /**
         * While pressed or focused, the background is primary and the text is onPrimary. Otherwise
         * the background is Y.s_2.f and the text is primary. subtitle may be null and is passed to
         * o2.b as is.
         */
        @JvmStatic
        fun showTitleSubtitle(title: String, subtitle: String?, modifier: l, composer: o_2, changed: Int) {
            composer.U(633668755)
            var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(subtitle)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.f(modifier)) 256 else 128
            }
            if ((dirty and 0x93) == 146 && composer.z()) {
                composer.N()
            } else {
                composer.S(-1528563405)
                val remembered = composer.I()
                val interactionSource = (if (remembered == androidx.compose.runtime.k.a) {
                    A0.l.t(composer)
                } else {
                    remembered
                }) as w.l
                composer.q(false)
                val pressedState = b6.b_2.o(interactionSource, composer, 6)
                val focusedState = D9.o_2.r(interactionSource, composer, 6)

                val backgroundColor: Long
                if (pressedState.getValue() as Boolean) {
                    composer.S(-1528555875)
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    backgroundColor = colors.primary
                    composer.q(false)
                } else if (focusedState.getValue() as Boolean) {
                    composer.S(-1528554115)
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    backgroundColor = colors.primary
                    composer.q(false)
                } else {
                    composer.S(-1528552841)
                    composer.q(false)
                    backgroundColor = Y.s_2.f
                }

                val textColor: Long
                if (pressedState.getValue() as Boolean) {
                    composer.S(-1528550209)
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    textColor = colors.onPrimary
                    composer.q(false)
                } else if (focusedState.getValue() as Boolean) {
                    composer.S(-1528548385)
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    textColor = colors.onPrimary
                    composer.q(false)
                } else {
                    composer.S(-1528546723)
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    textColor = colors.primary
                    composer.q(false)
                }

                val backgroundModifier = androidx.compose.foundation.m_2.d(
                    g0_2.c(modifier, 1.0f),
                    backgroundColor,
                    B.e_2.a(appDimens(composer).cornerRadius)
                )
                val focusableModifier = androidx.compose.foundation.K_2.b(
                    N_2.s(backgroundModifier, appDimens(composer).spacing.small),
                    false,
                    interactionSource,
                    1
                )
                g_2.a
                val arrangement = g_2.g(appDimens(composer).spacing.medium)
                composer.T(-483455358)
                val columnPolicy = androidx.compose.foundation.layout.s_2.a(arrangement, androidx.compose.ui.a_2.L, composer)
                composer.T(-1323940314)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val nodeFactory = m0.i_2.b
                val columnContent = Z_2.i(focusableModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, columnPolicy, m0.i_2.e)
                androidx.compose.runtime.d_2.R(composer, columnLocals, m0.i_2.d)
                val setKeyHash = m0.i_2.f
                if (composer.O_3 || composer.I() != columnKeyHash) {
                    s.m_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                s.m_2.h(0, columnContent, A0_2(composer), composer, 2058660585)
                o2.b(
                    title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    appTypography(composer).titleMedium, composer, dirty and 0xe, 0, 65530
                )
                o2.b(
                    subtitle, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    appTypography(composer).bodySmall, composer, (dirty shr 3) and 0xe, 0, 65530
                )
                s.m_2.j(composer, false, true, false, false)
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showTitleSubtitle(title, subtitle, modifier, restartComposer, changed or 1)
                }
            }
        }

        /**
         * A PIN entry dialog. The entered pin starts as "" and is remembered in this composition.
         */
        @JvmStatic
        fun showPinDialog(
            modifier: l,
            title: String,
            message: String?,
            onDone: (String) -> Unit,
            onClose: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.U(-1366367524)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(title)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.f(message)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.h(onDone)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.h(onClose)) 16384 else 8192
            }
            val resolvedModifier: l
            if ((dirty and 0x2493) == 9362 && composer.z()) {
                composer.N()
                resolvedModifier = modifier
            } else {
                val base = i_2.a
                composer.S(-520268102)
                var rememberedPin = composer.I()
                val empty = androidx.compose.runtime.k.a
                if (rememberedPin == empty) {
                    rememberedPin = androidx.compose.runtime.d_2.K("", S_2.r)
                    composer.c0(rememberedPin)
                }
                val pinState = rememberedPin as androidx.compose.runtime.Y_2
                composer.q(false)
                val pin = pinState.c() as String
                val setPin = pinState.a()
                val dialogBackground = androidx.compose.foundation.m_2.d(
                    base,
                    appColors(composer).textMuted,
                    B.e_2.a(24)
                )
                val dialogModifier = app.accessibility.J_2.w(
                    N_2.s(dialogBackground, appDimens(composer).spacing.extraLarge),
                    "TEST_TAG_PIN_DIALOG"
                )
                composer.T(-483455358)
                val dialogPolicy = androidx.compose.foundation.layout.s_2.a(g_2.c, androidx.compose.ui.a_2.L, composer)
                composer.T(-1323940314)
                val dialogKeyHash = composer.P
                val dialogLocals = composer.m()
                val nodeFactory = m0.i_2.b
                val dialogContent = Z_2.i(dialogModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                val setMeasurePolicy = m0.i_2.e
                androidx.compose.runtime.d_2.R(composer, dialogPolicy, setMeasurePolicy)
                val setLocalMap = m0.i_2.d
                androidx.compose.runtime.d_2.R(composer, dialogLocals, setLocalMap)
                val setKeyHash = m0.i_2.f
                if (composer.O_3 || composer.I() != dialogKeyHash) {
                    s.m_2.i(dialogKeyHash, composer, dialogKeyHash, setKeyHash)
                }
                s.m_2.h(0, dialogContent, A0_2(composer), composer, 2058660585)

                val end = androidx.compose.ui.a_2.N
                // (dirty shr 9) and 0x70 moves onClose from slot 4 to CloseButton's slot 1.
                CloseButton(HorizontalAlignElement(end), onClose, composer, (dirty shr 9) and 0x70, 0)
                val textArrangement = g_2.g(appDimens(composer).spacing.large)
                val centerHorizontally = androidx.compose.ui.a_2.M
                composer.T(-483455358)
                val textPolicy = androidx.compose.foundation.layout.s_2.a(textArrangement, centerHorizontally, composer)
                composer.T(-1323940314)
                val textKeyHash = composer.P
                val textLocals = composer.m()
                val textContent = Z_2.i(base)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, textPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, textLocals, setLocalMap)
                if (composer.O_3 || composer.I() != textKeyHash) {
                    s.m_2.i(textKeyHash, composer, textKeyHash, setKeyHash)
                }
                s.m_2.h(0, textContent, A0_2(composer), composer, 2058660585)

                val titleStyle = appTypography(composer).headlineSmall
                o2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, F0.i_2(3), 0L, 0, false, 0, 0, null,
                    titleStyle, composer, (dirty shr 3) and 0xe, 0, 65022
                )
                composer.S(73354425)
                // A null message falls back to a fixed string resource.
                val shownMessage = message ?: u0_2.e0(2131952390, composer)
                composer.q(false)
                val messageStyle = appTypography(composer).bodyMedium
                o2.b(
                    shownMessage, null, 0L, 0L, null, null, null, 0L, null, F0.i_2(3), 0L, 0, false, 0, 0, null,
                    messageStyle, composer, 0, 0, 65022
                )

                val inputModifier = g0_2.c(base, 1.0f)
                val inputArrangement = g_2.g(appDimens(composer).spacing.large)
                composer.T(-483455358)
                val inputPolicy = androidx.compose.foundation.layout.s_2.a(inputArrangement, centerHorizontally, composer)
                composer.T(-1323940314)
                val inputKeyHash = composer.P
                val inputLocals = composer.m()
                val inputContent = Z_2.i(inputModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, inputPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, inputLocals, setLocalMap)
                if (composer.O_3 || composer.I() != inputKeyHash) {
                    s.m_2.i(inputKeyHash, composer, inputKeyHash, setKeyHash)
                }
                s.m_2.h(0, inputContent, A0_2(composer), composer, 2058660585)

                val pinFieldModifier = initialFocus(base, false, 3)
                composer.S(827604341)
                val setPinChanged = composer.f(setPin)
                var rememberedChange = composer.I()
                if (setPinChanged || rememberedChange == empty) {
                    rememberedChange = PinChangeHandler(setPin, 1)
                    composer.c0(rememberedChange)
                }
                val onPinChange = rememberedChange as (Any?, Any?) -> Any?
                composer.q(false)
                F3.f_2.q(pinFieldModifier, pin, 0, onPinChange, composer, 0)
                // Done is enabled only when the pin is exactly 4 chars long; the content of the
                // pin is not checked.
                val doneButton = TextButtonModel(u0_2.e0(2131952388, composer), pin.length == 4)
                val doneModifier = app.accessibility.J_2.w(base, "TEST_TAG_PIN_DONE")
                composer.S(827618546)
                // 2048 is the value 4 in onDone's slot 3. The handler is also rebuilt on any
                // change to pin or setPin, so it always holds the current pin.
                val doneChanged = ((dirty and 0x1c00) == 2048) or composer.f(pin) or composer.f(setPin)
                var rememberedDone = composer.I()
                if (doneChanged || rememberedDone == empty) {
                    rememberedDone = DialogActionHandler(onDone, pin, setPin, 2)
                    composer.c0(rememberedDone)
                }
                val onDoneClick = rememberedDone as () -> Unit
                composer.q(false)
                PrimaryButton(doneButton, doneModifier, onDoneClick, composer, 48, 0)
                s.m_2.j(composer, false, true, false, false)

                val hint = u0_2.e0(2131952387, composer)
                val hintStyle = appTypography(composer).bodySmall
                val hintColor = appColors(composer).primary
                o2.b(
                    hint, N_2.u(base, 0.0f, appDimens(composer).spacing.medium, 1), hintColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65528
                )
                s.m_2.j(composer, false, true, false, false)
                s.m_2.j(composer, false, true, false, false)
                resolvedModifier = base
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showPinDialog(resolvedModifier, title, message, onDone, onClose, restartComposer, changed or 1)
                }
            }
        }

        /**
         * Shows metadata under assetTitle in a dialog with a close button. Compact layouts get
         * CompactButtonModel and others get RegularButtonModel; both use the same text and icon.
         */
        @JvmStatic
        fun showMetadataDialog(
            assetTitle: String,
            metadata: List<*>,
            modifier: l,
            onDismiss: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.U(-1571057419)
            val titleDirty = if ((changed and 6) == 0) (if (composer.f(assetTitle)) 4 else 2) or changed else changed
            val metadataDirty = (if ((changed and 0x30) == 0) {
                titleDirty or (if (composer.h(metadata)) 32 else 16)
            } else {
                titleDirty
            }) or 0x180
            val dirty = if ((changed and 0xc00) == 0) {
                metadataDirty or (if (composer.h(onDismiss)) 2048 else 1024)
            } else {
                metadataDirty
            }
            val resolvedModifier: l
            if ((dirty and 0x493) == 1170 && composer.z()) {
                composer.N()
                resolvedModifier = modifier
            } else {
                val base = i_2.a
                val remembered = composer.I()
                val coroutineScope = ((if (remembered == androidx.compose.runtime.k.a) {
                    A0.l.f(androidx.compose.runtime.d_2.z(composer), composer)
                } else {
                    remembered
                }) as w_2).a
                val listState = x.B_2.a(composer)
                val closeButton: ButtonModel
                if (isCompactLayout(composer)) {
                    composer.S(-467527135)
                    closeButton = CompactButtonModel(u0_2.e0(2131951710, composer), 2131231224, true)
                    composer.q(false)
                } else {
                    composer.S(-467382613)
                    closeButton = RegularButtonModel(u0_2.e0(2131951710, composer), 2131231224, true)
                    composer.q(false)
                }
                // (dirty shr 9) and 0xe moves onDismiss from slot 3 to slot 0.
                Ra.r_2.e(
                    onDismiss,
                    null,
                    O.b_2.c(
                        1720090430,
                        MetadataDialogContent(base, listState, metadata, coroutineScope, closeButton, onDismiss, assetTitle),
                        composer
                    ),
                    composer,
                    ((dirty shr 9) and 0xe) or 0x180,
                    2
                )
                resolvedModifier = base
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showMetadataDialog(assetTitle, metadata, resolvedModifier, onDismiss, restartComposer, changed or 1)
                }
            }
        }

        /**
         * An empty asset list shows a centred text instead of SwimlaneContent.
         */
        @JvmStatic
        fun showSwimlane(
            swimlane: Swimlane,
            contentPadding: Y_2,
            onClick: (Any?, Any?, Any?) -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.U(1049402461)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(swimlane) else composer.h(swimlane)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(contentPadding)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.h(onClick)) 256 else 128
            }
            if ((dirty and 0x93) == 146 && composer.z()) {
                composer.N()
            } else if (swimlane.assets.isEmpty()) {
                composer.S(1311308129)
                val center = androidx.compose.ui.a_2.g
                composer.T(733328855)
                val base = i_2.a
                val boxPolicy = androidx.compose.foundation.layout.k.c(center, false, composer)
                composer.T(-1323940314)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val nodeFactory = m0.i_2.b
                val boxContent = Z_2.i(base)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, boxPolicy, m0.i_2.e)
                androidx.compose.runtime.d_2.R(composer, boxLocals, m0.i_2.d)
                val setKeyHash = m0.i_2.f
                if (composer.O_3 || composer.I() != boxKeyHash) {
                    s.m_2.i(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)
                val emptyText = u0_2.e0(2131952382, composer)
                composer.S(-1056156758)
                val typography = composer.k(LocalAppTypography) as AppTypography
                composer.q(false)
                o2.b(
                    emptyText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    typography.bodyLarge, composer, 0, 0, 65534
                )
                s.m_2.j(composer, false, true, false, false)
                composer.q(false)
            } else {
                composer.S(1311566638)
                val swimlaneDirty = dirty and 0xe
                // shl 6 moves contentPadding from slot 1 to slot 3 and onClick from slot 2 to slot
                // 4, matching SwimlaneContent. swimlane stays in slot 0.
                val shifted = dirty shl 6
                SwimlaneContent(
                    swimlane,
                    null,
                    false,
                    contentPadding,
                    onClick,
                    composer,
                    swimlaneDirty or (shifted and 0x1c00) or (shifted and 0xe000),
                    6
                )
                composer.q(false)
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showSwimlane(swimlane, contentPadding, onClick, restartComposer, changed or 1)
                }
            }
        }

        /**
         * defaults bits are 2 for modifier, 4 for icon, 8 for checked, 0x10 for subtitle and 0x20
         * for textStyle. Defaulted parameters become i_2.a, null, null, null and typography.button
         * respectively.
         */
        @JvmStatic
        fun showSelectableRow(
            text: String,
            modifier: l,
            icon: Int?,
            checked: Boolean?,
            subtitle: String?,
            textStyle: x_2,
            onClick: () -> Unit,
            composer: o_2,
            changed: Int,
            defaults: Int
        ) {
            composer.U(-1399616680)
            var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(modifier)) 32 else 16
            }
            val iconDefault = defaults and 4
            var resolvedIcon = icon
            if (iconDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.f(icon)) 256 else 128
            }
            val checkedDefault = defaults and 8
            var resolvedChecked = checked
            if (checkedDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.f(checked)) 2048 else 1024
            }
            val subtitleDefault = defaults and 0x10
            var resolvedSubtitle = subtitle
            if (subtitleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.f(subtitle)) 16384 else 8192
            }
            var resolvedStyle = textStyle
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if ((defaults and 0x20) == 0 && composer.f(textStyle)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (composer.h(onClick)) 1048576 else 524288
            }
            if ((0x92493 and dirty) == 599186 && composer.z()) {
                composer.N()
            } else {
                composer.P()
                val base = i_2.a
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.N()
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                    resolvedStyle = textStyle
                } else {
                    if (modifierDefault != 0) {
                        resolvedModifier = base
                    }
                    if (iconDefault != 0) {
                        resolvedIcon = null
                    }
                    if (checkedDefault != 0) {
                        resolvedChecked = null
                    }
                    if (subtitleDefault != 0) {
                        resolvedSubtitle = null
                    }
                    if ((defaults and 0x20) != 0) {
                        composer.S(-1056156758)
                        val typography = composer.k(LocalAppTypography) as AppTypography
                        composer.q(false)
                        resolvedStyle = typography.button
                        // When the default style is used, the textStyle slot is cleared so the
                        // caller's value is not treated as known.
                        dirty = dirty and 0x70000.inv()
                    } else {
                        resolvedStyle = textStyle
                    }
                }
                composer.r()

                composer.S(-2047312902)
                val remembered = composer.I()
                val interactionSource = (if (remembered == androidx.compose.runtime.k.a) {
                    A0.l.t(composer)
                } else {
                    remembered
                }) as w.l
                composer.q(false)
                val pressedState = b6.b_2.o(interactionSource, composer, 6)
                val hoveredState = com.google.common.util.concurrent.s_2.t(interactionSource, composer, 6)
                val focusedState = D9.o_2.r(interactionSource, composer, 6)
                // Only the hover and focus states feed the scale; the pressed state drives the
                // colors below.
                val scaleState = animateInteractionScale(
                    false,
                    hoveredState.getValue() as Boolean,
                    focusedState.getValue() as Boolean,
                    composer,
                    1
                )

                val targetBackground: Long
                if (pressedState.getValue() as Boolean) {
                    composer.S(-2047299932)
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    targetBackground = colors.primary
                } else {
                    composer.S(-2047298687)
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    targetBackground = colors.buttonBackground
                }
                composer.q(false)
                val backgroundState = u.g_2.a(targetBackground, null, "background", composer, 384, 10)

                val targetForeground: Long
                if (pressedState.getValue() as Boolean) {
                    composer.S(-2047294234)
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    targetForeground = colors.onPrimary
                } else {
                    composer.S(-2047292924)
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    targetForeground = colors.primary
                }
                composer.q(false)
                val foregroundState = u.g_2.a(targetForeground, null, "foreground", composer, 384, 10)

                val columnArrangement = g_2.d
                composer.T(-483455358)
                val columnPolicy = androidx.compose.foundation.layout.s_2.a(
                    columnArrangement,
                    androidx.compose.ui.a_2.L,
                    composer
                )
                composer.T(-1323940314)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val nodeFactory = m0.i_2.b
                val columnContent = Z_2.i(resolvedModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                val setMeasurePolicy = m0.i_2.e
                androidx.compose.runtime.d_2.R(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = m0.i_2.d
                androidx.compose.runtime.d_2.R(composer, columnLocals, setLocalMap)
                val setKeyHash = m0.i_2.f
                if (composer.O_3 || composer.I() != columnKeyHash) {
                    s.m_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                s.m_2.h(0, columnContent, A0_2(composer), composer, 2058660585)

                // The row height is 40 on compact layouts and 48 otherwise, before the interaction
                // scale is applied.
                val sizedModifier = g0_2.d(base, if (isCompactLayout(composer)) 40f else 48f)
                val scale = (scaleState.getValue() as Number).toFloat()
                val clickableModifier = androidx.compose.foundation.m_2.g(
                    androidx.compose.foundation.m_2.d(
                        F3.f_2.Z(sizedModifier, scale, scale),
                        (backgroundState.getValue() as Y.s_2).a,
                        B.e_2.a(appDimens(composer).cornerRadius)
                    ),
                    interactionSource,
                    null,
                    false,
                    null,
                    onClick,
                    28
                )
                val rowModifier = g0_2.c(N_2.u(clickableModifier, appDimens(composer).spacing.large, 0.0f, 2), 1.0f)
                val rowArrangement = g_2.f
                val verticalCenter = androidx.compose.ui.a_2.K
                composer.T(693286680)
                val rowPolicy = e0_2.a(rowArrangement, verticalCenter, composer)
                composer.T(-1323940314)
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowContent = Z_2.i(rowModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, rowLocals, setLocalMap)
                if (composer.O_3 || composer.I() != rowKeyHash) {
                    s.m_2.i(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                s.m_2.h(0, rowContent, A0_2(composer), composer, 2058660585)

                o2.b(
                    text, null, (foregroundState.getValue() as Y.s_2).a, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, resolvedStyle, composer, dirty and 0xe, (dirty shl 3) and 0x380000, 65530
                )
                composer.S(439284696)
                if (resolvedIcon != null) {
                    val painter = nc.d_2.C(resolvedIcon, composer)
                    val tint = (foregroundState.getValue() as Y.s_2).a
                    r0_2.a(painter, null, g0_2.j(base, 24f), tint, composer, 432, 0)
                }
                composer.q(false)
                // An icon takes precedence: the checked indicator appears only when checked is
                // non-null and icon is null.
                val indicatorValue: Boolean? = if (resolvedChecked != null && resolvedIcon == null) {
                    resolvedChecked
                } else {
                    null
                }
                composer.S(439294487)
                if (indicatorValue != null) {
                    SelectionIndicator(indicatorValue, null, null, composer, 48)
                }
                s.m_2.j(composer, false, false, true, false)
                composer.q(false)

                composer.S(2088628300)
                if (resolvedSubtitle != null) {
                    val subtitleModifier = g0_2.c(N_2.v(base, 0.0f, Spacing.small, 0.0f, 0.0f, 13), 1.0f)
                    composer.T(693286680)
                    val subtitlePolicy = e0_2.a(g_2.a, androidx.compose.ui.a_2.J, composer)
                    composer.T(-1323940314)
                    val subtitleKeyHash = composer.P
                    val subtitleLocals = composer.m()
                    val subtitleContent = Z_2.i(subtitleModifier)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.f0()
                    }
                    androidx.compose.runtime.d_2.R(composer, subtitlePolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.R(composer, subtitleLocals, setLocalMap)
                    if (composer.O_3 || composer.I() != subtitleKeyHash) {
                        s.m_2.i(subtitleKeyHash, composer, subtitleKeyHash, setKeyHash)
                    }
                    s.m_2.h(0, subtitleContent, A0_2(composer), composer, 2058660585)
                    o2.b(
                        resolvedSubtitle, null, appColors(composer).secondary, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, appTypography(composer).labelLarge, composer, 0, 0, 65530
                    )
                    s.m_2.j(composer, false, true, false, false)
                }
                s.m_2.j(composer, false, false, true, false)
                composer.q(false)
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showSelectableRow(
                        text,
                        resolvedModifier,
                        resolvedIcon,
                        resolvedChecked,
                        resolvedSubtitle,
                        resolvedStyle,
                        onClick,
                        restartComposer,
                        changed or 1,
                        defaults
                    )
                }
            }
        }

        /**
         * A dialog with a title, a message and buttons. onDismiss is forwarded from slot 5 as slot
         * 0 through shr 15.
         */
        @JvmStatic
        fun showMessageDialog(
            title: String,
            message: String,
            modifier: l,
            buttons: (o_2, Int) -> Unit,
            secondaryContent: ((o_2, Int) -> Unit)?,
            onDismiss: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.U(-481951012)
            var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(message)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.f(modifier)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.h(buttons)) 2048 else 1024
            }
            // The secondaryContent slot is always marked, so that argument is never compared.
            dirty = dirty or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (composer.h(onDismiss)) 131072 else 65536
            }
            val resolvedSecondary: ((o_2, Int) -> Unit)?
            if ((0x12493 and dirty) == 74898 && composer.z()) {
                composer.N()
                resolvedSecondary = secondaryContent
            } else {
                Ra.r_2.e(
                    onDismiss,
                    null,
                    O.b_2.c(126879205, MessageDialogContent(modifier, title, message, buttons, null, onDismiss), composer),
                    composer,
                    ((dirty shr 15) and 0xe) or 0x180,
                    2
                )
                resolvedSecondary = null
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showMessageDialog(
                        title,
                        message,
                        modifier,
                        buttons,
                        resolvedSecondary,
                        onDismiss,
                        restartComposer,
                        changed or 1
                    )
                }
            }
        }

        /**
         * A scrollbar drawn on a canvas. Its color targets resolvedColor while visible is true and
         * the surface color otherwise, using the keyframes from ScrollbarFadeSpec.
         */
        @JvmStatic
        fun showScrollbar(state: Q7.H_2, modifier: l, color: Long, thickness: Float, composer: o_2, changed: Int) {
            composer.U(1463451290)
            val stateDirty = if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed
            val dirty = (if ((changed and 0x180) == 0) stateDirty or 0xb0 else stateDirty or 0x30) or 0xc00
            val resolvedModifier: l
            var resolvedColor = color
            var resolvedThickness = thickness
            if ((dirty and 0x493) == 1170 && composer.z()) {
                composer.N()
                resolvedModifier = modifier
            } else {
                composer.P()
                val resolvedDirty: Int
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.N()
                    resolvedModifier = modifier
                    resolvedDirty = dirty and 0x380.inv()
                } else {
                    resolvedModifier = i_2.a
                    composer.S(-437290076)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.q(false)
                    resolvedColor = colors.accent
                    resolvedDirty = dirty and 0x380.inv()
                    // Outside a restart, the defaults are thickness 3 and the accent color.
                    resolvedThickness = 3f
                }
                composer.r()

                composer.S(-2049755529)
                // Both ScrollbarMetric states are created once and remembered without keys.
                var rememberedMetric = composer.I()
                val empty = androidx.compose.runtime.k.a
                if (rememberedMetric == empty) {
                    rememberedMetric = androidx.compose.runtime.d_2.D(ScrollbarMetric(state, 1))
                    composer.c0(rememberedMetric)
                }
                val scrollMetric = rememberedMetric as S0_2
                var rememberedProgress = A0.l.i(-2049751481, composer, false)
                if (rememberedProgress == empty) {
                    rememberedProgress = androidx.compose.runtime.d_2.D(ScrollbarMetric(state, 2))
                    composer.c0(rememberedProgress)
                }
                val scrollProgress = rememberedProgress as S0_2
                composer.q(false)
                val progress = (scrollProgress.getValue() as Number).toFloat()

                composer.S(1627577756)
                composer.S(-437290076)
                val colors = composer.k(LocalAppColors) as AppColors
                composer.q(false)
                val idleColor = colors.surface
                composer.S(-522548283)
                var rememberedJob = composer.I()
                val policy = S_2.r
                if (rememberedJob == empty) {
                    rememberedJob = androidx.compose.runtime.d_2.K(C_2.c(), policy)
                    composer.c0(rememberedJob)
                }
                val fadeJob = rememberedJob as androidx.compose.runtime.Y_2
                composer.q(false)
                val rememberedScope = composer.I()
                val coroutineScope = ((if (rememberedScope == empty) {
                    A0.l.f(androidx.compose.runtime.d_2.z(composer), composer)
                } else {
                    rememberedScope
                }) as w_2).a
                composer.S(-522545115)
                var rememberedVisible = composer.I()
                if (rememberedVisible == empty) {
                    rememberedVisible = androidx.compose.runtime.d_2.K(java.lang.Boolean.FALSE, policy)
                    composer.c0(rememberedVisible)
                }
                val visible = rememberedVisible as androidx.compose.runtime.Y_2
                composer.q(false)
                // The current progress value is the key that fadeEffect is passed with.
                val progressKey: Float = progress
                composer.S(-522542803)
                val scopeChanged = composer.h(coroutineScope)
                var rememberedEffect = composer.I()
                if (scopeChanged || rememberedEffect == empty) {
                    rememberedEffect = ScrollbarFadeEffect(coroutineScope, visible, fadeJob, null)
                    composer.c0(rememberedEffect)
                }
                val fadeEffect = rememberedEffect as (Any?, Any?) -> Any?
                composer.q(false)
                androidx.compose.runtime.d_2.e(composer, progressKey, fadeEffect)
                val targetColor = if (visible.getValue() as Boolean) resolvedColor else idleColor
                composer.S(-522530277)
                val colorsChanged = composer.e(resolvedColor) or composer.e(idleColor)
                var rememberedSpec = composer.I()
                if (colorsChanged || rememberedSpec == empty) {
                    rememberedSpec = ScrollbarFadeSpec(resolvedColor, idleColor, visible)
                    composer.c0(rememberedSpec)
                }
                val specBuilder = rememberedSpec as (androidx.compose.animation.core.N_2) -> Unit
                composer.q(false)
                val keyframes = androidx.compose.animation.core.N_2()
                specBuilder.invoke(keyframes)
                val fadeColor = u.g_2.a(targetColor, O_2(keyframes), "scrollbar fade", composer, 384, 8)
                composer.q(false)

                val canvasModifier = N_2.v(resolvedModifier.e(g0_2.c), 0.0f, 0.0f, 4f, 0.0f, 11)
                composer.S(-2049744255)
                // The draw lambda is rebuilt when the thickness slot reads 4 (2048) or when
                // fadeColor changes.
                val drawChanged = ((resolvedDirty and 0x1c00) == 2048) or composer.f(fadeColor)
                var rememberedDraw = composer.I()
                if (drawChanged || rememberedDraw == empty) {
                    rememberedDraw = ScrollbarDrawer(resolvedThickness, scrollMetric, scrollProgress, fadeColor)
                    composer.c0(rememberedDraw)
                }
                val onDraw = rememberedDraw as (Any?) -> Unit
                composer.q(false)
                androidx.compose.foundation.m_2.a(canvasModifier, onDraw, composer, 0)
            }

            val recomposeScope = composer.s()
            if (recomposeScope != null) {
                recomposeScope.d = { restartComposer: o_2, _: Int ->
                    showScrollbar(state, resolvedModifier, resolvedColor, resolvedThickness, restartComposer, changed or 1)
                }
            }
        }

        /**
         * Valid indices run from 0 until size, so an empty list rejects every index.
         */
        @JvmStatic
        fun checkIndexBounds(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    "Index $index is out of bounds. The list has $size elements."
                )
            }
        }

        /**
         * The range is half-open: toIndex may equal size, and fromIndex == toIndex is a valid
         * empty range. Order is checked first, so (5, 3) on a two-element list throws
         * IllegalArgumentException rather than IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex)."
                )
            } else if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            } else if (toIndex > size) {
                throw IndexOutOfBoundsException(
                    "toIndex ($toIndex) is more than than the list size ($size)"
                )
            }
        }

        /**
         * Resolution order: an uninitialised app gives false. A stored export_to_big_query
         * preference wins next. Then comes the manifest meta-data flag. Otherwise the result is
         * false, including when the package lookup fails.
         */
        @JvmStatic
        fun isDeliveryMetricsEnabled(): Boolean {
            try {
                b6.f_2.c()
            } catch (e: IllegalStateException) {
                Log.i(
                    "FirebaseMessaging",
                    "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query"
                )
                return false
            }
            val firebaseApp = b6.f_2.c()
            firebaseApp.a()
            val context = firebaseApp.a
            val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
            if (sharedPreferences.contains("export_to_big_query")) {
                return sharedPreferences.getBoolean("export_to_big_query", false)
            }
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA; without it, metaData would not be
                    // filled in.
                    val applicationInfo = packageManager.getApplicationInfo(context.packageName, 128)
                    if (applicationInfo != null && applicationInfo.metaData != null &&
                        applicationInfo.metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")
                    ) {
                        return applicationInfo.metaData.getBoolean(
                            "delivery_metrics_exported_to_big_query_enabled",
                            false
                        )
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return false
        }

        @JvmStatic
        fun intsEqual(first: Int, second: Int): Boolean = first == second
    }

    abstract fun onItemMoved(p0: M0.f_2, p1: M0.f_2)
    abstract fun onThreadEvent(p0: M0.f_2, p1: Thread)
    abstract fun canMergeChange(p0: M0.g_2, p1: M0.c_2, p2: M0.c_2): Boolean
    abstract fun canReplaceValue(p0: M0.g_2, p1: Any?, p2: Any?): Boolean
    abstract fun canSplitRange(p0: M0.g_2, p1: M0.f_2, p2: M0.f_2): Boolean
}
