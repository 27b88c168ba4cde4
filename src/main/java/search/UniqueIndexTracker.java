/*
 * Collects distinct position indices from trie nodes into a fixed-size array, in first-seen order.
 * visitNode passes each position of a node through tryAdd and asks the callback about every newly
 * added index. It returns false once the array is full or the callback refuses, and that result
 * ends TrieSearcher's walk. Unused slots keep -1.
 */
package search;

import androidx.annotation.NonNull;

import java.util.HashSet;

public class UniqueIndexTracker {
   private int count;
   private int[] indices;
   private HashSet<Integer> seen;

   public UniqueIndexTracker(int length) {
      super();
      this.indices = new int[length];

      for (int idx = 0; idx < length; idx++) {
         this.indices[idx] = -1;
      }

      this.seen = new HashSet<>(length);
   }

   // 1 when added, 0 when already present, -1 when no room is left
   private int tryAdd(int index) {
      int processed;
      if (this.count < this.indices.length) {
         if (!this.seen.contains(index)) {
            this.indices[this.count++] = index;
            this.seen.add(index);
            processed = 1;
         } else {
            processed = 0;
         }
      } else {
         processed = -1;
      }
      return processed;
   }

   protected boolean visitNode(@NonNull SearchCallback callback, @NonNull TrieNode node) {
      int[] listeners = node.getPositions();
      int length = listeners.length;

      for (int idx = 0; idx < length; idx++) {
         int index = listeners[idx];

         int status = this.tryAdd(index);
         if (status == 1) {
            // this.count - 1 is the slot just filled, so the first new index is checked with 0 and
            // the second with 1.
            boolean inRange = callback.isInRange(index, this.count - 1);
            if (!inRange) {
               return false;
            }
         } else if (status == -1) {
            return false;
         }
      }
      return true;
   }

   public int[] getIndices() {
      // Returns the live array: count filled entries followed by -1 in every unused slot.
      return this.indices;
   }
}
