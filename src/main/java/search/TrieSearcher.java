package search;

import androidx.annotation.NonNull;

import java.util.BitSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TrieSearcher implements MatchListener {
   private TrieNode root;
   private int maxErrors;
   @NonNull
   private final ReentrantReadWriteLock lock;


   private void addCandidate(@NonNull PriorityQueue<Candidate> candidates, @NonNull Candidate candidate) {
      Candidate newCand = new Candidate();
      newCand.node = candidate.node;
      newCand.score = candidate.score;
      newCand.chars = new char[candidate.length];
      newCand.length = candidate.length;

      for (int idx = 0; idx < candidate.length; idx++) {
         newCand.chars[idx] = candidate.chars[idx];
      }
      candidates.add(newCand);
   }

   private void extendCandidate(@NonNull PriorityQueue<Candidate> candidates, char[] chars, int startIdx, int length, @NonNull Candidate candidate, int patternLength, int score) {
      int i;

      for (i = startIdx; i < length; ++i) {
         char ch = chars[i];
         TrieNode next = candidate.node.getChild(ch);
         if (next == null) {
            break;
         }

         candidate.node = next;
         candidate.chars[patternLength] = chars[i];
         ++score;
         ++patternLength;
      }

      if (patternLength > 0 && score > 0) {
         candidate.length = patternLength;
         candidate.score = score;
         this.addCandidate(candidates, candidate);
      }
   }

   private boolean searchNodes(@NonNull SearchCallback callback, @NonNull Stack<TrieNode> stack, @NonNull UniqueIndexTracker tracker) {
      while (!stack.isEmpty()) {
         TrieNode node = stack.pop();
         if (node.positionCount > 0 && !tracker.visitNode(callback, node)) {
            stack.clear();
            return false;
         }

         // follow single-child chains without pushing them on the stack
         while (node.childCount == 1) {
            node = node.getChildAt(0);
            if (node.positionCount > 0 && !tracker.visitNode(callback, node)) {
               stack.clear();
               return false;
            }
         }

         if (node.childCount > 1) {
            Iterator<TrieNode> iterator = node.childIterator();
            while (iterator.hasNext()) {
               stack.add(iterator.next());
            }
         }
      }
      return true;
   }

   public TrieSearcher() {
      this.lock = new ReentrantReadWriteLock();
      this.reset();
      maxErrors = 2;
   }

   public static void addWords(Locale locale, MatchListener listener, String text, int position, int length) {
      if (text == null || text.isEmpty()) return;
      String lower = text.toLowerCase(locale);
      String[] words = lower.split("\\s+");
      if (words.length > 1) {
         for (String word : words) {
            listener.onMatch(word, length, position);
         }
      }
      listener.onMatch(lower, length, position);
   }
   //Append new words into the existing prefix trie.
   @Override
   public void onMatch(@NonNull CharSequence text, int length, int position) {
      int constrainedLen = length * text.length() / 100;
         TrieNode curNode = this.root;
      for (int i = 0; i < constrainedLen; ++i) {
         char ch = text.charAt(i);
         TrieNode next = curNode.getChild(ch);
         if (next == null) {
            next = new TrieNode(ch, i == constrainedLen - 1 ? position : -1);
            curNode.addChild(next, 1);
         } else if (i == constrainedLen - 1) {
            next.addPosition(position);
         }
         curNode = next;
      }
   }

   public int search(
         @NonNull SearchCallback callback,
         @NonNull IndexMapper mapper,
         @NonNull String text,
         int length
   ) {
      if (!callback.accept(text)) {
         return 0;
      }
      UniqueIndexTracker tracker = null;
      try {
         System.currentTimeMillis();
         PriorityQueue<Candidate> candidates = new UniqueQueue(12, new TrieSearcher.CandidateComparator());
         int errs = maxErrors;
         if (errs < 0) {
            errs = 3;
         }
         int index = text.indexOf(' ');
         int prevSeparatorIndex;
         char[] chars = text.toCharArray();
         prevSeparatorIndex = -1;
         // collect candidates word by word; an interrupt stops collecting but still matches what was found
         while (!Thread.currentThread().isInterrupted()) {
            if (index == -1) {
               index = text.length();
            }
            if (index <= prevSeparatorIndex) {
               break;
            }
            Candidate candidate = new Candidate();
            candidate.node = root;
            candidate.chars = new char[mapper.mapIndex(text.length() - prevSeparatorIndex)];
            if (errs != 0) {
               this.searchWithErrors(errs, candidates, candidate, chars, prevSeparatorIndex + 1, text.length(), 0, 0, 0);
            } else {
               this.extendCandidate(candidates, chars, prevSeparatorIndex + 1, text.length(), candidate, 0, 0);
            }

            prevSeparatorIndex = index;
            index = text.indexOf(' ', index + 1);
         }

         tracker = new UniqueIndexTracker(length);
         Stack<TrieNode> stack = new Stack<>();

         Candidate candidate;
         do {
            candidate = candidates.poll();
            if (candidate == null) {
               break;
            }

            stack.add(candidate.node);
         } while (this.searchNodes(callback, stack, tracker));

         System.currentTimeMillis();
      } finally {
         callback.report(0, tracker, text);
      }

      return 0;
   }


   private void searchWithErrors(
         int maxMutations,
         PriorityQueue<Candidate> candidates,
         Candidate candidate,
         char[] chars,
         int startIdx,
         int endIdx,
         int patternLength,
         int mutations,
         int score
   ) {
      if (startIdx >= endIdx) {
         if (patternLength > 0 && score > 0) {
            candidate.length = patternLength;
            candidate.score = score;
            addCandidate(candidates, candidate);
         }
         return;
      }
      TrieNode origNode = candidate.node;
      if (origNode.childCount <= 0) {
         if (patternLength > 0 && score > 0) {
            candidate.length = patternLength;
            candidate.score = score;
            addCandidate(candidates, candidate);
         }
         return;
   }
      BitSet checkedChildren = new BitSet(origNode.childCount);
      int mutationCount = 0;
      // try matching the next characters, skipping up to maxMutations of them
      for (int offset = 0; offset < maxMutations + 1; offset++) {
         int mutatedIdx = startIdx + offset;
         if (mutatedIdx >= endIdx) {
            break;
         }
         char mutationChar = chars[mutatedIdx];
         int mutatedChildIndex = candidate.node.indexOfChild(mutationChar);
         if (mutatedChildIndex == -1) {
            continue;
         }
         if (checkedChildren.get(mutatedChildIndex)) {
            continue;
         }
         TrieNode mutatedNode = candidate.node.getChildAt(mutatedChildIndex);
         candidate.chars[patternLength] = mutatedNode.ch;
         if (patternLength >= candidate.length) {
            candidate.length = patternLength + 1;
         }
         candidate.node = mutatedNode;
         searchWithErrors(
               maxMutations, candidates, candidate, chars, mutatedIdx + 1, endIdx,
               patternLength + 1, 0, score + 1
         );
         candidate.node = origNode;
         checkedChildren.set(mutatedChildIndex);
         ++mutationCount;
      }
      // descend into children not matched above, counting it as one more mutation
      if (mutations + 1 <= maxMutations) {
         if (mutationCount < candidate.node.childCount) {
            int childIndex = 0;
            Iterator<TrieNode> iterator = candidate.node.childIterator();
            while (iterator.hasNext()) {
               TrieNode child = iterator.next();
               candidate.node = child;
               candidate.chars[patternLength] = child.ch;
               if (!checkedChildren.get(childIndex)) {
                  searchWithErrors(
                        maxMutations, candidates, candidate, chars, startIdx, endIdx,
                        patternLength + 1, mutations + 1, score
                  );
               }
               ++childIndex;
            }
         }
      } else if (mutationCount == 0) {
         candidate.length = patternLength;
         candidate.score = score;
         addCandidate(candidates, candidate);
      }

   }

   public void lockWrite() throws InterruptedException {
      this.lock.writeLock().lockInterruptibly();
   }

   public void reset() {
      this.root = new TrieNode('\u0000', -1);
   }

   public void unlockRead() {
      this.lock.readLock().unlock();
   }

   public void unlockWrite() {
      this.lock.writeLock().unlock();
   }

   public void lockRead() throws InterruptedException {
      this.lock.readLock().lockInterruptibly();
   }

   public void setMaxErrors(int maxErrors) {
      this.maxErrors = maxErrors;
   }

   private static class CandidateComparator implements Comparator<Candidate> {
      @Override
      public int compare(@NonNull Candidate c1, @NonNull Candidate c2) {
         return c2.score == c1.score ? c1.length - c2.length : c2.score - c1.score;
      }
   }
}
