/*
 * Holds the Android Context that ApplicationProvider later resolves into the Application.
 */
package app.di;

import android.content.Context;

public final class AppContextModule {
   public final Context context;

   public AppContextModule(Context context) {
      this.context = context;
   }
}
