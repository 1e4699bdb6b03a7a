/*
 * Builds a composable lambda that draws a section with the theme's primary background and rounded
 * corners. Inside a column, it stacks an option list above the caller's extra content.
 */
package app.compose.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.Option
import app.options.OptionList
import app.theme.LocalColorScheme
import app.theme.LocalDimensions

/**
 * Theme values are read inside the returned lambda, so they come from the composition where it is
 * invoked, not from where SectionContent is called.
 */
fun SectionContent(
    applyModifier: Modifier,
    applyPadding: Float,
    sectionTitle: String,
    itemList: List<Option>,
    onSelect: (Option) -> Unit,
    dismissSection: () -> Unit,
    sectionLabel: String,
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    val backgroundColor = LocalColorScheme.current.backgroundPrimary
    val cornerRadius = LocalDimensions.current.cornerRadius
    val columnModifier = g0_2.m(
        N_2.s(
            applyModifier.background(backgroundColor, RoundedCornerShape(cornerRadius)),
            LocalDimensions.current.page.contentWidth
        ),
        applyPadding
    )
    Column(modifier = columnModifier) {
        OptionList(sectionTitle, itemList, onSelect, dismissSection, sectionLabel)
        // Extra content is drawn below the option list.
        content()
    }
}
