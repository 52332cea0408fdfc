package com.dalreno.shouzhang.data.model.db;

import androidx.annotation.Nullable;

import common.util.FileCacheCleaner;
import app.data.DataStore;
import app.media.CompactUuidGenerator;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.database.greenDao.GreenDaoManager;
import com.dalreno.shouzhang.database.greenDao.db.AccountsTableDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.List;

@Entity
public class AccountsTable {

    @Id
    public Long id;

    @NotNull
    public String UUID;
    public String title;
    public Long updateTs;
    @NotNull
    public String groupUUID;

    @Transient
    public boolean isCover;

    @Generated(hash = 934672471)
    public AccountsTable(Long id, @NotNull String UUID, String title, Long updateTs, @NotNull String groupUUID) {
        this.id = id;
        this.UUID = UUID;
        this.title = title;
        this.updateTs = updateTs;
        this.groupUUID = groupUUID;
    }

    @Generated(hash = 1129104688)
    public AccountsTable() {
    }

    public static void deleteAccountsWithGroup(String groupUUID) {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        queryBuilder.where(AccountsTableDao.Properties.GroupUUID.eq(groupUUID));
        List<AccountsTable> accountsTableList = queryBuilder.build().list();
        File accountsDataRoot = InitApp.appContext.getExternalFilesDir("accounts_data");
        File accountsPreviewRoot = InitApp.appContext.getExternalFilesDir("accounts_preview");
        for (AccountsTable accounts : accountsTableList) {
            String accountsUUID = accounts.getUUID();

            File df = new File(accountsDataRoot, accountsUUID);
            FileCacheCleaner.deleteFile(df);

            File pf = new File(accountsPreviewRoot, accountsUUID);
            FileCacheCleaner.deleteFile(pf);
            accounts.delete();
        }
    }

    public static void deleteAllAccountsData() {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        FileCacheCleaner.deleteFile(InitApp.appContext.getExternalFilesDir("accounts_data"));
        FileCacheCleaner.deleteFile(InitApp.appContext.getExternalFilesDir("accounts_preview"));
    }

    public static long queryAccountsCount() {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        return queryBuilder.buildCount().count();
    }

    public static long queryAccountsCountByGroupUUid(String groupUUid) {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        queryBuilder.where(AccountsTableDao.Properties.GroupUUID.eq(groupUUid));
        return queryBuilder.buildCount().count();
    }

    public static AccountsTable queryAccountsLast() {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        queryBuilder.orderDesc(
                AccountsTableDao.Properties.UpdateTs,
                AccountsTableDao.Properties.Id
        ).limit(1);
        List<AccountsTable> list = queryBuilder.list();
        if (list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    public static List<AccountsTable> queryAccountsList() {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        queryBuilder.orderDesc(
                AccountsTableDao.Properties.UpdateTs,
                AccountsTableDao.Properties.Id
        );
        return queryBuilder.list();
    }

    public static List<AccountsTable> queryAccountsWithGroupUUID(String groupUUID) {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        queryBuilder.where(AccountsTableDao.Properties.GroupUUID.eq(groupUUID));
        return queryBuilder.list();
    }

    @Nullable
    public static AccountsTable queryAccountsWithUUID(String UUID) {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        queryBuilder.where(AccountsTableDao.Properties.UUID.eq(UUID)).limit(1);
        List<AccountsTable> qResult = queryBuilder.list();
        if (qResult.isEmpty()) {
            return null;
        }
        return qResult.get(0);
    }

    public static AccountsTable createCoverObject() {
        AccountsTable cover = new AccountsTable();
        cover.isCover = true;
        return cover;
    }

    public void delete() {
        GreenDaoManager.getInstance().getDaoSession().getAccountsTableDao().delete(this);
    }

    public String getGroupUUID() {
        return groupUUID;
    }

    public Long getId() {
        return id;
    }

    public File getPreview() {
        if (isCover) {
            return DataStore.currentCoverFile();
        } else {
            return new File(InitApp.appContext.getExternalFilesDir("accounts_preview"), this.UUID);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getUUID() {
        return UUID;
    }

    public Long getUpdateTs() {
        return updateTs;
    }

    public void preInit() {
        if (UUID == null) {
            UUID = CompactUuidGenerator.generate();
        }
        if (title == null) {
            title = "无题";
        }
        if (updateTs == null) {
            updateTs = System.currentTimeMillis();
        }
    }

    public void reload() {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        queryBuilder.where(AccountsTableDao.Properties.Id.eq(id));
        AccountsTable newTable = (AccountsTable) queryBuilder.build().unique();
        reload(newTable);
    }

    private void reload(AccountsTable newTable) {
        this.id = newTable.id;
        this.UUID = newTable.UUID;
        this.title = newTable.title;
        this.updateTs = newTable.updateTs;
    }

    public void saveAccounts() {
        preInit();
        GreenDaoManager.getInstance().getDaoSession().getAccountsTableDao().insertOrReplace(this);
    }

    public void setGroupUUID(String groupUUID) {
        this.groupUUID = groupUUID;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setUpdateTs(Long updateTs) {
        this.updateTs = updateTs;
    }

    public void updateWithUUID() {
        id = null;
        AccountsTable table = AccountsTable.queryAccountsWithUUID(UUID);
        if (table != null) {
            table.setUpdateTs(updateTs);
            table.setTitle(title);
            table.saveAccounts();
        } else {
            saveAccounts();
        }
    }
}
