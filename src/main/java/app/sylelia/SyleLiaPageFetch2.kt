/*
 * Wraps the content search page lookup as a suspending call by key.
 */
package app.sylelia

import no.midedex.api.ContentSearchApi

private suspend fun ContentSearchApi.fetchSyleLiaPage(syleLiaPageKey: String) = getSyleLiaPage(syleLiaPageKey)
