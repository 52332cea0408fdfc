/*
 * Deprecated login event whose whole state is the type code held by BaseLoginEvent.
 */
package com.dalreno.shouzhang.data.events;

import com.dalreno.shouzhang.data.model.BaseLoginEvent;

@Deprecated
public class WxSdkLoginEvent extends BaseLoginEvent {
    public WxSdkLoginEvent(int type) {
        super(type);
    }
}
