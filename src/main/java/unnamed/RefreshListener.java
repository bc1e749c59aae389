package unnamed;

import androidx.annotation.NonNull;

/**
 * Told when a pull starts a refresh.
 */
public interface RefreshListener {

    void onRefresh(@NonNull RefreshLayoutHandle refreshLayout);
}
