package search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * One character of the prefix trie. Children are kept in insertion order; the positions are the
 * list indices of the words that end here.
 */
public class TrieNode {
   final char ch;
   int childCount;
   int positionCount;
   private TrieNode[] children;
   private int[] positions;

   /**
    * A position of -1 means no word ends at this node yet.
    */
   public TrieNode(char ch, int position) {
      this.ch = ch;
      this.children = new TrieNode[0];
      this.positions = new int[0];
      if (position != -1) {
         addPosition(position);
      }
   }

   @Nullable
   public TrieNode getChild(char c) {
      int index = indexOfChild(c);
      return index == -1 ? null : children[index];
   }

   public TrieNode getChildAt(int index) {
      return children[index];
   }

   // -1 when no child holds the character
   public int indexOfChild(char c) {
      for (int idx = 0; idx < childCount; idx++) {
         if (children[idx].ch == c) {
            return idx;
         }
      }
      return -1;
   }

   /**
    * Appends the child; a full child array grows by the given number of slots.
    */
   public void addChild(@NonNull TrieNode child, int growBy) {
      if (childCount == children.length) {
         children = Arrays.copyOf(children, childCount + growBy);
      }
      children[childCount++] = child;
   }

   public void addPosition(int position) {
      positions = Arrays.copyOf(positions, positionCount + 1);
      positions[positionCount++] = position;
   }

   /**
    * Exactly positionCount entries.
    */
   public int[] getPositions() {
      return positions;
   }

   public Iterator<TrieNode> childIterator() {
      return new Iterator<TrieNode>() {
         private int next;

         @Override
         public boolean hasNext() {
            return next < childCount;
         }

         @Override
         public TrieNode next() {
            if (next >= childCount) {
               throw new NoSuchElementException();
            }
            return children[next++];
         }
      };
   }
}
