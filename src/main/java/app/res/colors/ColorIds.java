/*
 * Holds three int constants, each assigned once in the static initializer below.
 */
package app.res.colors;

public abstract class ColorIds {
    public static final int colorIdOne;
    public static final int colorIdTwo;
    public static final int colorIdThree;

    static {
        colorIdThree = 2131099796;
        colorIdOne = 2131099794;
        colorIdTwo = 2131099795;
    }
}
