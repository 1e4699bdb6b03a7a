/*
 * Holds a TV channel without its program list and maps it to TVChannelShallow. The same four
 * properties as in requiredProperties are forced non-null with !!.
 */
package no.midedex.api.dto_models.epg

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.links.DTOLinks
import no.midedex.api.models.epg.TVChannelShallow

@JsonClass(generateAdapter = true)
public data class DTOTVChannelShallow(
  val channelId: Int?,
  val stbId: Int?,
  val serviceName: String?,
  val serviceId: Int?,
  val subscription: Boolean?,
  val _links: DTOLinks?
) : DTOModel<TVChannelShallow>() {

  override val requiredProperties: Map<String, Any?> = mapOf(
      "channelId" to channelId,
      "serviceName" to serviceName,
      "subscription" to subscription,
      "_links" to _links
  )

  /**
   * A null in any forced property, or a null _links.response, throws NullPointerException here.
   */
  override fun toValidResponse(): TVChannelShallow = TVChannelShallow(
      channelId = channelId!!,
      stbId = stbId,
      serviceName = serviceName!!,
      serviceId = serviceId,
      subscription = subscription!!,
      _links = _links!!.response!!
  )

}
