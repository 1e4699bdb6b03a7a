package app.programs

import app.sylelia.ClickAction
import app.tv.compose.TvComposeUtils
import no.midedex.api.models.title.Title
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ProgramItemLambda(
    private val programs: List<Title>,
    private val isSelected: Boolean,
    private val selectedTitle: Title?,
    private val onProgramClick: (Title) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        // If the caller has not already said whether itemScope changed, ask the composer and
        // record 4 for changed or 2 for unchanged.
        val finalFlags = if ((flags and 14) == 0) {
            flags or (if (composer.changed(itemScope)) 4 else 2)
        } else {
            flags
        }
        // Same check for index, in the next bit field: 32 for changed, 16 for unchanged.
        val itemFlags = if ((flags and 112) == 0) {
            finalFlags or (if (composer.changed(index)) 32 else 16)
        } else {
            finalFlags
        }

        // Skip the whole item only when the checked arguments are unchanged and the composer
        // allows skipping.
        if ((itemFlags and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val program = programs[index]
        composer.startReplaceableGroup(110682130)

        // Check if this program is the selected one
        val isCurrentlySelected = isSelected && program == selectedTitle

        // Remember the click handler for this program
        composer.startReplaceableGroup(1943235366)
        val tag = onProgramClick
        val hasher = composer.changed(tag) or composer.changed(program)
        var hasherState = composer.rememberedValue()
        // Rebuild the click action when the callback or program changed, so a reused slot does not
        // fire for an older program.
        if (hasher || hasherState == Composer.Empty) {
            hasherState = ClickAction(tag, 4, program)
            composer.updateRememberedValue(hasherState)
        }
        val onClickHandler = hasherState as Function0<Any>
        composer.endReplaceableGroup()

        TvComposeUtils.ProgramItem(program, isCurrentlySelected, null, onClickHandler, composer, 0)
        composer.endReplaceableGroup()
    }
}
