/*
 * Pairs a short heading with a longer description for each of five parts of the adherence summary
 * screen: the filter button, the dynamic heading, the view list link, the DAT number and the
 * dashboard link.
 */
package org.belneren.mobile99dots.ui.adherencesummary

/**
 * Both texts are hard-coded literals on the constant, so changing the wording means editing this
 * enum rather than string resources.
 */
enum class WalkThroughEnums(val heading: String, val description: String) {
    FILTER_BUTTON("Use filters to see select data set",
        "Filter by patient type, disease type and adherence technology to see details on different data sets"),

    DYNAMIC_HEADING("On Treatment patients under this login",
        "This number represents the ‘On Treatment patients’ under the login. This would keep changing basis the selected filters"),

    VIEW_LIST("View the list of patients in each bucket",
        "A click on ‘View List’ will take you to the associated task list"),

    DAT_NUMBER("The number of patients on selected adherence technology",
        "A click on this will take you to the DAT specific page where you can explore more information on patients under a particular technology "),

    DASHBOARD_REDIRECT("Link to the adherence dashboard",
        "If you need more information, click on more details to access the adherence dashboard")
}
