/*
 * clean destroys every activity's banner loader through AdHelper.releaseAll.
 */
package unnamed;

/**
 * Frees what the pages' helpers hold.
 */
public class ResourceCleaner {

    public static void clean() {
        AdHelper.releaseAll();
    }
}
