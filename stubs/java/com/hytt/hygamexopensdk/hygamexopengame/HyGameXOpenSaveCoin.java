// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.hygamexopengame;

import com.hytt.hygamexopensdk.interfoot.HyGameXOpenSaveCoinListener;

/** Adds a signed coin change to the balance and reports the new balance. */
public class HyGameXOpenSaveCoin {

    public HyGameXOpenSaveCoin(String coinChange, final HyGameXOpenSaveCoinListener l) {
        int change;
        try {
            change = Integer.parseInt(coinChange == null ? "" : coinChange.trim());
        } catch (NumberFormatException e) {
            final String msg = "金币数值无效: " + coinChange;
            GameState.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    l.onSaveCoinError(400, msg);
                }
            });
            return;
        }
        final String balance = String.valueOf(GameState.add(change));
        GameState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                l.onSaveCoinSuccess(0, "ok", balance);
            }
        });
    }
}
