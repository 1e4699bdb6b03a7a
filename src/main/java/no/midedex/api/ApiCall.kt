package no.midedex.api
