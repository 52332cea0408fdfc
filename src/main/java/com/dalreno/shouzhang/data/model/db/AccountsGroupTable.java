package com.dalreno.shouzhang.data.model.db;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.data.DataStore;
import app.media.CompactUuidGenerator;

import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.database.greenDao.GreenDaoManager;
import com.dalreno.shouzhang.database.greenDao.db.AccountsGroupTableDao;
import com.dalreno.shouzhang.database.greenDao.db.AccountsTableDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class AccountsGroupTable implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    public Long id;

    @NotNull
    public Long userId = 0L;

    @NotNull
    public String UUID;
    @NotNull
    public String title;

    @NotNull
    public String coverStr;

    @NotNull
    public Long createTs;

    @Transient
    private transient boolean isAddBtn;

    @Transient
    private transient CoverInfo coverData;

    @Generated(hash = 1941671385)
    public AccountsGroupTable(Long id, @NotNull Long userId, @NotNull String UUID,
            @NotNull String title, @NotNull String coverStr, @NotNull Long createTs,
            Integer type) {
        this.id = id;
        this.userId = userId;
        this.UUID = UUID;
        this.title = title;
        this.coverStr = coverStr;
        this.createTs = createTs;
        this.type = type;
    }

    @Generated(hash = 845401166)
    public AccountsGroupTable() {
    }

    /**
     * type字段 默认是0 公共手帐本 1是隐私手帐本
     */
    @NotNull
    public Integer type;
    public static final int GROUP_TYPE_PUBLIC = 0;
    public static final int GROUP_TYPE_PRIVATE = 1;

    public static Long addGroup(long updateTs, AccountsGroupTable group){
        AccountsGroupTable groupTable = new AccountsGroupTable();
        groupTable.setTitle(group.getTitle());
        groupTable.setType(group.getType());
        groupTable.setCoverStr(group.getCoverStr());
        groupTable.setCreateTs(updateTs);
        groupTable.preInit();
        return GreenDaoManager.getInstance().getDaoSession().getAccountsGroupTableDao().insert(groupTable);
    }

    public static Long delGroup(AccountsGroupTable group){
        Long deleteId = group.getId();
        QueryBuilder<AccountsGroupTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsGroupTable.class);
        queryBuilder.where(AccountsGroupTableDao.Properties.Id.eq(deleteId));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        return deleteId;
    }

    public static AccountsGroupTable initAccountsGroup() {
        AccountsGroupTable accountsGroupTable = new AccountsGroupTable();
        accountsGroupTable.saveAccountsGroup();
        return accountsGroupTable;
    }

    private void initCoverData() {
        if (TextUtils.isEmpty(coverStr)) {
            coverStr = "{\"isLocal\":false,\"isVip\":false,\"remoteData\":{\"preview_url\":\"https://resource-bucket.example/app_resource/shouzhang/cover/resource/preview_b38fea65afe1b9dd4ac1470657fdc6a3.png\",\"preview_md5\":\"b38fea65afe1b9dd4ac1470657fdc6a3\",\"original_url\":\"https://resource-bucket.example/app_resource/shouzhang/cover/resource/original_96e76d48876f94638435f8828e8d4c82.png\",\"original_md5\":\"96e76d48876f94638435f8828e8d4c82\",\"original_size\":750862,\"name\":\"快乐童年\",\"file\":\"kuailetongnian.png\",\"vip\":false,\"vip_only\":false}}";
        }
        coverData = DataStore.getInstance().fromJson(coverStr, CoverInfo.class);
    }

    public static long queryAccountsCount(String groupUUid) {
        QueryBuilder<AccountsTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsTable.class);
        queryBuilder.where(AccountsTableDao.Properties.GroupUUID.eq(groupUUid));
        return queryBuilder.buildCount().count();
    }

    @Nullable
    public static AccountsGroupTable queryAccountsGroupWithUUID(String UUID) {
        QueryBuilder<AccountsGroupTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsGroupTable.class);
        queryBuilder.where(AccountsGroupTableDao.Properties.UUID.eq(UUID)).limit(1);
        List<AccountsGroupTable> qResult = queryBuilder.list();
        if (qResult.isEmpty()) {
            return null;
        }
        return qResult.get(0);
    }

    public static List<AccountsGroupTable> queryAccountsGroupList(List<String> groupUUidList) {
        if ((groupUUidList == null) || (groupUUidList.isEmpty())) {
            return new ArrayList<>();
        }
        QueryBuilder<AccountsGroupTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsGroupTable.class);
        queryBuilder.where(AccountsGroupTableDao.Properties.UUID.in(groupUUidList));
        return queryBuilder.list();
    }

    public static List<AccountsGroupTable> queryAllGroup() {
        return queryAllGroup(false);
    }

    public static List<AccountsGroupTable> queryAllGroup(boolean addAddBtn) {
        QueryBuilder<AccountsGroupTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsGroupTable.class);
        queryBuilder.orderAsc(
                AccountsGroupTableDao.Properties.CreateTs,
                AccountsGroupTableDao.Properties.Id
        );
        List<AccountsGroupTable> rtnList = queryBuilder.list();
        if (addAddBtn) {
            AccountsGroupTable addTable = new AccountsGroupTable();
            addTable.setAddBtn(true);
            rtnList.add(addTable);
        }
        return rtnList;
    }

    public static AccountsGroupTable queryFirstGroup() {
        QueryBuilder<AccountsGroupTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsGroupTable.class);
        queryBuilder.orderAsc(
                AccountsGroupTableDao.Properties.CreateTs,
                AccountsGroupTableDao.Properties.Id
        ).limit(1);
        return queryBuilder.list().get(0);
    }

    public static long queryAllGroupCount() {
        QueryBuilder<AccountsGroupTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsGroupTable.class);
        return queryBuilder.buildCount().count();
    }

    public static void update(AccountsGroupTable group) {
        GreenDaoManager.getInstance().getDaoSession().getAccountsGroupTableDao().update(group);
    }

    public static void deleteAllGroupData() {
        QueryBuilder<AccountsGroupTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsGroupTable.class);
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public CoverInfo getCoverData() {
        if (coverData == null) {
            initCoverData();
        }
        return coverData;
    }

    public String getCoverStr() {
        return coverStr;
    }

    public Long getCreateTs() {
        return createTs;
    }

    public Long getId() {
        return id;
    }

    public boolean isAddBtn() {
        return isAddBtn;
    }

    public String getTitle() {
        return title;
    }

    public String getUUID() {
        return UUID;
    }

    public Long getUserId() {
        return userId;
    }

    public void preInit() {
        if (userId == null) {
            userId = 0L;
        }
        if (UUID == null) {
            UUID = CompactUuidGenerator.generate();
        }
        if (title == null) {
            title = "我的手帐本";
        }
        if (createTs == null) {
            createTs = System.currentTimeMillis();
        }
        if (coverStr == null) {
            coverStr = "{\"isLocal\":false,\"isVip\":false,\"remoteData\":{\"preview_url\":\"https://resource-bucket.example/app_resource/shouzhang/cover/resource/preview_b38fea65afe1b9dd4ac1470657fdc6a3.png\",\"preview_md5\":\"b38fea65afe1b9dd4ac1470657fdc6a3\",\"original_url\":\"https://resource-bucket.example/app_resource/shouzhang/cover/resource/original_96e76d48876f94638435f8828e8d4c82.png\",\"original_md5\":\"96e76d48876f94638435f8828e8d4c82\",\"original_size\":750862,\"name\":\"快乐童年\",\"file\":\"kuailetongnian.png\",\"vip\":false,\"vip_only\":false}}";
            coverData = DataStore.getInstance().fromJson(coverStr, CoverInfo.class);
        }
        if (type == null) {
            type = 0;
        }
    }

    public void reload() {
        QueryBuilder<AccountsGroupTable> queryBuilder = GreenDaoManager.getInstance().getDaoSession().queryBuilder(AccountsGroupTable.class);
        queryBuilder.where(AccountsGroupTableDao.Properties.Id.eq(id));
        AccountsGroupTable newGroup = (AccountsGroupTable) queryBuilder.build().unique();
        reload(newGroup);
    }

    private void reload(AccountsGroupTable newGroup) {
        this.id = newGroup.id;
        this.UUID = newGroup.UUID;
        this.title = newGroup.title;
        this.createTs = newGroup.createTs;
        this.coverStr = newGroup.coverStr;
        this.userId = newGroup.userId;
        this.type = newGroup.type;
        this.coverData = null;
    }

    public void saveAccountsGroup() {
        preInit();
        GreenDaoManager.getInstance().getDaoSession().getAccountsGroupTableDao().insertOrReplace(this);
        this.coverData = null;
    }

    public void saveWithUUID() {
        this.id = null;
        AccountsGroupTable queryGroup = queryAccountsGroupWithUUID(UUID);
        if (queryGroup == null) {
            this.saveAccountsGroup();
        }
    }

    public void setAddBtn(boolean isAddBtn) {
        this.isAddBtn = isAddBtn;
    }

    public void setCoverData(CoverInfo data) {
        this.coverData = data;
        this.coverStr = DataStore.getGson().toJson(coverData);
    }

    public void setCoverStr(String coverStr) {
        this.coverStr = coverStr;
        coverData = null;
    }

    public void setCreateTs(Long createTs) {
        this.createTs = createTs;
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

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void writeToJsonObject(JSONObject json) throws JSONException {
        json.put("uuid", this.UUID);
        json.put("title", this.title);
        json.put("type", this.type);
        json.put("create_ts", this.createTs);
        json.put("cover_str", this.coverStr);
    }
}
