/*
 * Receives a text, a length percentage and a position; TrieSearcher implements it to insert text
 * into its trie.
 */
package search;

public interface MatchListener {
    void onMatch(CharSequence text, int length, int position);
}
