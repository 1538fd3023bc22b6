/*
 * Holds typed references to fourteen views of a chat layout whose root is a CoordinatorLayout.
 * These include a message list, an emoji-capable input and reply text, and image buttons. Both
 * inflate overloads inflate the layout and pass its root to bind. bind searches for each child in
 * declaration order and either constructs the binding or throws, naming the first ID it could not
 * find. Instances come only from bind, because the constructor is private.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public final class FragmentChat2Binding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout. This is the view a fragment hands back as its
   * content.
   */
  private final CoordinatorLayout rootView;
  public final NestedScrollView bottomSheet;
  public final AppCompatImageView buttonEmoji;
  public final RecyclerView chatmessages;
  public final AppCompatImageView deleteAudio;
  public final AppCompatImageView deleteReply;
  public final EmojiconEditText editTextMessage;
  public final LinearLayout linearLayout;
  public final AppCompatImageView photoPickerButton;
  public final TextView recording;
  public final LinearLayout replyLayout;
  public final EmojiconTextView replyMessage;
  public final ImageButton sendButton;
  public final ImageButton stop;
  public final ImageButton voice;

  /**
   * Stores references only; all checking happens in bind before this runs, so no argument is null
   * here.
   */
  private FragmentChat2Binding(CoordinatorLayout rootView, NestedScrollView bottomSheet,
      AppCompatImageView buttonEmoji, RecyclerView chatmessages, AppCompatImageView deleteAudio,
      AppCompatImageView deleteReply, EmojiconEditText editTextMessage, LinearLayout linearLayout,
      AppCompatImageView photoPickerButton, TextView recording, LinearLayout replyLayout,
      EmojiconTextView replyMessage, ImageButton sendButton, ImageButton stop, ImageButton voice) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonEmoji = buttonEmoji;
    this.chatmessages = chatmessages;
    this.deleteAudio = deleteAudio;
    this.deleteReply = deleteReply;
    this.editTextMessage = editTextMessage;
    this.linearLayout = linearLayout;
    this.photoPickerButton = photoPickerButton;
    this.recording = recording;
    this.replyLayout = replyLayout;
    this.replyMessage = replyMessage;
    this.sendButton = sendButton;
    this.stop = stop;
    this.voice = voice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The caller must add getRoot() to a container
   * itself if it needs one.
   */
  @NonNull
  public static FragmentChat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChat2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true. Attaching happens through addView
    // afterwards, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_chat2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChat2Binding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it identifies exactly which required view was
    // absent.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      // The layout ID bottom_sheet maps to the field bottomSheet. The lookup also requires that
      // view to be a NestedScrollView or subclass, or the cast throws ClassCastException.
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.buttonEmoji;
      AppCompatImageView buttonEmoji = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmoji == null) {
        break missingId;
      }

      id = R.id.chatmessages;
      RecyclerView chatmessages = ViewBindings.findChildViewById(rootView, id);
      if (chatmessages == null) {
        break missingId;
      }

      id = R.id.deleteAudio;
      AppCompatImageView deleteAudio = ViewBindings.findChildViewById(rootView, id);
      if (deleteAudio == null) {
        break missingId;
      }

      id = R.id.deleteReply;
      AppCompatImageView deleteReply = ViewBindings.findChildViewById(rootView, id);
      if (deleteReply == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      // The found view must be an EmojiconEditText or a subclass. A plain EditText under this ID
      // would fail the cast, not return null.
      EmojiconEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.photoPickerButton;
      AppCompatImageView photoPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerButton == null) {
        break missingId;
      }

      id = R.id.recording;
      TextView recording = ViewBindings.findChildViewById(rootView, id);
      if (recording == null) {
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

      id = R.id.stop;
      ImageButton stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageButton voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root must be a CoordinatorLayout, or
      // this cast throws.
      return new FragmentChat2Binding((CoordinatorLayout) rootView, bottomSheet, buttonEmoji,
          chatmessages, deleteAudio, deleteReply, editTextMessage, linearLayout, photoPickerButton,
          recording, replyLayout, replyMessage, sendButton, stop, voice);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the exception text
    // names the missing view, e.g. package:id/voice if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
