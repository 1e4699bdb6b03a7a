package app.mylist.channels

import androidx.compose.runtime.MutableState

/**
 * The favourite (my-list) state of one channel or title as a screen shows it; [eventName] names it
 * in the analytics events sent when it is toggled through [repository].
 */
class MyListToggle(
    val repository: MyListRepository,
    val eventName: String,
    val favoriteState: MutableState<Boolean>,
) {
    val isFavorite: Boolean
        get() = favoriteState.value
}
