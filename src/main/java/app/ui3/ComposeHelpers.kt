package app.ui3

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.compose.animation.core.e_2
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.material.o2
import androidx.compose.material.r0_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.l
import buttons.IconButtonModel
import buttons.TextButtonModel
import callbacks.ReviewListener
import cards.VariantCards
import clicks.SeasonClick
import com.google.android.play.core.review.ReviewException
import common.Buttons
import detail.CapturedCallback
import detail.DialogContent
import detail.SelectorRestart
import detail.StateAction
import detail.TextRestart
import detail.VariantClick
import device.DeviceType
import dialogs.DialogParts
import dialogs.Dialogs
import dimens.Spacing
import F8.V_2
import j3.W_2
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import layout.Z_2
import keyart.KeyArtRestart
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.types.G_2
import kotlin.reflect.jvm.internal.impl.types.I_2
import kotlin.reflect.jvm.internal.impl.types.Q_2
import kotlin.reflect.jvm.internal.impl.types.U_2
import kotlin.reflect.jvm.internal.impl.types.x_2
import kotlin.reflect.jvm.internal.impl.types.z_2
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.Season
import app.compose3.u0_2
import season.SeasonCardRestart
import shared.FragmentSupplier
import spacer.SpacerSize
import spacing.Spacers
import state.StateEntry
import state.StateHolder
import theme.AppColors
import theme.AppDimensions
import theme.AppTypography
import theme.ColorsLocal
import theme.DimensionsLocal
import theme.TypographyLocal
import widgets.CardListRestart
import widgets.ComposableRestart
import widgets.IndexedAction
import widgets.SeasonListContent

abstract class ComposeHelpers {

    abstract fun listenersOf(future: com.google.common.util.concurrent.o_2?): com.google.common.util.concurrent.c_2?

    abstract fun waitersOf(future: com.google.common.util.concurrent.o_2?): com.google.common.util.concurrent.n_2?

    abstract fun describe(): String?

    abstract fun setNext(waiter: com.google.common.util.concurrent.n_2?, next: com.google.common.util.concurrent.n_2?)

    abstract fun setThread(waiter: com.google.common.util.concurrent.n_2?, thread: Thread?)

    abstract fun compareAndSetListeners(
        future: com.google.common.util.concurrent.o_2?,
        expected: com.google.common.util.concurrent.c_2?,
        update: com.google.common.util.concurrent.c_2?
    ): Boolean

