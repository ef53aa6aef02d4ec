// Stand-in for the IM cloud's user-token service: the backend asks it for a user's token (the
// cloud's server API "get token"), and a client's connect is checked against the tokens it issued.
// Both ends run in this process here, so the issued tokens are kept in memory.
package io.rong.imlib;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TokenService {
    private static final Map<String, String> USERS = new ConcurrentHashMap<String, String>();

    private TokenService() {
    }

    /**
     * A new token for the user; earlier tokens of the user stay valid.
     */
    public static String issue(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "") + "@" + userId;
        USERS.put(token, userId);
        return token;
    }

    /**
     * The user the token was issued for, or null when the cloud never issued it.
     */
    public static String userOf(String token) {
        return USERS.get(token);
    }
}
