/*
 * Binds the error view layout, exposing a TextView for the error message and one for the error
 * reference under a ConstraintLayout root. inflate builds the layout and hands its root to bind,
 * which checks error_message and then error_ref and throws NullPointerException naming the first
 * one it cannot find.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

public final class McdpgErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorRef;

  /**
   * Private, so instances exist only after both text views were found.
   */
  private McdpgErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage,
      @NonNull TextView errorRef) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorRef = errorRef;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind gets the layout root; attaching is done separately and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.mcdpg_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgErrorViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // If both text views are missing, the break at error_message ends the block first, so the
    // message names error_message.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_ref;
      TextView errorRef = ViewBindings.findChildViewById(rootView, id);
      if (errorRef == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new McdpgErrorViewBinding((ConstraintLayout) rootView, errorMessage, errorRef);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
