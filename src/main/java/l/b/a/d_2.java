/*
 * Declares a final generic type that binds l_2's first type parameter to itself and adds no
 * members.
 */
package l.b.a;

public final class d_2<TranscodeType> extends l_2<d_2<TranscodeType>, TranscodeType> {}
