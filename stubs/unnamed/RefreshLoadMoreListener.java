package unnamed;

import androidx.annotation.NonNull;

/**
 * Stand-in for the pull-to-refresh library: told when a refresh or a load-more starts.
 */
public interface RefreshLoadMoreListener extends RefreshListener {

    void onLoadMore(@NonNull RefreshLayoutHandle refreshLayout);
}
