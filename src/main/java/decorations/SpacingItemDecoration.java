package decorations;

/**
 * The SpacingItemDecoration of decoration, under the name this package's screen imports.
 */
public class SpacingItemDecoration extends decoration.SpacingItemDecoration {

    public SpacingItemDecoration(int spacing) {
        super(spacing);
    }
}
