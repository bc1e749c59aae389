package unnamed;

/**
 * Stand-in for the pull-to-refresh library: the refresh layout as its listeners see it.
 */
public interface RefreshLayoutHandle {
}
