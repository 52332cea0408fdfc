/*
 * Result callback that ignores both the success flag and the pay-history response. INSTANCE is a
 * shared, stateless singleton.
 */
package app.ixlaria.usercenter;

import account.callbacks.AppUtils;
import account.callbacks.PayHistoryResponse;

public final class PersonalInfoNoOpListener implements AppUtils.ResultCallback {

    public static final PersonalInfoNoOpListener INSTANCE = new PersonalInfoNoOpListener();

    @Override
    public void onResult(boolean success, PayHistoryResponse response) {
    }
}
