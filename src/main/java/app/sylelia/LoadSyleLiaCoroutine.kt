/*
 * Sends a SyleLiaPutRequest through the repository with the upstream on Dispatchers.IO. It sets
 * _hasSyleLia to true when successOrNull yields a value and to false when it yields null.
 */
package app.sylelia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.successOrNull

class LoadSyleLiaCoroutine(private val viewModel: SyleLiaPageViewModel) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val syleLia = repository.putRequests
            .put("SyleLiaPageRepository", SyleLiaPutRequest(2, null))
            .flowOn(Dispatchers.IO)
            .successOrNull()
        val hasContent = syleLia != null
        viewModel._hasSyleLia.value = hasContent
    }
}
