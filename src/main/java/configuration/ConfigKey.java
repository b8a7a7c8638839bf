/*
 * Key and value of the entry that a default configuration holds.
 */
package configuration;

public final class ConfigKey
{
    public static final String DEFAULT_ENTRY_KEY = "default";
    public static final String DEFAULT_ENTRY_VALUE = "enabled";
}
