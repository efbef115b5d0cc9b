/*
 * Runs the mod with no game client. main builds a mod event bus, constructs the mod and posts its
 * common setup, then creates a server and one survival player, and reads standard input line by
 * line. handle turns each line into an action on that shared player. A slash or console line goes
 * to the server's command dispatcher. Other words equip items, add effects, post fall, toss,
 * pickup and tick events to NeoForge.EVENT_BUS, or print state. The static fields carry state from
 * one line to the next, such as the op level and the last tossed item entity.
 */
package com.valvitec.tools.enchant.example;

import com.mojang.brigadier.exceptions.*;
import com.valvitec.tools.enchant.*;

import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.commands.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.util.*;
import net.neoforged.neoforge.event.entity.item.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.*;

/** Example server console: does the host's part for each line typed on standard input. */
public class ExampleServer {
    /**
     * Printed at start and again after any line that fails, so a missing word, a bad number and an
     * unknown name all end here.
     */
    private static final String USAGE = "usage: /CMD | console /CMD | suggest /PARTIAL | op | deop | gamemode MODE | give SLOT ITEM|mainhand [N]"
            + " | effect NAME SECONDS | fall BLOCKS | attack DAMAGE | toss | pickup | tick N | status";
    private static MinecraftServer server;
    private static ServerPlayer player;
    /**
     * Permission level of the player's command source: 0 until op and 2 after it; console lines
     * use 4 instead.
     */
    private static int permissionLevel;
    /**
     * Last entity made by toss; it is null until the first toss, so a pickup before then throws
     * and prints the usage.
     */
    private static ItemEntity dropped;

