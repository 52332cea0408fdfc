/*
 * Base for a UserInfoHandler that keeps a reference to the VipInfoLoadRunnable that created it.
 */
package app.ui.callback;

import app.media.UserInfoHandler;

/**
 * The user-info answer of a repeated membership query; the check it starts reads the VIP screen
 * from the owner.
 */
public abstract class VipActionHandler extends UserInfoHandler {
    public final VipInfoLoadRunnable owner;

    public VipActionHandler(VipInfoLoadRunnable owner) {
        this.owner = owner;
    }
}
