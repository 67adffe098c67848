/*
 * Binds the preview video container: a ConstraintLayout root with a PreviewControls view and a
 * VideoView, both required. inflate inflates the layout and forwards its root to bind. bind looks
 * up controls and then videoview and builds the instance only when both exist; otherwise it throws
 * NullPointerException with the missing view's resource name.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;
import nl.garnolin.mcdpg.amalia.video.ui.view.preview.PreviewControls;
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView;

public final class McdpgPreviewVideoviewContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The controls id is shared with the controlled container binding, where it is a
   * ControlsContainer; here the view found under it must be a PreviewControls, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final PreviewControls controls;

  @NonNull
  public final VideoView videoview;

  /**
   * Private, so instances come only from bind.
   */
  private McdpgPreviewVideoviewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewControls controls, @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.controls = controls;
    this.videoview = videoview;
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
  public static McdpgPreviewVideoviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgPreviewVideoviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root reaches bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mcdpg_preview_videoview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgPreviewVideoviewContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // If both views are missing, controls is reported because it is checked first.
    missingId: {
      id = R.id.controls;
      PreviewControls controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new McdpgPreviewVideoviewContainerBinding((ConstraintLayout) rootView, controls,
          videoview);
    }
    // Builds the exception message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
