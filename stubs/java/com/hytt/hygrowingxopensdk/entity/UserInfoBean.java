// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.entity;

/** A stored user; the data is null when the user is unknown. */
public class UserInfoBean {

    private final Data data;

    public UserInfoBean(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /** Id and name of a user. */
    public static class Data {

        private final String id;
        private final String name;

        public Data(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
