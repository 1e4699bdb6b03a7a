package no.midedex.ui.coverpage

enum class CoverPageUIState {
    LOADING, // Cover page is loading
    PLAYER_LOADING, // The player is loading
    META, // The player is watchable and we show some meta information about the title

    // 3 different content buttons
    MORE_EPISODES, // Information about the series and more episodes
    RELATED, // Similar content
    MY_LIST, // Add asset to my list
}

// Puts selected tab as RELATED or MORE_EPISODES, depending on if its currently a series or not
val ASSET_DEPENDENT: (item: CoverPageItem) -> CoverPageUIState = { item ->
    if (item.isSeries()) CoverPageUIState.MORE_EPISODES else CoverPageUIState.RELATED
}

// Always puts selected tab as META
val META_INFORMATION: (item: CoverPageItem) -> CoverPageUIState = {
    CoverPageUIState.META
}
