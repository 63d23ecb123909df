/*
 * Applies each received ConfigEvent to one fixed ConfigHolder. It passes the enabled flag and
 * level captured at construction to ConfigUpdater.applyConfig.
 */
package app.bridge;

import yads.ConfigEvent;
import yads.ConfigHolder;
import yads.ConfigUpdater;
import yads.ValueConsumer;

public final class ConfigApplyConsumer implements ValueConsumer {
    public final ConfigHolder config;
    public final boolean enabled;
    public final int level;

    /**
     * The parameter order (level, config, enabled) differs from the applyConfig argument order
     * (config, enabled, level), so callers must follow this signature.
     */
    public ConfigApplyConsumer(int level, ConfigHolder config, boolean enabled) {
        this.config = config;
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public final void invoke(Object value) {
        ConfigHolder config = this.config;
        boolean enabled = this.enabled;
        int level = this.level;
        ConfigEvent event = (ConfigEvent) value;
        ConfigUpdater.applyConfig(config, enabled, level, event);
    }
}
