/*
 * A compound view that draws a donut chart of labelled values with MPAndroidChart and can add a
 * centred heading and a table legend below it. setChartData is the entry point. It first removes
 * every child of the chart container after the first, then populatePieChart configures the chart
 * through setupPieChart and binds the non-zero entries. For the tabular legend, addLegendTable
 * then appends one row per entry. The heading and then the table are appended to the same
 * container, so each call rebuilds everything after its first child.
 */
package org.belneren.mobile99dots.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.adherencesummary.ChartConfig
import org.belneren.mobile99dots.ui.adherencesummary.GraphData
import org.belneren.mobile99dots.ui.adherencesummary.LegendType

class CustomDonutChart(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {



  init {
        // Attaches the inflated layout as children of this view, so the chart, container and
        // legend ids are found through this view's findViewById.
        inflate(context, R.layout.custom_full_donut_graph_component, this)
    }

    /**
     * Builds a centred row holding an italic gray label tagged "MidHeading" and appends it to the
     * end of the chart container; setMargins and setPadding take pixels, not dp.
     */
    private fun addMidHeading(heading: String) {
        val layoutParams = LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0,8,0,0)
        }

        val layout = LinearLayout(context)
        layout.let {
            it.orientation =LinearLayout.HORIZONTAL
            it.layoutParams =layoutParams
            it.gravity = Gravity.CENTER
        }


        val headingTv = TextView(context)
        headingTv.layoutParams= LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        headingTv.setPadding(36,16,36,16)
        headingTv.text  = heading
        headingTv.textSize = 15.0f
        headingTv.gravity =  Gravity.CENTER_VERTICAL
        headingTv.setTextColor(resources.getColor(R.color.smoky))
        headingTv.setTypeface(null,Typeface.ITALIC)
        headingTv.tag= "MidHeading"
        headingTv.setBackgroundResource(R.drawable.ripple_effect_rectangle_gray)

        layout.addView(headingTv)

        findViewById<LinearLayout>(R.id.ll_chart_container).addView(layout)
    }

    /**
     * Inflates the legend table into the container, then adds one row per graphData entry,
     * including zero values that the chart itself leaves out.
     */
    private fun addLegendTable(graphData: List<GraphData>,chartConfig: ChartConfig?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With attachToRoot true, inflate returns the container, so the lookups below search the
        // whole container; they rely on setChartData having removed any earlier table.
        val view = inflater.inflate(R.layout.custom_legend_table, findViewById<LinearLayout>(R.id.ll_chart_container),true)

        val legendTableLayout = view.findViewById<TableLayout>(R.id.tl_legend)
        val labelTv = view.findViewById<TextView>(R.id.tv_first_heading)
        val valueTv = view.findViewById<TextView>(R.id.tv_second_heading)

        // A null config sets null text, which the TextViews show as empty.
        labelTv.text = chartConfig?.firstHeading
        valueTv.text = chartConfig?.secondHeading
        legendTableLayout.visibility= View.VISIBLE

        for (i in graphData.indices){
            val tableRowInflater = inflater.inflate(R.layout.custom_legend_table_row,legendTableLayout,false) as TableRow
            legendTableLayout.addView(tableRowInflater)

            val colorTv :LinearLayout  = tableRowInflater.findViewById(R.id.tv_color)
            val labelTv :TextView = tableRowInflater.findViewById(R.id.tv_label)
            val valueTv :TextView = tableRowInflater.findViewById(R.id.tv_amt)


            colorTv.setBackgroundResource(R.drawable.circle_drawable);
            // mutate gives this row its own drawable state, so setting the colour does not
            // recolour other rows that use the same circle drawable. current picks the active
            // child if the background is a state container, and it must be a GradientDrawable or
            // the cast throws.
            val bgDrawable: Drawable = colorTv.  background.mutate()
            val shapeDrawable: GradientDrawable =
                bgDrawable.current as GradientDrawable
            // parseColor throws IllegalArgumentException for a malformed colour string.
            shapeDrawable.setColor(Color.parseColor(graphData[i].graphColor))

            labelTv.text = graphData[i].graphLabel
            // Shows the raw value, while the chart shows percentages.
            valueTv.text = graphData[i].graphValue.toString()
            // Every row but the last gets a plain border and the last a rounded bottom; with three
            // entries, rows 0 and 1 are plain and row 2 is rounded.
            if (i != graphData.size-1){
                tableRowInflater.setBackgroundResource(R.drawable.custom_vertical_border)
            }else{
                tableRowInflater.setBackgroundResource(R.drawable.custom_bottom_round_border)
            }

        }
    }
    private fun populatePieChart(
        graphData: List<GraphData>, showMidHeading: Boolean,
        showLegend: Boolean,chartConfig: ChartConfig
    ) {
        setupPieChart()

        val pieEntries: ArrayList<PieEntry> = ArrayList()

        // Entries with a zero value are left out; colours are taken from the same entries
        val nonZeroData = graphData.filter { it.graphValue != 0 }.toMutableList()

        for ( i in nonZeroData){
            pieEntries.add(PieEntry(i.graphValue.toFloat(),i.graphLabel))
        }

        val pieDataSet = PieDataSet(pieEntries, "")

        // Colours come from the filtered list, so slice i and colour i stay paired.
        pieDataSet.setColors(nonZeroData.map { Color.parseColor(it.graphColor) }.toMutableList())
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.valueLineColor =Color.BLACK


        val data : PieData = PieData(pieDataSet)
        data.setValueTextSize(12f)
        data.setValueFormatter(PercentFormatter())

        findViewById<PieChart>(R.id.pie_chart).data = data

        // setupPieChart turned the legend off; it is turned back on only for the default legend
        // type.
        if (showLegend){
            findViewById<PieChart>(R.id.pie_chart).legend.isWordWrapEnabled = true
            findViewById<PieChart>(R.id.pie_chart).legend.isEnabled = true
        }
        // Added after the chart data, so in the tabular case the heading lands above the legend
        // table.
        if (showMidHeading) {
            addMidHeading(chartConfig.middleHeading)
        }
    }



     /**
      * Sets every chart option again on each call, so options from an earlier call, such as an
      * enabled legend, do not carry over. The final state has a white hole at 73 percent and a
      * transparent circle at 61 percent of the radius, entry labels and description off, and
      * rotation fixed at 0. A 1400 ms vertical ease-in-out animation replays on every call.
      */
     private fun setupPieChart() {
        findViewById<PieChart>(R.id.pie_chart).visibility  = VISIBLE

        findViewById<PieChart>(R.id.pie_chart).setUsePercentValues(true)
        findViewById<PieChart>(R.id.pie_chart).description.text = ""

        findViewById<PieChart>(R.id.pie_chart).isDrawHoleEnabled = false
        findViewById<PieChart>(R.id.pie_chart).setDrawEntryLabels(false)
        findViewById<PieChart>(R.id.pie_chart).description.isEnabled = false

        findViewById<PieChart>(R.id.pie_chart).holeRadius = 73f
        findViewById<PieChart>(R.id.pie_chart).transparentCircleRadius = 61f

        findViewById<PieChart>(R.id.pie_chart).isDrawHoleEnabled = true
        findViewById<PieChart>(R.id.pie_chart).setHoleColor(Color.WHITE)

        findViewById<PieChart>(R.id.pie_chart).extraBottomOffset = 10f
        findViewById<PieChart>(R.id.pie_chart).extraLeftOffset = 12f
        findViewById<PieChart>(R.id.pie_chart).extraRightOffset = 12f
        findViewById<PieChart>(R.id.pie_chart).extraTopOffset = 8f

        findViewById<PieChart>(R.id.pie_chart).rotationAngle = 0f

        findViewById<PieChart>(R.id.pie_chart).isRotationEnabled = false

        findViewById<PieChart>(R.id.pie_chart).legend.isWordWrapEnabled = false
        findViewById<PieChart>(R.id.pie_chart).legend.isEnabled = false


        findViewById<PieChart>(R.id.pie_chart).animateY(1400, Easing.EasingOption.EaseInOutQuad)
    }

    fun setChartData(graphData: List<GraphData>, legendType: LegendType, chartConfig: ChartConfig, showMidHeading:Boolean) {
        // Keeps the first child and removes the rest; with childCount 3 it removes two views
        // starting at index 1, so repeated calls do not stack headings or tables.
        if (findViewById<LinearLayout>(R.id.ll_chart_container).childCount > 1){
            findViewById<LinearLayout>(R.id.ll_chart_container).removeViews(1,findViewById<LinearLayout>(R.id.ll_chart_container).childCount - 1)
        }
        // DEFAULT uses the chart's built-in legend, and TABULAR turns that off and builds the
        // table instead. Any other type leaves the chart as it was, with the extra views already
        // removed.
        when(legendType){
            LegendType.DEFAULT -> {
                populatePieChart(graphData,showMidHeading,true,chartConfig)
            }
            LegendType.TABULAR -> {
                populatePieChart(graphData,showMidHeading,false,chartConfig)
                addLegendTable(graphData,chartConfig)
            }
            else -> {

            }
        }
    }
}
