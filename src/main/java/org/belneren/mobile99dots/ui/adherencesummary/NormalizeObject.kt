/*
 * Immutable data class holding a float top offset and two integer scroll values.
 */
package org.belneren.mobile99dots.ui.adherencesummary

data class NormalizeObject(val posFromTopY: Float, val elemScreen: Int, val amountToScroll: Int)
