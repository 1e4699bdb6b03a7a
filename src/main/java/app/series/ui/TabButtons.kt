/*
 * Draws one tab as a clickable box that holds a centred label and a 1 dp underline along its
 * bottom. Its colours come from ThemeColors.LightColors and depend on state. When the tab is
 * focused or selected, both label and underline use accent; otherwise the label uses
 * foregroundPrimary and the underline backgroundTertiary. Both colours animate toward their
 * targets. A remembered interaction source links the clickable modifier to the focus tracking. A
 * restart scope lets Compose recompose this tab alone with the same arguments.
 */
package app.series.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.Fonts
import app.theme.ThemeColors

internal fun RowScope.tabButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // This restart group pairs with endRestartGroup at the end. Every group opened in between must
    // be closed in reverse order, or the composer's group structure breaks.
    composer.startRestartGroup(-2119412151)
    // flags starts from the caller's change bits. For each parameter whose state the caller left
    // unknown, the composer is asked whether it changed, and the answer is OR-ed in.
    var flags = changed
    if ((changed and 6) == 0) {
        flags = flags or if (composer.changed(this)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        flags = flags or if (composer.changed(text)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        flags = flags or if (composer.changed(2)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or if (composer.changed(selected)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        flags = flags or if (composer.changedInstance(onClick)) 16384 else 8192
    }
    // When the combined flags show that no input changed and the composer is skipping, the
    // previous output is kept and the body is skipped.
    if ((flags and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-165786735)
        // The interaction source is created on the first composition only and then reused from the
        // remembered slot. This keeps the clickable and the focus state on one source across
        // recompositions.
        var interactionSource = composer.rememberedValue()
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceGroup()
        // Reading isFocused.value below makes the tab recompose when focus enters or leaves it.
        val isFocused = (interactionSource as MutableInteractionSource).collectIsFocusedAsState(composer, 6)
        val targetBackground: Color
        // Focus is checked before selection. Both pick accent, so only a tab that is neither
        // focused nor selected gets backgroundTertiary.
        if (isFocused.value) {
            composer.startReplaceGroup(-165780037)
            composer.startReplaceGroup(-437290076)
            val scheme = composer.consume(ThemeColors.LightColors)
            composer.endReplaceGroup()
            targetBackground = scheme.accent
            composer.endReplaceGroup()
        } else if (selected) {
            composer.startReplaceGroup(-165778117)
            composer.startReplaceGroup(-437290076)
            val scheme = composer.consume(ThemeColors.LightColors)
            composer.endReplaceGroup()
            targetBackground = scheme.accent
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-165776383)
            composer.startReplaceGroup(-437290076)
            val scheme = composer.consume(ThemeColors.LightColors)
            composer.endReplaceGroup()
            targetBackground = scheme.backgroundTertiary
            composer.endReplaceGroup()
        }
        // The animated state moves from the colour shown last toward the target whenever the
        // target changes. Its value is read when the underline is drawn.
        val animatedBackground = animateColorAsState(targetBackground, null, "tab button background", composer, 384, 10)
        val targetForeground: Color
        // The label colour follows the same order: focused or selected tabs use accent, all others
        // use foregroundPrimary.
        if (isFocused.value) {
            composer.startReplaceGroup(-165770629)
            composer.startReplaceGroup(-437290076)
            val scheme = composer.consume(ThemeColors.LightColors)
            composer.endReplaceGroup()
            targetForeground = scheme.accent
            composer.endReplaceGroup()
        } else if (selected) {
            composer.startReplaceGroup(-165768709)
            composer.startReplaceGroup(-437290076)
            val scheme = composer.consume(ThemeColors.LightColors)
            composer.endReplaceGroup()
            targetForeground = scheme.accent
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-165766979)
            composer.startReplaceGroup(-437290076)
            val scheme = composer.consume(ThemeColors.LightColors)
            composer.endReplaceGroup()
            targetForeground = scheme.foregroundPrimary
            composer.endReplaceGroup()
        }
        val animatedForeground = animateColorAsState(targetForeground, null, "tab button background", composer, 384, 10)
        // The box has the fixed tabHeight and a weight of 0.5 within its row. The clickable shares
        // the interaction source that focus is collected from and uses the current LocalIndication
        // for feedback.
        val boxModifier = Modifier
            .height(tabHeight)
            .weight(1.0f / 2, true)
            .clickable(interactionSource, composer.consume(LocalIndication), onClick = onClick)
        // Box holding the label and the underline drawn in the animated background colour.
        composer.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val skippableContent = modifierMaterializerOf(boxModifier)
        // On the first composition a new layout node is created from the factory; on later passes
        // the existing node is reused.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Updater.set writes the measure policy and the composition locals to the node only when
        // the node is new or the value differs from the remembered one.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is applied only when the node is new or the hash changed since it
        // was last remembered.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        // Applies boxModifier, with its size, weight and click handling, to the node just emitted.
        skippableContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val boxScope = BoxScopeInstance
        composer.startReplaceGroup(-1056156758)
        // The label uses the title1 style from Fonts.local, and the explicit colour passed to Text
        // overrides the style's colour.
        val typography = composer.consume(Fonts.local)
        composer.endReplaceGroup()
        val textStyle = typography.title1
        // flags shr 3 and 14 passes the text parameter's change bits on as Text's first parameter.
        // For example, a changed text set 32 in flags, which becomes 4 after the shift, so Text
        // can skip work when the label is unchanged.
        Text(
            text = text,
            modifier = with(boxScope) { Modifier.align(Alignment.Center) }.fillMaxWidth(),
            color = animatedForeground.value,
            fontSize = 0L,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = 0L,
            textDecoration = null,
            textAlign = TextAlign.Center,
            lineHeight = 0L,
            overflow = 0,
            softWrap = false,
            maxLines = 0,
            minLines = 0,
            onTextLayout = null,
            style = textStyle,
            composer,
            flags shr 3 and 14,
            0,
            65016,
        )
        // The underline spans the full width at the bottom centre. It takes the animated
        // background colour, so it fades together with focus and selection changes.
        Spacer(
            modifier = with(boxScope) { Modifier.align(Alignment.BottomCenter) }
                .height(1.dp)
                .fillMaxWidth()
                .background(animatedBackground.value),
            composer,
            0,
        )
        // Closes the content group, the node and the two layout groups in the reverse order of
        // their opening.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
    // When endRestartGroup returns a scope, the lambda re-invokes tabButton with the captured
    // arguments and changed or 1, so a state change such as focus recomposes only this tab.
    composer.endRestartGroup()?.updateScope { nextComposer, _ ->
        tabButton(text, selected, onClick, nextComposer, changed or 1)
    }
}

/**
 * Fixed height shared by every tab button, applied to the box before its weight.
 */
private val tabHeight = 66.dp
