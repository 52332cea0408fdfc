package app.ui.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.media.MediaUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;

import java.util.Objects;

public final class PreviewShareTask implements Runnable {
  public final PreviewActivity activity;

  public PreviewShareTask(PreviewActivity activity) {this.activity = activity;}

  @Override
  public final void run() {
    Objects.requireNonNull(activity);
    try {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/*");

      Uri uri;
      // From Android N a file Uri can't be handed to other apps, so a media Uri is looked up for
      // the path. A null result would throw at toString and end in the catch.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        uri = MediaUtils.findMediaUri(activity.self, activity.imageFile.getAbsolutePath());
      } else {
        uri = Uri.fromFile(activity.imageFile);
      }
      b.c.a.b.j.g(3, PreviewActivity.TAG, uri.toString());

      shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
      shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      activity.startActivity(Intent.createChooser(shareIntent, "请选择分享方式"));
    } catch (Exception e) {
      ToastUtils.a("分享失败，请稍后再试");
      b.c.a.b.j.g(6, PreviewActivity.TAG, e);
    }
  }
}
