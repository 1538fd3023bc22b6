/*
 * Binds the chat_list_row layout, a LinearLayout that carries both a left and a right set of
 * message views in one row, together with a date view and several LinearLayout containers. Each
 * side has its own background container, text, image, profile picture, time and enclosing
 * RelativeLayout. inflate always ends in bind, which fills all eighteen child fields or throws an
 * exception that names the first id it could not find.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public final class ChatListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child: bind assigns the root view itself here, so base and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout base;

  @NonNull
  public final LinearLayout bookAppointment;

  @NonNull
  public final LinearLayout chatbackgroundLeft;

  @NonNull
  public final LinearLayout chatbackgroundRight;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout extension;

  @NonNull
  public final ImageView imgChatLeft;

  @NonNull
  public final ImageView imgChatRight;

  @NonNull
  public final LinearLayout mealChange;

  /**
   * Typed as EmojiconTextView from the emoji library, so the layout must declare that class for
   * this view. A plain TextView would throw ClassCastException when bind assigns it.
   */
  @NonNull
  public final EmojiconTextView messageLeft;

  @NonNull
  public final EmojiconTextView messageRight;

  /**
   * Typed as CircleImageView, so the layout must declare that class under profileImageLeft, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImageLeft;

  @NonNull
  public final CircleImageView profileImageRight;

  @NonNull
  public final RelativeLayout recievedMessageLayout;

  @NonNull
  public final RelativeLayout sentMessageLayout;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeRight;

  @NonNull
  public final LinearLayout updateProgress;

  private ChatListRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout base,
      @NonNull LinearLayout bookAppointment, @NonNull LinearLayout chatbackgroundLeft,
      @NonNull LinearLayout chatbackgroundRight, @NonNull TextView date,
      @NonNull LinearLayout extension, @NonNull ImageView imgChatLeft,
      @NonNull ImageView imgChatRight, @NonNull LinearLayout mealChange,
      @NonNull EmojiconTextView messageLeft, @NonNull EmojiconTextView messageRight,
      @NonNull CircleImageView profileImageLeft, @NonNull CircleImageView profileImageRight,
      @NonNull RelativeLayout recievedMessageLayout, @NonNull RelativeLayout sentMessageLayout,
      @NonNull TextView timeLeft, @NonNull TextView timeRight,
      @NonNull LinearLayout updateProgress) {
    this.rootView = rootView;
    this.base = base;
    this.bookAppointment = bookAppointment;
    this.chatbackgroundLeft = chatbackgroundLeft;
    this.chatbackgroundRight = chatbackgroundRight;
    this.date = date;
    this.extension = extension;
    this.imgChatLeft = imgChatLeft;
    this.imgChatRight = imgChatRight;
    this.mealChange = mealChange;
    this.messageLeft = messageLeft;
    this.messageRight = messageRight;
    this.profileImageLeft = profileImageLeft;
    this.profileImageRight = profileImageRight;
    this.recievedMessageLayout = recievedMessageLayout;
    this.sentMessageLayout = sentMessageLayout;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters, and
    // the view is added by hand when attachToParent is true. parent must then be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.chat_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id tracks the current lookup, so after a break it names the missing view. Example: base is
    // taken before any lookup and never breaks the block, so if bookAppointment is absent, id is
    // R.id.bookAppointment when the exception is built.
    missingId: {
      // The root is cast directly instead of being searched among the children. A root other than
      // a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout base = (LinearLayout) rootView;

      id = R.id.bookAppointment;
      LinearLayout bookAppointment = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointment == null) {
        break missingId;
      }

      id = R.id.chatbackgroundLeft;
      LinearLayout chatbackgroundLeft = ViewBindings.findChildViewById(rootView, id);
      if (chatbackgroundLeft == null) {
        break missingId;
      }

      id = R.id.chatbackgroundRight;
      LinearLayout chatbackgroundRight = ViewBindings.findChildViewById(rootView, id);
      if (chatbackgroundRight == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.extension;
      LinearLayout extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      // Several ids are snake_case while the fields are camelCase, e.g. img_chat_left binds to
      // imgChatLeft. Renaming an id in the layout changes the R.id name used here.
      id = R.id.img_chat_left;
      ImageView imgChatLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgChatLeft == null) {
        break missingId;
      }

      id = R.id.img_chat_right;
      ImageView imgChatRight = ViewBindings.findChildViewById(rootView, id);
      if (imgChatRight == null) {
        break missingId;
      }

      id = R.id.mealChange;
      LinearLayout mealChange = ViewBindings.findChildViewById(rootView, id);
      if (mealChange == null) {
        break missingId;
      }

      id = R.id.message_left;
      EmojiconTextView messageLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageLeft == null) {
        break missingId;
      }

      id = R.id.message_right;
      EmojiconTextView messageRight = ViewBindings.findChildViewById(rootView, id);
      if (messageRight == null) {
        break missingId;
      }

      // profileImageLeft and profileImageRight keep camelCase ids, unlike message_left and
      // message_right, so both naming styles occur in one layout and each R.id name must match the
      // layout exactly.
      id = R.id.profileImageLeft;
      CircleImageView profileImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLeft == null) {
        break missingId;
      }

      id = R.id.profileImageRight;
      CircleImageView profileImageRight = ViewBindings.findChildViewById(rootView, id);
      if (profileImageRight == null) {
        break missingId;
      }

      // The id and the field both keep the recieved spelling; changing it in the layout changes
      // the R.id name this line needs.
      id = R.id.recieved_message_layout;
      RelativeLayout recievedMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (recievedMessageLayout == null) {
        break missingId;
      }

      id = R.id.sent_message_layout;
      RelativeLayout sentMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentMessageLayout == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.timeRight;
      TextView timeRight = ViewBindings.findChildViewById(rootView, id);
      if (timeRight == null) {
        break missingId;
      }

      id = R.id.updateProgress;
      LinearLayout updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. rootView is passed twice, once as the
      // root and once as base.
      return new ChatListRowBinding((LinearLayout) rootView, base, bookAppointment,
          chatbackgroundLeft, chatbackgroundRight, date, extension, imgChatLeft, imgChatRight,
          mealChange, messageLeft, messageRight, profileImageLeft, profileImageRight,
          recievedMessageLayout, sentMessageLayout, timeLeft, timeRight, updateProgress);
    }
    // The resource name of whichever id broke the block goes into the message, so the layout's
    // missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
