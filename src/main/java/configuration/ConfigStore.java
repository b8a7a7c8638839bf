package configuration;

import java.util.Map;

/**
 * Holds a configuration's entries; the map exists once ConfigBase.initStore has run.
 */
public class ConfigStore
{
    public Map<String, String> entries;
}
