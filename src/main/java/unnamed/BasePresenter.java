/*
 * Keeps the context and view given at construction in final fields that subclasses use to send
 * requests and report results.
 */
package unnamed;

import android.content.Context;

/**
 * A presenter holds the context and the view it was built with.
 */
public class BasePresenter<V> {

    protected final Context context;
    protected final V view;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }
}
