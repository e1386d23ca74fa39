/*
 * Holds typed references to the views of the activity_patient_details layout, so callers can reach
 * them without their own findViewById calls. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up each required child by id in a fixed order and, only when every
 * one is present, passes them all to the private constructor. A missing child aborts with a
 * NullPointerException that names the first absent id, so a binding that is returned never holds a
 * null field.
 */
package org.belneren.mobile99dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconButton;

import org.belneren.mobile99dots.R;

public final class ActivityPatientDetailsBinding implements ViewBinding {
  /**
   * The same object as view2: bind casts the inflated root to CoordinatorLayout for both, and
   * getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout appbar;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final IconButton inactiveBtn;

  @NonNull
  public final Button letGoBtn;

  @NonNull
  public final ProgressBar patientProgress;

  @NonNull
  public final ImageButton patientThumbnail;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final GridLayout supportView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageButton toolbarActionBtn;

  @NonNull
  public final RelativeLayout toolbarIndicatorView;

  @NonNull
  public final LinearLayout toolbarOuterView;

  @NonNull
  public final CardView toolbarPatientCard;

  @NonNull
  public final TextView toolbarPatientName;

  @NonNull
  public final TableLayout toolbarRowOfButtons;

  @NonNull
  public final ProgressBar toolbarThumbnailProgress;

  /**
   * Not looked up by id like the other fields: it is the root itself, because the child lookup in
   * bind searches only below the root.
   */
  @NonNull
  public final CoordinatorLayout view2;

  @NonNull
  public final ImageButton weeklyDropdown;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The argument order must match the call in bind exactly, since several parameters share a
   * type.
   */
  private ActivityPatientDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout appbar, @NonNull CardView cardAvatar,
      @NonNull FrameLayout contentContainer, @NonNull IconButton inactiveBtn,
      @NonNull Button letGoBtn, @NonNull ProgressBar patientProgress,
      @NonNull ImageButton patientThumbnail, @NonNull LinearLayout content,
      @NonNull GridLayout supportView, @NonNull LinearLayout toolbar,
      @NonNull ImageButton toolbarActionBtn, @NonNull RelativeLayout toolbarIndicatorView,
      @NonNull LinearLayout toolbarOuterView, @NonNull CardView toolbarPatientCard,
      @NonNull TextView toolbarPatientName, @NonNull TableLayout toolbarRowOfButtons,
      @NonNull ProgressBar toolbarThumbnailProgress, @NonNull CoordinatorLayout view2,
      @NonNull ImageButton weeklyDropdown) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardAvatar = cardAvatar;
    this.contentContainer = contentContainer;
    this.inactiveBtn = inactiveBtn;
    this.letGoBtn = letGoBtn;
    this.patientProgress = patientProgress;
    this.patientThumbnail = patientThumbnail;
    this.content = content;
    this.supportView = supportView;
    this.toolbar = toolbar;
    this.toolbarActionBtn = toolbarActionBtn;
    this.toolbarIndicatorView = toolbarIndicatorView;
    this.toolbarOuterView = toolbarOuterView;
    this.toolbarPatientCard = toolbarPatientCard;
    this.toolbarPatientName = toolbarPatientName;
    this.toolbarRowOfButtons = toolbarRowOfButtons;
    this.toolbarThumbnailProgress = toolbarThumbnailProgress;
    this.view2 = view2;
    this.weeklyDropdown = weeklyDropdown;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes of the root element get no container to build
    // LayoutParams from and are dropped. Use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout's own root and not the
    // parent. A non-null parent still supplies the LayoutParams, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_patient_details, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPatientDetailsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that after a break out of missingId it still holds the id
    // that was not found.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block and skips the constructor
    // call. Control can leave the block only by a break or by the final return.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // Its generic result is cast to the variable's type, so a view of the wrong class fails with
      // ClassCastException rather than null.
      RelativeLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.card_avatar;
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.inactive_btn;
      IconButton inactiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (inactiveBtn == null) {
        break missingId;
      }

      id = R.id.let_go_btn;
      Button letGoBtn = ViewBindings.findChildViewById(rootView, id);
      if (letGoBtn == null) {
        break missingId;
      }

      id = R.id.patient_progress;
      ProgressBar patientProgress = ViewBindings.findChildViewById(rootView, id);
      if (patientProgress == null) {
        break missingId;
      }

      id = R.id.patient_thumbnail;
      ImageButton patientThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (patientThumbnail == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.support_view;
      GridLayout supportView = ViewBindings.findChildViewById(rootView, id);
      if (supportView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_action_btn;
      ImageButton toolbarActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_indicator_view;
      RelativeLayout toolbarIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIndicatorView == null) {
        break missingId;
      }

      id = R.id.toolbar_outer_view;
      LinearLayout toolbarOuterView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOuterView == null) {
        break missingId;
      }

      id = R.id.toolbar_patient_card;
      CardView toolbarPatientCard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPatientCard == null) {
        break missingId;
      }

      id = R.id.toolbar_patient_name;
      TextView toolbarPatientName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPatientName == null) {
        break missingId;
      }

      id = R.id.toolbar_row_of_buttons;
      TableLayout toolbarRowOfButtons = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRowOfButtons == null) {
        break missingId;
      }

      id = R.id.toolbar_thumbnail_progress;
      ProgressBar toolbarThumbnailProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarThumbnailProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CoordinatorLayout; the constructor
      // call below repeats the same cast for rootView.
      CoordinatorLayout view2 = (CoordinatorLayout) rootView;

      id = R.id.weekly_dropdown;
      ImageButton weeklyDropdown = ViewBindings.findChildViewById(rootView, id);
      if (weeklyDropdown == null) {
        break missingId;
      }

      return new ActivityPatientDetailsBinding((CoordinatorLayout) rootView, appbar, cardAvatar,
          contentContainer, inactiveBtn, letGoBtn, patientProgress, patientThumbnail, content,
          supportView, toolbar, toolbarActionBtn, toolbarIndicatorView, toolbarOuterView,
          toolbarPatientCard, toolbarPatientName, toolbarRowOfButtons, toolbarThumbnailProgress,
          view2, weeklyDropdown);
    }
    // Reached only by a break. Example: if the layout has appbar but lacks card_avatar, id still
    // holds R.id.card_avatar, and the message ends with its resource name in the form
    // package:id/card_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
