/*
 * Abstract handler that subclasses implement to act on a UserInfoRT.
 */
package app.media;

import com.dalreno.shouzhang.data.model.UserInfoRT;

public abstract class UserInfoHandler {

    public abstract void handle(UserInfoRT userInfoRT);
}
