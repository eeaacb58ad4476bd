/*
 * Provides one shared instance of the limited decimal formatter constructed with the argument 0.
 */
package textformatter;

public final class FormatterModeZero extends LimitedDecimalFormatter {

    public static final FormatterModeZero INSTANCE = new FormatterModeZero();

    public FormatterModeZero() {
        super(0);
    }
}
