/*
 * Binds the ad video container layout, exposing a frame container and a video layer child next to
 * the root constraint layout. Both inflate overloads end in bind, which checks the two children in
 * a fixed order. It either returns a binding holding all three views or throws, naming the first
 * absent id. Callers take the tree to place on screen from getRoot.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;
import nl.garnolin.mcdpg.amalia.video.ui.view.renderer.VideoLayer;

public final class McdpgAdVideoviewContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adVideoViewContainer;

  @NonNull
  public final VideoLayer dummyVideoLayer;

  private McdpgAdVideoviewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adVideoViewContainer, @NonNull VideoLayer dummyVideoLayer) {
    this.rootView = rootView;
    this.adVideoViewContainer = adVideoViewContainer;
    this.dummyVideoLayer = dummyVideoLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgAdVideoviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes have no container to build parameters
    // from, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgAdVideoviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the view is added afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.mcdpg_ad_videoview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgAdVideoviewContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ad_video_view_container;
      FrameLayout adVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adVideoViewContainer == null) {
        break missingId;
      }

      // Checked only after the container was found; if both are missing, the message names
      // ad_video_view_container, the first in this order.
      id = R.id.dummy_video_layer;
      VideoLayer dummyVideoLayer = ViewBindings.findChildViewById(rootView, id);
      if (dummyVideoLayer == null) {
        break missingId;
      }

      // The cast means the layout's root must be a ConstraintLayout, or this line throws
      // ClassCastException instead of the missing-view exception.
      return new McdpgAdVideoviewContainerBinding((ConstraintLayout) rootView, adVideoViewContainer,
          dummyVideoLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
