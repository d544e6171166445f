/*
 * Shows a subscription screen where the user picks a weekly or yearly plan, sees their prices and
 * a pager of fixed reviews, and starts a purchase. onCreateView binds the views, takes the
 * BillingManager from MainActivity and wires the click handlers. onStart and onStop attach and
 * detach this fragment as the billing price and purchase listener. Prices arrive through
 * onPricesLoaded, and the subscribe button passes the chosen plan id to launchPurchase.
 * onPurchasesReady, the close button and back each leave the screen through MainActivity, either
 * to an offer or back to the main screen.
 */
package pcc.cleancleaner.app.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import pcc.cleancleaner.app.BackPressListener;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.navigation.BaseFragment;
import pcc.cleancleaner.app.utilit.billing.BillingManager;

public class SubsFragment extends BaseFragment implements BackPressListener, BillingManager.PriceListener, BillingManager.PurchaseListener {

    @BindView(R.id.subs_close)
    @SuppressLint("NonConstantResourceId")
    ImageView close;
    @BindView(R.id.subs_button)
    @SuppressLint("NonConstantResourceId")
    Button subsButton;
    @BindView(R.id.weekly_price)
    @SuppressLint("NonConstantResourceId")
    TextView weeklyPrice;
    @BindView(R.id.week_group)
    @SuppressLint("NonConstantResourceId")
    ConstraintLayout weekGroup;
    @BindView(R.id.week_radio_button)
    @SuppressLint("NonConstantResourceId")
    AppCompatRadioButton weekRadioButton;
    @BindView(R.id.yearly_price)
    @SuppressLint("NonConstantResourceId")
    TextView yearlyPrice;
    @BindView(R.id.yearly_group)
    @SuppressLint("NonConstantResourceId")
    ConstraintLayout yearlyGroup;
    @BindView(R.id.year_radio_button)
    @SuppressLint("NonConstantResourceId")
    AppCompatRadioButton yearRadioButton;
    @BindView(R.id.term_text)
    @SuppressLint("NonConstantResourceId")
    TextView termText;
    @BindView(R.id.privacy_text)
    @SuppressLint("NonConstantResourceId")
    TextView privacyText;
    @BindView(R.id.pager)
    @SuppressLint("NonConstantResourceId")
    ViewPager pager;
    @BindView(R.id.tab_layout)
    @SuppressLint("NonConstantResourceId")
    TabLayout tabLayout;

    /**
     * Taken from MainActivity in onCreateView. onStart and onStop rely on it being set, and the
     * fragment lifecycle ensures this because onCreateView runs first.
     */
    private BillingManager billing;
    // Chosen plan; the weekly plan is preselected.
    private boolean weeklySelected = true;

    /**
     * Pages of fixed reviews shown above the plans. The three arrays are parallel and indexed by
     * page position.
     */
    private static class SubsPagerAdapter extends PagerAdapter {

        private Context context;
        private float[] ratings;
        private String[] titles;
        private String[] comments;

        SubsPagerAdapter(Context context, float[] ratings, String[] titles, String[] comments) {
            this.context = context;
            this.ratings = ratings;
            this.titles = titles;
            this.comments = comments;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup collection, int position) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.pager_item, collection, false);
            RatingBar ratingBar = layout.findViewById(R.id.rating_bar);
            TextView title = layout.findViewById(R.id.title);
            TextView comment = layout.findViewById(R.id.comment);

            // Each array needs at least getCount() entries, or this index throws.
            ratingBar.setRating(ratings[position]);
            title.setText(titles[position]);
            comment.setText(comments[position]);

