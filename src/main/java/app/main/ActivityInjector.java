package app.main;

import nu.veldezo.event_core.feature.main.MainActivity;

// Interface for Hilt injection of MainActivity dependencies
public interface ActivityInjector { void inject(MainActivity activity); }
