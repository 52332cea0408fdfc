package app.media;

import b.j.c.w.a_2;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import java.util.ArrayList;

/**
 * Subclassing preserves the generic list type for deserialising group rows.
 */
public class AccountsGroupListToken extends a_2<ArrayList<AccountsGroupTable>> {
}
