package nl.garnolin.mcdpg.amalia.player.legacy.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.garnolin.mcdpg.amalia.player.legacy.engine.R;

/**
 * Binds the mcdpg_ad_skin_embed layout.
 */
public final class McdpgAdSkinEmbedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adPlaybackControlsContainer;

  @NonNull
  public final ImageView adSkinFullscreen;

  @NonNull
  public final ImageView adSkinMute;

  @NonNull
  public final ImageView adSkinPlayPause;

  private McdpgAdSkinEmbedBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adPlaybackControlsContainer, @NonNull ImageView adSkinFullscreen, @NonNull ImageView adSkinMute, @NonNull ImageView adSkinPlayPause) {
    this.rootView = rootView;
    this.adPlaybackControlsContainer = adPlaybackControlsContainer;
    this.adSkinFullscreen = adSkinFullscreen;
    this.adSkinMute = adSkinMute;
    this.adSkinPlayPause = adSkinPlayPause;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgAdSkinEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgAdSkinEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcdpg_ad_skin_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgAdSkinEmbedBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ad_playback_controls_container;
      LinearLayout adPlaybackControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adPlaybackControlsContainer == null) {
        break missingId;
      }

      id = R.id.ad_skin_fullscreen;
      ImageView adSkinFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (adSkinFullscreen == null) {
        break missingId;
      }

      id = R.id.ad_skin_mute;
      ImageView adSkinMute = ViewBindings.findChildViewById(rootView, id);
      if (adSkinMute == null) {
        break missingId;
      }

      id = R.id.ad_skin_play_pause;
      ImageView adSkinPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (adSkinPlayPause == null) {
        break missingId;
      }

      return new McdpgAdSkinEmbedBinding((FrameLayout) rootView, adPlaybackControlsContainer, adSkinFullscreen, adSkinMute, adSkinPlayPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
