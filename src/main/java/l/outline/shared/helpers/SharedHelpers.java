/*
 * Gathers stateless static helpers: string joins and StringBuilder appends, ConfigurableProvider
 * registrations, add-and-rotate digest arithmetic, ASN.1 identifier and EC field element math,
 * Bundle building behind Kotlin null checks, and resource-string lookups. No fields are kept, so
 * calls share no state beyond the objects callers pass in. Methods that take a StringBuilder
 * append to the caller's builder and then return or register its entire text, so earlier contents
 * carry into the result. Where null checks and writes are mixed, they run in the order written, so
 * a failing check can leave earlier writes in place.
 */
package l.outline.shared.helpers;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.syteza.operations.actions.OperationsFragment;

import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.createOperation.ActionSyteza;
import es.syteza.appbizum.models.createOperation.OperationSyteza;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Objects;

import androidx.lifecycle.LiveData;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.digests.MD4Digest;
import org.spongycastle.crypto.digests.MD5Digest;
import org.spongycastle.crypto.digests.RIPEMD160Digest;
import org.spongycastle.crypto.digests.RIPEMD320Digest;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;
import org.spongycastle.math.ec.ECFieldElement;
import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import io.reactivex.functions.Action;

/**
 * Shared static helpers for string building, bundles, digest arithmetic and provider registration.
 */
public class SharedHelpers {
    /**
     * The joined prefix and suffix become the third argument, so "A" and "B" register "AB" under
     * packageName and oid.
     */
    public static void registerIdentifierConcat(String prefix, String suffix, ConfigurableProvider provider, String packageName, ASN1ObjectIdentifier oid) {
        provider.addAlgorithm(packageName, oid, prefix + suffix);
    }

    public static void buildErrorMessage(String prefix, Throwable throwable) {
        String message = prefix + throwable;
    }

