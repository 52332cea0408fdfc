/*
 * Deprecated event carrying a UserInfoRT that is set once through the constructor and read back
 * through its getter.
 */
package com.dalreno.shouzhang.data.events;

import com.dalreno.shouzhang.data.model.UserInfoRT;

@Deprecated
public class UpdateUserInfoEvent {
    private UserInfoRT userInfoRT;

    public UpdateUserInfoEvent(UserInfoRT userInfoRT) {

        this.userInfoRT = userInfoRT;
    }

    public UserInfoRT getUserInfoRT() {
        return userInfoRT;
    }
}