    public static void main(String[] args) throws Exception {
        // log4j-api's own simple logger, for the event bus
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        IEventBus modBus = BusBuilder.builder().build();
        new ValvitecToolsEnchant(modBus, new ModContainer(Path.of("config")));
        modBus.post(new FMLCommonSetupEvent());
        server = new MinecraftServer();
        player = new ServerPlayer(server.overworld(), "Steve");
        print("Steve, survival, UUID " + player.getUUID() + "; " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input and skips blank lines; every other line is passed on twice,
        // once with leading space removed and once split on runs of whitespace.
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.isBlank()) handle(line.stripLeading(), line.trim().split("\\s+"));
            } catch (RuntimeException | ReflectiveOperationException e) {
                print(USAGE);
            }
        }
    }

    private static void handle(String line, String[] words) throws ReflectiveOperationException {
        // The text after the first word, e.g. 'give FEET mainhand' gives 'FEET mainhand'.
        String rest = line.substring(words[0].length()).stripLeading();
        boolean console = words[0].equals("console");
        // Console lines run with no player at level 4; other lines act as the player at the
        // current op level. Every message the command sends goes straight to standard output.
        CommandSourceStack source = new CommandSourceStack(message -> print(message.getString()), server, console ? null : player, console ? 4 : permissionLevel);
        // Read before the switch, so give and toss use the stack that was held when the line was
        // typed.
        ItemStack held = player.getItemBySlot(EquipmentSlot.MAINHAND);
        // Any line starting with a slash is a command, whatever its first word.
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "/", "console" -> {
                try {
                    // Drops the leading slash; for console the text after the word is used, so
                    // 'console /x y' runs 'x y'.
                    server.getCommands().getDispatcher().execute((console ? rest.trim() : line).substring(1), source);
                } catch (CommandSyntaxException e) {
                    print("syntax error: " + e.getMessage());
                }
            }
            case "suggest" -> print(server.getCommands().getDispatcher().getCompletionSuggestions(rest.substring(1), source).join().getList());
            // op sets level 2 and deop sets level 0; console lines are not affected.
            case "op", "deop" -> permissionLevel = words[0].equals("op") ? 2 : 0;
            case "gamemode" -> player.setGameMode(GameType.valueOf(words[1].toUpperCase()));
            case "give" -> {
                // 'give SLOT mainhand' empties the main hand, then puts the old held stack into
                // SLOT; with SLOT mainhand the stack ends up where it was.
                if (words[2].equals("mainhand")) player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                else held = new ItemStack(constant(Items.class, words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1);
                player.setItemSlot(EquipmentSlot.valueOf(words[1].toUpperCase()), held);
            }
            // Seconds become ticks at 20 per second, so 30 gives 600, at amplifier 0.
            case "effect" -> player.addEffect(new MobEffectInstance(constant(MobEffects.class, words[1]), Integer.parseInt(words[2]) * 20, 0, false, true));
            case "fall" -> {
                // The first three blocks are free: 'fall 10' gives 7 damage and 'fall 2' gives 0.
                float damage = Math.max(0, Integer.parseInt(words[1]) - 3);
                // A cancelled LivingFallEvent skips the damage; otherwise a message prints only
                // when hurt reports that damage was taken.
                if (NeoForge.EVENT_BUS.post(new LivingFallEvent(player)).isCanceled()) print("fall cancelled");
                else if (player.hurt(new DamageSource(null), damage)) print("fall damage " + damage + ", health " + player.getHealth());
            }
            case "attack" -> {
                // A new mob on each attack, so no health carries over.
                LivingEntity mob = new LivingEntity(server.overworld());
                mob.hurt(player.damageSources().playerAttack(player), Float.parseFloat(words[1]));
                print("mob health " + mob.getHealth());
            }
            case "toss" -> {
                if (held.isEmpty()) throw new IllegalStateException();
                player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                dropped = new ItemEntity(server.overworld(), held);
                // Listeners may replace or change the entity's stack, so the print reads it after
                // the event has run.
                NeoForge.EVENT_BUS.post(new ItemTossEvent(dropped, player));
                print("dropped " + describe(dropped.getItem()));
            }
            case "pickup" -> {
                if (dropped.isRemoved()) throw new IllegalStateException();
                // The stack is added unless a listener answers FALSE. The entity is discarded only
                // when the add empties its stack, so a partial pickup leaves the rest on the
                // ground.
                if (NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, dropped)).canPickup() != TriState.FALSE
                        && player.getInventory().add(dropped.getItem()) && dropped.getItem().isEmpty()) dropped.discard();
                print(inventory() + "; on the ground: " + (dropped.isRemoved() ? "nothing" : describe(dropped.getItem())));
            }
            case "tick" -> {
                // Each tick adds one to tickCount and posts a PlayerTickEvent.Post; an N of 0 or
                // less does nothing.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    player.tickCount++;
                    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
                }
            }
            case "status" -> {
                print("health " + player.getHealth() + ", mayfly " + player.getAbilities().mayfly + ", flying " + player.getAbilities().flying);
                // Looks up every public MobEffects field by name and prints each active effect
                // with whole seconds left, so 610 ticks shows as 30 s.
                for (Field field : MobEffects.class.getFields()) {
                    MobEffectInstance effect = player.getEffect(constant(MobEffects.class, field.getName()));
                    if (effect != null) print(field.getName().toLowerCase() + " " + effect.getDuration() / 20 + " s");
                }
                for (EquipmentSlot slot : EquipmentSlot.values()) print(slot + ": " + describe(player.getItemBySlot(slot)));
                print(inventory());
            }
            default -> throw new IllegalArgumentException();
        }
    }

    private static void print(Object text) {
        System.out.println(text);
    }

    private static String inventory() {
        return "inventory " + player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).map(ExampleServer::describe).toList();
    }

    private static String describe(ItemStack stack) {
        StringBuilder text = new StringBuilder(stack.getCount() + " " + stack.getItem());
        var enchantments = stack.get(DataComponents.ENCHANTMENTS);
        var registry = server.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        // Each enchantment prints as its registry key and level.
        if (enchantments != null) enchantments.levels().forEach((enchantment, level) -> text.append(" ").append(registry.getResourceKey(enchantment.value()).orElseThrow()).append(" ").append(level));
        var data = stack.get(DataComponents.CUSTOM_DATA);
        // A stack with custom data also shows the long under VALVITEC_CN_Total, which is 0 when
        // that key is absent.
        return data == null ? text.toString() : text + ", stored total " + data.copyTag().getLong("VALVITEC_CN_Total");
    }

    /**
     * Reads a public static field by its upper-cased name, so 'diamond_sword' reads
     * Items.DIAMOND_SWORD. An unknown name throws NoSuchFieldException. The cast to T is
     * unchecked, so a value of the wrong type fails only where it is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> T constant(Class<?> constants, String name) throws ReflectiveOperationException {
        return (T) constants.getField(name.toUpperCase()).get(null);
    }
}
