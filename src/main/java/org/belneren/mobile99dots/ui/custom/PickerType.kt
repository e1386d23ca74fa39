package org.belneren.mobile99dots.ui.custom

/**
 * The pickers an EWCustomEditText can open. i is the code used by the pickerType attribute (codes
 * 0 and 5 match none, leaving a plain text field); category selects the picker in onClick.
 */
enum class PickerType(val i: Int, val category: String) {
    DATE_PICKER(1, "date"),
    TIME_PICKER(2, "time_picker"),
    DATE_RANGE_PICKER(3, "date_range"),
    DATE_INPUT(4, "date_input")
}
