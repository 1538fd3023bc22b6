/*
 * Gives typed access to the group chat screen layout: a CoordinatorLayout root and nineteen
 * required children. These cover the app bar and toolbar, the message and suggestions lists, a
 * reply strip with its text and delete button, the message input with its emoji, camera, photo
 * picker and send controls, an upload card and a no-data view. The input and reply text use
 * EmojiconEditText and EmojiconTextView from the emoji library, so the layout must declare those
 * classes or subclasses for the casts in bind to succeed. Callers get an instance only from bind,
 * reached directly or through either inflate method, and only when every view was found.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public final class ActivityGroupChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as FrameLayout here, unlike the NestedScrollView under the same bottom_sheet id in the
   * generic feed binding; each binding follows the type in its own layout.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ImageView buttonCamera;

  @NonNull
  public final ImageView buttonEmoji;

  @NonNull
  public final RecyclerView chatmessages;

  /**
   * Typed as AppCompatImageView rather than plain ImageView, so the layout must declare this view
   * as that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView deleteReply;

  @NonNull
  public final EmojiconEditText editTextMessage;

  /**
   * layoutRoot is a child LinearLayout found by id. It is not the root of this binding, which is
   * the CoordinatorLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final ImageView photoPickerButton;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final EmojiconTextView replyMessage;

  @NonNull
  public final ImageButton sendButton;

  /**
   * A second RecyclerView, separate from chatmessages. Both are required, so callers can set up
   * each one without null checks.
   */
  @NonNull
  public final RecyclerView suggestions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final CardView uploadLayout;

  @NonNull
  public final TextView uploadText;

  /**
   * Private; bind passes the nineteen children in the same order as the fields, after checking
   * each one against null.
   */
  private ActivityGroupChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout bottomSheet,
      @NonNull ImageView buttonCamera, @NonNull ImageView buttonEmoji,
      @NonNull RecyclerView chatmessages, @NonNull AppCompatImageView deleteReply,
      @NonNull EmojiconEditText editTextMessage, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout noData,
      @NonNull ImageView photoPickerButton, @NonNull LinearLayout replyLayout,
      @NonNull EmojiconTextView replyMessage, @NonNull ImageButton sendButton,
      @NonNull RecyclerView suggestions, @NonNull Toolbar toolbar, @NonNull TextView toolbarText,
      @NonNull CardView uploadLayout, @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.buttonCamera = buttonCamera;
    this.buttonEmoji = buttonEmoji;
    this.chatmessages = chatmessages;
    this.deleteReply = deleteReply;
    this.editTextMessage = editTextMessage;
    this.layoutRoot = layoutRoot;
    this.linearLayout = linearLayout;
    this.noData = noData;
    this.photoPickerButton = photoPickerButton;
    this.replyLayout = replyLayout;
    this.replyMessage = replyMessage;
    this.sendButton = sendButton;
    this.suggestions = suggestions;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.uploadLayout = uploadLayout;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if asked for, happens on the next
    // line so that bind receives the chat root and not the parent.
    View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The nineteen lookups run in sequence, and the first null one breaks out with its id stored.
    // For example, if appbar, bottom_sheet and buttonCamera are found but buttonEmoji is not, the
    // message names buttonEmoji and the later ids are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.buttonCamera;
      ImageView buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.buttonEmoji;
      ImageView buttonEmoji = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmoji == null) {
        break missingId;
      }

      id = R.id.chatmessages;
      RecyclerView chatmessages = ViewBindings.findChildViewById(rootView, id);
      if (chatmessages == null) {
        break missingId;
      }

      id = R.id.deleteReply;
      AppCompatImageView deleteReply = ViewBindings.findChildViewById(rootView, id);
      if (deleteReply == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      // findChildViewById is generic, so its result is cast to EmojiconEditText at this
      // assignment. A view of another class under this id throws ClassCastException rather than
      // being reported as missing.
      EmojiconEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.photoPickerButton;
      ImageView photoPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerButton == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.replyMessage;
      EmojiconTextView replyMessage = ViewBindings.findChildViewById(rootView, id);
      if (replyMessage == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.suggestions;
      RecyclerView suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.uploadLayout;
      CardView uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.uploadText;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view, which is what lets each field be
      // marked NonNull.
      return new ActivityGroupChatBinding((CoordinatorLayout) rootView, appbar, bottomSheet,
          buttonCamera, buttonEmoji, chatmessages, deleteReply, editTextMessage, layoutRoot,
          linearLayout, noData, photoPickerButton, replyLayout, replyMessage, sendButton,
          suggestions, toolbar, toolbarText, uploadLayout, uploadText);
    }
    // Runs only after a break. id holds the lookup that failed, and its resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
