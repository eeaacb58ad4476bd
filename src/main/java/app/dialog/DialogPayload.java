/*
 * Groups a name, a tag list and string-to-string properties.
 */
package app.dialog;

import java.util.HashMap;
import java.util.List;

public final class DialogPayload {
    public HashMap<String, String> properties;

    public String name;

    public List<String> tags;
}
