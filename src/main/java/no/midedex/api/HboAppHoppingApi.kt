package no.midedex.api

import no.midedex.api.dtoModels.customer.DTOHBOMax

import sm.p_2

interface HboAppHoppingApi {
    /**
     * The relative path "." resolves to the base URL itself.
     */
    @p_2(".")
    suspend fun getHBOMax(): DTOHBOMax
}
