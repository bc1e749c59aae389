/*
 * Maps string keys to activity class names in one static map, filled once when the class loads,
 * and creates an IActivityLifecycle instance from a class name by reflection. A caller can look up
 * a name with getClassName and pass it to getProxy. isOA checks whether a running activity's class
 * is one of the mapped names.
 */
package cn.rendador;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.xmiles.step_xmiles.StringDecoder;

import java.io.Serializable;
import java.util.HashMap;

public class ProxyRegistry implements Serializable {
    // key -> activity class name
    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        // Entries are added in order, so a later put whose key equals an earlier one replaces that
        // earlier value. HashMap also accepts a null key or value if the decoder returns one.
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }
    public static String getClassName(String bigNum) {
        // Returns null for a key that is not in the map, as HashMap.get does. A null result cannot
        // tell an absent key from one mapped to null.
        return classNameMap.get(bigNum);
    }

    public static IActivityLifecycle getProxy(String className) {
        IActivityLifecycle proxy = null;
        try {
            // A null name makes Class.forName throw NullPointerException, which none of the
            // catches below handle.
            Class myClass = Class.forName(className);
            // newInstance calls the public no-argument constructor. A class that does not
            // implement IActivityLifecycle fails the cast with a ClassCastException that is not
            // caught here.
            proxy = (IActivityLifecycle) myClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Stays null when the class is missing, inaccessible or cannot be instantiated, so callers
        // must check for null.
        return proxy;
    }

    /**
     * 是否属于OA
     */
    public static boolean isOA(Activity activity){
        // Matches the activity's fully qualified runtime class name against map values, not keys.
        // containsValue scans every entry, and a subclass of a mapped activity does not match.
        return classNameMap.containsValue(activity.getClass().getName());
    }

}
