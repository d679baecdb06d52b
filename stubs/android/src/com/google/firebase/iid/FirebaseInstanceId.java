// Stand-in for firebase-iid's FirebaseInstanceId. The served one needs an initialized FirebaseApp,
// which nothing here can give (no Firebase project is configured). This one issues the app
// instance's token itself.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The instance's token: issued on the first request, then the same for the process. */
    public synchronized String getToken() {
        // Never null here; the library's getToken gives null until a token is ready.
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
