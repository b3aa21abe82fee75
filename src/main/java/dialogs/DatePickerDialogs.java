package dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import java.time.LocalDate;

import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;

/**
 * The date picker of the date-of-birth screen (app/observers/ClickRouter kind 19).
 */
public final class DatePickerDialogs {
    private DatePickerDialogs() {
    }

    /**
     * Opens a picker in the theme themeResId at date; the picked day becomes the screen's date of
     * birth. defaults is the mask of the parameters left at their defaults: 16, the only value
     * passed, leaves the latest pickable day at today.
     */
    public static void show(Context context, SettingsEditProfileDateOfBirthFragment fragment, LocalDate date, int themeResId, int defaults) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeResId);
        // The picker counts months from 0.
        DatePickerDialog dialog = new DatePickerDialog(themedContext,
                (view, year, month, dayOfMonth) -> fragment.getViewModel().dateOfBirth.setValue(LocalDate.of(year, month + 1, dayOfMonth)),
                date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
