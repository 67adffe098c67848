package nl.garnolin.mcdpg.amalia.podcast.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import nl.garnolin.mcdpg.amalia.podcast.ui.R;

/**
 * Binds the mcdpg_holder_podcast_playlist_scaffold_item layout (a placeholder row while the playlist loads).
 */
public final class McdpgHolderPodcastPlaylistScaffoldItemBinding extends ViewDataBinding {
  private McdpgHolderPodcastPlaylistScaffoldItemBinding(@NonNull View rootView) {
    super(null, rootView, 0);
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
  public static McdpgHolderPodcastPlaylistScaffoldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistScaffoldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcdpg_holder_podcast_playlist_scaffold_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistScaffoldItemBinding bind(@NonNull View rootView) {
    return new McdpgHolderPodcastPlaylistScaffoldItemBinding(rootView);
  }
}
