package decorations;

/**
 * The HorizontalSpacingDecoration of decoration, under the name this package's screen imports.
 */
public class HorizontalSpacingDecoration extends decoration.HorizontalSpacingDecoration {

    public HorizontalSpacingDecoration(int spacing) {
        super(spacing);
    }
}
