package helpers

import actions.NeutralClickListener
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.g0_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.o_2
import cardframe.CardFrame
import cardinfo.CardInfo
import app.card.ui.CardContentLambda
import cards.CardTitleRestartLambda
import cards.ScheduledCardRestartLambda
import cards.StandardCardRestartLambda
import components.Components
import design.DesignSystem
import dialogs.DialogContentLambda
import dialogs.DialogRestartLambda
import dialogs.PlaceholderRestartLambda
import app.tv.layout.Dimens
import header.HeaderRestartLambda
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.text.StringCharacterIterator
import java.util.Locale
import java.util.TreeSet
import layout.Z_2
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.ComposeNodeHelper
import metadata.ContentType
import metadata.PlayerMetadata
import gb.player.StreamType
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ScheduledState
import no.midedex.api.models.title.Title
import outline.ComposeOutlines
import playback.LiveSource
import playback.PlaybackSource
import playback.Placeholders
import playback.TitleSource
import playback.TrailerSource
import player.ContentDescriptionSemantics
import player.ControlButtonRestartLambda
import app.compose3.u0_2
import restart.StartOverSource
import schedule.CardScheduleLambda
import spacing.SpacerSize
import startover.ComposeDialogFragment
import startover.DialogResultAction
import startover.DialogResultListener
import status.ScheduleColors
import support.UiSupport
import theme.AppColors
import theme.AppDimensions
import theme.AppTypography
import theme.ColorLocals
import theme.DimensionLocals
import theme.TypographyLocals
import widgets.ButtonLabel
import widgets.WidgetRestartLambda

object UiHelpers {

    @JvmField
    var contextFieldCache: Field? = null

    @JvmField
    var contextFieldLoaded = false

    @JvmField
    var classCache: Class<*>? = null

    @JvmField
    var classCacheLoaded = false

    @JvmField
    var sessionFieldCache: Field? = null

    @JvmField
    var sessionFieldLoaded = false

    @JvmField
    var stateFieldCache: Field? = null

    @JvmField
    var stateFieldLoaded = false

    @JvmStatic
    fun computeMd5(url: ec.v): String {
        val digest = l4.b_2.f(url.i)
        val hex = digest.c("MD5").e()
        return hex
    }

    @JvmStatic
    fun mergeModifierOnce(composer: o_2, modifier: androidx.compose.ui.l): androidx.compose.ui.l {
        // When the check passes, the modifier is returned before T opens a group, so no matching
        // q(false) is needed on that path.
        if (modifier.c(androidx.compose.ui.h.b)) {
            return modifier
        }
        composer.T(1219399079)
        val elevatedModifier = modifier.b(androidx.compose.ui.i_2.a, Ac.a_2(composer, 12)) as androidx.compose.ui.l
        composer.q(false)
        return elevatedModifier
    }

    @JvmStatic
    fun interleaveStrings(s1: String, s2: String): String {
        // s1 must be the same length as s2 or one character longer. Example: "ace" and "bd" give
        // "abcde"; "ab" and "abc" throw.
        if (s1.length - s2.length !in 0..1) {
            throw IllegalArgumentException("Invalid input received")
        }

        val result = StringBuilder(s1.length + s2.length)

        for (i in s1.indices) {
            result.append(s1[i])
            if (s2.length > i) {
                result.append(s2[i])
            }
        }

        return result.toString()
    }

    /**
     * Reads an unsigned decimal int. The scan accepts ASCII digits 48..57 at any offset and '-'
     * (45) only at offset 0; a first byte that is neither throws NumberFormatException, and any
     * later non-digit just ends the scan. "42" gives 42, while "-1" passes the scan but is
     * rejected by the range check.
     */
    @JvmStatic
    fun app.io.D_2.readStrictInt(): Int {
        try {
            l(1L)
            var i = 0L

            while (true) {
                val pos = i + 1
                if (!Q(pos)) {
                    break
                }

                val digit: Byte = b.e(i)
                if ((digit < 48 || digit > 57) && !(i == 0L && digit == 45.toByte())) {
                    if (i == 0L) {
                        throw NumberFormatException("Expected a digit or '-' but was 0x${digit.toString(16)}")
                    }
                    break
                }

                i = pos
            }

            val value = b.r()
            val remainder = k(Long.MAX_VALUE)

            // Negative values, values above Int.MAX_VALUE and any leftover text all throw
            // IOException; for example "2147483648" fails here although it scans as digits.
            if (value < 0L || value > Int.MAX_VALUE || remainder.isNotEmpty()) {
                throw IOException("expected an int but was \"$value$remainder\"")
            }
            return value.toInt()
        } catch (nfe: NumberFormatException) {
            throw IOException(nfe.message)
        }
    }

    @JvmStatic
    fun getFocusManager(node: W.w_2): E.M_2 {
        val owner = (m0.f_2.A(node) as n0.t_2).focusOwner
        val manager = (owner as W.i_2).c
        return manager
    }

    @JvmStatic
    fun collectOverridableMembers(
        name: d9.g_2?,
        membersFromSupertypes: Collection<*>?,
        membersFromCurrent: Collection<*>?,
        classDescriptor: F8.f_2?,
        errorReporter: q9.n_2?,
        overridingUtil: g9.n_2?,
        isStatic: Boolean,
    ): LinkedHashSet<Any?> {
        // Indices 12-17 select the resolveOverrides messages. membersFromCurrent (14) is passed on
        // without a check here.
        if (name == null) {
            throwNullArgumentException(12)
        }
        if (membersFromSupertypes == null) {
            throwNullArgumentException(13)
        }
        if (classDescriptor == null) {
            throwNullArgumentException(15)
        }
        if (errorReporter == null) {
            throwNullArgumentException(16)
        }
        if (overridingUtil == null) {
            throwNullArgumentException(17)
        }
        // A LinkedHashSet keeps members in the order they are added and drops duplicates.
        val result = LinkedHashSet<Any?>()

        overridingUtil.h(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            P8.a_2(errorReporter, result, isStatic),
        )
        return result
    }

    /**
     * Non-static variant that passes isStatic = false. Its own checks use indices 0-5. A null
     * membersFromSupertypes is still rejected, but by the callee, with index 13.
     */
    @JvmStatic
    fun collectMembersFromSupertypes(
        name: d9.g_2?,
        membersFromSupertypes: java.util.AbstractCollection<*>?,
        membersFromCurrent: Collection<*>?,
        classDescriptor: F8.f_2?,
        errorReporter: q9.n_2?,
        overridingUtil: g9.n_2?,
    ): LinkedHashSet<Any?> {
        if (name == null) {
            throwNullArgumentException(0)
        }
        if (classDescriptor == null) {
            throwNullArgumentException(3)
        }
        if (errorReporter == null) {
            throwNullArgumentException(4)
        }
        if (overridingUtil == null) {
            throwNullArgumentException(5)
        }
        return collectOverridableMembers(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            false,
        )
    }

