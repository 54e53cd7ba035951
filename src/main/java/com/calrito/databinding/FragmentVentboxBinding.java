/*
 * Holds typed references to the views of the fragment_ventbox layout, whose root is a
 * ConstraintLayout, so callers reach eleven descendant views without repeated lookups. Both
 * inflate overloads funnel into bind, and bind is the only caller of the private constructor.
 * Every instance therefore starts with all references non-null. A layout that lacks one of the
 * required ids ends construction with a NullPointerException naming that id, and no binding is
 * returned.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

public final class FragmentVentboxBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivRecord;

  /**
   * Bound from the id ll_layout. Field names are camel-cased from the layout ids, and the lookup
   * in bind uses the id, not the field name.
   */
  @NonNull
  public final LinearLayout llLayout;

  /**
   * Found by searching below the root, so the CustomNestedScrollView with id main must be a
   * descendant rather than the root view itself.
   */
  @NonNull
  public final CustomNestedScrollView main;

  /**
   * Bound from record_filename and typed as ShapeableImageView, so that id must sit on a view of
   * that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView recordFilename;

  @NonNull
  public final ImageButton recordListBtn;

  @NonNull
  public final Chronometer recordTimer;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVentBoxTutorialText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Each argument is
   * stored once into a final field.
   */
  private FragmentVentboxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivRecord, @NonNull LinearLayout llLayout,
      @NonNull CustomNestedScrollView main, @NonNull ShapeableImageView recordFilename,
      @NonNull ImageButton recordListBtn, @NonNull Chronometer recordTimer,
      @NonNull TextView tvText, @NonNull TextView tvText2, @NonNull TextView tvTitle,
      @NonNull TextView tvVentBoxTutorialText) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivRecord = ivRecord;
    this.llLayout = llLayout;
    this.main = main;
    this.recordFilename = recordFilename;
    this.recordListBtn = recordListBtn;
    this.recordTimer = recordTimer;
    this.tvText = tvText;
    this.tvText2 = tvText2;
    this.tvTitle = tvTitle;
    this.tvVentBoxTutorialText = tvVentBoxTutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVentboxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_* attributes on the layout's root get no parent to be resolved
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVentboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller wants attaching; the parent is used
    // only to build layout params, and addView below does the attaching. Asking to attach with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ventbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree still goes through bind, so a layout missing an id fails right at
    // inflation instead of at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentVentboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes the id before searching, so a break leaves id on the first view not found.
    // If ivNext is found and ivRecord is not, the message names ivRecord and the later nine ids
    // are never searched.
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.main;
      CustomNestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.record_filename;
      ShapeableImageView recordFilename = ViewBindings.findChildViewById(rootView, id);
      if (recordFilename == null) {
        break missingId;
      }

      id = R.id.record_list_btn;
      ImageButton recordListBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordListBtn == null) {
        break missingId;
      }

      id = R.id.record_timer;
      Chronometer recordTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimer == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvText2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVentBoxTutorialText;
      TextView tvVentBoxTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tvVentBoxTutorialText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentVentboxBinding((ConstraintLayout) rootView, ivNext, ivRecord, llLayout,
          main, recordFilename, recordListBtn, recordTimer, tvText, tvText2, tvTitle,
          tvVentBoxTutorialText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
