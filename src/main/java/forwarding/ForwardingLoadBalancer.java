package forwarding;

import com.google.common.base.MoreObjects;

import io.grpc.f1_2;
import io.grpc.p0_2;

/**
 * An implementation of {@link p0_2} that passes through all requests to the delegate
 * {@link p0_2}.
 */
public abstract class ForwardingLoadBalancer extends p0_2 {
  @Override
  public void d(p0_2.g_2 resolvedAddresses) {
    delegate().d(resolvedAddresses);
  }

  @Override
  public void c(f1_2 error) {
    delegate().c(error);
  }

  @Override
  public boolean b() {
    return delegate().b();
  }

  /**
   * Called afresh on every forwarded call, so each call reaches whatever instance this returns at
   * that moment.
   */
  protected abstract p0_2 delegate();

  @Override
  public String toString() {
    // Also calls delegate(), so printing needs a delegate to be available.
    return MoreObjects.toStringHelper(this)
            .add("delegate", delegate())
            .toString();
  }
}