    /**
     * Static variant that passes isStatic = true. Its checks use indices 6-11.
     */
    @JvmStatic
    fun collectMembersFromCurrent(
        name: d9.g_2?,
        membersFromSupertypes: Collection<*>?,
        membersFromCurrent: java.util.AbstractCollection<*>?,
        classDescriptor: S8.j_2?,
        errorReporter: K8.d_2?,
        overridingUtil: g9.n_2?,
    ): LinkedHashSet<Any?> {
        if (name == null) {
            throwNullArgumentException(6)
        }
        if (membersFromSupertypes == null) {
            throwNullArgumentException(7)
        }
        if (classDescriptor == null) {
            throwNullArgumentException(9)
        }
        if (errorReporter == null) {
            throwNullArgumentException(10)
        }
        if (overridingUtil == null) {
            throwNullArgumentException(11)
        }
        return collectOverridableMembers(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            true,
        )
    }

    @JvmStatic
    fun showStartOverDialog(
        context: Context,
        overlayLoader: StartOverSource?,
        card: Card?,
        onDismiss: (Boolean) -> Unit,
    ) {
        // Without an overlayLoader no dialog is shown and onDismiss(false) is called at once.
        if (overlayLoader != null) {
            // The first Activity found while unwrapping the context chain.
            val activity = generateSequence<Context>(context) { ctx ->
                if (ctx is ContextWrapper) ctx.baseContext else null
            }.firstOrNull { it is Activity } as? androidx.fragment.app.A_2
            val activityFragmentManager =
                if (activity != null) (activity.S.a as androidx.fragment.app.z_2).d else null

            if (activityFragmentManager != null) {
                val title = context.getString(2131952482)
                // A null card gives a null message.
                val message = card?.title

                // Any dialog already shown under the tag is removed before a new one is added, so
                // at most one start-over dialog exists. The tag here must match the one passed to
                // Z.
                val existingDialog = activityFragmentManager.B("StartOverDialog")
                if (existingDialog != null) {
                    val transaction = androidx.fragment.app.a_2(activityFragmentManager)
                    transaction.g(existingDialog)
                    transaction.d(false)
                }

                val dialogContent = DialogContentLambda(title, message, onDismiss, 1)
                val composableContent = O.a_2(dialogContent, true, -1984068611)

                ComposeDialogFragment(composableContent).Z(activityFragmentManager, "StartOverDialog")
            } else {
                // The fallback dialog uses the same title resource as the Compose dialog.
                val titleFallback = context.getString(2131952482)
                val confirmFallback = context.getString(2131952479)
                showConfirmDialog(context, titleFallback, confirmFallback, onDismiss)
            }
        } else {
            onDismiss.invoke(false)
        }
    }

    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, confirmLabel: String, onDismiss: (Boolean) -> Unit) {
        val builder = F5.b_2(context).f(title)
        builder.e(confirmLabel, DialogResultListener(0, onDismiss))
        val negativeListener = DialogResultListener(1, onDismiss)
        // Negative button is set directly on the alert parameters.
        val params = builder.a
        params.k = params.a.getText(2131952481)
        params.l = negativeListener
        val alertDialog = builder.b(2131952476, NeutralClickListener(3)).create()
        // Buttons are styled after show(), since an AlertDialog creates its buttons only when it
        // is shown.
        alertDialog.show()
        UiSupport.applyButtonStyle(alertDialog, -1)
    }

    @JvmStatic
    fun parseVaryFields(responseHeaders: ec.t_2): Set<String> {
        var result: MutableSet<String>? = null
        for (i in 0 until responseHeaders.size()) {
            // Every header entry whose f(i) equals "Vary", ignoring case, adds its comma-separated
            // fields.
            if ("Vary".equals(responseHeaders.f(i), ignoreCase = true)) {
                val value = responseHeaders.v(i)
                if (result == null) {
                    // The set is created only when the first Vary entry appears. The
                    // case-insensitive TreeSet merges "Accept-Encoding" and "accept-encoding" into
                    // one entry and keeps the result sorted.
                    result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                }
                for (varyField in value.split(',')) {
                    result.add(varyField.trim())
                }
            }
        }
        // With no Vary entry the result is an empty set, never null.
        return result ?: emptySet()
    }

    @JvmStatic
    fun throwNullArgumentException(index: Int): Nothing {
        // The array size must match the placeholder count: three %s for parameter messages and two
        // for the return message.
        val arguments = arrayOfNulls<Any>(
            if (index != 18) {
                3
            } else {
                2
            },
        )
        val format = if (index != 18) {
            "Argument for @NotNull parameter '%s' of %s.%s must not be null"
        } else {
            "@NotNull method %s.%s must not return null"
        }

        when (index) {
            1, 7, 13 -> arguments[0] = "membersFromSupertypes"
            2, 8, 14 -> arguments[0] = "membersFromCurrent"
            3, 9, 15 -> arguments[0] = "classDescriptor"
            4, 10, 16 -> arguments[0] = "errorReporter"
            5, 11, 17 -> arguments[0] = "overridingUtil"
            18 -> arguments[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            20 -> arguments[0] = "annotationClass"
            else -> arguments[0] = "name"
        }

        if (index != 18) {
            arguments[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
        } else {
            arguments[1] = "resolveOverrides"
        }

        when (index) {
            6, 7, 8, 9, 10, 11 -> arguments[2] = "resolveOverridesForStaticMembers"
            12, 13, 14, 15, 16, 17 -> arguments[2] = "resolveOverrides"
            18 -> {}
            19, 20 -> arguments[2] = "getAnnotationParameterByName"
            else -> arguments[2] = "resolveOverridesForNonStaticMembers"
        }
        // Example: index 13 gives "Argument for @NotNull parameter 'membersFromSupertypes' of
        // kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils.resolveOverrides
        // must not be null".
        val message = String.format(format, *arguments)
        // Index 18 reports a bad return value and so throws IllegalStateException. Every other
        // index throws IllegalArgumentException.
        throw if (index != 18) IllegalArgumentException(message) else IllegalStateException(message)
    }

    @JvmStatic
    fun FavoriteIcon(modifier: androidx.compose.ui.l, visible: Boolean, composer: o_2, changed: Int) {
        composer.U(315110614)
        // Each parameter owns three bits of changed: modifier uses 0x6 and visible uses 0x30.
        // Values are only probed from composer when the caller left that slot empty.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(visible)) 32 else 16)
        }
        // The body is skipped only when both slots hold 2 (0x2 and 0x10), bit 0 is clear, and
        // composer.z() is true.
        if ((dirty and 0x13) == 18 && composer.z()) {
            composer.N()
        } else if (visible) {
            val painter = nc.d_2.C(2131231296, composer)
            val contentDescription = u0_2.e0(2131951712, composer)
            composer.S(-437290076)
            val colors = composer.k(ColorLocals.localColors) as AppColors
            composer.q(false)
            val tint = colors.iconTint
            androidx.compose.material.r0_2.a(
                painter,
                contentDescription,
                app.accessibility.J_2.w(g0_2.j(modifier, 12f), "TEST_TAG_FAVORITE_ICON"),
                tint,
                composer,
                0,
                0,
            )
        }
        val scope = composer.s()
        if (scope != null) {
            // The restart lambda gets the caller's original changed, not dirty, together with the
            // same arguments.
            scope.d = WidgetRestartLambda(modifier, visible, changed)
        }
    }

    @JvmStatic
    fun BoxWithContent(visible: Boolean, content: O.a_2, composer: o_2, changed: Int) {
        composer.U(932953065)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.g(visible)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(content)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composer.z()) {
            composer.N()
        } else {
            composer.T(733328855)
            val baseModifier = androidx.compose.ui.i_2.a
            val measurePolicy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
            composer.T(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val nodeFactory = m0.i_2.b
            val materializer = Z_2.i(baseModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
            androidx.compose.runtime.d_2.R(composer, localMap, m0.i_2.d)
            val setCompositeKeyHash = m0.i_2.f
            if (composer.O_3 || composer.I() != compositeKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.p_2.a
            // (dirty shr 3) and 0xe moves content's slot (bits 4-6) into slot 0 of the content
            // call.
            content.invoke(composer, (dirty shr 3) and 0xe)
            val iconSize = 15f
            // The icon is emitted after content. It is 15 by 15 with 5 of padding on one side and
            // aligned with androidx.compose.ui.a_2.c.
            FavoriteIcon(
                boxScope.a(
                    androidx.compose.foundation.layout.N_2.v(
                        g0_2.d(g0_2.m(baseModifier, iconSize), iconSize),
                        5f,
                        0f,
                        0f,
                        0f,
                        14,
                    ),
                    androidx.compose.ui.a_2.c,
                ),
                visible,
                composer,
                (dirty shl 3) and 0x70,
            )
            ComposeNodeHelper.endLayoutNode(composer, false, true, false, false)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = WidgetRestartLambda(visible, content, changed)
        }
    }

    @JvmStatic
    fun ScheduledCardContent(
        card: Card,
        isFocused: Boolean,
        isHovered: Boolean,
        composer: o_2,
        changed: Int,
    ) {
        composer.U(-604754840)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(card)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(isFocused)) 32 else 16)
        }
        val flags = if ((changed and 0x180) == 0) dirty or (if (composer.g(isHovered)) 256 else 128) else dirty
        // With three parameters the skip mask is 0x93, and 146 (0x92) means all three slots hold
        // 2.
        if ((flags and 0x93) == 146 && composer.z()) {
            composer.N()
        } else {
            composer.S(431418212)
            val cardFlags = flags and 0xe
            val invalid = cardFlags == 4
            var stateFactory = composer.I()
            // The factory is rebuilt when card's slot holds 4, or when nothing has been stored yet
            // (androidx.compose.runtime.k.a).
            if (invalid || stateFactory == androidx.compose.runtime.k.a) {
                stateFactory = CardScheduleLambda(card, 24)
                composer.c0(stateFactory)
            }
            @Suppress("UNCHECKED_CAST")
            val factory = stateFactory as () -> Any?
            composer.q(false)
            val scheduledState = UiSupport.rememberScheduledState(card, factory, composer, cardFlags)
            val state = scheduledState.value as ScheduledState?
            val stateColor = ScheduleColors.scheduledStateColor(state?.value, isFocused, composer)
            composer.S(1664688455)
            val dimensions = composer.k(DimensionLocals.localDimensions) as AppDimensions
            composer.q(false)
            val cardSize = dimensions.cards.standard
            composer.S(1664688455)
            val dimensions2 = composer.k(DimensionLocals.localDimensions) as AppDimensions
            composer.q(false)
            val cardSize2 = dimensions2.cards.standard
            val cardContent = O.b_2.c(
                316082534,
                CardContentLambda(card, cardSize.width, cardSize2.height, stateColor, isFocused, scheduledState, 2),
                composer,
            )
            val shifted = flags shr 3
            CardFrame.FocusableCardFrame(
                isFocused,
                isHovered,
                null,
                false,
                cardContent,
                composer,
                (shifted and 0xe) or 0x6000 or (shifted and 0x70),
                12,
            )
        }

        val scope = composer.s()
        if (scope != null) {
            scope.d = ScheduledCardRestartLambda(card, isFocused, isHovered, changed, 3)
        }
    }

    @JvmStatic
    fun WindowInfo(
        label: String?,
        title: String,
        onBack: () -> Unit,
        content: O.a_2,
        composer: o_2,
        changed: Int,
    ) {
        composer.U(-1611885144)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(label)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(title)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onBack)) 256 else 128)
        }
        val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(content)) 2048 else 1024) else dirty
        // With four parameters the skip mask is 0x493, and 1170 (0x492) means every slot holds 2.
        if ((flags and 0x493) == 1170 && composer.z()) {
            composer.N()
        } else {
            val baseModifier = androidx.compose.ui.i_2.a
            val background = androidx.compose.foundation.m_2.o(
                DesignSystem.applyInsets(
                    composer,
                    androidx.compose.foundation.m_2.d(baseModifier, DesignSystem.colors(composer).surface, Y.K_2.a),
                ),
                androidx.compose.foundation.m_2.m(composer),
            )
            DesignSystem.dimensions(composer).spacing
            val paddedModifier = androidx.compose.foundation.layout.N_2.s(background, Dimens.screenPadding)
            DesignSystem.dimensions(composer).spacing
            val arrangement = androidx.compose.foundation.layout.g_2.g(Dimens.itemSpacing)
            composer.T(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.s_2.a(arrangement, androidx.compose.ui.a_2.L, composer)
            composer.T(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val nodeFactory = m0.i_2.b
            val materializer = Z_2.i(paddedModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
            androidx.compose.runtime.d_2.R(composer, localMap, m0.i_2.d)
            val setCompositeKeyHash = m0.i_2.f
            if (composer.O_3 || composer.I() != compositeKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
            // Label's slot 0 is shifted to slot 1 and onBack's slot 2 is kept, matching where
            // label and onBack sit among this call's parameters.
            UiSupport.BackButtonRow(((flags shl 3) and 0x70) or (flags and 0x380), 1, composer, null, label, onBack)
            val titleStyle = DesignSystem.typography(composer).headline
            DesignSystem.dimensions(composer).spacing
            androidx.compose.material.o2.b(
                title,
                androidx.compose.foundation.layout.N_2.v(baseModifier, 0f, 0f, 0f, Dimens.titleBottomPadding, 7),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                (flags shr 3) and 0xe,
                0,
                65532,
            )
            // (flags shr 9) and 0xe moves content's slot 3 into slot 0.
            ComposeOutlines.invokeContentAndEnd((flags shr 9) and 0xe, content, composer, false, true)
            composer.q(false)
            composer.q(false)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = HeaderRestartLambda(label, title, onBack, content, changed, 6)
        }
    }

    @JvmStatic
    fun PlayerControlButton(
        modifier: androidx.compose.ui.l,
        iconRes: Int,
        contentDescription: String,
        tint: Long,
        size: Float,
        onClick: () -> Unit,
        composer: o_2,
        changed: Int,
        defaults: Int,
    ) {
        composer.U(529922245)
        // Bit 0 of defaults means modifier was omitted, and bit 0x10 means size (the fifth
        // parameter) was omitted. An omitted size is reported as 8192 without probing composer.
        val defaultModifier = defaults and 1
        var currentModifier = modifier
        var currentTint = tint
        var currentSize = size
        var dirty = if (defaultModifier != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(iconRes)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(contentDescription)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or 0x400
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composer.c(size)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.h(onClick)) 131072 else 65536)
        }
        // With six parameters the skip mask is 0x12493, and 74898 (0x12492) means every slot holds
        // 2.
        if ((dirty and 0x12493) == 74898 && composer.z()) {
            composer.N()
        } else {
            composer.P()
            val baseModifier = androidx.compose.ui.i_2.a
            var flags: Int
            if ((changed and 1) != 0 && !composer.y()) {
                composer.N()
                // 0xfc00 clears slots 3 and 4 (tint and size), while 0x1c00 clears only slot 3.
                // The wider mask is used when size took its default.
                flags = if ((defaults and 0x10) != 0) dirty and 0xfc00.inv() else dirty and 0x1c00.inv()
            } else {
                if (defaultModifier != 0) {
                    currentModifier = baseModifier
                }
                composer.S(-437290076)
                val colors = composer.k(ColorLocals.localColors) as AppColors
                composer.q(false)
                currentTint = colors.iconTint
                flags = dirty and 0x1c00.inv()
                if ((defaults and 0x10) != 0) {
                    composer.S(1664688455)
                    val dimensions = composer.k(DimensionLocals.localDimensions) as AppDimensions
                    composer.q(false)
                    currentSize = dimensions.playerControls.iconSize
                    flags = dirty and 0xfc00.inv()
                }
            }
            composer.r()
            composer.S(1766289356)
            val remembered = composer.I()
            val empty = androidx.compose.runtime.k.a
            val interactionSource =
                (if (remembered == empty) ComposeOutlines.rememberInteractionSource(composer) else remembered) as w.l
            composer.q(false)
            val pressed = com.google.common.util.concurrent.s_2.t(interactionSource, composer, 6)
            val scale = DimensionLocals.animateFocusScale(false, pressed.value as Boolean, false, composer, 5)
            val backgroundColor: Long
            if (pressed.value as Boolean) {
                composer.S(1766297786)
                composer.S(-437290076)
                val colorScheme = composer.k(ColorLocals.localColors) as AppColors
                composer.q(false)
                backgroundColor = colorScheme.pressedBackground
                composer.q(false)
            } else {
                composer.S(1766299632)
                composer.S(-437290076)
                val colorScheme2 = composer.k(ColorLocals.localColors) as AppColors
                composer.q(false)
                backgroundColor = colorScheme2.background
                composer.q(false)
            }
            val animatedBackground = u.g_2.a(backgroundColor, null, "background", composer, 384, 10)
            composer.S(1664688455)
            val dimensions = composer.k(DimensionLocals.localDimensions) as AppDimensions
            composer.q(false)
            val backgroundModifier = androidx.compose.foundation.m_2.d(
                g0_2.j(currentModifier, dimensions.playerControls.buttonSize),
                (animatedBackground.value as Y.s_2).a,
                B.e_2.a,
            )
            val scaleValue = (scale.value as Number).toFloat()
            val clickableModifier = androidx.compose.foundation.m_2.g(
                F3.f_2.Z(backgroundModifier, scaleValue, scaleValue),
                interactionSource,
                null,
                false,
                null,
                onClick,
                28,
            )
            composer.S(1766312369)
            // The semantics block is rebuilt only when contentDescription's slot 2 holds 4 (256),
            // or when nothing has been stored yet.
            val invalid = (flags and 0x380) == 256
            var semantics = composer.I()
            if (invalid || semantics == empty) {
                semantics = ContentDescriptionSemantics(contentDescription, 0)
                composer.c0(semantics)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsBlock = semantics as (Any?) -> Unit
            composer.q(false)
            val semanticsModifier = s0.l.a(clickableModifier, false, semanticsBlock)
            val alignment = androidx.compose.ui.a_2.g
            composer.T(733328855)
            val measurePolicy = androidx.compose.foundation.layout.k.c(alignment, false, composer)
            composer.T(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val nodeFactory = m0.i_2.b
            val materializer = Z_2.i(semanticsModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
            androidx.compose.runtime.d_2.R(composer, localMap, m0.i_2.d)
            val setCompositeKeyHash = m0.i_2.f
            if (composer.O_3 || composer.I() != compositeKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
            Components.Icon(
                iconRes,
                currentTint,
                app.accessibility.J_2.w(g0_2.j(baseModifier, currentSize), "TEST_TAG_PLAYER_CONTROL_BUTTON"),
                composer,
                (flags shr 3) and 0xe,
                0,
            )
            ComposeNodeHelper.endLayoutNode(composer, false, true, false, false)
        }
        val scope = composer.s()
        if (scope != null) {
            // The resolved modifier, tint and size are stored together with the original defaults
            // bits.
            scope.d = ControlButtonRestartLambda(
                currentModifier,
                iconRes,
                contentDescription,
                currentTint,
                currentSize,
                onClick,
                changed,
                defaults,
            )
        }
    }

    @JvmStatic
    fun StandardCard(
        card: Card,
        interactionSource: w.l,
        modifier: androidx.compose.ui.l,
        composer: o_2,
        changed: Int,
    ) {
        composer.U(-275927989)
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.f(card)) 4 else 2)
        } else {
            changed
        }
        // The modifier slot is always ORed with 0x180, so modifier is never probed through
        // composer.
        val flags = (
            if ((changed and 0x30) == 0) {
                dirty or (if (composer.f(interactionSource)) 32 else 16)
            } else {
                dirty
            }
            ) or 0x180
        val currentModifier: androidx.compose.ui.l
        if ((flags and 0x93) == 146 && composer.z()) {
            composer.N()
            currentModifier = modifier
        } else {
            val baseModifier = androidx.compose.ui.i_2.a
            // interactionSource sits in slot 1. Shifting it into slot 0 suits the collectors,
            // which take it as their first argument.
            val sourceFlags = (flags shr 3) and 0xe
            val focused = collectIsFocusedAsState(interactionSource, composer, sourceFlags)
            val pressed = com.google.common.util.concurrent.s_2.t(interactionSource, composer, sourceFlags)
            val hovered = D9.o_2.r(interactionSource, composer, sourceFlags)
            val scale = DimensionLocals.animateFocusScale(false, pressed.value as Boolean, false, composer, 5)
            composer.S(1664688455)
            val dimensions = composer.k(DimensionLocals.localDimensions) as AppDimensions
            composer.q(false)
            val cardSize = dimensions.cards.standard
            val widthModifier = g0_2.m(baseModifier, CardFrame.extraCardWidth(composer) + cardSize.width)
            val scaleValue = (scale.value as Number).toFloat()
            val cardModifier = app.accessibility.J_2.w(
                Components.clipWith(F3.f_2.Z(widthModifier, scaleValue, scaleValue), Y.K_2.a),
                "TEST_TAG_STANDARD_CARD",
            )
            composer.T(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.s_2.a(
                androidx.compose.foundation.layout.g_2.c,
                androidx.compose.ui.a_2.L,
                composer,
            )
            composer.T(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val nodeFactory = m0.i_2.b
            val materializer = Z_2.i(cardModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
            androidx.compose.runtime.d_2.R(composer, localMap, m0.i_2.d)
            val setCompositeKeyHash = m0.i_2.f
            if (composer.O_3 || composer.I() != compositeKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
            val isFocused = focused.value as Boolean
            val isHovered = hovered.value as Boolean
            // Card's slot 0 is passed unchanged, because card is also the first parameter of
            // ScheduledCardContent and CardTitle.
            val cardFlags = flags and 0xe
            ScheduledCardContent(card, isFocused, isHovered, composer, cardFlags)
            DesignSystem.Spacer(SpacerSize.Small, composer, 6)
            composer.S(-772926079)
            // Details are shown when the card is focused, or always when nc.l.A(composer) is
            // false.
            val showDetails = (focused.value as Boolean) || !nc.l.A(composer)
            composer.q(false)
            CardTitle(card, showDetails, composer, cardFlags)
            ComposeNodeHelper.endLayoutNode(composer, false, true, false, false)
            currentModifier = baseModifier
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = StandardCardRestartLambda(card, interactionSource, currentModifier, changed, 5)
        }
    }

    @JvmStatic
    fun Separator(changed: Int, composer: o_2) {
        composer.U(-281990744)
        // Nothing is skipped when changed is non-zero or composer.z() is false. The placeholder
        // has the standard card width and height.
        if (changed != 0 || !composer.z()) {
            composer.S(1664688455)
            val dimensions = composer.k(DimensionLocals.localDimensions) as AppDimensions
            composer.q(false)

            val cardSize = dimensions.cards.standard
            val height = cardSize.height
            Placeholders.PlaceholderBox(cardSize.width, height, null, composer, 0, 4)
        } else {
            composer.N()
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = PlaceholderRestartLambda(changed, 19)
        }
    }

    @JvmStatic
    fun ErrorDialog(
        title: String,
        subtitle: String?,
        onDismiss: (Boolean) -> Unit,
        composer: o_2,
        changed: Int,
    ) {
        composer.U(730717849)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(title)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(subtitle)) 32 else 16)
        }
        val flags = if ((changed and 0x180) == 0) dirty or (if (composer.h(onDismiss)) 256 else 128) else dirty
        if ((flags and 0x93) == 146 && composer.z()) {
            composer.N()
        } else {
            val baseModifier = androidx.compose.ui.i_2.a
            val backgroundModifier = androidx.compose.foundation.m_2.d(
                baseModifier,
                DesignSystem.colors(composer).surface,
                B.e_2.a(DesignSystem.dimensions(composer).cornerRadius),
            )
            val spacing = 16f
            val paddedModifier = androidx.compose.foundation.layout.N_2.s(backgroundModifier, spacing)
            val alignment = androidx.compose.ui.a_2.g
            composer.T(733328855)
            val boxPolicy = androidx.compose.foundation.layout.k.c(alignment, false, composer)
            composer.T(-1323940314)
            val boxHash = composer.P
            val boxMap = composer.m()
            val nodeFactory = m0.i_2.b
            val boxMaterializer = Z_2.i(paddedModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            val setMeasurePolicy = m0.i_2.e
            androidx.compose.runtime.d_2.R(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = m0.i_2.d
            androidx.compose.runtime.d_2.R(composer, boxMap, setLocalMap)
            val setCompositeKeyHash = m0.i_2.f
            if (composer.O_3 || composer.I() != boxHash) {
                ComposeNodeHelper.updateCompositeKeyHash(boxHash, composer, boxHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.applyMaterializer(0, boxMaterializer, A0_2(composer), composer, 2058660585)
            val columnModifier = androidx.compose.foundation.m_2.o(
                g0_2.m(baseModifier, 300f),
                androidx.compose.foundation.m_2.m(composer),
            )
            val columnArrangement = androidx.compose.foundation.layout.g_2.g(spacing)
            val columnAlignment = androidx.compose.ui.a_2.M
            composer.T(-483455358)
            val columnPolicy = androidx.compose.foundation.layout.s_2.a(columnArrangement, columnAlignment, composer)
            composer.T(-1323940314)
            val columnHash = composer.P
            val columnMap = composer.m()
            val columnMaterializer = Z_2.i(columnModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.R(composer, columnMap, setLocalMap)
            if (composer.O_3 || composer.I() != columnHash) {
                ComposeNodeHelper.updateCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.applyMaterializer(0, columnMaterializer, A0_2(composer), composer, 2058660585)
            val titleStyle = DesignSystem.typography(composer).title
            androidx.compose.material.o2.b(
                title, null, 0L, 0L, null, null, null, 0L, null, F0.i_2(3), 0L, 0, false, 0, 0, null,
                titleStyle, composer, flags and 0xe, 0, 65022,
            )
            // This group is opened and closed on both paths, so a null subtitle only leaves out
            // the text inside it.
            composer.S(1196935197)
            if (subtitle != null) {
                val subtitleStyle = DesignSystem.typography(composer).subtitle
                androidx.compose.material.o2.b(
                    subtitle, null, 0L, 0L, null, null, null, 0L, null, F0.i_2(3), 0L, 0, false, 0, 0, null,
                    subtitleStyle, composer, (flags shr 3) and 0xe, 0, 65022,
                )
            }
            composer.q(false)
            val body = u0_2.e0(2131952480, composer)
            val bodyStyle = DesignSystem.typography(composer).body
            androidx.compose.material.o2.b(
                body, null, 0L, 0L, null, null, null, 0L, null, F0.i_2(3), 0L, 0, false, 0, 0, null,
                bodyStyle, composer, 0, 0, 65022,
            )
            val buttonsArrangement = androidx.compose.foundation.layout.g_2.g(spacing)
            composer.T(-483455358)
            val buttonsPolicy = androidx.compose.foundation.layout.s_2.a(
                buttonsArrangement,
                androidx.compose.ui.a_2.L,
                composer,
            )
            composer.T(-1323940314)
            val buttonsHash = composer.P
            val buttonsMap = composer.m()
            val buttonsMaterializer = Z_2.i(baseModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, buttonsPolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.R(composer, buttonsMap, setLocalMap)
            if (composer.O_3 || composer.I() != buttonsHash) {
                ComposeNodeHelper.updateCompositeKeyHash(buttonsHash, composer, buttonsHash, setCompositeKeyHash)
            }
            buttonsMaterializer.invoke(A0_2(composer), composer, 0)
            composer.T(2058660585)

            val confirmLabel = ButtonLabel(u0_2.e0(2131952479, composer), true)
            // Only the first button requests initial focus.
            val confirmModifier = g0_2.c(Components.initialFocus(baseModifier, nc.l.A(composer), 1), 1f)
            composer.S(2001761445)
            // All four actions are rebuilt when onDismiss's slot holds 4 (256). They pass codes 0,
            // 1, 2 and 3 to onDismiss in button order.
            val dismissFlags = flags and 0x380
            val confirmInvalid = dismissFlags == 256
            var confirmAction = composer.I()
            val empty = androidx.compose.runtime.k.a
            if (confirmInvalid || confirmAction == empty) {
                confirmAction = DialogResultAction(0, onDismiss)
                composer.c0(confirmAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onConfirm = confirmAction as () -> Unit
            composer.q(false)
            Components.PrimaryButton(confirmLabel, confirmModifier, onConfirm, composer, 0, 0)

            val secondLabel = ButtonLabel(u0_2.e0(2131952481, composer), true)
            val secondModifier = g0_2.c(baseModifier, 1f)
            composer.S(2001773926)
            val secondInvalid = dismissFlags == 256
            var secondAction = composer.I()
            if (secondInvalid || secondAction == empty) {
                secondAction = DialogResultAction(1, onDismiss)
                composer.c0(secondAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onSecond = secondAction as () -> Unit
            composer.q(false)
            Components.SecondaryButton(secondLabel, secondModifier, null, false, onSecond, composer, 48, 12)

            val thirdLabel = ButtonLabel(u0_2.e0(2131952477, composer), true)
            val thirdModifier = g0_2.c(baseModifier, 1f)
            composer.S(2001785799)
            val thirdInvalid = dismissFlags == 256
            var thirdAction = composer.I()
            if (thirdInvalid || thirdAction == empty) {
                thirdAction = DialogResultAction(2, onDismiss)
                composer.c0(thirdAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onThird = thirdAction as () -> Unit
            composer.q(false)
            Components.SecondaryButton(thirdLabel, thirdModifier, null, false, onThird, composer, 48, 12)

            val cancelLabel = ButtonLabel(u0_2.e0(2131952476, composer), true)
            val cancelModifier = g0_2.c(baseModifier, 1f)
            composer.S(2001797596)
            val cancelInvalid = dismissFlags == 256
            var cancelAction = composer.I()
            if (cancelInvalid || cancelAction == empty) {
                cancelAction = DialogResultAction(3, onDismiss)
                composer.c0(cancelAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onCancel = cancelAction as () -> Unit
            composer.q(false)
            Components.SecondaryButton(cancelLabel, cancelModifier, null, false, onCancel, composer, 48, 12)
            // Three endLayoutNode calls close the outer box, the column and the button column,
            // innermost first.
            ComposeNodeHelper.endLayoutNode(composer, false, true, false, false)
            ComposeNodeHelper.endLayoutNode(composer, false, true, false, false)
            ComposeNodeHelper.endLayoutNode(composer, false, true, false, false)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = DialogRestartLambda(title, subtitle, onDismiss, changed, 3)
        }
    }

    @JvmStatic
    fun ToggleSwitch(
        isChecked: Boolean,
        labelPosition: F0.h,
        toggleState: E.Q_2,
        composer: o_2,
        changed: Int,
    ) {
        composer.U(-1344558920)
        composer.T(511388516)
        // The observer is rebuilt when either isChecked or toggleState changes.
        val invalid = composer.f(isChecked) or composer.f(toggleState)
        var gestureObserver = composer.I()
        if (invalid || gestureObserver == androidx.compose.runtime.k.a) {
            gestureObserver = E.P_2(toggleState, isChecked)
            composer.c0(gestureObserver)
        }
        composer.q(false)
        val observer = gestureObserver as C.t0_2
        Ra.r_2.n(
            E.S_2(toggleState, isChecked),
            isChecked,
            labelPosition,
            u0.w_2.f(toggleState.i().b),
            androidx.compose.ui.input.pointer.v.a(androidx.compose.ui.i_2.a, observer, E.T_2(observer, null)),
            composer,
            (changed shl 3) and 0x3f0,
        )

        val scope = composer.s()
        if (scope != null) {
            scope.d = E.d_2(isChecked, labelPosition, toggleState, changed)
        }
    }

    @JvmStatic
    fun CardTitle(card: Card, showDetails: Boolean, composer: o_2, changed: Int) {
        composer.U(1918756658)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(card)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(showDetails)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composer.z()) {
            composer.N()
        } else {
            val baseModifier = androidx.compose.ui.i_2.a
            // With an alpha of 0 the details stay composed and keep their space, so the card
            // height does not change with focus.
            val detailsModifier = CardFrame.withAlpha(baseModifier, if (showDetails) 1f else 0f)
            composer.T(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.s_2.a(
                androidx.compose.foundation.layout.g_2.c,
                androidx.compose.ui.a_2.L,
                composer,
            )
            composer.T(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val nodeFactory = m0.i_2.b
            val materializer = Z_2.i(baseModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
            androidx.compose.runtime.d_2.R(composer, localMap, m0.i_2.d)
            val setCompositeKeyHash = m0.i_2.f
            if (composer.O_3 || composer.I() != compositeKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
            val title = card.title
            composer.S(-1056156758)
            val typography = composer.k(TypographyLocals.localTypography) as AppTypography
            composer.q(false)
            androidx.compose.material.o2.b(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                typography.cardTitle, composer, 0, 3120, 55294,
            )
            CardInfo.CardDetails(card, detailsModifier, false, false, composer, (dirty and 0xe) or 0xc00, 4)
            ComposeNodeHelper.endLayoutNode(composer, false, true, false, false)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = CardTitleRestartLambda(card, showDetails, changed, 1)
        }
    }

    @JvmStatic
    fun PlaybackSource.toPlayerMetadata(manifestUrl: String, title: Title?): PlayerMetadata {
        // The when has no else branch, so a new PlaybackSource subtype must get its own branch
        // before this compiles.
        val metadata = when (this) {
            is LiveSource -> {
                // A live source with no title gets an empty id rather than null.
                val id = title?.id ?: ""
                val channel = this.channel
                PlayerMetadata(
                    id = id,
                    channelId = channel.channelId.toString(),
                    name = title?.name,
                    streamType = StreamType.LIVE,
                    manifestUrl = manifestUrl,
                    seriesName = title?.seriesName,
                    serviceName = channel.serviceName,
                )
            }
            is TitleSource -> {
                val content = this.title
                val originChannel = content.originChannel
                val result = PlayerMetadata(
                    id = content.id,
                    channelId = originChannel?.channelId?.toString(),
                    name = content.name,
                    streamType = StreamType.ON_DEMAND,
                    manifestUrl = manifestUrl,
                    serviceName = content.originChannel?.serviceName,
                )
                // Series titles become EPISODE and also carry seriesName. All other titles become
                // MOVIE without a series name.
                if (content.isSeries) {
                    result.seriesName = content.seriesName
                    result.contentType = ContentType.EPISODE
                } else {
                    result.contentType = ContentType.MOVIE
                }
                result
            }
            is TrailerSource -> PlayerMetadata(
                id = this.id,
                name = this.name,
                streamType = StreamType.ON_DEMAND,
                manifestUrl = manifestUrl,
                contentType = ContentType.TRAILER,
            )
        }
        return metadata
    }

    @JvmStatic
    suspend fun ProducerScope<*>.awaitClose(onClose: () -> Unit) {
        // Only the producer's own coroutine may call this. Its Job is the ProducerScope itself, so
        // a call from any other coroutine fails this check.
        check(coroutineContext[Job] === this@awaitClose) { "awaitClose() can only be invoked from the producer context" }
        try {
            // Suspends until the channel closes. kotlinx allows only one invokeOnClose handler per
            // channel, so a second call on the same scope throws IllegalStateException.
            suspendCancellableCoroutine<Unit> { continuation ->
                this@awaitClose.invokeOnClose { continuation.resume(Unit) }
            }
        } finally {
            onClose()
        }
    }

    @JvmStatic
    fun checkArguments(callable: A8.h, args: Array<Any?>) {
        // Example: when D9.o_2.x reports 2 and three args are given, this throws "Callable expects
        // 2 arguments, but 3 were provided."
        if (D9.o_2.x(callable) != args.size) {
            throw IllegalArgumentException(
                "Callable expects " + D9.o_2.x(callable) + " arguments, but " + args.size + " were provided.",
            )
        }
    }

    @JvmStatic
    fun collectIsFocusedAsState(interactionSource: w.l, composer: o_2, changed: Int): androidx.compose.runtime.Y_2 {
        composer.T(-1805515472)
        composer.T(-492369756)
        var stored = composer.I()
        val empty = androidx.compose.runtime.k.a
        if (stored == empty) {
            // The state is created once, starting at false. Later recompositions reuse it even if
            // interactionSource changes.
            stored = androidx.compose.runtime.d_2.K(false, androidx.compose.runtime.S_2.r)
            composer.c0(stored)
        }
        composer.q(false)
        val isFocused = stored as androidx.compose.runtime.Y_2
        composer.T(2084875410)
        val invalid = composer.f(interactionSource) or composer.f(isFocused)
        var effect = composer.I()
        // The effect is rebuilt when interactionSource or the state object changes, and it is
        // keyed on interactionSource.
        if (invalid || effect == empty) {
            effect = w.g_2(interactionSource, isFocused, null)
            composer.c0(effect)
        }
        @Suppress("UNCHECKED_CAST")
        val effectBlock = effect as (Any?, Any?) -> Any?
        composer.q(false)
        androidx.compose.runtime.d_2.e(composer, interactionSource, effectBlock)
        composer.q(false)
        return isFocused
    }

    @JvmStatic
    fun composed(
        modifier: androidx.compose.ui.l,
        factory: (Any?, Any?, Any?) -> Any?,
    ): androidx.compose.ui.l {
        return modifier.e(androidx.compose.ui.g_2(factory))
    }

    @JvmStatic
    fun createInvokeDescriptor(functionClass: D8.d_2, isSuspend: Boolean): D8.j_2 {
        val descriptor = D8.j_2(functionClass, null, F8.c_2.DECLARATION, isSuspend)
        val receiver = functionClass.g1()
        val noReceivers = emptyList<Any?>()
        val typeParameters = functionClass.K
        // Leading "in" type parameters become the value parameters of invoke.
        val parameterTypes = typeParameters.takeWhile { (it as F8.V_2).u0() == kotlin.reflect.jvm.internal.impl.types.e0_2.IN_VARIANCE }
        val valueParameters = parameterTypes.withIndex().map { (index, parameter) ->
            val typeParameter = parameter as F8.V_2
            val typeName = typeParameter.getName().b()
            // Example: type parameters P1 (in), P2 (in), R give value parameters "p1" and "p2" at
            // indices 0 and 1, with return type R. Locale.ROOT keeps lowercasing independent of
            // the device language.
            val parameterName = when (typeName) {
                "T" -> "instance"
                "E" -> "receiver"
                else -> typeName.lowercase(Locale.ROOT)
            }
            I8.S_2(
                descriptor,
                null,
                index,
                G8.g_2.a,
                d9.g_2.e(parameterName),
                typeParameter.n(),
                false,
                false,
                false,
                null,
                F8.S_2.e,
            )
        }
        descriptor.a2(
            null,
            receiver,
            noReceivers,
            noReceivers,
            valueParameters,
            (typeParameters.last() as F8.V_2).n(),
            F8.A_2.ABSTRACT,
            F8.q_2.e,
        )
        descriptor.W = true
        return descriptor
    }

    @JvmStatic
    fun deleteContents(fileSystem: tc.o_2, directory: tc.z_2) {
        // A missing directory counts as already empty. The directory itself is never deleted, only
        // what it contains.
        val children = try {
            fileSystem.f(directory)
        } catch (e: FileNotFoundException) {
            return
        }
        var exception: IOException? = null
        // Every child is attempted even after a failure. Only the first IOException is kept and
        // then thrown once the loop ends.
        for (child in children) {
            try {
                // Recursion happens before c(child), so a child's own contents are handled before
                // the child itself.
                if (fileSystem.g(child).c) {
                    deleteContents(fileSystem, child)
                }
                fileSystem.c(child)
            } catch (e: IOException) {
                if (exception == null) {
                    exception = e
                }
            }
        }
        if (exception != null) {
            throw exception
        }
    }

    @JvmStatic
    fun Context.describeStorageEncryption(): String {
        // Never throws. Any failure, including a missing or mismatched system service, becomes
        // "Encryption Unknown: " followed by the exception message.
        return try {
            val policyManager = getSystemService("device_policy") as DevicePolicyManager
            // 0-5 are the DevicePolicyManager ENCRYPTION_STATUS_* values. Other values are
            // reported with their raw number.
            when (val status = policyManager.storageEncryptionStatus) {
                0 -> "Encryption Unsupported"
                1 -> "Encryption Inactive"
                2 -> "Encryption Activating"
                3 -> "Encryption Active"
                4 -> "Encryption Active Default Key"
                5 -> "Encryption Active Per User"
                else -> "Encryption Unknown status: $status"
            }
        } catch (e: Exception) {
            "Encryption Unknown: " + e.message
        }
    }

    @JvmStatic
    fun escapeHtml(text: String): String {
        val builder = StringBuilder()
        val iterator = StringCharacterIterator(text)
        var current = iterator.current()
        while (current != '\uffff') {
            val escaped = when (current) {
                '\n', '\r' -> ""
                '"' -> "&quot;"
                '<' -> "&lt;"
                '>' -> "&gt;"
                '&' -> "&amp;"
                '\'' -> "&#39;"
                else -> current.toString()
            }
            builder.append(escaped)
            current = iterator.next()
        }
        return builder.toString()
    }

    @JvmStatic
    fun getAnnotationParameterByName(name: d9.g_2?, annotationClass: F8.f_2?): I8.S_2? {
        if (name == null) {
            throwNullArgumentException(19)
        }
        if (annotationClass == null) {
            throwNullArgumentException(20)
        }
        // An annotation class is only searched when it has exactly one constructor. Zero or
        // several constructors return null without a lookup.
        val constructors = annotationClass.T()
        if (constructors.size != 1) {
            return null
        }
        val constructor = constructors.iterator().next() as I8.u_2
        for (parameter in constructor.Y0()) {
            val valueParameter = parameter as I8.S_2
            if ((valueParameter as I8.m_2).getName() == name) {
                return valueParameter
            }
        }
        return null
    }

    @JvmStatic
    fun getContributedDescriptorsWithDefaults(scope: n9.p_2, kindFilter: n9.f_2?, defaults: Int): Collection<*> {
        // Bit 0 of defaults replaces kindFilter with n9.f_2.m, even when a filter was passed.
        val filter = if ((defaults and 1) != 0) n9.f_2.m else kindFilter
        return scope.c(filter, n9.k.c)
    }

    @JvmStatic
    fun jvmErasureOfClassifier(classifier: KClassifier): KClass<*> {
        if (classifier is KClass<*>) {
            return classifier
        }
        if (classifier !is KTypeParameter) {
            throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
        }
        val bounds = classifier.upperBounds
        // Prefer a bound that is a real class rather than an interface or annotation.
        var representative: KType? = null
        for (bound in bounds) {
            val declaration = (bound as KTypeImpl).a.s().c()
            val classDescriptor = declaration as? F8.f_2
            if (classDescriptor != null &&
                classDescriptor.l() != F8.g_2.INTERFACE &&
                classDescriptor.l() != F8.g_2.ANNOTATION_CLASS
            ) {
                representative = bound
                break
            }
        }
        // If no bound qualifies, the first bound is used. With no bounds at all the erasure is
        // Any::class. A bound that is itself a type parameter recurses through jvmErasureOfType.
        val bound = representative ?: bounds.firstOrNull()
        return if (bound != null) jvmErasureOfType(bound) else Any::class
    }

    @JvmStatic
    fun jvmErasureOfType(type: KType): KClass<*> {
        val classifier = type.classifier
            ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
        return jvmErasureOfClassifier(classifier)
    }

    @JvmStatic
    fun isSelectionHandleInBounds(selectionManager: E.Q_2, isStartHandle: Boolean): Boolean {
        val layoutState = selectionManager.d
        var inBounds = false
        if (layoutState != null) {
            val coordinates = layoutState.c()
            if (coordinates != null) {
                val bounds = UiSupport.windowBounds(coordinates)
                val position = selectionManager.h(isStartHandle)
                val x = X.c_2.d(position)
                // Both axes are checked inclusively, so a handle lying exactly on an edge counts
                // as in bounds. A missing layoutState or missing coordinates gives false.
                if (bounds.a_3 <= x && x <= bounds.c) {
                    val y = X.c_2.e(position)
                    if (bounds.b <= y && y <= bounds.d) {
                        inBounds = true
                    }
                }
            }
        }
        return inBounds
    }

    @JvmStatic
    fun hasUniformCornerRadii(roundRect: X.e_2): Boolean {
        // True only when each of the four corners has X.a_2.b and X.a_2.c both equal to X.a_2.b of
        // topLeft. For example, corners (4,4),(4,4),(4,4),(4,3) give false.
        val topLeftX = X.a_2.b(roundRect.e)
        val topLeft = roundRect.e
        if (topLeftX == X.a_2.c(topLeft)) {
            val radius = X.a_2.b(topLeft)
            val topRight = roundRect.f
            if (radius == X.a_2.b(topRight) && X.a_2.b(topLeft) == X.a_2.c(topRight)) {
                val radius2 = X.a_2.b(topLeft)
                val bottomRight = roundRect.g
                if (radius2 == X.a_2.b(bottomRight) && X.a_2.b(topLeft) == X.a_2.c(bottomRight)) {
                    val radius3 = X.a_2.b(topLeft)
                    val bottomLeft = roundRect.h
                    if (radius3 == X.a_2.b(bottomLeft) && X.a_2.b(topLeft) == X.a_2.c(bottomLeft)) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
