/*
 * Gson type token that captures ArrayList<AccountsGroupTable>, so fromJson can build lists with
 * that element type.
 */
package app.media;

import com.google.gson.reflect.TypeToken;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import java.util.ArrayList;

public class AccountsGroupListToken extends TypeToken<ArrayList<AccountsGroupTable>> {
}
