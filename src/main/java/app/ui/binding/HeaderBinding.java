package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_header_counter, a countdown row of the timeline header: its title and the
 * event date above the days, hours, minutes and seconds left. TimelineHeaderAdapter looks the
 * views up and passes them in this order; secondsSubtitle is only checked to be there.
 */
public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView days;
    public final TextView daysSubtitle;
    public final TextView eventDate;
    public final View hours;
    public final TextView hoursSubtitle;
    public final View minutes;
    public final TextView minutesSubtitle;
    public final View seconds;
    public final Space space1;
    public final TextView title;

    public HeaderBinding(ConstraintLayout rootView, TextView days, TextView daysSubtitle, TextView eventDate,
            TextView hours, TextView hoursSubtitle, TextView minutes, TextView minutesSubtitle, TextView seconds,
            Space space1, TextView title) {
        this.rootView = rootView;
        this.days = days;
        this.daysSubtitle = daysSubtitle;
        this.eventDate = eventDate;
        this.hours = hours;
        this.hoursSubtitle = hoursSubtitle;
        this.minutes = minutes;
        this.minutesSubtitle = minutesSubtitle;
        this.seconds = seconds;
        this.space1 = space1;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
