package no.midedex.app.startpage.swimlanes

/**
 * This is the width of the hero image given as a fraction of the shorter screen side. 0.85
 * means that the image will take up 85% of it.
 */
internal const val HERO_IMAGE_RATIO = 0.85
