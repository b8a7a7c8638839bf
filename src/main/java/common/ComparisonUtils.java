package common;

public final class ComparisonUtils
{
    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not.
     */
    public static boolean equal(Object first, Object second)
    {
        return first == null ? second == null : first.equals(second);
    }
}
