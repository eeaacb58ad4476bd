package app.ids;

/**
 * Holds a resource id array.
 */
public final class ResourceIds {

    /**
     * Holds exactly one entry; any index other than zero throws.
     */
    public static final int[] ids = new int[]{
            2130969059
    };
}
