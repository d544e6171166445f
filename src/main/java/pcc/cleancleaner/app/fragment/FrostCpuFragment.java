/*
 * Shows the CPU temperature and a list of items, and offers a cooling action when the temperature
 * is flagged as high. The app-wide temperature monitor pushes readings into updateTemperature, but
 * only between onStart and onStop, because the listener is registered and removed under the same
 * "frost" key. The frost button counts its uses in a private preferences file and hands control to
 * the host activity. The list shows the host activity's own item list, and the spacer animator
 * attached in onCreateView is detached again in onDestroyView.
 */
package pcc.cleancleaner.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.JunkItemAdapter;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.cleaning.CoolManager;
import pcc.cleancleaner.app.receivers.ForegroundService;
import pcc.cleancleaner.app.utilit.LayoutSpacer;

public class FrostCpuFragment extends Fragment {
    /**
     * The bound fields are filled by FrostCpuFragment_ViewBinding, which looks up each field by
     * its own id, including the second name in each combined declaration.
     */
    @BindView(R.id.progress_back_cooling)
    ImageView coolingProgressBack,backgroundCooling;
    @BindView(R.id.temperature_cpu_text)
    TextView temperatureText;
    @BindView(R.id.spacer_bottom_cooling)
    Space progressBarBottomGuidelineCooling, progressBarTopGuidelineCooling;
    /**
     * Holds the "Counter_Id" file; it is opened in onCreateView and is read only by the button
     * click.
     */
    SharedPreferences counterPrefs;
    private View rootView;
    /**
     * The monitor comes from the App object, so every screen that registers with it gets the same
     * readings.
     */
    private CoolManager temperatureMonitor;
    @BindView(R.id.frost_button)
    Button frostButton;
    @BindView(R.id.temperature_cpu)
    TextView temperatureN;
    private JunkItemAdapter scanAdapter;
    private ArrayList<CoolManager.AppEntry> scanResults;
    private LayoutSpacer coolingAnimator = new LayoutSpacer();
    private ListView listView;

    /**
     * Listener callback: average is shown as Java's float-to-text plus a degree sign, so 42.5f
     * becomes "42.5°" and 40f becomes "40.0°". When sufficient is true the button is shown with
     * the hot text and hot image; otherwise the button is hidden but still takes space
     * (INVISIBLE), with the normal text and image.
     */
    private void updateTemperature(float average, boolean sufficient) {
        temperatureN.setText(average + "°");
        if (sufficient) {
            frostButton.setVisibility(View.VISIBLE);
            temperatureText.setText(getString(R.string.status_hot));
            Glide.with(rootView)
                    .load(R.drawable.cpu_circle)
                    .into(coolingProgressBack);
            Intent intent = new Intent(getActivity(), ForegroundService.class);
            intent.putExtra("temperature", true);
        } else {
            frostButton.setVisibility(View.INVISIBLE);
            temperatureText.setText(getString(R.string.status_normal));
            Glide.with(rootView)
                    .load(R.drawable.cpu_blue)
                    .into(coolingProgressBack);
        }
    }

    /**
     * A null activity means the fragment is no longer attached, so the click does nothing rather
     * than failing on the casts below.
     */
    private void onFrostButtonClick(View view) {
        if (getActivity() == null) {
            return;
        }
        ((App) getActivity().getApplicationContext()).getAnalyticsTracker().logEvent("cpu_cooling_start");
        // Read-increment-write: a missing key starts at 0, so the first click stores 1; commit
        // writes synchronously before the activity is told to act.
        int counter = counterPrefs.getInt("Counter", 0);
        SharedPreferences.Editor editor = counterPrefs.edit();
        counter = counter + 1;
        editor.putInt("Counter", counter);
        editor.commit();
        ((MainActivity) getActivity()).postAction("frost_Id_String", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cpu, container, false);
        ButterKnife.bind(this, rootView);

        // The two spacers and the background image are handed to the animator; onDestroyView
        // detaches the same background view.
        coolingAnimator.attach(progressBarTopGuidelineCooling,
                progressBarBottomGuidelineCooling,
                backgroundCooling);

        temperatureMonitor = ((App) getContext().getApplicationContext()).getCoolManager();
        scanResults = new ArrayList<>();
        // The adapter gets the activity's list reference itself, so it shows what MainActivity
        // keeps in items; the empty list made on the line above is dropped.
        scanResults=((MainActivity)getActivity()).items;
        counterPrefs = getContext().getSharedPreferences("Counter_Id", Context.MODE_PRIVATE);
        frostButton.setOnClickListener(this::onFrostButtonClick);

        scanAdapter = new JunkItemAdapter(getContext(),scanResults);
        listView = (ListView) rootView.findViewById(R.id.cpu_list);
        listView.setAdapter(scanAdapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        coolingAnimator.detach(backgroundCooling);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop under the same key, so readings never reach the
        // views while the fragment is stopped.
        temperatureMonitor.addListener("frost", this::updateTemperature);
    }

    @Override
    public void onStop() {
        super.onStop();
        temperatureMonitor.removeListener("frost");
    }
}
