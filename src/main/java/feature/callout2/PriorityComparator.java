/*
 * Comparator that puts callouts in ascending order of their sequence number.
 */
package feature.callout2;

import callout.models.Callout;

import java.util.Comparator;

/**
 * Orders Callout objects by ascending sequence.
 */
public final class PriorityComparator implements Comparator<Callout> {
   /**
    * Integer.compare avoids the overflow a subtraction would hit against MAX_VALUE. For sequences
    * 2 and null, 2 is compared with MAX_VALUE, so 2 comes first. Two nulls compare equal, as do
    * null and a real MAX_VALUE.
    */
   @Override
   public final int compare(Callout first, Callout second) {
      // Callouts without a sequence sort last
      Integer firstSequence = first.getSequence();
      int firstValue;
      if (firstSequence != null) {
         firstValue = firstSequence;
      } else {
         firstValue = Integer.MAX_VALUE;
      }

      Integer secondSequence = second.getSequence();
      int secondValue;
      if (secondSequence != null) {
         secondValue = secondSequence;
      } else {
         secondValue = Integer.MAX_VALUE;
      }

      return Integer.compare(firstValue, secondValue);
   }
}
