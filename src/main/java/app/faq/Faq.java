/*
 * Holds a question, an answer and an optional link, and can be stored in and rebuilt from a
 * Parcel. equals and hashCode compare all three fields by value. writeToParcel and
 * FaqCreator.createFromParcel move the three strings in one fixed order. The constructor rejects a
 * null question or answer.
 */
package app.faq;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Faq implements Parcelable {
    @NonNull
    public String question;
    @NonNull
    public String answer;
    @Nullable
    public String link;
    /**
     * Parcelable types expose a static CREATOR, which Android uses to rebuild a Faq from a Parcel.
     */
    public static final Creator<Faq> CREATOR = (Parcelable.Creator<Faq>) (new FaqCreator());

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof Faq && Intrinsics.areEqual(question, ((Faq) other).question) && Intrinsics.areEqual(answer, ((Faq) other).answer) && Intrinsics.areEqual(link, ((Faq) other).link);
    }

    /**
     * Combines the field hashes as (question*31 + answer)*31 + link, with null counting as 0. For
     * example, hashes 1 and 2 with a null link give (1*31+2)*31 = 1023. Faqs that are equal under
     * equals therefore hash alike.
     */
    public int hashCode() {
        String result = question;
        int result1 = 0;
        int hash = (result != null ? result.hashCode() : 0) * 31;
        result = answer;
        hash = (hash + (result != null ? result.hashCode() : 0)) * 31;
        String linkValue = link;
        if (linkValue != null) {
            result1 = linkValue.hashCode();
        }

        return hash + result1;
    }

    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Faq(question=")
                .append(question).
                append(", answer=")
                .append(answer)
                .append(", link=");
        return sb.append(link).append(")").toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(question);
        parcel.writeString(answer);
        parcel.writeString(link);
    }

    public Faq(String question, String answer, String link) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.question = question;
        this.answer = answer;
        this.link = link;
    }

    public static final class FaqCreator implements Creator<Faq> {
        @NonNull
        public Faq createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads question, answer and link in the order writeToParcel wrote them, so the two
            // methods must change together. A null question or answer read back makes the
            // constructor throw.
            return new Faq(in.readString(), in.readString(), in.readString());
        }

        @NonNull
        public Faq[] newArray(int size) {
            return new Faq[size];
        }
    }
}
