/*
 * Gives Glide's RequestManagerRetriever a factory whose build method creates GlideRequestManager
 * instances, so request managers made through it have that class's API.
 */
package com.bumptech.glide;

import android.content.Context;

import app.syteza.core.GlideRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Default factory for {@link GlideRequestManager}s.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  public RequestManager build(Glide glide,
      Lifecycle lifecycle,
      RequestManagerTreeNode requestManagerTreeNode,
      Context context) {
    // The four arguments pass through unchanged; the return type stays RequestManager, so callers
    // need a cast to reach GlideRequestManager's own methods.
    return new GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context);
  }
}
