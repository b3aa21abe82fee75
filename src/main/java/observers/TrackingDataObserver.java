package observers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.Iterator;
import java.util.Objects;

import actions.PrimaryAction;
import camera.CameraUpdates;
import databinding.PoiMarkerBinding;
import gps.LocationProvider;
import iconmaker.MarkerIconBuilder;
import icons.IconFactory;
import map.MapController;
import nu.veldezo.event_core.data.model.Icon;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import settings.LocationSettingsChecker;
import shapes.MarkerSpec;
import theme.ThemeColors;
import ui.AlertBuilder;

/**
 * Kind 0 decides whether to start tracking from ParticipantsData. Any other kind redraws the POI
 * markers and the POI sheet from PoiData.
 */
public final class TrackingDataObserver implements Observer {
    public final int kind;
    public final TrackingMapFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (this.kind == 0) {
            TrackingMapFragment trackingMapFragment = this.fragment;
            ParticipantsData participantsData = (ParticipantsData) obj;
            boolean hasPermission = LocationProvider.Companion.hasPermission(trackingMapFragment.k0());
            boolean locationEnabled = ((LocationSettingsChecker) trackingMapFragment.locationSettingsChecker.getValue()).isLocationEnabled(trackingMapFragment.k0());
            // Permission is requested only when it is missing and shouldRequestPermission is set.
            // Otherwise, location off shows the enable-GPS alert. Tracking starts only with both
            // permission and location on, and without permission nothing else happens.
            if (hasPermission || !participantsData.shouldRequestPermission) {
                if (!locationEnabled) {
                    AlertBuilder alertBuilder = new AlertBuilder(trackingMapFragment.k0());
                    alertBuilder.setIcon(R.drawable.ic_signal, null);
                    alertBuilder.setTitle(R.string.profile_setup_gps_enable_gps);
                    alertBuilder.setMessage(R.string.profile_setup_gps_description);
                    alertBuilder.setPositiveButton(R.string.profile_setup_gps_enable_gps, new PrimaryAction(trackingMapFragment, 2));
                    alertBuilder.setNegativeButton(R.string.general_cancel);
                    alertBuilder.show();
                } else if (hasPermission) {
                    trackingMapFragment.startTracking(participantsData, false);
                }
            } else {
                trackingMapFragment.requestLocationPermission();
            }
            return;
        }
        TrackingMapFragment trackingMapFragment = this.fragment;
        PoiData poiData = (PoiData) obj;
        ImageView poiToggle = trackingMapFragment.getBinding().poiToggle;
        ColorStateList toggleTint = poiData.poisEnabled ? ThemeColors.INSTANCE.accentTint() : ColorStateList.valueOf(androidx.activity.l_2.g(poiToggle, R.attr.colorOnBackground));
        poiToggle.setImageTintList(toggleTint);
        TrackingViewModel viewModel = trackingMapFragment.getViewModel();
        // Previous markers are removed from the map and the list first, so each update fully
        // replaces them.
        Iterator it = viewModel.poiMarkers.iterator();
        while (it.hasNext()) {
            ((Marker) it.next()).remove();
        }
        viewModel.poiMarkers.clear();
        for (Poi poi : poiData.pois) {
            Poi selectedPoi = poiData.selectedPoi;
            // Selection is matched by position, so any POI at the selected POI's LatLng is drawn
            // as selected.
            boolean selected = Objects.equals(poi.latLng(), selectedPoi != null ? selectedPoi.latLng() : null);
            MapController map = trackingMapFragment.map;
            if (map != null) {
                MarkerSpec markerSpec = new MarkerSpec();
                markerSpec.position(poi.latLng());
                Context context = trackingMapFragment.k0();
                MarkerIconBuilder iconBuilder = new MarkerIconBuilder(context);
                iconBuilder.setBackground(null);
                PoiMarkerBinding markerBinding = PoiMarkerBinding.inflate(LayoutInflater.from(context));
                ColorStateList backgroundTint = ColorStateList.valueOf(androidx.activity.l_2.g((FrameLayout) markerBinding.root, R.attr.backgroundColor));
                ColorStateList accentTint = ThemeColors.INSTANCE.accentTint();
                // Selected markers swap the background and icon tints.
                ((ImageView) markerBinding.background).setImageTintList(selected ? backgroundTint : accentTint);
                Icon icon = poi.icon;
                if (icon != null) {
                    ((ImageView) markerBinding.icon).setImageResource(icon.getImageRes());
                }
                ImageView iconView = (ImageView) markerBinding.icon;
                // Reusing backgroundTint gives the icon the opposite tint of the background:
                // background color normally, accent when selected.
                if (selected) {
                    backgroundTint = accentTint;
                }
                iconView.setImageTintList(backgroundTint);
                iconBuilder.setContentView((FrameLayout) markerBinding.root);
                markerSpec.icon = IconFactory.fromBitmap(iconBuilder.build());
                // Anchored at bottom centre so the marker tip sits on the POI position.
                markerSpec.anchorU = 0.5f;
                markerSpec.anchorV = 1.0f;
                // A selected POI stays visible even when POIs are toggled off.
                markerSpec.visible = poiData.poisEnabled || selected;
                Marker marker = map.addMarker(markerSpec);
                // Only markers the map returned are tagged and tracked for later removal.
                if (marker != null) {
                    marker.setTag(poi);
                    TrackingViewModel markerViewModel = trackingMapFragment.getViewModel();
                    markerViewModel.poiMarkers.add(marker);
                }
            }
        }
        Poi selectedPoi = poiData.selectedPoi;
        if (selectedPoi == null) {
            BottomSheetBehavior bottomSheetBehavior = trackingMapFragment.bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.F(5);
            }
        } else {
            // Without a context, the sheet text, location updates, sheet state and camera move are
            // all skipped.
            Context context = trackingMapFragment.n();
            if (context != null) {
                ((TextView) trackingMapFragment.getBinding().poiSheet.title).setText(selectedPoi.name);
                LocationProvider.Companion.requestUpdates(context, 10000L);
                // A new distance observer for this POI is registered every time a selected POI
                // arrives.
                LocationProvider.lastLocationData.f(trackingMapFragment.E(), new PoiDistanceObserver(trackingMapFragment, selectedPoi, context));
                BottomSheetBehavior bottomSheetBehavior = trackingMapFragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.F(3);
                }
                trackingMapFragment.getViewModel().select(null);
                MapController map = trackingMapFragment.map;
                if (map != null) {
                    map.moveCamera(CameraUpdates.newLatLng(selectedPoi.latLng()));
                }
            }
        }
    }

    public TrackingDataObserver(TrackingMapFragment trackingMapFragment, int kind) {
        this.kind = kind;
        fragment = trackingMapFragment;
    }
}
