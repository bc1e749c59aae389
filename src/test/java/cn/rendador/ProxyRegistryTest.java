/*
 * Checks ProxyRegistry's lookups. getProxy returns an instance of a class named by its binary name
 * and null for an unknown name; getClassName returns null for an unknown key; isOA is false for a
 * plain Robolectric activity.
 */
package cn.rendador;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxyRegistryTest {

    /**
     * Has no members; only its name is handed to the registry.
     */
    public static class Lifecycle implements IActivityLifecycle {
    }

    @Test
    public void makesProxiesByNameAndKnowsNoUnregisteredActivity() {
        assertTrue(ProxyRegistry.getProxy(Lifecycle.class.getName()) instanceof Lifecycle);
        assertNull(ProxyRegistry.getProxy("cn.rendador.NoSuchLifecycle"));
        assertNull(ProxyRegistry.getClassName("no such key"));
        assertFalse(ProxyRegistry.isOA(Robolectric.buildActivity(Activity.class).get()));
    }
}
