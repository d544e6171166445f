/*
 * Shows estimated battery hours for three saving modes and starts the chosen mode from its button.
 * While started, the fragment listens to BatterySource under the key "energyClean". Each update is
 * posted to the view, divided by 60 in updateHours, and written with a unit suffix by setHourText.
 * A press starts saving only while charging and otherwise prompts to charge, and the static
 * selectedMode lets onResume retry that mode once charging.
 */
package pcc.cleancleaner.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.cleaning.BatterySource;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.utilit.LayoutSpacer;

public class EnergyCleanFragment extends Fragment {
    @BindView(R.id.textViewTimeNormal)
    TextView normalHourText;
    @BindView(R.id.textViewTimeUltra)
    TextView ultraHourText;
    @BindView(R.id.textViewTimeExtreme)
    TextView extremeHourText;
    @BindView(R.id.hoursWork)
    TextView hoursWork;
    @BindView(R.id.NormalButtonEnergy)
    Button normalButton;
    @BindView(R.id.ultraButtonEnergy)
    Button ultraButton;
    @BindView(R.id.ExtremeButtonEnergy)
    Button extremeButton;
    @BindView(R.id.progressBarCenterLineEnergy)
    Space progressBarTopGuidelineEnergy;
    @BindView(R.id.progressBarBottomLineEnergy)
    Space progressBarBottomGuidelineEnergy;
    @BindView(R.id.imageViewBackMainEnergy)
    ImageView backgroundEnergy;
    /**
     * Static, so the last chosen mode outlives this instance and is shared by every instance of
     * the class.
     */
    protected static String selectedMode;
    private BatterySource energyStats;
    /**
     * Attached to the guideline spaces and background in onCreateView, and detached from the
     * background in onDestroyView.
     */
    private LayoutSpacer energyHelper = new LayoutSpacer();

    // Appends the plural form of the hour unit that fits the number
    private void setHourText(int hours, TextView label) {
        // From 0 to 20 the whole number picks the suffix: 1, then 2 to 4, then the rest such as 5,
        // 11 or 20. From 21 to 100 the last digit decides, so 21, 23 and 25 take the three
        // suffixes in turn. Values above 100 leave the label unchanged.
        if (hours <= 20) {
            int mod = hours % 100;
            if (mod == 1) label.setText(hours + getString(2131820788));
            else if (mod >= 2 && mod <= 4) label.setText(hours + getString(2131820688));
            else if (mod >= 11 && mod <= 14) label.setText(hours + getString(2131820643));
            else label.setText(hours + getString(2131820643));
        } else if (hours > 20 && hours <= 100) {
            int mod = hours % 10;
            if (mod == 1) label.setText(hours + getString(2131820788));
            else if (mod >= 2 && mod <= 4) label.setText(hours + getString(2131820688));
            else label.setText(hours + getString(2131820643));
        }
    }

    private void startEnergySaving(String mode) {
        getActivity();
        // While not charging only the prompt is shown. While charging, the activity posts the mode
        // and "energy_saving_start" is logged.
        if (!energyStats.isCharging()) {
            energyStats.promptToCharge(getActivity());
        } else {
            if (getActivity() == null) return;
            ((MainActivity) getActivity()).postEnergyAction(mode);
            ((App) getActivity().getApplicationContext()).getAnalyticsTracker().logEvent("energy_saving_start");
        }
    }

    private void onNormalClicked(View view) {
        startEnergySaving("normal");
        // The mode is stored even when the press only prompted to charge, so onResume can start it
        // later.
        selectedMode = "normal";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558465, container, false);
        ButterKnife.bind(this, view);
        energyHelper.attach(progressBarTopGuidelineEnergy, progressBarBottomGuidelineEnergy, backgroundEnergy);
        energyStats = ((App) requireContext().getApplicationContext()).getBatterySource();
        normalButton.setOnClickListener(view1 -> onNormalClicked(view1));
        extremeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startEnergySaving("extreme");
                selectedMode = "extreme";
            }
        });
        ultraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startEnergySaving("ultra");
                selectedMode = "ultra";
            }
        });
        return view;
    }

    /**
     * Returns if the fragment is no longer attached. percent is an int, so percent / 60 truncates
     * before Math.round, e.g. 119 gives 1.
     */
    private void updateHours(final BatterySource.Savings battery, int percent) {
        if (getActivity() == null || !isAdded()) return;
        int normalHours = Math.round(battery.getNormalSaving() / 60);
        int ultraHours = Math.round(battery.getUltraSaving() / 60);
        int extraHours = Math.round(battery.getExtremeSaving() / 60);
        int totalHours = Math.round(percent / 60);
        setHourText(normalHours, normalHourText);
        setHourText(ultraHours, ultraHourText);
        setHourText(extraHours, extremeHourText);
        setHourText(totalHours, hoursWork);
    }

    /**
     * View.post runs updateHours on the UI thread, whatever thread the listener fires on.
     */
    private void scheduleHoursUpdate(final BatterySource.Savings battery, int percent) {
        normalHourText.post(()
                -> updateHours(battery, percent));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        energyHelper.detach(backgroundEnergy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A remembered mode is started again as soon as the fragment resumes while charging.
        if (energyStats.isCharging() && selectedMode != null) {
            startEnergySaving(selectedMode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed by the same key in onStop, so updates arrive only
        // while the fragment is started.
        energyStats.addListener("energyClean", (battery, percent) -> scheduleHoursUpdate(battery, percent));
    }

    @Override
    public void onStop() {
        super.onStop();
        energyStats.removeListener("energyClean");
    }
}
