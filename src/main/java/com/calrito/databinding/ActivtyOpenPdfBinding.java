/*
 * Exposes the LinearLayout root, three direct views and one nested binding for an included layout.
 * bind resolves the include's top view by its id and wraps it with LayoutSimpleProgressBinding, so
 * views inside the include are reached through that object. PDFView comes from an external PDF
 * viewer library and is looked up the same way as the platform widgets.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.calrito.R;

/**
 * Typed view references for R.layout.activty_open_pdf: the title bar, the included progress
 * indicator and the PDF view.
 */
public final class ActivtyOpenPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PDFView pdfView;

  /**
   * Not a View but the binding of the included layout. Reach its views through this object and its
   * top view through its getRoot.
   */
  @NonNull
  public final LayoutSimpleProgressBinding progressBar;

  @NonNull
  public final TextView tvPdf;

  /**
   * Private: bind builds the nested binding first and passes it in with the three views it found.
   */
  private ActivtyOpenPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull PDFView pdfView, @NonNull LayoutSimpleProgressBinding progressBar,
      @NonNull TextView tvPdf) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.tvPdf = tvPdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtyOpenPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyOpenPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the returned view is this layout's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activty_open_pdf, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtyOpenPdfBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as a plain View because the include's top view carries this id. Its concrete type
      // is left to the nested bind.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Checks inside the included layout are left to LayoutSimpleProgressBinding.bind, which runs
      // before tvPdf is looked up.
      LayoutSimpleProgressBinding binding_progressBar =
          LayoutSimpleProgressBinding.bind(progressBar);

      id = R.id.tvPdf;
      TextView tvPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
        break missingId;
      }

      // Reached only when ivBack, pdfView, the include and tvPdf were all found. The root cast is
      // the last step.
      return new ActivtyOpenPdfBinding((LinearLayout) rootView, ivBack, pdfView,
          binding_progressBar, tvPdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
