/*
 * Picks the chat screen: PrivateChatActivity when the stored "feature_chat_restructure" flag (from
 * the server's "new_chat" switch) is true, otherwise ChatActivity, which is also the default
 * before any fetch.
 */
package com.qualanex.ediet.Utils

import android.content.Context
import android.content.Intent
import com.qualanex.ediet.chat.ChatActivity
import com.qualanex.ediet.zocochat.PrivateChatActivity

object ChatIntentUtils {
    fun getChatIntent(context: Context): Intent{
        if(Tools.getGeneralSharedPref(context).getBoolean("feature_chat_restructure",false)){
            return Intent(context, PrivateChatActivity::class.java)
        }else{
            return Intent(context, ChatActivity::class.java)
        }
    }
}
