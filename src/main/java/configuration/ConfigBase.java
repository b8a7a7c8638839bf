package configuration;

import java.util.HashMap;

public abstract class ConfigBase<T extends ConfigStore>
{
    public final T store;

    public ConfigBase(T store)
    {
        this.store = store;
    }

    /**
     * Gives a new store an empty entry map, so entries can be put into it afterwards.
     */
    public void initStore(T store)
    {
        store.entries = new HashMap<>();
    }

    public abstract boolean isEnabled();
}
