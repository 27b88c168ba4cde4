/*
 * Mutable search candidate whose equality compares only the trie node by identity, ignoring chars,
 * length and score.
 */
package search;

public final class Candidate {
   public TrieNode node;
   public char[] chars;
   public int length;
   public int score;

   @Override
   public boolean equals(Object other) {
      boolean isRelated;
      Candidate candidate = (Candidate) other;
      isRelated = this.node == candidate.node;
      return isRelated;
   }
}
