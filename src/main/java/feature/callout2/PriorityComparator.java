package feature.callout2;

import app.render.DateFormatUtils;

import callout.models.Callout;

import java.util.Comparator;

/**
 * Orders Callout objects by ascending sequence; any other type throws ClassCastException.
 */
public final class PriorityComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Callouts without a sequence sort last
      Integer firstSequence = ((Callout)first).sequence;
      int firstValue;
      if (firstSequence != null) {
         firstValue = firstSequence;
      } else {
         // A callout whose sequence is Integer.MAX_VALUE ties with one that has none.
         firstValue = Integer.MAX_VALUE;
      }

      Integer secondSequence = ((Callout)second).sequence;
      int secondValue;
      if (secondSequence != null) {
         secondValue = secondSequence;
      } else {
         secondValue = Integer.MAX_VALUE;
      }

      return DateFormatUtils.compareValues(firstValue, secondValue);
   }
}
