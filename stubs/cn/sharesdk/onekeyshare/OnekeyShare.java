/*
 * Stand-in for ShareSDK's one-key share screen: show hands the title, text and url to the system
 * share sheet.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    public String imageUrl;
    public String titleUrl;
    public String text;
    public String title;
    public String url;

    public void disableSSOWhenAuthorize() {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text == null ? url : text + "\n" + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
