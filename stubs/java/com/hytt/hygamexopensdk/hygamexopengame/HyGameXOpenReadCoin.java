// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.hygamexopengame;

import com.hytt.hygamexopensdk.interfoot.HyGameXOpenReadCoinListener;

/** Reports the coin balance. */
public class HyGameXOpenReadCoin {

    public HyGameXOpenReadCoin(final HyGameXOpenReadCoinListener l) {
        final String balance = String.valueOf(GameState.balance());
        GameState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                l.onReadCoinSuccess(0, balance);
            }
        });
    }
}
