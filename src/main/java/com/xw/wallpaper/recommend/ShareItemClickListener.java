package com.xw.wallpaper.recommend;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.xw.util.ResourceHelper;

/**
 * Shares the screenshot with the row's app: WeChat, Weibo, or any app from the system chooser
 * ("others"). The text is the description and the share URL. The chooser dialog then closes.
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareDialogFragment fragment;
    final FragmentActivity activity;

    ShareItemClickListener(ShareDialogFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are WeChat, Weibo, others; the first two only where their flags are set.
        String target = null;
        if (fragment.hasWeChat && position-- == 0) {
            target = "com.tencent.mm";
        } else if (fragment.hasWeibo && position == 0) {
            target = "com.sina.weibo";
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, fragment.description + " " + fragment.shareUrl);
        if (fragment.imageUri != null) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, fragment.imageUri);
        } else {
            intent.setType("text/plain");
        }
        if (target != null) {
            intent.setPackage(target);
        } else {
            intent = Intent.createChooser(intent,
                    activity.getString(ResourceHelper.getInstance(activity).getStringId("share_title")));
        }
        activity.startActivity(intent);
        fragment.dismiss();
    }
}
