/*
 * Holds the dispensation JSON shown in an expanded child row.
 */
package org.belneren.mobile99dots.ui.dispensation.list

import com.google.gson.JsonObject

data class ListDispensationChildItem(
    val dispensationJson: JsonObject
)
