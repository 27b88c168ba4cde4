/*
 * A priority queue of Candidate that, through add, keeps at most one entry per trie node, because
 * Candidate equality compares nodes. add scans every queued entry linearly before inserting, so
 * adding costs more as the queue grows.
 */
package search;

import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;

public class UniqueQueue extends PriorityQueue<Candidate> {

   public UniqueQueue(int initialCapacity, Comparator<? super Candidate> comparator) {
      super(initialCapacity, comparator);
   }

   @Override
   public boolean add(Candidate candidate) {
      Iterator<Candidate> iterator = super.iterator();

      while (iterator.hasNext()) {
         Candidate existing = iterator.next();
         if (!existing.equals(candidate)) {
            continue;
         }

         // an equal entry that does not rank after the new one is kept instead
         int result = this.comparator().compare(existing, candidate);
         // With TrieSearcher's comparator, an existing score of 3 against a new score of 5 gives 5
         // - 3 = 2. The old entry is therefore removed and the new one added.
         if (result <= 0) {
            return false;
         }
         iterator.remove();
         break;
      }

      return super.add(candidate);
   }
}
