/*
 * Declares an abstract base whose subclasses supply a set of classes through d(); e() returns null
 * unless overridden.
 */
package l.b.a;

import java.util.Set;

public abstract class a extends l.b.a.q.a {
  public abstract Set<Class<?>> d();

  public l.b.a.p.l_2.b e() {
    return null;
  }
}
