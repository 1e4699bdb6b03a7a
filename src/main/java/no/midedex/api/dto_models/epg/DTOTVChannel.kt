/*
 * Holds a TV channel as parsed from JSON, with every scalar field nullable, and turns it into the
 * TVChannel model. The four properties listed in requiredProperties are exactly the ones that
 * toValidResponse forces with !!.
 */
package no.midedex.api.dto_models.epg

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.links.DTOLinks
import no.midedex.api.dto_models.title.DTOTitle
import no.midedex.api.models.epg.TVChannel

@JsonClass(generateAdapter = true)
public data class DTOTVChannel(
  val channelId: Int?,
  val stbId: Int?,
  val serviceName: String?,
  val serviceId: Int?,
  val subscription: Boolean?,
  val _links: DTOLinks?,
  val programs: List<DTOTitle> = emptyList()
) : DTOModel<TVChannel>() {

  override val requiredProperties: Map<String, Any?> = mapOf(
      "channelId" to channelId,
      "serviceName" to serviceName,
      "subscription" to subscription,
      "_links" to _links
  )

  /**
   * Programs whose response is null are dropped instead of failing the channel. A null _links, or
   * a null _links.response, throws NullPointerException.
   */
  override fun toValidResponse(): TVChannel = TVChannel(
      channelId = channelId!!,
      stbId = stbId,
      serviceName = serviceName!!,
      serviceId = serviceId,
      subscription = subscription!!,
      _links = _links!!.response!!,
      programs = this.programs.mapNotNull { it.response }
  )

}