    abstract fun compareAndSetValue(future: com.google.common.util.concurrent.o_2?, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(
        future: com.google.common.util.concurrent.o_2?,
        expected: com.google.common.util.concurrent.n_2?,
        update: com.google.common.util.concurrent.n_2?
    ): Boolean

    companion object {

        /**
         * Ids at or below 0xFFFFFF carry no package byte, so they are shown as decimal, for
         * example 0x123456 as "1193046". Negative ids also fall here. Failed lookups fall back to
         * the same decimal text.
         */
        @JvmStatic fun resourceIdToName(context: Context, resId: Int): String = if (resId <= 0xFFFFFF) resId.toString() else try { context.resources.getResourceName(resId) } catch (e: Resources.NotFoundException) { resId.toString() }

        @JvmStatic fun getParcelableCompat(key: String?, bundle: Bundle): Any? {
            // From API 34 the lookup is delegated. Below that, the untyped read is kept only if it
            // is a g.a_2, so a missing or mismatched value yields null.
            if (Build.VERSION.SDK_INT >= 34) {
                return f1.b_2.a(key, bundle)
            }
            val parcelable: Parcelable? = bundle.getParcelable(key)
            return if (!g.a_2::class.java.isInstance(parcelable)) null else parcelable
        }

        @JvmStatic fun evaluate(property: t9.l, p: x8.v): Any? = property.e()

        @JvmStatic fun observeState(fragment: androidx.fragment.app.v) {
            val ownerProducer = FragmentSupplier(4, fragment)
            // The lazy is read on the next line, so it is evaluated at once on this thread. NONE
            // skips locking for that single read.
            val holder = lazy(LazyThreadSafetyMode.NONE, e_2(fragment, 25, ownerProducer))
            val entry = (holder.value as StateHolder).latest.d() as StateEntry?
            if (entry != null) {
                (holder.value as StateHolder).handle(entry, CapturedCallback(fragment, entry, holder, 7))
            }
        }

        // Finds the font's metadata table and reads the emoji metadata list stored in it.
        @JvmStatic
        @Throws(IOException::class)
        fun readEmojiMetadata(byteBuffer: MappedByteBuffer): androidx.emoji2.text.flatbuffer.b_2 {
            // duplicate() gets its own position and byte order over the same content, so the moves
            // and the order switch below leave the caller's buffer where it was.
            var duplicate = byteBuffer.duplicate()
            // The font's table directory is big-endian. The first 4 bytes are skipped before the
            // unsigned 16-bit table count is read.
            duplicate.order(ByteOrder.BIG_ENDIAN)
            (duplicate as Buffer).position(duplicate.position() + 4)
            val short = duplicate.getShort().toInt() and 0xFFFF
            // A count above 100 is rejected, which keeps a corrupt header from driving the record
            // loop far past the real directory.
            if (short > 100) throw IOException("Cannot read metadata.")
            (duplicate as Buffer).position(duplicate.position() + 6)
            var j = -1L
            // Each directory record is 16 bytes: tag, 4 skipped bytes, an unsigned 32-bit offset,
            // and 4 more skipped bytes. All four fields are consumed on every pass, so the next
            // record starts aligned.
            for (i in 0 until short) {
                val tag = duplicate.getInt()
                (duplicate as Buffer).position(duplicate.position() + 4)
                j = duplicate.getInt().toLong() and 0xFFFFFFFFL
                (duplicate as Buffer).position(duplicate.position() + 4)
                // j is cleared again whenever the tag differs. After the loop, j holds an offset
                // only if the matching record was found, and -1 means no such table.
                if (1835365473 == tag) break else j = -1L
            }

            // Moving by (j - position) lands exactly on j. Offsets are measured from the buffer's
            // start and cut to Int, so a table past 2 GiB cannot be reached.
            if (j != -1L) {
                (duplicate as Buffer).position(duplicate.position() + (j - duplicate.position()).toInt())
                (duplicate as Buffer).position(duplicate.position() + 12)
                val int = duplicate.getInt().toLong() and 0xFFFFFFFFL
                // Each list entry is 12 bytes: tag, unsigned offset and a third int. The third int
                // is read only to stay aligned.
                for (i2 in 0 until int) {
                    val tag = duplicate.getInt()
                    val j2 = duplicate.getInt().toLong() and 0xFFFFFFFFL
                    duplicate.getInt()
                    // Either of these two tags is accepted. The first match wins, and later
                    // entries are not looked at.
                    if (1164798569 == tag || 1701669481 == tag) {
                        (duplicate as Buffer).position((j2 + j).toInt())
                        val metadataList = androidx.emoji2.text.flatbuffer.b_2()
                        // The flatbuffer payload is little-endian, unlike the directory around it.
                        // The order must be switched before any int is read from it.
                        duplicate.order(ByteOrder.LITTLE_ENDIAN)
                        // The first int is the root offset, counted from its own position. For
                        // example, position 4160 holding 24 puts the root table at 4184.
                        val int2 = duplicate.getInt(duplicate.position()) + duplicate.position()
                        metadataList.d = duplicate
                        metadataList.a = int2
                        // The root table stores a signed distance back to its vtable. For example,
                        // 4184 holding 10 puts the vtable at 4174.
                        metadataList.b = int2 - duplicate.getInt(int2)
                        // The vtable's first short is its size in bytes. It is kept so later field
                        // lookups can check an index against it.
                        metadataList.c = metadataList.d.getShort(metadataList.b).toInt()
                        return metadataList
                    }
                }
                // Reached when the table exists but none of its entries carries either accepted
                // tag.
                throw IOException("Cannot read metadata.")
            }
            // Reached when no directory record matched, including when the table count is zero.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIntArray(input: InputStream): Z8.a_2 {
            val dataInputStream = DataInputStream(input)
            // The stream gives a big-endian count followed by that many ints. For example, 2, 7, 9
            // gives [7, 9]. A count of zero or below yields an empty array, and a short stream
            // ends in EOFException.
            val values = (1..dataInputStream.readInt()).map { dataInputStream.readInt() }.toIntArray()
            return Z8.a_2(*values)
        }

        @JvmStatic fun isNullableType(type: x_2): Boolean {
            val descriptor = type.s().c()
            // true when the descriptor exists, passes g9.h.b and its k9.d_2.g value differs from
            // C8.p_2.g. Otherwise only a type parameter whose upper bound passes the same test
            // counts.
            if (descriptor == null || !g9.h.b(descriptor) || k9.d_2.g(descriptor as F8.f_2).equals(C8.p_2.g)) {
                val typeParameter = type.s().c() as? V_2
                if (typeParameter == null || !isNullableType(DialogParts.upperBoundOf(typeParameter))) return false
            }

            return true
        }

        @JvmStatic fun resolveThemeAttribute(context: Context, attribute: Int): TypedValue? {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(attribute, value, true)) value else null
        }

        @JvmStatic fun getBooleanThemeAttribute(context: Context, attribute: Int, default: Boolean): Boolean {
            val value = resolveThemeAttribute(context, attribute)
            // Only a boolean-typed value is read. An attribute that resolves to any other type
            // still returns default.
            return if (value?.type == TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else default
        }

        /**
         * Every field holding its unset marker (null, Int.MIN_VALUE, zero, the unspecified color,
         * or a value Gb.k.J accepts) is replaced by a fixed default, so the result carries no
         * unset fields.
         */
        @JvmStatic fun mergeTextStyle(style: u0.x_2, layoutDirection: H0.l): u0.x_2 {
            val spanStyle = style.a
            var foreground: F0.n_2 = spanStyle.a
            val unspecifiedForeground = F0.m_2.a
            if (foreground == unspecifiedForeground) {
                val defaultColor = u0.t_2.d
                foreground = if (defaultColor != Y.s_2.g) F0.c_2(defaultColor) else unspecifiedForeground
            }
            val fontSize = if (Gb.k.J(spanStyle.b)) u0.t_2.a else spanStyle.b
            val fontWeight = spanStyle.c ?: z0.y_2.r
            val fontStyle = z0.u_2(spanStyle.d?.a ?: 0)
            val fontSynthesis = z0.v(spanStyle.e?.a ?: 1)
            val fontFamily = spanStyle.f ?: z0.n_2.a
            val featureSettings = spanStyle.g ?: ""
            val letterSpacing = if (Gb.k.J(spanStyle.h)) u0.t_2.b else spanStyle.h
            val baselineShift = F0.a_2(spanStyle.i?.a ?: 0.0f)
            val geometricTransform = spanStyle.j ?: F0.o_2.c
            val localeList = spanStyle.k_2 ?: B0.c_2.a.F()
            val background = if (spanStyle.l_2 == Y.s_2.g) u0.t_2.c else spanStyle.l_2
            val decoration = spanStyle.m ?: F0.j_2.b
            val shadow = spanStyle.n ?: Y.P_2.d
            val drawStyle = spanStyle.p ?: a0.g_2.a
            val resolvedSpanStyle = u0.s_2(
                foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings,
                letterSpacing, baselineShift, geometricTransform, localeList, background, decoration, shadow,
                spanStyle.o, drawStyle
            )

            val paragraphStyle = style.b
            val textAlign = if (F0.i_2.a(paragraphStyle.a, Int.MIN_VALUE)) 5 else paragraphStyle.a
            var direction = 5
            val textDirection = paragraphStyle.b
            // Direction 3 becomes 4 under Ltr and keeps 5 under Rtl. An unset direction becomes 1
            // or 2 by layout direction. Any other value passes through.
            if (F0.k.a(textDirection, 3)) {
                when (layoutDirection) {
                    H0.l.Ltr -> direction = 4
                    H0.l.Rtl -> {}
                }
            } else if (F0.k.a(textDirection, Int.MIN_VALUE)) {
                direction = when (layoutDirection) {
                    H0.l.Ltr -> 1
                    H0.l.Rtl -> 2
                }
            } else {
                direction = textDirection
            }
            val lineHeight = if (Gb.k.J(paragraphStyle.c)) u0.n_2.a else paragraphStyle.c
            val indent = paragraphStyle.d ?: F0.p_2.c
            // A line break of 0 counts as unset here, unlike the other fields, which use
            // Int.MIN_VALUE.
            val lineBreak = if (paragraphStyle.g == 0) F0.e_2.b else paragraphStyle.g
            val hyphens = if (F0.d_2.a(paragraphStyle.h, Int.MIN_VALUE)) 1 else paragraphStyle.h
            val motion = paragraphStyle.i ?: F0.q_2.c
            val resolvedParagraphStyle = u0.m_2(
                textAlign, direction, lineHeight, indent, paragraphStyle.e, paragraphStyle.f, lineBreak, hyphens, motion
            )
            return u0.x_2(resolvedSpanStyle, resolvedParagraphStyle, style.c)
        }

        @JvmStatic fun mergeSelections(parentSelection: N2.g_2?, selectionsArray: Array<String>?, selections: Map<String, N2.g_2>?): N2.g_2? {
             // Without a parent, a null or empty array gives null, and a single name returns the
             // map's own entry rather than a new object.
             if (parentSelection == null) {
                if (selectionsArray == null) {
                    return null
                }

                if (selectionsArray.size == 1) {
                    return selections!![selectionsArray[0]]
                } else if (selectionsArray.size > 1) {
                    val merged = N2.g_2()
                    for (selection in selectionsArray) {
                        // A non-empty array with a null map throws NullPointerException. A name
                        // missing from the map passes null to a.
                        merged.a(selections!![selection])
                    }
                    return merged
                }
            } else {
                // With a parent, the named selections are merged into it in place and it is
                // returned. A null or empty array returns it untouched.
                if (selectionsArray != null && selectionsArray.size == 1) {
                    parentSelection.a(selections!![selectionsArray[0]])
                    return parentSelection
                } else if (selectionsArray != null && selectionsArray.size > 1) {
                    for (selection in selectionsArray) {
                        parentSelection.a(selections!![selection])
                    }
                    return parentSelection
                }
            }
            return parentSelection
        }

        @JvmStatic fun requireThemeAttribute(attribute: Int, context: Context, caller: String?): TypedValue {
            // The message names the attribute through getResourceName, which throws
            // NotFoundException itself for an unknown id.
            return resolveThemeAttribute(context, attribute)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        caller,
                        context.resources.getResourceName(attribute)
                    )
                )
        }

