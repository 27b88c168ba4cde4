/*
 * Maps a length to an int, which TrieSearcher uses to size candidate character buffers.
 */
package search;

public interface IndexMapper {
    int mapIndex(int length);
}
