/*
 * Draws a two-segment horizontal bar from a list of GraphData and, for the DEFAULT legend type, a
 * column of coloured dots with labels under it. setGraphData first removes every child of
 * graphContainer after the first. setValues then sizes leftBar and rightBar by weight from each
 * item's share of the total and writes rounded percentages. addLegend appends a new legend view.
 * Only the first two items get a bar segment, while the legend lists all of them.
 */
package org.belneren.mobile99dots.ui.views

import android.view.Gravity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.android.synthetic.main.custom_stacked_horizontal_bar_graph.view.*
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.adherencesummary.LegendType
import kotlin.math.round

class CustomHorizontalGraph : LinearLayout {

   /**
    * Builds one vertical LinearLayout with a row per item and adds it to graphContainer as a
    * single child, which setGraphData removes by index on the next call.
    */
   private fun addLegend(list: List<GraphData>) {
       val innerParam = LinearLayout.LayoutParams(
           LinearLayout.LayoutParams.MATCH_PARENT,
           LinearLayout.LayoutParams.MATCH_PARENT
       )
       innerParam.weight = 1F
       // setMargins takes raw pixels, so this spacing looks different on screens of different
       // density.
       innerParam.setMargins(0, 30, 0, 12)
       val innerLinearLayout = LinearLayout(this.context)
       innerLinearLayout.orientation = LinearLayout.VERTICAL
       innerLinearLayout.layoutParams = innerParam
       for (data in list) {
           val containerParam = LinearLayout.LayoutParams(
               LinearLayout.LayoutParams.WRAP_CONTENT,
               LinearLayout.LayoutParams.WRAP_CONTENT
           )
           containerParam.setMargins(0, 0, 0, 10)
           val outerLayout = LinearLayout(this.context)
           outerLayout.layoutParams = containerParam
           outerLayout.orientation = LinearLayout.HORIZONTAL
           outerLayout.gravity = Gravity.CENTER


           // A 30 by 30 pixel box; the round shape comes from circle_drawable.
           val circleParam = LinearLayout.LayoutParams(
               30,
               30
           )
           circleParam.setMargins(0, 0, 18, 0)
           val circleView = LinearLayout(this.context)
           circleView.layoutParams = circleParam
           circleView.orientation = LinearLayout.HORIZONTAL
           circleView.setBackgroundResource(R.drawable.circle_drawable)

           // mutate() gives this view its own drawable state, so setColor does not recolour other
           // views that use circle_drawable. The cast throws ClassCastException if the current
           // drawable is not a GradientDrawable.
           val bgShape = circleView.background.mutate().current as GradientDrawable
           bgShape.setColor(Color.parseColor(data.graphColor))
           outerLayout.addView(circleView)

           val textParams =  LinearLayout.LayoutParams(
               LinearLayout.LayoutParams.WRAP_CONTENT,
               LinearLayout.LayoutParams.WRAP_CONTENT
               )
           val textView = TextView(this.context)
           textView.layoutParams = textParams
           textView.text = data.graphLabel
           textView.textSize = 13f
           textView.setTypeface(Typeface.DEFAULT_BOLD)
           outerLayout.addView(textView)
           innerLinearLayout.addView(outerLayout)
       }
        graphContainer.addView(innerLinearLayout)
    }

    /**
     * Inflates the layout that holds graphContainer, leftBar, rightBar and the percentage
     * TextViews used by the other methods.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.custom_stacked_horizontal_bar_graph, this)
    }

    fun setGraphData(graphDataList: List<GraphData>, legendType: LegendType) {
        // Keep the bar itself and drop a previously added legend
        if (graphContainer.childCount > 1) {
            graphContainer.removeViews(1, graphContainer.childCount - 1)
        }
        // Other legend types draw only the bar; because the clearing above runs first, a legend
        // left by an earlier DEFAULT call is removed.
        when(legendType) {
            LegendType.DEFAULT-> {
                setValues(graphDataList)
                addLegend(graphDataList)
            }
            else-> {
                setValues(graphDataList)
            }
        }
    }

    /**
     * Turns each value into a fraction of the sum, so values 30 and 70 give weights 0.3 and 0.7
     * and labels "30 %" and "70 %". A zero total sets every weight to 0, so both bars show "0 %".
     * The list needs at least two items, or indexes 0 and 1 throw. Items after the second still
     * count toward the total.
     */
    fun setValues(graphDataList: List<GraphData>) {
        val totalValue = graphDataList.sumBy { it.graphValue }
        val graphValues: FloatArray = graphDataList.map{ if (totalValue == 0) 0f else (it.graphValue)/totalValue.toFloat() }.toFloatArray()
        val colours: List<String> = graphDataList.map{it.graphColor}.toMutableList()

        // A width of 0 plus a weight makes the parent split the horizontal space in proportion to
        // the two weights.
        val leftParam = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val rightParam =  LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        leftParam.weight = graphValues[0]
        rightParam.weight = graphValues[1]

        leftBar.layoutParams = leftParam
        rightBar.layoutParams = rightParam

        leftBar.setBackgroundColor(Color.parseColor(colours[0]))
        rightBar.setBackgroundColor(Color.parseColor(colours[1]))
        // Kotlin's round sends ties to the even integer. Values 1 and 7 give 0.125 and 0.875, so
        // 12.5 shows as "12 %" and 87.5 as "88 %".
        leftPercentage.text = String.format("%s %%", round(graphValues[0] * 100).toInt().toString())
        rightPercentage.text = String.format("%s %%", round(graphValues[1] * 100).toInt().toString())
    }
}
