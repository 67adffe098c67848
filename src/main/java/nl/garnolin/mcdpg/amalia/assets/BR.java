/*
 * Holds the single binding field ID, _all, fixed at zero.
 */
package nl.garnolin.mcdpg.amalia.assets;

public class BR {
  public static final int _all = 0;
}
