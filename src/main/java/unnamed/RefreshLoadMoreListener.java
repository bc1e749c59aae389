package unnamed;

import androidx.annotation.NonNull;

/**
 * Told when a refresh or a load-more starts.
 */
public interface RefreshLoadMoreListener extends RefreshListener {

    void onLoadMore(@NonNull RefreshLayoutHandle refreshLayout);
}
