/*
 * Opens a store or download page for one of five fixed game package ids, with the channel name
 * choosing where. "GP" goes to Google Play through gotoPlayStoreByPID. Each of the three other
 * channels has its own table that maps the same package ids to a page, which opens through an
 * ACTION_VIEW intent handled by whatever app the system picks. Channel names are matched ignoring
 * case, but package ids must match exactly.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class MoreGameUtils {
    /**
     * An unrecognised channel does nothing. On the non-GP branches game must be non-null, because
     * game.equals is called on it.
     */
    public static void downloadGameByPackageID(Activity activity, String game, String channel) {
        if("GP".equalsIgnoreCase(channel)){
            gotoPlayStoreByPID(activity, game);
            return;
        }else if("3839".equalsIgnoreCase(channel)){
            // An empty link means no page is known for this game. For example, channel "3839" with
            // "com.ze.abc" keeps "" and returns at the check below without opening anything.
            String downloadLink = "";
            if(game.equals("com.ze.dm1")){
                downloadLink = "https://m.3839.com/a/96752.htm";
            }else if(game.equals("com.ze.blq")){
                downloadLink = "http://m.3839.com/a/98253.htm";
            }
            else if(game.equals("com.ze.dm2")){
                downloadLink = "http://m.3839.com/a/98997.htm";
            }
            else if(game.equals("com.ze.dmx2")){
                downloadLink = "http://m.3839.com/a/100113.htm";
            }
            else if(game.equals("com.ze.byz")){
                downloadLink = "http://m.3839.com/a/100921.htm";
            }
            if(downloadLink.equalsIgnoreCase("")){
                return;
            }
            // Unlike the Play Store path, these intents add no FLAG_ACTIVITY_NEW_TASK, so they
            // start in the task of the given Activity.
            Uri uri = Uri.parse(downloadLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }else if("taptap".equalsIgnoreCase(channel)){
            // This branch uses the same lookup shape and the same five package ids, with this
            // channel's pages.
            String downloadLink = "";
            if(game.equals("com.ze.dm1")){
                downloadLink = "https://www.taptap.com/app/77058";
            }else if(game.equals("com.ze.blq")){
                downloadLink = "https://www.taptap.com/app/82396";
            }
            else if(game.equals("com.ze.dm2")){
                downloadLink = "https://www.taptap.com/app/130634";
            }
            else if(game.equals("com.ze.dmx2")){
                downloadLink = "https://www.taptap.com/app/135869";
            }
            else if(game.equals("com.ze.byz")){
                downloadLink = "https://www.taptap.com/app/138313";
            }
            if(downloadLink.equalsIgnoreCase("")){
                return;
            }
            Uri uri = Uri.parse(downloadLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }else if("4399".equalsIgnoreCase(channel)){
            // This branch follows the same pattern again: an id with no entry leaves the link
            // empty and returns.
            String downloadLink = "";
            if(game.equals("com.ze.dm1")){
                downloadLink = "http://a.4399.cn/game-id-117886.html";
            }else if(game.equals("com.ze.blq")){
                downloadLink = "http://a.4399.cn/game-id-121500.html";
            }
            else if(game.equals("com.ze.dm2")){
                downloadLink = "http://a.4399.cn/game-id-131816.html";
            }
            else if(game.equals("com.ze.dmx2")){
                downloadLink = "http://a.4399.cn/game-id-122125.html";
            }
            else if(game.equals("com.ze.byz")){
                downloadLink = "http://a.4399.cn/game-id-123303.html";
            }
            if(downloadLink.equalsIgnoreCase("")){
                return;
            }
            Uri uri = Uri.parse(downloadLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }

    public static void gotoPlayStoreByPID(Activity activity, String gameID) {
        try {
            if (TextUtils.isEmpty(gameID)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + gameID);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // The fallback runs outside the try, so an exception here reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + gameID)));
        }
    }

}
