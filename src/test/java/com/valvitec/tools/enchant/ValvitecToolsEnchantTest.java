/*
 * JUnit tests that drive the mod through a server built once, in a static initializer, after the
 * mod has been constructed with a config directory that holds no file. Each test gets a new
 * instance, and so a new player. Helpers equip items, run 'valvitec enchant' commands and return
 * the last reply, and the tests post events straight to NeoForge.EVENT_BUS. The mod and the server
 * are static, so a test that changes shared settings such as the config must restore them before
 * it ends.
 */
package com.valvitec.tools.enchant;

import static com.valvitec.tools.enchant.registry.ModEnchantments.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.*;
import com.valvitec.tools.enchant.config.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.util.*;
import net.neoforged.neoforge.event.entity.item.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

/** One mod per JVM, as NeoForge.EVENT_BUS is static. */
class ValvitecToolsEnchantTest {
    static final MinecraftServer SERVER;
    static {
        new ValvitecToolsEnchant(BusBuilder.builder().build(), new ModContainer(Path.of("target/no-config")));
        SERVER = new MinecraftServer();
    }
    /**
     * A new player for each test, as JUnit makes a new instance for each test method.
     */
    final ServerPlayer player = new ServerPlayer(SERVER.overworld(), "Alex");
    /**
     * The last message sent to a source built by run; it keeps its old value when a command sends
     * nothing.
     */
    String said;

    /**
     * Prefixes 'valvitec enchant ' to args; a null as stands for the console.
     */
    String run(ServerPlayer as, int permission, String args) throws CommandSyntaxException {
        SERVER.getCommands().getDispatcher().execute("valvitec enchant " + args, new CommandSourceStack(c -> said = c.getString(), SERVER, as, permission));
        return said;
    }

    /**
     * Runs each argument string in order as an op at level 2 and returns the last reply.
     */
    String op(String... args) throws CommandSyntaxException {
        for (String arg : args) run(player, 2, arg);
        return said;
    }

    /**
     * Tests keep the returned stack and read enchantment levels from it after later commands; AIR
     * with a count of 0 empties the slot.
     */
    ItemStack give(EquipmentSlot slot, Item item, int count) {
        player.setItemSlot(slot, new ItemStack(item, count));
        return player.getItemBySlot(slot);
    }

    static int level(ItemStack stack, ResourceKey<Enchantment> key) {
        return stack.getEnchantmentLevel(SERVER.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(key));
    }

    static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    /**
     * Sets tickCount outright instead of counting up, so one event can land on tick 199 or 200.
     */
    void tick(int tickCount) {
        player.tickCount = tickCount;
        post(new PlayerTickEvent.Post(player));
    }

    @Test
    void suggestsTheFiveNames() {
        // The trailing space ends the input with an empty word, so the names come from the
        // argument that follows 'enchant'.
        assertEquals(List.of("base", "attack", "attack2", "creation_from_nothing", "fly"), SERVER.getCommands().getDispatcher()
                .getCompletionSuggestions("valvitec enchant ", new CommandSourceStack(c -> {}, SERVER, player, 2)).join().getList());
    }

    @Test
    void appliesEachEnchantmentToItsTargetAtItsLevel() throws Exception {
        ItemStack feet = give(FEET, DIAMOND_BOOTS, 1), head = give(HEAD, DIAMOND_HELMET, 1), sword = give(MAINHAND, DIAMOND_SWORD, 1);
        // fly goes on the helmet here, not the boots, as the levels below show.
        assertEquals("Applied fly at level 1.", op("fly"));
        // 'base' gives level 1, and 'creation 5' is expected to end at level 3.
        op("attack 3", "base", "creation 5");
        assertEquals(List.of(1, 0, 1, 1, 3), List.of(level(head, FLY), level(feet, FLY),
                level(sword, ATTACK), level(sword, BASE), level(sword, CREATION_FROM_NOTHING)));
        assertThrows(CommandSyntaxException.class, () -> op("attack 0"));
        give(HEAD, AIR, 0);
        give(MAINHAND, AIR, 0);
        ItemStack offhand = give(OFFHAND, ENDER_PEARL, 1);
        // With the head and main hand empty, fly falls through to the boots and creation to the
        // offhand; the quoted name selects fly.
        op("\"飞行\"", "creation 2");
        assertEquals(List.of(1, 2), List.of(level(feet, FLY), level(offhand, CREATION_FROM_NOTHING)));
    }

