/*
 * Gson type token that captures ArrayList<AccountsTable>, so RestoreCallback can parse accounts
 * JSON into a typed list.
 */
package app.media;

import com.google.gson.reflect.TypeToken;

import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.util.ArrayList;

public class AccountsTableListToken extends TypeToken<ArrayList<AccountsTable>> {
}
