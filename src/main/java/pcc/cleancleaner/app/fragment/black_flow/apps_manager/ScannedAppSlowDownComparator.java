package pcc.cleancleaner.app.fragment.black_flow.apps_manager;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScannedAppSlowDownComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t10, T t11) {
        AppsManagerWorkBlack.ScannedApp first = (AppsManagerWorkBlack.ScannedApp) t10;
        AppsManagerWorkBlack.ScannedApp second = (AppsManagerWorkBlack.ScannedApp) t11;
        // Descending by slow-down percent
        return ComparisonsKt.compareValues(second.getSlowDownPercent(), first.getSlowDownPercent());
    }
}
