package callbacks;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import nu.veldezo.event_core.feature.qr.ScanQrFragment;

/**
 * Entry point of the fragment component; Hilt_ScanQrFragment calls injectScanQrFragment on attach to inject
 * the fragment's members.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ScanQrFragmentInjector {
    void injectScanQrFragment(ScanQrFragment fragment);
}
