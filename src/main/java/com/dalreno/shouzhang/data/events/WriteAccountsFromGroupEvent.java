/*
 * Event carrying the identifier of a group, which the setter can replace after construction.
 */
package com.dalreno.shouzhang.data.events;

public class WriteAccountsFromGroupEvent {
    private String groupIdentify;

    public WriteAccountsFromGroupEvent(String groupIdentify) {
        this.groupIdentify = groupIdentify;
    }

    public String getGroupIdentify() {
        return groupIdentify;
    }

    public void setGroupIdentify(String groupIdentify) {
        this.groupIdentify = groupIdentify;
    }
}