            // The adapter must add the page to the container itself, because ViewPager keeps only
            // the returned key.
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the arrays built in onCreateView.
            return 3;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_subs, container, false);
        ButterKnife.bind(this, result);

        // The drawables start in the weekly state so they agree with the initial value of
        // weeklySelected.
        yearRadioButton.setButtonDrawable(R.drawable.custom_radio_button_off);
        weekRadioButton.setButtonDrawable(R.drawable.custom_radio_button_on);

        billing = ((MainActivity) requireActivity()).getBillingManager();

        float[] ratings = new float[]{5f, 5f, 5f};
        String[] titles = new String[]{"Mark Olsen", "Sarah Bennett", "Peter Henry Caldwell"};
        String[] comments = new String[]{
                "I've had no problems with my cellphone service since I have installed this app on my cellphone!",
                "Extremely easy to use, fast, and efficient. Very helpful \uD83D\uDC4D!",
                "Amazing how fast it works and the performance of my phone. Thanks"
        };

        SubsPagerAdapter adapter = new SubsPagerAdapter(getMainActivity(), ratings, titles, comments);

        pager.setAdapter(adapter);
        // With autoRefresh set to true, the tab indicators follow later changes to the adapter,
        // one per page.
        tabLayout.setupWithViewPager(pager, true);

        // Each plan is a ConstraintLayout, not a RadioGroup, so selection is kept by hand: the two
        // select methods swap the drawables and flip weeklySelected.
        yearlyGroup.setOnClickListener(this::selectYearly);
        weekGroup.setOnClickListener(this::selectWeekly);
        subsButton.setOnClickListener(this::onSubscribeClick);
        termText.setOnClickListener(this::openTermsPage);
        privacyText.setOnClickListener(this::openPrivacyPage);
        close.setOnClickListener(this::onCloseClick);

        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so each start is paired with a stop and the
        // fragment is not left registered once stopped.
        billing.setPriceListener(this);
        billing.addPurchaseListener(this);
    }

    private void selectYearly(View view) {
        yearRadioButton.setButtonDrawable(R.drawable.custom_radio_button_on);
        weekRadioButton.setButtonDrawable(R.drawable.custom_radio_button_off);
        weeklySelected = false;
    }

    private void selectWeekly(View view) {
        yearRadioButton.setButtonDrawable(R.drawable.custom_radio_button_off);
        weekRadioButton.setButtonDrawable(R.drawable.custom_radio_button_on);
        weeklySelected = true;
    }

    /**
     * The product ids "weekly" and "yearly" must match the keys that onPricesLoaded reads.
     */
    private void onSubscribeClick(View view) {
        if (weeklySelected) {
            billing.launchPurchase("weekly");
        } else {
            billing.launchPurchase("yearly");
        }
    }

    private void openTermsPage(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://app-legal.example/terms_and_conditions.html"));
        // ActivityNotFoundException means no app can open the link, and the tap then does nothing
        // beyond printing the trace.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openPrivacyPage(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://app-legal.example/privacy_policy.html"));
        // Same handling as openTermsPage when no app can open the link.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(View view) {
        closeScreen();
    }

    @Override
    public boolean onBackPressed() {
        closeScreen();
        // Returning true tells the caller that this fragment handled the back press.
        return true;
    }

    private void closeScreen() {
        // The offer screen opens only when the activity allows it and the user is not premium.
        // Otherwise, for example for a premium user, navigation goes back to the main screen.
        if (getMainActivity().isOfferAllowed() && !billing.isPremium()) {
            getMainActivity().openOfferIfNotPremium();
        } else {
            getMainActivity().scheduleResetToMainScreen();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The price listener is cleared by setting null, while the purchase listener is removed by
        // reference, matching the two calls in onStart.
        billing.setPriceListener(null);
        billing.removePurchaseListener(this);
    }

    @Override
    public void onPurchasesReady() {
        // Any purchases-ready callback ends this screen by scheduling a return to the main screen.
        getMainActivity().scheduleResetToMainScreen();
    }

    @Override
    public void onPricesLoaded(HashMap<String, String> prices) {
        // Each price is shown only if its key is present, and a missing one leaves the layout's
        // text in place.
        if (prices.containsKey("weekly")) {
            weeklyPrice.setText(getString(R.string.post_offer_title, prices.get("weekly")));
        }
        if (prices.containsKey("yearly")) {
            yearlyPrice.setText(getString(R.string.post_offer_title_yearly, prices.get("yearly")));
        }
    }

    @Override
    public boolean isAnimated() {
        return false;
    }

    @Override
    public boolean isNavigable() {
        return false;
    }

    @Override
    public boolean isVisibleOnBack() {
        return true;
    }
}
