/*
 * Hilt entry point, installed in the fragment component, through which a race-finish dialog
 * fragment gets its dependencies injected.
 */
package app.listener;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface RaceFinishFragmentInjector {
    void inject(RaceFinishDialogFragment fragment);
}
