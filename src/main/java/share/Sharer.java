/*
 * Sends a link's URL, resolved with the activity, as plain text through the system chooser titled
 * with the share string.
 */
package share;

import android.app.Activity;
import android.content.Intent;

import com.mylaps.eventapp.granfondohincapieseries.R;

import links.ShareLink;

/** Opens the system share sheet for a link. */
public final class Sharer {

    /**
     * Only static use; the private constructor stops instances.
     */
    private Sharer() {
    }

    public static void share(Activity activity, ShareLink link) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link.getUrl(activity));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.participant_detail_share)));
    }
}
