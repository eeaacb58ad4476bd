/*
 * Orders onboarding items by completion times looked up in a map given at construction; an item
 * with no entry, or a null value, sorts as LocalDateTime.MIN.
 */
package com.brarario.core.contract.marketing.mmtonboard.model;

import app.render.DateFormatUtils;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MMTOnboardItemTimeComparator<T> implements Comparator {
    /**
     * Held by reference, so entries added to the map after construction change later comparisons;
     * keys are items and values are LocalDateTime.
     */
    public final Map completionTimes;

    public MMTOnboardItemTimeComparator(LinkedHashMap linkedHashMap) {
        this.completionTimes = linkedHashMap;
    }

    // Items without a recorded time count as LocalDateTime.MIN; the second item's time is compared to the first's.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be MMTOnboardItem instances, or these casts throw
        // ClassCastException.
        MMTOnboardItem item = (MMTOnboardItem) obj2;
        MMTOnboardItem item2 = (MMTOnboardItem) obj;
        Map map = this.completionTimes;
        LocalDateTime time = (LocalDateTime) map.get(item);
        if (time == null) {
            time = LocalDateTime.MIN;
        }
        LocalDateTime other = (LocalDateTime) map.get(item2);
        if (other == null) {
            other = LocalDateTime.MIN;
        }
        return DateFormatUtils.compareDateTimes(time, other);
    }
}
