/*
 * Serves both as the page container and as the view of each module. bindModules clears the
 * container and, for each page data entry, creates a child PageView, copies in the container's
 * listeners and view model, and has the child build its own rows. Those rows are a title and one
 * row per post; when an event listener is set they also include share buttons, a trending "see
 * all" button and link rows. Post taps go to the carousel listener, which finds the post in the
 * view's tag; every other tap goes to the event listener.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.custompage.CustomPageData;
import com.garlevio.android.voicestorm.custompage.CustomPageViewModel;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiCustomPage;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.HashMap;
import java.util.Map;

import edu.ohsu.now.R;

/**
 * The modules of a custom page, one child PageView each: the module's title and its posts; with an
 * event listener, a share button per post, "see all" for trending posts, and the module's links.
 */
public class PageView extends LinearLayout {
    /**
     * Set only on the child views that bindModules creates; the container's own value stays null.
     */
    @Nullable
    private PageModules pageModules;
    @Nullable
    private EventListener eventListener;
    @Nullable
    private CarouselView.OnCarouselClickListener carouselClickListener;
    @Nullable
    private DocumentsView.DocumentsListener documentListener;
    @Nullable
    private CustomPageViewModel viewModel;

    /** Hears what is done in a module. */
    public interface EventListener {
        void onTrendingClicked(PageView pageView, String title);

        void onSharePost(PageView pageView, DsApiPost post);

        void onPostOpened(PageView pageView, DsApiPost post);

        void showLinkDialog(Map<String, String> attrs, int overrideLinkType);
    }

    /** The module a page view shows. */
    public static class PageModules {
        private final DsApiCustomPage module;

        PageModules(DsApiCustomPage module) {
            this.module = module;
        }

        /** The module, when it lists trending posts. */
        @Nullable
        public DsApiCustomPage getTrendingModule() {
            // Non-null exactly when the module has a trending type, which is the same condition
            // bindModule uses to add the "see all" button.
            return module.getTrendingType() != null ? module : null;
        }
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Nullable
    public PageModules getPageModules() {
        return pageModules;
    }

    public void setTopPostViewEventListener(@Nullable EventListener listener) {
        eventListener = listener;
    }

    public void setCarouselClickListener(@Nullable CarouselView.OnCarouselClickListener listener) {
        carouselClickListener = listener;
    }

    public void setDocumentListener(@Nullable DocumentsView.DocumentsListener listener) {
        documentListener = listener;
    }

    public void setCustomPageViewModel(@Nullable CustomPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** Shows the modules, below a toolbar of the given height when it overlaps them. */
    public void bindModules(@Nullable Map<Long, CustomPageData> pages, int toolbarHeight) {
        // Clearing first makes each call replace the earlier modules rather than add to them.
        removeAllViews();
        if (pages == null) {
            return;
        }
        // Children are added in the order the map returns its values, so module order depends on
        // the kind of map the caller passes.
        for (CustomPageData data : pages.values()) {
            PageView module = new PageView(getContext(), null);
            module.pageModules = new PageModules(data.page);
            // Listeners are copied when the modules are built, so a listener set on the container
            // afterwards does not reach modules that already exist.
            module.eventListener = eventListener;
            module.carouselClickListener = carouselClickListener;
            module.documentListener = documentListener;
            module.viewModel = viewModel;
            module.bindModule(data.page);
            addView(module);
        }
    }

    private void bindModule(DsApiCustomPage page) {
        // 12 dp converted to pixels, for example 36 px at a density of 3.0; it is used as the
        // module's side and top padding and above and below each link row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, 0);
        TextView title = new TextView(getContext());
        title.setText(page.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(title);
        if (page.posts != null) {
            for (DsApiPost post : page.posts) {
                LinearLayout row = new LinearLayout(getContext());
                TextView postTitle = new TextView(getContext());
                postTitle.setText(post.title);
                // The post is stored as the tag because the carousel listener receives only the
                // view.
                postTitle.setTag(post);
                postTitle.setOnClickListener(v -> {
                    if (carouselClickListener != null) {
                        carouselClickListener.onPostClicked(v);
                    }
                });
                // A width of zero with weight 1 makes the title take all the width the share
                // button leaves.
                row.addView(postTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                if (eventListener != null) {
                    Button share = new Button(getContext());
                    share.setText(R.string.post_share);
                    share.setOnClickListener(v -> eventListener.onSharePost(this, post));
                    row.addView(share);
                }
                addView(row);
            }
        }
        // The controls below call eventListener directly, so they are built only when it is set.
        if (eventListener == null) {
            return;
        }
        if (page.getTrendingType() != null) {
            Button seeAll = new Button(getContext());
            seeAll.setText(R.string.page_see_all);
            seeAll.setOnClickListener(v -> eventListener.onTrendingClicked(this, page.title));
            addView(seeAll);
        }
        if (page.links != null) {
            for (DsApiCustomLink link : page.links) {
                TextView name = new DsTextView(getContext());
                name.setText(link.name);
                name.setPadding(0, padding, 0, padding);
                name.setOnClickListener(v -> {
                    // Each tap builds a new map with the link's name under "title" and its URL
                    // under "url", and passes 0 as the override link type.
                    Map<String, String> attrs = new HashMap<>();
                    attrs.put("title", link.name);
                    attrs.put("url", link.url);
                    eventListener.showLinkDialog(attrs, 0);
                });
                addView(name);
            }
        }
    }
}
