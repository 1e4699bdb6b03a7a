package no.midedex.chromecast
