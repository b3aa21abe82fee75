/*
 * Dispatches a click to one of five actions chosen by an integer kind, casting two untyped
 * payloads per branch. It relays a dialog's negative button to an optional listener then
 * dismisses, reports an adapter position, opens an article's URL, acts on the GPS setup status, or
 * relays a photo dialog's first option before dismissing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import helpers.DialogBuilder;

import app.links.LinkExtensions;
import app.photo.PhotoDialogBuilder;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.feature.article.GeneralArticleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;

public final class PrimaryActionClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 3 have their own branches; every other value runs the photo dialog branch.
     */
    public final int kind;
    /**
     * Each branch casts first and second to fixed types, so a kind paired with the wrong payloads
     * fails with ClassCastException on click.
     */
    public final Object first;
    public final Object second;

    public PrimaryActionClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DialogBuilder builder = (DialogBuilder) this.first;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.second;
                // The listener receives the dialog and BUTTON_NEGATIVE as its which argument.
                DialogInterface.OnClickListener listener = builder.negativeClickListener;
                if (listener != null) {
                    // The dialog is dismissed whether or
                    // not a listener is set.
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.first;
                Function1 onClick = (Function1) this.second;
                // The position is read at click time, not bind time, so an item moved from 3 to 2
                // after binding reports 2.
                int position = holder.getBindingAdapterPosition();
                // A position of NO_POSITION skips the callback.
                if (position != RecyclerView.NO_POSITION) {
                    onClick.invoke(position);
                }
                return;
            }
            case 2: {
                GeneralArticleFragment fragment = (GeneralArticleFragment) this.first;
                Article article = (Article) this.second;
                LinkExtensions.openUrl(fragment, article.url);
                return;
            }
            case 3: {
                ProfileSetupGpsViewModel.GpsStatus status = (ProfileSetupGpsViewModel.GpsStatus) this.first;
                ProfileSetupGpsFragment fragment = (ProfileSetupGpsFragment) this.second;
                // LocationDisabled and PermissionMissing are compared to singleton instances,
                // while Ready is matched by type; any other status does nothing.
                if (Objects.equals(status, ProfileSetupGpsViewModel.GpsStatus.LocationDisabled.INSTANCE)) {
                    fragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                } else if (Objects.equals(status, ProfileSetupGpsViewModel.GpsStatus.PermissionMissing.INSTANCE)) {
                    // Fine and coarse location are requested together in one launch.
                    fragment.getLocationPermissionLauncher().launch(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"});
                } else if (status instanceof ProfileSetupGpsViewModel.GpsStatus.Ready) {
                    // Whether this is the last page is passed along with the completion call.
                    fragment.getProfileSetupViewModel().onGpsStepCompleted(fragment.isLastPage());
                }
                return;
            }
            default: {
                PhotoDialogBuilder builder = (PhotoDialogBuilder) this.first;
                Dialog dialog = (AlertDialog) this.second;
                DialogInterface.OnClickListener listener = builder.firstOptionClickListener;
                if (listener != null) {
                    // The first option is always reported with index 0 as the which argument.
                    listener.onClick(dialog, 0);
                }
                dialog.dismiss();
                return;
            }
        }
    }

}
