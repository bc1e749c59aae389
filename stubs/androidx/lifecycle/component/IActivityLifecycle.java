package androidx.lifecycle.component;

/**
 * Stand-in for the host program's activity-lifecycle proxy type, which no served package has.
 * No member of it is called here; the classes it names are the caller's.
 */
public interface IActivityLifecycle {
}
