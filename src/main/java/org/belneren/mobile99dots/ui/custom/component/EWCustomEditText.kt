/*
 * A text field that, given a PickerType, opens a Material date, time, date-range or typed-date
 * picker on click and writes the chosen value back as text. The picker type, text, hint and error
 * come from layout attributes or setters. A picker type also makes the field non-focusable, so it
 * does not take focus for typing. minDate and maxDate bound the date pickers through
 * setDateValidation. errorMessage and the enabled state decide the background and text color in
 * updateBackground.
 */
package org.belneren.mobile99dots.ui.custom.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.custom.PickerType
import org.belneren.mobile99dots.utils.StringUtil
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

open class EWCustomEditText : AppCompatEditText, View.OnClickListener {
    /**
     * A non-empty value switches the field to the error style. It is set from the layout or from
     * setErrorView.
     */
    private var errorMessage: String? = null
    /**
     * Null means a click opens nothing.
     */
    private var pickerType: PickerType? = null
    var minDate: LocalDate? = null
    var maxDate: LocalDate? = null
    var datePicker: MaterialDatePicker<Long>? = null
    var dateRangePicker: MaterialDatePicker<Pair<Long, Long>>? = null
    private lateinit var timePicker: MaterialTimePicker
    /**
     * 12-hour format. It is used to write picked times and to read the current text back as the
     * time picker's starting hour and minute.
     */
    val outputTimeFormat = SimpleDateFormat("hh:mm aaa", Locale.getDefault())
    /**
     * The UTC zone matters because picker selections are UTC-midnight milliseconds. Formatting in
     * UTC gives the picked calendar day, not one shifted by the device offset.
     */
    private val dateFormat =
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).also { it.timeZone = TimeZone.getTimeZone("UTC") }

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Constructor for a picker field built in code. No attributes are read, so the text, hint and
     * error start empty.
     */
    constructor(context: Context, type: PickerType) : super(context) {
        pickerType = type
        isFocusable = false
        initView()
    }

    /**
     * initView runs inside setAttributes here, after the text and hint are set.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EWCustomEditText)
        setAttributes(typedArray)
        typedArray.recycle()
    }

    /**
     * Converts 24-hour text from the time picker to outputTimeFormat, e.g. "15:5" becomes "03:05
     * PM" with the locale's AM/PM marker. Text that cannot be parsed gives null, and the caller
     * then leaves the field unchanged.
     */
    private fun convertTime(time: String?): String? {
        return try {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val cov = sdf.parse(time)
            outputTimeFormat.format(cov)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads the hour back from the current text, e.g. "03:30 PM" gives 15. Empty or differently
     * formatted text falls back to 12.
     */
    private fun getHour() =
        try {
            val sdf = outputTimeFormat.parse(text.toString())
            SimpleDateFormat("HH", Locale.getDefault()).format(sdf!!).toInt()
        } catch (e: Exception) {
            12
        }

    /**
     * Same parse for minutes, falling back to 0, so an empty field opens the clock at 12:00.
     */
    private fun getMinute() =
        try {
            val sdf = outputTimeFormat.parse(text.toString())
            SimpleDateFormat("mm", Locale.getDefault()).format(sdf!!).toInt()
        } catch (e: Exception) {
            0
        }

    /**
     * The error style overrides the enabled and disabled styles. Without an error the drawable and
     * color follow isEnabled.
     */
    private fun updateBackground() {
        if (StringUtil.isEmptyString(errorMessage)) {
            background =
                ContextCompat.getDrawable(context, if (isEnabled) R.drawable.edit_text_bg else R.drawable.edit_text_disabled_bg)
            setTextColor(resources.getColor(if (isEnabled) R.color.titleDark else R.color.textPlaceholder))
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.edit_text_error_bg)
            setTextColor(resources.getColor(R.color.error_color))
        }
    }

    private fun initView() {
        // Uses COMPLEX_UNIT_PX because getDimension already returns pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textBodyNormal))
        setHintTextColor(resources.getColor(R.color.textPlaceholder))
        setOnClickListener(this)
    }

    private fun setDateValidation(builder: CalendarConstraints.Builder) {
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()
        val listValidators = ArrayList<CalendarConstraints.DateValidator?>()
        minDate?.let {
            // Calendar keeps the current time of day and counts months from zero, hence
            // monthOfYear - 1. The start point is one day before minDate, e.g. a minDate on the
            // 10th puts it on the 9th.
            calendarStart[it.year, it.monthOfYear - 1] = it.dayOfMonth - 1
            val minDateSeconds = calendarStart.timeInMillis
            builder.setStart(minDateSeconds)
            listValidators.add(DateValidatorPointForward.from(minDateSeconds))
        }
        maxDate?.let {
            // Unlike the start, the end point uses maxDate's own day, again at the current time of
            // day.
            calendarEnd[it.year, it.monthOfYear - 1] = it.dayOfMonth
            val maxDateSeconds = calendarEnd.timeInMillis
            builder.setEnd(maxDateSeconds)
            listValidators.add(DateValidatorPointBackward.before(maxDateSeconds))
        }
        // With neither bound set, no validator is added to the list.
        builder.setValidator(CompositeDateValidator.allOf(listValidators))
    }

    override fun onClick(view: View?) {
        // Each click builds a new picker and listener from the current minDate and maxDate.
        pickerType?.let {
            val builder = CalendarConstraints.Builder()
            setDateValidation(builder)
            when (it.category) {
                "date" -> {
                    datePicker =
                        MaterialDatePicker.Builder.datePicker().setTitleText("Select date").setCalendarConstraints(builder.build()).build()
                    // The view's context must be an AppCompatActivity, or this cast throws
                    // ClassCastException.
                    datePicker?.show((context as AppCompatActivity).getSupportFragmentManager(), "tag")
                    datePicker?.addOnPositiveButtonClickListener {
                        setText(dateFormat.format(it))
                    }
                }
                "time_picker" -> {
                    timePicker =
                        MaterialTimePicker.Builder()
                            .setTheme(R.style.ThemeOverlay_App_TimePicker)
                            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                            .setHour(getHour())
                            .setMinute(getMinute())
                            .build()
                    timePicker.show((context as AppCompatActivity).getSupportFragmentManager(), "tag")
                    timePicker.addOnPositiveButtonClickListener {
                        // Builds unpadded 24-hour text such as "15:5" for convertTime.
                        val time = String.format("%s:%s", timePicker.getHour(), timePicker.getMinute())
                        convertTime(time)?.let {
                            setText(it)
                        }
                    }
                }
                "date_range" -> {
                    dateRangePicker =
                        MaterialDatePicker.Builder.dateRangePicker()
                            .setTitleText("Select date")
                            .setSelection(
                                Pair(
                                    MaterialDatePicker.thisMonthInUtcMilliseconds(),
                                    MaterialDatePicker.todayInUtcMilliseconds()
                                )
                            )
                            .setTheme(R.style.ThemeOverlay_App_DatePicker)
                            .setCalendarConstraints(builder.build())
                            .build()
                    dateRangePicker?.show((context as AppCompatActivity).getSupportFragmentManager(), "tag")
                    dateRangePicker?.addOnPositiveButtonClickListener {
                        // Writes both ends as "dd-MM-yyyy - dd-MM-yyyy".
                        setText("${dateFormat.format(it?.first)} - ${dateFormat.format(it?.second)}")
                    }
                }
                "date_input" -> {
                    datePicker =
                        MaterialDatePicker.Builder.datePicker().setTitleText("Select date")
                            .setInputMode(MaterialDatePicker.INPUT_MODE_TEXT).setCalendarConstraints(builder.build()).build()
                    datePicker?.show((context as AppCompatActivity).getSupportFragmentManager(), "tag")
                    datePicker?.addOnPositiveButtonClickListener {
                        setText(dateFormat.format(it))
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * Reads indices 5, 4, 3 and 2 of the EWCustomEditText styleable as the text, hint, picker code
     * and error. A code matching no PickerType leaves pickerType null and the field focusable.
     */
    fun setAttributes(typedArray: TypedArray) {
        val text = typedArray.getString(5)
        val hint = typedArray.getString(4)
        val type = typedArray.getInt(3, 0)
        errorMessage = typedArray.getString(2)
        if (findPickerTypeByCode(type) != null) {
            pickerType = findPickerTypeByCode(type)
            isFocusable = false
        }
        setText(text)
        setHint(hint)
        initView()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateBackground()
    }

    /**
     * Stores the message and restyles at once. The message text itself is never displayed by this
     * class.
     */
    fun setErrorView(errorMessage: String?) {
        this.errorMessage = errorMessage
        updateBackground()
    }

    /**
     * A null code keeps the current type. An unknown code clears it, so clicks then do nothing.
     * Focusability is not changed here.
     */
    fun setPickerType(type: Int?) {
        type?.let {
            pickerType = findPickerTypeByCode(type)
        }
    }


    companion object {
        /**
         * Returns the first PickerType whose i equals code, or null if none matches.
         */
        fun findPickerTypeByCode(code: Int): PickerType? {
            for (variants in PickerType.values()) {
                if (variants.i == code) {
                    return variants
                }
            }
            return null
        }
    }
}
