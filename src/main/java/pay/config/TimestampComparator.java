/*
 * Orders PayHistoryItem objects by buyTs, smallest first. As a raw Comparator it casts both
 * arguments, so any other type throws ClassCastException.
 */
package pay.config;

import account.callbacks.PayHistoryItem;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    public static final TimestampComparator INSTANCE = new TimestampComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        PayHistoryItem item1 = (PayHistoryItem) o1;
        PayHistoryItem item2 = (PayHistoryItem) o2;
        return Long.compare(item1.buyTs, item2.buyTs);
    }
}
