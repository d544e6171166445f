/*
 * Presents a one-time purchase offer with a struck-through regular price, a live price and a
 * countdown timer. Prices arrive through BillingManager's price callback and fill the two labels.
 * The button starts the purchase flow, and closing the offer, pressing back or a purchase update
 * all ask MainActivity to return to the main screen. The listeners are registered in onStart and
 * removed in onStop, so callbacks only reach a started fragment.
 */
package pcc.cleancleaner.app.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import pcc.cleancleaner.app.BackPressListener;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.navigation.BaseFragment;
import pcc.cleancleaner.app.utilit.OfferTimer;
import pcc.cleancleaner.app.utilit.billing.BillingManager;

public class OfferFragment extends BaseFragment implements BackPressListener, BillingManager.PurchaseListener, BillingManager.PriceListener {
    @BindView(R.id.offer_close)
    @SuppressLint("NonConstantResourceId")
    ImageView close;
    @BindView(R.id.offer_text)
    @SuppressLint("NonConstantResourceId")
    TextView offerText;
    @BindView(R.id.timer_text)
    @SuppressLint("NonConstantResourceId")
    TextView timerText;
    @BindView(R.id.offer_button)
    @SuppressLint("NonConstantResourceId")
    Button offerButton;
    @BindView(R.id.old_price)
    @SuppressLint("NonConstantResourceId")
    TextView oldPrice;
    @BindView(R.id.actual_price)
    @SuppressLint("NonConstantResourceId")
    TextView actualPrice;
    /**
     * Taken from MainActivity and shared with it; this fragment only registers listeners and
     * starts purchases.
     */
    private BillingManager billingManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_offer, container, false);
        ButterKnife.bind(this, root);
        billingManager = ((MainActivity) requireActivity()).getBillingManager();
        // OR keeps the label's existing paint flags while adding the strikethrough.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        offerButton.setOnClickListener(this::onOfferClick);
        close.setOnClickListener(this::onCloseClick);
        OfferTimer timer = new OfferTimer(inflater.getContext());
        timer.startCountdown(timerText, null);
        return root;
    }

    private void onCloseClick(@androidx.annotation.NonNull View v) {
        getMainActivity().scheduleResetToMainScreen();
    }

    private void onOfferClick(@androidx.annotation.NonNull View v) {
        // The product id matches the "one_time_offer" price key read in onPricesLoaded.
        billingManager.launchPurchase("one_time_offer");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removals in onStop, so the manager holds no reference to a stopped
        // fragment.
        billingManager.setPriceListener(this);
        billingManager.addPurchaseListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        billingManager.setPriceListener(null);
        billingManager.removePurchaseListener(this);
    }

    @Override
    public void onPurchasesReady() {
        getMainActivity().scheduleResetToMainScreen();
    }

    @Override
    public void onPricesLoaded(HashMap<String, String> prices) {
        // Each label changes only when its key is in the map; otherwise it keeps its layout text.
        if (prices.containsKey("yearly")) {
            oldPrice.setText(getString(R.string.old_price, prices.get("yearly")));
        }
        if (prices.containsKey("one_time_offer")) {
            actualPrice.setText(getString(R.string.old_price, prices.get("one_time_offer")));
        }
    }

    @Override
    public boolean onBackPressed() {
        getMainActivity().scheduleResetToMainScreen();
        return true;
    }

    @Override
    public boolean isNavigable() {
        return false;
    }

    @Override
    public boolean isAnimated() {
        return false;
    }

    @Override
    public boolean isVisibleOnBack() {
        return true;
    }
}
