/*
 * Exception that DTOModel.response catches and logs as an invalid DTO model.
 */
package no.midedex.api.dtoModels

class InvalidDTOModel(message: String) : RuntimeException(message)
