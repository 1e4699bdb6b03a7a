package bindings

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar

/**
 * The views of the TV 2 Play consent dialog (layout cover_page_external_asset_tv2_consent_dialog)
 * that its click listener works with.
 */
class ConsentDialogBinding(
    val activateButton: Button,
    val introText: TextView,
    val detailsText: TextView,
    val dismissButton: TextView,
    val contentLayout: ConstraintLayout,
    val subtitleText: TextView,
    val progressBar: ContentLoadingProgressBar,
    val closeButton: TextView,
    val titleText: TextView,
)
