package unnamed;

import androidx.annotation.NonNull;

/**
 * Stand-in for the pull-to-refresh library: told when a pull starts a refresh.
 */
public interface RefreshListener {

    void onRefresh(@NonNull RefreshLayoutHandle refreshLayout);
}
