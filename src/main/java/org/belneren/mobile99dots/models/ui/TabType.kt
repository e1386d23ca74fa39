package org.belneren.mobile99dots.models.ui

import org.belneren.mobile99dots.R

/**
 * [Enum Class] to viewpage to show solid/simple/ ui
 *
 */
enum class TabType(
        val i: Int,
        val tabBackgroundColor: Int,
        val tabTextColor: Int,
        val tabIndicatorColor: Int,
        val tabSelectedTextColor: Int) {

    /**
     * Solid white background enum to implement viewpager
     *
     */
    SOLID_WHITE_TAB(1,
            R.color.colorWhite, R.color.colorBlack,
            R.color.colorPrimary, R.color.colorPrimary),

    /**
     * Solid primary background enum to implement viewpager
     *
     */
    SOLID_PRIMARY_TAB(2,
            R.color.colorPrimary, R.color.colorWhite,
            R.color.colorWhite, R.color.white),

    /**
     * default enum to implement viewpager
     *
     */
    DEFAULT(0, 0, 0, 0, 0)
}
