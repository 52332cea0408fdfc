/*
 * Binds the home page's group cards: an item flagged as the add button shows the add group and an
 * empty book, and every other item shows its title, cover, lock state and a write icon. The write
 * icon is requested with a cache key made from the app version and the night-mode bits. The card's
 * account count is filled in through AccountsCountTask and CountTextTask, which share one
 * AtomicLong handed to an AsyncExecutor. Every item view is forced to fill its parent in both
 * directions when the holder is created.
 */
package app.accounts.list;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.media.AsyncExecutor;

import b.d.a.i;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class HomeAccountsAdapter extends b.f.a.a.a.c_2 {

    public HomeAccountsAdapter() {
        super(R.layout.vp_item_home_accounts, null);
        a(R.id.group_title);//某些元素设置点击
    }

    @Override
    public void b(@NonNull BaseViewHolder helper, Object o) {
        AccountsGroupTable item = (AccountsGroupTable) o;
        RCImageView bookView = (RCImageView) helper.getView(R.id.iv_book);
        ImageView writeIV = (ImageView) helper.getView(R.id.write);
        // Recycled holders may still carry a real book's images, so both image views are cleared
        // before the add-button look is applied.
        if (item.isAddBtn()) {
            writeIV.setImageDrawable(null);
            bookView.setImageDrawable(null);

            // Starting a Glide load into bookView replaces any earlier request still aimed at this
            // recycled view, so a late cover cannot land on the add card.
            Glide.with(d()).asDrawable().load("").into(bookView);
            bookView.setBackground(ContextCompat.getDrawable(d(), R.drawable.shape_book_bg_bottom_empty));
            // setGone(id, true) hides a view; here the add group is shown and the title group is
            // hidden, and the else branch swaps them back.
            helper.setGone(R.id.group_add, false);
            helper.setGone(R.id.group_title, true);
        } else {
            helper.setGone(R.id.group_add, true);
            helper.setGone(R.id.group_title, false);

            bookView.setBackground(ContextCompat.getDrawable(d(), R.drawable.shape_book_bg_bottom));
            // The lock icon is hidden only when the group's type is 0 and shown for any other type
            // value.
            helper.setGone(R.id.iv_lock, item.getType().intValue() == 0);

            i requestManager = b.d.a.b_2.e(d());
            Integer writeRes = R.drawable.new_write;
            b.d.a.h_2 builder = requestManager.c();
            b.d.a.h_2 request = builder.C(writeRes);
            // signature built from the app version and the current night mode
            Context context = builder.A;
            String packageName = context.getPackageName();
            // The version key is cached per package name in a shared map, so the package lookup
            // below happens only when no key is cached yet.
            Key versionKey = b.d.a.r.b_2.a.get(packageName);
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                    packageInfo = null;
                }
                // If the package info cannot be read, a random UUID stands in as the version, so
                // the key still differs from any earlier cached one.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                versionKey = new ObjectKey(version);
                // putIfAbsent keeps whichever key was stored first when two binds race, and the
                // loser adopts that stored key.
                Key previousKey = b.d.a.r.b_2.a.putIfAbsent(packageName, versionKey);
                if (previousKey != null) {
                    versionKey = previousKey;
                }
            }
            // 0x30 is the Configuration night-mode mask, so light and dark themes give different
            // values and thus different keys.
            int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
            b.d.a.r.a_2 signature = new b.d.a.r.a_2(nightMode, versionKey);
            request.a((b.d.a.q.h_2) new b.d.a.q.h_2().n(signature)).B(writeIV);

            helper.setText(R.id.accounts_name, item.getTitle());
            item.getCoverData().showOrigImg(d(), bookView);

            // The counter starts at 0; AccountsCountTask fills it and CountTextTask prints it, and
            // they are given to AsyncExecutor in that order with null as the third argument.
            AtomicLong count = new AtomicLong(0);
            AsyncExecutor executor = new AsyncExecutor(
                    new AccountsCountTask(count, item),
                    new CountTextTask(helper, count),
                    null
            );
            executor.execute();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder c(@NonNull View view) {
        // -1 is MATCH_PARENT, so each card fills the parent in both width and height, replacing
        // the inflated layout params.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        view.setLayoutParams(params);
        return super.c(view);
    }
}
