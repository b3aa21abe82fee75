/*
 * Reacts to two kinds of tracking-screen data on a TrackingMapFragment. Kind 0 takes a
 * ParticipantsData and decides whether to ask for location permission, prompt the user to turn on
 * location, or start tracking. Any other kind takes PoiData and rebuilds the map's POI markers
 * from scratch, keeping the new markers in the view model's poiMarkers list so the next emission
 * can remove them. When a POI is selected, this kind also fills and expands the POI bottom sheet,
 * observes location for distance, centres the camera, and then clears the selection in the view
 * model.
 */
package observers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.Iterator;
import java.util.Objects;

import app.location.LocationTracker;
import databinding.PoiMarkerBinding;
import iconmaker.MarkerIconBuilder;
import nu.veldezo.event_core.data.model.Icon;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import settings.LocationSettingsChecker;
import theme.ColorStatusTints;

public final class TrackingDataObserver implements Observer {
    public final int kind;
    public final TrackingMapFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (this.kind == 0) {
            TrackingMapFragment trackingMapFragment = this.fragment;
            ParticipantsData participantsData = (ParticipantsData) obj;
            boolean hasPermission = LocationTracker.INSTANCE.hasLocationPermission(trackingMapFragment.requireContext());
            boolean locationEnabled = ((LocationSettingsChecker) trackingMapFragment.locationSettingsChecker.getValue()).isLocationEnabled(trackingMapFragment.requireContext());
            // Permission is requested only when it is missing and the data asks for it; otherwise
            // location services are checked next. With permission granted and GPS off, the enable
            // dialog appears; with permission and GPS on, tracking starts; with permission
            // missing, no request wanted and GPS on, nothing happens.
            if (hasPermission || !participantsData.shouldRequestPermission) {
                if (!locationEnabled) {
                    MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(trackingMapFragment.requireContext());
                    alertBuilder.setIcon(R.drawable.ic_signal);
                    alertBuilder.setTitle(R.string.profile_setup_gps_enable_gps);
                    alertBuilder.setMessage(R.string.profile_setup_gps_description);
                    // The positive button opens the device location settings, and cancel only
                    // closes the dialog.
                    alertBuilder.setPositiveButton(R.string.profile_setup_gps_enable_gps, (dialog, which) -> trackingMapFragment.openLocationSettings());
                    alertBuilder.setNegativeButton(R.string.general_cancel, null);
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
        // The toggle uses the accent tint while POIs are visible and the theme's on-background
        // colour while they are hidden.
        ColorStateList toggleTint = poiData.visible ? ColorStatusTints.INSTANCE.accentTint() : ColorStateList.valueOf(MaterialColors.getColor(poiToggle, R.attr.colorOnBackground));
        poiToggle.setImageTintList(toggleTint);
        TrackingViewModel viewModel = trackingMapFragment.getViewModel();
        // Markers from the previous emission are removed from the map and the list is emptied
        // before new ones are added, so markers never accumulate across emissions.
        Iterator it = viewModel.poiMarkers.iterator();
        while (it.hasNext()) {
            ((Marker) it.next()).remove();
        }
        viewModel.poiMarkers.clear();
        for (Poi poi : poiData.pois) {
            Poi selectedPoi = poiData.selectedPoi;
            // Selection is matched by coordinates rather than identity, so any POI at the selected
            // POI's position is drawn as selected.
            boolean selected = Objects.equals(poi.latLng(), selectedPoi != null ? selectedPoi.latLng() : null);
            GoogleMap map = trackingMapFragment.map;
            // Without a map, no markers are created and poiMarkers stays empty.
            if (map != null) {
                MarkerOptions markerSpec = new MarkerOptions();
                markerSpec.position(poi.latLng());
                Context context = trackingMapFragment.requireContext();
                MarkerIconBuilder iconBuilder = new MarkerIconBuilder(context);
                iconBuilder.setBackground(null);
                PoiMarkerBinding markerBinding = PoiMarkerBinding.inflate(LayoutInflater.from(context));
                // The background colour comes from the theme attribute, falling back to white when
                // the attribute is missing.
                ColorStateList backgroundTint = ColorStateList.valueOf(MaterialColors.getColor((FrameLayout) markerBinding.root, R.attr.backgroundColor, Color.WHITE));
                ColorStateList accentTint = ColorStatusTints.INSTANCE.accentTint();
                // Selected markers swap the background and icon tints.
                ((ImageView) markerBinding.background).setImageTintList(selected ? backgroundTint : accentTint);
                Icon icon = poi.icon;
                if (icon != null) {
                    ((ImageView) markerBinding.icon).setImageResource(icon.getImageRes());
                }
                // Unselected markers get an accent background with a background-coloured icon, and
                // selected markers get the reverse.
                ImageView iconView = (ImageView) markerBinding.icon;
                if (selected) {
                    backgroundTint = accentTint;
                }
                iconView.setImageTintList(backgroundTint);
                iconBuilder.setContentView((FrameLayout) markerBinding.root);
                markerSpec.icon(BitmapDescriptorFactory.fromBitmap(iconBuilder.build()));
                // Anchors the bitmap at its bottom centre, so the marker's tip sits on the POI's
                // coordinates.
                markerSpec.anchor(0.5f, 1.0f);
                // A selected POI stays visible even when POIs are toggled off.
                markerSpec.visible(poiData.visible || selected);
                Marker marker = map.addMarker(markerSpec);
                if (marker != null) {
                    // The POI is stored as the marker's tag, so a tapped marker can be mapped back
                    // to its POI.
                    marker.setTag(poi);
                    TrackingViewModel markerViewModel = trackingMapFragment.getViewModel();
                    markerViewModel.poiMarkers.add(marker);
                }
            }
        }
        Poi selectedPoi = poiData.selectedPoi;
        // With no selection, the bottom sheet is hidden.
        if (selectedPoi == null) {
            BottomSheetBehavior bottomSheetBehavior = trackingMapFragment.bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            Context context = trackingMapFragment.getContext();
            if (context != null) {
                ((TextView) trackingMapFragment.getBinding().poiSheet.title).setText(selectedPoi.name);
                // Starts location updates and observes the tracker's last location with a
                // PoiDistanceObserver bound to this POI, scoped to the view lifecycle.
                LocationTracker.INSTANCE.startLocationUpdates(context, 10000L);
                LocationTracker.lastLocationData.observe(trackingMapFragment.getViewLifecycleOwner(), new PoiDistanceObserver(trackingMapFragment, selectedPoi, context));
                BottomSheetBehavior bottomSheetBehavior = trackingMapFragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // Clears the view model's selection after the sheet has been filled; the sheet
                // keeps its title and the distance observer keeps its POI.
                trackingMapFragment.getViewModel().select(null);
                GoogleMap map = trackingMapFragment.map;
                if (map != null) {
                    // Moves the camera without animation, so the selected POI is centred.
                    map.moveCamera(CameraUpdateFactory.newLatLng(selectedPoi.latLng()));
                }
            }
        }
    }

    /**
     * Kind 0 selects the participants branch; any other value selects the POI branch.
     */
    public TrackingDataObserver(TrackingMapFragment trackingMapFragment, int kind) {
        this.kind = kind;
        fragment = trackingMapFragment;
    }
}
