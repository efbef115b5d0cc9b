/*
 * Mod entry point: the constructor registers the common config under a fixed TOML name, puts an
 * EnchantEventHandler and this instance on the game event bus, and adds an empty setup listener on
 * the mod bus. Commands appear later, when the game bus fires RegisterCommandsEvent and this
 * instance hands the dispatcher to CommandValvitec.
 */
package com.valvitec.tools.enchant;

import com.valvitec.tools.enchant.command.CommandValvitec;
import com.valvitec.tools.enchant.config.ValvitecConfig;
import com.valvitec.tools.enchant.handler.EnchantEventHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod("wenxingtools_enchant")
public class ValvitecToolsEnchant {
    public static final String MODID = "wenxingtools_enchant";

    public ValvitecToolsEnchant(IEventBus modEventBus, ModContainer modContainer) {
        // 注册配置文件 ValvitecTools_Enchant.toml
        modContainer.registerConfig(ModConfig.Type.COMMON, ValvitecConfig.SPEC, "ValvitecTools_Enchant.toml");

        // 注册事件处理器
        NeoForge.EVENT_BUS.register(new EnchantEventHandler());
        // Registering this instance is what lets onRegisterCommands receive events; without it no
        // /valvitec command would exist.
        NeoForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::setup);
    }

    private void setup(final FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandValvitec.register(event.getDispatcher());
    }
}
