package pcc.cleancleaner.app.fragment.black_flow.apps_manager;

import apps.AppInfo;

import com.lanbelix.sdk.utils.Text;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

final class RandomDescriptionMapper extends Lambda<AppsManagerWorkBlack.ScannedApp> implements Function1<AppInfo, pcc.cleancleaner.app.fragment.black_flow.apps_manager.AppsManagerWorkBlack.ScannedApp> {
    final String [] descriptions;

    @Override
    public final AppsManagerWorkBlack.ScannedApp invoke(AppInfo app) {
        Intrinsics.checkNotNullParameter(app, "app");
        AppsManagerWorkBlack.ScannedApp.ScanStatus state = AppsManagerWorkBlack.ScannedApp.ScanStatus.Idle;
        final IntRange intRange = new IntRange(5, 20);
        Random.Default random = Random.Default;
        final int i = RangesKt.random(intRange, random);
        final Object description = ArraysKt.random(this.descriptions, random);
        Intrinsics.checkNotNullExpressionValue(description, "random(...)");
        return new AppsManagerWorkBlack.ScannedApp(app, state, false, i, new Text.PlainText((String) description));
    }

    RandomDescriptionMapper(String[] strArr) {
        super(1);
        this.descriptions = strArr;
    }
}
