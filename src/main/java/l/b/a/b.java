package l.b.a;

import android.content.Context;
import android.util.Log;

import es.syteza.appbizum.util.AppSytezaGlideApp;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class b extends a {
  /**
   * Field initializers run before the constructor body, so a is set before any override below can
   * run.
   */
  public final AppSytezaGlideApp a = new AppSytezaGlideApp();

  @Override
  public void a(Context context, f builder) {
    Objects.requireNonNull(a);
  }

  @Override
  public void b(Context context, e glide, i_2 registry) {
    Objects.requireNonNull(a);
  }

  @Override
  public l.b.a.p.l_2.b e() {
    return new c();
  }

  @Override
  public boolean c() {
    // Always reports true.
    Objects.requireNonNull(a);
    return true;
  }

	public b() {
		// Level 3 equals Log.DEBUG. The returned flag is not stored.
		Log.isLoggable("Glide", 3);
	}

  @Override
  public Set<Class<?>> d() {
    // Collections.emptySet is immutable, so callers cannot add to it.
    return Collections.emptySet();
  }
}
