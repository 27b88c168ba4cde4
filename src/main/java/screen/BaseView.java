package screen;

/**
 * The name {@link base.BaseView} is imported under in this package's users.
 */
public interface BaseView extends base.BaseView {
}
