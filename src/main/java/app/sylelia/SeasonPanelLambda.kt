/*
 * Draws one of two composable panels behind a two-argument function type, with the index set by
 * the public constructor used. Index 0 shows a provider card whose click runs a DispatchingLambda
 * with index 0. Index 1 lays out a clickable box holding a column with an optional heading, an
 * optional subtitle and one option row per SheetAction. The generic slots first to fourth hold
 * different things per constructor, so each branch casts back only the slots it owns. Both
 * branches treat p1 as the composer and p2 as a number that can make them skip all drawing.
 */
package app.sylelia

import actions.ChainedAction
import androidx.compose.foundation.layout.FillElement
import androidx.compose.material.o2
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.StackedContent
import options.OptionItem
import providers.ProviderCards
import rows.OptionRows
import sheet.SheetAction
import theme.AppTheme

/**
 * The primary constructor is private, so index is 0 or 1 as set by the two constructors below, and
 * invoke sends every index other than 0 to the panel branch.
 */
class SeasonPanelLambda private constructor(
    val index: Int,
    val first: Any?,
    val second: Any?,
    val onDismiss: () -> Unit,
    val isWide: Boolean,
    val title: String?,
    val third: Any?,
    val fourth: Function<*>
) : (Any?, Any?) -> Any? {

    /**
     * Index 1: modifier goes to first, padding to second, subtitle to third and the items supplier
     * to fourth, which is called on every run of the panel branch that is not skipped.
     */
    constructor(
        modifier: androidx.compose.ui.l,
        padding: androidx.compose.foundation.layout.X_2,
        onDismiss: () -> Unit,
        isWide: Boolean,
        title: String?,
        subtitle: String?,
        items: () -> Any?
    ) : this(1, modifier, padding, onDismiss, isWide, title, subtitle, items)

    /**
     * Index 0: style goes to first, content to second, view model to third and the variant
     * callback to fourth.
     */
    constructor(
        isWide: Boolean,
        title: String?,
        style: ProviderCardStyle,
        onDismiss: () -> Unit,
        content: StackedContent,
        viewModel: SyleLiaPageViewModel,
        onVariantSelected: (ProviderVariant) -> Unit
    ) : this(0, style, content, onDismiss, isWide, title, viewModel, onVariantSelected)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // emptyValue is compared by identity with what composer.I() returns, and a match forces a
        // new callback to be built even when no input changed.
        val emptyValue = androidx.compose.runtime.k.a
        when (index) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                // Drawing is skipped only when p2 and 3 equals 2 and composer.z() is true. For
                // example, p2 = 6 gives 2 and may skip, while p2 = 0 or 1 always draws.
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    composer.S(1848741809)
                    val selectedState = second as StackedContent
                    val contentChanged = composer.h(selectedState)
                    val onProductVariantSelectedCallback = third as SyleLiaPageViewModel
                    val viewModelChanged = contentChanged or composer.h(onProductVariantSelectedCallback)
                    val onVariantSelected = fourth as (ProviderVariant) -> Unit
                    val changed = viewModelChanged or composer.f(onVariantSelected)
                    // A new DispatchingLambda is built and passed to composer.c0 when changed,
                    // which ORs the checks on content, view model and callback, is true, or when
                    // composer.I() returned emptyValue. Otherwise the returned object is reused as
                    // the click.
                    var remembered = composer.I()
                    if (changed || remembered === emptyValue) {
                        // This argument order matches the DispatchingLambda index 0 branch:
                        // content in first, view model in second, callback in third.
                        remembered = DispatchingLambda(selectedState, onProductVariantSelectedCallback, onVariantSelected, 0)
                        composer.c0(remembered)
                    }
                    val onCardClick = remembered as () -> Unit
                    composer.q(false)
                    val onSelectionChanged = first as ProviderCardStyle
                    // The style comes from first and is not part of the change check, so a style
                    // change alone does not rebuild onCardClick.
                    ProviderCards.providerCard(isWide, title, onSelectionChanged, onDismiss, onCardClick, composer, 0)
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val chatListComposable: FillElement = androidx.compose.foundation.layout.g0_2.c
                    val paddingToSpaceBetweenColumns = first as androidx.compose.ui.l
                    val paddingHorizontal = second as androidx.compose.foundation.layout.X_2
                    val padding = androidx.compose.foundation.layout.N_2.r(
                        paddingToSpaceBetweenColumns.e(chatListComposable),
                        paddingHorizontal
                    )
                    composer.S(-2063150898)
                    val clickOnChannelCallback = onDismiss
                    // onBackgroundClick is keyed only on onDismiss, so it is rebuilt only when
                    // onDismiss changes or the stored value is emptyValue.
                    val dismissChanged = composer.f(clickOnChannelCallback)
                    var rememberedClick = composer.I()
                    if (dismissChanged || rememberedClick === emptyValue) {
                        rememberedClick = IndexedAction(clickOnChannelCallback, 3)
                        composer.c0(rememberedClick)
                    }
                    val onBackgroundClick = rememberedClick as () -> Unit
                    composer.q(false)
                    val onClickItem = androidx.compose.foundation.m_2.h(padding, false, onBackgroundClick, 7)

                    // Outer box
                    val boxAlignment = androidx.compose.ui.a_2.y
                    // The outer box and the inner column follow the same sequence. Each computes a
                    // policy and reads composer.P and composer.m(), then calls
                    // composer.l(nodeFactory) when composer.O_3 is true and composer.f0()
                    // otherwise. It then applies the policy, locals and hash through setPolicy,
                    // setLocals and setHash, with the hash step only when O_3 is true or
                    // composer.I() differs from the earlier read. Change both blocks together.
                    composer.T(733328855)
                    val boxPolicy = androidx.compose.foundation.layout.k.c(boxAlignment, false, composer)
                    composer.T(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val nodeFactory = m0.i_2.b
                    val boxContent = layout.Z_2.i(onClickItem)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.f0()
                    }
                    val setPolicy = m0.i_2.e
                    androidx.compose.runtime.d_2.R(composer, boxPolicy, setPolicy)
                    val setLocals = m0.i_2.d
                    androidx.compose.runtime.d_2.R(composer, boxLocals, setLocals)
                    val setHash = m0.i_2.f
                    if (composer.O_3 || composer.I() != boxHash) {
                        s.m_2.i(boxHash, composer, boxHash, setHash)
                    }
                    s.m_2.h(0, boxContent, androidx.compose.runtime.A0_2(composer), composer, 2058660585)

                    // Inner column
                    val emptyModifier = androidx.compose.ui.i_2.a
                    val columnModifier = androidx.compose.foundation.layout.g0_2.c(emptyModifier, 1.0f)
                    val arrangement = androidx.compose.foundation.layout.g_2.g(AppTheme.dimensions(composer).spacing.medium)
                    val columnAlignment = androidx.compose.ui.a_2.M
                    composer.T(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.s_2.a(arrangement, columnAlignment, composer)
                    composer.T(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnContent = layout.Z_2.i(columnModifier)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.f0()
                    }
                    androidx.compose.runtime.d_2.R(composer, columnPolicy, setPolicy)
                    androidx.compose.runtime.d_2.R(composer, columnLocals, setLocals)
                    if (composer.O_3 || composer.I() != columnHash) {
                        s.m_2.i(columnHash, composer, columnHash, setHash)
                    }
                    s.m_2.h(0, columnContent, androidx.compose.runtime.A0_2(composer), composer, 2058660585)

                    // textModifier is shared by the heading, the subtitle and every option row, so
                    // the isWide choice applies to all of them: wide layouts pass 450f and narrow
                    // ones pass 20f.
                    val textModifier = if (isWide) {
                        androidx.compose.foundation.layout.g0_2.m(emptyModifier, 450f)
                    } else {
                        androidx.compose.foundation.layout.N_2.u(
                            androidx.compose.foundation.layout.g0_2.c(emptyModifier, 1.0f),
                            20f,
                            0.0f,
                            2
                        )
                    }
                    // Every composer.S in this branch has a matching composer.q(false), and the q
                    // calls sit outside the null checks, so the pairs stay matched when title or
                    // subtitle is null.
                    composer.S(-1093552710)
                    val heading = title
                    if (heading != null) {
                        val style = AppTheme.typography(composer).body
                        o2.b(
                            heading,
                            textModifier,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            F0.i_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composer,
                            0,
                            0,
                            65020
                        )
                    }
                    composer.q(false)
                    composer.S(-1093543363)
                    val subtitle = third as String?
                    if (subtitle != null) {
                        val style = AppTheme.typography(composer).body
                        // This call differs from the heading only by passing
                        // AppTheme.colors(composer).secondaryText and by using 65016 instead of
                        // 65020 as the last argument.
                        o2.b(
                            subtitle,
                            textModifier,
                            AppTheme.colors(composer).secondaryText,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            F0.i_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composer,
                            0,
                            0,
                            65016
                        )
                    }
                    composer.q(false)
                    composer.S(-1093531751)
                    val fFont = fourth as () -> Iterable<SheetAction>
                    // fourth is called once per run and its result iterated. An empty result draws
                    // no rows but still passes through the surrounding S and q pair.
                    for (arg in fFont()) {
                        val option = OptionItem(r6.u0_2.e0(arg.titleRes, composer), arg.icon, true)
                        composer.S(312194932)
                        val action = arg.action
                        // Each row's click is rebuilt when its own action or onDismiss changes,
                        // and ChainedAction receives both, with the row action first.
                        val actionChanged = composer.f(action) or composer.f(clickOnChannelCallback)
                        var rememberedAction = composer.I()
                        if (actionChanged || rememberedAction === emptyValue) {
                            rememberedAction = ChainedAction(action, 3, clickOnChannelCallback)
                            composer.c0(rememberedAction)
                        }
                        val onOptionClick = rememberedAction as () -> Unit
                        composer.q(false)
                        OptionRows.optionRow(option, textModifier, null, false, onOptionClick, composer, 0, 12)
                    }
                    // Two identical s.m_2.j calls follow the rows, matching the count of layout
                    // blocks opened above, the box and the column.
                    s.m_2.j(composer, false, false, true, false)
                    s.m_2.j(composer, false, false, true, false)
                    composer.q(false)
                }
            }
        }
        return Unit
    }
}
