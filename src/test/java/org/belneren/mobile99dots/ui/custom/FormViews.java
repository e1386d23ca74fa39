package org.belneren.mobile99dots.ui.custom;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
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

    /**
     * Lets {@code pages} finish turning to its current page, as the frames a screen draws would (the
     * test draws none), so the page's views are in the window before they are tapped.
     */
    public static void settle(ViewPager pages) {
        for (int i = 0; i < 100 && pages.getScrollX() != pages.getCurrentItem() * (pages.getWidth() + pages.getPageMargin()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pages.computeScroll();
        }
    }

    /** Whether a shown text under {@code root} reads {@code text}. */
    public static boolean shows(View root, String text) {
        for (TextView view : all(root, TextView.class)) if (view.isShown() && text.contentEquals(view.getText())) return true;
        return false;
    }
}
