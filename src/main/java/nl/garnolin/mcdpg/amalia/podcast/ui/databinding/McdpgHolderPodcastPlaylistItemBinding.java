package nl.garnolin.mcdpg.amalia.podcast.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistAudioIndicator;
import nl.garnolin.mcdpg.amalia.podcast.ui.R;

/**
 * Binds the mcdpg_holder_podcast_playlist_item layout (one episode row of the podcast playlist embed).
 */
public final class McdpgHolderPodcastPlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final PodcastPlaylistAudioIndicator audioIndicatorIcon;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  private McdpgHolderPodcastPlaylistItemBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView playIcon, @NonNull PodcastPlaylistAudioIndicator audioIndicatorIcon, @NonNull CircularProgressIndicator progressCircular) {
    super(null, rootView, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.playIcon = playIcon;
    this.audioIndicatorIcon = audioIndicatorIcon;
    this.progressCircular = progressCircular;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcdpg_holder_podcast_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.audio_indicator_icon;
      PodcastPlaylistAudioIndicator audioIndicatorIcon = rootView.findViewById(id);
      if (audioIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      return new McdpgHolderPodcastPlaylistItemBinding(rootView, titleText, subtitleText, playIcon, audioIndicatorIcon, progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
