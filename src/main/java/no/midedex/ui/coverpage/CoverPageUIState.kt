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
