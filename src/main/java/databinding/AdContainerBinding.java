package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ads.banner.core.library.R;

/**
 * View binding of res/layout/ad_container.xml (a merge layout, inflated into its parent).
 */
public final class AdContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View adContainerHeader;

  @NonNull
  public final TextView adContainerLabelTextView;

  @NonNull
  public final TextView adContainerTitleTextView;

  private AdContainerBinding(@NonNull View rootView, @NonNull View adContainerHeader,
      @NonNull TextView adContainerLabelTextView, @NonNull TextView adContainerTitleTextView) {
    this.rootView = rootView;
    this.adContainerHeader = adContainerHeader;
    this.adContainerLabelTextView = adContainerLabelTextView;
    this.adContainerTitleTextView = adContainerTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ad_container, parent);
    return bind(parent);
  }

  @NonNull
  public static AdContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container_header;
      View adContainerHeader = rootView.findViewById(id);
      if (adContainerHeader == null) {
        break missingId;
      }
      id = R.id.ad_container_label_text_view;
      TextView adContainerLabelTextView = rootView.findViewById(id);
      if (adContainerLabelTextView == null) {
        break missingId;
      }
      id = R.id.ad_container_title_text_view;
      TextView adContainerTitleTextView = rootView.findViewById(id);
      if (adContainerTitleTextView == null) {
        break missingId;
      }
      return new AdContainerBinding(rootView, adContainerHeader, adContainerLabelTextView,
          adContainerTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
