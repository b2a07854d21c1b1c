package unnamed;

/**
 * Stands in for the StringHelper facade of unnamed/StringHelper.kt until that file is in the
 * build (issue 11): the function HikGuideView calls, as that file writes it.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static float scaledQuotientSum(float f, float f1, float f2, float f3) {
        return f * f1 / f2 + f3;
    }
}
