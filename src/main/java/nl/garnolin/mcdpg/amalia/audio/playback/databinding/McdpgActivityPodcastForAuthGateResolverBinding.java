/*
 * View binding for a layout whose FrameLayout root holds a ProgressBar: inflate creates the view
 * tree and passes it to bind, which looks up loading_indicator and wraps both in an instance, or
 * throws a NullPointerException naming the missing ID.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.audio.playback.R;

public final class McdpgActivityPodcastForAuthGateResolverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Private, so bind is the only way in and both fields come from successful lookups.
   */
  private McdpgActivityPodcastForAuthGateResolverBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgActivityPodcastForAuthGateResolverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgActivityPodcastForAuthGateResolverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mcdpg_activity_podcast_for_auth_gate_resolver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgActivityPodcastForAuthGateResolverBinding bind(@NonNull View rootView) {
    // On a missing required child, leave the block and report the ID that was not found.
    int id;
    missingId: {
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.loading_indicator);
      if (loadingIndicator == null) {
        id = R.id.loading_indicator;
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new McdpgActivityPodcastForAuthGateResolverBinding((FrameLayout) rootView,
          loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
