/*
 * Loads titles similar to a given Title and exposes three LiveData values: the list, a button
 * state, and a content state. The button state starts as LOADING and the content state as INITIAL.
 * setRelatedContent either starts collecting the repository's flow, or, when the title has no
 * similar link, hides the button and clears the list at once. Each status the flow emits is then
 * mapped onto the three fields.
 */
package no.midedex.ui.relatedcontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus.Error
import no.midedex.api.RequestStatus.Initial
import no.midedex.api.RequestStatus.Loading
import no.midedex.api.RequestStatus.NoInternet
import no.midedex.api.RequestStatus.Success
import no.midedex.api.models.title.Title
import no.midedex.ui.models.CoverPageButtonState
import no.midedex.ui.models.CoverPageButtonState.GONE
import no.midedex.ui.models.CoverPageButtonState.LOADING
import no.midedex.ui.models.CoverPageButtonState.VISIBLE
import no.midedex.ui.models.RelatedContentState
import no.midedex.ui.models.RelatedContentState.ERROR
import no.midedex.ui.models.RelatedContentState.INITIAL
import no.midedex.ui.models.RelatedContentState.SUCCESS
import timber.log.Timber

class RelatedContentViewModel(
    private val relatedContentRepository: RelatedContentRepository
) : ViewModel() {

    private val _relatedContent = MutableLiveData<List<Title>>()
    val relatedContent : LiveData<List<Title>>
        get() = _relatedContent

    private val _buttonState = MutableLiveData(LOADING)
    val buttonState : LiveData<CoverPageButtonState>
        get() = _buttonState

    private val _contentState = MutableLiveData(INITIAL)
    val contentState : LiveData<RelatedContentState>
        get() = _contentState

    /**
     * Writes the button state directly. Any later status from a running collection can overwrite
     * it.
     */
    fun setRelatedContentButtonState(state: CoverPageButtonState) {
        _buttonState.value = state
    }
    /**
     * Each call that finds a link launches a new collection. All collections live in
     * viewModelScope and are cancelled when the ViewModel is cleared.
     */
    fun setRelatedContent(title: Title) {
        title._links.similar?.let {
            getSimilar(it.href)
        } ?: run {
            Timber.d("Asset '${title.displayName}' (id: '${title.id}') is missing link to retrieve similar content!")
            _buttonState.value = GONE
            _relatedContent.value = emptyList()
        }
    }
    /**
     * viewModelScope runs on the main dispatcher, which is why the collector can assign .value
     * rather than calling postValue.
     */
    private fun getSimilar(similarHref : String) = viewModelScope.launch {
        relatedContentRepository.getSimilar(similarHref).collect {
            when (it) {
                // Initial leaves every field at its current value.
                Initial -> {}
                // Loading resets all three fields, so stale titles from an earlier load are not
                // shown while the new one runs.
                Loading -> {
                    _buttonState.value = LOADING
                    _relatedContent.value = emptyList()
                    _contentState.value = INITIAL
                }
                is Success -> {
                    val data = it.data
                    _buttonState.value = VISIBLE
                    _relatedContent.value = data
                    _contentState.value = SUCCESS
                }
                is Error -> {
                    _buttonState.value = VISIBLE
                    _contentState.value = ERROR
                }
                // NoInternet only hides the button. The list and the content state keep whatever
                // the last Loading set.
                NoInternet -> _buttonState.value = GONE
            }
        }
    }
}
