/*
 * Carries the ArrayList of AccountsTable type so Gson can read a JSON array into it.
 */
package app.download;

import com.google.gson.reflect.TypeToken;

import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.util.ArrayList;

public class AccountsTypeToken extends TypeToken<ArrayList<AccountsTable>> {
}
