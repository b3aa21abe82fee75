/*
 * Resolves the Application from the module's stored Context through Hilt's Contexts helper and
 * hands it to dependency consumers.
 */
package app.di;

import android.app.Application;

import java.util.Objects;

import dagger.hilt.android.internal.Contexts;

public final class ApplicationProvider {
   public static Application provideApplication(AppContextModule module) {
      Application application = Contexts.getApplication(module.context);
      // A null result throws here instead of being handed out as a dependency.
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      return application;
   }
}
