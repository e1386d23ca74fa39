/*
 * Vertical form field that stacks a label, an input and an error line, with the input being either
 * an EWCustomEditText or an inflated search layout with a button. setupViews builds all three
 * children in a fixed order from the EWWrapEditText styleable attributes and then applies the
 * enabled state. The error state, the enabled flag and the search button are coupled. A visible
 * error disables searching, and disabling the field greys the label. A search click hands the
 * trimmed text to the registered InputSearchListener.
 */
package org.belneren.mobile99dots.ui.custom.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.utils.StringUtil
import org.belneren.mobile99dots.utils.Util

/**
 * This view wraps around the [EWCustomEditText] to add label and
 * error info.
 */
open class EWWrapEditText : LinearLayout {
    var editText: EWCustomEditText? = null
        set(editText) {
            field = editText
        }
    private var labelView: TextView? = null
    private var errorView: TextView? = null
    private var searchListener: InputSearchListener? = null
    private var pickerType: Int? = null
    var searchButton: ImageButton? = null
    private var searchMode = false

    /**
     * No AttributeSet is passed, so the searchMode given here is the fallback that setupViews
     * reads back.
     */
    constructor(context: Context, searchMode: Boolean) : super(context) {
        this.searchMode = searchMode
        setupViews(null)
    }

    /**
     * A supplied edit text is kept as is, and createInputView does not apply pickerType to it.
     */
    constructor(context: Context, editText: EWCustomEditText?) : super(context) {
        this.editText = editText
        setupViews(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(attrs)
    }

    private fun createErrorView(a: TypedArray): View {
        errorView = TextView(context)
        errorView!!.setTextColor(resources.getColor(R.color.colorError))
        errorView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textBodySmall))
        errorView!!.setPadding(Util.dpToPx(context, 4), Util.dpToPx(context, 4), 0, 0)
        // setError dereferences editText, so the input view must already exist when this runs.
        setError(a.getString(3))
        return errorView as TextView
    }

    private fun createInputView(attrs: AttributeSet?, a: TypedArray): View {
        return if (searchMode) {
            createSearchView(a)
        } else {
            if (editText == null) {
                editText = EWCustomEditText(context, attrs)
                editText!!.setPickerType(pickerType)
            }
            editText!!
        }
    }

    private fun createLabelView(a: TypedArray): View {
        labelView = TextView(context)
        labelView!!.setTextColor(resources.getColor(R.color.titleDark))
        labelView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textBodySmall))
        labelView!!.setPadding(Util.dpToPx(context, 4), 0, 0, Util.dpToPx(context, 4))
        setLabel(a.getString(4))
        return labelView as TextView
    }

    private fun createSearchView(a: TypedArray): View {
        val searchView = LayoutInflater.from(context).inflate(
                R.layout.layout_input_search, null)
        // The search layout's own input replaces any editText set earlier.
        editText = searchView.findViewById(R.id.search_input)
        searchButton = searchView.findViewById(R.id.search_button)
        setHint(a.getString(5))
        searchButton?.let {
            it.setOnClickListener { v: View -> notifySearchClick(v) }
        }
        return searchView
    }

    private fun notifySearchClick(v: View?) {
        // Listeners receive the text trimmed of surrounding whitespace.
        if (searchListener != null) searchListener!!.onSearch(editText?.text.toString().trim())
    }

    private fun setupViews(attrs: AttributeSet?) {
        // Clearing the children first means a second setup does not duplicate the label, input and
        // error views.
        this.removeAllViews()
        layoutParams = createLayoutParams()
        setPadding(0, 0, 0, Util.dpToPx(context, 8))
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.EWWrapEditText)
        // If the attribute is absent, the value set by the constructor is kept.
        searchMode = a.getBoolean(2, searchMode)
        pickerType = a.getInt(0, 5)
        // The order is required. The input must exist before the error view calls setError, and
        // the enabled state is applied only after all three views exist.
        addView(createLabelView(a))
        addView(createInputView(attrs, a))
        addView(createErrorView(a))
        // This must follow the addView calls, because setEnabled dereferences editText and
        // labelView.
        setEnabled(a)
        a.recycle()
    }

    fun setSearchEnabled(isEnabled: Boolean) {
        updateSearchButton(isEnabled, false)
    }

    /**
     * A visible error wins unless it is ignored. With an error shown, isEnabled=true and
     * ignore=false, the button is disabled; with ignore=true it is enabled.
     */
    fun updateSearchButton(isEnabled: Boolean, shouldIgnoreErrorState: Boolean) {
        if (errorView?.visibility == View.VISIBLE && !shouldIgnoreErrorState) {
            searchButton?.isEnabled = false
        } else {
            searchButton?.isEnabled = isEnabled
        }
    }

    fun createLayoutParams(): LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    open var value: String?
        get() = editText!!.text.toString()
        set(value) {
        editText!!.setText(value)
    }

    /**
     * Enabling or disabling touches only the inner input, the search button and the label colour.
     */
    override fun setEnabled(enabled: Boolean) {
        editText!!.isEnabled = enabled
        setSearchEnabled(enabled)
        labelView!!.setTextColor(if (enabled) resources.getColor(R.color.titleDark) else resources.getColor(R.color.textPlaceholder))
    }

    private fun setEnabled(a: TypedArray) {
        setEnabled(a.getBoolean(1, true))
    }

    fun setError(error: String?) {
        // While the input is disabled the call is a no-op, so any previously shown error and
        // button state stay as they were.
        if (!editText!!.isEnabled) return
        if (!StringUtil.isEmptyString(error)) {
            errorView!!.visibility = View.VISIBLE
            errorView!!.text = error
            // Clearing the error re-enables search, even if the field itself had search disabled.
            setSearchEnabled(false)
        } else {
            errorView!!.visibility = View.GONE
            setSearchEnabled(true)
        }
        // The same string is forwarded, including null or empty, so the inner edit text can mirror
        // the error state.
        editText!!.setErrorView(error)
    }

    fun setHint(hintMessage: String?) {
        if (editText != null) {
            editText!!.setHint(hintMessage)
        }
    }

    fun setLabel(labelText: String?) {
        // An empty or null label collapses the label row with GONE rather than leaving blank
        // space.
        if (!StringUtil.isEmptyString(labelText)) {
            labelView!!.visibility = View.VISIBLE
            labelView!!.text = labelText
        } else {
            labelView!!.visibility = View.GONE
        }
    }

    fun setSearchClickListener(searchListener: InputSearchListener) {
        this.searchListener = searchListener
    }

    /*
	Interface
		Search Click Listener
	*/
    interface InputSearchListener {
        fun onSearch(text: String)
    }
}
