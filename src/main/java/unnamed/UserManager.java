/*
 * Gives one process-wide User whose key is a random UUID made on first use and kept in
 * SPStaticUtils preferences, so the same key comes back after restarts.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;

import java.util.UUID;

/**
 * The app's user. There is no sign-in service here: the user's key is made once and kept.
 */
public class UserManager {

    private static final String KEY_USER = "userKey";
    private static final UserManager INSTANCE = new UserManager();

    private User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first calls cannot both make a key; later calls return the cached User.
     */
    public synchronized User getUser() {
        if (user == null) {
            String key = SPStaticUtils.getString(KEY_USER);
            // A missing or empty stored key counts as none.
            if (TextUtils.isEmpty(key)) {
                key = UUID.randomUUID().toString();
                SPStaticUtils.put(KEY_USER, key);
            }
            user = new User(key);
        }
        return user;
    }

    public static class User {

        private final String key;

        User(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
