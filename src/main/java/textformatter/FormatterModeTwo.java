/*
 * Provides one shared instance of the limited decimal formatter built with the argument 2.
 */
package textformatter;

public final class FormatterModeTwo extends LimitedDecimalFormatter {

    public static final FormatterModeTwo INSTANCE = new FormatterModeTwo();

    public FormatterModeTwo() {
        super(2);
    }
}
