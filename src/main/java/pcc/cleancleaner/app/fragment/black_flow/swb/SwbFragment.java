/*
 * Shows a screen tied to one cleaning category and lets the user start that cleaning or leave it.
 * When the view is created, loadCategoryItems parses a category from the fragment's data, loads a
 * matching string array, and passes both through setState to bindState. bindState fills the texts,
 * animation, icon, colors and list from them. Each category choice goes through the case table in
 * WhenMappings, and a null or unmapped category takes the default branch. The start button either
 * hands the category to MainActivity or, with no category, swaps in the apps manager scanning
 * screen; the exit button jumps to the backstack root.
 */
package pcc.cleancleaner.app.fragment.black_flow.swb;

import cleanup.CleanType;

import reflect.KProperty;

import runtime.Intrinsics;
import runtime.MutablePropertyReference1Impl;
import runtime.Reflection;

import config.SwbConfig;

import databinding.SwbBinding;

import navigator.SwbNavigator;

import base.BaseFragment;
import base.Config;

import backpress.BackPressListener;

import properties.PropertyDelegate;

import eventlog.EventLogger;

import collections.ArraysKt;
import collections.CollectionsKt;

import tracking.Analytics;

import delegates.PropertyDelegates;

import text.StringsKt;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbelix.sdk.recycler.TerraRecyclerView;
import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.StateChange;

import java.util.Collection;
import java.util.List;
import java.util.Random;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.navigation.apps_manager.AppsManagerScanningKey;

