package nl.garnolin.mcdpg.amalia.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import nl.garnolin.mcdpg.amalia.common.view.R;

/**
 * Binds the mcdpg_holder_loading layout (a loading row in a list).
 */
public final class McdpgHolderLoadingBinding extends ViewDataBinding {
  private McdpgHolderLoadingBinding(@NonNull View rootView) {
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
  public static McdpgHolderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgHolderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcdpg_holder_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgHolderLoadingBinding bind(@NonNull View rootView) {
    return new McdpgHolderLoadingBinding(rootView);
  }
}