    /**
     * Adds seed to the raw IEEE bits of value, then multiplies, and both steps wrap on overflow.
     * For example, 1.0f has bits 1065353216, so seed 0 and multiplier 1 give 1065353216. Every NaN
     * maps to the same bits.
     */
    public static int hashFloatMix(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

	/**
	 * Never returns while operation is null: throw null raises a NullPointerException if throwUninitializedPropertyAccessException
	 * returns normally.
	 */
	public static Object getHolderDetail(OperationsFragment fragment, int position){
		MultipleOperation operation = fragment.operation;
        if (operation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("operation");
            throw null;
        }
        // Position goes straight to get() and is not range-checked here.
        Object detail = operation.getDetails().get(position);
		return detail;
	}

	/**
	 * Uses the same lookup as getHolderDetail but reads operation from the activity, and a null
	 * operation ends in the same uninitialized-property exception.
	 */
	public static Object getOperationDetail(DetailOperationActivity activity, int position){
		MultipleOperation operation = activity.operation;
		if (operation == null) {
			Intrinsics.throwUninitializedPropertyAccessException("operation");
			throw null;
		}
		Object detail = operation.getDetails().get(position);
		return detail;
	}

    /**
     * Concatenation uses the fragment's toString(), and any null argument appears as the text
     * "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        String result = prefix + fragment + suffix;
        return result;
    }

    public static String concatIoException(String text, IOException exception) {
        String result = text + exception;
        return result;
    }

    /**
     * Concatenation calls String.valueOf on value, so "id=" with null gives "id=null".
     */
    public static String concatObject(String text, Object value) {
        String result = text + value;
        return result;
    }

    public static String concatStrings(String first, String second) {
        String result = first + second;
        return result;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        String result = first + second + third;
        return result;
    }

    public static String concatType(String text, Type type) {
        String result = text + type;
        return result;
    }

    /**
     * StringBuilder.append returns the same builder, so appended and text are one object. The
     * result is the builder's whole text, so a builder holding "n=" with 5 and ";" yields "n=5;".
     */
    public static String appendIntAndString(StringBuilder text, int value, String suffix) {
        StringBuilder appended = text.append(value);
        appended.append(suffix);
        String result = text.toString();
        return result;
    }

    public static String appendTwoStrings(StringBuilder text, String prefix, String suffix) {
        StringBuilder appended = text.append(prefix);
        appended.append(suffix);
        String result = text.toString();
        return result;
    }

    /**
     * The three-way sum wraps on int overflow before it is passed on, for example 1 + 2 + 3 gives
     * 6. The offset is added to the rotated value (the digest's own rotate-left), not to the sum.
     */
    public static int digestMd5Mix(int addend, int baseValue, int constantValue, MD5Digest digest, int digestValue, int offset) {
        int sum = addend + baseValue + constantValue;
        // rotateLeft uses only the low five bits of the distance, so a digestValue of 33 rotates
        // by 1.
        return Integer.rotateLeft(sum, digestValue) + offset;
    }

    public static String appendThreeStrings(StringBuilder text, String first, String second, String third) {
        StringBuilder appended = text.append(first);
        appended.append(second);
        appended.append(third);
        String result = text.toString();
        return result;
    }

    /**
     * A null message is appended as the text "null".
     */
    public static String appendExceptionMessage(GeneralSecurityException exception, StringBuilder text) {
        text.append(exception.getMessage());
        String result = text.toString();
        return result;
    }

    /**
     * The element count is appended as decimal digits.
     */
    public static String appendSequenceSize(ASN1Sequence sequence, StringBuilder text) {
        text.append(sequence.size());
        String result = text.toString();
        return result;
    }

    /**
     * getName gives the runtime class's binary name, so a nested class appears with a '$'
     * separator.
     */
    public static String appendParameterClassName(CipherParameters parameters, StringBuilder text) {
        Class type = parameters.getClass();
        text.append(type.getName());
        String result = text.toString();
        return result;
    }

    /**
     * Registration runs before the join, so if addAlgorithm throws, no string is returned.
     */
    public static String registerAndConcat(ConfigurableProvider provider, String packageName, String keyValue, String prefix, String suffix) {
        provider.addAlgorithm(packageName, keyValue);
        String result = prefix + suffix;
        return result;
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder text, String suffix) {
        text.append(parser.getPositionDescription());
        text.append(suffix);
        String result = text.toString();
        return result;
    }

    /**
     * Returns a fresh builder seeded with packageName, and the caller owns it.
     */
    public static StringBuilder newBuilderWith(String packageName) {
        StringBuilder builder = new StringBuilder();
        builder.append(packageName);
        return builder;
    }

    /**
     * For example, ("x", 3, "y") gives a builder holding "x3y".
     */
    public static StringBuilder newBuilderWithIntAndString(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder newBuilderWithPair(String packageName, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(packageName);
        builder.append(suffix);
        return builder;
    }

    /**
     * The registered value is the caller's full builder text after both appends, keyed by suffix.
     * The returned builder is new and empty, while text keeps its grown contents.
     */
    public static StringBuilder appendAndRegister(StringBuilder text, String prefix, String packageName, ConfigurableProvider provider, String suffix) {
        text.append(prefix);
        text.append(packageName);
        provider.addAlgorithm(suffix, text.toString());
        StringBuilder builder = new StringBuilder();
        return builder;
    }

    /**
     * Uses the same arithmetic as digestMd5Mix. For example, a sum of 1 rotated by 31 gives
     * Integer.MIN_VALUE, and an offset of 1 then gives -2147483647.
     */
    public static int digestRipemd160Mix(int addend, int baseValue, int constantValue, RIPEMD160Digest digest, int digestValue, int offset) {
        int sum = addend + baseValue + constantValue;
        return Integer.rotateLeft(sum, digestValue) + offset;
    }

    /**
     * Here the builder text is the first addAlgorithm argument and packageName the second. The
     * returned new builder holds only suffix.
     */
    public static StringBuilder appendAndRegisterReversed(StringBuilder text, String prefix, ConfigurableProvider provider, String packageName, String suffix) {
        text.append(prefix);
        provider.addAlgorithm(text.toString(), packageName);
        StringBuilder builder = new StringBuilder();
        builder.append(suffix);
        return builder;
    }

    /**
     * This is the reverse argument order of appendAndRegisterReversed: packageName is first and
     * the builder text second.
     */
    public static StringBuilder appendAndRegisterKeyed(StringBuilder text, String prefix, ConfigurableProvider provider, String packageName, String suffix) {
        text.append(prefix);
        provider.addAlgorithm(packageName, text.toString());
        StringBuilder builder = new StringBuilder();
        builder.append(suffix);
        return builder;
    }

    /**
     * The identifier is appended through its toString(), and then the whole builder text is passed
     * first to addAlgorithm.
     */
    public static StringBuilder appendIdentifierAndRegister(StringBuilder text, ASN1ObjectIdentifier identifier, ConfigurableProvider provider, String packageName, String suffix) {
        text.append(identifier);
        provider.addAlgorithm(text.toString(), packageName);
        StringBuilder builder = new StringBuilder();
        builder.append(suffix);
        return builder;
    }

    /**
     * Makes two registrations in order, (type, name) then (packageName, prefix); if the first
     * throws, the second never runs. An empty builder is returned.
     */
    public static StringBuilder registerTwoAndNewBuilder(ConfigurableProvider provider, String type, String name, String packageName, String prefix) {
        provider.addAlgorithm(type, name);
        provider.addAlgorithm(packageName, prefix);
        StringBuilder builder = new StringBuilder();
        return builder;
    }

    /**
     * Registers under the identifier first, then returns a new builder seeded with name.
     */
    public static StringBuilder registerIdentifierAndNewBuilder(ConfigurableProvider provider, String packageName, ASN1ObjectIdentifier identifier, String type, String name) {
        provider.addAlgorithm(packageName, identifier, type);
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        return builder;
    }

    /**
     * The constructor parses the dotted string and rejects a malformed one before intern() is called.
     */
    public static ASN1ObjectIdentifier parseObjectIdentifier(String packageName) {
        ASN1ObjectIdentifier parsed = new ASN1ObjectIdentifier(packageName);
        ASN1ObjectIdentifier result = parsed.intern();
        return result;
    }

    /**
     * Maps value into a new range. For example, value 5, origin 2, scale 3 and offset 1 give
     * (5-2)*3+1 = 10.
     */
    public static float lerp(float value, float origin, float scale, float offset) {
        float result = (value - origin) * scale + offset;
        return result;
    }

    /**
     * The identifier argument is only null-checked, and the child comes from parent. For example,
     * parent 1.2 with suffix "3" gives 1.2.3.
     */
    public static ASN1ObjectIdentifier newChildIdentifier(ASN1ObjectIdentifier identifier, ASN1ObjectIdentifier parent, String suffix) {
        Objects.requireNonNull(identifier);
        ASN1ObjectIdentifier child = parent.branch(suffix);
        return child;
    }

    /**
     * Computes first squared plus second plus third in the field. Each operation returns a new
     * element, which is why the result is reassigned at every step.
     */
    public static ECFieldElement computeFieldElement(ECFieldElement first, ECFieldElement second, ECFieldElement third) {
        ECFieldElement result = first.square();
        result = result.add(second);
        result = result.add(third);
        return result;
    }

    /**
     * String.valueOf turns a null s into "null", which counts as length 4. For example, "abc" with
     * 2 gives 5.
     */
    public static int lengthPlusInt(String s, int addend) {
        int result = String.valueOf(s).length() + addend;
        return result;
    }

    /**
     * Here factor is the receiver of multiply and the running result is its argument, so the step order
     * differs from computeFieldElement.
     */
    public static ECFieldElement computeFieldElementChain(ECFieldElement first, ECFieldElement second, ECFieldElement factor, ECFieldElement third, ECFieldElement fourth) {
        ECFieldElement result = first.add(second);
        result = factor.multiply(result);
        result = result.add(third);
        result = result.add(fourth);
        return result;
    }

    /**
     * Multiplication binds first, so (2, 3, 4, 5) gives 2*3+4+5 = 15, and overflow wraps.
     */
    public static long computeLongSum(long first, long second, long third, long fourth) {
        long result = first * second + third + fourth;
        return result;
    }

    /**
     * Both checkNotNullParameter calls run before the put, so the bundle is changed only if they return normally.
     */
    public static void putGroupIdBundle(Group group, String parameter1, String parameter2 , String parameter3, Bundle bundle, String parameter5) {
        // getId() is read before the checks, so a null group fails here before any check runs.
        String id = group.getId();
        Intrinsics.checkNotNullParameter(parameter1, parameter2);
        Intrinsics.checkNotNullParameter(id, parameter3);
        bundle.putString(parameter5, id);
    }

    /**
     * Float and list go under their own keys; if the keys are equal, the list replaces the float.
     */
    public static Bundle createBundleWithList(String floatKey, float floatValue, String listKey, ArrayList list) {
        Bundle bundle = new Bundle();
        bundle.putFloat(floatKey, floatValue);
        bundle.putParcelableArrayList(listKey, list);
        return bundle;
    }

    /**
     * Uses the same sum, rotate and offset steps as digestRipemd160Mix.
     */
    public static int digestRipemd320Mix(int addend, int baseValue, int constantValue, RIPEMD320Digest digest, int digestValue, int offset) {
        int sum = addend + baseValue + constantValue;
        return Integer.rotateLeft(sum, digestValue) + offset;
    }

    /**
     * Only firstKey and secondKey are stored; the other strings go only to checkNotNullParameter. If the two keys
     * are equal, secondValue overwrites firstValue.
     */
    public static Bundle createBundleOfStrings(String first, String firstLabel, String second, String secondLabel, String firstKey, String firstValue, String third, String thirdLabel, String fourth, String fourthLabel, String secondKey, String secondValue) {
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(first, firstLabel);
        Intrinsics.checkNotNullParameter(second, secondLabel);
        // If the third or fourth check throws after this put, the bundle is discarded with
        // firstKey already set.
        bundle.putString(firstKey, firstValue);
        Intrinsics.checkNotNullParameter(third, thirdLabel);
        Intrinsics.checkNotNullParameter(fourth, fourthLabel);
        bundle.putString(secondKey, secondValue);
        return bundle;
    }

    /**
     * Each check takes (value, name), so firstValue and secondValue act as the labels. Only
     * bundleKey and bundleValue are written, and only after both checks pass.
     */
    public static void putStringPairs(String firstKey, String firstValue, String secondKey, String secondValue, Bundle bundle, String bundleKey, String bundleValue) {
        Intrinsics.checkNotNullParameter(firstKey, firstValue);
        Intrinsics.checkNotNullParameter(secondKey, secondValue);
        bundle.putString(bundleKey, bundleValue);
    }

    /**
     * getValue() is read once, and that same object is passed to both checks and returned.
     */
    public static Object getValidatedValue(LiveData liveData, String name) {
        Object value = liveData.getValue();
        Intrinsics.checkNotNull(value);
        // name is the expression text reported if the check fails.
        Intrinsics.checkNotNullExpressionValue(value, name);
        return value;
    }

    /**
     * Follows the same check-and-put order as createBundleOfStrings but writes into the caller's
     * bundle, so a failing third or fourth check leaves firstKey already stored.
     */
    public static void putAllStringPairs(String first, String firstLabel, String second, String secondLabel, Bundle bundle, String firstKey, String firstValue, String third, String thirdLabel, String fourth, String fourthLabel, String secondKey, String secondValue) {
        Intrinsics.checkNotNullParameter(first, firstLabel);
        Intrinsics.checkNotNullParameter(second, secondLabel);
        bundle.putString(firstKey, firstValue);
        Intrinsics.checkNotNullParameter(third, thirdLabel);
        Intrinsics.checkNotNullParameter(fourth, fourthLabel);
        bundle.putString(secondKey, secondValue);
    }

    /**
     * capacity only presizes the builder, and longer text still fits because the builder grows. A
     * negative capacity throws NegativeArraySizeException.
     */
    public static String concatWithCapacity(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * The appended label begins with a space, and a missing adapter or layout manager shows as
     * "null".
     */
    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder text) {
        // The recycler's exception label: the view, its adapter, layout manager and context.
        text.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        String result = text.toString();
        return result;
    }

    /**
     * Registers under parent the builder's full text after packageName is appended, and the
     * caller's builder keeps the appended text.
     */
    public static void appendAndRegisterOne(StringBuilder text, String packageName, 
			ConfigurableProvider provider, String parent) {
        text.append(packageName);
        provider.addAlgorithm(parent, text.toString());
    }

    /**
     * Works like appendAndRegister but returns nothing.
     */
    public static void appendAndRegisterPair(StringBuilder text, String prefix, String packageName, ConfigurableProvider
			provider, String suffix) {
        text.append(prefix);
        text.append(packageName);
        provider.addAlgorithm(suffix, text.toString());
    }

	/**
	 * checkNotNull fails on a null base before resources are read, and an unknown resId makes
	 * getString throw Resources.NotFoundException.
	 */
	public static String getResourceString(AppSytezaBase base, int resId) {
		Intrinsics.checkNotNull(base);
		return base.getResources().getString(resId);
	}

	/**
	 * Adds a check on the looked-up string, and expression names it in any failure message.
	 */
	public static String getResourceStringChecked(AppSytezaBase base, int resId, String expression) {
		Intrinsics.checkNotNull(base);
		String string = base.getResources().getString(resId);
		Intrinsics.checkNotNullExpressionValue(string, expression);
		return string;
	}

	/**
	 * Reads the string through base.getString rather than through getResources().
	 */
	public static String getStringChecked(AppSytezaBase base, int resId, String
			expression) {
		Intrinsics.checkNotNull(base);
		String string = base.getString(resId);
		Intrinsics.checkNotNullExpressionValue(string, expression);
		return string;
	}

	/**
	 * mod gives a remainder from 0 to divisor minus 1, so -7 mod 3 is 2. A divisor of zero or less
	 * throws ArithmeticException. intValue keeps only the low 32 bits of the remainder.
	 */
	public static int modLongValue(long divisor, java.math.BigInteger value) {
		java.math.BigInteger bi = java.math.BigInteger.valueOf(divisor);
		int result = value.mod(bi).intValue();
		return result;
	}

	/**
	 * Action and its type both go through checkNotNull before the comparison is made.
	 */
	public static boolean isActionTypeMatch(OperationSyteza operation, String actionType, boolean ignoreCase, int
			offset) {
		ActionSyteza action = operation.getAction();
		Intrinsics.checkNotNull(action);
		String type = action.getType();
		Intrinsics.checkNotNull(type);
		// For example, type "PAY_SEND" matches actionType "send" only when ignoreCase is true.
		return StringsKt.endsWith(type, actionType, ignoreCase);
	}

	/**
	 * Wraps on overflow, so Integer.MAX_VALUE + 1 + 0 + 0 gives Integer.MIN_VALUE.
	 */
	public static int sumOfFour(int first, int second, int third, int fourth) {
		return first + second + third + fourth;
	}

	/**
	 * A two-term version of the mix: 3 + 5 = 8 rotated left by 2 gives 32, and offset 1 then gives
	 * 33.
	 */
	public static int digestRipemd160PairMix(int addend, int baseValue, RIPEMD160Digest digest, int digestValue, int offset) {
		return Integer.rotateLeft(addend + baseValue, digestValue) + offset;
	}

	/**
	 * Uses the same arithmetic as digestRipemd160PairMix.
	 */
	public static int digestRipemd320PairMix(int addend, int baseValue, RIPEMD320Digest digest, int digestValue, int offset) {
		return Integer.rotateLeft(addend + baseValue, digestValue) + offset;
	}

	/**
	 * A null message is appended as the text "null".
	 */
	public static String appendIoMessage(IOException exception, StringBuilder text) {
		text.append(exception.getMessage());
		String result = text.toString();
		return result;
	}

	/**
	 * The simple name is written twice, around prefix, so String with "[" and "]" appends
	 * "String[String]". An anonymous class has an empty simple name.
	 */
	public static String appendSimpleNames(Class type, StringBuilder text, String prefix, String
			suffix) {
		text.append(type.getSimpleName());
		text.append(prefix);
		text.append(type.getSimpleName());
		text.append(suffix);
		String result = text.toString();
		return result;
	}

	/**
	 * Throwable.toString gives the class name, followed by ": " and the message when a message is
	 * present.
	 */
	public static String appendExceptionString(Exception exception, StringBuilder text) {
		text.append(exception.toString());
		String result = text.toString();
		return result;
	}

	/**
	 * A null subject throws at getClass before the builder changes.
	 */
	public static String appendClassName(Object subject, StringBuilder text) {
		Class type = subject.getClass();
		String name = type.getName();
		text.append(name);
		String result = text.toString();
		return result;
	}

	public static String concatInt(String text, int value) {
		String result = text + value;
		return result;
	}

	/**
	 * index goes to indexOf as a character code, not a position. For example, text "a=b" with
	 * index '=' and offset 1 gives "b". If the character is absent, indexOf returns -1, so offset
	 * 1 returns the whole text and offset 0 throws.
	 */
	public static String substringAfterIndex(String text, int index, int offset) {
		int idx = text.indexOf(index);
		String result = text.substring(idx + offset);
		return result;
	}

	public static String concatIntString(String text, int value, String suffix) {
		String result = text + value + suffix;
		return result;
	}

	/**
	 * For example, ("size ", 3, "x", 4) gives "size 3x4".
	 */
	public static String concatMixed(String prefix, int firstValue, String separator, int secondValue) {
		String result = prefix + firstValue + separator + secondValue;
		return result;
	}

	/**
	 * Works like digestMd5Mix but adds no offset after the rotation.
	 */
	public static int digestMd4Mix(int addend, int baseValue, int constantValue, MD4Digest digest, int digestValue) {
		int sum = addend + baseValue + constantValue;
		return Integer.rotateLeft(sum, digestValue);
	}

	public static String concatLong(String text, long value) {
		String result = text + value;
		return result;
	}

	/**
	 * The URI is rendered through its toString, and a null uri appears as "null".
	 */
	public static String concatUri(String text, Uri uri) {
		String result = text + uri;
		return result;
	}
}
