package app.mylist.channels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The my-list state behind the my-list button of a detail page (app.di.ModuleDefinition 9:
 * PlayerViewModel(repository = MyListRepository)): [load] gives the item's current state and its
 * my-list link, [toggleMyList] adds or removes it through that link with the app's my-list toggle
 * (favoriteToggleContinuation: request, analytics event, then the state flips).
 */
class PlayerViewModel(val repository: MyListRepository) : ViewModel() {
    private val inList = mutableStateOf(false)
    private var myListLink: String? = null
    private var toggle = MyListToggle(repository, "", inList)

    /** [inMyList]: whether the item is in the list now; [link]: its my-list address; [name]: its title (the events' name). */
    fun load(inMyList: Boolean, link: String?, name: String?) {
        inList.value = inMyList
        myListLink = link
        toggle = MyListToggle(repository, name.orEmpty(), inList)
    }

    fun isInList(): Boolean = inList.value

    fun toggleMyList() {
        val link = myListLink ?: return
        viewModelScope.launch { favoriteToggleContinuation(toggle, link) }
    }
}
