/*
 * Draws a list of GraphData as a half donut, using the MPAndroidChart pie chart from the inflated
 * layout. setGraphData decides whether a legend is built. populateChart then calls setupChart to
 * reset the styling, turns each item into a slice with its parsed colour, and limits drawing to a
 * 180 degree arc. A single item is drawn against a filler slice that makes up the rest of 100, and
 * its value becomes the centre text. The whole chart is set up again on every call.
 */
package org.belneren.mobile99dots.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import kotlinx.android.synthetic.main.custom_half_donut_graph_component.view.*
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.adherencesummary.LegendType

class CustomHalfDonutChart : LinearLayout {

    /**
     * Inflating here is what makes the synthetic pieChart reference resolve; no chart setup
     * happens until setGraphData runs.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.custom_half_donut_graph_component, this)

    }

    /**
     * Sets fixed styling before each data load. The hole is switched off and then on again, so the
     * later value wins and a white hole of radius 73 is drawn. The legend starts disabled, and
     * only the DEFAULT path in populateChart turns it back on.
     */
    private fun setupChart() {
        pieChart.visibility = View.VISIBLE
        pieChart.setUsePercentValues(true)
        pieChart.description.text = ""
        pieChart.isDrawHoleEnabled = false
        pieChart.setDrawEntryLabels(false)
        pieChart.description.isEnabled = false

        pieChart.holeRadius = 73f
        pieChart.transparentCircleRadius = 61f
        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.WHITE);
        pieChart.isRotationEnabled = false

        pieChart.legend.isWordWrapEnabled = true
        pieChart.legend.isEnabled = false

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)
    }

    private fun populateChart(list: List<GraphData>, maxAngle: Boolean) {
        setupChart()
        val entries: MutableList<PieEntry> = mutableListOf<PieEntry>()

        // Colours are parsed in list order, so index i lines up with entries[i]. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        val colourList: MutableList<Int> = list.map{Color.parseColor(it.graphColor)}.toMutableList()

        for (data in list) {
            entries.add(PieEntry(data.graphValue.toFloat(), data.graphLabel))
        }

        // A single value is drawn against the rest of 100% and shown in the centre
        if (list.size == 1) {
            val total = 100f
            // With one item of 72, the filler slice is 100 - 72 = 28 with an empty label, so the
            // arc shows 72 against 28.
            entries.add(PieEntry(total - list.sumBy { it.graphValue }, ""))
            colourList.add(resources.getColor(R.color.lavender))
            // The centre text is the same sum, for example "72%". With two or more items no centre
            // text is set here.
            pieChart.centerText = list.sumBy { it.graphValue }.toString() + '%'
            pieChart.setCenterTextSize(20f)
            pieChart.setCenterTextOffset(0f, -10f)
        }

        val dataSet = PieDataSet(entries, "")

        dataSet.colors = colourList

        val pieData = PieData(dataSet)
        // A value text size of 0 keeps the per-slice percentages from showing, even though percent
        // values and PercentFormatter are set.
        pieData.setValueTextSize(0f)
        pieData.setValueFormatter(PercentFormatter())

        // maxAngle 180 fits all slices into half a circle. Starting at rotation 180, the left
        // side, they run clockwise over the top, so the upper half is drawn.
        pieChart.maxAngle = 180f
        pieChart.rotationAngle = 180f

        pieChart.data = pieData
        // The legend is built by hand from the input list, so the filler slice of the single-item
        // case never gets an entry.
        if (maxAngle) {
            pieChart.legend.isWordWrapEnabled = true
            pieChart.legend.isEnabled = true
            val legendEntries: MutableList<LegendEntry> = mutableListOf<LegendEntry>()

            for (data in list) {
                val entry = LegendEntry()
                entry.label = data.graphLabel
                entry.formColor = Color.parseColor(data.graphColor)
                entry.form = Legend.LegendForm.LINE
                entry.formSize = 18f
                entry.formLineWidth = 10f
                legendEntries.add(entry)
            }
            pieChart.legend.setCustom(legendEntries)
            pieChart.legend.textSize = 13f
            pieChart.legend.typeface = Typeface.DEFAULT_BOLD
            pieChart.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            pieChart.legend.orientation = Legend.LegendOrientation.HORIZONTAL
        }

        // The bottom offset of -100 lets the chart run past the view's lower edge, where only the
        // empty lower half of the circle would be.
        pieChart.setExtraOffsets(5f, 5f, 5f, -100f)
    }

    /**
     * Only LegendType.DEFAULT shows the custom legend; every other value draws the same arc
     * without one.
     */
    fun setGraphData(graphDataList: List<GraphData>, legendType: LegendType) {
        when(legendType) {
            LegendType.DEFAULT-> {
                populateChart(graphDataList, true)
            }
            else-> {
                populateChart(graphDataList, false)
            }
        }
    }
}
