package es.syteza.appbizum.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide reaches it through com.bumptech.glide.GeneratedAppGlideModuleImpl,
 * whose request manager factory hands out the app.syteza.core Glide request API.
 */
@GlideModule
public final class AppSytezaGlideApp extends AppGlideModule {
}
