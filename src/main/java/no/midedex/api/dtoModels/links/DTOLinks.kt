/*
 * Holds the optional resource links of a parsed payload and maps them to the Links model. Each
 * link is unwrapped through its response, so a link that is absent stays null in the result.
 */
package no.midedex.api.dtoModels.links

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.links.Links

/**
 * generateAdapter = true has Moshi codegen produce the JSON adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class DTOLinks(
   val details: DTOResourceLink?,
   val like: DTOResourceLink?,
   val wish: DTOResourceLink?,
   val excludeFromContinueWatching: DTOResourceLink?,
   val series: DTOResourceLink?,
   val logopack: DTOResourceLink?,
   val playDash: DTOResourceLink?,
   val nrkDeepLink: DTOResourceLink?,
   val progress: DTOResourceLink?,
   val rent: DTOResourceLink?,
   val placeholderImage: DTOResourceLink?,
   val similar: DTOResourceLink?,
   val evteTix: DTOResourceLink?,
   val nextEpisode: DTOResourceLink?,
   val coverPage: DTOResourceLink?,
   val syleLiaPage: DTOResourceLink?
) : DTOModel<Links>() {

   /**
    * The map is empty, so no property is named as required here.
    */
   override val requiredProperties = mapOf<String, Any>()

   /**
    * Each of the sixteen fields goes to the Links parameter of the same name. A null link passes
    * null, and any other passes its response.
    */
   override fun toValidResponse() = Links(
      details = details?.response,
      like = like?.response,
      wish = wish?.response,
      excludeFromContinueWatching = excludeFromContinueWatching?.response,
      series = series?.response,
      logopack = logopack?.response,
      playDash = playDash?.response,
      nrkDeepLink = nrkDeepLink?.response,
      progress = progress?.response,
      rent = rent?.response,
      placeholderImage = placeholderImage?.response,
      similar = similar?.response,
      evteTix = evteTix?.response,
      nextEpisode = nextEpisode?.response,
      coverPage = coverPage?.response,
      syleLiaPage = syleLiaPage?.response
   )
}