        @JvmStatic fun hasMediaOutputSettings(context: Context): Boolean {
            // NEW_TASK is needed because the context may not be an Activity.
            val intent = Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setAction("com.android.settings.panel.action.MEDIA_OUTPUT")
                .putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.packageName)

            val activities = context.packageManager.queryIntentActivities(intent, 0)

            // Despite the query-like name, the first match launches the panel and returns true.
            // Only activities from system or updated system apps qualify, and entries without
            // application info are skipped.
            for (it in activities) {
                if ((it.activityInfo?.applicationInfo?.flags?.and(ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) ?: continue) != 0) {
                    context.startActivity(intent)
                    return true
                }
            }

            return false
        }

        @JvmStatic fun requestInAppReview(activity: androidx.fragment.app.A_2) {
            val applicationContext = activity.applicationContext
            // The application context is used so the review flow keeps no reference to the
            // activity's own context.
            val context = applicationContext.applicationContext ?: applicationContext
            val args = arrayOfNulls<Any>(1)
            val reviewService = T5.f_2(context)
            val manager = F3.r_2()
            manager.b = Handler(Looper.getMainLooper())
            manager.a = reviewService
            val service = manager.a as T5.f_2
            args[0] = service.b
            val logger = T5.f_2.c
            logger.k("requestInAppReview (%s)", *args)
            val connection = service.a
            val task: t5.n_2
            // Without a connection, an error is logged only when "PlayCore" is loggable at level 6
            // (ERROR). The task then fails with ReviewException(-1), so the listener below runs on
            // both paths.
            if (connection == null) {
                val noArgs = arrayOfNulls<Any>(0)
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", P6.v.m(logger.b, "Play Store app is either not installed or not the official version", *noArgs))
                }
                task = eb.a_2.K(ReviewException(-1))
            } else {
                val source = t5.h()
                val callback = T5.d_2(service, source, source)
                val request = U5.h(connection, source, source, callback)
                // The request runs on the connection's own handler. The listener attaches to the
                // same task that the request completes.
                connection.a().post(request)
                task = source.a
            }
            task.j(ReviewListener(manager, 0, activity))
        }

        /**
         * Only 0, 1 and 2 have names. Any other value is reported as "Invalid(value=n)".
         */
        @JvmStatic fun describeSyncMode(mode: Int): String = when {
            isSameInt(mode, 0) -> "Blocking"
            isSameInt(
                mode,
                1
            ) -> "Optional"
            isSameInt(mode, 2) -> "Async"
            else -> "Invalid(value=$mode)"
        }

        /**
         * Arguments are zipped with parameters, so any extra entries in the longer list are
         * dropped.
         */
        @JvmStatic fun substituteArguments(u: U_2): U_2 = if (u is kotlin.reflect.jvm.internal.impl.types.u_2) {
            kotlin.reflect.jvm.internal.impl.types.u_2(
                u.b,
                (u.c zip u.b)
                    .map { (argument, parameter) -> captureTypeProjection(argument, parameter) }
                    .toTypedArray(),
                true
            )
        } else {
            h9.d_2(u, true)
        }

        @JvmStatic fun DetailViewCloseButton(changed: Int, composer: o_2, modifier: l, onClick: q8.a_2) {
            composer.U(343626100)
            // changed holds 3 bits per parameter after a force bit at bit 0: modifier uses 0xe and
            // onClick uses 0x70. A slot left at 0 by the caller is filled from the composer's own
            // comparison, with 4 or 32 meaning different and 2 or 16 meaning same.
            val dirty = if ((changed and 6) == 0) ((if (composer.f(modifier)) 4 else 2) or changed) else changed
            val withOnClick = if ((changed and 0x30) == 0) (dirty or (if (composer.h(onClick)) 32 else 16)) else dirty
            // 0x13 covers the force bit and the low bit of each slot. Only 18 (both "same" bits
            // set, force bit clear) lets the body be skipped, and even then only when composer.z()
            // agrees.
            if ((withOnClick and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                val buttonModifier = androidx.compose.foundation.m_2.h(g0_2.j(N_2.s(modifier, 8), 24), false, onClick, 7)
                val alignment = androidx.compose.ui.a_2.g
                composer.T(733328855)
                val measurePolicy = androidx.compose.foundation.layout.k.c(alignment, false, composer)
                composer.T(-1323940314)
                val compositeKey = composer.P
                val locals = composer.m()
                val factory = m0.i_2.b
                val content = Z_2.i(buttonModifier)
                composer.W()
                if (composer.O_3) composer.l(factory) else composer.f0()
                androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
                androidx.compose.runtime.d_2.R(composer, locals, m0.i_2.d)
                val setCompositeKey = m0.i_2.f
                if (composer.O_3 || composer.I() != compositeKey) {
                    s.m_2.i(compositeKey, composer, compositeKey, setCompositeKey)
                }
                s.m_2.h(0, content, A0_2(composer), composer, 2058660585)
                val painter = nc.d_2.C(2131231224, composer)
                val description = u0_2.e0(2131951782, composer)
                composer.S(-437290076)
                val colors = composer.k(ColorsLocal.local) as AppColors
                composer.q(false)
                val tint = colors.iconTint
                r0_2.a(painter, description, app.accessibility.J_2.w(modifier, "DETAIL_VIEW_CLOSE_BUTTON"), tint, composer, 0, 0)
                s.m_2.j(composer, false, true, false, false)
            }
            // The restart records the caller's original changed, not the local dirty bits, so a
            // rerun re-derives every slot from scratch.
            val scope = composer.s()
            if (scope != null) {
                scope.d = ComposableRestart(modifier, onClick, changed, 11)
            }
        }

        @JvmStatic fun ProviderSelectorButton(changed: Int, composer: o_2, modifier: l, onClick: q8.a_2) {
            var currentModifier: l = modifier
            composer.U(-1870999892)
            // "or 6" fills the modifier slot outright, so the modifier is never compared. Only
            // onClick's slot is computed here.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                currentModifier = androidx.compose.ui.i_2.a
                val description = u0_2.e0(2131952440, composer)
                Buttons.textButton(
                    TextButtonModel(description, true),
                    app.accessibility.J_2.w(currentModifier, "TEST_TAG_PROVIDER_SELECTOR_BUTTON"),
                    null,
                    false,
                    onClick,
                    composer,
                    (dirty shl 9) and 0xe000,
                    12
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ComposableRestart(currentModifier, onClick, changed, 1)
            }
        }

        @JvmStatic
        fun ProviderSelectorContent(changed: Int, composer: o_2, modifier: l, onClick: q8.a_2) {
            var currentModifier: l = modifier
            composer.U(1215051326)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                currentModifier = androidx.compose.ui.i_2.a
                // On TV nothing is emitted inside this group. The restart scope is still
                // registered below.
                if (!DeviceType.isTv(composer)) {
                    val rowModifier = g0_2.c(currentModifier, 1.0f)
                    val arrangement = androidx.compose.foundation.layout.g_2.b
                    val alignment = androidx.compose.ui.a_2.K
                    composer.T(693286680)
                    val measurePolicy = e0_2.a(arrangement, alignment, composer)
                    composer.T(-1323940314)
                    val compositeKey = composer.P
                    val locals = composer.m()
                    val factory = m0.i_2.b
                    val content = Z_2.i(rowModifier)
                    composer.W()
                    if (composer.O_3) composer.l(factory) else composer.f0()
                    androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
                    androidx.compose.runtime.d_2.R(composer, locals, m0.i_2.d)
                    val setCompositeKey = m0.i_2.f
                    if (composer.O_3 || composer.I() != compositeKey) {
                        s.m_2.i(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    s.m_2.h(0, content, A0_2(composer), composer, 2058660585)
                    // Masking with 0x7e passes the first two slots without the force bit, because
                    // modifier and onClick sit in the same positions in DetailViewCloseButton.
                    DetailViewCloseButton(dirty and 0x7e, composer, currentModifier, onClick)
                    s.m_2.j(composer, false, true, false, false)
                }
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ComposableRestart(currentModifier, onClick, changed, 10)
            }
        }

        @JvmStatic
        fun ProviderHeader(strId: String, composer: o_2, changed: Int) {
            composer.U(-602527175)
            // Only strId's slot exists here, so the skip test is (bits and 3) == 2: the same bit
            // set and the force bit clear.
            if (((if ((changed and 6) == 0) ((if (composer.f(strId)) 4 else 2) or changed) else changed) and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                val headerText = u0_2.f0(2131952441, arrayOf<Any?>(strId), composer)
                val base = androidx.compose.ui.i_2.a
                composer.S(1664688455)
                val dimensionsLocal = DimensionsLocal.local
                composer.k(dimensionsLocal)
                composer.q(false)
                val columnModifier = N_2.s(base, Spacing.medium)
                composer.S(1664688455)
                composer.k(dimensionsLocal)
                composer.q(false)
                val arrangement = androidx.compose.foundation.layout.g_2.g(Spacing.small)
                composer.T(-483455358)
                val measurePolicy = androidx.compose.foundation.layout.s_2.a(arrangement, androidx.compose.ui.a_2.L, composer)
                composer.T(-1323940314)
                val compositeKey = composer.P
                val locals = composer.m()
                val factory = m0.i_2.b
                val content = Z_2.i(columnModifier)
                composer.W()
                if (composer.O_3) composer.l(factory) else composer.f0()
                androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
                androidx.compose.runtime.d_2.R(composer, locals, m0.i_2.d)
                val setCompositeKey = m0.i_2.f
                if (composer.O_3 || composer.I() != compositeKey) {
                    s.m_2.i(compositeKey, composer, compositeKey, setCompositeKey)
                }
                s.m_2.h(0, content, A0_2(composer), composer, 2058660585)
                ProviderSelectorTitle(headerText, composer, 0)
                composer.q(false)
                composer.q(true)
                composer.q(false)
                composer.q(false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = TextRestart(strId, changed, 1)
            }
        }

        @JvmStatic fun KeyArtOrTitle(
            title: String,
            keyArtUrl: String?,
            scrimColor: F0.i_2?,
            isFilledHeight: Boolean,
            composer: o_2,
            changed: Int
        ) {
            var filled = isFilledHeight
            composer.U(129509141)
            var dirty = if ((changed and 6) == 0) ((if (composer.f(title)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(keyArtUrl)) 32 else 16)
            }
            // "or 0xc00" fills isFilledHeight's slot, so that argument never takes part in change
            // detection.
            dirty = (if ((changed and 0x180) == 0) (dirty or (if (composer.f(scrimColor)) 256 else 128)) else dirty) or 0xc00
            // 0x493 takes the force bit plus the low bit of all four slots. 1170 = 2 + 16 + 128 +
            // 1024, which means every slot reports same.
            if ((dirty and 0x493) == 1170 && composer.z()) {
                composer.N()
            } else {
                if (keyArtUrl != null) {
                    composer.S(-1190687893)
                    val density = composer.k(n0.e0_2.e) as H0.b_2
                    composer.S(1664688455)
                    val dimensions = composer.k(DimensionsLocal.local) as AppDimensions
                    composer.q(false)
                    val height = dimensions.sizes.keyArtHeight
                    composer.S(2039804685)
                    // The cached request URL is rebuilt only when keyArtUrl's slot reports a
                    // change or nothing is stored yet. A new density alone does not rebuild it.
                    val invalid = ((dirty and 0x70) == 32) or ((dirty and 0x1c00) == 2048)
                    var cached = composer.I()
                    if (invalid || cached == androidx.compose.runtime.k.a) {
                        // ask for an image matching the rendered height in pixels
                        cached = StringBuilder(keyArtUrl).append("?height=" + density.F(height)).append("&lossless=true").toString()
                        composer.c0(cached)
                    }
                    val requestKeyArtUrl = cached as String
                    composer.q(false)

                    Vc.b_2.a.c("KeyArt link: $requestKeyArtUrl")
                    L3.u_2.b(
                        requestKeyArtUrl,
                        title,
                        g0_2.d(androidx.compose.ui.i_2.a, height),
                        null,
                        null,
                        null,
                        composer,
                        (dirty shl 3) and 0x70,
                        4088
                    )
                    Spacers.vertical(SpacerSize.Small, composer, 6)
                    composer.q(false)
                } else {
                    composer.S(-1190104039)
                    composer.S(-1056156758)
                    val typography = composer.k(TypographyLocal.local) as AppTypography
                    composer.q(false)
                    o2.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, scrimColor, 0L, 0, false, 0, 0, null,
                        typography.title, composer, (dirty and 0xe) or ((dirty shl 21) and 0x70000000), 0, 65022
                    )
                    composer.q(false)
                }
                filled = true
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = KeyArtRestart(title, keyArtUrl, scrimColor, filled, changed)
            }
        }

        @JvmStatic fun ProviderVariantCards(
            providerVariants: List<*>,
            onClick: q8.k,
            modifier: l,
            defaultOnClick: q8.k,
            composer: o_2,
            changed: Int
        ) {
            var resultModifier: l = modifier
            composer.U(1273327564)
            var dirty = if ((changed and 6) == 0) ((if (composer.h(providerVariants)) 4 else 2) or changed) else changed
            // "or 0x180" fills the modifier slot, so only the list, onClick and defaultOnClick are
            // compared.
            dirty = (if ((changed and 0x30) == 0) (dirty or (if (composer.h(onClick)) 32 else 16)) else dirty) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(defaultOnClick)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.z()) {
                composer.N()
            } else {
                val base = androidx.compose.ui.i_2.a
                val columnModifier = app.accessibility.J_2.w(g0_2.n(base, 0.0f, 344, 1), "TEST_TAG_PROVIDER_VARIANT_CARDS_CONTAINER")
                val horizontalAlignment = androidx.compose.ui.a_2.M
                composer.S(1664688455)
                composer.k(DimensionsLocal.local)
                composer.q(false)
                val arrangement = androidx.compose.foundation.layout.g_2.g(Spacing.small)
                composer.T(-483455358)
                val measurePolicy = androidx.compose.foundation.layout.s_2.a(arrangement, horizontalAlignment, composer)
                composer.T(-1323940314)
                val compositeKey = composer.P
                val locals = composer.m()
                val factory = m0.i_2.b
                val content = Z_2.i(columnModifier)
                composer.W()
                if (composer.O_3) composer.l(factory) else composer.f0()
                androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
                androidx.compose.runtime.d_2.R(composer, locals, m0.i_2.d)
                val setCompositeKey = m0.i_2.f
                if (composer.O_3 || composer.I() != compositeKey) {
                    s.m_2.i(compositeKey, composer, compositeKey, setCompositeKey)
                }
                s.m_2.h(0, content, A0_2(composer), composer, 2058660585)
                composer.S(-559971830)
                providerVariants.forEachIndexed { index, item ->
                    val variant = item as ProviderVariant
                    // Only the first card on TV requests initial focus. Phones and later cards
                    // pass false.
                    val cardModifier = g0_2.c(Buttons.initialFocus(base, DeviceType.isTv(composer) && index == 0, 1), 1.0f)
                    composer.S(126482500)
                    // Each card's click lambda is cached in its own group. It is rebuilt when
                    // defaultOnClick's slot reports a change or this variant differs from last
                    // time, so the list order must stay stable across recompositions.
                    val invalid = ((dirty and 0x1c00) == 2048) or composer.h(variant)
                    var click = composer.I()
                    if (invalid || click == androidx.compose.runtime.k.a) {
                        click = VariantClick(defaultOnClick, variant, 1)
                        composer.c0(click)
                    }
                    val cardOnClick = click as q8.a_2
                    composer.q(false)
                    VariantCards.variantCard(
                        variant,
                        onClick,
                        cardModifier,
                        cardOnClick,
                        composer,
                        ProviderVariant.`$stable` or (dirty and 0x70)
                    )
                }
                s.m_2.j(composer, false, false, true, false)
                composer.q(false)
                resultModifier = base
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = CardListRestart(providerVariants, onClick, resultModifier, defaultOnClick, changed, 3)
            }
        }

        @JvmStatic fun SeasonCard(
            season: String,
            selectedSeasonId: String?,
            showTurkishPrivacyNotice: Boolean,
            seasonLabel: String?,
            modifier: l,
            onClick: q8.k,
            composer: o_2,
            changed: Int
        ) {
            var resultModifier: l = modifier
            composer.U(-1137971263)
            var dirty = if ((changed and 6) == 0) ((if (composer.f(season)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(selectedSeasonId)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(showTurkishPrivacyNotice)) 256 else 128)
            }
            // "or 0x6000" fills the modifier slot. The remaining five slots are compared
            // individually.
            dirty = (if ((changed and 0xc00) == 0) (dirty or (if (composer.f(seasonLabel)) 2048 else 1024)) else dirty) or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 131072 else 65536)
            }
            // 0x12493 takes the force bit plus the low bit of six slots. 74898 =
            // 2+16+128+1024+8192+65536, which means every slot reports same.
            if ((0x12493 and dirty) == 74898 && composer.z()) {
                composer.N()
            } else {
                val base = androidx.compose.ui.i_2.a
                // A label is placed before the season. For example, "Season" and "2" give "Season
                // 2", and a null label leaves just "2".
                val actual = seasonLabel?.let { "$it $season" } ?: season
                // A null selectedSeasonId never equals the season, so that case always takes the
                // collapsed branch.
                val isExpanded = season.equals(selectedSeasonId)
                val topStart = androidx.compose.ui.a_2.a
                val empty = androidx.compose.runtime.k.a

                if (isExpanded) {
                    composer.S(981136506)
                    composer.S(1664688455)
                    val dimensionsLocal = DimensionsLocal.local
                    composer.k(dimensionsLocal)
                    composer.q(false)
                    val boxModifier = app.accessibility.J_2.w(g0_2.d(base, Spacing.cardHeight), "TEST_TAG_SEASON_CARD")
                    composer.T(733328855)
                    val boxPolicy = androidx.compose.foundation.layout.k.c(topStart, false, composer)
                    composer.T(-1323940314)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val factory = m0.i_2.b
                    val boxContent = Z_2.i(boxModifier)
                    composer.W()
                    if (composer.O_3) composer.l(factory) else composer.f0()
                    val setMeasurePolicy = m0.i_2.e
                    androidx.compose.runtime.d_2.R(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = m0.i_2.d
                    androidx.compose.runtime.d_2.R(composer, boxLocals, setLocals)
                    val setCompositeKey = m0.i_2.f
                    if (composer.O_3 || composer.I() != boxKey) {
                        s.m_2.i(boxKey, composer, boxKey, setCompositeKey)
                    }
                    s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)
                    val rowArrangement = androidx.compose.foundation.layout.g_2.g(Spacing.medium)
                    composer.T(693286680)
                    val rowPolicy = e0_2.a(rowArrangement, androidx.compose.ui.a_2.J, composer)
                    composer.T(-1323940314)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowContent = Z_2.i(base)
                    composer.W()
                    if (composer.O_3) composer.l(factory) else composer.f0()
                    androidx.compose.runtime.d_2.R(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.R(composer, rowLocals, setLocals)
                    if (composer.O_3 || composer.I() != rowKey) {
                        s.m_2.i(rowKey, composer, rowKey, setCompositeKey)
                    }
                    rowContent.invoke(A0_2(composer), composer, 0)
                    composer.T(2058660585)
                    val button = IconButtonModel(actual, 2131231243, showTurkishPrivacyNotice)
                    composer.S(-437290076)
                    val colors = composer.k(ColorsLocal.local) as AppColors
                    composer.q(false)
                    val background = colors.selectedBackground
                    composer.S(1664688455)
                    val dimensions = composer.k(dimensionsLocal) as AppDimensions
                    composer.q(false)
                    val buttonModifier = androidx.compose.foundation.m_2.d(base, background, B.e_2.a(dimensions.cornerRadius))
                    composer.S(1916889805)
                    // The lambda is rebuilt only when onClick's slot (0x70000) or season's slot
                    // (0xe) reports a change. showTurkishPrivacyNotice does not affect it.
                    val invalid = ((dirty and 0x70000) == 131072) or ((dirty and 0xe) == 4)
                    var click = composer.I()
                    if (invalid || click == empty) {
                        click = SeasonClick(onClick, season, 4)
                        composer.c0(click)
                    }
                    val seasonOnClick = click as q8.a_2
                    composer.q(false)
                    Buttons.iconButton(button, buttonModifier, seasonOnClick, composer, 0, 0)
                    Spacers.horizontal(SpacerSize.Small, composer, 6)
                    composer.q(false)
                    composer.q(true)
                    s.m_2.j(composer, false, false, false, true)
                    composer.q(false)
                    composer.q(false)
                    composer.q(false)
                } else {
                    composer.S(982007792)
                    composer.S(1664688455)
                    composer.k(DimensionsLocal.local)
                    composer.q(false)
                    val cardModifier = g0_2.d(base, Spacing.cardHeight)
                    composer.S(-661054997)
                    val onClickBits = dirty and 0x70000
                    val seasonBits = dirty and 0xe
                    val invalid = (onClickBits == 131072) or (seasonBits == 4)
                    var click = composer.I()
                    if (invalid || click == empty) {
                        click = SeasonClick(onClick, season, 5)
                        composer.c0(click)
                    }
                    val cardOnClick = click as q8.a_2
                    composer.q(false)
                    val boxModifier = app.accessibility.J_2.w(androidx.compose.foundation.m_2.h(cardModifier, false, cardOnClick, 7), "TEST_TAG_SEASON_CARD")
                    composer.T(733328855)
                    val boxPolicy = androidx.compose.foundation.layout.k.c(topStart, false, composer)
                    composer.T(-1323940314)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val factory = m0.i_2.b
                    val boxContent = Z_2.i(boxModifier)
                    composer.W()
                    if (composer.O_3) composer.l(factory) else composer.f0()
                    val setMeasurePolicy = m0.i_2.e
                    androidx.compose.runtime.d_2.R(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = m0.i_2.d
                    androidx.compose.runtime.d_2.R(composer, boxLocals, setLocals)
                    val setCompositeKey = m0.i_2.f
                    if (composer.O_3 || composer.I() != boxKey) {
                        s.m_2.i(boxKey, composer, boxKey, setCompositeKey)
                    }
                    s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)
                    composer.S(-2015006838)
                    // This second lambda has its own group and cache entry, so the box and the row
                    // each keep a separate click holder.
                    val rowInvalid = (onClickBits == 131072) or (seasonBits == 4)
                    var rowClick = composer.I()
                    if (rowInvalid || rowClick == empty) {
                        rowClick = SeasonClick(onClick, season, 6)
                        composer.c0(rowClick)
                    }
                    val rowOnClick = rowClick as q8.a_2
                    composer.q(false)
                    val rowModifier = app.accessibility.J_2.w(androidx.compose.foundation.m_2.h(base, showTurkishPrivacyNotice, rowOnClick, 6), "TEST_TAG_SEASON_CARD")
                    val rowAlignment = androidx.compose.ui.a_2.K
                    composer.T(693286680)
                    val rowPolicy = e0_2.a(androidx.compose.foundation.layout.g_2.a, rowAlignment, composer)
                    composer.T(-1323940314)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowContent = Z_2.i(rowModifier)
                    composer.W()
                    if (composer.O_3) composer.l(factory) else composer.f0()
                    androidx.compose.runtime.d_2.R(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.R(composer, rowLocals, setLocals)
                    if (composer.O_3 || composer.I() != rowKey) {
                        s.m_2.i(rowKey, composer, rowKey, setCompositeKey)
                    }
                    s.m_2.h(0, rowContent, A0_2(composer), composer, 2058660585)
                    composer.S(-1056156758)
                    val typography = composer.k(TypographyLocal.local) as AppTypography
                    composer.q(false)
                    o2.b(
                        actual, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        typography.body, composer, 0, 0, 65534
                    )
                    s.m_2.j(composer, false, true, false, false)
                    s.m_2.j(composer, false, true, false, false)
                    composer.q(false)
                }
                resultModifier = base
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = SeasonCardRestart(season, selectedSeasonId, showTurkishPrivacyNotice, seasonLabel, resultModifier, onClick, changed)
            }
        }

        @JvmStatic fun SeasonSelector(
            selectedSeason: Season?,
            seasons: List<*>,
            modifier: l,
            selectedSeasonIdOverride: String?,
            onClick: q8.k,
            content: O.a_2,
            composer: o_2,
            changed: Int
        ) {
            var resultModifier: l = modifier
            composer.U(-98228705)
            // Bit 8 of changed selects which of the composer's two comparisons, f or h, is used
            // for selectedSeason.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(selectedSeason) else composer.h(selectedSeason)) 4 else 2) or changed
            } else {
                changed
            }
            // "or 0x180" fills the modifier slot. content's slot is the sixth, at bits 16-18.
            dirty = (if ((changed and 0x30) == 0) (dirty or (if (composer.h(seasons)) 32 else 16)) else dirty) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(selectedSeasonIdOverride)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(content)) 131072 else 65536)
            }
            if ((dirty and 0x12493) == 74898 && composer.z()) {
                composer.N()
            } else {
                val base = androidx.compose.ui.i_2.a
                val isWide = DeviceType.isWide(composer)
                val alignment = androidx.compose.ui.a_2.L
                val empty = androidx.compose.runtime.k.a

                if (!isWide) {
                    composer.S(288654237)
                    val columnModifier = app.accessibility.J_2.w(base, "TEST_TAG_SEASON_SELECTOR")
                    composer.T(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.s_2.a(androidx.compose.foundation.layout.g_2.c, alignment, composer)
                    composer.T(-1323940314)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val factory = m0.i_2.b
                    val columnContent = Z_2.i(columnModifier)
                    composer.W()
                    if (composer.O_3) composer.l(factory) else composer.f0()
                    androidx.compose.runtime.d_2.R(composer, columnPolicy, m0.i_2.e)
                    androidx.compose.runtime.d_2.R(composer, columnLocals, m0.i_2.d)
                    val setCompositeKey = m0.i_2.f
                    if (composer.O_3 || composer.I() != columnKey) {
                        s.m_2.i(columnKey, composer, columnKey, setCompositeKey)
                    }
                    s.m_2.h(0, columnContent, A0_2(composer), composer, 2058660585)
                    val listModifier = g0_2.c(base, 1.0f)
                    composer.S(1664688455)
                    val dimensions = composer.k(DimensionsLocal.local) as AppDimensions
                    composer.q(false)
                    val contentPadding = N_2.b(dimensions.padding.screen.horizontal, 0.0f, 2)
                    val arrangement = androidx.compose.foundation.layout.g_2.g(Spacing.small)
                    val verticalAlignment = androidx.compose.ui.a_2.K
                    composer.S(-1485243431)
                    // The items block is rebuilt when seasons changes, when selectedSeason's slot
                    // reports a change (or bit 8 defers the test to composer.h), or when onClick's
                    // slot is 16384.
                    val invalid = composer.h(seasons) or
                        ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composer.h(selectedSeason)) or
                        ((dirty and 0xe000) == 16384)
                    var itemsBlock = composer.I()
                    if (invalid || itemsBlock == empty) {
                        itemsBlock = CapturedCallback(seasons, selectedSeason, onClick)
                        composer.c0(itemsBlock)
                    }
                    val listContent = itemsBlock as q8.k
                    composer.q(false)
                    x3.q_2.k(listModifier, null, contentPadding, false, arrangement, verticalAlignment, null, false, listContent, composer, 221190, 202)
                    // Shifting by 15 brings content's slot (bits 16-18) down to bits 1-3 for its
                    // call as the first parameter.
                    A0.l.u((dirty shr 15) and 0xe, content, composer, false, true)
                    composer.q(false)
                    composer.q(false)
                    composer.q(false)
                } else {
                    composer.S(289533707)
                    composer.S(-2068873730)
                    var seasonName = ""
                    // The prefix is empty when an override id is given. The header then begins
                    // with the separating space, for example " 2".
                    val seasonPrefix = if (selectedSeasonIdOverride == null) u0_2.e0(2131952416, composer) else ""
                    // The expanded flag is remembered across recompositions and starts false. It
                    // resets only when this group leaves the composition.
                    var expandedState = A0.l.i(-2068871034, composer, false)
                    if (expandedState == empty) {
                        expandedState = androidx.compose.runtime.d_2.K(false, androidx.compose.runtime.S_2.r)
                        composer.c0(expandedState)
                    }
                    val isExpanded = expandedState as androidx.compose.runtime.Y_2
                    composer.q(false)
                    if (selectedSeason != null) {
                        val label = selectedSeason.label
                        if (label != null) {
                            seasonName = label
                        }
                    }
                    composer.S(1664688455)
                    val dimensions = composer.k(DimensionsLocal.local) as AppDimensions
                    composer.q(false)
                    val columnModifier = app.accessibility.J_2.w(N_2.u(base, dimensions.padding.screen.horizontal, 0.0f, 2), "TEST_TAG_SEASON_SELECTOR")
                    composer.T(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.s_2.a(androidx.compose.foundation.layout.g_2.c, alignment, composer)
                    composer.T(-1323940314)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val factory = m0.i_2.b
                    val columnContent = Z_2.i(columnModifier)
                    composer.W()
                    if (composer.O_3) composer.l(factory) else composer.f0()
                    androidx.compose.runtime.d_2.R(composer, columnPolicy, m0.i_2.e)
                    androidx.compose.runtime.d_2.R(composer, columnLocals, m0.i_2.d)
                    val setCompositeKey = m0.i_2.f
                    if (composer.O_3 || composer.I() != columnKey) {
                        s.m_2.i(columnKey, composer, columnKey, setCompositeKey)
                    }
                    s.m_2.h(0, columnContent, A0_2(composer), composer, 2058660585)

                    val dropdownIcon = if (isExpanded.value as Boolean) 2131231273 else 2131231272
                    // A dropdown header appears only for two or more seasons. One season, or none,
                    // shows a plain text button with a fixed action instead.
                    if (seasons.size > 1) {
                        composer.S(1202980435)
                        val headerText = "$seasonPrefix $seasonName"
                        val headerDescription = "$seasonPrefix $seasonName"
                        composer.S(-1485208200)
                        var toggle = composer.I()
                        // The toggle captures only the remembered state, so it is created once and
                        // never invalidated.
                        if (toggle == empty) {
                            toggle = StateAction(20, isExpanded)
                            composer.c0(toggle)
                        }
                        val dropdownOnClick = toggle as q8.a_2
                        composer.q(false)
                        DialogParts.header(headerText, headerDescription, dropdownIcon, null, dropdownOnClick, composer, 24576, 8)
                        composer.q(false)
                    } else {
                        composer.S(1203252243)
                        val button = TextButtonModel("$seasonPrefix $seasonName", true)
                        val buttonModifier = app.accessibility.J_2.w(base, "TEST_TAG_DROPDOWN_ONE_SEASON")
                        composer.S(-1485198298)
                        var action = composer.I()
                        if (action == empty) {
                            action = IndexedAction(9)
                            composer.c0(action)
                        }
                        val buttonOnClick = action as q8.a_2
                        composer.q(false)
                        Buttons.textButton(button, buttonModifier, null, false, buttonOnClick, composer, 24576, 12)
                        composer.q(false)
                    }

                    composer.S(-1485194132)
                    // The full-screen list is shown only while expanded. Dismissing goes through
                    // its own cached action on the same state.
                    if (isExpanded.value as Boolean) {
                        composer.S(-1485195399)
                        var dismiss = composer.I()
                        if (dismiss == empty) {
                            dismiss = StateAction(21, isExpanded)
                            composer.c0(dismiss)
                        }
                        val onDismiss = dismiss as q8.a_2
                        composer.q(false)
                        Dialogs.fullScreen(
                            onDismiss,
                            null,
                            O.b_2.c(
                                1923244604,
                                SeasonListContent(selectedSeasonIdOverride, seasons, seasonName, seasonPrefix, onClick, isExpanded),
                                composer
                            ),
                            composer,
                            390,
                            2
                        )
                    }
                    s.m_2.j(composer, false, false, true, false)
                    composer.q(false)
                    // content is invoked after the column group closes, so it is laid out outside
                    // that column.
                    content.invoke(composer, (dirty shr 15) and 0xe)
                    composer.q(false)
                }
                resultModifier = base
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = SelectorRestart(selectedSeason, seasons, resultModifier, selectedSeasonIdOverride, onClick, content, changed)
            }
        }

        @JvmStatic fun AssetDialog(
            assetName: String,
            variants: ArrayList<*>?,
            externalButtonState: q8.k,
            modifier: l,
            onCancel: q8.a_2,
            onClick: q8.k,
            composer: o_2,
            changed: Int
        ) {
            var resultModifier: l = modifier
            composer.U(1699167567)
            var dirty = if ((changed and 6) == 0) ((if (composer.f(assetName)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(variants)) 32 else 16)
            }
            // "or 0xc00" fills the modifier slot, so the modifier is never compared.
            dirty = (if ((changed and 0x180) == 0) (dirty or (if (composer.h(externalButtonState)) 256 else 128)) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onCancel)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 131072 else 65536)
            }
            if ((dirty and 0x12493) == 74898 && composer.z()) {
                composer.N()
            } else {
                val base = androidx.compose.ui.i_2.a
                val bgColor: Long
                // On TV the background is derived from colors.overlay with 0.95f. Other devices
                // use colors.dialogBackground directly.
                if (DeviceType.isTv(composer)) {
                    composer.S(201284180)
                    composer.S(-437290076)
                    val colors = composer.k(ColorsLocal.local) as AppColors
                    composer.q(false)
                    bgColor = Y.s_2.b(0.95f, colors.overlay)
                    composer.q(false)
                } else {
                    composer.S(201358115)
                    composer.S(-437290076)
                    val colors = composer.k(ColorsLocal.local) as AppColors
                    composer.q(false)
                    bgColor = colors.dialogBackground
                    composer.q(false)
                }

                Dialogs.fullScreen(
                    onCancel,
                    null,
                    O.b_2.c(
                        1296867942,
                        DialogContent(base, bgColor, assetName, variants, onCancel, externalButtonState, onClick),
                        composer
                    ),
                    composer,
                    ((dirty shr 12) and 0xe) or 0x180,
                    2
                )
                resultModifier = base
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = SelectorRestart(assetName, variants, externalButtonState, resultModifier, onCancel, onClick, changed)
            }
        }

        @JvmStatic fun ProviderSelectorTitle(headerText: String, composer: o_2, changed: Int) {
            composer.U(-900692822)
            val dirty = if ((changed and 6) == 0) ((if (composer.f(headerText)) 4 else 2) or changed) else changed
            if ((dirty and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                composer.S(-1056156758)
                val typography = composer.k(TypographyLocal.local) as AppTypography
                composer.q(false)
                val style = typography.title
                o2.b(
                    headerText,
                    app.accessibility.J_2.w(androidx.compose.ui.i_2.a, "TEST_TAG_PROVIDER_SELECTOR_TITLE"),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composer, (dirty and 0xe) or 0x30, 0, 65532
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = TextRestart(headerText, changed, 2)
            }
        }

        @JvmStatic fun isPointWithinLayout(density: U.d_2, offset: Long): Boolean {
            // false is returned before any geometry is read unless density's a_3.M holds. The
            // parent must also pass its own g0.M check.
            if (!((density as androidx.compose.ui.k).a_3.M)) return false

            val parent = m0.f_2.y(density).Y.c as m0.t_2
            if (parent.g0.M) {
                val size = parent.c
                val position = Z_2.j(parent)
                val rawOffset = X.c_2.d(position)
                val top = X.c_2.e(position)
                val rawSize = (size and 0xFFFFFFFFL).toInt() + top

                // size packs one extent in its high 32 bits and the other in its low 32. Both ends
                // are inclusive. For example, position (10, 20) with extents 100 and 50 accepts d
                // in 10..110 and e in 20..70.
                return X.c_2.d(offset) in rawOffset..rawOffset + (size shr 32).toInt() && X.c_2.e(offset) in top..rawSize
            }

            return false
        }

        @JvmStatic fun computeItemRange(state: W_2, orientation: j3.v, firstTarget: View?, lastTarget: View?, layoutManager: j3.J_2, reverseLayout: Boolean): Int = when {
            // Zero is returned when there are no children, when state.b() is zero, or when either
            // target view is missing.
            layoutManager.v() == 0 || state.b() == 0 || firstTarget == null || lastTarget == null -> 0
            // Without reverse layout this counts adapter positions inclusively. For example,
            // positions 3 and 7 give 5.
            !reverseLayout -> abs(j3.J_2.H(firstTarget) - j3.J_2.H(lastTarget)) + 1
            else -> min(orientation.l(), orientation.b(lastTarget) - orientation.e(firstTarget))
        }

        @JvmStatic fun computeScrollOffset(state: W_2, orientation: j3.v, firstTarget: View?, lastTarget: View?, layoutManager: j3.J_2, smoothScrollbarEnabled: Boolean, reverseLayout: Boolean): Int {
            return when {
                (layoutManager.v() == 0 || state.b() == 0 || firstTarget == null || lastTarget == null) -> 0
                else -> (if (reverseLayout) max(0, state.b() - max(j3.J_2.H(firstTarget), j3.J_2.H(lastTarget)) - 1) else max(0, min(j3.J_2.H(firstTarget), j3.J_2.H(lastTarget))))
                    .let {
                        // Smooth mode scales the item offset by the average pixels per visible
                        // item and adds how far the first target sits from orientation.k(). For
                        // example, 500 px over 5 items is 100 px each, so an offset of 10 gives
                        // 1000 plus that gap.
                        if (!smoothScrollbarEnabled) it else Math.round(it * (abs(orientation.b(lastTarget) - orientation.e(firstTarget)).toFloat() / (abs(j3.J_2.H(firstTarget) - j3.J_2.H(lastTarget)) + 1)) + (orientation.k() - orientation.e(firstTarget)))
                    }
            }
        }

        @JvmStatic fun computeScrollExtent(state: W_2, orientation: j3.v, firstTarget: View?, lastTarget: View?, layoutManager: j3.J_2, smoothScrollbarEnabled: Boolean): Int {
            return when {
                (layoutManager.v() == 0 || state.b() == 0 || firstTarget == null || lastTarget == null) -> 0
                // Smooth mode multiplies the average pixels per visible item by state.b(). For
                // example, 500 px over 5 items with 100 items gives 10000. Otherwise the extent is
                // the plain item count.
                smoothScrollbarEnabled -> ((orientation.b(lastTarget) - orientation.e(firstTarget)).toFloat() / (abs(j3.J_2.H(firstTarget) - j3.J_2.H(lastTarget)) + 1) * state.b()).toInt()
                else -> state.b()
            }
        }

        /**
         * A missing parameter or an INVARIANT projection passes through unchanged. Every other
         * argument is wrapped in a new G_2.
         */
        @JvmStatic fun captureTypeProjection(argument: Q_2, typeParameter: V_2?): Q_2 = if (typeParameter == null || argument.a() == kotlin.reflect.jvm.internal.impl.types.e0_2.INVARIANT) argument else {
            when (typeParameter.u0()) {
                argument.a() -> if (argument.c()) {
                    G_2(z_2(t9.k.e, androidx.compose.runtime.p0_2(argument, 15)))
                } else {
                    G_2(argument.b())
                }
                else -> G_2(h9.a_2(argument, h9.c_2(argument), false, I_2.c))
            }
        }

        @JvmStatic fun intEquals(int1: Int, int2: Int): Boolean = int1 == int2
        /**
         * This matches intEquals exactly.
         */
        @JvmStatic fun isSameInt(int1: Int, int2: Int): Boolean = int1 == int2

        @JvmStatic fun closeQuietly(closeable: Q1.f_2?) {
            try {
                // A null closeable is ignored. Only IOException is swallowed, and runtime
                // exceptions still propagate.
                closeable?.close()
            } catch (e: IOException) {
            }
        }

        /**
         * A null string throws NullPointerException and an empty one throws
         * IllegalArgumentException, both with caller as the message. A whitespace-only string
         * passes.
         */
        @JvmStatic fun checkNotBlank(str: String?, caller: String?) {
            checkNotNull(str, caller)
            checkArgument(caller, !TextUtils.isEmpty(str))
        }
        @JvmStatic fun checkNotNull(a: Any?, caller: String?) { if (a == null) throw NullPointerException(caller) }
        /**
         * null is allowed. A non-null value must be non-empty.
         */
        @JvmStatic fun checkNullableNotBlank(a: String?, caller: String?) { a?.let { checkNotBlank(it, caller) } }
        @JvmStatic fun checkArgument(caller: String?, asserting: Boolean) { if (!asserting) throw IllegalArgumentException(caller) }
        /**
         * The first argument wins when both are non-null. Only both being null throws.
         */
        @JvmStatic fun firstNonNull(a: Any?, a1: Any?): Any = if (a != null) a else if (a1 != null) a1 else throw NullPointerException("Both parameters are null")
    }
}
