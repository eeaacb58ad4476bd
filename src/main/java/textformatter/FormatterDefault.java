/*
 * Provides one shared instance of the currency formatter with no added configuration.
 */
package textformatter;

public final class FormatterDefault extends CurrencyFormatter {

    public static final FormatterDefault INSTANCE = new FormatterDefault();
}
