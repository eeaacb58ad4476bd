package tasks2;

import com.evdedex.infra.a_2;

/**
 * Common brandId field, which subclasses set before execute runs.
 */
public abstract class BrandTask implements a_2 {
    public String brandId;
}
