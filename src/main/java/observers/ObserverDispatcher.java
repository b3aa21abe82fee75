/*
 * Routes LiveData emissions to a screen handler chosen by the integer kind given at construction,
 * with owner holding the screen, LiveData or observer that the chosen handler casts and updates.
 * Each kind fixes both the expected owner type and the expected value type, so a mismatched pair
 * fails with a ClassCastException on the first emission. Kinds 0 to 10 each have their own branch,
 * and any other number reaches the RegisterActivity handler. onChanged reads the value, updates
 * views, adapters or another LiveData, and returns without keeping any state of its own.
 */
package observers;

import android.app.AlertDialog;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import actions.PrimaryAction;
import actions.SecondaryAction;
import dialog.OptionsDialogBuilder;
import handlers.ResetAction;
import imagepicker.ImagePicker;
import listeners.ThirdOptionClickListener;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.shared.util.FragmentViewBindingDelegate;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.image.ImageViewModel;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.RegisterActivity;
import poi.PoiAdapter;
import ui.CancelClickListener;
import ui.ConfirmClickListener;
import ui.FirstOptionClickListener;
import ui.SecondOptionClickListener;

/**
 * LiveData observer whose {@code kind} selects which screen callback handles the value.
 */
public final class ObserverDispatcher implements Observer {
    /**
     * Selects the branch in onChanged and stays fixed for the lifetime of the instance.
     */
    public final int kind;
    /**
     * Target of the selected branch; its runtime type must match what that kind casts to, e.g. a
     * TrackingMapFragment for kind 0.
     */
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        // The tests are written as "not equal" guards, so kinds 2 and 6 are handled at the end of
        // the method, after the nested checks.
        int caseIndex = kind;
        // Always null; kind 10 passes it as the error when no resource id arrives, which clears
        // the email error.
        String error = null;
        boolean hasValue = true;
        if (caseIndex == 0) {
            TrackingMapFragment trackingMapFragment = (TrackingMapFragment) owner;
            // Kind 0 sorts a copy of the participant list with ParticipantComparator and hands it
            // to the pager adapter, which diffs it against the list it currently shows.
            List list = (List) obj;
            androidx.recyclerview.widget.ListAdapter adapter = trackingMapFragment.participantPagerAdapter;
            adapter.submitList(CollectionsKt.sortedWith(list, new ParticipantComparator<>()));
            return;
        }
        if (caseIndex == 1) {
            // Kind 1 mirrors whether a Long is present into the mediator as a Boolean: 42L gives
            // true and null gives false.
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MediatorLiveData) owner;
            Long value = (Long) obj;
            if (value == null) {
                hasValue = false;
            }
            liveData.setValue(hasValue);
            return;
        }
        if (caseIndex != 2) {
            if (caseIndex == 3) {
                // Kind 3 wraps another observer as a filter, so false and null never reach it.
                Observer observer = (Observer) owner;
                // Booleans are only forwarded when true, other values when non-null.
                if (obj instanceof Boolean) {
                    if (Objects.equals(obj, Boolean.TRUE)) {
                        observer.onChanged(obj);
                        return;
                    }
                    return;
                } else {
                    if (obj != null) {
                        observer.onChanged(obj);
                        return;
                    }
                    return;
                }
            }
            if (caseIndex == 4) {
                // Kind 4 waits for the fragment's view lifecycle owner. A null emission is
                // ignored, and a non-null one gets an observer that reacts to the view's
                // destruction and is tied to the binding delegate.
                FragmentViewBindingDelegate fragmentViewBindingDelegate = (FragmentViewBindingDelegate) owner;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
                if (lifecycleOwner != null) {
                    lifecycleOwner.getLifecycle().addObserver(new FragmentViewBindingDelegate.ViewDestroyedObserver(fragmentViewBindingDelegate));
                    return;
                }
                return;
            }
            if (caseIndex == 5) {
                ImageActivity imageActivity = (ImageActivity) owner;
                ImagePicker imagePicker = imageActivity.imagePicker;
                // Kind 5 ignores the value and builds the photo options dialog from scratch on
                // every emission. Each option's text is set and its container shown, and the empty
                // spacer is hidden as soon as any option is added.
                OptionsDialogBuilder builder = new OptionsDialogBuilder(imagePicker.context);
                String title = builder.context.getString(R.string.photo_alert_dialog_title);
                builder.binding.title.setText(title);
                builder.binding.header.setVisibility(View.VISIBLE);
                builder.binding.title.setVisibility(View.VISIBLE);
                String message = builder.context.getString(R.string.photo_alert_dialog_message);
                builder.binding.message.setText(message);
                builder.binding.header.setVisibility(View.VISIBLE);
                builder.binding.message.setVisibility(View.VISIBLE);
                // The take-photo and gallery actions are stored on the builder for the option
                // click listeners that are wired further down.
                PrimaryAction takePhotoAction = new PrimaryAction(imagePicker, 3);
                String takePhotoText = builder.context.getString(R.string.take_photo);
                builder.binding.emptySpace.setVisibility(View.GONE);
                builder.binding.firstOptionContainer.setVisibility(View.VISIBLE);
                builder.binding.firstOption.setText(takePhotoText);
                builder.firstAction = takePhotoAction;
                SecondaryAction galleryAction = new SecondaryAction(imagePicker, 4);
                String galleryText = builder.context.getString(R.string.choose_from_gallery);
                builder.binding.emptySpace.setVisibility(View.GONE);
                builder.binding.secondOptionContainer.setVisibility(View.VISIBLE);
                builder.binding.secondOption.setText(galleryText);
                builder.secondAction = galleryAction;
                String cancelText = builder.context.getString(R.string.cancel);
                builder.binding.cancelButton.setText(cancelText);
                builder.binding.cancelDivider.setVisibility(View.VISIBLE);
                builder.binding.cancelContainer.setVisibility(View.VISIBLE);
                builder.binding.cancelButton.setVisibility(View.VISIBLE);
                // The divider between buttons is only needed when a confirm button is also visible
                // next to cancel.
                if (builder.binding.confirmButton.getVisibility() == View.VISIBLE) {
                    builder.binding.buttonDivider.setVisibility(View.VISIBLE);
                }
                builder.cancelAction = null;
                // The reset option is only offered when an image is already set.
                if (imagePicker.hasImage) {
                    ResetAction resetAction = new ResetAction(imagePicker, 5);
                    String resetText = builder.context.getString(R.string.image_reset);
                    builder.binding.emptySpace.setVisibility(View.GONE);
                    builder.binding.thirdOptionContainer.setVisibility(View.VISIBLE);
                    builder.binding.thirdOption.setText(resetText);
                    builder.thirdAction = resetAction;
                }
                // Because the dialog is not cancelable, back presses and outside taps do not
                // dismiss it. The option and button listeners wired next each receive both the
                // builder and the dialog.
                AlertDialog dialog = new AlertDialog.Builder(builder.context, R.style.Veldezo_AlertDialog).setView(builder.binding.root).setCancelable(false).create();
                // Listeners are attached even to options left hidden, such as the reset row when
                // no image exists.
                builder.binding.firstOption.setOnClickListener(new FirstOptionClickListener(builder, dialog, 4));
                builder.binding.secondOption.setOnClickListener(new SecondOptionClickListener(builder, dialog, 4));
                builder.binding.thirdOption.setOnClickListener(new ThirdOptionClickListener(builder, dialog, 4));
                builder.binding.cancelButton.setOnClickListener(new CancelClickListener(builder, dialog, 8));
                builder.binding.confirmButton.setOnClickListener(new ConfirmClickListener(builder, dialog, 9));
                dialog.show();
                return;
            }
            if (caseIndex != 6) {
                if (caseIndex == 7) {
                    VeldezoLoginFragment veldezoLoginFragment = (VeldezoLoginFragment) owner;
                    // Kind 7 passes the error resource id unchanged to the login email field.
                    Integer errorRes = (Integer) obj;
                    veldezoLoginFragment.getBinding().emailInput.setError(errorRes);
                    return;
                }
                if (caseIndex == 8) {
                    MaterialChangePasswordFragment materialChangePasswordFragment = (MaterialChangePasswordFragment) owner;
                    // Kind 8 replaces the save button with its progress indicator while saving,
                    // and swaps them back when the value turns false.
                    Boolean isSaving = (Boolean) obj;
                    View saveButton = materialChangePasswordFragment.getBinding().saveButton;
                    saveButton.setVisibility(isSaving.booleanValue() ? View.GONE : View.VISIBLE);
                    View saveButtonProgress = materialChangePasswordFragment.getBinding().saveButtonProgress;
                    saveButtonProgress.setVisibility(isSaving.booleanValue() ? View.VISIBLE : View.GONE);
                    return;
                }
                if (caseIndex == 9) {
                    VeldezoForgotPasswordFragment veldezoForgotPasswordFragment = (VeldezoForgotPasswordFragment) owner;
                    // Kind 9 works like kind 7, but for the forgot-password email field.
                    Integer errorRes = (Integer) obj;
                    veldezoForgotPasswordFragment.getBinding().emailInput.setError(errorRes);
                    return;
                }
                if (caseIndex != 10) {
                    // Reached by any kind other than 0 to 10. It ignores the value and shows the
                    // dialog held by the activity's dialogController.
                    RegisterActivity registerActivity = (RegisterActivity) owner;
                    registerActivity.dialogController.getValue().show();
                    return;
                }
                // Kind 10 resolves the resource id to text here, so a null id clears the error
                // instead of failing.
                MaterialRegisterFragment materialRegisterFragment = (MaterialRegisterFragment) owner;
                Integer errorRes = (Integer) obj;
                materialRegisterFragment.getBinding().emailInput.setError(errorRes != null ? materialRegisterFragment.getString(errorRes.intValue()) : error);
                return;
            }
            // Kind 6: a null URI shows the empty state (circle background, camera icon, skip), and
            // a non-null one shows the avatar, the reset control and the selected texts.
            VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) owner;
            Uri uri = (Uri) obj;
            veldezoImageFragment.getBinding().preview.setImageURI(uri);
            View circleBackground = veldezoImageFragment.getBinding().circleBackground;
            circleBackground.setVisibility(uri == null ? View.VISIBLE : View.GONE);
            View cameraIcon = veldezoImageFragment.getBinding().cameraIcon;
            cameraIcon.setVisibility(uri == null ? View.VISIBLE : View.GONE);
            veldezoImageFragment.getBinding().avatar.setImageURI(uri);
            View avatar = veldezoImageFragment.getBinding().avatar;
            avatar.setVisibility(uri == null ? View.GONE : View.VISIBLE);
            TextView titleView = veldezoImageFragment.getBinding().title;
            ImageViewModel.Type titleType = veldezoImageFragment.getType();
            // Title and description come from the fragment's image type, which switches to its
            // selected variants once a URI exists.
            titleView.setText(uri == null ? titleType.getTitle() : titleType.getSelectedTitle());
            TextView descriptionView = veldezoImageFragment.getBinding().description;
            ImageViewModel.Type descriptionType = veldezoImageFragment.getType();
            descriptionView.setText(uri == null ? descriptionType.getDescription() : descriptionType.getSelectedDescription());
            View selectAndStartButton = veldezoImageFragment.getBinding().selectAndStartButton;
            // The select-and-start button needs both a chosen image and an upload flag that is
            // exactly false. A null flag counts as not ready, so the button stays hidden until the
            // view model sets the flag.
            selectAndStartButton.setVisibility((uri == null || !Objects.equals(veldezoImageFragment.getViewModel().isUploading.getValue(), Boolean.FALSE)) ? View.GONE : View.VISIBLE);
            View reset = veldezoImageFragment.getBinding().reset;
            reset.setVisibility(uri == null ? View.GONE : View.VISIBLE);
            View skip = veldezoImageFragment.getBinding().skip;
            skip.setVisibility(uri == null ? View.VISIBLE : View.GONE);
            return;
        }
        // Kind 2 stores the device position on the POI adapter and rebinds every row from 0 up to
        // the item count, so rows that read currentLocation refresh.
        RaceDetailBottomSheetFragment raceDetailBottomSheetFragment = (RaceDetailBottomSheetFragment) owner;
        Location location = (Location) obj;
        PoiAdapter poiAdapter = raceDetailBottomSheetFragment.poiAdapter;
        // Only latitude and longitude are kept from the Location.
        poiAdapter.currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        poiAdapter.notifyItemRangeChanged(0, poiAdapter.getItemCount());
    }

    /**
     * The kind is supplied together with the owner, which lets one class serve unrelated screens.
     */
    public ObserverDispatcher(Object obj, int kind) {
        this.kind = kind;
        owner = obj;
    }
}
