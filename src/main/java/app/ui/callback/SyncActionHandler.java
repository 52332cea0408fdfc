/*
 * Base for a UserInfoHandler that keeps a reference to the VipInfoTaskCallback that created it.
 */
package app.ui.callback;

import app.media.UserInfoHandler;

/**
 * The user-info answer that follows a reported payment; the check it starts reads the VIP screen
 * from the owner.
 */
public abstract class SyncActionHandler extends UserInfoHandler {
    public final VipInfoTaskCallback owner;

    public SyncActionHandler(VipInfoTaskCallback owner) {
        this.owner = owner;
    }
}
