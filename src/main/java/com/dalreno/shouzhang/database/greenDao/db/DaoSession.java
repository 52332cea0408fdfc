/*
 * Creates a greenDAO session that owns the two DAOs for the account group and account tables. The
 * constructor copies each DAO's config from the supplied map, sets up its identity scope with the
 * given type, builds the DAO with a reference back to this session, and registers it under its
 * entity class. clear() empties both identity scopes so later loads are read again from the
 * database and not from cached entities.
 */
package com.dalreno.shouzhang.database.greenDao.db;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountsGroupTableDaoConfig;
    private final DaoConfig accountsTableDaoConfig;

    private final AccountsGroupTableDao accountsGroupTableDao;
    private final AccountsTableDao accountsTableDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        // The config from the map is copied, so this session gets its own identity scope instead
        // of sharing one with other sessions built from the same map.
        accountsGroupTableDaoConfig =
                new DaoConfig(daoConfigMap.get(AccountsGroupTableDao.class));
        accountsGroupTableDaoConfig.initIdentityScope(type);

        accountsTableDaoConfig =
                new DaoConfig(daoConfigMap.get(AccountsTableDao.class));
        accountsTableDaoConfig.initIdentityScope(type);

        // The DAOs are built only after initIdentityScope has run on their configs, so each DAO is
        // created with the scope that was just set up.
        accountsGroupTableDao =
                new AccountsGroupTableDao(accountsGroupTableDaoConfig, this);
        accountsTableDao = new AccountsTableDao(accountsTableDaoConfig, this);

        // Registering by entity class lets the generic AbstractDaoSession methods such as insert
        // or load find the right DAO from an entity object or class.
        registerDao(AccountsGroupTable.class, accountsGroupTableDao);
        registerDao(AccountsTable.class, accountsTableDao);
    }

    public void clear() {
        // getIdentityScope is null when no scope was set up (for example IdentityScopeType.None),
        // so each scope is checked before it is cleared.
        IdentityScope<?, ?> groupScope = accountsGroupTableDaoConfig.getIdentityScope();
        if (groupScope != null) {
            groupScope.clear();
        }
        IdentityScope<?, ?> accountsScope = accountsTableDaoConfig.getIdentityScope();
        if (accountsScope != null) {
            accountsScope.clear();
        }
    }

    public AccountsGroupTableDao getAccountsGroupTableDao() {
        return accountsGroupTableDao;
    }

    public AccountsTableDao getAccountsTableDao() {
        return accountsTableDao;
    }

}
