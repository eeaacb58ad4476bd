/*
 * Shows a consumer message that contains a URL, optionally with a link preview made of a title,
 * description, site name and image. applyMessageText first tries to read the text as JSON holding
 * a "message_with_url" object (bindUrlMessage). If that fails, it treats the text as plain, checks
 * UrlPreviewCache, and then draws a cached preview, shows no preview, or starts a
 * UrlPreviewFetcher whose UrlParseCallback fills the views later and stores the result in the
 * cache. The fields imageUrl, originalUrl and originalMessage are shared between these three
 * paths. recycle cancels a pending callback and resets the views to a loading state for reuse.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.UrlPreview;
import com.evdedex.infra.utils.UrlPreviewCallback;
import com.evdedex.infra.utils.UrlPreviewFetcher;
import com.evdedex.messaging.model.MessagingChatMessage;

import styling.ViewStyler;

import org.json.JSONException;
import org.json.JSONObject;

import config.FeatureFlags;

import tasks.TaskRunnable;

import text.StringBuilders;

import logging.Logger;

import cache.UrlPreviewCache;

public final class AmsConsumerURLViewHolder extends AmsConsumerViewHolder {

    public static final int NO_OFFSET = 0;

    /**
     * When false, each bind path ends with previewContainer hidden, and applyMessageText switches
     * the text bubble background up front.
     */
    public boolean showPreview;

    // fetcher variables
    public String originalMessage;
    public String originalUrl;
    /**
     * Read by loadPreviewImage. An empty string means the preview has no image, so
     * hidePreviewImage runs instead.
     */
    public String imageUrl;

    public ProgressBar progressBar;
    public LinearLayout previewContainer;
    public ImageView previewImage;
    public TextView titleView;
    public TextView descriptionView;
    public TextView siteNameView;
    /**
     * Held so recycle can cancel the latest fetch. Each new fetch replaces it, so only the most
     * recent callback is cancelled.
     */
    public UrlParseCallback parseCallback;

    public AmsConsumerURLViewHolder(@NonNull View itemView, @NonNull MessagingChatMessage.MessageType messageType) {
        super(itemView, messageType);
    }

    @Override
    public final void applyTextStyle() {
        ViewStyler.styleText(descriptionView, 2131100952);
        ViewStyler.styleBackground(messageText, 2131100954);
        ViewStyler.styleText(titleView, 2131100953);
        ViewStyler.styleIcon(2131100951, 2131165495, previewContainer);
        ViewStyler.styleContainer(2131100950, previewContainer);
    }

    @Override
    public final void applyMessageText(@NonNull String messageText) {
        View container = previewContainer;
        View textView = this.messageText;

        // With previews disabled, the container is hidden and the bubble uses the no-preview
        // background before any branch below runs.
        if (!showPreview && !showPreview) {
            container.setVisibility(View.GONE);
            textView.setBackgroundResource(2131231603);
            textView.invalidate();
        }

        // Empty text hides the text view, and no JSON parse, cache lookup or fetch happens.
        if (!TextUtils.isEmpty(messageText)) {
            try {
                // Text that is not JSON with a "message_with_url" object throws JSONException and
                // is handled as a plain URL message.
                bindUrlMessage(messageText);
            } catch (JSONException e) {
                super.applyMessageText(messageText);
                // The cache is keyed by UrlPreviewFetcher.toKey of the raw text, so the same text
                // finds the same entry across binds.
                UrlPreview urlPreview = UrlPreviewCache.getInstance().find(UrlPreviewFetcher.toKey(messageText));
                // A cached success that scores as sufficient is drawn. A cached success that falls
                // short changes nothing beyond the plain text already applied. A cached failure
                // goes to showNoPreview, and a cache miss starts a fetch.
                if (urlPreview != null) {
                    if (urlPreview.success) {
                        if (isPreviewSufficient(urlPreview)) {
                            this.titleView.setText(Html.fromHtml(urlPreview.title));
                            this.titleView.setVisibility(this.titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                            if (showPreview) {
                                this.descriptionView.setText(Html.fromHtml(urlPreview.description));
                                this.descriptionView.setVisibility(this.descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                                this.siteNameView.setText(Html.fromHtml(urlPreview.siteName));
                                this.siteNameView.setVisibility(this.siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                                container.setVisibility(View.VISIBLE);
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                originalUrl = urlPreview.originalUrl;
                                imageUrl = urlPreview.imageUrl;
                                if (!imageUrl.isEmpty()) {
                                    loadPreviewImage();
                                } else {
                                    hidePreviewImage();
                                }
                                updateLayoutParams();
                                container.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        showNoPreview(messageText);
                    }
                } else {
                    // The fetch result arrives through the callback, which checks its cancelled
                    // flag before touching any views.
                    UrlPreviewFetcher fetcher = new UrlPreviewFetcher();
                    parseCallback = new UrlParseCallback();
                    parseCallback.messageText = messageText;
                    fetcher.fetch(parseCallback, messageText);
                }
            } catch (Throwable e) {
                super.applyMessageText(messageText);
                UrlPreviewFetcher fetcher = new UrlPreviewFetcher();
                parseCallback = new UrlParseCallback();
                parseCallback.messageText = messageText;
                fetcher.fetch(parseCallback, messageText);
            }
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateContentDescription() {
        String st;

        String accessibilityTxt;

        String messageText;
        String delivered;

        Resources res;

        Context ctx = this.itemView.getContext();
        if (ctx != null) {

            res = ctx.getResources();
            String userMessage = res.getString(2131953760);
            // Produces "userMessage: text, typeWord, time, state"; with the flag off, the string
            // ends in ", ".
            messageText = ctx.getResources().getString(2131953726);

            // The state label is only read out when the flag is enabled
            st = "";
            if (FeatureFlags.isEnabled(2131034142) && stateLabel != null) {
                st = stateLabel;
            }

            delivered = ctx.getResources().getString(2131953737)
                    + " " +
                    messageText;

            accessibilityTxt = StringBuilders.concat(userMessage, ": ").append(getMessageText()).append(", ").append(messageText)
                    .append(", ").append(timeText).append(", ").append(st).toString();
            setAccessibilityText(accessibilityTxt);

            // The text view's own description leaves out the user prefix and the state label that
            // the row-level text carries.
            messageText = this.getMessageText() + ", " + messageText + ", " + timeText;
            this.messageText.setContentDescription(messageText);
            this.errorIcon.setContentDescription(delivered);
        }
    }

    @Override
    public final void recycle() {
        if (parseCallback != null) {
            // Stops a late fetch result from writing into a row that now shows a different
            // message.
            parseCallback.cancelled = true;
        }
        View textView = this.messageText;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // Writes the same values that updateLayoutParams writes when showPreview is false.
        layoutParams.P = -2;
        layoutParams.R = 0.75F;
        textView.setLayoutParams(layoutParams);
        textView.requestLayout();
        textView.setBackgroundResource(2131231604);
        previewImage.setImageDrawable(null);
        previewImage.setVisibility(View.GONE);
        // The row is left in a loading state, with the spinner and container visible and the
        // preview image gone, ready for the next bind.
        progressBar.setVisibility(View.VISIBLE);
        previewContainer.setVisibility(View.VISIBLE);
        titleView.setText("");
        // After setText(""), the length check always yields GONE, so empty labels take no space.
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        descriptionView.setText("");
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        siteNameView.setText("");
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every key is required, and getString throws on any missing one. Fields assigned before the
     * failing key, such as imageUrl, keep their new values while the views stay untouched.
     */
    public final void bindUrlMessage(@NonNull final String newMessageText) throws JSONException {
        String description;
        String title;
        String siteNameUrl;

        JSONObject messageWithURL = new JSONObject(newMessageText).getJSONObject("message_with_url");
        title = messageWithURL.getString("title");
        description = messageWithURL.getString("description");
        this.imageUrl = messageWithURL.getString("image_url");
        this.originalMessage = messageWithURL.getString("original_message");
        this.originalUrl = messageWithURL.getString("original_url_to_parse");
        siteNameUrl = messageWithURL.getString("site_name_url_to_parse");

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (!imageUrl.isEmpty()) {
            loadPreviewImage();
        } else {
            hidePreviewImage();
        }

        descriptionView.setText(Html.fromHtml(description));
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        titleView.setText(Html.fromHtml(title));
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        siteNameView.setText(Html.fromHtml(siteNameUrl));
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        // The container is shown before updateLayoutParams runs, and its final visibility is then
        // set again from showPreview.
        if (showPreview) {
            previewContainer.setVisibility(View.VISIBLE);
        }
        updateLayoutParams();

        previewContainer.setVisibility(showPreview ? View.VISIBLE : View.GONE);
        // The base class receives original_message rather than the JSON envelope, so the bubble
        // shows the user's own text.
        super.applyMessageText(this.originalMessage);
    }

    public final void loadPreviewImage() {
        // new Handler() binds to the calling thread's Looper, and previewImage.post runs on the UI
        // thread once the view can process it.
        Handler uiHandler = new Handler();
        if (imageUrl.isEmpty()) {
            uiHandler.post(new TaskRunnable(6, this));
        } else {
            previewImage.post(new androidx.activity.k_2(6, this));
        }
    }


    /**
     * Used when no preview can be shown. It hides the spinner and container and uses the same
     * bubble background as the disabled-preview case.
     */
    public final void showNoPreview(String messageText) {
        super.applyMessageText(messageText);
        progressBar.setVisibility(View.GONE);
        previewContainer.setVisibility(View.GONE);
        View view = this.messageText;
        view.setBackgroundResource(2131231603);
        view.invalidate();
    }

    public final void hidePreviewImage() {
        previewImage.setVisibility(View.GONE);
        previewImage.setImageDrawable(null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Scores the parsed preview fields and tells whether there is enough data to show a preview.
     **/
    public static boolean isPreviewSufficient(UrlPreview urlPreview) {
        // Each of the four fields adds 1 when non-empty and subtracts 1 when empty, so a preview
        // passes with at least two fields present. For example, title plus description gives
        // 1+1-1-1=0 and passes, while title alone gives -2 and fails.
        Logger.logDebug("AmsConsumerURLViewHolder", "validateSufficientConditionsToDisplayPreview");
        int desiredLevel = 0;

        // Give +1 point for Site Name is not empty
        desiredLevel += (!urlPreview.siteName.isEmpty() ? 1 : -1);
        // Give +1 point for Description is not empty
        desiredLevel += (!urlPreview.description.isEmpty() ? 1 : -1);
        // Give +1 point for Title is not empty
        desiredLevel += (!urlPreview.title.isEmpty() ? 1 : -1);
        // Give +1 point for Image URL is not empty
        desiredLevel += (!urlPreview.imageUrl.isEmpty() ? 1 : -1);

        return desiredLevel >= 0;
    }

    public final void updateLayoutParams() {
        // A visible preview sets P to 0, and a hidden one sets it to -2.
        int h = showPreview ? 0 : -2;
        float r = showPreview ? 0.75f : 0.75f;
        View textView = this.messageText;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.P = h;
        layoutParams.R = r;
        textView.setLayoutParams(layoutParams);
        textView.requestLayout();
    }

    /**
     * Receives asynchronous fetch results, and its messageText is the fallback text for
     * showNoPreview.
     */
    public final class UrlParseCallback implements UrlPreviewCallback {
        public String messageText;
        public boolean cancelled = false;

        @Override
        public final void onResult(UrlPreview urlPreview, boolean fromDisk) {
            if (this.cancelled) {
                return;
            }
            // Only results not read from disk and with non-empty originalText are drawn. Every
            // other result ends in showNoPreview.
            if (!fromDisk && !urlPreview.originalText.equals("")) {
                if (isPreviewSufficient(urlPreview)) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    imageUrl = urlPreview.imageUrl;

                    titleView.setText(Html.fromHtml(urlPreview.title));
                    titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                    descriptionView.setText(Html.fromHtml(urlPreview.description));
                    descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                    siteNameView.setText(Html.fromHtml(urlPreview.siteName));
                    siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                    // Both fields take originalUrl, so a later cache-path bind and this callback
                    // agree on the link.
                    originalMessage = urlPreview.originalUrl;
                    originalUrl = urlPreview.originalUrl;

                    if (imageUrl.isEmpty()) {
                        hidePreviewImage();
                    } else {
                        loadPreviewImage();
                    }

                    // Stored so that later binds reading UrlPreviewCache can use it instead of
                    // fetching again.
                    UrlPreviewCache.getInstance().store(urlPreview);
                    updateLayoutParams();
                    previewContainer.setVisibility(showPreview ? View.VISIBLE : View.GONE);
                } else {
                    Logger.logWarning("AmsConsumerURLViewHolder", ErrorCode.ERR_00000111, "not null but insufficient to parse");
                    // An insufficient result is cached as a failure, so a later bind that finds it
                    // takes the showNoPreview branch instead of refetching.
                    urlPreview.success = false;
                    UrlPreviewCache.getInstance().store(urlPreview);
                    showNoPreview(messageText);
                }
            } else {
                Logger.logWarning("AmsConsumerURLViewHolder", ErrorCode.ERR_00000110, "Could not parse malformed JSON nor from history");
                showNoPreview(messageText);
            }
        }
    }
}
