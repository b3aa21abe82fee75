/*
 * Holds one public static array of eighteen consecutive integer ids in ascending order.
 */
package app.resources;

public final class AttrIds {
    public static final int[] attrIds = new int[]{2130904015, 2130904016, 2130904017, 2130904018, 2130904019, 2130904020, 2130904021, 2130904022, 2130904023, 2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029, 2130904030, 2130904031, 2130904032};
}