    @Test
    void refusesEachErrorPath() throws Exception {
        // In order: no player, an unknown name, creation and attack2 with nothing held, and fly
        // with no armor.
        assertEquals(List.of("Only players can use this.", "Unknown enchantment: nothing", "Hold an item first.", "Hold an item first.", "Wear armor first."),
                List.of(run(null, 4, "fly"), op("nothing"), op("creation"), op("attack2"), op("fly")));
    }

    @Test
    void configDecidesWhoMayUseTheCommand(@TempDir Path dir) throws Exception {
        String denied = "Not allowed.";
        give(MAINHAND, STONE, 1);
        // With the default config, level 0 is refused.
        assertEquals(denied, run(player, 0, "base"));
        // Both switches are off, and the whitelist holds this player and a string that is not a
        // UUID; the next assertion expects only the valid entry to remain.
        Files.writeString(dir.resolve("a.toml"), "allowCheats = false\nallowCreative = false\nuuidWhitelist = [\"" + player.getUUID() + "\", \"not-a-uuid\"]");
        ServerPlayer other = new ServerPlayer(SERVER.overworld(), "Other");
        other.setGameMode(GameType.CREATIVE);
        try {
            new ModContainer(dir).registerConfig(ModConfig.Type.COMMON, ValvitecConfig.SPEC, "a.toml");
            assertEquals(List.of(player.getUUID().toString()), ValvitecConfig.UUID_WHITELIST.get());
            assertNotEquals(denied, run(player, 0, "base"));
            // Level 2 in creative is refused when cheats and creative are both off.
            assertEquals(denied, run(other, 2, "base"));
        } finally {
            // Loading a file that does not exist restores the defaults for later tests; under them
            // a creative player at level 0 is allowed.
            new ModContainer(dir).registerConfig(ModConfig.Type.COMMON, ValvitecConfig.SPEC, "missing.toml");
        }
        assertNotEquals(denied, run(other, 0, "base"));
    }

    @Test
    void baseOnArmorCancelsFallsAndRenewsEffectsEvery200Ticks() throws Exception {
        give(MAINHAND, DIAMOND_BOOTS, 1);
        op("base");
        // Boots held in the hand do not count; only worn boots cancel the fall.
        assertFalse(post(new LivingFallEvent(player)).isCanceled());
        player.setItemSlot(FEET, player.getItemBySlot(MAINHAND));
        assertTrue(post(new LivingFallEvent(player)).isCanceled());
        // Fire resistance gets one tick more than the other three effects.
        for (var effect : List.of(POISON, DARKNESS, NIGHT_VISION, FIRE_RESISTANCE)) player.addEffect(new MobEffectInstance(effect, effect == FIRE_RESISTANCE ? 1201 : 1200, 0, false, true));
        tick(199);
        assertEquals(4, player.getActiveEffects().size());
        // At tick 200 poison and darkness go. Night vision and water breathing are set to
        // 1,728,000 ticks, which is 24 hours at 20 ticks per second. Fire resistance stays at
        // 1201.
        tick(200);
        assertEquals(List.of(1_728_000, 1_728_000, 1201), List.of(NIGHT_VISION, WATER_BREATHING, FIRE_RESISTANCE).stream().map(e -> player.getEffect(e).getDuration()).toList());
        assertEquals(3, player.getActiveEffects().size());
    }

