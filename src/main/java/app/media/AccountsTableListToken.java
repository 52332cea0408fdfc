package app.media;

import b.j.c.w.a_2;

import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.util.ArrayList;

/**
 * Subclassing preserves the generic list type for deserialising account rows.
 */
public class AccountsTableListToken extends a_2<ArrayList<AccountsTable>> {
}
