package html;

/**
 * Markup that a message's text may carry: a message holding one of these is shown as HTML.
 */
public final class HtmlTags {
    public static final String[] TAGS = {
            "<b>", "<i>", "<u>", "<p>", "<br>", "<br/>", "<br />", "<a href", "<strong>", "<em>", "<ul>", "<ol>",
            "<li>", "<font", "&amp;", "&lt;", "&gt;", "&quot;", "&nbsp;"
    };

    private HtmlTags() {
    }
}
