/*
 * Deprecated login event that adds nothing to BaseLoginEvent beyond its own type.
 */
package com.dalreno.shouzhang.data.events;

import com.dalreno.shouzhang.data.model.BaseLoginEvent;

@Deprecated
public class CallBackDialogLoginEvent extends BaseLoginEvent {
    public CallBackDialogLoginEvent(int type) {
        super(type);
    }
}
