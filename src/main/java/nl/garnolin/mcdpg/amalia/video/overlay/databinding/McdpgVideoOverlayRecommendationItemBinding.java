package nl.garnolin.mcdpg.amalia.video.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import nl.garnolin.mcdpg.amalia.video.overlay.R;

/**
 * Binds the mcdpg_video_overlay_recommendation_item layout.
 */
public final class McdpgVideoOverlayRecommendationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView title;

  private McdpgVideoOverlayRecommendationItemBinding(@NonNull View rootView, @NonNull ImageView thumbnail, @NonNull ImageView playIcon, @NonNull TextView labelText, @NonNull TextView title) {
    super(null, rootView, 0);
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
    this.labelText = labelText;
    this.title = title;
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
  public static McdpgVideoOverlayRecommendationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgVideoOverlayRecommendationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcdpg_video_overlay_recommendation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgVideoOverlayRecommendationItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new McdpgVideoOverlayRecommendationItemBinding(rootView, thumbnail, playIcon, labelText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
