/*
 * Holds fixed int arrays of resource identifiers in lettered groups. It also holds named fields
 * that refer to some of those groups, or to styleable arrays from the chiptag and checkbox R
 * classes. Each literal array lists its values in ascending order. Some values appear in more than
 * one group. Nothing is computed beyond assigning these references when the class initializes.
 */
package app.resources;

public final class ResourceIdGroups {

    public static final int[] attrGroupA = {2130968620, 2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968851,
            2130969403, 2130969404};
    /**
     * 2130969893 also appears in attrGroupR.
     */
    public static final int[] attrGroupB = {2130968643, 2130968645, 2130969893};
    public static final int[] attrGroupC = {2130968676, 2130968680, 2130968687, 2130968981, 2130969776};
    public static final int[] attrGroupD = {2130968999};
    public static final int[] attrGroupE = {2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968797, 2130968798,
            2130968799, 2130968800, 2130968801, 2130969244};
    public static final int[] attrGroupF = {2130968787, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628,
            2130969629, 2130969630};
    public static final int[] attrGroupG = {2130968833, 2130968834, 2130969255, 2130969405, 2130969710, 2130969711};
    /**
     * collapsingAppBarAttrs refers to this same array object, so a change to an element through
     * either field shows through both. 2130969837 and 2130969992 also appear in radioButtonAttrs.
     */
    public static final int[] attrGroupH = {2130968647, 2130968783, 2130968784, 2130969188, 2130969588, 2130969589, 2130969835,
            2130969837, 2130969989, 2130969992};
    /**
     * 2130969645 also ends attrGroupU.
     */
    public static final int[] attrGroupI = {2130969082, 2130969608, 2130969645, 2130969994};
    public static final int[] attrGroupJ = {2130969524, 2130969525};
    public static final int[] attrGroupK = {2130968753, 2130969299, 2130969300, 2130969539, 2130969672, 2130969673};
    /**
     * 2130968959 is also the first entry of attrGroupV.
     */
    public static final int[] attrGroupL = {2130968959, 2130969707, 2130969708, 2130969709};
    public static final int[] attrGroupM = {2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660};
    public static final int[] attrGroupN = {2130969238, 2130969676, 2130969687};
    public static final int[] radioButtonAttrs = {2130968742, 2130968743, 2130969837, 2130969838, 2130969992, 2130970002};
    public static final int[] attrGroupP = {2130969784, 2130969785, 2130969788};
    /**
     * tabToggleAttrs refers to this same array object rather than a copy.
     */
    public static final int[] attrGroupQ = {2130969133, 2130969134, 2130969211, 2130969729, 2130969730, 2130969736, 2130969963,
            2130969964};
    /**
     * tabButtonAttrs refers to this same array object rather than a copy.
     */
    public static final int[] attrGroupR = {2130969852, 2130969875, 2130969893};
    public static final int[] attrGroupS = {2130969883, 2130969884, 2130969885, 2130969886};
    /**
     * textInputEditTextAttrs refers to this same array object rather than a copy.
     */
    public static final int[] attrGroupT = {2130969187};
    public static final int[] attrGroupU = {2130969054, 2130969056, 2130969066, 2130969067, 2130969069, 2130969070, 2130969072,
            2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969212, 2130969214,
            2130969217, 2130969645};
    /**
     * tooltipStyleable refers to this same array object rather than a copy.
     */
    public static final int[] attrGroupV = {2130968959, 2130970012, 2130970013, 2130970016, 2130970017, 2130970018, 2130970019,
            2130970022, 2130970023, 2130970024};

    /** FTDSCollapsingAppBar: type, centre icon and its description, fraction, navigation, subtitle, title. */
    public static final int[] collapsingAppBarAttrs = attrGroupH;
    /** FTDSTabToggle: the three tabs' texts and descriptions, hiding the third, the selected tab. */
    public static final int[] tabToggleAttrs = attrGroupQ;
    /** FTDSTabToggleTabButton: description, selected, text. */
    public static final int[] tabButtonAttrs = attrGroupR;
    /** FTDSTooltip. */
    public static final int[] tooltipStyleable = attrGroupV;
    /** FTDSTextInputEditText: the input format. */
    public static final int[] textInputEditTextAttrs = attrGroupT;
    /**
     * This field and the next two take the arrays declared in other packages' R classes, so they
     * hold whatever those arrays contain.
     */
    public static final int[] chipAttrs = chiptag.R.styleable.FTDSChip;
    public static final int[] ftdsTagAttrs = chiptag.R.styleable.FTDSTag;
    public static final int[] checkBoxGroupAttrs = checkbox.R.styleable.FTDSCheckBoxGroup;
}
