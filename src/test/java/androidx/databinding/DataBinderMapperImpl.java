package androidx.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-only stand-in for the merged mapper DataBindingUtil loads, while the app's mapper
 * (com.garlevio.android.voicestorm.DataBinderMapperImpl) is still left out of the build. Once that
 * mapper is built, it is used and the table here is not: this file can then go.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.garlevio.android.voicestorm.DataBinderMapperImpl").getConstructor().newInstance());
        } catch (ReflectiveOperationException notBuilt) {
            addMapper(new Table());
        }
    }

    /** The app's bindings of the layouts the tests inflate, by layout name, as the app's mapper has them. */
    static class Table extends DataBinderMapper {
        private static final String PACKAGE = "com.garlevio.android.voicestorm.binding.";
        private static final Map<String, String> BINDINGS = new HashMap<>();

        static {
            BINDINGS.put("activity_layout", "ActivityHeaderBinding");
            BINDINGS.put("fragment_share_post", "FragmentSharePostBinding");
            BINDINGS.put("item_add_channel_horizontal", "ItemAddChannelHorizontalBinding");
            BINDINGS.put("fragment_bottom_text_suggestions", "FragmentBottomTextSuggestionsBinding");
            BINDINGS.put("item_text_suggestion", "ItemTextSuggestionBinding");
            BINDINGS.put("item_nav_menu_view", "ItemNavMenuViewBinding");
            BINDINGS.put("fragment_mobile_home", "FragmentMobileHomeBinding");
            BINDINGS.put("view_custom_page", "ViewCustomPageBinding");
            BINDINGS.put("view_quick_link", "ViewQuickLinkBinding");
            BINDINGS.put("fragment_feed", "FragmentFeedBinding");
            BINDINGS.put("fragment_notification", "FragmentNotificationBinding");
            BINDINGS.put("item_notification", "ItemNotificationBinding");
            BINDINGS.put("fragment_conversation_summary_list", "FragmentConversationSummaryListBinding");
            BINDINGS.put("fragment_public_news_feed", "FragmentPublicNewsFeedBinding");
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            String name = view.getResources().getResourceEntryName(layoutId);
            if (!BINDINGS.containsKey(name) || !("layout/" + name + "_0").equals(view.getTag())) {
                return null;
            }
            try {
                return (ViewDataBinding) Class.forName(PACKAGE + BINDINGS.get(name))
                        .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            return super.collectDependencies();
        }
    }
}
