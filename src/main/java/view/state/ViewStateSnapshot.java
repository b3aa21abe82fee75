/*
 * Saved view state that carries a position, a count and a scroll offset alongside the superclass
 * state through a Parcel. writeToParcel and the Parcel constructor must handle the three ints in
 * the same order.
 */
package view.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ViewStateSnapshot extends View.BaseSavedState {

    public int position, count, scrollOffset;

    public ViewStateSnapshot (Parcelable superState) { super(superState);}

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
        out.writeInt(count);
        out.writeInt(scrollOffset);
    }

    public static final Creator<ViewStateSnapshot> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(final Parcel source) {
            return new ViewStateSnapshot(source);
        }
        @Override
        public final Object[] newArray(final int size) {
            return new ViewStateSnapshot[size];
        }
    };

    /**
     * Reads position, count, then scrollOffset, matching writeToParcel; changing one side alone
     * shifts every value.
     */
    public ViewStateSnapshot(Parcel in) {
        super(in);
        position = in.readInt();
        count = in.readInt();
        scrollOffset = in.readInt();
    }
}
