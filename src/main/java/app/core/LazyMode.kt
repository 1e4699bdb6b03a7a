package app.core

/** Another name for [kotlin.LazyThreadSafetyMode]. */
typealias LazyMode = kotlin.LazyThreadSafetyMode
