package unnamed;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayoutHandle {
}
