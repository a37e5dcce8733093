// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.hygamexopengame;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** The one in-memory account and the handler callbacks are posted to. */
final class GameState {

    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    static int balance;
    static String sessionKey;
    static String openId;
    static String name;

    /** Starts a new session, making the account on first use. */
    static synchronized String signIn() {
        if (openId == null) {
            openId = "oid-" + UUID.randomUUID().toString();
            name = "用户" + openId.substring(openId.length() - 4);
        }
        sessionKey = UUID.randomUUID().toString();
        return sessionKey;
    }

    static synchronized boolean signedIn() {
        return sessionKey != null;
    }

    static synchronized void signOut() {
        sessionKey = null;
    }

    static synchronized int add(int change) {
        balance += change;
        return balance;
    }

    static synchronized int balance() {
        return balance;
    }
}
