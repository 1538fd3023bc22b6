/*
 * Binds the views of the activity_private_chat layout to typed final fields, so callers can reach
 * them without their own ID lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind on a root that is already
 * inflated. bind looks up all twenty-six child views. If one is absent it throws a
 * NullPointerException naming the first missing ID; otherwise it passes every view to the private
 * constructor. After that, getRoot returns the CoordinatorLayout root, and the object holds
 * nothing but these references, none of which change after construction.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class ActivityPrivateChatBinding implements ViewBinding {
  /**
   * The layout root is kept private and handed out only through getRoot, which returns the
   * concrete CoordinatorLayout type instead of a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ImageView buttonCamera;

  @NonNull
  public final ImageView buttonEmoji;

  @NonNull
  public final RecyclerView chatmessages;

  @NonNull
  public final AppCompatImageView deleteAudio;

  @NonNull
  public final AppCompatImageView deleteReply;

  /**
   * This type comes from the emoji library rather than the platform. If the view under this ID is
   * not an EmojiconEditText, the assignment in bind throws ClassCastException instead of the
   * missing-view NullPointerException.
   */
  @NonNull
  public final EmojiconEditText editTextMessage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout pageLoading;

  @NonNull
  public final ImageView photoPickerButton;

  @NonNull
  public final TextView recording;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final EmojiconTextView replyMessage;

  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ProgressBar sendingMessage;

  @NonNull
  public final ImageButton stop;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView toolbarText1;

  @NonNull
  public final LinearLayout toolbarTextLay;

  @NonNull
  public final CardView uploadLayout;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final LinearLayout uploadingLayout;

  @NonNull
  public final ImageButton voice;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked that
   * every argument is non-null. The constructor only stores references and performs no checks of
   * its own.
   */
  private ActivityPrivateChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout bottomSheet,
      @NonNull ImageView buttonCamera, @NonNull ImageView buttonEmoji,
      @NonNull RecyclerView chatmessages, @NonNull AppCompatImageView deleteAudio,
      @NonNull AppCompatImageView deleteReply, @NonNull EmojiconEditText editTextMessage,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout pageLoading,
      @NonNull ImageView photoPickerButton, @NonNull TextView recording,
      @NonNull LinearLayout replyLayout, @NonNull EmojiconTextView replyMessage,
      @NonNull LinearLayout rootLinearLayout, @NonNull ImageButton sendButton,
      @NonNull ProgressBar sendingMessage, @NonNull ImageButton stop, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText, @NonNull TextView toolbarText1,
      @NonNull LinearLayout toolbarTextLay, @NonNull CardView uploadLayout,
      @NonNull TextView uploadText, @NonNull LinearLayout uploadingLayout,
      @NonNull ImageButton voice) {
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
    this.sendingMessage = sendingMessage;
    this.stop = stop;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.toolbarText1 = toolbarText1;
    this.toolbarTextLay = toolbarTextLay;
    this.uploadLayout = uploadLayout;
    this.uploadText = uploadText;
    this.uploadingLayout = uploadingLayout;
    this.voice = voice;
  }

  /**
   * Returns the same root view that bind received, already narrowed to CoordinatorLayout by the
   * cast made there.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment. With a null
   * parent, LayoutInflater ignores the root's layout params from the XML, so whoever adds the root
   * must supply its own.
   */
  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent is used only
    // to build layout params for the root, and attaching happens separately below. This way bind
    // always receives the layout's own root; inflating with attachment would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_private_chat, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the root of an inflated activity_private_chat layout and must be a
   * CoordinatorLayout, since the cast in the final return throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityPrivateChatBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the first one missing is reported by its ID.
    int id;
    // Any lookup that comes back null breaks out of this labeled block straight to the error path,
    // with id still holding the ID that failed. Falling off the end of the block is impossible,
    // because the block ends in the return.
    missingId: {
      // id is reassigned before each lookup, so at any break it names exactly the view that was
      // just searched for.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Field names are the layout IDs converted to camel case, so bottom_sheet becomes
      // bottomSheet. Renaming an ID in the layout changes both the R.id constant used here and the
      // field name.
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

      id = R.id.sendingMessage;
      ProgressBar sendingMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendingMessage == null) {
        break missingId;
      }

      id = R.id.stop;
      ImageButton stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbar_text and toolbar_text_1 become the separate fields toolbarText and toolbarText1;
      // the numeric suffix is kept as written.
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

      id = R.id.toolbar_text_lay;
      LinearLayout toolbarTextLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextLay == null) {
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

      id = R.id.uploadingLayout;
      LinearLayout uploadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadingLayout == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageButton voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null, which is what makes the
      // NonNull markings on every field hold.
      return new ActivityPrivateChatBinding((CoordinatorLayout) rootView, appbar, bottomSheet,
          buttonCamera, buttonEmoji, chatmessages, deleteAudio, deleteReply, editTextMessage,
          linearLayout, pageLoading, photoPickerButton, recording, replyLayout, replyMessage,
          rootLinearLayout, sendButton, sendingMessage, stop, toolbar, toolbarText, toolbarText1,
          toolbarTextLay, uploadLayout, uploadText, uploadingLayout, voice);
    }
    // getResourceName turns the numeric ID into its full package:id/name form for the message. For
    // example, if every lookup up to toolbar succeeds but toolbar is absent, the message ends in
    // id/toolbar, and toolbar_text through voice are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
