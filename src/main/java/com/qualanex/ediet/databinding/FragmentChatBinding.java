/*
 * Holds typed references to twenty-four views of a chat layout rooted in a CoordinatorLayout. The
 * views include an app bar and toolbar with two text views, message and suggestion lists, a reply
 * area, an upload card, a loading container and input buttons. inflate inflates the layout and
 * hands the root to bind. bind resolves every child in a fixed order and calls the private
 * constructor only when all are found. Otherwise it throws a NullPointerException that names the
 * first ID not found, so callers never see a binding with null fields.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Private, with the typed root exposed through getRoot; the twenty-four public fields below are
   * the child views.
   */
  private final CoordinatorLayout rootView;
  public final AppBarLayout appbar;
  /**
   * Declared as FrameLayout here, while the other chat binding declares bottomSheet as
   * NestedScrollView. Each binding therefore accepts only a layout whose bottom_sheet view matches
   * its own type.
   */
  public final FrameLayout bottomSheet;
  public final ImageView buttonCamera;
  /**
   * Typed as ImageView, so any ImageView subclass under this ID, such as AppCompatImageView, also
   * passes the lookup.
   */
  public final ImageView buttonEmoji;
  public final RecyclerView chatmessages;
  public final AppCompatImageView deleteAudio;
  public final AppCompatImageView deleteReply;
  public final EmojiconEditText editTextMessage;
  public final LinearLayout linearLayout;
  public final LinearLayout pageLoading;
  public final ImageView photoPickerButton;
  public final TextView recording;
  public final LinearLayout replyLayout;
  public final EmojiconTextView replyMessage;
  public final LinearLayout rootLinearLayout;
  public final ImageButton sendButton;
  public final ImageButton stop;
  public final RecyclerView suggestions;
  /**
   * The androidx appcompat Toolbar, not the platform android.widget.Toolbar. A platform Toolbar
   * under this ID would fail the cast in bind.
   */
  public final Toolbar toolbar;
  public final TextView toolbarText;
  public final TextView toolbarText1;
  public final CardView uploadLayout;
  public final TextView uploadText;
  public final ImageButton voice;

  /**
   * Called only from bind once every lookup has succeeded. Argument order must match the field
   * list, because several parameters share a type (LinearLayout, TextView, ImageButton,
   * RecyclerView) and a swap would still compile.
   */
  private FragmentChatBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      FrameLayout bottomSheet, ImageView buttonCamera, ImageView buttonEmoji,
      RecyclerView chatmessages, AppCompatImageView deleteAudio, AppCompatImageView deleteReply,
      EmojiconEditText editTextMessage, LinearLayout linearLayout, LinearLayout pageLoading,
      ImageView photoPickerButton, TextView recording, LinearLayout replyLayout,
      EmojiconTextView replyMessage, LinearLayout rootLinearLayout, ImageButton sendButton,
      ImageButton stop, RecyclerView suggestions, Toolbar toolbar, TextView toolbarText,
      TextView toolbarText1, CardView uploadLayout, TextView uploadText, ImageButton voice) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.buttonCamera = buttonCamera;
    this.buttonEmoji = buttonEmoji;
    this.chatmessages = chatmessages;
    this.deleteAudio = deleteAudio;
    this.deleteReply = deleteReply;
    this.editTextMessage = editTextMessage;
    this.linearLayout = linearLayout;
    this.pageLoading = pageLoading;
    this.photoPickerButton = photoPickerButton;
    this.recording = recording;
    this.replyLayout = replyLayout;
    this.replyMessage = replyMessage;
    this.rootLinearLayout = rootLinearLayout;
    this.sendButton = sendButton;
    this.stop = stop;
    this.suggestions = suggestions;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.toolbarText1 = toolbarText1;
    this.uploadLayout = uploadLayout;
    this.uploadText = uploadText;
    this.voice = voice;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, which suits callers that place the root themselves.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with parent used only for layout parameters. The manual addView
    // below runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so the code after the labeled block can report which view was
    // missing.
    int id;
    missingId: {
      // Lookups run in this order. When several views are missing, only the first in this sequence
      // is reported, e.g. appbar before toolbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Snake-case layout IDs map to camel-case fields: bottom_sheet to bottomSheet, and below,
      // toolbar_text to toolbarText and toolbar_text_1 to toolbarText1.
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

      // The view must be an EmojiconEditText or a subclass; a view of another class under this ID
      // throws ClassCastException instead of returning null.
      id = R.id.editTextMessage;
      EmojiconEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      LinearLayout pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.photoPickerButton;
      ImageView photoPickerButton = ViewBindings.findChildViewById(rootView, id);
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

      // Despite its name, rootLinearLayout is a child searched for inside rootView, not the root
      // itself, which must be a CoordinatorLayout.
      id = R.id.rootLinearLayout;
      LinearLayout rootLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLinearLayout == null) {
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

      // suggestions and chatmessages are both RecyclerViews. Each is matched by its own ID, so
      // their order in the layout does not matter.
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

      id = R.id.toolbar_text_1;
      TextView toolbarText1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText1 == null) {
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

      id = R.id.voice;
      ImageButton voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Every one of the twenty-four lookups succeeded to get here. The root cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentChatBinding((CoordinatorLayout) rootView, appbar, bottomSheet,
          buttonCamera, buttonEmoji, chatmessages, deleteAudio, deleteReply, editTextMessage,
          linearLayout, pageLoading, photoPickerButton, recording, replyLayout, replyMessage,
          rootLinearLayout, sendButton, stop, suggestions, toolbar, toolbarText, toolbarText1,
          uploadLayout, uploadText, voice);
    }
    // Reached only by a break, with id holding the failed ID; getResourceName yields its
    // package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
