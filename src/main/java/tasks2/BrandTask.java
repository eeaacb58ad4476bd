/*
 * Base command carrying the brand id that subclasses' execute methods read.
 */
package tasks2;

import com.evdedex.infra.Command;

public abstract class BrandTask implements Command {
    public String brandId;
}
