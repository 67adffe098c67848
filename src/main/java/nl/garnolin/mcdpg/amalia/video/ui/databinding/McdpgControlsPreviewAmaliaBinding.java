/*
 * Binds the preview controls layout, whose ConstraintLayout root holds a single required thumbnail
 * ImageView. inflate builds the layout and passes its root to bind, which throws
 * NullPointerException with the thumbnail's resource name when that view is absent.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

public final class McdpgControlsPreviewAmaliaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  private McdpgControlsPreviewAmaliaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgControlsPreviewAmaliaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgControlsPreviewAmaliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.mcdpg_controls_preview_amalia, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgControlsPreviewAmaliaBinding bind(@NonNull View rootView) {
    // With only one required view, the check throws directly instead of breaking out of a labeled
    // block.
    int id = R.id.thumbnail;
    ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
    if (thumbnail == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so a missing thumbnail is reported before a wrong root
    // type would throw ClassCastException.
    return new McdpgControlsPreviewAmaliaBinding((ConstraintLayout) rootView, thumbnail);
  }
}