public final class SwbFragment extends BaseFragment implements BackPressListener {
    /**
     * Holds the one property reference for "data"; getData and setData both pass entry 0 of this
     * array to data$delegate.
     */
    static final KProperty<Object>[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(SwbFragment.class,
            "data", "getData()Lpcc/cleancleaner/app/fragment/black_flow/swb/SwbWork$SwbData;", 0))};
    /**
     * Set by loadCategoryItems from the parsed feature; openScanner treats null as the path with
     * no category.
     */
    private CleanType category;
    /**
     * Non-null only from onCreateView until the end of onDestroyView; outside that window
     * getBinding fails its checkNotNull.
     */
    private SwbBinding binding;
    private SwbWork.FeatureItem state;
    /**
     * Backing store behind getData and setData; onViewCreated reads the feature and the source
     * from it.
     */
    private final PropertyDelegate data$delegate = PropertyDelegates.argument();
    private final EventLogger analytics = Analytics.getInstance()
            .getEventLogger();

    /**
     * Reads the category that loadCategoryItems stored, so its choice depends on that call having
     * run first.
     */
    private final void openScanner() {
        Backstack backstack = SwbNavigator.getBackstack(requireActivity());
        if (category != null) {
            MainActivity activity = getMainActivity();
            if (activity != null) {
                // With a known category, cleaning starts through MainActivity; if getMainActivity
                // returns null, the click does nothing.
                activity.startCleaning(category, null);
            }
        } else {
            // With no category, the top backstack entry is replaced by the scanning key with a
            // forward transition.
            backstack.replaceTop(AppsManagerScanningKey.Companion.newInstance(), StateChange.FORWARD);
        }
    }

    /**
     * Logs the start event with the shared "source" bundle, then navigates.
     */
    private static final void onStartClick(SwbFragment fragment, Bundle bundle, View it) {
        fragment.analytics.logEvent("swb_start", bundle);
        fragment.openScanner();
    }

    /**
     * Every category-based choice here reads the WhenMappings case: 1 ENERGY, 2 JUNK, 3 MEMORY, 4
     * CPU. A null category becomes -1 and an unmapped one 0, and both reach the last, default
     * option of each chain.
     */
    private final void bindState(SwbWork.FeatureItem state) {
        TextView titleText = getBinding().titleText;
        CleanType titleType = state.getCategory();
        // Starts at -1 so a null category reaches the default button background; it is only
        // reassigned inside the untinted branch below.
        int buttonIndex = -1;
        int titleIndex;
        if (titleType == null) {
            titleIndex = -1;
        } else {
            titleIndex = WhenMappings.$EnumSwitchMapping$0[titleType.ordinal()];
        }
        // Nested ternaries test cases 1 to 4 in order; for example MEMORY gives case 3 and the
        // title 2131952137, while null gives 2131951768.
        titleText.setText(titleIndex != 1
                ? titleIndex != 2 ? titleIndex != 3 ? titleIndex != 4 ? getString(2131951768) : getString(2131951859) : getString(2131952137)
                : getString(2131951784) : getString(2131952403));
        // nextInt(11) yields 0 to 10, so the count is 2 to 12; it is formatted into whichever
        // description string the category selects.
        int randomCount = new Random().nextInt(11) + 2;
        TextView descriptionText = getBinding().descriptionText;
        CleanType descriptionType = state.getCategory();
        int descriptionIndex;
        if (descriptionType == null) {
            descriptionIndex = -1;
        } else {
            descriptionIndex = WhenMappings.$EnumSwitchMapping$0[descriptionType.ordinal()];
        }
        // Same case order as the title; for example CPU gives case 4 and string 2131952203
        // formatted with the random count.
        descriptionText.setText(descriptionIndex != 1
                ? descriptionIndex != 2
                ? descriptionIndex != 3
                ? descriptionIndex != 4 ? getString(2131952204, Integer.valueOf(randomCount)) : getString(2131952203, Integer.valueOf(randomCount))
                : getString(2131952205, Integer.valueOf(randomCount)) : getString(2131952202, Integer.valueOf(randomCount))
                : getString(2131952201, Integer.valueOf(randomCount)));
        TextView hintText = getBinding().hintText;
        CleanType hintType = state.getCategory();
        int hintIndex;
        if (hintType == null) {
            hintIndex = -1;
        } else {
            hintIndex = WhenMappings.$EnumSwitchMapping$0[hintType.ordinal()];
        }
        // Has only three outcomes: a null category (-1) gives 2131952169, JUNK (2) gives
        // 2131951807, and every other case, including unmapped 0, gives 2131952125.
        hintText.setText(hintIndex != -1 ? hintIndex != 2 ? getString(2131952125) : getString(2131951807)
                : getString(2131952169));
        int defaultHeaderFlag = 0;
        // Formats the counter string with 0, then replaces every "5" character in the result with
        // "7", case-sensitively, before showing it.
        String counterTemplate = getString(2131952187, Integer.valueOf(0));
        String counterText = StringsKt.replace$default(counterTemplate, "5", "7", false, 4, null);
        getBinding().counterText.setText(counterText);
        LottieAnimationView animationView = getBinding().animationView;
        SwbConfig swbConfig = SwbConfig.INSTANCE;
        // The animation and the icon are each drawn independently from SwbConfig's resource lists
        // using Kotlin's default Random.
        Collection<Integer> animations = (Collection) swbConfig.getAnimations();
        kotlin.random.Random.Default defaultRandom = kotlin.random.Random.Default;
        animationView.setAnimation(((Number) CollectionsKt.random(animations,
                defaultRandom)).intValue());
        // A repeat count of -1 makes Lottie loop the animation indefinitely.
        getBinding().animationView.setRepeatCount(-1);
        getBinding().animationView.playAnimation();
        getBinding().iconImage
                .setImageResource(((Number) CollectionsKt.random((Collection) swbConfig.getImages(),
                defaultRandom)).intValue());
        // One time in five only the header is tinted and the category backgrounds are skipped.
        if ((new Random().nextInt(5) + 1 == 1 ? 1 : defaultHeaderFlag) != 0) {
            getBinding().headerView
                    .setBackgroundColor(ContextCompat.getColor(requireActivity(),
                    2131100530));
        } else {
            // In this branch the root background, header color and button background all follow
            // the category.
            CleanType backgroundType = state.getCategory();
            int backgroundIndex;
            if (backgroundType == null) {
                backgroundIndex = -1;
            } else {
                backgroundIndex = WhenMappings.$EnumSwitchMapping$0[backgroundType.ordinal()];
            }
            // For example ENERGY gives case 1 and root background 2131231395; null or unmapped
            // gives 2131231401.
            if (backgroundIndex != 1) {
                if (backgroundIndex != 2) {
                    if (backgroundIndex != 3) {
                        if (backgroundIndex != 4) {
                            getBinding().getRoot().setBackgroundResource(2131231401);
                        } else {
                            getBinding().getRoot().setBackgroundResource(2131231399);
                        }
                    } else {
                        getBinding().getRoot().setBackgroundResource(2131231415);
                    }
                } else {
                    getBinding().getRoot().setBackgroundResource(2131231397);
                }
            } else {
                getBinding().getRoot().setBackgroundResource(2131231395);
            }
            CleanType headerType = state.getCategory();
            int headerIndex;
            if (headerType == null) {
                headerIndex = -1;
            } else {
                headerIndex = WhenMappings.$EnumSwitchMapping$0[headerType.ordinal()];
            }
            // JUNK (case 2) uses the same header color as the one-in-five tint above, so JUNK
            // headers look alike in both branches.
            if (headerIndex != 1) {
                if (headerIndex != 2) {
                    if (headerIndex != 3) {
                        if (headerIndex != 4) {
                            getBinding().headerView
                                    .setBackgroundColor(ContextCompat.getColor(requireActivity(),
                                    2131100528));
                        } else {
                            getBinding().headerView
                                    .setBackgroundColor(ContextCompat.getColor(requireActivity(),
                                    2131100527));
                        }
                    } else {
                        getBinding().headerView
                                .setBackgroundColor(ContextCompat.getColor(requireActivity(),
                                2131100526));
                    }
                } else {
                    getBinding().headerView
                            .setBackgroundColor(ContextCompat.getColor(requireActivity(),
                            2131100530));
                }
            } else {
                getBinding().headerView
                        .setBackgroundColor(ContextCompat.getColor(requireActivity(),
                        2131100529));
            }
            // The button background is set only in this branch; in the tinted branch it stays as
            // inflated.
            AppCompatButton button = getBinding().startButton;
            CleanType buttonType = state.getCategory();
            if (buttonType != null) {
                buttonIndex = WhenMappings.$EnumSwitchMapping$0[buttonType.ordinal()];
            }
            // Null keeps buttonIndex at -1 and unmapped leaves it 0, so both get 2131231402; for
            // example JUNK gets 2131231398.
            button.setBackgroundResource(buttonIndex != 1
                    ? buttonIndex != 2 ? buttonIndex != 3 ? buttonIndex != 4 ? 2131231402 : 2131231400 : 2131231416 : 2131231398 : 2131231396);
        }
        // Started on every bind; onDestroyView stops it before the binding is dropped.
        getBinding().scanView.start();
        // When config hides the recycler, the whole group is set to GONE (8) and no items are
        // built; otherwise buildItems turns the state into rows for the adapter that onViewCreated
        // installed.
        if (swbConfig.isRecyclerHidden()) {
            View recyclerGroup = getBinding().recyclerGroup;
            recyclerGroup.setVisibility(8);
        } else {
            TerraRecyclerView recycler = getBinding().recycler;
            TerraRecyclerView.submitItems$default(recycler, SwbWork.Companion.buildItems(state), null, 2, null);
        }
    }

    /**
     * Stores the state and binds it at once; loadCategoryItems is the only caller.
     */
    private final void setState(SwbWork.FeatureItem state) {
        this.state = state;
        bindState(state);
    }

    private final SwbBinding getBinding() {
        SwbBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Logs the exit with the shared bundle, then jumps to the backstack root with a backward
     * transition.
     */
    private static final void onExitClick(SwbFragment fragment, Bundle bundle, View it) {
        fragment.analytics.logEvent("swb_exit", bundle);
        SwbNavigator.getBackstack(fragment.requireActivity()).jumpToRoot(StateChange.BACKWARD);
    }

    private final void loadCategoryItems() {
        // parseCategory turns the feature string into a CleanType; a null result picks the default
        // string array here and the default visuals in bindState.
        CleanType type = SwbWork.Companion.parseCategory(getData()
                .getFeature());
        category = type;
        int index;
        if (type == null) {
            index = -1;
        } else {
            index = WhenMappings.$EnumSwitchMapping$0[type.ordinal()];
        }
        String[] titles = null;
        List items;
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        // Each branch repeats this pattern: if getMainActivity returns null,
                        // titles stays null and checkNotNull throws rather than producing an empty
                        // list.
                        AppCompatActivity activity = getMainActivity();
                        if (activity != null) {
                            Resources resources = activity.getResources();
                            if (resources != null) {
                                titles = resources.getStringArray(2130903082);
                            }
                        }
                        Intrinsics.checkNotNull(titles);
                        items = ArraysKt.toList(titles);
                    } else {
                        AppCompatActivity activity = getMainActivity();
                        if (activity != null) {
                            Resources resources = activity.getResources();
                            if (resources != null) {
                                titles = resources.getStringArray(2130903075);
                            }
                        }
                        Intrinsics.checkNotNull(titles);
                        items = ArraysKt.toList(titles);
                    }
                } else {
                    AppCompatActivity activity = getMainActivity();
                    if (activity != null) {
                        Resources resources = activity.getResources();
                        if (resources != null) {
                            titles = resources.getStringArray(2130903097);
                        }
                    }
                    Intrinsics.checkNotNull(titles);
                    items = ArraysKt.toList(titles);
                }
            } else {
                AppCompatActivity activity = getMainActivity();
                if (activity != null) {
                    Resources resources = activity.getResources();
                    if (resources != null) {
                        titles = resources.getStringArray(2130903059);
                    }
                }
                Intrinsics.checkNotNull(titles);
                items = ArraysKt.toList(titles);
            }
        } else {
            AppCompatActivity activity = getMainActivity();
            if (activity != null) {
                Resources resources = activity.getResources();
                if (resources != null) {
                    titles = resources.getStringArray(2130903043);
                }
            }
            Intrinsics.checkNotNull(titles);
            items = ArraysKt.toList(titles);
        }
        // Passes the category, which may be null, and the title list to setState, which triggers
        // the whole bind.
        setState(new SwbWork.FeatureItem(category, items));
    }

    @Override
    public Config getConfig() {
        return new Config(false, false, false);
    }

    public final SwbWork.SwbData getData() {
        return (SwbWork.SwbData) data$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setData(SwbWork.SwbData data) {
        data$delegate.setValue(this, $$delegatedProperties[0], data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the returned root becomes the fragment's
        // view.
        binding = SwbBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super but before the binding is cleared, since getBinding must still succeed
        // for this call.
        getBinding().scanView.stop();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is installed before loadCategoryItems because bindState may submit items to
        // the recycler straight away.
        getBinding().recycler.setup(SwbAdapter.create());
        loadCategoryItems();
        // One bundle holding "source" is built once and shared by the show, exit and start events.
        Bundle params = new Bundle();
        params.putString("source", getData().getSource());
        analytics.logEvent("swb_show", params);
        SwbFragment fragment = this;
        getBinding().exitButton
                .setOnClickListener(v -> onExitClick(fragment, params, v));
        getBinding().startButton.setOnClickListener(v -> onStartClick(fragment, params, v));
    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every case; this fragment takes no action of its own on back press.
        return false;
    }

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized to the CleanType count; ordinals not listed below stay 0. The NoSuchFieldError
            // catches let the table build even if a listed constant is absent at run time.
            int[] mapping = new int[CleanType.values().length];
            try {
                mapping[CleanType.ENERGY.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[CleanType.JUNK.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[CleanType.MEMORY.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[CleanType.CPU.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
