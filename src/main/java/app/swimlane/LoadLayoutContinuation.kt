package app.swimlane

/**
 * Loads the content layout from the ApiWrapper.
 */
suspend fun SwimlaneViewModel.loadLayoutContinuation() {
    // Results go to ActionHandler kind 0, which merges the page status and selects the first page.
    apiWrapper.getList("ContentLayoutViewModel", ActionHandler(this, 0), ::layoutPagesContinuation)
}
