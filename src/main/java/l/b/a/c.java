package l.b.a;

import android.content.Context;

import app.syteza.core.GlideRequestManager;

import l.b.a.p.m_2;

/**
 * Default factory for {@link GlideRequestManager}s.
 */
public final class c implements l.b.a.p.l_2.b {
  /**
   * Builds a new manager on every call and caches none.
   */
  @Override
  public k_2 a(e glide,
      l.b.a.p.h lifecycle,
      m_2 requestManagerTreeNode,
      Context context) {
    return new GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context);
  }
}
