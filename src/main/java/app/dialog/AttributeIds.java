/*
 * Holds three fixed arrays of integer attribute resource ids, exposed as public static fields for
 * other code to read.
 */
package app.dialog;

// Arrays of attribute resource ids
public final class AttributeIds
{
    /**
     * Each array lists its ids in ascending order, and some ids recur across arrays, such as
     * 2130968867 here and in attrIdsSecond.
     */
    public static final int[] attrIdsFirst = new int[]
            {
                    2130968867,
                    2130968869,
                    2130968876
            };

    public static final int[] attrIdsSecond = new int[]
            {
                    2130968865,
                    2130968866,
                    2130968867,
                    2130968877
            };

    public static final int[] attrIdsThird = new int[]
            {
                    2130968863,
                    2130968864,
                    2130968868,
                    2130968869,
                    2130968870,
                    2130968871,
                    2130968872,
                    2130968873,
                    2130968874,
                    2130968875
            };
}
