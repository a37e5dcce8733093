// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.hygrowingxopengrowing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Users and reported tasks, and the handler callbacks are posted to. */
final class GrowingState {

    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static final Map<String, String> USERS = new HashMap<String, String>();
    private static final Map<String, List<String>> TASKS = new HashMap<String, List<String>>();

    static synchronized void putUser(String id, String name) {
        USERS.put(id, name);
    }

    static synchronized boolean hasUser(String id) {
        return USERS.containsKey(id);
    }

    static synchronized String userName(String id) {
        return USERS.get(id);
    }

    static synchronized void addTask(String openId, String taskId) {
        List<String> list = TASKS.get(openId);
        if (list == null) {
            list = new ArrayList<String>();
            TASKS.put(openId, list);
        }
        list.add(taskId);
    }

    /** Returns a copy of the task ids of an open id, in report order. */
    static synchronized List<String> tasks(String openId) {
        List<String> list = TASKS.get(openId);
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }
}
