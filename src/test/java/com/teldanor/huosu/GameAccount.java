/*
 * Test helper that turns the game SDK's callback requests into blocking calls. Each method starts
 * one request, drains the main looper so that answers posted there are delivered, and returns what
 * the success callback stored. An error callback, or an answer that comes later, leaves the slot
 * empty, and null is returned.
 */
package com.teldanor.huosu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hytt.hygamexopensdk.entity.UserInfoBean;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenGetUserInfo;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenReadCoin;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenSaveCoin;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenGetUserInfoListener;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenReadCoinListener;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenSaveCoinListener;

/** Asks the game service for the signed-in user and the balance and changes it, waiting for the answers. */
public class GameAccount {

    public static UserInfoBean user() {
        // A one-element array gives the anonymous listener a slot to write into, since the
        // listener can only capture effectively final locals.
        final UserInfoBean[] user = new UserInfoBean[1];
        new HyGameXOpenGetUserInfo(new HyGameXOpenGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(int code, UserInfoBean userInfoBean) {
                user[0] = userInfoBean;
            }

            @Override
            public void onGetUserInfoError(int error_code, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return user[0];
    }

    public static String balance() {
        final String[] balance = new String[1];
        new HyGameXOpenReadCoin(new HyGameXOpenReadCoinListener() {
            @Override
            public void onReadCoinSuccess(int code, String msg) {
                balance[0] = msg;
            }

            @Override
            public void onReadCoinError(int error_code, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return balance[0];
    }

    /** Returns the new balance. */
    public static String saveCoin(String change) {
        final String[] balance = new String[1];
        // change is the amount added to the balance, passed as a string; the tests pass a computed
        // difference so that the new balance lands on a chosen value.
        new HyGameXOpenSaveCoin(change, new HyGameXOpenSaveCoinListener() {
            @Override
            public void onSaveCoinSuccess(int code, String logMsg, String msg) {
                balance[0] = msg;
            }

            @Override
            public void onSaveCoinError(int error_code, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return balance[0];
    }
}
