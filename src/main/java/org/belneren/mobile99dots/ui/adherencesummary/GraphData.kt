/*
 * One labelled value of a graph, with its colour as a string.
 */
package org.belneren.mobile99dots.ui.adherencesummary

class GraphData(val graphColor: String, val graphLabel: String, val graphValue: Int)
