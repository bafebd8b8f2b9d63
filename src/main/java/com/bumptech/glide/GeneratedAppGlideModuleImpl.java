/*
 * Acts as Glide's app-level generated module and holds one AppSytezaGlideApp instance created with
 * the object. The options, components and manifest hooks only null-check that instance. Manifest
 * parsing is reported as enabled, and no module classes are excluded. Each request for a factory
 * builds a new GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.manager.RequestManagerRetriever;

import es.syteza.appbizum.util.AppSytezaGlideApp;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  public final AppSytezaGlideApp a = new AppSytezaGlideApp();

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    Objects.requireNonNull(a);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    Objects.requireNonNull(a);
  }

  @Override
  public RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }

  @Override
  public boolean isManifestParsingEnabled() {
    Objects.requireNonNull(a);
    return true;
  }

	public GeneratedAppGlideModuleImpl(Context context) {
		// Asks whether the "Glide" tag is loggable at level 3, which is Log.DEBUG; the context
		// argument is not stored.
		Log.isLoggable("Glide", 3);
	}

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
