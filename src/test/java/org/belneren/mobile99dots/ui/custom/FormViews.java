package org.belneren.mobile99dots.ui.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds what a server-defined form has put on screen, as the user sees it. */
public final class FormViews {

    private FormViews() {
    }

    /** The views of {@code type} under {@code root}, in screen order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The text fields labelled {@code label} under {@code root}, in screen order. */
    public static List<EWEditText> fields(View root, String label) {
        List<EWEditText> found = new ArrayList<>();
        for (EWEditText field : all(root, EWEditText.class)) if (label.contentEquals(field.getHint())) found.add(field);
        return found;
    }

    /** Whether a shown text under {@code root} reads {@code text}. */
    public static boolean shows(View root, String text) {
        for (TextView view : all(root, TextView.class)) if (view.isShown() && text.contentEquals(view.getText())) return true;
        return false;
    }
}
