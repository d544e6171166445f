package pcc.cleancleaner.app.fragment.black_flow.apps_manager;

import apps.AppInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContainsPackageFilter extends Lambda<Boolean> implements Function1<AppInfo, Boolean> {
    final List<AppInfo> candidates;

    @Override
    public final Boolean invoke(final AppInfo app) {
        Intrinsics.checkNotNullParameter(app, "app");
        final Iterable<AppInfo> iterable = candidates;
        boolean contains;
        if (iterable instanceof Collection && ((Collection<?>) iterable).isEmpty()) {
            contains = false;
        }
        else {
            final Iterator<AppInfo> iterator = iterable.iterator();
            do {
                contains = true;
                if (!iterator.hasNext()) {
                    contains = false;
                    break;
                }
            } while (!Intrinsics.areEqual(iterator.next().getPackageName(), app.getPackageName()));
        }
        boolean b;
        if (!contains && app.isUserApp()) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    ContainsPackageFilter(List<AppInfo> list) {
        super(1);
        candidates = list;
    }
}
