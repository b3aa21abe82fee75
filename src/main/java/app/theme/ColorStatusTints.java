package app.theme;

/**
 * The colours of the selected event ({@link theme.ColorStatusTints}) under the name the Java
 * listeners import from this package.
 */
public final class ColorStatusTints {
    public static final ColorStatusTints INSTANCE = new ColorStatusTints();

    private ColorStatusTints() {
    }

    public int getPrimaryColor() {
        return theme.ColorStatusTints.INSTANCE.getPrimaryColor();
    }

    /** The selected event's id, null when none is selected. */
    public Long getId() {
        return theme.ColorStatusTints.INSTANCE.getEventId();
    }
}
