/*
 * Declares the mod's common config: two booleans that open the enchant command to operators and to
 * creative players, and a UUID whitelist. All three are defined on one shared builder and then
 * built into SPEC, which the mod entry point registers. The command's permission check reads these
 * values each time it runs.
 */
package com.valvitec.tools.enchant.config;

import java.util.List;
import java.util.UUID;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ValvitecConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Defaults apply when the key is missing from ValvitecTools_Enchant.toml.
     */
    public static final ModConfigSpec.BooleanValue ALLOW_CHEATS = BUILDER
            .comment("Whether players with operator permissions can use the command")
            .define("allowCheats", true);

    public static final ModConfigSpec.BooleanValue ALLOW_CREATIVE = BUILDER
            .comment("Whether players in creative mode can use the command")
            .define("allowCreative", true);

    /**
     * An empty list is allowed. Each entry must pass validateUuid, and the supplier gives the
     * value for a newly added entry.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> UUID_WHITELIST = BUILDER
            .comment("Whitelist of player UUIDs allowed to use /valvitec enchant")
            .defineListAllowEmpty("uuidWhitelist", List.of(), () -> "", ValvitecConfig::validateUuid);

    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Accepts only strings that UUID.fromString can parse; non-strings and malformed text both
     * return false.
     */
    private static boolean validateUuid(Object obj) {
        if (obj instanceof String s) {
            try {
                UUID.fromString(s);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return false;
    }
}
