/*
 * Holds two public static arrays of fixed int values for other code to read.
 */
package app.maps;

public final class Attrs {
    public static final int[] attrs = {2130903744, 2130904179};
    public static final int[] extraAttrs = {16842931, 2130903761, 2130903762, 2130903763, 2130903812, 2130903825, 2130903826};
}
