/*
 * Starts the system search action with a hot word's name as the query. The intent is tagged with
 * where the search came from and with its stat key.
 */
package com.ralrenix.shoppingguide.util.intent;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

import com.ralrenix.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 打开搜索：用热词作为搜索词
 */
public class SearchIntentUtil {

    public static void startSearch(Context context, String from, String statKey, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, hotWord.getName());
        intent.putExtra("intent_search_from", from);
        intent.putExtra("page_from_stat", statKey);
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no activity handles ACTION_SEARCH, the call does nothing instead of throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
