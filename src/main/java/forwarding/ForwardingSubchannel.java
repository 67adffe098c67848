/*
 * Base for subchannels that delegate: each overridden method returns or performs whatever the
 * subchannel from delegate() does, including handing g's argument on unchanged. toString names
 * that delegate.
 */
package forwarding;

import com.google.common.base.MoreObjects;

import io.grpc.p0_2;
import io.grpc.x_2;

import java.util.List;

/**
 * An implementation of {@link p0_2.h_2} that passes through all requests to the delegate {@link
 * p0_2.h_2}.
 */
public abstract class ForwardingSubchannel extends p0_2.h_2 {
  /**
   * A null result makes every forwarded call throw NullPointerException.
   */
  protected abstract p0_2.h_2 delegate();

  @Override
  public void e() {
    delegate().e();
  }

  @Override
  public List<x_2> b() {
    return delegate().b();
  }

  @Override
  public Object d() {
    return delegate().d();
  }

  @Override
  public void f() {
    delegate().f();
  }

  @Override
  public void g(p0_2.j_2 addresses) {
    delegate().g(addresses);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
            .add("delegate", delegate())
            .toString();
  }
}
