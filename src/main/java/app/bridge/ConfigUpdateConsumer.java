/*
 * Applies each received ConfigEvent to one fixed ConfigHolder through
 * ConfigUpdater.applyConfigOther, using the level and enabled flag captured at construction.
 */
package app.bridge;

import yads.ConfigEvent;
import yads.ConfigHolder;
import yads.ConfigUpdater;
import yads.ValueConsumer;

public final class ConfigUpdateConsumer implements ValueConsumer {
    public final ConfigHolder config;
    public final int level;
    public final boolean enabled;

    public ConfigUpdateConsumer(int level, ConfigHolder config, boolean enabled) {
        this.config = config;
        this.level = level;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object value) {
        ConfigHolder config = this.config;
        int level = this.level;
        boolean enabled = this.enabled;
        ConfigEvent event = (ConfigEvent) value;
        // The order here is config, level, enabled, which is not the config, enabled, level order
        // of ConfigApplyConsumer. Keep each call matched to its own target when editing.
        ConfigUpdater.applyConfigOther(config, level, enabled, event);
    }
}
