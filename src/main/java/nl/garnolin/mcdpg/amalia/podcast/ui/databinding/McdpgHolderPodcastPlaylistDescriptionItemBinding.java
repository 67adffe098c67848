package nl.garnolin.mcdpg.amalia.podcast.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import nl.garnolin.mcdpg.amalia.podcast.ui.R;

/**
 * Binds the mcdpg_holder_podcast_playlist_description_item layout (the playlist description shown instead of the episodes).
 */
public final class McdpgHolderPodcastPlaylistDescriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  private McdpgHolderPodcastPlaylistDescriptionItemBinding(@NonNull View rootView, @NonNull TextView description) {
    super(null, rootView, 0);
    this.description = description;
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
  public static McdpgHolderPodcastPlaylistDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcdpg_holder_podcast_playlist_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistDescriptionItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      return new McdpgHolderPodcastPlaylistDescriptionItemBinding(rootView, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
