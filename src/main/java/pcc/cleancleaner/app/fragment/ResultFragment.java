/*
 * Shows the result screen after an action, taking its title and picture from the "action" argument
 * and filling a container with a native ad. The argument is a string resource id. It is used as
 * the title text, as the switch key for the image and, in getTitleRes, as the screen title. The ad
 * manager hands back the ad view through onNativeAdLoaded, and onDestroy destroys the held ad.
 */
package pcc.cleancleaner.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.navigation.BaseFragment;

public class ResultFragment extends BaseFragment {

    @BindView(R.id.result_image)
    ImageView resultImage;
    @BindView(R.id.result_title)
    TextView resultTitle;
    @BindView(R.id.native_ad_container)
    FrameLayout nativeContainer;

    private UnifiedNativeAd nativeAd;

    /**
     * Keeps the ad so onDestroy can destroy it. Only the latest ad is held; an earlier one is
     * destroyed.
     */
    private void onNativeAdLoaded(View view, UnifiedNativeAd nativeAd) {
        nativeContainer.addView(view);
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
    }

    /**
     * The action must be one of the four title string ids below. Any other non-zero id sets the
     * title but leaves the image as the layout defines it.
     */
    private void showResultImage(int action) {
        switch (action) {
            case (R.string.result_clear_title):
                Glide.with(getMainActivity()).load(R.drawable.image_clear).into(resultImage);
                break;
            case (R.string.result_delete_clipboard_title):
                Glide.with(getMainActivity()).load(R.drawable.image_clipboard).into(resultImage);
                break;
            case (R.string.result_delete_data_title):
                Glide.with(getMainActivity()).load(R.drawable.image_data).into(resultImage);
                break;
            case (R.string.delete_selected_complete):
                Glide.with(getMainActivity()).load(R.drawable.image_selected_attached).into(resultImage);
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_result, container, false);
        ButterKnife.bind(this, result);

        getApp().getAnalyticsTracker().logEvent("result_fragment_shown");

        // 0 means no argument was given, and then the layout's own title and image stay.
        int action = 0;
        if (getArguments() != null) {
            action = getArguments().getInt("action", 0);
        }

        if (action != 0) {
            resultTitle.setText(action);
            showResultImage(action);
        }

        // The callback adds the ad view to nativeContainer, so the container must already be bound
        // when this call is made.
        getApp().getNativeAdManager().loadAdView(this::onNativeAdLoaded, nativeContainer);

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMainActivity().releaseAds();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public boolean isNavigable() {
        return false;
    }

    @Override
    public int getTitleRes() {
        // This is read again from the arguments rather than stored, so it gives the same answer
        // before and after onCreateView. For example, action R.string.result_clear_title makes
        // that string the screen title, while no action falls back to R.string.result_title.
        int action = getArguments() != null ? getArguments().getInt("action", 0) : 0;
        if (action == 0) {
            return R.string.result_title;
        } else {
            return action;
        }
    }

    @Override
    public boolean isVisibleOnBack() {
        return true;
    }
}
