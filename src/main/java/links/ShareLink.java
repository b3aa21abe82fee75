package links;

import android.content.Context;

import com.mylaps.eventapp.granfondohincapieseries.R;

/** A web link to something the user shares from the app. */
public abstract class ShareLink {

    /** The address to share. */
    public abstract String getUrl(Context context);

    /** The public page of one participant. */
    public static final class Participant extends ShareLink {
        public final long participantId;

        public Participant(long participantId) {
            this.participantId = participantId;
        }

        @Override
        public String getUrl(Context context) {
            return context.getString(R.string.share_link_participant, participantId);
        }
    }
}
