package org.belneren.mobile99dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Taps a view only where a user could: shown, enabled, with a size above 0, inside its window once its
 * scroll container has scrolled to it, and with nothing over its middle that would take the touch instead.
 * Fails the test otherwise.
 */
public final class UserTap {

    private UserTap() {
    }

    public static void tap(View view) {
        reach(view);
        assertTrue(name(view) + " is disabled", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls {@code view} into its window as a user would; fails unless the user could then see and touch it. */
    public static void reach(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        settlePagers(view);
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight() + " px",
                view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen) || seen.isEmpty()) fail(name + " is outside its window");
        View root = view.getRootView();
        View hit = hit(root, seen.exactCenterX(), seen.exactCenterY());
        if (hit != null && hit != view && !isAncestor(hit, view)) {
            assertEquals(name + " is covered", name(view), name(hit));
        }
    }

    /**
     * Lets each pager that holds {@code view} finish turning to its current page, as the frames that a
     * screen draws while the user looks would (a test draws none).
     */
    private static void settlePagers(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (!(p instanceof ViewPager)) continue;
            ViewPager pages = (ViewPager) p;
            for (int i = 0; i < 100 && pages.getScrollX() != pages.getCurrentItem() * (pages.getWidth() + pages.getPageMargin()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                pages.computeScroll();
            }
        }
    }

    /** The view that a touch at (x, y) of {@code view}'s own coordinates goes to, topmost first. */
    private static View hit(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() != View.VISIBLE || cx < 0 || cy < 0
                        || cx >= child.getWidth() || cy >= child.getHeight()) continue;
                View found = hit(child, cx, cy);
                if (found != null) return found;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) return true;
        }
        return false;
    }

    private static String name(View view) {
        try {
            return view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName() + " " + view.getId();
        }
    }
}
