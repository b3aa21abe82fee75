package explore;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import nu.veldezo.event_core.feature.explore.ExploreFragment;

/**
 * Entry point of the fragment component; Hilt_ExploreFragment calls it on attach to inject the
 * fragment's members.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ExploreFragmentInjector {
    void injectExploreFragment(ExploreFragment fragment);
}
