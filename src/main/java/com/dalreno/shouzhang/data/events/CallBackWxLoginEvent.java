/*
 * Deprecated login event that only forwards its type code to BaseLoginEvent.
 */
package com.dalreno.shouzhang.data.events;

import com.dalreno.shouzhang.data.model.BaseLoginEvent;

@Deprecated
public class CallBackWxLoginEvent extends BaseLoginEvent {
    public CallBackWxLoginEvent(int type) {
        super(type);
    }
}
