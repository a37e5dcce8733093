package com.teldanor.huosu.entry;

import java.util.List;

/**
 * The suggestion server's answer: "s" holds the suggestions.
 */
public class PreSearchModel {
    private List<String> s;

    public List<String> getS() {
        return s;
    }
}
