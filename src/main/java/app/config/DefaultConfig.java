/*
 * Config backed by a fresh ConfigStore that holds one default entry and always reports itself
 * enabled.
 */
package app.config;

import configuration.ConfigBase;
import configuration.ConfigKey;
import configuration.ConfigStore;

public class DefaultConfig extends ConfigBase<ConfigStore>
{
    public DefaultConfig()
    {
        super(new ConfigStore());
        initStore(store);
        // This put runs after initStore, so it replaces any value initStore set for the same key.
        store.entries.put(ConfigKey.DEFAULT_ENTRY_KEY, ConfigKey.DEFAULT_ENTRY_VALUE);
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }
}
