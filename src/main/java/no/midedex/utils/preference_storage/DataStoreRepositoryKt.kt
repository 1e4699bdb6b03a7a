package no.midedex.utils.preference_storage
