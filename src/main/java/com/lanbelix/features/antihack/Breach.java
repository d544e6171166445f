/*
 * Immutable record of one breach, built by Moshi's generated adapter, with each @Json name mapping
 * a key such as "BreachDate" or "LogoPath" onto a field. It also implements Parcelable, so
 * instances can travel in Android bundles and intents. writeToParcel and BreachCreator must read
 * and write the eight fields in the same order. equals, hashCode and copy cover all eight fields,
 * so two instances with identical contents are interchangeable.
 */
package com.lanbelix.features.antihack;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class Breach implements Parcelable {
    /**
     * Android finds the Parcelable factory through this public static field named CREATOR, so it
     * must keep that name.
     */
    public static final Parcelable.Creator<Breach> CREATOR = new BreachCreator();
    private final String name;
    private final String title;
    private final String domain;
    private final String date;
    /**
     * Kept as the text it arrived as; nothing here parses it into a number.
     */
    private final String pwnCount;

    public final String getName() {
        return this.name;
    }

    private final String description;
    private final String iconUrl;
    /**
     * Entries of the "DataClasses" JSON array, one string per kind of data exposed.
     */
    private final List<String> leaks;

    public final List<String> getLeaks() {
        return this.leaks;
    }


    /**
     * Every argument is checked for null before assignment, so JSON that lacks a key or holds null
     * makes construction throw rather than leave a null field.
     */
    public Breach(
            @Json(name = "Name") String name,
            @Json(name = "Title") String title,
            @Json(name = "Domain") String domain,
            @Json(name = "BreachDate") String date,
            @Json(name = "PwnCount") String pwnCount,
            @Json(name = "Description") String description,
            @Json(name = "LogoPath") String iconUrl,
            @Json(name = "DataClasses") List<String> leaks) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(pwnCount, "pwnCount");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(leaks, "leaks");
        this.name = name;
        this.title = title;
        this.domain = domain;
        this.date = date;
        this.pwnCount = pwnCount;
        this.description = description;
        this.iconUrl = iconUrl;
        this.leaks = leaks;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getTitle() {
        return this.title;
    }


    public final String getIconUrl() {
        return this.iconUrl;
    }


    public final String getPwnCount() {
        return this.pwnCount;
    }


    public final String getDescription() {
        return this.description;
    }

    /**
     * Takes all eight values explicitly and runs the same null checks as the constructor,
     * returning a new instance rather than changing this one.
     */
    public final Breach copy(
            @Json(name = "Name") String name,
            @Json(name = "Title") String title,
            @Json(name = "Domain") String domain,
            @Json(name = "BreachDate") String date,
            @Json(name = "PwnCount") String pwnCount,
            @Json(name = "Description") String description,
            @Json(name = "LogoPath") String iconUrl,
            @Json(name = "DataClasses") List<String> leaks) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(pwnCount, "pwnCount");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(leaks, "leaks");
        return new Breach(name, title, domain, date, pwnCount, description, iconUrl, leaks);
    }

    @Override
    public String toString() {
        return "Breach(name=" + this.name + ", title=" + this.title + ", domain=" + this.domain + ", date=" + this.date + ", pwnCount=" + this.pwnCount + ", description=" + this.description + ", iconUrl=" + this.iconUrl + ", leaks=" + this.leaks + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. With only name hash 5 and
        // title hash 7, the result would be 5*31+7 = 162. Overflow simply wraps, and equal objects
        // still get equal hashes.
        int result = this.name.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.domain.hashCode();
        result = result * 31 + this.date.hashCode();
        result = result * 31 + this.pwnCount.hashCode();
        result = result * 31 + this.description.hashCode();
        result = result * 31 + this.iconUrl.hashCode();
        result = result * 31 + this.leaks.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the fields are compared in order, and
        // the first mismatch ends the check as false.
        if (this != other) {
            if (other instanceof Breach) {
                Breach breach = (Breach) other;
                if (Intrinsics.areEqual(this.name, breach.name) && Intrinsics.areEqual(this.title, breach.title) && Intrinsics.areEqual(this.domain, breach.domain) && Intrinsics.areEqual(this.date, breach.date) && Intrinsics.areEqual(this.pwnCount, breach.pwnCount) && Intrinsics.areEqual(this.description, breach.description) && Intrinsics.areEqual(this.iconUrl, breach.iconUrl) && Intrinsics.areEqual(this.leaks, breach.leaks)) {
                    return true;
                }
                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The seven strings and then the list are written in this exact order, which
        // createFromParcel relies on.
        out.writeString(this.name);
        out.writeString(this.title);
        out.writeString(this.domain);
        out.writeString(this.date);
        out.writeString(this.pwnCount);
        out.writeString(this.description);
        out.writeString(this.iconUrl);
        out.writeStringList(this.leaks);
    }

    public static final class BreachCreator implements Creator<Breach> {
        @Override
        public final Breach createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the successive readString calls fill
            // name, title, domain, date, pwnCount, description and iconUrl in write order. If a
            // field is reordered in one place but not the other, values land in the wrong fields.
            return new Breach(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
        }

        @Override
        public final Breach[] newArray(int size) {
            // Supplies an empty typed array, with every slot null, for code that reads arrays of
            // this type from a parcel.
            return new Breach[size];
        }
    }

}
