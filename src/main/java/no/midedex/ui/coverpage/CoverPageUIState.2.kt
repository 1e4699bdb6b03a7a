package no.midedex.ui.coverpage

// Puts selected tab as RELATED or MORE_EPISODES, depending on if its currently a series or not
val ASSET_DEPENDENT: (item: CoverPageItem) -> CoverPageUIState = { item ->
    if (item.isSeries) CoverPageUIState.MORE_EPISODES else CoverPageUIState.RELATED
}

// Always puts selected tab as META
val META_INFORMATION: (item: CoverPageItem) -> CoverPageUIState = {
    CoverPageUIState.META
}
