/*
 * Base for load-balancer helpers that delegate: every overridden method, and toString, calls the
 * same method on the helper returned by delegate(). Subclasses override only what they want to
 * change.
 */
package forwarding;

import com.google.common.base.MoreObjects;

import io.grpc.h1_2;
import io.grpc.p0_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * An implementation of {@link p0_2.d_2} that passes through all requests to the delegate
 * {@link p0_2.d_2}.
 */
public abstract class ForwardingLoadBalancerHelper extends p0_2.d_2 {

  /**
   * Called anew on each forwarded call, so its result may change between calls.
   */
  protected abstract p0_2.d_2 delegate();

  @Override
  public p0_2.h_2 a(p0_2.b_2 args) {
    return delegate().a(args);
  }

  @Override
  public h1_2 d() {
    return delegate().d();
  }

  @Override
  public ScheduledExecutorService c() {
    return delegate().c();
  }

  @Override
  public void e() {
    delegate().e();
  }

  @Override
  public io.grpc.f_2 b() {
    return delegate().b();
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
            .add("delegate", delegate())
            .toString();
  }
}
