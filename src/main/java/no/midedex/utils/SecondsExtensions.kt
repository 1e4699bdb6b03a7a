package no.midedex.utils

// A whole number of seconds, as callers write it: 30.asSeconds(), 0L.asSeconds().
fun Int.asSeconds(): Seconds = Seconds(this)

fun Long.asSeconds(): Seconds = Seconds(this)
