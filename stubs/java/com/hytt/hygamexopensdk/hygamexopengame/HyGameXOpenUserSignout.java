// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.hygamexopengame;

/** Ends the session; the account and its balance stay. */
public class HyGameXOpenUserSignout {

    /** Clears the session key. */
    public static void signout() {
        GameState.signOut();
    }
}
