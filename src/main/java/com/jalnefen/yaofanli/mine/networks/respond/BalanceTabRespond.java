/*
 * Read-only bean that pairs a tab key with its display name; it has no setters.
 */
package com.jalnefen.yaofanli.mine.networks.respond;

public class BalanceTabRespond {
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
