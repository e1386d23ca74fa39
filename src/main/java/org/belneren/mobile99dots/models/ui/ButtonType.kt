/*
 * Maps each button style to a number, background drawable, text color resource and category
 * string, grouping them as solid, hollow, link or text styles.
 */
package org.belneren.mobile99dots.models.ui

import org.belneren.mobile99dots.R

/**
 * The i values run from 0 to 17 with no repeats, and category is a plain string shared by all
 * entries of one group.
 */
enum class ButtonType(val i: Int, val drawable: Int, val textColor: Int, val category : String) {
    SOLID_PRIMARY_ACTIVE(1,  R.drawable.bg_solid_primary_active_button,R.color.colorWhite, "CATEGORY_SOLID"),
    SOLID_SECONDARY_ACTIVE(2,  R.drawable.bg_solid_secondary_active_button,R.color.colorWhite,"CATEGORY_SOLID"),
    SOLID_INACTIVE(3,  R.drawable.bg_solid_inactive_button,R.color.textPlaceholder,"CATEGORY_SOLID"),
    SOLID_WHITE(4, R.drawable.bg_solid_white_active_button, R.color.colorBlack,"CATEGORY_SOLID"),

    HOLLOW_PRIMARY_ACTIVE(5,  R.drawable.bg_hollow_primary_active_button,R.color.colorPrimary,"CATEGORY_HOLLOW"),
    HOLLOW_SECONDARY_ACTIVE(6,  R.drawable.bg_hollow_secondary_active_button,R.color.colorSecondary,"CATEGORY_HOLLOW"),
    HOLLOW_INACTIVE(7,  R.drawable.bg_hollow_inactive_button,R.color.textPlaceholder, "CATEGORY_HOLLOW"),

    HOLLOW_WHITE(8, R.drawable.bg_hollow_white_button, R.color.colorWhite, "CATEGORY_HOLLOW"),

    /**
     * Link and text entries set drawable to 0, so they differ only in text color and category.
     */
    LINK_PRIMARY_ACTIVE(9, 0, R.color.colorPrimary, "CATEGORY_LINK"),
    LINK_SECONDARY_ACTIVE(10, 0, R.color.colorSecondary, "CATEGORY_LINK"),
    LINK_INACTIVE(11, 0, R.color.textPlaceholder, "CATEGORY_LINK"),
    LINK_WHITE_ACTIVE(12, 0, R.color.colorWhite, "CATEGORY_LINK"),

    TEXT_PRIMARY_ACTIVE(13 , 0, R.color.colorPrimary, "CATEGORY_TEXT"),
    TEXT_SECONDARY_ACTIVE(14 , 0, R.color.colorSecondary, "CATEGORY_TEXT"),
    TEXT_INACTIVE(15 , 0, R.color.textPlaceholder, "CATEGORY_TEXT"),
    TEXT_WHITE_ACTIVE(16 , 0, R.color.colorWhite, "CATEGORY_TEXT"),
    TEXT_BLACK_ACTIVE(17 , 0, R.color.colorBlack, "CATEGORY_TEXT"),


    /**
     * DEFAULT sets number, drawable and color to 0 with an empty category, matching none of the
     * four groups.
     */
    DEFAULT(0,0, 0,"")

}
