/*
 * Static helpers for building a form at runtime and prefilling it. The wrap methods give each
 * custom input view full-width layout params with a top margin and return the view together with
 * its params as LinearLayoutParamsCustom, for the caller to add to a container. The getter methods
 * read saved answers from Gson objects by case-insensitive key, turning objects into their "Key"
 * string and arrays into lists or comma-joined text. Margins in the wrap methods are raw pixels,
 * while createHintedTextView converts dp with dpToPx.
 */
package org.belneren.mobile99dots.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.belneren.mobile99dots.models.custom.FormModel;
import org.belneren.mobile99dots.models.custom.LinearLayoutParamsCustom;
import org.belneren.mobile99dots.models.custom.PartDetail;
import org.belneren.mobile99dots.ui.custom.EWCheckboxGroup;
import org.belneren.mobile99dots.ui.custom.EWDatePickerDialog;
import org.belneren.mobile99dots.ui.custom.EWEditText;
import org.belneren.mobile99dots.ui.custom.EWInputSearch;
import org.belneren.mobile99dots.ui.custom.EWLabel;
import org.belneren.mobile99dots.ui.custom.EWMultiSelect;
import org.belneren.mobile99dots.ui.custom.EWTimePickerDialog;
import org.belneren.mobile99dots.ui.custom.component.EWWrapEditText;
import org.belneren.mobile99dots.ui.views.HierarchySelectorView;

public class FormUtil {

    /**
     * The spinner's adapter starts empty, so the caller must fill it; the label serves as both the
     * hint and the floating label.
     */
    public static HierarchySelectorView createHierarchySelector(Context context, String label) {

        HierarchySelectorView spinner = new HierarchySelectorView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setLayoutParams(layoutParams);
        spinner.getSpinner().setHint(label);
        spinner.getSpinner().setFloatingLabelText(label);
        spinner.getSpinner().setAdapter(adapter);
        return spinner;
    }

    public static LinearLayoutParamsCustom createHintedTextView(Context context, String label) {
        TextView textView = new TextView(context);
        textView.setId(ViewCompat.generateViewId());
        textView.setHint(label);
        // TextView.setTextSize with a bare float uses scaled pixels, so this is 12sp.
        textView.setTextSize(12);// hintSize
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converted from dp so the 4-unit gap keeps the same physical size on every screen
        // density.
        layoutParams.topMargin = dpToPx(context, 4);
        layoutParams.leftMargin = dpToPx(context, 4);
        textView.setLayoutParams(layoutParams);
        return new LinearLayoutParamsCustom(textView, layoutParams);
    }

    /**
     * A string matches if it is in the list, a list matches if it shares at least one element with
     * it, and anything else, including null, is false. For example, valueList [a, b] with value
     * [c, b] returns true.
     */
    public static boolean containsValue(List<String> valueList, Object value) {
        if (value instanceof String) return valueList.contains(value);
        else if (value instanceof List) {
            // Unchecked cast: the list's elements are assumed to be strings, and a mismatch only
            // surfaces when they are compared.
            List<String> lists = (List<String>) value;
            return !Collections.disjoint(lists, valueList);
        } else return false;
    }

    /**
     * The float result is truncated, not rounded: 4dp at density 2.625 gives 10.5, which becomes
     * 10 px.
     */
    public static int dpToPx(Context context, int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return (int) px;
    }

    /**
     * Returns the first field in the part's field order whose component is "app-checkbox", or null
     * if there is none.
     */
    public static FormModel.Form.Field findCheckboxField(PartDetail checkboxPart) {
        for (FormModel.Form.Field field : checkboxPart.getFieldOrder()) {
            if (field.component.equals("app-checkbox")) {
                return field;
            }
        }
        return null;
    }

