/*
 * Shows one item's detail page, filled from a JSON asset and images whose paths are built from a
 * value/label pair. bindDetailView is static so it can fill any inflated detail view, including
 * one with a non-Activity context. It returns the full-size preview panel so the owner can close
 * it on back. The back button and onBackPressed both close an open preview first and only then
 * leave.
 */
package com.norlaro.cfxfzbpjpf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.cfxfzbpjpf.BoolIds;
import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.LayoutIds;
import com.norlaro.cfxfzbpjpf.StringIds;
import com.norlaro.cfxfzbpjpf.model.Card;
import com.norlaro.cfxfzbpjpf.model.Section;
import com.app.ui.dimen.AssetReader;
import com.app.ui.dimen.Dimens;
import com.app.ui.dimen.ImageLoader;
import com.app.ui.dimen.JsonParser;

public class DetailActivity extends Activity {

    private ViewGroup detailPanel;
    private Context context;

    /**
     * Paths take the forms json/<value>/<label>.json and image/<value>/<label>[/<card id>]; for
     * value "a", label "b" and card id "c", the thumbnail is image/a/b/c. The three boolean
     * resources decide whether the header image, the image list and tap-to-enlarge are active.
     * listener runs only when back is pressed with the preview hidden, and it may be null.
     */
    public static ViewGroup bindDetailView(Context context, View view, LayoutInflater inflater, String key, String value, String label, final View.OnClickListener listener) {
        // Keeps a rebound view from holding the previous item's scroll position.
        view.findViewById(Ids.scrollView).scrollTo(0, 0);
        ((TextView) view.findViewById(Ids.titleText)).setText(key);
        final ViewGroup detailPanel = view.findViewById(Ids.previewLayout);
        final ImageView detailImage = view.findViewById(Ids.previewImage);
        final ImageView detailClose = view.findViewById(Ids.previewClose);
        View back = view.findViewById(Ids.backButton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown is true only while the panel and all its ancestors are visible.
                if (detailPanel.isShown()) {
                    detailPanel.setVisibility(View.GONE);
                    return;
                }
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        // Non-Activity contexts get the view without the activity-only section.
        if (!(context instanceof Activity)) {
            view.findViewById(Ids.activityOnlyLayout).setVisibility(View.GONE);
        }
        String json = AssetReader.readAsset(context, String.format("json/%s/%s.json", value, label));
        // If parsing yields null, or textData is null, or imgData is null while showList is on, a
        // NullPointerException follows; when called from onCreate, that is caught there and the
        // activity finishes.
        Section content = JsonParser.parseObject(json, Section.class);
        ImageView image = view.findViewById(Ids.headerImage);
        if (context.getResources().getBoolean(BoolIds.showImages)) {
            // The header uses image/<value>/<label>, the same value/label pair as the JSON file.
            Bitmap bm = ImageLoader.loadRoundedBitmap(String.format("image/%s/%s", value, label), Dimens.smallGap, 15);
            image.setImageBitmap(bm);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(Ids.contentTitle)).setText(content.textTitle);
        detailClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailPanel.setVisibility(View.GONE);
            }
        });
        // Each binding starts with the preview closed.
        detailPanel.setVisibility(View.GONE);
        ViewGroup imageLayout = view.findViewById(Ids.imageListLayout);
        // Clears thumbnails from an earlier binding so rows are not duplicated.
        imageLayout.removeAllViews();
        if (context.getResources().getBoolean(BoolIds.showList)) {
            for (Card card : content.imgData) {
                View itemView = inflater.inflate(LayoutIds.itemDetailImage, null);
                ImageView imageSmall = itemView.findViewById(Ids.itemImage);
                final String imagePath = String.format("image/%s/%s/%s", value, label, card.id);
                Bitmap thumb = ImageLoader.loadRoundedBitmap(imagePath, Dimens.smallGap, 15);
                imageSmall.setImageBitmap(thumb);
                imageSmall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read on each tap, not at bind time.
                        if (context.getResources().getBoolean(BoolIds.imageClickEnabled)) {
                            Bitmap bitmapBig = ImageLoader.loadBitmap(imagePath);
                            detailImage.setImageBitmap(bitmapBig);
                            detailPanel.setVisibility(View.VISIBLE);
                        }
                    }
                });
                TextView title = itemView.findViewById(Ids.itemTitle);
                TextView desc = itemView.findViewById(Ids.itemDesc);
                title.setText(card.title);
                desc.setText(card.desc);
                imageLayout.addView(itemView);
            }
        }
        TextView textDesc = view.findViewById(Ids.contentText);
        // Joins textData as title, full-width colon, newline, desc, with a blank line between
        // entries but none after the last; two cards give "A：\nx\n\nB：\ny".
        int size = content.textData.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            Card card = content.textData.get(i);
            builder.append(card.title);
            builder.append("：");
            builder.append("\n");
            builder.append(card.desc);
            if (i < size - 1) {
                builder.append("\n\n");
            }
        }
        textDesc.setText(builder);
        return detailPanel;
    }

    /**
     * Extras are stored under crossed names: value under "key", label under "id", key under
     * "name"; onCreate reads them back with the same mapping.
     */
    public static void launch(Context context, String key, String value, String label) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("key", value);
        intent.putExtra("id", label);
        intent.putExtra("name", key);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // detailPanel stays null if onCreate failed before binding finished.
        if (detailPanel != null && detailPanel.isShown()) {
            detailPanel.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(LayoutIds.activityDetail, null);
        setContentView(view);
        // Set before the listeners and bindDetailView below use it.
        context = this;
        try {
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            String key = intent.getStringExtra("name");
            String value = intent.getStringExtra("key");
            String label = intent.getStringExtra("id");
            findViewById(Ids.linkButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.openUrl(context, getString(StringIds.homeUrl));
                }
            });
            // The returned panel is kept for onBackPressed; the listener finishes the activity
            // when back is pressed with no preview open.
            detailPanel = DetailActivity.bindDetailView(context, view, getLayoutInflater(), key, value, label, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            // Any exception while binding closes the activity rather than leaving a partly filled
            // page.
            e.printStackTrace();
            finish();
        }
    }
}
