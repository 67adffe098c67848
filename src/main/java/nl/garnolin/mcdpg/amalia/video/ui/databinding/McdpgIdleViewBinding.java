/*
 * Binds the idle view layout, whose FrameLayout root has no child views referenced here, so the
 * binding holds only the typed root.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import nl.garnolin.mcdpg.amalia.video.ui.R;

public final class McdpgIdleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private McdpgIdleViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgIdleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgIdleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the FrameLayout root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.mcdpg_idle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgIdleViewBinding bind(@NonNull View rootView) {
    // With no children to look up, the root is the only thing to check; a null root throws with
    // the message "rootView" instead of being passed on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new McdpgIdleViewBinding((FrameLayout) rootView);
  }
}
