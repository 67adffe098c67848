package nl.garnolin.mcdpg.amalia.player.legacy.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.garnolin.mcdpg.amalia.player.legacy.engine.R;
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.view.AdVideoLayer;

/**
 * Binds the mcdpg_ad_renderer_container layout.
 */
public final class McdpgAdRendererContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adOverlayContainer;

  @NonNull
  public final FrameLayout adSkinContainer;

  @NonNull
  public final AdVideoLayer videoLayer;

  private McdpgAdRendererContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adOverlayContainer, @NonNull FrameLayout adSkinContainer, @NonNull AdVideoLayer videoLayer) {
    this.rootView = rootView;
    this.adOverlayContainer = adOverlayContainer;
    this.adSkinContainer = adSkinContainer;
    this.videoLayer = videoLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgAdRendererContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgAdRendererContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcdpg_ad_renderer_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgAdRendererContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ad_overlay_container;
      FrameLayout adOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (adOverlayContainer == null) {
        break missingId;
      }

      id = R.id.ad_skin_container;
      FrameLayout adSkinContainer = ViewBindings.findChildViewById(rootView, id);
      if (adSkinContainer == null) {
        break missingId;
      }

      id = R.id.video_layer;
      AdVideoLayer videoLayer = ViewBindings.findChildViewById(rootView, id);
      if (videoLayer == null) {
        break missingId;
      }

      return new McdpgAdRendererContainerBinding((FrameLayout) rootView, adOverlayContainer, adSkinContainer, videoLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
