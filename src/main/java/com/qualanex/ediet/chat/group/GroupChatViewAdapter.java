/*
 * Displays a group chat as rows of three kinds: a date banner, a message sent by the current user,
 * or a message from another member. getItemViewType picks the kind for each position by comparing
 * the message sender with the "userId" stored in general shared preferences. RecyclerView passes
 * that kind to onCreateViewHolder to inflate a layout, and onBindViewHolder works the kind out
 * again to cast and fill the holder. Each message row shows text, an image or a PDF/video
 * attachment, chosen by image URL and file flag. Taps open an image viewer, download and open a
 * file, or hand the row position to the reply listener, which like the participants object is
 * supplied later by setters.
 */
package com.qualanex.ediet.chat.group;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.ImageStoreUtils;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.chat.ChatMessageModel;
import com.qualanex.ediet.blogs.ViewImageActivity;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * This is a basic RecyclerView Adapter class
 */
public class GroupChatViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied: whoever changes this list must also call the adapter's notify
     * methods so RecyclerView sees the new item count and types.
     */
    private ArrayList<ChatMessageModel> list;
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; any code other than
     * typeSent or typeReceived inflates the banner layout.
     */
    private static int typeSent =1;
    private static int typeReceived =2;
    private static int typeDateBanner =3;
    private Context mCtx;
    /**
     * Optional listener for taps on a quoted reply; it may be null, and it is read at tap time, so
     * one set after binding still takes effect.
     */
    private OnClickListener onReplyClicked;
    /**
     * Maps sender ids to display names for received rows; while it is null the sender label is
     * hidden.
     */
    private JSONObject participants;

    /**
     * Does not rebind existing rows; the new listener is picked up on the next reply tap because
     * the click handlers read the field then.
     */
    public void setOnReplyClicked(OnClickListener onReplyClicked) {
        this.onReplyClicked = onReplyClicked;
    }

    /**
     * Only rows bound after this call show names, so a caller normally refreshes the adapter
     * afterwards.
     */
    public void setParticipants(JSONObject participants) {
        this.participants = participants;
    }

    /**
     * mCtx is used to read the stored user id, to start activities and to show toasts and dialogs.
     */
    public GroupChatViewAdapter(ArrayList<ChatMessageModel> list, Context mCtx) {
        this.list = list;
        this.mCtx=mCtx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so layout params resolve.
        if (viewType==typeSent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sent_chat_item, parent, false);
        return new SentViewHolder(view);
        }
        if(viewType==typeReceived){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.received_chat_item, parent, false);
            return new ReceivedViewHolder(view);
        }
        // Fallback for typeDateBanner and any unknown code.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_chat_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A null sender marks a date banner; it is tested first because calling equalsIgnoreCase
        // on a null sender would throw.
        if(list.get(position).getSender()==null)
        {
            return typeDateBanner;
        }
        else if(list.get(position).getSender().equalsIgnoreCase(Tools.getGeneralSharedPref(mCtx).getString("userId", "-1")))
        {
            // Case-insensitive match against the stored user id; if no id is stored the default
            // "-1" is used, so only a sender of "-1" would count as sent.
            return typeSent;
        }
        else{
            return typeReceived;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous click listeners below can capture this row's model.
        final ChatMessageModel model=list.get(position);
        // Banner rows only set text when a timestamp exists; with a null timestamp the recycled
        // holder keeps its previous date text.
        if(getItemViewType(position)==typeDateBanner){
            BannerViewHolder bannerHolder=(BannerViewHolder)holder;
            if(model.getTimestamp()!=null) {
                bannerHolder.date.setText(Tools.getLocalTimeBanner(model.getTimestamp()));
            }
        }
        else if(getItemViewType(position)==typeSent){
            final SentViewHolder myholder=(SentViewHolder) holder;
            String localDate= Tools.getLocalDateTimeAMPM(model.getTimestamp());
            myholder.time.setText(localDate );
            // Reset first because holders are recycled; a holder that last showed a reply must not
            // carry it over to this row.
            myholder.replyLayout.setVisibility(View.GONE);
            // A null image URL means a plain text message, whatever the file flag says.
            if(model.getImageurl()==null) {
                // This exact marker text, in any letter case, is replaced by a fixed label instead
                // of being shown.
                if(model.getMessage().equalsIgnoreCase("%%BOOKAPPOINTMENT%%")){
                    myholder.message.setText("Appointment request sent");
                }
                else {
                    myholder.message.setText(model.getMessage());
                }
                //Text
                myholder.image.setVisibility(View.GONE);
                myholder.attachmentLayout.setVisibility(View.GONE);
                myholder.message.setVisibility(View.VISIBLE);
                // The reply preview appears only for a non-null reply key that is not blank after
                // trimming; a key of "  " hides it like null does.
                if(model.getReplyKey()!=null){
                    if(!model.getReplyKey().trim().isEmpty()){
                        myholder.replyLayout.setVisibility(View.VISIBLE);
                        myholder.replyMessage.setText(model.getReplyMessage());
                        myholder.replyLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(onReplyClicked!=null){
                                    // getAdapterPosition is read at tap time rather than using the
                                    // bound position, because rows may have moved since binding.
                                    onReplyClicked.onClick(myholder.getAdapterPosition());
                                }
                            }
                        });
                    }
                    else{
                        myholder.replyLayout.setVisibility(View.GONE);
                    }
                }
                else{
                    myholder.replyLayout.setVisibility(View.GONE);
                }
            }
            else if(model.getFileflag().equalsIgnoreCase("1")){
                //image
                myholder.image.setVisibility(View.VISIBLE);
                // File flag "1" shows the image in place of the text and attachment card.
                myholder.message.setVisibility(View.GONE);
                myholder.attachmentLayout.setVisibility(View.GONE);
                Tools.loadSquareImage(model.getImageurl(),myholder.image);
                myholder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full-screen viewer with the URL and an empty label;
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mCtx is not an
                        // Activity.
                        Intent i = new Intent(mCtx, ViewImageActivity.class);
                        i.putExtra("url", model.getImageurl());
                        i.putExtra("label", "");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(i);
                    }
                });
            }
            else if(model.getFileflag().equalsIgnoreCase("2") || model.getFileflag().equals("3")){
                // Flags "2" and "3" share the attachment card; which file type to fetch is decided
                // again inside the click handler from the same model.
                myholder.image.setVisibility(View.GONE);
                myholder.message.setVisibility(View.GONE);
                myholder.attachmentLayout.setVisibility(View.VISIBLE);
                myholder.attachmentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag "2" is downloaded as a PDF and "3" as an mp4 video; both branches
                        // pass the same ImageStoreUtils arguments apart from extension, MIME type,
                        // callback and store link.
                        if(model.getFileflag().equals("2")){
                            // Dashes are stripped from the message key before it is passed as the
                            // key argument, so "a-b-c" becomes "abc".
                            String key = model.getKey().replaceAll("-", "");
                            ImageStoreUtils storeUtils = new ImageStoreUtils();
                            storeUtils.downloadFileFromFirebase(model.getImageurl(), mCtx, key,
                                    "pdf", "application/pdf", new ImageStoreUtils.OnFileReadyCallBack() {
                                        @Override
                                        public void onFileReady(Uri uri, String whereTo) {
                                            // Only a null URI is acted on here, with an error
                                            // toast; a non-null URI causes no further step in this
                                            // callback.
                                            if(uri==null)
                                            {
                                                Tools.initCustomToast(mCtx, "There is some problem getting this pdf");
                                            }
                                        }
                                    }, "https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer");
                        }
                        else{
                            // The video branch shows a "Downloading..." dialog before starting the
                            // download; the PDF branch shows none.
                            Tools.getDialog("Downloading...",mCtx);
                            String key = model.getKey().replaceAll("-", "");
                            ImageStoreUtils storeUtils = new ImageStoreUtils();
                            storeUtils.downloadFileFromFirebase(model.getImageurl(), mCtx, key,
                                    "mp4", "video/*", new ImageStoreUtils.OnFileReadyCallBack() {
                                        @Override
                                        public void onFileReady(Uri uri, String whereTo) {
                                            if(uri!=null){
                                                Log.d("Path",whereTo);
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setDataAndType(uri, "video/*");
                                                // Read and write grants let whichever player app
                                                // opens the URI access the downloaded file.
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                Intent j = Intent.createChooser(intent, "Play Video");
                                                try {
                                                    mCtx.startActivity(intent);
                                                } catch (ActivityNotFoundException e) {
                                                    Tools.initCustomToast(mCtx,"No App to open this video, Install video player");
                                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                                                    goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.photos"));
                                                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    mCtx.startActivity(goToMarket);
                                                }
                                            }
                                            else
                                            {
                                                Tools.initCustomToast(mCtx, "There is some problem getting this video");
                                            }
                                        }
                                    }, "https://play.google.com/store/apps/details?id=com.google.android.apps.photos");
                        }

                    }
                });
                // Icon and caption are set at bind time, apart from the click handler: a PDF gets
                // a fixed caption.
                if(model.getFileflag().equals("2")){
                    myholder.attachmentImage.setImageResource(R.drawable.ic_pdf);
                    myholder.text_attachment.setText("Sent An Attachment");

                }
                else{
                    myholder.attachmentImage.setImageResource(R.drawable.ic_video);
                    // A video uses the message text as its caption; a null or empty message falls
                    // back to "Sent A Video".
                    if(model.getMessage()!=null){
                        if (!model.getMessage().isEmpty()) {
                            myholder.text_attachment.setText(model.getMessage());
                        } else {
                            myholder.text_attachment.setText("Sent A Video");
                        }
                    }
                    else{
                        myholder.text_attachment.setText("Sent A Video");
                    }

                }
            }
        }
        else{
            // Received rows mirror the sent branch, but also hide the appointment view, skip the
            // booking marker and show the sender's name.
            final ReceivedViewHolder myholder=(ReceivedViewHolder) holder;
            String localDate= Tools.getLocalDateTimeAMPM(model.getTimestamp());
            // Always hidden here, so no received row shows the appointment view.
            myholder.appointmentView.setVisibility(View.GONE);
            myholder.time.setText(localDate);
            myholder.replyLayout.setVisibility(View.GONE);
            // As on the sent side, a null image URL selects the text layout.
            if(model.getImageurl()==null) {
                //Text
                myholder.image.setVisibility(View.GONE);
                myholder.attachmentLayout.setVisibility(View.GONE);
                // A null message skips setting the text and the reply preview; the reply layout
                // stays hidden by the reset above.
                if(model.getMessage() != null){
                    myholder.message.setVisibility(View.VISIBLE);
                    myholder.message.setText(model.getMessage());
                    if(model.getReplyKey()!=null){
                        if(!model.getReplyKey().trim().isEmpty()){
                            myholder.replyLayout.setVisibility(View.VISIBLE);
                            myholder.replyMessage.setText(model.getReplyMessage());

                            myholder.replyLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(onReplyClicked!=null){
                                        onReplyClicked.onClick(myholder.getAdapterPosition());
                                    }
                                }
                            });
                        }
                        else{
                            myholder.replyLayout.setVisibility(View.GONE);
                        }
                    }
                    else{
                        myholder.replyLayout.setVisibility(View.GONE);
                    }
                }

            }
            else if(model.getFileflag().equalsIgnoreCase("1")){
                //image
                myholder.image.setVisibility(View.VISIBLE);
                // File flag "1" on a received row behaves the same as on a sent row.
                myholder.message.setVisibility(View.GONE);
                myholder.attachmentLayout.setVisibility(View.GONE);
                Tools.loadSquareImage(model.getImageurl(),myholder.image);
                myholder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mCtx, ViewImageActivity.class);
                        i.putExtra("url", model.getImageurl());
                        i.putExtra("label", "");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(i);
                    }
                });
            }
            else if(model.getFileflag().equalsIgnoreCase("2") || model.getFileflag().equals("3")){
                // Same attachment card handling as the sent branch, with the same flag "2" versus
                // "3" choice at tap time.
                myholder.image.setVisibility(View.GONE);
                myholder.message.setVisibility(View.GONE);
                myholder.attachmentLayout.setVisibility(View.VISIBLE);
                myholder.attachmentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(model.getFileflag().equals("2")){
                            // Same dash removal as the sent branch, so both sides pass the same
                            // key for the same message.
                            String key = model.getKey().replaceAll("-", "");
                            ImageStoreUtils storeUtils = new ImageStoreUtils();
                            storeUtils.downloadFileFromFirebase(model.getImageurl(), mCtx, key,
                                    "pdf", "application/pdf", new ImageStoreUtils.OnFileReadyCallBack() {
                                        @Override
                                        public void onFileReady(Uri uri, String whereTo) {
                                            if(uri==null)
                                            {
                                                Tools.initCustomToast(mCtx, "There is some problem getting this pdf");
                                            }
                                        }
                                    }, "https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer");
                        }
                        else{
                            // The dialog comes before the download request, as on the sent side.
                            Tools.getDialog("Downloading...",mCtx);
                            String key = model.getKey().replaceAll("-", "");
                            ImageStoreUtils storeUtils = new ImageStoreUtils();
                            storeUtils.downloadFileFromFirebase(model.getImageurl(), mCtx, key,
                                    "mp4", "video/*", new ImageStoreUtils.OnFileReadyCallBack() {
                                        @Override
                                        public void onFileReady(Uri uri, String whereTo) {
                                            if(uri!=null){
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setDataAndType(uri, "video/*");
                                                // setFlags replaces every earlier flag, so it has to
                                                // come before the addFlags grant calls; in the other
                                                // order the URI grants would be lost.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                                Intent j = Intent.createChooser(intent, "Play Video");
                                                try {
                                                    // The same fallback as the sent branch applies when
                                                    // no player app exists.
                                                    mCtx.startActivity(intent);
                                                } catch (ActivityNotFoundException e) {
                                                    Tools.initCustomToast(mCtx,"No App to open this video, Install video player");
                                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                                                    goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.photos"));
                                                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    mCtx.startActivity(goToMarket);
                                                }
                                            }
                                            else
                                            {
                                                Tools.initCustomToast(mCtx, "There is some problem getting this video");
                                            }
                                        }
                                    }, "https://play.google.com/store/apps/details?id=com.google.android.apps.photos");
                        }

                    }
                });
                // The caption rules match the sent branch: a fixed text for PDFs, the message or
                // "Sent A Video" for videos.
                if(model.getFileflag().equals("2")){
                    myholder.attachmentImage.setImageResource(R.drawable.ic_pdf);
                    myholder.text_attachment.setText("Sent An Attachment");

                }
                else{
                    myholder.attachmentImage.setImageResource(R.drawable.ic_video);
                    if(model.getMessage()!=null){
                        if (!model.getMessage().isEmpty()) {
                            myholder.text_attachment.setText(model.getMessage());
                        } else {
                            myholder.text_attachment.setText("Sent A Video");
                        }
                    }
                    else{
                        myholder.text_attachment.setText("Sent A Video");
                    }

                }
            }
            // The label is made visible first and then hidden again when no participants map
            // exists, so the last branch decides.
            myholder.sender.setVisibility(View.VISIBLE);
            if(participants==null){
                myholder.sender.setVisibility(View.GONE);
            }
            else{
                myholder.sender.setVisibility(View.VISIBLE);
                // optString returns an empty string when the sender id is missing from
                // participants, so an unknown sender shows a blank label rather than throwing.
                myholder.sender.setText(participants.optString(model.getSender()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it changes as soon as the caller
        // changes the list.
        return list.size();
    }

    /**
     * Looks up the sent-row views once per inflated layout so that each bind only sets values and
     * visibility.
     */
    public class SentViewHolder extends RecyclerView.ViewHolder {
        EmojiconTextView message;
        TextView time;
        ImageView image;
        CardView attachmentLayout;
        TextView text_attachment;
        AppCompatImageView attachmentImage;
        LinearLayout replyLayout;
        EmojiconTextView replyMessage;
        public SentViewHolder(final View v) {
            super(v);
            image = v.findViewById(R.id.image);
            message = v.findViewById(R.id.message);
            time = v.findViewById(R.id.time);
            attachmentLayout = v.findViewById(R.id.attachmentLayout);
            text_attachment = v.findViewById(R.id.text_attachment);
            attachmentImage = v.findViewById(R.id.attachmentImage);
            replyLayout = v.findViewById(R.id.replyLayout);
            replyMessage = v.findViewById(R.id.replyMessage);
        }
    }
    /**
     * Holds the one date view of a banner row.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder{
        TextView date;
        public BannerViewHolder(final View v) {
            super(v);
            date=v.findViewById(R.id.date);
        }

    }
    /**
     * Like SentViewHolder, plus the sender name label and the appointment view that binding always
     * hides.
     */
    public class ReceivedViewHolder extends RecyclerView.ViewHolder {
        EmojiconTextView message;
        TextView time;
        ImageView image;
        CardView attachmentLayout;
        TextView text_attachment;
        AppCompatImageView attachmentImage;
        TextView sender;
        LinearLayout appointmentView;
        LinearLayout replyLayout;
        EmojiconTextView replyMessage;
        public ReceivedViewHolder(final View v) {
            super(v);
            image = v.findViewById(R.id.image);
            message = v.findViewById(R.id.message);
            time = v.findViewById(R.id.time);
            attachmentLayout = v.findViewById(R.id.attachmentLayout);
            text_attachment = v.findViewById(R.id.text_attachment);
            attachmentImage = v.findViewById(R.id.attachmentImage);
            sender = v.findViewById(R.id.sender);
            appointmentView = v.findViewById(R.id.appointmentView);
            replyLayout = v.findViewById(R.id.replyLayout);
            replyMessage = v.findViewById(R.id.replyMessage);
        }
    }
}
