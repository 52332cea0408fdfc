/*
 * Event naming a group change as add, delete or update, with update as the default mode.
 */
package com.dalreno.shouzhang.data.events;

public class UpdateAccountsGroupEvent {

    public static final int ADD_GROUP = 0x01;
    public static final int DELETE_GROUP = 0x02;
    public static final int UPDATE_GROUP = 0x03;

    /**
     * Any value other than the three constants, such as 4, makes all three predicates return
     * false.
     */
    public int model = UPDATE_GROUP;

    public UpdateAccountsGroupEvent() {
    }

    public UpdateAccountsGroupEvent(int model) {
        this.model = model;
    }

    public boolean isAdd() {
        return model == ADD_GROUP;
    }

    public boolean isDelete() {
        return model == DELETE_GROUP;
    }

    public boolean isUpdate() {
        return model == UPDATE_GROUP;
    }

    @Override
    public String toString() {
        return "UpdateAccountsGroupEvent{" +
                "model=" + model +
                '}';
    }
}
