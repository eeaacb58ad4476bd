/*
 * Holds attribute id arrays: colorAttrs, textAttrs and shapeAttrs each hold one identical value,
 * and stateAttrs holds four.
 */
package ui.attrs;

public final class AttrResourceIds {
    public static final int[] colorAttrs = { 2130969183 };
    public static final int[] textAttrs = { 2130969183 };
    public static final int[] shapeAttrs = { 2130969183 };
    public static final int[] stateAttrs = { 2130969677, 2130969678, 2130969679, 2130969680 };
}
