package app.loading

/** The programme guide's load state: INITIAL before anything is loaded, else why no grid can be shown. */
typealias LoadState = state.ErrorState

/** What the programme guide shows instead of its grid. */
data class LoadStatus(val state: LoadState)
