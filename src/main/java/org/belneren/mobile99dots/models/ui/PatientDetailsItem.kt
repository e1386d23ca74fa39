package org.belneren.mobile99dots.models.ui

/**
 * Holds the details of an item in a list.
 * @property iconText String? image name of icon.
 * @property mainText String? detail of an item
 * @property type Int type of item(header,sub item)
 */
class PatientDetailsItem constructor(
    val iconText: String?,
    var mainText: String?,
    val type: Int
)
