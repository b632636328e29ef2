/*
 * Turns a list of contentModel entries into a scrolling guide page of mixed rows: titles,
 * headings, captions, bullets, images, dividers, spacers, video links and plain links.
 * getItemViewType maps each entry's type string to a TYPE_ constant. onCreateViewHolder builds a
 * ViewHolder for that constant, and the holder looks up only the child views that row kind uses.
 * onBindViewHolder then fills those views from the entry's content and content2 strings. Image
 * taps are forwarded through the RecyclerOnclick callback registered with ClickIt, and the stored
 * dark-mode preference picks the placeholder shown while images load.
 */
package com.rennerel.authenticator.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.database.contentModel;

import java.util.ArrayList;

public class GuideInformationAdapter extends RecyclerView.Adapter<GuideInformationAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: every method reads entries straight from this list, so edits
     * the caller makes to it show up only once the caller notifies the adapter.
     */
    ArrayList<contentModel> contentModelArrayList;
    Context context;
    /**
     * Receives image-preview taps; it stays null until ClickIt is called, and the image click
     * listeners call it directly, so ClickIt must run before any image row can be tapped.
     */
    RecyclerOnclick recyclerOnclick;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, the
     * ViewHolder constructor and onBindViewHolder; all three switches must agree on them, and
     * TYPE_EMPTY_VIEW doubles as the code for any unrecognised type string.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_HEADLINE = 1;
    public static final int TYPE_SUB_HEADLINE = 2;
    public static final int TYPE_CAPTION_ONE = 3;
    public static final int TYPE_CAPTION_TWO = 4;
    public static final int TYPE_BULLET = 5;
    public static final int TYPE_TEXT_BULLET = 6;
    public static final int TYPE_IMAGE = 7;
    public static final int TYPE_DIVIDER = 8;
    public static final int TYPE_IMAGE_TRANSPARENT = 9;
    public static final int TYPE_EMPTY_VIEW = 10;
    public static final int TYPE_SPACER = 11;
    public static final int TYPE_VIDEO_LINK = 12;
    public static final int TYPE_LINK = 13;
    /**
     * Read on each image bind for the int stored under darkmode; a value of exactly 1 selects the
     * dark placeholder and any other value the light one.
     */
    CustomSharedPreference Pref;

    /**
     * Registers the tap callback; it may also be called after rows are bound, because the click
     * listeners read this field at tap time, not at bind time.
     */
    public void ClickIt(RecyclerOnclick recyclerOnclick) {
        this.recyclerOnclick = recyclerOnclick;
    }

    /**
     * Creates the CustomSharedPreference once here; the same context is later used for fonts,
     * placeholder drawables, Glide requests and starting the video link activity.
     */
    public GuideInformationAdapter(ArrayList<contentModel> contentModelArrayList, Context context) {
        this.contentModelArrayList = contentModelArrayList;
        this.context = context;
        Pref = new CustomSharedPreference(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All fourteen row layouts are inflated with the parent's context and attachToRoot false,
        // and the switch below wraps only the one matching viewType in the returned holder; the
        // rest are discarded.
        View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_title_layout, parent, false);
        View headlineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_headline_layout, parent, false);
        View subHeadlineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_sub_headline_layout, parent, false);
        View captionOneView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_caption_one_layout, parent, false);
        View captionTwoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_caption_two_layout, parent, false);
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_empty_view, parent, false);
        View bulletView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_bullet_layout, parent, false);
        View textBulletView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_text_bullet_layout, parent, false);
        View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_image_layout, parent, false);
        View dividerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_divider_layout, parent, false);
        View imageTransparentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_image_transparent_layout, parent, false);
        View spacerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_spacer_layout, parent, false);
        View videoLinkView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_vedio_link_layout, parent, false);
        View linkView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_link_layout, parent, false);
        // TYPE_EMPTY_VIEW has no case of its own and falls to default, as does any code outside 0
        // to 13, giving a row built from guide_empty_view.
        switch (viewType) {
            case TYPE_TITLE:
                return new ViewHolder(titleView, viewType);
            case TYPE_HEADLINE:
                return new ViewHolder(headlineView, viewType);
            case TYPE_SUB_HEADLINE:
                return new ViewHolder(subHeadlineView, viewType);
            case TYPE_CAPTION_ONE:
                return new ViewHolder(captionOneView, viewType);
            case TYPE_CAPTION_TWO:
                return new ViewHolder(captionTwoView, viewType);
            case TYPE_BULLET:
                return new ViewHolder(bulletView, viewType);
            case TYPE_TEXT_BULLET:
                return new ViewHolder(textBulletView, viewType);
            case TYPE_IMAGE:
                return new ViewHolder(imageView, viewType);
            case TYPE_DIVIDER:
                return new ViewHolder(dividerView, viewType);
            case TYPE_IMAGE_TRANSPARENT:
                return new ViewHolder(imageTransparentView, viewType);
            case TYPE_SPACER:
                return new ViewHolder(spacerView, viewType);
            case TYPE_VIDEO_LINK:
                return new ViewHolder(videoLinkView, viewType);
            case TYPE_LINK:
                return new ViewHolder(linkView, viewType);
            default:
                return new ViewHolder(emptyView, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding dispatches on holder.ViewType, recorded when the holder was created, so only the
        // views that holder looked up are touched; each text case sets text only when content is
        // non-null and non-empty, otherwise the view keeps the text it already had, from the
        // layout or an earlier binding.
        if (contentModelArrayList.get(position) != null && !contentModelArrayList.isEmpty()) {
            switch (holder.ViewType) {
                case TYPE_TITLE: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        holder.guid_title.setText(contentModelArrayList.get(position).getContent());
                    }
                    break;
                }
                case TYPE_HEADLINE: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        holder.guid_headline.setText(contentModelArrayList.get(position).getContent());
                    }
                    break;
                }
                case TYPE_SUB_HEADLINE: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        holder.guid_sub_headline.setText(contentModelArrayList.get(position).getContent());
                    }
                    break;
                }
                case TYPE_CAPTION_ONE: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        holder.guid_caption_one.setText(contentModelArrayList.get(position).getContent());
                    }
                    break;
                }
                case TYPE_CAPTION_TWO: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        holder.guid_caption_two.setText(contentModelArrayList.get(position).getContent());
                    }
                    break;
                }
                case TYPE_BULLET: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        holder.guide_bullet_text.setText(contentModelArrayList.get(position).getContent());
                    }
                    break;
                }
                case TYPE_TEXT_BULLET: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        // Content is written first with setText, and the content2 block below
                        // appends to it after a single space, so content "Step 1:" and content2
                        // "Open settings" show as "Step 1: Open settings"; the two blocks must
                        // stay in this order because setText replaces whatever an earlier append
                        // added.
                        Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.poppins_bold);
                        TextView textView = new TextView(context);
                        textView.setText(contentModelArrayList.get(position).getContent());
                        textView.setTypeface(boldTypeface);
                        holder.guide_textbullet_type.setText(textView.getText().toString());
                    }
                    if (contentModelArrayList.get(position).getContent2() != null && !contentModelArrayList.get(position).getContent2().isEmpty()) {
                        Typeface typeface = ResourcesCompat.getFont(context, R.font.poppins_regular);
                        TextView textView = new TextView(context);
                        textView.setText(contentModelArrayList.get(position).getContent2());
                        textView.setTypeface(typeface);
                        holder.guide_textbullet_type.append(" " + textView.getText().toString());
                        // guide_textbullet_text is hidden only when content2 is present, and
                        // shown again when a reused row has none.
                        holder.guide_textbullet_text.setVisibility(View.GONE);
                    } else {
                        holder.guide_textbullet_text.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case TYPE_IMAGE: {
                    // The content string is the image source handed to Glide; the placeholder
                    // shows until the drawable arrives.
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        try {
                            Drawable drawable = null;
                            // Placeholder follows the stored dark-mode flag: exactly 1 picks
                            // ic_placeholder_dark, any other stored value picks
                            // ic_placeholder_light.
                            if(Pref.getintkeyvalue("darkmode")==1){
                                drawable = ContextCompat.getDrawable(context,R.drawable.ic_placeholder_dark);
                            }else{
                                drawable = ContextCompat.getDrawable(context,R.drawable.ic_placeholder_light);
                            }
                            Glide.with(context).load(contentModelArrayList.get(position).getContent()).listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // Returning false leaves the failure to Glide's own
                                            // handling of the target instead of consuming it here.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // Once a drawable is ready, the image view is set to
                                            // MATCH_PARENT in both directions with
                                            // adjustViewBounds on, so its bounds follow the loaded
                                            // image's aspect ratio; the new params are FrameLayout
                                            // params, so its parent must accept them, and the
                                            // change is posted to run on the view's message queue
                                            // after this callback returns.
                                            holder.guide_image_view.post(()->{
                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                                                holder.guide_image_view.setLayoutParams(layoutParams);
                                                holder.guide_image_view.setAdjustViewBounds(true);

                                            });
                                            // Returning false lets Glide still put the drawable
                                            // into the target; returning true would leave setting
                                            // it to this listener.
                                            return false;
                                        }
                                    }).placeholder(drawable).into(holder.guide_image_view);

                        } catch (OutOfMemoryError | Exception e) {
                        }

                        // Tapping the card passes the same content string to ClickImagePreview,
                        // looked up with the position captured when this row was bound.
                        holder.card_image_view.setOnClickListener((v) -> {
                            recyclerOnclick.ClickImagePreview(contentModelArrayList.get(position).getContent());
                        });
                    }
                    break;
                }
                case TYPE_DIVIDER: {
                    // Divider rows carry no content; binding only makes sure the divider view is
                    // visible.
                    holder.view.setVisibility(View.VISIBLE);
                    break;
                }
                // Empty rows, which include every unrecognised type string, show only the inflated
                // guide_empty_view and have nothing to bind.
                case TYPE_EMPTY_VIEW: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                    }
                    break;
                }
                // Same loading flow as TYPE_IMAGE, but the loaded drawable and the tap listener
                // both go to guide_image_transparent itself, since this row kind looks up no card
                // view.
                case TYPE_IMAGE_TRANSPARENT: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        try {
                            Drawable drawable = null;
                            if(Pref.getintkeyvalue("darkmode")==1){
                                drawable = ContextCompat.getDrawable(context,R.drawable.ic_placeholder_dark);
                            }else{
                                drawable = ContextCompat.getDrawable(context,R.drawable.ic_placeholder_light);
                            }

                            Glide.with(context).load(contentModelArrayList.get(position).getContent())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            holder.guide_image_transparent.post(() -> {
                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                holder.guide_image_transparent.setLayoutParams(layoutParams);
                                                holder.guide_image_transparent.setAdjustViewBounds(true);

                                            });
                                            return false;
                                        }
                                    }).placeholder(drawable).into(holder.guide_image_transparent);

                        } catch (OutOfMemoryError | Exception e) {
                        }

                        holder.guide_image_transparent.setOnClickListener((v) -> {
                            recyclerOnclick.ClickImagePreview(contentModelArrayList.get(position).getContent());
                        });
                    }
                    break;
                }
                case TYPE_SPACER: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        // content holds a height in dp; it is multiplied by screen density, 0.5 is
                        // added and the cast truncates, which rounds to the nearest pixel: "10" at
                        // density 2.625 gives 26.25 + 0.5 = 26.75, so 26 px, and "7" at 1.5 gives
                        // 10.5 + 0.5 = 11 px. Content that is not an integer makes
                        // Integer.parseInt throw NumberFormatException.
                        int dps = (int) (Integer.parseInt(contentModelArrayList.get(position).getContent()) * context.getResources().getDisplayMetrics().density + 0.5f);
                        Log.d("TAG", "onBindViewHolder: " + dps);
                        holder.spacer_view.getLayoutParams().height = dps;
                    }
                    break;
                }
                case TYPE_VIDEO_LINK: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        // content is the caption shown with the thumbnail; content2 is used as the
                        // video id for both the thumbnail and the link.
                        holder.video_text.setText(contentModelArrayList.get(position).getContent());
                    }
                    if (contentModelArrayList.get(position).getContent2() != null && !contentModelArrayList.get(position).getContent2().isEmpty()) {
                        // The thumbnail address puts the raw content2 between a fixed prefix and
                        // suffix with no trimming, whereas the click handler below trims content2
                        // before building its address.
                        String imageLink = "https://img.youtube.com/vi/" + contentModelArrayList.get(position).getContent2() + "/hqdefault.jpg";
                        try {
                            Drawable drawable = null;
                            if(Pref.getintkeyvalue("darkmode")==1){
                                drawable = ContextCompat.getDrawable(context,R.drawable.ic_placeholder_dark);
                            }else{
                                drawable = ContextCompat.getDrawable(context,R.drawable.ic_placeholder_light);
                            }
                            // Loaded as a Bitmap at its original pixel size, because SIZE_ORIGINAL
                            // overrides Glide's default sizing to the target view.
                            Glide.with(context)
                                    .asBitmap()
                                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                    .load(imageLink)
                                    .placeholder(drawable)
                                    .into(holder.video_image);
                        } catch (OutOfMemoryError | Exception e) {
                        }
                        // Tapping opens an ACTION_VIEW intent for the watch address built from the
                        // trimmed content2, so whichever app handles that address shows the video.
                        holder.card_video_link.setOnClickListener((v) -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + contentModelArrayList.get(position).getContent2().trim()));
                            context.startActivity(intent);
                        });
                    }
                    break;
                }
                case TYPE_LINK: {
                    if (contentModelArrayList.get(position).getContent() != null && !contentModelArrayList.get(position).getContent().isEmpty()) {
                        // Link rows only display text, with content as the label and content2 as
                        // the shown address; this adapter attaches no click handling to them.
                        holder.link_text.setText(contentModelArrayList.get(position).getContent());
                    }
                    if (contentModelArrayList.get(position).getContent2() != null && !contentModelArrayList.get(position).getContent2().isEmpty()) {
                        holder.link_url.setText(contentModelArrayList.get(position).getContent2());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the entry's type string, compared case-sensitively, to a view-type code; getType
        // must not return null, because a switch on a null String throws NullPointerException.
        contentModel contentModel = contentModelArrayList.get(position);
        switch (contentModel.getType()) {
            case "title":
                return TYPE_TITLE;
            case "headline":
                return TYPE_HEADLINE;
            case "subheadline":
                return TYPE_SUB_HEADLINE;
            case "caption":
                return TYPE_CAPTION_ONE;
            case "caption2":
                return TYPE_CAPTION_TWO;
            case "bullet":
                return TYPE_BULLET;
            // Only the exact string "TextBullet" selects this row kind; a lower-case "textbullet"
            // falls to the default case and renders as an empty row.
            case "TextBullet":
                return TYPE_TEXT_BULLET;
            case "image":
                return TYPE_IMAGE;
            case "divider":
                return TYPE_DIVIDER;
            case "transImage":
                return TYPE_IMAGE_TRANSPARENT;
            case "spacer":
                return TYPE_SPACER;
            case "videoLink":
                return TYPE_VIDEO_LINK;
            case "link":
                return TYPE_LINK;
            // Any other string, misspellings included, yields TYPE_EMPTY_VIEW instead of an error,
            // so unknown entries render as an empty row.
            default:
                return TYPE_EMPTY_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry; onBindViewHolder binds nothing for a null entry.
        return contentModelArrayList.size();
    }

    /**
     * Holds the child views for one row kind: the constructor looks up only the views that kind
     * uses and leaves every other field null, so code that touches a holder must go by its
     * ViewType.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView guid_title, guid_headline, guid_sub_headline, guid_caption_one, guid_caption_two, guide_bullet_text, guide_textbullet_type, guide_textbullet_text, link_url, link_text;
        ImageView guide_image_view, video_image, guide_image_transparent;
        CardView card_image_view, card_video_link;
        View view, spacer_view;
        /**
         * Copy of the view type the holder was created for; onBindViewHolder switches on it
         * instead of calling getItemViewType again.
         */
        int ViewType;
        TextView video_text;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Each case pairs with a layout inflated in onCreateViewHolder, and the ids looked up
            // here must exist in that layout, or findViewById returns null and the matching bind
            // fails.
            switch (viewType) {
                case TYPE_TITLE:
                    guid_title = itemView.findViewById(R.id.guid_title);
                    ViewType = TYPE_TITLE;
                    break;
                case TYPE_HEADLINE:
                    guid_headline = itemView.findViewById(R.id.guid_headline);
                    ViewType = TYPE_HEADLINE;
                    break;
                case TYPE_SUB_HEADLINE:
                    guid_sub_headline = itemView.findViewById(R.id.guid_sub_headline);
                    ViewType = TYPE_SUB_HEADLINE;
                    break;
                case TYPE_CAPTION_ONE:
                    guid_caption_one = itemView.findViewById(R.id.guid_caption_one);
                    ViewType = TYPE_CAPTION_ONE;
                    break;
                case TYPE_CAPTION_TWO:
                    guid_caption_two = itemView.findViewById(R.id.guid_caption_two);
                    ViewType = TYPE_CAPTION_TWO;
                    break;
                case TYPE_BULLET:
                    guide_bullet_text = itemView.findViewById(R.id.guide_bullet_text);
                    ViewType = TYPE_BULLET;
                    break;
                case TYPE_TEXT_BULLET:
                    guide_textbullet_text = itemView.findViewById(R.id.guide_textbullet_text);
                    guide_textbullet_type = itemView.findViewById(R.id.guide_textbullet_type);
                    ViewType = TYPE_TEXT_BULLET;
                    break;
                case TYPE_IMAGE:
                    guide_image_view = itemView.findViewById(R.id.guide_image_view);
                    card_image_view = itemView.findViewById(R.id.card_image_view);
                    ViewType = TYPE_IMAGE;
                    break;
                case TYPE_DIVIDER:
                    view = itemView.findViewById(R.id.view);
                    ViewType = TYPE_DIVIDER;
                    break;
                // Empty rows look up no views; only the type code is kept.
                case TYPE_EMPTY_VIEW:
                    ViewType = TYPE_EMPTY_VIEW;
                    break;
                case TYPE_IMAGE_TRANSPARENT:
                    guide_image_transparent = itemView.findViewById(R.id.guide_image_transparent);
                    ViewType = TYPE_IMAGE_TRANSPARENT;
                    break;
                case TYPE_SPACER:
                    spacer_view = itemView.findViewById(R.id.spacer_view);
                    ViewType = TYPE_SPACER;
                    break;
                case TYPE_VIDEO_LINK:
                    video_image = itemView.findViewById(R.id.video_image);
                    video_text = itemView.findViewById(R.id.video_text);
                    card_video_link = itemView.findViewById(R.id.card_video_link);
                    ViewType = TYPE_VIDEO_LINK;
                    break;
                case TYPE_LINK:
                    link_url = itemView.findViewById(R.id.link_url);
                    link_text = itemView.findViewById(R.id.link_text);
                    ViewType = TYPE_LINK;
                    break;
            }
        }
    }

    /**
     * Implemented by the host to react to image taps; link is the content string of the tapped
     * image row, the same value Glide loaded the image from.
     */
    public interface RecyclerOnclick {
        void ClickImagePreview(String link);
    }
}
