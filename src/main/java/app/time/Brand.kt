package app.time

/** Another name for [no.midedex.utils.Brand]. */
typealias Brand = no.midedex.utils.Brand