    /**
     * Finds a key equal to the part name ignoring case whose value is a JSON array. A matching key
     * holding another type is skipped, and the search goes on to later keys that differ only in
     * case; if none qualifies, the result is null.
     */
    public static JsonArray getJsonArrayForPart(FormModel.Form.Part part, JsonObject originalParts) {
        if (originalParts == null) return null;
        for (Map.Entry<String, JsonElement> entry : originalParts.entrySet()){
            String partKey = entry.getKey();
            if (!partKey.equalsIgnoreCase(part.name))
                continue;
            if (!(originalParts.get(partKey) instanceof JsonArray))
                continue;
            if (originalParts.get(partKey) instanceof JsonNull) {
                continue;
            }
            return originalParts.get(partKey).getAsJsonArray();
        }
        return null;
    }


    /**
     * A top-level key equal to field, ignoring case, is checked before the part-name key, so it
     * wins when both are present. A key that matches the part name and holds an object makes the
     * method search inside that object and return its result, even null, without looking at later
     * keys. Arrays become their elements' "Key" strings joined by commas, so
     * [{"Key":"a"},{"Key":"b"}] gives "a,b"; an object gives its "Key", a primitive gives its
     * text, and JSON null gives null.
     */
    public static String getStringValue(FormModel.Form.Part part, JsonObject originalParts, String field) {
        if (originalParts == null) return null;

        String keyMatch = null;
        for (Map.Entry<String, JsonElement> entry : originalParts.entrySet()) {
            keyMatch = entry.getKey();
            if (keyMatch.equalsIgnoreCase(field))
                break;
            if (keyMatch.equalsIgnoreCase(part.name)
                    && originalParts.get(keyMatch) instanceof JsonObject
                    && !(originalParts.get(keyMatch) instanceof JsonNull)) {
                JsonObject internalJsonObject = originalParts.get(keyMatch).getAsJsonObject();
                return getStringValue(part, internalJsonObject, field);
            }
            // Reset on every non-matching entry, so keyMatch is non-null after the loop only when
            // the break found the field.
            keyMatch = null;
        }
        String value = null;
        try {
            if (keyMatch != null && originalParts.has(keyMatch)) {
                if (originalParts.get(keyMatch) != null) {
                    if (originalParts.get(keyMatch).isJsonArray()) {
                        JsonArray array = (JsonArray) originalParts.get(keyMatch);
                        List<String> values = new ArrayList<>();
                        for (JsonElement e : array) {
                            // An element that is not an object or lacks "Key" throws, and the
                            // catch below leaves value as null instead of returning partial text.
                            values.add(e.getAsJsonObject().get("Key").getAsString());
                        }
                        value = TextUtils.join(",", values);
                    } else {
                        if (originalParts.get(keyMatch) != null) {
                            if (originalParts.get(keyMatch) instanceof JsonObject)
                                value = originalParts.get(keyMatch).getAsJsonObject().get("Key").getAsString();
                            else if (!(originalParts.get(keyMatch) instanceof JsonNull))
                                value = originalParts.get(keyMatch).getAsString();
                        }
                    }
                }
            }
        } catch (Exception e) {}
        return value;
    }

    /**
     * Looks up field ignoring case and returns a single-element list for a primitive, or each
     * element's text for an array, so "a" gives [a] and [1, 2] gives [1, 2] as strings. It returns
     * null when no key matches, and an empty array gives an empty list.
     */
    public static List<String> getStringList(JsonObject originalParts, String field) {

        if (originalParts == null) return null;

        String keyMatch = null;
        for (Map.Entry<String, JsonElement> entry : originalParts.entrySet()) {
            keyMatch = entry.getKey();
            if (keyMatch.equalsIgnoreCase(field))
                break;
            keyMatch = null;
        }
        List<String> values = null;
        try {
            if (keyMatch != null) {
                values = new ArrayList<>();

                if(originalParts.get(keyMatch)!=null &&  originalParts.get(keyMatch) instanceof JsonPrimitive) {
                    values.add(originalParts.get(keyMatch).getAsString());
                } else {
                    // A JSON null or object value makes getAsJsonArray throw, and so does any
                    // non-primitive element read below; the catch turns these into a null result.
                    JsonArray array = originalParts.get(keyMatch).getAsJsonArray();
                    for(int index =0; index<array.size();index++) {
                        values.add(array.get(index).getAsString());
                    }
                }
            }
        } catch (Exception e) {
            values = null;
        }
        return values;
    }