    @Test
    void flyOnArmorGrantsAndRevokesSurvivalFlight() throws Exception {
        give(HEAD, DIAMOND_HELMET, 1);
        op("fly");
        tick(1);
        assertTrue(player.getAbilities().mayfly);
        // flying is set by hand, so the test can check that removing the helmet clears it as well.
        player.getAbilities().flying = true;
        give(HEAD, AIR, 0);
        tick(1);
        assertFalse(player.getAbilities().mayfly || player.getAbilities().flying);
        // In creative, mayfly is kept with no armor.
        player.setGameMode(GameType.CREATIVE);
        tick(1);
        assertTrue(player.getAbilities().mayfly);
    }

    @Test
    void attackSetsTheTargetsHealthTo1AndAttack2KillsIt() throws Exception {
        LivingEntity mob = new LivingEntity(SERVER.overworld());
        var hit = player.damageSources().playerAttack(player);
        give(MAINHAND, DIAMOND_SWORD, 1);
        op("attack");
        // A hit of 0 damage with attack leaves the mob at 1 health.
        mob.hurt(hit, 0);
        assertEquals(1, mob.getHealth());
        // A new sword, so attack2 is tested without attack.
        give(MAINHAND, DIAMOND_SWORD, 1);
        op("attack2");
        mob.hurt(hit, 0);
        // The player hit by its own attack source is expected to end at 18, a plain 2-point hit.
        player.hurt(hit, 2);
        assertEquals(List.of(0f, 18f), List.of(mob.getHealth(), player.getHealth()));
    }

    /**
     * Puts an ender pearl with creation at the given level in the offhand, tosses a stone stack of
     * count, and returns the event's entity after the listeners have run.
     */
    ItemEntity toss(int creationLevel, int count) throws Exception {
        give(OFFHAND, ENDER_PEARL, 1);
        op("creation " + creationLevel);
        return post(new ItemTossEvent(new ItemEntity(SERVER.overworld(), new ItemStack(STONE, count)), player)).getEntity();
    }

    static List<Long> countAndTotal(ItemEntity entity) {
        var data = entity.getItem().get(DataComponents.CUSTOM_DATA);
        // -1 marks a stack with no custom data, since 0 could mean a total of zero or a missing
        // key.
        return List.of((long) entity.getItem().getCount(), data == null ? -1 : data.copyTag().getLong("VALVITEC_CN_Total"));
    }

    @Test
    void creationInTheOffhandMultipliesATossedStack() throws Exception {
        // Multipliers by level: at level 1, 5 becomes 50 (×10) with no total. At level 2, 5 gives
        // a total of 50,000 (×10,000), shown as a count of 64. At level 3, 64 gives 64,000,000,000
        // (×1,000,000,000).
        assertEquals(List.of(50L, -1L), countAndTotal(toss(1, 5)));
        assertEquals(List.of(64L, 50_000L), countAndTotal(toss(2, 5)));
        assertEquals(List.of(64L, 64_000_000_000L), countAndTotal(toss(3, 64)));
    }

    @Test
    void pickupHandsOutFullStacksUntilTheTotalRunsOut() throws Exception {
        // 7 stones at level 1 give 70.
        ItemEntity entity = toss(1, 7);
        List<ItemStack> items = player.getInventory().items;
        // Every slot holds the same 16-pearl stack, so there is no room and the listener leaves
        // the answer at its default.
        Collections.fill(items, new ItemStack(ENDER_PEARL, 16));
        assertEquals(TriState.DEFAULT, post(new ItemEntityPickupEvent.Pre(player, entity)).canPickup());
        // A stone stack of 58 is topped up by 6 to 64 and the answer is FALSE; 70 minus 6 leaves
        // 64 on the ground.
        items.set(35, new ItemStack(STONE, 58));
        assertEquals(TriState.FALSE, post(new ItemEntityPickupEvent.Pre(player, entity)).canPickup());
        assertEquals(List.of(64L, 64L), countAndTotal(entity));
        // With one empty slot the last 64 go in, and the entity is removed.
        items.set(34, ItemStack.EMPTY);
        post(new ItemEntityPickupEvent.Pre(player, entity));
        assertTrue(entity.isRemoved());
        assertEquals(List.of(64, 64), List.of(items.get(34).getCount(), items.get(35).getCount()));
    }
}
