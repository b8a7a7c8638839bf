/*
 * Shared option value with no fields. Any two instances of this class are equal, and the hash is a
 * constant built from fixed values, so equal instances always hash alike.
 */
package app.options;

import java.util.Arrays;
import java.util.Objects;

import services.ServiceApi;

public final class DefaultNativeOptions implements ServiceApi.Option
{
    public static final DefaultNativeOptions instance = new DefaultNativeOptions();

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof DefaultNativeOptions))
        {
            return false;
        }
        // Each comparison is of null with null, so this part is always true and only the type
        // check above decides the result.
        return Objects.equals(null, null) &&
                Objects.equals(null, null) &&
                Objects.equals(null, null) &&
                Objects.equals(null, null) &&
                Objects.equals(null, null);
    }

    @Override
    public final int hashCode()
    {
        // The array holds only constants, so every call returns the same number.
        return Arrays.hashCode(new Object[] {
                false, false, null, false, false,
                null, null, null, null
        });
    }
}
