package app.main;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import nu.veldezo.event_core.feature.main.MainActivity;

// Interface for Hilt injection of MainActivity dependencies
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector { void inject(MainActivity activity); }
