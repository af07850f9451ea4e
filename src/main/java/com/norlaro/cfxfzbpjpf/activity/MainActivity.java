/*
 * Home screen built from JSON assets: json/info.json lists categories, and each one becomes a tab
 * and a grid page filled from json/<category id>.json, with one tile per entry. buildTabs and
 * populateCategoryItems are static and take a Context, so the same view can be built outside an
 * activity, where the floating-window controls are hidden. A tile click packs the tab's category
 * id and the tile's id and name into an Info and hands it to the listener; in onCreate that
 * listener opens DetailActivity. openUrl is shared with DetailActivity for the link buttons.
 */
package com.norlaro.cfxfzbpjpf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.cfxfzbpjpf.CfxfzbpjpfApp;
import com.norlaro.cfxfzbpjpf.DimenIds;
import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.LayoutIds;
import com.norlaro.cfxfzbpjpf.StringIds;
import com.norlaro.cfxfzbpjpf.listener.OnItemClickListener;
import com.norlaro.cfxfzbpjpf.model.Category;
import com.norlaro.cfxfzbpjpf.model.Info;
import com.app.ui.dimen.AssetReader;
import com.app.ui.dimen.ImageLoader;
import com.app.ui.dimen.JsonParser;
import com.norlaro.cfxfzbpjpf.widget.CustomGridLayout;
import com.norlaro.cfxfzbpjpf.widget.CustomTextView;
import com.norlaro.cfxfzbpjpf.widget.PagerTabFrameLayout;
import com.norlaro.cfxfzbpjpf.widget.PagerTabLayout;

import java.util.List;

public class MainActivity extends Activity {
    private Context context;

    /**
     * jsonFolder is a file name under json/, and key is the folder under image/ for tile pictures;
     * for key "k" and category id "c", the tile image is image/k/c. The parsed list must not be
     * null.
     */
    public static void populateCategoryItems(Context context, LayoutInflater inflater, ViewGroup layout, String jsonFolder, final String key, final OnItemClickListener<Info> listener) {
        String json = AssetReader.readAsset(context, "json/" + jsonFolder);
        List<Category> categories = JsonParser.parseList(json, Category.class);
        for (int i = 0; i < categories.size(); i++) {
            final Category category = categories.get(i);
            View itemView = inflater.inflate(LayoutIds.itemCategory, null);
            String name = category.name;
            ImageView imageView = itemView.findViewById(Ids.categoryImage);
            Bitmap bm = ImageLoader.loadBitmap(String.format("image/%s/%s", key, category.id));
            imageView.setImageBitmap(bm);
            TextView textView = itemView.findViewById(Ids.categoryName);
            textView.setText(name);
            layout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Info data = new Info();
                    data.value = key;
                    data.label = category.id;
                    data.key = category.name;
                    // position is always -1 here; the Info holds value=key, label=category id and
                    // key=category name, matching the arguments of DetailActivity.launch.
                    listener.onItemClick(v, -1, data);
                }
            });
        }
    }

    /**
     * Wires the given view and returns that same view; listener receives tile clicks from every
     * page.
     */
    public static View buildTabs(final Context context, LayoutInflater inflater, View view, OnItemClickListener<Info> listener) {
        view.findViewById(Ids.mainLinkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(context, context.getString(StringIds.homeUrl));
            }
        });
        final PagerTabLayout tabLayout = view.findViewById(Ids.tabLayout);
        final PagerTabFrameLayout frameLayout = view.findViewById(Ids.tabFrameLayout);
        String json = AssetReader.readAsset(context, "json/info.json");
        // An empty info.json result hides the tab strip and adds no pages.
        if (TextUtils.isEmpty(json)) {
            tabLayout.setVisibility(View.GONE);
        } else {
            List<Category> categories = JsonParser.parseList(json, Category.class);
            // The strip shows only with two or more categories; a single category still gets its
            // page.
            if (categories.size() > 1) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                CustomTextView tabView = (CustomTextView) inflater.inflate(LayoutIds.itemTab, null);
                tabView.setText(category.name);
                // Only tabs after the first get tabGap as a left margin, so gaps fall between
                // tabs; three tabs get two gaps.
                if (i > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = context.getResources().getDimensionPixelOffset(DimenIds.tabGap);
                    tabLayout.addView(tabView, params);
                } else {
                    tabLayout.addView(tabView);
                }
                // Pages are added in the same order as tabs, so a tab's position selects the
                // matching page in frameLayout.
                CustomGridLayout layout = (CustomGridLayout) inflater.inflate(LayoutIds.gridLayout, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                frameLayout.addView(layout, params);
                // category.id is both the page's JSON file name (id + ".json") and the image
                // folder key.
                populateCategoryItems(context, inflater, layout, category.id + ".json", category.id, listener);
            }
        }
        tabLayout.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View v, int position, Integer data) {
                frameLayout.setSelectView(position);
            }
        });
        View floatButton = view.findViewById(Ids.floatButton);
        // The overlay request needs an Activity, because success finishes it and failure shows a
        // dialog on it.
        if (context instanceof Activity) {
            floatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CfxfzbpjpfApp.instance.requestOverlayPermission((Activity) context);
                }
            });
        } else {
            view.findViewById(Ids.floatLayout).setVisibility(View.GONE);
            floatButton.setVisibility(View.GONE);
        }
        // Runs after every tab, page and the click listener are in place.
        tabLayout.selectTab(0, true);
        return view;
    }

    /**
     * Returns false for an empty URL or when starting the view intent throws, e.g. with no app to
     * handle it; NEW_TASK lets a non-Activity context start it.
     */
    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        View view = getLayoutInflater().inflate(LayoutIds.activityMain, null);
        // The view is fully built before setContentView, and tile clicks pass the Info fields in
        // the key, value, label order that launch takes.
        buildTabs(context, getLayoutInflater(), view, new OnItemClickListener<Info>() {
            @Override
            public void onItemClick(View v, int position, Info data) {
                DetailActivity.launch(context, data.key, data.value, data.label);
            }
        });
        setContentView(view);
    }
}