    /**
     * Margins here and in the wrap methods that follow are in raw pixels, so the gap's physical
     * size changes with screen density.
     */
    public static LinearLayoutParamsCustom wrapCheckBox(Context context, CheckBox checkBox) {
        LinearLayout.LayoutParams checkBoxLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBoxLayoutParams.setMargins(0, 20, 0, 0);
        checkBox.setLayoutParams(checkBoxLayoutParams);
        return new LinearLayoutParamsCustom(checkBox, checkBoxLayoutParams);
    }

    public static LinearLayoutParamsCustom wrapCheckboxGroup(Context context, EWCheckboxGroup checkboxGroup) {
        LinearLayout.LayoutParams checkBoxLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBoxLayoutParams.setMargins(0, 30, 0, 0);
        checkboxGroup.setLayoutParams(checkBoxLayoutParams);
        return new LinearLayoutParamsCustom(checkboxGroup, checkBoxLayoutParams);
    }

    public static LinearLayoutParamsCustom wrapDatePicker(Context context, EWDatePickerDialog pickerDialog) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 30, 0, 0);
        pickerDialog.setLayoutParams(layoutParams);
        return new LinearLayoutParamsCustom(pickerDialog, layoutParams);
    }

    /**
     * The edit text fills the width of an EWWrapEditText container, which gets its own generated
     * ID and the top margin. The edit text keeps a reference back to the container, and the
     * container is the view the caller must add.
     */
    public static LinearLayoutParamsCustom wrapEditText(Context context, EWEditText editText) {
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final EWWrapEditText wrapEditText = new EWWrapEditText(context, editText);
        wrapEditText.setId(ViewCompat.generateViewId());
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(0, 20, 0, 0);

        wrapEditText.setLayoutParams(textLayoutParams);
        editText.setTextLayoutInputReference(wrapEditText);
        return new LinearLayoutParamsCustom(wrapEditText, textLayoutParams);
    }

    public static LinearLayoutParamsCustom wrapInputSearch(Context context, EWInputSearch ewInputSearch) {
        LinearLayout.LayoutParams autoCompleteTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        autoCompleteTextViewLayoutParams.setMargins(0, 20, 0, 0);
        ewInputSearch.setLayoutParams(autoCompleteTextViewLayoutParams);
        return new LinearLayoutParamsCustom(ewInputSearch, autoCompleteTextViewLayoutParams);
    }

    public static LinearLayoutParamsCustom wrapLabel(Context context, EWLabel ewLabel) {
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.setMargins(20, 30, 0, 0);
        ewLabel.setLayoutParams(labelLayoutParams);
        return new LinearLayoutParamsCustom(ewLabel, labelLayoutParams);
    }

    public static LinearLayoutParamsCustom wrapMultiSelect(Context context, EWMultiSelect multiSelect) {
        LinearLayout.LayoutParams atvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        atvLayoutParams.setMargins(0, 20, 0, 0);
        multiSelect.setLayoutParams(atvLayoutParams);
        return new LinearLayoutParamsCustom(multiSelect, atvLayoutParams);
    }

    /**
     * Unlike the other wrap methods, this one does not set the params on the group, so the caller
     * must pass them when adding the view.
     */
    public static LinearLayoutParamsCustom wrapRadioGroup(Context context, RadioGroup radioGroup) {
        RadioGroup.LayoutParams linearLayout = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setMargins(0, 20, 0, 0);
        return new LinearLayoutParamsCustom(radioGroup, linearLayout);
    }

    public static LinearLayoutParamsCustom wrapTimePicker(Context context, EWTimePickerDialog timePickerDialog) {

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(0, 30, 0, 0);
        timePickerDialog.setLayoutParams(textLayoutParams);
        return new LinearLayoutParamsCustom(timePickerDialog, textLayoutParams);
    }

    public enum TextInputType {
        NUMERIC,
        TEXT_AREA,
        EDIT_TEXT,
        PHONE,
        DATE
    }
}
