/*
 * Passes the query key, hash set and arguments unchanged to the base query argument class.
 */
package app.query;

import java.util.ArrayList;
import java.util.Set;

public final class QueryArgs extends BaseQueryArgs {
    public QueryArgs(String[] queryKey, Set<?> queryHash, ArrayList args) {
        super(queryKey, queryHash, args);
    }
}
