package datefilter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import nu.veldezo.event_core.data.model.FilterOption;

/**
 * The date picker of a date filter row (ViewClickDispatcher kind 8): the picked day goes to the
 * row's onSelect with the value of the filter option.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DateFilterViewHolder holder;

    public final FilterOption filterOption;

    public DateSetListener(DateFilterViewHolder holder, FilterOption filterOption) {
        this.holder = holder;
        this.filterOption = filterOption;
    }

    /** month is zero-based, as Calendar.MONTH. The date is the start of the picked day. */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        holder.onSelect.invoke(filterOption.value, calendar.getTime());
    }
}
